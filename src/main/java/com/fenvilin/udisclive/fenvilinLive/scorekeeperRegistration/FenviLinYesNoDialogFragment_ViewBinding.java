/*
 * Connects the yes/no dialog's layout views to the fragment's fields and routes the two button
 * clicks to yesClick and noClick. It keeps both button views so that unbind can detach their
 * listeners and clear the fragment's view references.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class FenviLinYesNoDialogFragment_ViewBinding implements Unbinder {
  private FenviLinYesNoDialogFragment target;

  private View yesClickView;
  private View noClickView;

  public FenviLinYesNoDialogFragment_ViewBinding(final FenviLinYesNoDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing from the layout or the view has another type, so a layout change fails at bind time.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'messageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_yes_btn, "field 'yesButton' and method 'yesClick'");
    target.yesButton = Utils.castView(view, R.id.dialog_yes_btn, "field 'yesButton'", Button.class);
    yesClickView = view;
    // ButterKnife's debouncing listener ignores a click that follows closely behind another, so a
    // double tap does not run yesClick, and its callback, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_no_btn, "field 'noButton' and method 'noClick'");
    target.noButton = Utils.castView(view, R.id.dialog_no_btn, "field 'noButton'", Button.class);
    noClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noClick();
      }
    });
  }

  @Override
  public void unbind() {
    FenviLinYesNoDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.yesButton = null;
    target.noButton = null;

    // Removing the click listeners drops the anonymous listeners' hold on the fragment.
    yesClickView.setOnClickListener(null);
    yesClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
  }
}
