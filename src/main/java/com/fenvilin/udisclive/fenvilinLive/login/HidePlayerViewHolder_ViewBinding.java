/*
 * Finds the player row's name label and switch by id in the row view and stores them in the
 * holder's fields; unbind clears them and may run only once.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class HidePlayerViewHolder_ViewBinding implements Unbinder {
  private HidePlayerViewHolder target;

  @UiThread
  public HidePlayerViewHolder_ViewBinding(HidePlayerViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is absent or is not of the requested type.
    target.label = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'label'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.player_name_checkbox, "field 'checkBox'", Switch.class);
  }

  @Override
  public void unbind() {
    HidePlayerViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.checkBox = null;
  }
}
