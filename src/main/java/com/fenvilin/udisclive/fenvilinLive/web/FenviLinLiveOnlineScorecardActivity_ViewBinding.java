/*
 * Fills the scorecard activity's webView and spinner fields from its window's view tree and clears
 * them again on unbind.
 */
package com.fenvilin.udisclive.fenvilinLive.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class FenviLinLiveOnlineScorecardActivity_ViewBinding implements Unbinder {
  private FenviLinLiveOnlineScorecardActivity target;

  @UiThread
  public FenviLinLiveOnlineScorecardActivity_ViewBinding(FenviLinLiveOnlineScorecardActivity target) {
    // The search covers the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenviLinLiveOnlineScorecardActivity_ViewBinding(FenviLinLiveOnlineScorecardActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenviLinLiveOnlineScorecardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.webView = null;
    target.spinner = null;
  }
}
