/*
 * Connects the registration dialog's annotated fields to the views under a root, and later clears
 * them. The constructor looks up each id and casts it to the field's type. For the yes button it
 * also keeps the view and attaches a debouncing listener that calls submitClick. unbind sets every
 * field to null, removes that listener and throws if the binding was already cleared.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;

public class RegisterScorekeeperDialogFragment_ViewBinding implements Unbinder {
  private RegisterScorekeeperDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View yesButtonView;

  public RegisterScorekeeperDialogFragment_ViewBinding(final RegisterScorekeeperDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTextView'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEditText'", TextInputEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEditText'", TextInputEditText.class);
    // The view is found once and then cast, because the same button serves both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.dialog_yes_btn, "field 'updateButton' and method 'submitClick'");
    target.updateButton = Utils.castView(view, R.id.dialog_yes_btn, "field 'updateButton'", Button.class);
    yesButtonView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap calls submitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitClick();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RegisterScorekeeperDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.nameLayout = null;
    target.nameEditText = null;
    target.emailLayout = null;
    target.emailEditText = null;
    target.updateButton = null;
    target.spinner = null;

    // Removing the listener ensures the button no longer calls submitClick on the cleared target.
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
  }
}
