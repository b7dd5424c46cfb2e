/*
 * Assigns the icon and text views inside a ScorecardHoleThrowRowLayout to its bound fields and
 * nulls them on unbind.
 */
package com.fenvilin.udisclive.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorecardHoleThrowRowLayout_ViewBinding implements Unbinder {
  private ScorecardHoleThrowRowLayout target;

  @UiThread
  public ScorecardHoleThrowRowLayout_ViewBinding(ScorecardHoleThrowRowLayout target) {
    // The layout itself is the search root.
    this(target, target);
  }

  @UiThread
  public ScorecardHoleThrowRowLayout_ViewBinding(ScorecardHoleThrowRowLayout target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconTextView.class);
    // The text field expects the material-widget TextView type, so a plain TextView under this id
    // would make the lookup throw.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorecardHoleThrowRowLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.icon = null;
    target.textView = null;
  }
}
