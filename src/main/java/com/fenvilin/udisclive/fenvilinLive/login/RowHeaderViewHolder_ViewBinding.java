package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class RowHeaderViewHolder_ViewBinding implements Unbinder {
  private RowHeaderViewHolder target;

  @UiThread
  public RowHeaderViewHolder_ViewBinding(RowHeaderViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.row_header_label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    RowHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
