/*
 * Sets and clears the toolbar and PDF viewer fields of CoverageCertificationActivity. The
 * constructor finds each by id and throws if one is absent or of another type; unbind nulls both
 * after checking it has not already run.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class CoverageCertificationActivity_ViewBinding implements Unbinder {
  private CoverageCertificationActivity target;

  public CoverageCertificationActivity_ViewBinding(CoverageCertificationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    CoverageCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind hits the check above.
    this.target = null;

    target.toolbar = null;
    target.pdfView = null;
  }
}
