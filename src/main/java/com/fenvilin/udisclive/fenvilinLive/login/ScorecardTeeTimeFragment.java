/*
 * Shows a tee-time summary for one scorecard, loaded from Realm by the object id in the fragment
 * arguments: tournament image and name, round, course and layout, group number, tee time, starting
 * hole and a row of player photos. onCreateView loads the scorecard, hands it to the host activity
 * and fills the views. onResume, which runs later, subscribes to changes in the scorecard's
 * entries so each player view follows its hidden flag; onPause and onDestroy remove those
 * subscriptions. The enter-scores button opens the scorecard page for the same id, and an
 * etiquette dialog is shown once the view exists.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.baseClass.RealmFragment;
import com.fenvilin.udisclive.baseClass.FenviLinAppCompatActivity;
import com.fenvilin.udisclive.model.LayoutHole;
import com.fenvilin.udisclive.model.Player;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageActivity;
import com.fenvilin.udisclive.fenvilinLive.training.ScorekeeperEtiquetteDialogFragment;
import com.fenvilin.udisclive.view.AsyncImageView;
import com.fenvilin.udisclive.view.PlayerPhotoNameLayout;

import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ScorecardTeeTimeFragment extends RealmFragment {

    /**
     * Stores the id in the arguments for onCreateView to read; setRetainInstance keeps this
     * instance across configuration changes, so only the views are rebuilt.
     */
    public static ScorecardTeeTimeFragment newInstance(String scorecardId) {
        ScorecardTeeTimeFragment fragment = new ScorecardTeeTimeFragment();
        final Bundle args = new Bundle();
        args.putString(SCORECARD_OBJECT_ID, scorecardId);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Argument key for the scorecard object id.
     */
    private static final String SCORECARD_OBJECT_ID = "scorecard_object_id";

    @BindView(R.id.tournamentName)
    TextView tournamentNameTextView;
    @BindView(R.id.round)
    TextView roundTextView;
    @BindView(R.id.courseName)
    TextView courseNameTextView;
    @BindView(R.id.layout)
    TextView layoutTextView;
    @BindView(R.id.scorecardNumber)
    TextView scorecardNumberTextView;
    @BindView(R.id.teeTimeDate)
    TextView teeTimeDateTextView;
    @BindView(R.id.startingHole)
    TextView startingHoleTextView;
    @BindView(R.id.tournament_image)
    AsyncImageView tournamentImageView;
    @BindView(R.id.image_progress)
    ProgressBar imageProgress;
    @BindView(R.id.playerRowLayout)
    LinearLayout playerRowLayout;

    /**
     * Loaded in onCreateView and null when no scorecard has the id; each use below first checks it
     * for null.
     */
    private Scorecard scorecard;

    @Override
    public void onResume() {
        super.onResume();
        ((FenviLinAppCompatActivity) getActivity()).showBackButton();

        // Hide the custom action bar view and show the overview title
        ((FenviLinLiveLoginFragmentActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
        ((FenviLinLiveLoginFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_scorecard_overview);

        // Without a scorecard there are no entries to watch.
        if (scorecard == null) {
            return;
        }
        // Register listeners to update on hide player setting
        scorecard.getEntries().addChangeListener(results -> {
            int childCount = playerRowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PlayerPhotoNameLayout ppnl = (PlayerPhotoNameLayout) playerRowLayout.getChildAt(i);
                ScorecardEntry updatedEntry = realm.where(ScorecardEntry.class).equalTo("objectId", ppnl.entryId).findFirst();
                ppnl.hidePlayer(updatedEntry.isHidden());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scorecard != null && scorecard.getEntries() != null) {
            // Removes every listener on the entries, not only the one from onResume, so listeners
            // do not pile up across pause and resume cycles.
            scorecard.getEntries().removeAllChangeListeners();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scorecard != null && scorecard.getEntries() != null) {
            // Repeats the removal on the destroy path.
            scorecard.getEntries().removeAllChangeListeners();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String scorecardId = bundle.getString(SCORECARD_OBJECT_ID);
        // findFirst returns null when no scorecard has this id; the host activity receives the
        // same reference, null included.
        scorecard = realm.where(Scorecard.class).equalTo("objectId", scorecardId).findFirst();
        ((FenviLinLiveLoginFragmentActivity) getActivity()).setScorecard(scorecard);

        View view = inflater.inflate(R.layout.fragment_scorecard_tee_time, container, false);

        // Binding has to come before setupView, which writes to the bound fields.
        ButterKnife.bind(this, view);

        Button enterScoresBtn = view.findViewById(R.id.enterScoresBtn);

        setHasOptionsMenu(true);
        enterScoresBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checked at click time; with no scorecard a snackbar is shown instead of opening
                // the page.
                if (scorecard != null) {
                    Intent intent = FenviLinLiveScorecardPageActivity.newIntent(getActivity(), scorecard.getObjectId());
                    startActivity(intent);
                }
                else {
                    Snackbar.make(view, "No scorecard available", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        setupView(view);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Uses the activity's fragment manager, so the tag lookup below sees a dialog that was
        // shown before the view was recreated.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(ScorekeeperEtiquetteDialogFragment.TAG_ETIQUETTE_DIALOG) == null) { // a recreated view finds the dialog still shown
            ScorekeeperEtiquetteDialogFragment etiquetteDialogFragment = ScorekeeperEtiquetteDialogFragment.newInstance();
            etiquetteDialogFragment.show(fragmentManager, ScorekeeperEtiquetteDialogFragment.TAG_ETIQUETTE_DIALOG);
        }
    }

    private void setupView(View baseView) {
        if (scorecard != null) {
            // Only a non-blank URL is loaded; otherwise the image view keeps whatever its layout
            // defines.
            String url = scorecard.getTournamentRound().getTournament().getImageUrl();
            if (!StringUtils.isBlank(url)) {
                tournamentImageView.loadFullSizeImage(url);
            }

            tournamentNameTextView.setText(scorecard.getTournamentRound().getTournament().getName());

            // Follows the device's 12 or 24 hour setting.
            java.text.DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(getActivity());
            if (scorecard.getTeeTime() != null) {
                // Adds the device zone's offset at that instant and formats in UTC, which gives
                // the device-local wall-clock time; for example, at UTC+2, 10:00 UTC becomes 12:00
                // and prints as 12:00.
                int offset = TimeZone.getDefault().getOffset(scorecard.getTeeTime().getTime());
                long timeMillis = scorecard.getTeeTime().getTime() + offset;
                timeFormatter.setTimeZone(TimeZone.getTimeZone("UTC")); // the offset is already added
                teeTimeDateTextView.setText(timeFormatter.format(new Date(timeMillis)));
            } else {
                teeTimeDateTextView.setText(R.string.no_tee_time);
            }

            // getStartingHoleIndex is a zero-based index into the layout's holes list and must lie
            // within it.
            LayoutHole startingHole = scorecard.getCourseLayout().getHoles().get(scorecard.getStartingHoleIndex());
            String startingHoleString = startingHole.getName();
            startingHoleTextView.setText(startingHoleString);

            courseNameTextView.setText(scorecard.getCourseLayout().getCourse().getName());
            // For example, 18 holes on a layout named Long prints "18 holes: Long".
            layoutTextView.setText(String.format("%d holes: %s", scorecard.getNumberOfHoles(), scorecard.getCourseLayout().getName()));
            roundTextView.setText(getString(R.string.round_s, scorecard.getTournamentRound().getName()));
            scorecardNumberTextView.setText(getString(R.string.scorecard_d, scorecard.getGroup()));
            // Player views are added last and only when a scorecard exists.
            createPlayerViews(playerRowLayout, scorecard);

        }
        else {
            Timber.d("ERROR NO SCORECARD");
        }
    }

    private void createPlayerViews(LinearLayout linearLayout, Scorecard scorecard) {
        // Weight sum equals the player count and each view gets weight 1, so the players share the
        // row equally.
        float numPlayers = scorecard.getEntries().size();
        linearLayout.setWeightSum(numPlayers);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screen width in dp is pixels divided by density.
        float screenWidthDP = displayMetrics.widthPixels/displayMetrics.density;
        float spaceLeftOver = screenWidthDP - 75; //75ish width for starting hole
        // A 360 dp screen leaves 285 dp: with 4 players 285/4 = 71.25 rounds to 71 dp, while 3
        // players would get 95, which the 75 cap lowers. With no entries the float division gives
        // infinity, which rounds to the largest int and is capped to 75.
        int imageWidthDP = Math.min(75, Math.round(spaceLeftOver / numPlayers)); //use imageWidth that will fit on screen or 75 max
        // Converts the dp width back to pixels for the current display, e.g. 71 dp at density 2 is
        // 142 px.
        int imageWidthPX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageWidthDP, getResources().getDisplayMetrics()));
        Timber.d("IMAGE WIDTH DP: %d", imageWidthDP);
        Timber.d("IMAGE WIDTH PX: %d", imageWidthPX);
        for (ScorecardEntry entry : scorecard.getEntries()) {
            Player player = entry.getPlayer();
            PlayerPhotoNameLayout playerLayout = new PlayerPhotoNameLayout(getActivity());
            // Passes the entry id and hidden flag so the change listener in onResume can find the
            // entry again and update this view.
            playerLayout.update(player.getName(), player.getProfileImageUrl(), imageWidthPX, entry.getObjectId(), entry.isHidden());
            // Zero width with weight 1 lets the weight alone set each view's width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            playerLayout.setLayoutParams(lp);
            linearLayout.addView(playerLayout);
        }
    }
}
