package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorekeeperInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.scorekeeper_name)
    TextView nameTextView;
    @BindView(R.id.scorekeeper_email)
    TextView emailTextView;

    public ScorekeeperInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final ScorecardSettingsAdapter.OnItemClickListener listener, final boolean enabled, String name, String email) {
        if (name.isEmpty() && email.isEmpty()) {
            nameTextView.setText(R.string.tap_to_register_as_scorekeeper);
            emailTextView.setVisibility(View.GONE);
        } else {
            nameTextView.setText(name);
            emailTextView.setText(email);
            emailTextView.setVisibility(View.VISIBLE);
        }
        itemView.setEnabled(enabled);
        itemView.setAlpha(enabled ? 1f : 0.5f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    listener.onScorekeeperInfoClick();
                }
            }
        });
    }
}
