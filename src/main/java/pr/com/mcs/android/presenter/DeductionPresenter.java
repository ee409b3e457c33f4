/*
 * Loads a contract's deduction figures from McsService on an IO thread. On the main thread it
 * formats all eight as US dollar strings and passes them to the view in one call, with a flag
 * saying whether to show the family rows. Errors go to ApiErrorHandler after the loading indicator
 * is hidden, and detachView cancels a pending load.
 */
package pr.com.mcs.android.presenter;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.deduction.DeductionView;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;

/**
 * Deductibles accumulated and out-of-pocket maximums, inside and outside the network, for the
 * individual and, where the figures have any, for the family.
 */
public class DeductionPresenter {

    private final DeductionView view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DeductionPresenter(DeductionView view, McsService service) {
        this.view = view;
        this.service = service;
    }

    public void loadDeductions(String contractNumber) {
        // Always formats in US dollars, whatever the device locale; for example, 1500 becomes
        // "$1,500.00".
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.US);
        view.showLoading();
        disposables.add(service.getDeductions(contractNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moop -> {
                    view.hideLoading();
                    // Family rows show when any of the four family figures is above zero. With all
                    // four at 0 the flag is false, yet the family strings are still formatted and
                    // passed, as "$0.00".
                    boolean showFamily = moop.getUpFrontDeductibleFamily() > 0 || moop.getOutOfPocketFamily() > 0
                            || moop.getUpFrontDeductibleFamilyOutSide() > 0 || moop.getOutOfPocketMaxFamilyOutSide() > 0;
                    view.showDeductions(currency.format(moop.getUpFrontDeductibleIndividual()),
                            currency.format(moop.getUpFrontDeductibleFamily()),
                            currency.format(moop.getOutOfPocketIndividual()),
                            currency.format(moop.getOutOfPocketFamily()),
                            currency.format(moop.getUpFrontDeductibleIndividualOutSide()),
                            currency.format(moop.getUpFrontDeductibleFamilyOutSide()),
                            currency.format(moop.getOutOfPocketMaxIndividualOutSide()),
                            currency.format(moop.getOutOfPocketMaxFamilyOutSide()),
                            showFamily);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    /**
     * Cancels a pending load so no result reaches a view that has gone.
     */
    public void detachView() {
        disposables.clear();
    }
}
