/*
 * Connects the upload dialog's layout views to the fragment's fields and sends the two button
 * clicks to uploadClick and cancelClick. It keeps both button views so that unbind can detach
 * their listeners and null the fragment's view references.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;

public class UploadUnsyncHolesDialogFragment_ViewBinding implements Unbinder {
  private UploadUnsyncHolesDialogFragment target;

  private View yesClickView;
  private View noClickView;

  public UploadUnsyncHolesDialogFragment_ViewBinding(final UploadUnsyncHolesDialogFragment target,
      View source) {
    this.target = target;

    // These lookups throw, naming the quoted field, when an id is missing from the layout or the
    // view has the wrong type, so the layout must contain every bound id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_yes_btn, "field 'uploadButton' and method 'uploadClick'");
    target.uploadButton = Utils.castView(view, R.id.dialog_yes_btn, "field 'uploadButton'", Button.class);
    yesClickView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not reach
    // uploadClick twice before the button is disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_no_btn, "field 'cancelButton' and method 'cancelClick'");
    target.cancelButton = Utils.castView(view, R.id.dialog_no_btn, "field 'cancelButton'", Button.class);
    noClickView = view;
    // The same debouncing applies to cancel, so clearScorecardData and the listener callback do
    // not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    // The spinner has no click handler, so it is bound only as a field and is not tracked for
    // unbind.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UploadUnsyncHolesDialogFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.uploadButton = null;
    target.cancelButton = null;
    target.spinner = null;

    yesClickView.setOnClickListener(null);
    yesClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
  }
}
