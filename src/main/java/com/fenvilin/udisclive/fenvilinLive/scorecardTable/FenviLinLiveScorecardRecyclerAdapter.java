/*
 * Shows one card per scorecard row for a hole and passes the same click listener to every row's
 * view holder, which reports plus and minus taps. The fragment replaces the row list and then
 * notifies the adapter itself.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.udisclive.R;

import java.util.List;

class FenviLinLiveScorecardRecyclerAdapter extends RecyclerView.Adapter<FenviLinLiveScorecardRowViewHolder> {
    private List<FenviLinLiveScorecardUI> scorecardRows;
    private ScorecardRowClickListener listener;

    //----------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------
    public void setScorecardRows(List<FenviLinLiveScorecardUI> scorecardRows) {
        this.scorecardRows = scorecardRows;
    }

    //----------------------------------------------------------------------------------------
    // Constructor/Lifecycle Methods
    //----------------------------------------------------------------------------------------

    public FenviLinLiveScorecardRecyclerAdapter(List<FenviLinLiveScorecardUI> scorecardRows,
                                             ScorecardRowClickListener listener) {
        setScorecardRows(scorecardRows);
        this.listener = listener;
    }

    //----------------------------------------------------------------------------------------
    // RecyclerView Specific Methods
    //----------------------------------------------------------------------------------------

    @Override
    public FenviLinLiveScorecardRowViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_fenvilin_live_scorecard_cardview, viewGroup, false);

        return new FenviLinLiveScorecardRowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FenviLinLiveScorecardRowViewHolder scorecardRowViewHolder,
                                 int i) {
        // Position i maps straight to the list, so rows appear in the order the list was built.
        scorecardRowViewHolder.bindScorecard(scorecardRows.get(i), listener);
    }

    @Override
    public int getItemCount() {
        // The row list must be non-null before the RecyclerView queries the item count.
        return scorecardRows.size();
    }

    /**
     * Callbacks carry the hole index, the scorecard hole's object id and the player's object id,
     * so the receiver can find the hole in Realm and ignore taps meant for another page.
     */
    public interface ScorecardRowClickListener {
        void onPlusClick(int holeIndex, String scorecardHoleId, String playerId);
        void onMinusClick(int holeIndex, String scorecardHoleId, String playerId);
    }
}
