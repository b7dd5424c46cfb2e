/*
 * Holds the help row of the scorecard settings list; binding makes a tap anywhere on the row call
 * onHelpClick on the adapter's listener.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class HelpViewHolder extends RecyclerView.ViewHolder {

    public HelpViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs on each bind, so a recycled row's click handler is replaced rather than added to.
     */
    public void bind(ScorecardSettingsAdapter.OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHelpClick();
            }
        });
    }
}
