/*
 * Declares a view that adds nothing to the BaseScreen reports.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface RegisterQuestionSelectContract {

    interface RegisterQuestionSelectView extends BaseScreen {
    }
}
