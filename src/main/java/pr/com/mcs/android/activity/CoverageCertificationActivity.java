/*
 * Downloads the account's coverage certificate as Base64 text, decodes it into a PDF file in the
 * app cache and opens that file in the PDF viewer. loadCertificate runs once, from onCreate. The
 * decode and write happen on an IO thread, while the display or the error handling happens on the
 * main thread. The composite disposable ties the request to the activity so that onDestroy can
 * drop it.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.di.component.ActivityComponent;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;

/**
 * The account's coverage certificate: fetched from the server, written to the cache as a PDF and
 * shown.
 */
public class CoverageCertificationActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pdfView) PDFView pdfView;

    @Inject McsService service;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoverageCertificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_coverage_certification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.coverage_certification_title);
        loadCertificate();
    }

    private void loadCertificate() {
        // The same cache file name is reused, so each load overwrites the previous certificate.
        File file = new File(getCacheDir(), "Coverage Certification.pdf");
        showLoading();
        disposables.add(service.getCoverageCertification()
                .map(response -> {
                    // try-with-resources closes the stream before the file is returned, so the
                    // viewer opens a fully written file.
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(Base64.decode(response.getCoverageCertificationBase64Pdf(), Base64.DEFAULT));
                    }
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pdf -> {
                    hideLoading();
                    pdfView.fromFile(pdf).load();
                }, throwable -> {
                    hideLoading();
                    ApiErrorHandler.handleError(this, throwable, true);
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the request, so a response that arrives after destroy never touches
        // the released views.
        disposables.clear();
        super.onDestroy();
    }
}
