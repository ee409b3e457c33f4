/*
 * Lets the user pick one security question from a list passed in the launching Intent, then
 * returns it to the caller. createIntent stores the question list and the slot number. onCreate
 * injects dependencies, binds the views and fills a vertical RecyclerView whose adapter gets the
 * list, the slot number and a selection callback. Choosing a question finishes with result code
 * 301, carrying the question and the same slot number back so the caller can tell which slot it
 * fills.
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
import pr.com.mcs.android.contract.RegisterQuestionSelectContract;
import pr.com.mcs.android.adapter.RegisterQuestionSelectAdapter;
import pr.com.mcs.android.di.component.RegisterQuestionSelectComponentBuilder;
import pr.com.mcs.android.di.module.RegisterQuestionSelectModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

public class RegisterQuestionSelectActivity extends BaseActivity implements
        RegisterQuestionSelectContract.RegisterQuestionSelectView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;

    /**
     * The cast to Serializable requires the caller to pass a serializable list implementation,
     * such as ArrayList.
     */
    public static Intent createIntent(Context ctx, List<SecurityQuestionsResponse> questionResponses, int position) {
        Intent intent = new Intent(ctx, RegisterQuestionSelectActivity.class);
        intent.putExtra("QUESTIONS_KEY", (Serializable) questionResponses);
        intent.putExtra("QUESTION_NUMBER_KEY", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        RegisterQuestionSelectComponentBuilder.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .registerQuestionSelectModule(new RegisterQuestionSelectModule(this))
                .build()
                .inject(this);

        setContentView(R.layout.activity_question_select);
        ButterKnife.bind(RegisterQuestionSelectActivity.this);

        List<SecurityQuestionsResponse> questionsResponse =
                (List<SecurityQuestionsResponse>) getIntent().getSerializableExtra("QUESTIONS_KEY");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RegisterQuestionSelectAdapter adapter = new RegisterQuestionSelectAdapter(questionsResponse,
                getIntent().getIntExtra("QUESTION_NUMBER_KEY", 1),
                this::onQuestionSelected);
        rvQuestions.setLayoutManager(layoutManager);
        rvQuestions.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvQuestions.setAdapter(adapter);
        setupToolbar();
    }

    private void onQuestionSelected(SecurityQuestionsResponse securityQuestion) {
        Intent intent = new Intent();
        intent.putExtra("QUESTION_RESULT", securityQuestion);
        intent.putExtra("QUESTION_NUMBER_KEY", getIntent().getIntExtra("QUESTION_NUMBER_KEY", 1));
        // 301 is the code the registration and settings screens check before forwarding the result
        // to their current fragment.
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
