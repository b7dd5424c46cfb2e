/*
 * Shows a score review for several players, where each player gets one header row with a photo and
 * a verify toggle, followed by score rows of up to nine hole columns each, enough to cover the
 * holes shown. The flat row list must already follow that pattern, because header positions come
 * only from position arithmetic, not from the row data. Score rows hide their unused columns when
 * they are created. Each tap on a header's verify button scans all headers and tells the listener
 * whether every player is now verified.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.udisclive.R;

import java.util.List;

public class FenviLinLiveScorecardReviewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of score columns in the row layout, score_col_1 to score_col_9, and the divisor used
     * to split a player's holes into rows.
     */
    public static final int MAX_NUMBER_HOLES_PER_ROW = 9;

    private List<FenviLinLiveScorecardReviewUI> scorecardRows;
    private VerifiedListener listener;
    /**
     * Drives both the per-player row count and, when it is under nine, how many columns stay
     * visible.
     */
    private int numberOfHolesToShow;

    /**
     * Only stores the references; nothing here tells the RecyclerView to redraw.
     */
    public void setScorecardReviewRows(List<FenviLinLiveScorecardReviewUI> rows, int numberOfHolesToShow) {
        this.scorecardRows = rows;
        this.numberOfHolesToShow = numberOfHolesToShow;
    }

    public FenviLinLiveScorecardReviewRecyclerAdapter(List<FenviLinLiveScorecardReviewUI> rows, int numberOfHolesToShow, VerifiedListener verifiedListener) {
        this.listener = verifiedListener;
        this.setScorecardReviewRows(rows, numberOfHolesToShow);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // The header branch returns early, so the column hiding below only touches score rows.
        if (viewType == ReviewRowTypes.PLAYER_HEADER_ROW.getValue()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenvilin_live_scorecard_review_player_header_row, parent, false);
            return new FenviLinLiveScorecardReviewPlayerHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenvilin_live_scorecard_review_row, parent, false);
        }

        // Hide the columns beyond the number of holes shown
        if (numberOfHolesToShow < MAX_NUMBER_HOLES_PER_ROW) {
            // Walks from column 9 down to numberOfHolesToShow + 1; with 5 holes, columns 9, 8, 7
            // and 6 become INVISIBLE, which still keeps their space in the layout.
            for (int i = MAX_NUMBER_HOLES_PER_ROW; i > numberOfHolesToShow; i--) {
                String columnName = "score_col_" + i;

                // Resolves the ID from its name at runtime, so the layout must define each
                // score_col_N that this loop can reach.
                RelativeLayout columnItem = view.findViewById(parent.getContext().getResources().getIdentifier(columnName, "id", parent.getContext().getPackageName()));
                columnItem.setVisibility(View.INVISIBLE);
            }
        }

        return new FenviLinLiveScorecardReviewRowViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        ReviewRowTypes rowViewType;
        if (isHeaderRow(position)) {
            rowViewType = ReviewRowTypes.PLAYER_HEADER_ROW;
        } else {
            rowViewType = ReviewRowTypes.SCORECARD_ROW;
        }

        return rowViewType.getValue();
    }

    /**
     * With 18 holes, 18 / 9 = 2 rows, no remainder, plus one header gives 3; with 12 holes, 1 + 1
     * for the 3 leftover holes + 1 header gives 3; with 0 holes the result is 1, so every position
     * is a header.
     */
    private int getTotalNumberOfRowsPerPlayerIncludingHeader() {
        int rows = numberOfHolesToShow / MAX_NUMBER_HOLES_PER_ROW;
        if (numberOfHolesToShow % MAX_NUMBER_HOLES_PER_ROW != 0) {
            rows += 1; // if we have extra columns add another row per player
        }

        rows += 1; // add one additional row per player for the header item

        return rows;
    }

    private boolean isHeaderRow(int position) {
        int totalRows = getTotalNumberOfRowsPerPlayerIncludingHeader();
        // With 3 rows per player, positions 0, 3 and 6 are headers.
        return position % totalRows == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as getItemViewType, so the cast matches the holder created for this
        // position while the hole count is unchanged.
        if (isHeaderRow(position)) {
            FenviLinLiveScorecardReviewPlayerHeaderViewHolder viewHolder = (FenviLinLiveScorecardReviewPlayerHeaderViewHolder) holder;

            FenviLinLiveScorecardReviewUI currentScorecardUI = scorecardRows.get(position);
            viewHolder.bindScorecard(currentScorecardUI);
            viewHolder.playerImageView.loadPlayerImage(currentScorecardUI.getPlayerUrl());

            // The handler closes over this row's UI object and flips its flag in place, so the
            // state stays with the data across rebinds.
            viewHolder.verifyButton.setOnClickListener(v -> {
                currentScorecardUI.isScoreVerified = !currentScorecardUI.isScoreVerified;
                viewHolder.updateVerifyButton(currentScorecardUI);

                if (listener == null) {
                    return;
                }

                // Only header positions carry a player's flag; the first unverified header stops
                // the scan with false, and a list with no headers reports true.
                boolean areTotallyFinished = true;
                for (int i = 0; i < scorecardRows.size(); i++) {
                    if (isHeaderRow(i) && !scorecardRows.get(i).isScoreVerified) {
                        areTotallyFinished = false;
                        break;
                    }
                }

                listener.hasVerifiedAllScores(areTotallyFinished);
            });
        } else {
            ((FenviLinLiveScorecardReviewRowViewHolder) holder).bindScorecard(scorecardRows.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return scorecardRows.size();
    }

    public interface VerifiedListener {
        void hasVerifiedAllScores(boolean isVerified);
    }

    /**
     * Integer view types handed to RecyclerView; fromInteger maps 0 and 1 back to constants and
     * returns null for any other value.
     */
    public enum ReviewRowTypes {
        PLAYER_HEADER_ROW(0),
        SCORECARD_ROW(1);

        private final int value;
        ReviewRowTypes(final int newValue)
        {
            value = newValue;
        }

        public int getValue()
        {
            return value;
        }

        public static ReviewRowTypes fromInteger(int x) {
            switch (x) {
                case 0:
                    return PLAYER_HEADER_ROW;
                case 1:
                    return SCORECARD_ROW;
            }
            return null;
        }
    };
}
