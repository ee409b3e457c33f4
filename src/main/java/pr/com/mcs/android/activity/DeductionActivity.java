/*
 * Shows a contract's deduction figures. The contract number from the launch intent is given to an
 * injected presenter each time the screen starts. The presenter answers through showDeductions
 * with ready strings for individual and family amounts, inside and outside. The view fields are
 * filled by ButterKnife.bind after the layout is set, so they can be used only once onCreate has
 * passed that point, and the presenter is detached in onDestroy.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.deduction.DeductionView;
import pr.com.mcs.android.di.component.DeductionComponent;
import pr.com.mcs.android.di.module.DeductionModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.presenter.DeductionPresenter;

public class DeductionActivity extends BaseActivity implements DeductionView {

    /**
     * Starts the screen with the contract number under the "CONTRACT_NUMBER" extra, the same key
     * onCreate reads back; changing one key without the other leaves the presenter with a null
     * number.
     */
    public static void launch(Context context, String contractNumber) {
        Intent launchIntent = new Intent(context, DeductionActivity.class);
        launchIntent.putExtra("CONTRACT_NUMBER", contractNumber);
        context.startActivity(launchIntent);
    }

    /**
     * Starts as an empty string but is always overwritten in onCreate by the intent extra, which
     * is null when the extra is absent.
     */
    private String contractNumber = "";

    @Inject DeductionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set and bound, so presenter is ready before any
        // later lifecycle method uses it; the module is built with this activity.
        DeductionComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .deductionModule(new DeductionModule(this))
                .build()
                .inject(this);
        contractNumber = getIntent().getStringExtra("CONTRACT_NUMBER");
        setContentView(R.layout.activity_deduction);
        ButterKnife.bind(this);
        setUpToolbar(toolbar);
    }

    /**
     * setSupportActionBar must come first, because getSupportActionBar returns null until a
     * toolbar has been installed as the action bar.
     */
    private void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.deduction_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to the screen from the
        // background asks the presenter for the deductions again.
        presenter.loadDeductions(contractNumber);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }



    /**
     * Filled by ButterKnife.bind in onCreate. The Container views are the ones showDeductions
     * shows or hides; the TextViews only receive text.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvAccumulatedIndividualInside) TextView tvAccumulatedIndividualInside;
    @BindView(R.id.tvAccumulatedIndividualOutside) TextView tvAccumulatedIndividualOutside;
    @BindView(R.id.tvAccumulatedFamilyInside) TextView tvAccumulatedFamilyInside;
    @BindView(R.id.tvAccumulatedFamilyInsideContainer) View tvAccumulatedFamilyInsideContainer;
    @BindView(R.id.tvAccumulatedFamilyOutside) TextView tvAccumulatedFamilyOutside;
    @BindView(R.id.tvAccumulatedFamilyOutsideContainer) View tvAccumulatedFamilyOutsideContainer;
    @BindView(R.id.tvMaxOutOfPocketIndividualInside) TextView tvMaxOutOfPocketIndividualInside;
    @BindView(R.id.tvMaxOutOfPocketIndividualOutside) TextView tvMaxOutOfPocketIndividualOutside;
    @BindView(R.id.tvMaxOutOfPocketFamilyInside) TextView tvMaxOutOfPocketFamilyInside;
    @BindView(R.id.tvMaxOutOfPocketFamilyInsideContainer) View tvMaxOutOfPocketFamilyInsideContainer;
    @BindView(R.id.tvMaxOutOfPocketFamilyOutside) TextView tvMaxOutOfPocketFamilyOutside;
    @BindView(R.id.tvMaxOutOfPocketFamilyOutsideContainer) View tvMaxOutOfPocketFamilyOutsideContainer;

    /**
     * Individual values are always written. The four family values are written only when
     * showFamily is true; otherwise their containers are set GONE and the family TextViews keep
     * whatever text they held before. showFamily is unboxed by the if, so it must not be null or a
     * NullPointerException is thrown. For example, with showFamily false the three remaining
     * individual fields are still set after the branch.
     */
    @Override
    public void showDeductions(String accumulatedIndividualInside,
                               String accumulatedFamilyInside,
                               String maxOutOfPocketIndividualInside,
                               String maxOutOfPocketFamilyInside,
                               String accumulatedIndividualOutside,
                               String accumulatedFamilyOutside,
                               String maxOutOfPocketIndividualOutside,
                               String maxOutOfPocketFamilyOutside,
                               Boolean showFamily) {
        tvAccumulatedIndividualInside.setText(accumulatedIndividualInside);
        if(showFamily) {
            tvAccumulatedFamilyInsideContainer.setVisibility(View.VISIBLE);
            tvMaxOutOfPocketFamilyInsideContainer.setVisibility(View.VISIBLE);
            tvAccumulatedFamilyOutsideContainer.setVisibility(View.VISIBLE);
            tvMaxOutOfPocketFamilyOutsideContainer.setVisibility(View.VISIBLE);
            tvAccumulatedFamilyInside.setText(accumulatedFamilyInside);
            tvMaxOutOfPocketFamilyInside.setText(maxOutOfPocketFamilyInside);
            tvAccumulatedFamilyOutside.setText(accumulatedFamilyOutside);
            tvMaxOutOfPocketFamilyOutside.setText(maxOutOfPocketFamilyOutside);
        }
        else {
            tvAccumulatedFamilyInsideContainer.setVisibility(View.GONE);
            tvMaxOutOfPocketFamilyInsideContainer.setVisibility(View.GONE);
            tvAccumulatedFamilyOutsideContainer.setVisibility(View.GONE);
            tvMaxOutOfPocketFamilyOutsideContainer.setVisibility(View.GONE);
        }
        tvMaxOutOfPocketIndividualInside.setText(maxOutOfPocketIndividualInside);
        tvAccumulatedIndividualOutside.setText(accumulatedIndividualOutside);
        tvMaxOutOfPocketIndividualOutside.setText(maxOutOfPocketIndividualOutside);
    }

}
