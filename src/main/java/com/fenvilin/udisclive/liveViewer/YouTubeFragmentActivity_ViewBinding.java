/*
 * Binds the activity's web view, fragment layout and spinner fields by id, failing with a
 * descriptive error if a required view is missing or of the wrong type. unbind clears the three
 * fields. It works only once, and a second call throws IllegalStateException.
 */
package com.fenvilin.udisclive.liveViewer;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class YouTubeFragmentActivity_ViewBinding implements Unbinder {
  private YouTubeFragmentActivity target;

  @UiThread
  public YouTubeFragmentActivity_ViewBinding(YouTubeFragmentActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouTubeFragmentActivity_ViewBinding(YouTubeFragmentActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouTubeFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.fragmentLayout = null;
    target.spinner = null;
  }
}
