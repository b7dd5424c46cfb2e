package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.baseClass.RealmFragment;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.LayoutHole;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import timber.log.Timber;

import static com.fenvilin.udisclive.fenvilinLive.scorecardReview.FenviLinLiveScorecardReviewRecyclerAdapter.MAX_NUMBER_HOLES_PER_ROW;

public class FenviLinLiveScorecardReviewFragment extends RealmFragment
        implements Updatable, FenviLinLiveScorecardReviewRecyclerAdapter.VerifiedListener {

    private static final String SCORECARD_OBJECT_ID = "scorecard_object_id";
    private static final String TITLE = "title";
    private static final String START_HOLE_INDEX = "start_hole_index";
    private static final String END_HOLE_INDEX = "end_hole_index";

    private RecyclerView mReviewRecyclerView;
    private TextView verifiedTextView;
    private FenviLinLiveScorecardReviewRecyclerAdapter mAdapter;

    private Scorecard scorecard;
    private int startHoleIndex;
    private int endHoleIndex;

    public static FenviLinLiveScorecardReviewFragment newInstance(final String scorecardObjectId, final String title,
                                                                  final int startHoleIndex, final int endHoleIndex) {
        FenviLinLiveScorecardReviewFragment frag = new FenviLinLiveScorecardReviewFragment();

        Bundle args = new Bundle();
        args.putString(SCORECARD_OBJECT_ID, scorecardObjectId);
        args.putString(TITLE, title);
        args.putInt(START_HOLE_INDEX, startHoleIndex);
        args.putInt(END_HOLE_INDEX, endHoleIndex);
        frag.setArguments(args);
        frag.setRetainInstance(true);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Bundle args = getArguments();
        startHoleIndex = args.getInt(START_HOLE_INDEX);
        endHoleIndex = args.getInt(END_HOLE_INDEX);
        scorecard = realm.where(Scorecard.class).equalTo("objectId", args.getString(SCORECARD_OBJECT_ID)).findFirst();

        View rootView = inflater.inflate(R.layout.fragment_fenvilin_live_scorecard_review, container, false);
        mReviewRecyclerView = rootView.findViewById(R.id.recyclerList);
        verifiedTextView = rootView.findViewById(R.id.verified_text);
        setHasOptionsMenu(true);

        mReviewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new FenviLinLiveScorecardReviewRecyclerAdapter(getScorecardReviewRows(), getNumberOfHolesToShow(), this);
        mReviewRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    private int getNumberOfHolesToShow() {
        return endHoleIndex - startHoleIndex + 1;
    }

    // One header row per player, then rows of up to MAX_NUMBER_HOLES_PER_ROW holes
    private List<FenviLinLiveScorecardReviewUI> getScorecardReviewRows() {
        List<FenviLinLiveScorecardReviewUI> rows = new ArrayList<>();
        boolean hideOverall = AppSettings.getSharedAppSettings(realm).hideOverallScore;
        boolean isFinalReview = getNumberOfHolesToShow() == scorecard.getNumberOfHoles();
        List<LayoutHole> layoutHoles = scorecard.getCourseLayout().getHoles();

        for (ScorecardEntry entry : scorecard.getEntriesByRelativeScoreOrder()) {
            String playerName = entry.getPlayer().getName();
            String profileImageUrl = entry.getPlayer().getProfileImageUrl();
            int relativeScore = entry.getTotalRelativeScore(scorecard.getCourseLayout());
            int totalStrokes = entry.getTotalStrokesForCompleteHoles();

            rows.add(new FenviLinLiveScorecardReviewUI(playerName, relativeScore, totalStrokes, null, null,
                    profileImageUrl, hideOverall, isFinalReview));

            for (int rowStart = startHoleIndex; rowStart <= endHoleIndex; rowStart += MAX_NUMBER_HOLES_PER_ROW) {
                List<Integer> par = new ArrayList<>();
                LinkedHashMap<Integer, HoleNameAndScore> holeScoreMap = new LinkedHashMap<>();
                for (int i = rowStart; i <= Math.min(rowStart + MAX_NUMBER_HOLES_PER_ROW - 1, endHoleIndex); i++) {
                    LayoutHole layoutHole = layoutHoles.get(i);
                    par.add(layoutHole.getPar());
                    holeScoreMap.put(i, new HoleNameAndScore(layoutHole.getName(), entry.getHoles().get(i).computedStrokes()));
                }
                rows.add(new FenviLinLiveScorecardReviewUI(playerName, relativeScore, totalStrokes, par, holeScoreMap,
                        profileImageUrl, hideOverall, isFinalReview));
            }
        }
        return rows;
    }

    @Override
    public void hasVerifiedAllScores(boolean isVerified) {
        verifiedTextView.setVisibility(isVerified ? View.VISIBLE : View.GONE);
    }

    // Rebuilt rows start unverified: scores may have changed since
    @Override
    public void update() {
        if (mAdapter == null) {
            return;
        }
        Timber.d("Updating review of holes %d to %d", startHoleIndex, endHoleIndex);
        mAdapter.setScorecardReviewRows(getScorecardReviewRows(), getNumberOfHolesToShow());
        mAdapter.notifyDataSetChanged();
        hasVerifiedAllScores(false);
    }
}
