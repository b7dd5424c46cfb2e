package com.fenvilin.udisclive.sync.connectivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fenvilin.udisclive.R;

public class ScorecardBannerTextView extends AppCompatTextView {

    public ScorecardBannerTextView(Context context) {
        super(context);
    }

    public ScorecardBannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBannerForConnectivity(boolean online) {
        if (online) {
            setVisibility(View.GONE);
        } else {
            show(getContext().getString(R.string.banner_offline), R.color.angryRed);
        }
    }

    /**
     * @param allSynced true hides the banner; the page activity passes false when holes wait for upload
     */
    public void showBannerForUnsyncedHoles(boolean allSynced, int count) {
        if (allSynced) {
            setVisibility(View.GONE);
        } else {
            show(getContext().getString(R.string.banner_unsynced_holes_d, count), R.color.angryRed);
        }
    }

    public void showBannerForCompleteHole(boolean complete) {
        if (complete) {
            show(getContext().getString(R.string.banner_all_scores_entered), R.color.birdieColor);
        } else {
            show(getContext().getString(R.string.banner_prior_holes_incomplete), R.color.angryRed);
        }
    }

    private void show(String text, @ColorRes int color) {
        setText(text);
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
        setVisibility(View.VISIBLE);
    }
}
