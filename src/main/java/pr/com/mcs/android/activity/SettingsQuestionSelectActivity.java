/*
 * Lets the user pick one security question from a list passed in the launching Intent, then
 * returns it to the settings flow. createIntent stores the question list and the slot number.
 * onCreate injects dependencies, binds the views and fills a vertical RecyclerView whose adapter
 * gets only the list and a selection callback, not the slot number. Choosing a question finishes
 * with result code 301, carrying the question and the slot number read from the launching Intent.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.SettingsQuestionSelectContract;
import pr.com.mcs.android.adapter.QuestionSelectAdapter;
import pr.com.mcs.android.di.component.SettingsQuestionSelectComponentBuilder;
import pr.com.mcs.android.di.module.SettingsQuestionSelectModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

public class SettingsQuestionSelectActivity extends BaseActivity implements
        SettingsQuestionSelectContract.SettingsQuestionSelectView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;

    public static Intent createIntent(Context ctx, List<SecurityQuestionsResponse> questionResponses, int position) {
        Intent intent = new Intent(ctx, SettingsQuestionSelectActivity.class);
        // The cast to Serializable requires the caller to pass a serializable list implementation,
        // such as ArrayList.
        intent.putExtra("QUESTIONS_KEY", (Serializable) questionResponses);
        intent.putExtra("QUESTION_NUMBER_KEY", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        SettingsQuestionSelectComponentBuilder.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .settingsQuestionSelectModule(new SettingsQuestionSelectModule(this))
                .build()
                .inject(this);

        setContentView(R.layout.activity_question_select);
        ButterKnife.bind(this);

        List<SecurityQuestionsResponse> questionsResponse =
                (List<SecurityQuestionsResponse>) getIntent().getSerializableExtra("QUESTIONS_KEY");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        QuestionSelectAdapter adapter = new QuestionSelectAdapter(questionsResponse, this::onQuestionSelected);
        rvQuestions.setLayoutManager(layoutManager);
        rvQuestions.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvQuestions.setAdapter(adapter);
        setupToolbar();
    }

    private void onQuestionSelected(SecurityQuestionsResponse securityQuestion) {
        Intent intent = new Intent();
        intent.putExtra("QUESTION_RESULT", securityQuestion);
        // The slot number is echoed from the launching Intent, with slot 1 as the default, so the
        // caller can place the chosen question.
        intent.putExtra("QUESTION_NUMBER_KEY", getIntent().getIntExtra("QUESTION_NUMBER_KEY", 1));
        // 301 is the code SettingsActivity checks before forwarding the result to its current
        // fragment.
        setResult(301, intent);
        finish();
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.registration_select_question));
    }
}
