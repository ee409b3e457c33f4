/*
 * Connects MedicalReportFragment's pdfView field to the PDFView with that id in the layout,
 * throwing if it is missing or of another type. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package pr.com.mcs.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import pr.com.mcs.android.R;

public class MedicalReportFragment_ViewBinding implements Unbinder {
  private MedicalReportFragment target;

  public MedicalReportFragment_ViewBinding(MedicalReportFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    MedicalReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
