/*
 * Connects the welcome dialog's title, message and continue button to the fragment's fields and
 * sends continue clicks to continueClick. It keeps the button view so that unbind can detach its
 * listener.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;

public class WelcomeDialogFragment_ViewBinding implements Unbinder {
  private WelcomeDialogFragment target;

  private View updateClickView;

  public WelcomeDialogFragment_ViewBinding(final WelcomeDialogFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_yes_btn, "field 'updateButton' and method 'continueClick'");
    target.updateButton = Utils.castView(view, R.id.dialog_yes_btn, "field 'updateButton'", Button.class);
    updateClickView = view;
    // Debounced so that a quick double tap does not call continueClick, and therefore the
    // listener, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the next line; the fragment's view
    // fields are then cleared so that it no longer holds any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.updateButton = null;

    updateClickView.setOnClickListener(null);
    updateClickView = null;
  }
}
