package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.view.AsyncImageView;

public class FenviLinLiveScorecardReviewPlayerHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.player_image)
    public AsyncImageView playerImageView;

    @BindView(R.id.player_name)
    protected TextView playerNameTextView;

    @BindView(R.id.overUnderTotal)
    protected TextView overUnderTotalTextView;

    @BindView(R.id.verify_button)
    public Button verifyButton;

    public FenviLinLiveScorecardReviewPlayerHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindScorecard(FenviLinLiveScorecardReviewUI reviewUi) {
        playerNameTextView.setText(reviewUi.getPlayerName());
        overUnderTotalTextView.setText(String.format("%s (%s)", reviewUi.getDecoratedOverUnder(), reviewUi.getTotalScore()));
        overUnderTotalTextView.setVisibility(reviewUi.hideOverall ? View.INVISIBLE : View.VISIBLE);
        updateVerifyButton(reviewUi);
    }

    public void updateVerifyButton(FenviLinLiveScorecardReviewUI reviewUi) {
        verifyButton.setVisibility(reviewUi.isFinalReview ? View.VISIBLE : View.GONE);
        verifyButton.setText(reviewUi.isScoreVerified ? R.string.verified : R.string.verify);
    }
}
