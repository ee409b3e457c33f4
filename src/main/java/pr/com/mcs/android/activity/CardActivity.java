/*
 * Shows a member card's four text values, which come in through the launching intent. start packs
 * the strings under fixed keys, and onCreate reads them back under the same keys into the bound
 * text views. The screen only displays them and keeps no state beyond its views.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.di.component.ActivityComponent;

/**
 * A member's card: the card picture with the member's name, number and issue date.
 */
public class CardActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvRealName) TextView tvRealName;
    @BindView(R.id.tvPlainName) TextView tvPlainName;
    @BindView(R.id.tvNumber) TextView tvNumber;
    @BindView(R.id.tvIssueDate) TextView tvIssueDate;

    /**
     * These keys must match the ones read in onCreate; a value passed as null reads back as null
     * there.
     */
    public static void start(Context context, String realName, String plainName, String number, String issueDate) {
        Intent starter = new Intent(context, CardActivity.class);
        starter.putExtra("REAL_NAME", realName);
        starter.putExtra("PLAIN_NAME", plainName);
        starter.putExtra("NUMBER", number);
        starter.putExtra("ISSUE_DATE", issueDate);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set; ButterKnife.bind must follow setContentView
        // because it looks the views up in the inflated layout.
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar refers to the toolbar installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.card_title);

        tvRealName.setText(getIntent().getStringExtra("REAL_NAME"));
        tvPlainName.setText(getIntent().getStringExtra("PLAIN_NAME"));
        tvNumber.setText(getIntent().getStringExtra("NUMBER"));
        tvIssueDate.setText(getIntent().getStringExtra("ISSUE_DATE"));
    }
}
