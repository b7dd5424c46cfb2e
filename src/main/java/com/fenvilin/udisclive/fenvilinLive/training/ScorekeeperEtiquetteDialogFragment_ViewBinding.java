/*
 * Binds the six @BindView fields of ScorekeeperEtiquetteDialogFragment, including the AppCompat
 * button and checkbox, to views found by id in source. unbind drops all of these references again.
 */
package com.fenvilin.udisclive.fenvilinLive.training;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class ScorekeeperEtiquetteDialogFragment_ViewBinding implements Unbinder {
  private ScorekeeperEtiquetteDialogFragment target;

  public ScorekeeperEtiquetteDialogFragment_ViewBinding(
      ScorekeeperEtiquetteDialogFragment target, View source) {
    this.target = target;

    // Every lookup fails fast with an exception naming the quoted field if the id is missing from
    // source.
    target.bullet1 = Utils.findRequiredViewAsType(source, R.id.bullet1, "field 'bullet1'", TextView.class);
    target.bullet2 = Utils.findRequiredViewAsType(source, R.id.bullet2, "field 'bullet2'", TextView.class);
    target.bullet3 = Utils.findRequiredViewAsType(source, R.id.bullet3, "field 'bullet3'", TextView.class);
    // These lookups ask for the AppCompat classes, so the layout must hold views of those types or
    // their subclasses at these ids, or binding throws.
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismissButton'", AppCompatButton.class);
    target.redBannerText = Utils.findRequiredViewAsType(source, R.id.red_banner_text, "field 'redBannerText'", TextView.class);
    target.confirmCheckbox = Utils.findRequiredViewAsType(source, R.id.confirm_checkbox, "field 'confirmCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ScorekeeperEtiquetteDialogFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bullet1 = null;
    target.bullet2 = null;
    target.bullet3 = null;
    target.dismissButton = null;
    target.redBannerText = null;
    target.confirmCheckbox = null;
  }
}
