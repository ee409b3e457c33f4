/*
 * Shows a page of HTML markup, handed over by the caller, inside a WebView beneath a toolbar with
 * an up button. start puts the markup into the launching intent, and onCreate injects
 * dependencies, inflates the layout, binds the views and sets up the toolbar. Only then does it
 * read the markup back and load it. Reading and loading come last because they need the bound
 * WebView.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.di.component.ActivityComponent;

public class TermsAndConditionsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wvTermsAndConditions)
    WebView wvTermsAndConditions;

    private String websiteContent;

    /**
     * The extra key must match the one readWebsiteContent reads; with any other key the page loads
     * the "" default and stays blank.
     */
    public static void start(Context context, String websiteContent) {
        Intent starter = new Intent(context, TermsAndConditionsActivity.class);
        starter.putExtra("WEBSITE_CONTENT", websiteContent);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        setContentView(R.layout.activity_terms_and_conditions);
        // Binding looks up the views that setContentView has just inflated, so it cannot move
        // above that call.
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        readWebsiteContent();
        showWebsiteContent();
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.terms_and_conditions_title));
    }

    private void readWebsiteContent() {
        websiteContent = getIntent().getExtras().getString("WEBSITE_CONTENT", "");
    }

    private void showWebsiteContent() {
        // The content is markup passed as data, not as a URL, so it is read as UTF-8 text and a %
        // or # in it stays as it is.
        wvTermsAndConditions.loadDataWithBaseURL(null, websiteContent, "text/html; charset=utf-8", "utf-8", null);
    }
}
