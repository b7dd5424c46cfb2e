/*
 * Builds the scorecard settings list as a fixed sequence of row view types held in one integer
 * list: a scorekeeper info row, three setting switches, an optional players section with one row
 * per scorecard entry, and a help row, with spacer rows between the groups. The value stored at a
 * position is returned as that row's view type. onCreateViewHolder picks a layout and holder for
 * the type, and onBindViewHolder fills the holder from the settings, the scorekeeper or the
 * scorecard entries. Every user action leaves through the single OnItemClickListener given to the
 * constructor.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.model.Scorekeeper;

import java.util.ArrayList;
import java.util.List;

public class ScorecardSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ScorecardSettingsAdapter";

    /**
     * Row view type codes; they are also the values stored in mDataSet.
     */
    private static final int SCOREKEEPER_INFO = 0;
    private static final int SETTING_HIDE_OVERALL_SCORE = 1;
    private static final int SETTING_FAST_SCORING = 2;
    private static final int SETTING_USE_METRIC = 3;
    private static final int SHOW_PLAYERS_HEADER = 4;
    private static final int HELP = 5;
    /**
     * The maximum int cannot collide with playerRowIndex, which is always a small list position.
     */
    private static final int SPACER_ROW = Integer.MAX_VALUE;

    /**
     * One view type code per row, in display order; its size is the item count.
     */
    private List<Integer> mDataSet = new ArrayList<>();

    private AppSettings settings;
    private Scorekeeper scorekeeper;
    private Scorecard scorecard;
    private boolean isScorekeeperEnabled;
    private OnItemClickListener listener;

    /**
     * View type shared by every player row. With a scorecard it becomes 8, the position right
     * after the players header. It must differ from the codes 0 to 5 and from SPACER_ROW.
     */
    public int playerRowIndex = 6;

    /**
     * Row action callbacks; the view holders call these directly from their click and switch
     * listeners.
     */
    public interface OnItemClickListener {
        void onScorekeeperInfoClick();
        void onHelpClick();
        void onSettingClick(ScorecardSettingViewHolder.ScorecardSettingType settingType, boolean value);
        void onHidePlayerClick(String entryId, boolean show);
    }

    public ScorecardSettingsAdapter(AppSettings settings,
                                    Scorekeeper sk,
                                    boolean isScorekeeperEnabled,
                                    Scorecard card,
                                    ScorecardSettingsAdapter.OnItemClickListener listener) {
        this.settings = settings;
        this.scorekeeper = sk;
        this.scorecard = card;
        this.isScorekeeperEnabled = isScorekeeperEnabled;

        // Seven fixed rows come first (positions 0 to 6), so the players header, when present,
        // lands at position 7.
        mDataSet.add(SPACER_ROW);
        mDataSet.add(SCOREKEEPER_INFO);
        mDataSet.add(SPACER_ROW);
        mDataSet.add(SETTING_HIDE_OVERALL_SCORE);
        mDataSet.add(SETTING_FAST_SCORING);
        mDataSet.add(SETTING_USE_METRIC);
        mDataSet.add(SPACER_ROW);

        if (scorecard != null) {
            mDataSet.add(SHOW_PLAYERS_HEADER);
            // All player rows share one view type: the position of the first player row
            playerRowIndex = mDataSet.size();
            // With three entries the player rows sit at positions 8, 9 and 10, each stored as 8,
            // so position minus playerRowIndex gives the entry index in onBindViewHolder.
            for (ScorecardEntry entry : scorecard.getEntries()) {
                mDataSet.add(playerRowIndex);
            }
            mDataSet.add(SPACER_ROW);
        }
        // Without a scorecard the help row directly follows the settings spacer, at position 7.
        mDataSet.add(HELP);
        mDataSet.add(SPACER_ROW);

        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // HELP, SCOREKEEPER_INFO, SPACER_ROW and SHOW_PLAYERS_HEADER are checked before
        // playerRowIndex; any remaining type gets the setting layout, which covers codes 1 to 3.
        if (viewType == HELP) {
            view = inflater.inflate(R.layout.item_help, parent, false);
            viewHolder = new HelpViewHolder(view);
        } else if (viewType == SCOREKEEPER_INFO) {
            view = inflater.inflate(R.layout.item_scorekeeper_info, parent, false);
            viewHolder = new ScorekeeperInfoViewHolder(view);
        } else if (viewType == SPACER_ROW) {
            view = inflater.inflate(R.layout.item_spacer_row, parent, false);
            viewHolder = new SpacerViewHolder(view);
        } else if (viewType == SHOW_PLAYERS_HEADER) {
            view = inflater.inflate(R.layout.item_row_header, parent, false);
            viewHolder = new RowHeaderViewHolder(view);
        } else if (viewType == playerRowIndex) {
            view = inflater.inflate(R.layout.item_hide_player_toggle, parent, false);
            viewHolder = new HidePlayerViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_scorecard_setting, parent, false);
            viewHolder = new ScorecardSettingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which matches the holder class created for that
        // type, so each cast below holds.
        int viewType = holder.getItemViewType();
        if (viewType == HELP) {
            HelpViewHolder helpViewHolder = (HelpViewHolder) holder;
            helpViewHolder.bind(listener);
        }
        else if (viewType == SCOREKEEPER_INFO) {
            ScorekeeperInfoViewHolder infoViewHolder = (ScorekeeperInfoViewHolder) holder;
            // A null scorekeeper name or email is shown as an empty string.
            infoViewHolder.bind(listener,
                    isScorekeeperEnabled,
                    scorekeeper.name != null ? scorekeeper.name : "",
                    scorekeeper.email != null ?  scorekeeper.email : "");
        }
        else if (viewType == SPACER_ROW) {
            // Spacer rows have nothing to bind
        }
        else if (viewType == SHOW_PLAYERS_HEADER) {
            RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
            rowHeaderViewHolder.bind(R.string.msg_show_players);
        }
        else if (viewType == playerRowIndex) {
            HidePlayerViewHolder hidePlayerViewHolder = (HidePlayerViewHolder) holder;
            // Relies on the entries keeping the order they had when the constructor built the
            // rows; the offset maps position 8 to entry 0.
            ScorecardEntry entry = scorecard.getEntries().get(position - playerRowIndex);
            hidePlayerViewHolder.bind(entry.getPlayer().getName(), entry.getObjectId(), !entry.isHidden(), listener);
        }
        else {
            ScorecardSettingViewHolder settingViewHolder = (ScorecardSettingViewHolder) holder;
            if (viewType == SETTING_FAST_SCORING) {
                settingViewHolder.bind(ScorecardSettingViewHolder.ScorecardSettingType.FAST_SCORING, settings.fastScoring, listener);
            }
            else if (viewType == SETTING_USE_METRIC) {
                settingViewHolder.bind(ScorecardSettingViewHolder.ScorecardSettingType.USE_METRIC, settings.useMetric, listener);
            }
            else {
                // SETTING_HIDE_OVERALL_SCORE is the only code left to reach this branch.
                settingViewHolder.bind(ScorecardSettingViewHolder.ScorecardSettingType.HIDE_OVERALL_SCORE, settings.hideOverallScore, listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored code, so all player rows report one type and RecyclerView can reuse
        // their holders for one another.
        return mDataSet.get(position);
    }
}
