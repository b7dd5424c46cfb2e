/*
 * A view whose background color shows a score sync status. Five statuses each map to one color
 * resource, and any other value falls to a light green default. The color is read from the view's
 * own context on every call, so it follows the current theme resources.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.ScorecardHole;

public class SyncIndicatorView extends View {

    public SyncIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null status throws a NullPointerException at the switch, because a Java switch on an enum
     * reads the value's ordinal.
     */
    public void updateForSyncStatus(ScorecardHole.ScoreSyncStatus syncStatus) {
        switch (syncStatus) {
            case Syncing:
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.bogeyColor));
                break;
            case Completed:
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.secondary));
                break;
            case Error:
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.angryRed));
                break;
            case None:
                // None uses transparent, so the indicator shows nothing while its space stays in
                // the layout.
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.transparent));
                break;
            case NeedsSync:
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.holo_purple));
                break;
            default:
                // Reached only by a status value not named in the cases above.
                this.setBackgroundColor(ContextCompat.getColor(this.getContext(), android.R.color.holo_green_light));
        }
    }
}
