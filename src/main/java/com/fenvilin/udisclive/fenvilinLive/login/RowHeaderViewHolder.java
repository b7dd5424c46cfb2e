/*
 * Shows a section header row whose label text comes from a string resource, resolved through the
 * label's own context when the row is bound.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class RowHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_header_label)
    TextView label;

    public RowHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * stringRes must be a valid string resource id; the adapter passes the players section title.
     */
    public void bind(@StringRes int stringRes) {
        label.setText(label.getContext().getString(stringRes));
    }
}
