/*
 * Declares the credentials registration step. The presenter sets and clears errors for the email,
 * its confirmation, the password and its confirmation. For each question slot it opens the picker
 * with the question list, checks the question and answer, and clears the answer error while saving
 * that slot. It also shows the terms dialog or the terms screen with its content, and scrolls to a
 * field.
 */
package pr.com.mcs.android.contract.registration;

import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

/**
 * The credentials step as its presenter sees it. Slots and question indices run 0..2.
 */
public interface RegistrationView extends BaseScreen {
    void showEmailRequiredError();
    void clearEmailError();
    void showInvalidEmailError();
    void showEmailMismatchError();
    void clearConfirmEmailError();
    void showPasswordRequiredError();
    void clearPasswordError();
    void showPasswordMismatchError();
    void clearConfirmPasswordError();
    void showConfirmEmailRequiredError();
    void hideConfirmPasswordRequiredError();
    void openQuestionPicker(List<SecurityQuestionsResponse> questions, int questionIndex);
    void showQuestionRequiredError(int questionIndex);
    void clearQuestionError(int questionIndex);
    void showAnswerRequiredError(int questionIndex);
    void clearAnswerErrorAndSave(int questionIndex);
    void showTermsDialog();
    void openTermsScreen(String content);
    void scrollToField(Integer field);
}
