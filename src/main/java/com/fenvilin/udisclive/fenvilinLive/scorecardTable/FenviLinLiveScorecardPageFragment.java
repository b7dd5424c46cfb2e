/*
 * Shows the scores of one hole for every player and lets the user add or remove strokes.
 * onCreateView loads the scorecard from Realm by the object id in the arguments. getScorecardRows
 * turns each entry, in honors order for this hole, into a row for the RecyclerView adapter. It
 * also records whether every listed player has finished the hole, which showHoleCompleteBanner
 * reads afterwards, so rows must be built before the banner is shown. Realm change listeners on
 * the shared app settings and on the scorecard entries both call refreshLatestScores to rebuild
 * the rows and the banner. A plus click opens a throw dialog; a minus click deletes the last throw
 * in a transaction and hands the upload to a Debouncer.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.baseClass.RealmFragment;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.LayoutHole;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;
import com.fenvilin.udisclive.sync.connectivity.ScorecardBannerTextView;
import com.fenvilin.udisclive.sync.service.Debouncer;
import com.fenvilin.udisclive.sync.service.SyncHandler;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.HoleThrowLogItem;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.ScorecardHoleThrowDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.scorecardReview.Updatable;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FenviLinLiveScorecardPageFragment extends RealmFragment implements Updatable {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String HOLE_INDEX = "hole_index";
    private static final String SCORECARD_OBJECT_ID = "scorecard_object_id";

    // Scorecard Recyclerview
    @BindView(R.id.recyclerList)
    RecyclerView mScorecardRecyclerView;
    private FenviLinLiveScorecardRecyclerAdapter mAdapter;

    public static final String TAG = "com.fenvilin.ScorecardPageFramgent";

    @BindView(R.id.banner) ScorecardBannerTextView banner;

    /**
     * Index into both the scorecard entry's holes and the course layout's holes; a saved instance
     * state value replaces the one from the arguments.
     */
    private int holeIndex;
    private String scorecardObjectId;
    private AppSettings appSettings;
    private Scorecard scorecard;
    /**
     * Written only as a side effect of getScorecardRows; stays false until rows have been built
     * once.
     */
    private boolean isAllPlayerScoresComplete = false;

    /**
     * Every stroke removal calls this with the same key instead of uploading directly; the wrapped
     * action uploads scores using the application context.
     */
    private Debouncer<String> syncRemoveStrokesDebouncer;

    /**
     * setRetainInstance(true) keeps this object across configuration changes, so onCreateView may
     * run again on the same instance and its fields.
     */
    public static FenviLinLiveScorecardPageFragment newInstance(final String scorecardObjectId, final int holeIndex) {
        FenviLinLiveScorecardPageFragment frag = new FenviLinLiveScorecardPageFragment();

        Bundle args = new Bundle();
        args.putInt(HOLE_INDEX, holeIndex);
        args.putString(SCORECARD_OBJECT_ID, scorecardObjectId);
        frag.setArguments(args);
        frag.setRetainInstance(true);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Bundle args = getArguments();
        holeIndex = args.getInt(HOLE_INDEX);
        scorecardObjectId = args.getString(SCORECARD_OBJECT_ID);
        // Re-queried on every view creation; findFirst yields null when no scorecard has this id.
        scorecard = realm.where(Scorecard.class).equalTo("objectId", scorecardObjectId).findFirst();

        Context appContext = requireActivity().getApplicationContext(); // the upload may run after this page is gone
        syncRemoveStrokesDebouncer = new Debouncer<>(cs -> {
            Timber.e("Debounced Upload");
            SyncHandler.Companion.uploadScores(appContext);
        }, 1000);

        // Run before the views exist, because the settings listener only refreshes once the
        // fragment is added.
        registerSettingsChanges();

        // A saved index wins over the argument, so a recreated page keeps the hole it was showing.
        if (savedInstanceState != null) {
            holeIndex = savedInstanceState.getInt("holeIndex");
        }
        View rootView = inflater.inflate(R.layout.fragment_fenvilin_live_score_card_page, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // Create a vertical Layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScorecardRecyclerView.setLayoutManager(layoutManager);

        Timber.d("CALLING FROM onCreateView on holeIndex %d", holeIndex);
        // Building the adapter builds the rows, which sets isAllPlayerScoresComplete before
        // showHoleCompleteBanner reads it below.
        initializeAdapter();
        mScorecardRecyclerView.setAdapter(mAdapter);

        showHoleCompleteBanner();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("holeIndex", holeIndex);
    }

    private void initializeAdapter() {

        // Plus maps to isAdd true and minus to isAdd false; both pass the row's own hole index,
        // which onEditThrowEvent checks against this page.
        mAdapter = new FenviLinLiveScorecardRecyclerAdapter(getScorecardRows(), new FenviLinLiveScorecardRecyclerAdapter.ScorecardRowClickListener() {
            @Override
            public void onPlusClick(int holeIndex, String scorecardHoleId, String playerId) {
                onEditThrowEvent(holeIndex, scorecardHoleId, playerId, true);
            }

            @Override
            public void onMinusClick(int holeIndex, String scorecardHoleId, String playerId) {
                onEditThrowEvent(holeIndex, scorecardHoleId, playerId, false);
            }
        });
    }

    /**
     * Clears listeners from any earlier settings object first, so a retained instance whose view
     * is recreated does not stack settings listeners.
     */
    private void registerSettingsChanges() {
        if (appSettings != null) {
            appSettings.removeAllChangeListeners();
        }
        appSettings = AppSettings.getSharedAppSettings(realm);
        appSettings.addChangeListener(new RealmChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel model) {
                Timber.e("IsAdded: %s", isAdded());

                // A listener that fires after the fragment was detached removes every listener on
                // the settings object instead of touching views.
                if (isAdded()) {
                    refreshLatestScores();
                    if (getActivity() instanceof FenviLinLiveScorecardPageActivity) {
                        FenviLinLiveScorecardPageActivity activity = (FenviLinLiveScorecardPageActivity) getActivity();
                        // Skips the header refresh while the activity is finishing; the score rows
                        // were already refreshed above.
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.scoreCardPageChangeListener.refreshHeader();
                    }
                } else {
                    Timber.e("FRAGMENT NOT ADDED, REMOVING CHANGE LISTENER");
                    if (FenviLinLiveScorecardPageFragment.this.appSettings != null) {
                        FenviLinLiveScorecardPageFragment.this.appSettings.removeAllChangeListeners();
                        Timber.e("change listener removed");
                    }
                }}
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // isValid guards against a scorecard object that was deleted from Realm after it was
        // loaded.
        if (scorecard != null && scorecard.isValid()) {
            Timber.d("onResume is Adding change listener for holeIndex: %d", holeIndex);
            // Entry changes only refresh this page while it is resumed; onPause removes the
            // listener again.
            scorecard.getEntries().addChangeListener(cs -> {
                Timber.d("Score change detected - updating page %d", holeIndex);
                refreshLatestScores();
            });
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (scorecard != null && scorecard.getEntries() != null) {
            // removeAllChangeListeners clears every listener on this entries list, not only the
            // one added in onResume.
            scorecard.getEntries().removeAllChangeListeners();
            Timber.d("onPause holeIndex %d removed change listener", holeIndex);
        }
    }

    @Override public void onDestroy() {
        Timber.e("onDestroy for Page Fragment");

        if (scorecard != null && scorecard.getEntries() != null) {
            Timber.e("Removing scorecard listener");
            scorecard.getEntries().removeAllChangeListeners();
        }

        if (appSettings != null) {
            Timber.e("Removing settings listener");
            appSettings.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    /**
     * Replaces the adapter's list, then updateUI notifies it; setScorecardRows alone does not
     * redraw anything.
     */
    private void refreshLatestScores() {
        if (mAdapter != null) {
            Timber.d("CALLING FROM refreshLatestScores on holeIndex %d", holeIndex);
            mAdapter.setScorecardRows(getScorecardRows());
        }
        updateUI();
    }

    /**
     * Builds the adapter if this page has none yet; otherwise a full notifyDataSetChanged is
     * issued because the whole row list was replaced.
     */
    private void updateUI() {
        if (mAdapter == null) {
            Timber.d("CALLING FROM updateUI on holeIndex %d", holeIndex);
            initializeAdapter();
            mScorecardRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        showHoleCompleteBanner();
    }

    /**
     * Priority order: incomplete holes before this one show the incomplete banner; otherwise, if
     * everyone has finished this hole, the complete banner shows; otherwise the banner is hidden.
     * On the starting hole earlier holes are never checked. The range is from the starting hole up
     * to whatever scorecard.holeIndexBefore returns for this hole.
     */
    private void showHoleCompleteBanner() {
        int startHole = scorecard.getStartingHoleIndex();
        boolean isFirstHole = startHole == holeIndex;
        boolean priorHoles = false;
        if (!isFirstHole) {
            int endHole = scorecard.holeIndexBefore(holeIndex);
            priorHoles = !hasEntriesWithIncompleteHoles(startHole, endHole).isEmpty();
        }
        if (!isFirstHole && priorHoles) {
            banner.showBannerForCompleteHole(false);
        } else if (isAllPlayerScoresComplete) {
            banner.showBannerForCompleteHole(true);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Bounds are inclusive and must be valid indices into each entry's holes. If startIndex is
     * greater than endIndex the range wraps: with 18 holes, start 15 and end 2 checks indices 15,
     * 16, 17 and then 0, 1, 2. One list element is added per incomplete hole per displayed entry;
     * the banner only tests whether the list is empty.
     */
    public List<ScorecardHole> hasEntriesWithIncompleteHoles(int startIndex, int endIndex) {
        List<ScorecardHole> incompleteHoles = new ArrayList<>();
        for (ScorecardEntry entry : scorecard.getDisplayedEntries()) {
            if (startIndex <= endIndex) {
                for (int i = startIndex; i <= endIndex; i++) {
                    ScorecardHole hole = entry.getHoles().get(i);
                    if (!hole.isComplete()) {
                        incompleteHoles.add(hole);
                    }
                }
            } else { // If startIndex is greater, we will wrap around
                for (int i = startIndex; i < entry.getHoles().size(); i++) {
                    ScorecardHole hole = entry.getHoles().get(i);
                    if (!hole.isComplete()) {
                        incompleteHoles.add(hole);
                    }
                }

                for (int i = 0; i <= endIndex; i++) {
                    ScorecardHole hole = entry.getHoles().get(i);
                    if (!hole.isComplete()) {
                        incompleteHoles.add(hole);
                    }
                }
            }
        }

        return incompleteHoles;
    }

    /**
     * Makes one row per entry in honors order, holding the player, totals, this hole's strokes and
     * throws, par, sync status and the hide-overall-score setting. With no entries the loop never
     * runs, so the flag stays true and the page counts as complete for all players.
     */
    private ArrayList<FenviLinLiveScorecardUI> getScorecardRows() {
        ArrayList<FenviLinLiveScorecardUI> tempScorecardRows = new ArrayList<>();
        boolean allCompleteHoles = true;

        List<ScorecardEntry> entries = scorecard.getEntriesByHonorsOrderForHole(holeIndex);
        int par = scorecard.getCourseLayout().getHoles().get(holeIndex).getPar();

        for (ScorecardEntry entry : entries) {
            String playerName = entry.getPlayer().getName();
            int totalStrokes = entry.getTotalStrokesForCompleteHoles();
            int relativeScore = entry.getTotalRelativeScore(scorecard.getCourseLayout());
            ScorecardHole hole = entry.getHoles().get(holeIndex);
            String holeID = hole.getObjectId();
            int currentHoleStrokes = hole.computedStrokes();
            RealmList<ScorecardHoleThrow> realmThrowsList = hole.getHoleThrows();
            List<HoleThrowLogItem> throws_list = new ArrayList<>();
            for (ScorecardHoleThrow scorecardHoleThrow : realmThrowsList) {
                // Each throw reads useMetric from the shared settings at build time, so a change
                // in units shows after the next settings-triggered refresh.
                HoleThrowLogItem item = new HoleThrowLogItem(getActivity(), scorecardHoleThrow.getLandingZoneEnum(), scorecardHoleThrow.getDistance(), AppSettings.getSharedAppSettings(realm).useMetric);
                throws_list.add(item);
            }

            String profileImageUrl = entry.getPlayer().getProfileImageUrl();
            String playerObjectId = entry.getPlayer().getObjectId();
            if (!hole.isComplete()) {
                allCompleteHoles = false;
            }

            tempScorecardRows.add(new FenviLinLiveScorecardUI(holeIndex,
                            hole.isComplete(),
                            playerName,
                            playerObjectId,
                            holeID,
                            relativeScore,
                            totalStrokes,
                            currentHoleStrokes,
                            par,
                            throws_list,
                            profileImageUrl,
                            hole.getSyncStatus(),
                            appSettings.hideOverallScore)
            );
        }

        // Published only after the loop, so the flag always matches the rows just returned.
        isAllPlayerScoresComplete = allCompleteHoles;
        return tempScorecardRows;
    }

    /**
     * Passed to the throw dialog together with the par below; both come from the course layout at
     * this page's hole index.
     */
    private double getDistanceForCurrentPage() {
        return scorecard.getCourseLayout().getHoles().get(holeIndex).getDistance();
    }

    private int getParForCurrentPage() {
        return scorecard.getCourseLayout().getHoles().get(holeIndex).getPar();
    }

    /**
     * Events whose hole index differs from this page's are ignored, so a click only acts on the
     * page that owns the hole.
     */
    public void onEditThrowEvent(int holeIndex, final String scorecardHoleId, String playerId, boolean isAdd) {
        if (holeIndex != this.holeIndex) {
            return;
        }

        if (isAdd) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            // The tag lookup in the activity's fragment manager is what blocks a second dialog.
            if (fm.findFragmentByTag(ScorecardHoleThrowDialogFragment.TAG_THROW_DIALOG) == null) { //Need to prevent showing multiple dialogs
                Timber.d("Showing throw dialog for holeIndex: %s, scorecardHoleId: %s, playerId: %s", holeIndex, scorecardHoleId, playerId);
                ScorecardHoleThrowDialogFragment alertDialog = ScorecardHoleThrowDialogFragment.newInstance(scorecardHoleId, playerId, getDistanceForCurrentPage(), getParForCurrentPage());
                alertDialog.show(fm, ScorecardHoleThrowDialogFragment.TAG_THROW_DIALOG);
            } else {
                Timber.e("NOT SHOWING THROW DIALOG, ONE IS ALREADY SHOWING");
            }

        } else { //Remove stroke
            Timber.d("Received SUBTRACT throw for holeIndex: %s, scorecardHoleId: %s, playerId: %s", holeIndex, scorecardHoleId, playerId);
            // Runs synchronously on this Realm. The hole is looked up again by object id inside
            // the transaction instead of reusing a row object. It is marked NeedsSync whenever it
            // is found, even if it had no throws to remove.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ScorecardHole hole = realm.where(ScorecardHole.class).equalTo("objectId", scorecardHoleId).findFirst();
                    if (hole != null) {
                        RealmList<ScorecardHoleThrow> holeThrows = hole.getHoleThrows();
                        if (holeThrows != null && !holeThrows.isEmpty()) {
                            // Removes only the most recent throw, so repeated minus taps undo
                            // throws in reverse order.
                            holeThrows.remove(holeThrows.size() - 1);
                        }
                        hole.setSyncStatus(ScorecardHole.ScoreSyncStatus.NeedsSync);
                    }
                }
            });

            // Called after the transaction has committed, so the stroke is already removed locally
            // before the upload is requested.
            syncRemoveStrokesDebouncer.call("syncDebounce");
        }
    }

    /**
     * Updatable hook, which lets other code ask this page to rebuild its rows and banner.
     */
    @Override
    public void update() {
        refreshLatestScores();
    }

}
