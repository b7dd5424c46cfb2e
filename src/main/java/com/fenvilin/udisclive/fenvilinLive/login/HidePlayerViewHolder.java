/*
 * Shows one player row with a switch for whether that player is shown on the scorecard. bind sets
 * the name and the starting switch state, then wires the switch to report each change together
 * with the entry's object id. A tap anywhere on the row flips the switch, so it reports through
 * that same listener.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class HidePlayerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.player_name)
    TextView label;
    @BindView(R.id.player_name_checkbox)
    Switch checkBox;

    public HidePlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * enabled is the switch's starting state; the adapter passes the inverse of the entry's hidden
     * flag, so checked means the player is shown.
     */
    public void bind(String playerName, final String entryObjectId, boolean enabled, final ScorecardSettingsAdapter.OnItemClickListener listener) {
        label.setText(playerName);
        checkBox.setOnCheckedChangeListener(null); // a recycled holder's listener is for the previous player
        // Set while no listener is attached, so showing the stored state does not report a change
        // back to the listener.
        checkBox.setChecked(enabled);
        checkBox.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                listener.onHidePlayerClick(entryObjectId, checked);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }
}
