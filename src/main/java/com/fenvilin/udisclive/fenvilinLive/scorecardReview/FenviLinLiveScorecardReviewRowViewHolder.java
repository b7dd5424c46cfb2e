/*
 * Fills one score row of up to nine hole columns for a player. bindScorecard stores the row's UI
 * object and redraws it. The hole map is walked in insertion order, and the nth entry goes to the
 * nth column together with the nth par value. Each column shows the hole name, par and score, and
 * ScoreDecorator sets its colors from the par and score.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.view.ScoreDecorator;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FenviLinLiveScorecardReviewRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * The ID order fixes the list order, so index 0 is column 1, which the running index in
     * setupScores relies on.
     */
    @BindViews({R.id.score_col_1, R.id.score_col_2, R.id.score_col_3,
            R.id.score_col_4, R.id.score_col_5, R.id.score_col_6,
            R.id.score_col_7, R.id.score_col_8, R.id.score_col_9})
    protected List<RelativeLayout> scoreColumns;

    private FenviLinLiveScorecardReviewUI reviewUi;

    public FenviLinLiveScorecardReviewRowViewHolder(@NonNull View itemView) {
        super(itemView);
        try {
            ButterKnife.bind(this, itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holders are reused across positions, so each bind replaces the previous UI object before
     * redrawing.
     */
    public void bindScorecard(FenviLinLiveScorecardReviewUI reviewUi) {
        this.reviewUi = reviewUi;

        refreshUI();
    }

    private void refreshUI() {
        if (reviewUi == null) {
            return;
        }

        // With a null map, the columns keep whatever an earlier bind wrote into them.
        if (reviewUi.getHoleScoreMap() != null) {
            setupScores();
        } else {
            Timber.d("HOLE SCORE MAP NULL WHY????");
        }
    }

    private void setupScores() {
        int columnNumber = 0;

        // The map can hold at most nine entries and the par list needs at least as many, since
        // both are read with the same running column index.
        for (Map.Entry<Integer, HoleNameAndScore> entry : reviewUi.getHoleScoreMap().entrySet()) {
            String holeName = entry.getValue().holeName;
            Integer holeScore = entry.getValue().holeScore;
            Integer par = reviewUi.getPar().get(columnNumber);

            RelativeLayout relativeLayout = scoreColumns.get(columnNumber);

            decorateScoreColumn(relativeLayout, holeName, par, holeScore);

            columnNumber++;
        }
    }

    private void decorateScoreColumn(RelativeLayout relativeLayout, String holeName, int par, int holeScore) {
        TextView holeNumberTV = relativeLayout.findViewById(R.id.hole);
        TextView parTV = relativeLayout.findViewById(R.id.par);
        TextView throwsTV = relativeLayout.findViewById(R.id.score);

        holeNumberTV.setText(holeName);
        parTV.setText(String.format("%d", par));
        // A score of 0 shows as "-"; for example, par 3 with score 0 displays 3 and -.
        throwsTV.setText(holeScore == 0 ? "-" : String.format("%d", holeScore));

        ScoreDecorator.setColorsForRelativeScore(par, holeScore, holeNumberTV, parTV, throwsTV);
    }
}
