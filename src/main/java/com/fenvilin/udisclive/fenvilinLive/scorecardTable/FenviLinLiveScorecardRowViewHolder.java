/*
 * Shows one player's score for one hole in a RecyclerView row and sends plus and minus taps to a
 * listener. The constructor looks up the hole-complete view directly and binds the annotated
 * fields with ButterKnife. bindScorecard stores the row's FenviLinLiveScorecardUI, attaches the
 * button listeners, sets whether the overall total is visible, loads the player image and then
 * calls refreshUI. refreshUI fills the text, throw log, sync indicator and button states from that
 * stored model.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.ScorecardHoleThrowLogView;
import com.fenvilin.udisclive.view.AsyncImageView;

public class FenviLinLiveScorecardRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.card)
    protected CardView cardView;

    @BindView(R.id.cardBackground)
    protected RelativeLayout cardBackgroundRelativeLayout;

    @BindView(R.id.player_name)
    protected AppCompatTextView playerNameTextView;

    @BindView(R.id.overUnderTotal)
    protected TextView overUnderTotalTextView;

    @BindView(R.id.score)
    protected TextView scoreTextView;

    @BindView(R.id.throwLog)
    protected ScorecardHoleThrowLogView throwLogView;

    @BindView(R.id.player_image)
    protected AsyncImageView playerImageView;

    @BindView(R.id.plusButton)
    protected Button plusButton;

    @BindView(R.id.minusButton)
    protected Button minusButton;

    @BindView(R.id.sync_indicator)
    protected SyncIndicatorView syncIndicatorView;

    protected boolean isObMode = false;
    protected boolean isFwyMode = false;
    protected boolean isShortPuttMode = false;
    protected boolean isLongPuttMode = false;

    /**
     * The model of the row currently shown. It is replaced on every bind because RecyclerView
     * reuses holders, and the click listeners read it at click time, so they always act on the
     * most recently bound row.
     */
    private FenviLinLiveScorecardUI scorecardUI;
    private final IconTextView holeCompleteButton;

    public FenviLinLiveScorecardRowViewHolder(View itemView) {
        super(itemView);

        // Found with findViewById instead of an annotation, and kept final for the holder's whole
        // life.
        holeCompleteButton = itemView.findViewById(R.id.holeCompleteBtn);

        // An exception from binding is printed and not rethrown, so construction still completes.
        try {
            ButterKnife.bind(this, itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both click listeners capture the same final listener and read ids from scorecardUI only when
     * clicked, so this must run before the row can be tapped.
     */
    public void bindScorecard(FenviLinLiveScorecardUI scorecard, final FenviLinLiveScorecardRecyclerAdapter.ScorecardRowClickListener listener) {
        this.scorecardUI = scorecard;
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlusClick(scorecardUI.getHoleIndex(), scorecardUI.getScorecardHoleId(), scorecardUI.getPlayerId());
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMinusClick(scorecardUI.getHoleIndex(), scorecardUI.getScorecardHoleId(), scorecardUI.getPlayerId());
            }
        });

        // INVISIBLE keeps the view's space in the layout, so the row keeps the same shape; GONE
        // would collapse it.
        if(scorecardUI.hideOverall) {
            overUnderTotalTextView.setVisibility(View.INVISIBLE);
        } else {
            overUnderTotalTextView.setVisibility(View.VISIBLE);
        }

        playerImageView.loadPlayerImage(scorecard.playerUrl);
        refreshUI();
    }

    private void refreshUI() {
        if (scorecardUI != null) {
            playerNameTextView.setText(scorecardUI.getPlayerName());

            int par = scorecardUI.getPar();
            int score = scorecardUI.getScore();

            // For example, if getDecoratedOverUnder returns "+2" and getTotalScore returns 56, the
            // text reads "+2 (56)".
            overUnderTotalTextView.setText(String.format("%s (%s)", scorecardUI.getDecoratedOverUnder(), scorecardUI.getTotalScore()));
            scoreTextView.setText(String.format("%d", score));
            throwLogView.setHoleThrows(scorecardUI.throwIconTypes);
            syncIndicatorView.updateForSyncStatus(scorecardUI.getSyncStatus());

            // The minus button disappears at a score of zero, so this row offers no decrement
            // below zero. INVISIBLE keeps the button's space in the layout.
            if(scorecardUI.getScore() == 0) {
                minusButton.setVisibility(View.INVISIBLE);
            } else {
                minusButton.setVisibility(View.VISIBLE);
            }

            // Each branch sets plus, hole-complete and the enabled state explicitly, because a
            // reused holder may still carry the opposite state from an earlier row. Only the else
            // branch resets the card background.
            if (scorecardUI.isInBasket) {
                plusButton.setEnabled(false);
                this.plusButton.setVisibility(View.GONE);
                this.holeCompleteButton.setVisibility(View.VISIBLE);
            } else {
                // Hide the hole-complete button and show the plus button
                holeCompleteButton.setVisibility(View.GONE);
                plusButton.setVisibility(View.VISIBLE);
                plusButton.setEnabled(true);
                cardBackgroundRelativeLayout.setBackgroundResource(R.color.backgroundColor);
            }
        }
    }
}
