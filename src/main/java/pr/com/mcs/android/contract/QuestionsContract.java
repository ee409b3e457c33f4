/*
 * Declares the two sides of editing security questions. The view lists the loaded questions, shows
 * a selection at a slot index, and reports success or the update's validation errors. The callback
 * sets or clears the question error and the answer error of each slot, and clearing the answer
 * error also saves that slot.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerModelState;

public interface QuestionsContract {

    interface SecurityQuestionsView extends BaseScreen {
        void onQuestionsLoaded(List<SecurityQuestionsResponse> questions);
        void onQuestionSelected(SecurityQuestionsResponse question, int index);
        void showSuccessDialog();
        void onUpdateError(UpdateSecurityAnswerModelState errors);
    }

    /** The per-slot checks of the three questions (index 0 to 2) and their answers. */
    interface SecurityQuestionsCallback {
        void showQuestionError(int index);
        void clearQuestionError(int index);
        void showAnswerError(int index);
        void clearAnswerErrorAndSave(int index);
    }
}
