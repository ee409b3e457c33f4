/*
 * Fetches a member's claims for a date range and claim types, then hands them to one of two
 * consumers. loadRecords sorts them into medical, dental and pharmacy lists by claim type, or
 * shows the empty state when there are none. loadTotalInsuredClaims passes the whole list to the
 * claim list screen. Both go through load, which sends the dates as yyyy-MM-dd, turns a null claim
 * list into an empty one and reports failures through ApiErrorHandler.
 */
package pr.com.mcs.android.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.RecordsListContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.MedicalServicesHistoryListRequest;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse.Claim;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

/**
 * A member's claims between two dates for the chosen claim types, split into medical, dental and
 * pharmacy.
 */
public class RecordsListPresenter {

    private final RecordsListContract.View view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RecordsListPresenter(RecordsListContract.View view, McsService service) {
        this.view = view;
        this.service = service;
    }

    public void loadRecords(MedicalServicesHistoryMemberResponse member, Date from, Date to, List<Integer> claimTypes) {
        load(member, from, to, claimTypes, claims -> {
            // Empty here also covers a null list from the server, because load maps null to an
            // empty list.
            if (claims.isEmpty()) {
                view.showEmptyState();
                return;
            }
            List<Claim> medical = new ArrayList<>();
            List<Claim> dental = new ArrayList<>();
            List<Claim> pharmacy = new ArrayList<>();
            for (Claim claim : claims) {
                Integer type = claim.getClaimType();
                // Claims without a type go into none of the three lists, and neither do types
                // other than the three constants. In that case all three lists can be empty even
                // though claims came back, and the empty state is not shown.
                if (type == null) {
                    continue;
                }
                // type is an Integer, and comparing it with an int constant unboxes it, so this
                // compares values rather than references.
                if (type == RecordPresenter.CLAIM_TYPE_MEDICAL) {
                    medical.add(claim);
                } else if (type == RecordPresenter.CLAIM_TYPE_DENTAL) {
                    dental.add(claim);
                } else if (type == RecordPresenter.CLAIM_TYPE_PHARMACY) {
                    pharmacy.add(claim);
                }
            }
            view.showRecords(member, medical, dental, pharmacy);
        });
    }

    public void loadTotalInsuredClaims(MedicalServicesHistoryMemberResponse member, Date from, Date to, List<Integer> claimTypes) {
        // Here an empty result is passed on as it is, rather than shown as the empty state.
        load(member, from, to, claimTypes, view::openClaimList);
    }

    public void unsubscribe() {
        disposables.clear();
    }

    private void load(MedicalServicesHistoryMemberResponse member, Date from, Date to, List<Integer> claimTypes,
                      Consumer<List<Claim>> onClaims) {
        view.showLoading();
        // The member is read without a null check, so a member must be given. The map that follows
        // guarantees every consumer a non-null list.
        disposables.add(service.getClaims(member.getMemberNumber(), RecordPresenter.serverDate(from),
                RecordPresenter.serverDate(to), new MedicalServicesHistoryListRequest(claimTypes))
                .map(response -> response.getClaims() == null ? Collections.<Claim>emptyList() : response.getClaims())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(claims -> {
                    view.hideLoading();
                    onClaims.accept(claims);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }
}
