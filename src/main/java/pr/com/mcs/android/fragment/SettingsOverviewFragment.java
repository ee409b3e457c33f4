/*
 * Shows the settings menu and sends each tapped row to a destination. Password, security questions
 * and terms go to the hosting activity. Support and feedback open an email composer, rating opens
 * the app's store listing, and the privacy policy and social links open in a browser. A single
 * click handler switches on the view id for all eleven bound views. The hosting activity must
 * implement Host, and onCreate checks this before any click casts to it.
 */
package pr.com.mcs.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseFragment;

public class SettingsOverviewFragment extends BaseFragment implements View.OnClickListener {

    public static SettingsOverviewFragment newInstance() {
        return new SettingsOverviewFragment();
    }

    /**
     * Callbacks the hosting activity implements for the screens it shows itself; onClick casts
     * getActivity() to this type.
     */
    public interface Host {
        void onChangePasswordClicked();
        void onChangeSecurityQuestionsClicked();
        void onTermsClicked();
    }

    /**
     * Each of these views uses this fragment as its click listener, and onClick tells them apart
     * by id.
     */
    @BindView(R.id.llChangePassword) LinearLayout llChangePassword;
    @BindView(R.id.llChangeSecurityQuestions) LinearLayout llChangeSecurityQuestions;
    @BindView(R.id.tvContactSupport) TextView tvContactSupport;
    @BindView(R.id.tvSendFeedback) TextView tvSendFeedback;
    @BindView(R.id.tvRateApp) TextView tvRateApp;
    @BindView(R.id.tvPrivatePolicy) TextView tvPrivatePolicy;
    @BindView(R.id.tvTermsAndConditions) TextView tvTermsAndConditions;
    @BindView(R.id.ibFacebook) ImageButton ibFacebook;
    @BindView(R.id.ibTwitter) ImageButton ibTwitter;
    @BindView(R.id.ibLinkedin) ImageButton ibLinkedin;
    @BindView(R.id.ibYoutube) ImageButton ibYoutube;

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.settings_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing in onCreate exposes a wrong host at startup instead of as a ClassCastException
        // on the first tap.
        if (!(getActivity() instanceof Host)) {
            throw new RuntimeException("Hosting activity needs to implement SettingsOverviewFragment.Host interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_overview, container, false);
        ButterKnife.bind(this, root);
        // Listeners are set right after binding because they need the bound views.
        setupListeners();
        return root;
    }

    private void setupListeners() {
        llChangePassword.setOnClickListener(this);
        llChangeSecurityQuestions.setOnClickListener(this);
        tvContactSupport.setOnClickListener(this);
        tvSendFeedback.setOnClickListener(this);
        tvRateApp.setOnClickListener(this);
        tvPrivatePolicy.setOnClickListener(this);
        tvTermsAndConditions.setOnClickListener(this);
        ibFacebook.setOnClickListener(this);
        ibTwitter.setOnClickListener(this);
        ibLinkedin.setOnClickListener(this);
        ibYoutube.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.llChangePassword:
                ((Host) getActivity()).onChangePasswordClicked();
                break;
            case R.id.llChangeSecurityQuestions:
                ((Host) getActivity()).onChangeSecurityQuestionsClicked();
                break;
            // Address, subject and body come from string resources, so support and feedback differ
            // only in which strings are read.
            case R.id.tvContactSupport:
                sendEmail(
                        getString(R.string.support_email),
                        getString(R.string.support_subject),
                        getString(R.string.support_body)
                );
                break;
            case R.id.tvSendFeedback:
                sendEmail(
                        getString(R.string.feedback_email),
                        getString(R.string.feedback_subject),
                        getString(R.string.feedback_body)
                );
                break;
            case R.id.tvRateApp:
                openPlayStore();
                break;
            case R.id.tvPrivatePolicy:
                openUrl(getString(R.string.privacy_policy_url));
                break;
            case R.id.tvTermsAndConditions:
                ((Host) getActivity()).onTermsClicked();
                break;
            case R.id.ibFacebook:
                openUrl(getString(R.string.facebook_url));
                break;
            case R.id.ibTwitter:
                openUrl(getString(R.string.twitter_url));
                break;
            case R.id.ibLinkedin:
                openUrl(getString(R.string.linkedin_url));
                break;
            case R.id.ibYoutube:
                openUrl(getString(R.string.youtube_url));
                break;
        }
    }

    private void sendEmail(String mail, String subject, String body) {
        String[] addresses = { mail };
        // ACTION_SENDTO with a bare mailto: URI lets only email apps respond. EXTRA_EMAIL expects
        // a String array, hence the one-element array above.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // resolveActivity returns null when no installed app handles the intent. Checking first
        // avoids the ActivityNotFoundException that startActivity would throw, and shows an error
        // message instead.
        if (intent.resolveActivity(getActivity().getPackageManager())!=null) {
            startActivity(intent);
        } else {
            showError(R.string.error_no_email_app);
        }
    }

    private void openUrl(String url) {
        // The URL comes from resources and is parsed as it is, so its scheme decides which app
        // opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    // Falls back to the Play Store web page when no market app is installed
    private void openPlayStore() {
        try {
            // The running app's package name forms the listing id, so no id is hard-coded.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
            startActivity(intent);
        }
    }
}
