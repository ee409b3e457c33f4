/*
 * Lists the security questions of one group and reports a tapped question to a listener. The
 * constructor keeps only the non-null questions whose group id equals questionGroup + 1. Each row
 * is inflated by createQuestionHolder and filled by bindQuestion, which also attaches the click
 * handler.
 */
package pr.com.mcs.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedList;
import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder
 * and are cast in onBindViewHolder.
 */
public class RegisterQuestionSelectAdapter extends RecyclerView.Adapter
{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a QuestionHolder, which is what this cast expects.
        bindQuestion((QuestionHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionHolder(parent, viewType);
    }

    public interface OnQuestionClickListener
    {
        void onQuestionClick(final SecurityQuestionsResponse question);
    }
    public static class QuestionHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        public QuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Static helper, so the click lambda captures only the listener and the question, not the
         * holder.
         */
        private static void dispatchClick(final OnQuestionClickListener listener, final SecurityQuestionsResponse question, View v) {
            listener.onQuestionClick(question);
        }
        /**
         * Called on each bind, so the click handler replaces the one from any earlier question
         * shown in this recycled row.
         */
        public void bind(final SecurityQuestionsResponse question, final OnQuestionClickListener listener) {
            itemView.setOnClickListener(v -> dispatchClick(listener, question, v));
        }
    }

    private List<SecurityQuestionsResponse> questions;
    private OnQuestionClickListener listener;

    public RegisterQuestionSelectAdapter(final List<SecurityQuestionsResponse> data, final int questionGroup, final OnQuestionClickListener listener) {
        super();
        List<SecurityQuestionsResponse> questions = new LinkedList<>();
        for (int i = 0, c = data.size(); i < c; i++ ) {
            final SecurityQuestionsResponse question = data.get(i);
            // questionGroup counts from zero while group ids count from one, so questionGroup 0
            // keeps questions with group id 1. Null entries are skipped.
            if (question != null && question.getGroupId().equals(questionGroup + 1)) {
                questions.add(question);
            }
        }
        this.questions = questions;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public QuestionHolder createQuestionHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_question, parent, false);
        return new QuestionHolder(view);
    }

    public void bindQuestion(final QuestionHolder holder, final int index) {
        // The index refers to the filtered list, not to the data passed into the constructor.
        SecurityQuestionsResponse question = questions.get(index);
        holder.bind(question, listener);
        holder.tvQuestion.setText(question.getQuestionText());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
