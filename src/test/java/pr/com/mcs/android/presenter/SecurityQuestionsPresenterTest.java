/*
 * Tests SecurityQuestionsPresenter against the ServerRule server through a view and a per-slot
 * callback, each of which appends a short tag to shown. The view's onQuestionsLoaded stores the
 * loaded list in loaded. One presenter, built at field initialisation, serves each test. The tests
 * cover how questions are grouped per slot and the order in which saveAnswers checks the slots
 * before it sends anything.
 */
package pr.com.mcs.android.presenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.contract.QuestionsContract;
import pr.com.mcs.android.ws.request.SecurityAnswer;
import pr.com.mcs.android.ws.response.ErrorResponse;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerModelState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionsPresenterTest {

    @Rule public ServerRule server = new ServerRule();

    private final List<String> shown = new ArrayList<>();
    private List<SecurityQuestionsResponse> loaded;

    private final QuestionsContract.SecurityQuestionsView view = new QuestionsContract.SecurityQuestionsView() {
        public void onQuestionsLoaded(List<SecurityQuestionsResponse> questions) { loaded = questions; }
        public void onQuestionSelected(SecurityQuestionsResponse question, int index) { }
        public void showSuccessDialog() { shown.add("success"); }
        public void onUpdateError(UpdateSecurityAnswerModelState errors) { shown.add("fields"); }
        public void showError(int responseCode, String message, boolean finishOnDismiss) { shown.add("error " + responseCode); }
        public void showErrorDialog(ErrorResponse errorResponse, boolean finishOnDismiss) { shown.add("dialog: " + errorResponse.getMessage()); }
        public void showLoading() { shown.add("loading"); }
        public void hideLoading() { }
        public void showGenericError() { shown.add("generic"); }
    };

    private final QuestionsContract.SecurityQuestionsCallback callback = new QuestionsContract.SecurityQuestionsCallback() {
        public void showQuestionError(int index) { shown.add("question missing " + index); }
        public void clearQuestionError(int index) { shown.add("question ok " + index); }
        public void showAnswerError(int index) { shown.add("answer missing " + index); }
        public void clearAnswerErrorAndSave(int index) { shown.add("answer ok " + index); }
    };

    private final SecurityQuestionsPresenter presenter = new SecurityQuestionsPresenter(
            ((App) RuntimeEnvironment.getApplication()).getAppComponent().mcsService(), view);

    /**
     * Only the id is set, standing for the question picked for a slot; a null id is how a slot
     * with no question is shown.
     */
    private static SecurityAnswer answer(String id) {
        SecurityAnswer answer = new SecurityAnswer();
        answer.setId(id);
        return answer;
    }

    /** A slot is offered its group's questions, in a list of its own the picker can carry. */
    @Test
    public void availableQuestionsAreTheSlotsGroup() {
        presenter.loadQuestions();
        waitFor(() -> loaded != null);
        // Slot index 2 receives only the questions whose group id is 3, and there are three of
        // them among the nine loaded.
        List<SecurityQuestionsResponse> offered = presenter.getAvailableQuestions(loaded, 2);
        assertEquals(3, offered.size());
        for (SecurityQuestionsResponse question : offered) {
            assertEquals(3, (int) question.getGroupId());
        }
        assertTrue(offered instanceof Serializable);
        // Removing from the offered list leaves loaded at nine, so the presenter returns a
        // separate list, not a view of its input.
        offered.remove(0);
        assertEquals(9, loaded.size());
        loaded.remove(0);
        presenter.setQuestions(loaded);
        // With null passed, the presenter falls back to the list given to setQuestions; dropping
        // the first loaded question leaves slot 0 with two.
        assertEquals(2, presenter.getAvailableQuestions(null, 0).size());
    }

    /** Each slot's question and answer are checked on their own; nothing is sent until all hold. */
    @Test
    public void saveChecksEachSlotThenSends() {
        presenter.saveAnswers(Arrays.asList("Firulais", "Volkswagen", ""),
                Arrays.asList(answer("101"), answer(null), answer("301")), callback);
        // For each slot the question is checked before the answer, and a missing question does not
        // stop its answer being checked. No "loading" tag appears, so a failed check sends
        // nothing.
        assertEquals(Arrays.asList("question ok 0", "answer ok 0", "question missing 1", "answer ok 1",
                "question ok 2", "answer missing 2"), shown);

        // sent without a session, the server refuses it: no field errors, so the screen's error
        shown.clear();
        presenter.saveAnswers(Arrays.asList("Firulais", "Volkswagen", "Ponce"),
                Arrays.asList(answer("101"), answer("201"), answer("301")), callback);
        // The first six tags come from the synchronous checks. "loading" is added when the request
        // starts and the dialog tag when the reply arrives, so eight tags mean the round trip is
        // done.
        waitFor(() -> shown.size() == 8);
        assertEquals(Arrays.asList("loading", "dialog: Authorization has been denied for this request."),
                shown.subList(6, 8));
    }
}
