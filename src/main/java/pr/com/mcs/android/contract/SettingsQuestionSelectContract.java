/*
 * Declares an empty view interface that does not extend BaseScreen.
 */
package pr.com.mcs.android.contract;

public interface SettingsQuestionSelectContract {

    interface SettingsQuestionSelectView {
    }
}
