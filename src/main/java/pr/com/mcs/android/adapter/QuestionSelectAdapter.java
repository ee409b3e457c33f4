/*
 * Lists security questions in a RecyclerView, one text row per question. Rows are inflated by
 * createQuestionHolder and filled by bindQuestion. Tapping a row's item view sends the
 * SecurityQuestionsResponse bound to it to the QuestionClickListener. The list and listener are
 * fixed at construction and cannot be replaced.
 */
package pr.com.mcs.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

public class QuestionSelectAdapter extends RecyclerView.Adapter {

    /**
     * This must be non-null. getItemCount and bindQuestion read it directly, and it is shown as
     * passed, without being copied.
     */
    private List<SecurityQuestionsResponse> questions;
    private QuestionClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a QuestionHolder, since onCreateViewHolder ignores viewType and always
        // builds one. That keeps this cast valid.
        bindQuestion((QuestionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionHolder(parent, viewType);
    }

    public QuestionSelectAdapter(List<SecurityQuestionsResponse> questions, QuestionClickListener listener) {
        this.questions = questions;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public QuestionHolder createQuestionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_question, parent, false);
        return new QuestionHolder(view);
    }

    /**
     * Both the click handler and the text are reset on every bind. A recycled row then neither
     * fires nor shows the previous question.
     */
    public void bindQuestion(QuestionHolder holder, int position) {
        SecurityQuestionsResponse question = questions.get(position);
        holder.bind(question, listener);
        holder.tvQuestion.setText(question.getQuestionText());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds one question's TextView, bound through ButterKnife in the constructor before any bind
     * call.
     */
    static class QuestionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        QuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The view argument is unused. The listener receives only the question captured at bind
         * time.
         */
        private static void dispatchQuestionClick(QuestionClickListener listener, SecurityQuestionsResponse question, View view) {
            listener.onQuestionClick(question);
        }

        void bind(final SecurityQuestionsResponse question, final pr.com.mcs.android.adapter.QuestionSelectAdapter.QuestionClickListener listener) {
            itemView.setOnClickListener(view -> dispatchQuestionClick(listener, question, view));
        }
    }

    /**
     * Receives the full SecurityQuestionsResponse of the tapped row, not just its text.
     */
    public interface QuestionClickListener {
        void onQuestionClick(SecurityQuestionsResponse question);
    }
}
