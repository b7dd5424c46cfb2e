package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorekeeperInfoViewHolder_ViewBinding implements Unbinder {
  private ScorekeeperInfoViewHolder target;

  @UiThread
  public ScorekeeperInfoViewHolder_ViewBinding(ScorekeeperInfoViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.scorekeeper_name, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.scorekeeper_email, "field 'emailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScorekeeperInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.emailTextView = null;
  }
}
