/*
 * Shows one on/off scorecard setting as a label and a switch. The nested enum maps each setting to
 * its title resource. bind sets the title and the stored value, then reports each switch change as
 * the setting type plus the new value. A tap anywhere on the row flips the switch, so row taps
 * also report through the switch's listener.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorecardSettingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.setting_label)
    TextView label;
    @BindView(R.id.setting_checkbox)
    Switch checkBox;

    public enum ScorecardSettingType {
        HIDE_OVERALL_SCORE(R.string.msg_hide_overall_score),
        FAST_SCORING(R.string.msg_fast_scoring),
        USE_METRIC(R.string.msg_use_metric);

        /**
         * String resource id of the setting's title, fixed for each constant.
         */
        private int stringResourceId;
        ScorecardSettingType(int stringResourceId) {
            this.stringResourceId = stringResourceId;
        }

        /**
         * Returns an empty string when there is no context to resolve the resource with.
         */
        public String getTitle(Context context) {
            if (context != null) {
                return context.getString(stringResourceId);
            } else {
                return "";
            }
        }
    }

    public ScorecardSettingViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final ScorecardSettingType type, boolean enabled, final ScorecardSettingsAdapter.OnItemClickListener listener) {
        label.setText(type.getTitle(label.getContext()));
        checkBox.setChecked(enabled);
        checkBox.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                // The type is captured per bind, so a recycled row reports the setting it
                // currently shows.
                listener.onSettingClick(type, checked);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the switch instead of calling the listener directly sends both kinds of
                // tap through one path.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }
}
