/*
 * Connects a ScorecardConfirmationDialogFragment to the views in its inflated layout. The
 * constructor assigns all five @BindView fields by id, and unbind later sets them back to null so
 * the fragment stops holding those views.
 */
package com.fenvilin.udisclive.fenvilinLive.training;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class ScorecardConfirmationDialogFragment_ViewBinding implements Unbinder {
  private ScorecardConfirmationDialogFragment target;

  public ScorecardConfirmationDialogFragment_ViewBinding(ScorecardConfirmationDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.bullet1 = Utils.findRequiredViewAsType(source, R.id.bullet1, "field 'bullet1'", TextView.class);
    target.bullet2 = Utils.findRequiredViewAsType(source, R.id.bullet2, "field 'bullet2'", TextView.class);
    target.bullet3 = Utils.findRequiredViewAsType(source, R.id.bullet3, "field 'bullet3'", TextView.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismissButton'", Button.class);
    target.redBannerText = Utils.findRequiredViewAsType(source, R.id.red_banner_text, "field 'redBannerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScorecardConfirmationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind is caught by the check above and
    // throws.
    this.target = null;

    target.bullet1 = null;
    target.bullet2 = null;
    target.bullet3 = null;
    target.dismissButton = null;
    target.redBannerText = null;
  }
}
