/*
 * Requests a member's report for a date range and claim types. It decodes the Base64 PDF and
 * writes it to the file it is given on the io scheduler, then updates the view on the main thread.
 * The view is marked not ready before the request and ready only after the file is written and
 * shown, so a failed call, decode or write leaves it not ready. Dates are sent in the server's
 * yyyy-MM-dd form through RecordPresenter.serverDate, and stop cancels a request in flight.
 */
package pr.com.mcs.android.presenter;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.MedicalReportContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.MedicalServicesHistoryReportRequest;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

/**
 * The medical report: the server's PDF, sent Base64, written to the given file. The report is
 * ready to share only once the file is written.
 */
public class MedicalReportPresenter {

    private final MedicalReportContract.MedicalReportView view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public MedicalReportPresenter(MedicalReportContract.MedicalReportView view, McsService service) {
        this.view = view;
        this.service = service;
    }

    /** The report's "contract" is the member's number, as the records screens name it. */
    public void loadReport(MedicalServicesHistoryMemberResponse member, Date from, Date to, List<Integer> claimTypes,
                           File pdfFile) {
        // Marked not ready first, so a file left by an earlier report is not offered while this
        // one loads.
        view.markNotReady();
        view.showLoading();
        disposables.add(service.getMedicalReport(new MedicalServicesHistoryReportRequest(member.getMemberNumber(),
                RecordPresenter.serverDate(from), RecordPresenter.serverDate(to), claimTypes))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Decoding and writing sit inside map, after subscribeOn, so they run on the
                    // io thread. An exception thrown here, including an IOException from the
                    // write, reaches the error branch.
                    byte[] pdf = Base64.decode(response.getReportPDFBase64(), Base64.DEFAULT);
                    // try-with-resources closes the stream even when the write fails.
                    try (OutputStream out = new FileOutputStream(pdfFile)) {
                        out.write(pdf);
                    }
                    return pdfFile;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    view.hideLoading();
                    view.showPdf();
                    view.markReady();
                }, throwable -> {
                    view.hideLoading();
                    view.markNotReady();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void stop() {
        disposables.clear();
    }
}
