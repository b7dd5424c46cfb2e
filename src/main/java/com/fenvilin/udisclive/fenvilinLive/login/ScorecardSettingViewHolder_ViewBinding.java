/*
 * Fills a setting row holder's label and switch fields from views found by id, and clears them on
 * unbind, which may run only once.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorecardSettingViewHolder_ViewBinding implements Unbinder {
  private ScorecardSettingViewHolder target;

  @UiThread
  public ScorecardSettingViewHolder_ViewBinding(ScorecardSettingViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.setting_label, "field 'label'", TextView.class);
    // The view must exist and be a Switch, or the lookup throws with a message naming the field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.setting_checkbox, "field 'checkBox'", Switch.class);
  }

  @Override
  public void unbind() {
    ScorecardSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.label = null;
    target.checkBox = null;
  }
}
