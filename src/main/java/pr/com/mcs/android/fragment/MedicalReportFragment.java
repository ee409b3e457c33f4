/*
 * Shows a medical services report as a PDF for one member, date range and set of claim types, and
 * offers a share action in the options menu. newInstance packs the inputs into arguments. onCreate
 * injects the presenter and unpacks them, and onStart asks the presenter to load the report into a
 * fixed file in the cache directory. The presenter calls showPdf to render that file and markReady
 * or markNotReady to allow or block sharing. Sharing sends the file through a FileProvider URI, or
 * shows an error while the report is not ready.
 */
package pr.com.mcs.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.contract.MedicalReportContract;
import pr.com.mcs.android.di.component.MedicalReportComponentBuilder;
import pr.com.mcs.android.di.module.MedicalReportModule;
import pr.com.mcs.android.presenter.MedicalReportPresenter;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public class MedicalReportFragment
    extends BaseFragment
    implements MedicalReportContract.MedicalReportView {

  /**
   * These argument keys have to match between newInstance and readArguments.
   */
  private static final String SELECTED_MEMBER = "SELECTED_MEMBER";
  private static final String DATE_FROM = "DATE_FROM";
  private static final String DATE_TO = "DATE_TO";
  private static final String CLAIM_TYPES = "CLAIM_TYPES";

  @Inject
  MedicalReportPresenter presenter;

  @BindView(R.id.pdfView)
  PDFView pdfView;

  private MedicalServicesHistoryMemberResponse member;
  private Date dateFrom;
  private Date dateTo;
  private List<Integer> claimTypes;
  private File pdfFile;
  private boolean shareReady = false;

  /**
   * claimTypes is copied into an ArrayList because Bundle stores integer lists only as ArrayList,
   * so a null list throws NullPointerException here.
   */
  public static MedicalReportFragment newInstance(
      MedicalServicesHistoryMemberResponse member,
      Date dateFrom,
      Date dateTo,
      List<Integer> claimTypes) {
    MedicalReportFragment fragment = new MedicalReportFragment();
    Bundle args = new Bundle();
    args.putSerializable(SELECTED_MEMBER, member);
    args.putSerializable(DATE_FROM, dateFrom);
    args.putSerializable(DATE_TO, dateTo);
    args.putIntegerArrayList(CLAIM_TYPES, new ArrayList<>(claimTypes));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MedicalReportComponentBuilder.builder()
        .appComponent(((App) getActivity().getApplication()).getAppComponent())
        .medicalReportModule(new MedicalReportModule(this))
        .build()
        .inject(this);

    // Reads the arguments only after injection, on every creation, including re-creation from
    // saved state.
    readArguments();
  }

  /**
   * Casts values back out of the bundle; an absent key gives null, which is passed straight to the
   * presenter in onStart.
   */
  private void readArguments() {
    member = (MedicalServicesHistoryMemberResponse) getArguments().getSerializable(SELECTED_MEMBER);
    dateFrom = (Date) getArguments().getSerializable(DATE_FROM);
    dateTo = (Date) getArguments().getSerializable(DATE_TO);
    claimTypes = getArguments().getIntegerArrayList(CLAIM_TYPES);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_medical_report, container, false);
    ButterKnife.bind(this, v);
    // Without this the options menu callbacks below never run and the share item does not appear.
    setHasOptionsMenu(true);
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The same cache path is used on every start. It is set before loadReport because showPdf and
    // shareFile read this field.
    pdfFile = new File(getActivity().getCacheDir(), "Medical Report.pdf");
    presenter.loadReport(member, dateFrom, dateTo, claimTypes, pdfFile);
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().setTitle(R.string.medical_report_title);
  }

  @Override
  public void onDestroy() {
    presenter.stop();
    super.onDestroy();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.share_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * The share item is consumed whether or not the report is ready; other items return false so
   * other handlers can process them.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.miShare:
        if (shareReady) {
          shareFile(pdfFile);
        } else {
          showNotReadyError();
        }
        return true;
      default:
        return false;
    }
  }

  /**
   * The authority is the package name plus ".provider" and has to match a declared FileProvider.
   * The read-grant flag lets the receiving app open the content URI.
   */
  private void shareFile(File pdfFile) {
    Intent intentShareFile = new Intent();
    Uri pdfURI = FileProvider.getUriForFile(
        getActivity(),
        getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile);

    intentShareFile.setAction(Intent.ACTION_SEND);
    intentShareFile.setType("application/pdf");
    intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfURI);
    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    startActivity(intentShareFile);
  }

  private void showNotReadyError() {
    showErrorMessage(R.string.medical_report_error_pdf_not_ready_to_share);
  }

  /**
   * Renders whatever is at pdfFile, so it expects the report to be fully written there when
   * called.
   */
  @Override
  public void showPdf() {
    pdfView
        .fromFile(pdfFile)
        .load();
  }

  /**
   * The flag starts false, so sharing shows the not-ready error until markReady is called;
   * markNotReady blocks sharing again.
   */
  @Override
  public void markReady() {
    shareReady = true;
  }

  @Override
  public void markNotReady() {
    shareReady = false;
  }
}
