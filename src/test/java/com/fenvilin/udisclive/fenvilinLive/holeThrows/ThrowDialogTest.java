/*
 * Drives the throw dialog of the scorecard page through Robolectric against a stored DEMO1 card.
 * Each test opens the dialog from the plus button on Anna Berg's hole-1 row, clicks zone, basket,
 * penalty or putt buttons, and checks several results: the landing zones stored on that hole, the
 * stored distance, which layouts are visible, and whether the dialog closes, reopens or first asks
 * for a yes/no confirmation. Earlier throws are seeded with setThrows before the click, so the
 * dialog starts from that state.
 */
package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageActivity;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageFragment;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.FenviLinYesNoDialogFragment;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;
import io.realm.Realm;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThrowDialogTest {
    FragmentActivity a;
    /**
     * Anna Berg's hole 1, looked up once in setUp; the helpers read its throw list again after
     * each click, and the assertions show it reflects what the dialog wrote.
     */
    ScorecardHole hole;

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
        // The store is emptied first so each test starts from this one freshly stored card; its
        // objectId is what the page activity is opened with.
        String id = storeScorecard("DEMO1").getObjectId();
        try (Realm realm = Realm.getDefaultInstance()) {
            hole = realm.where(ScorecardHole.class).equalTo("objectId", "demo1-anna-1").findFirst();
        }
        a = (FragmentActivity) start(FenviLinLiveScorecardPageActivity.newIntent(RuntimeEnvironment.getApplication(), id));
    }

    /**
     * Seeds the given zones, or keeps the hole as stored when none are given. Then clicks plus on
     * the first row of the page whose hole_index is 0, which the holeId check confirms is Anna's
     * hole 1. The idle lets the dialog commit before it is looked up by tag.
     */
    DialogFragment plus(String... zones) {
        if (zones.length > 0) setThrows(hole, zones);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof FenviLinLiveScorecardPageFragment && f.getArguments().getInt("hole_index") == 0) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerList);
                list.getChildAt(0).findViewById(R.id.plusButton).performClick();
            }
        idle();
        DialogFragment d = dialog();
        assertEquals("demo1-anna-1", d.getArguments().getString("holeId"));
        return d;
    }

    DialogFragment dialog() {
        // Null once the dialog is dismissed, which is how the tests tell that a click closed it.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(ScorecardHoleThrowDialogFragment.TAG_THROW_DIALOG);
    }

    View v(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    /**
     * Idles after each click so dismissals, new dialogs and store writes have all run before the
     * next assertion.
     */
    void click(DialogFragment d, int id) {
        v(d, id).performClick();
        idle();
    }

    ScorecardHoleThrow last() {
        return hole.getHoleThrows().last();
    }

    /**
     * Landing zones of the hole in order, separated by spaces; an empty throw list gives "", the
     * value the tests compare before a confirmation is answered.
     */
    String zones() {
        StringBuilder s = new StringBuilder();
        for (ScorecardHoleThrow t : hole.getHoleThrows()) s.append(t.getLandingZone()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void zoneButtonsAddThatThrowAndMarkHoleForSync() {
        int[] ids = {R.id.circle_inner, R.id.circle_outer, R.id.fairway_center, R.id.off_fairway};
        for (int id : ids) {
            DialogFragment d = plus();
            click(d, id);
            assertNull(dialog());
        }
        // Each button stored one throw in click order, and the hole is left marked NeedsSync.
        assertEquals("Circle1 Circle2 Center OffFairway", zones());
        assertEquals(ScorecardHole.ScoreSyncStatus.NeedsSync, hole.getSyncStatus());
    }

    String text(DialogFragment d, int id) {
        return ((TextView) v(d, id)).getText().toString();
    }

    /**
     * Checks the confirmation's wording before answering yes, so a wrong prompt fails here instead
     * of being accepted.
     */
    void yes(String msg) {
        FenviLinYesNoDialogFragment yn = (FenviLinYesNoDialogFragment) a.getSupportFragmentManager().findFragmentByTag(FenviLinYesNoDialogFragment.TAG);
        assertEquals(msg, ((TextView) yn.getDialog().findViewById(R.id.dialog_message)).getText().toString());
        yn.getDialog().findViewById(R.id.dialog_yes_btn).performClick();
        idle();
    }

    @Test
    public void basketWithNoThrowAsksToConfirmAce() {
        DialogFragment d = plus();
        click(d, R.id.in_the_basket);
        // A basket as the first throw writes nothing until the ace is confirmed.
        assertEquals("", zones());
        yes("Did Anna Berg really throw an ace from the tee?");
        assertEquals("Basket", zones());
        // With no earlier throw the distance is the whole hole: 85 matches the 279 ft of hole 1
        // (279 × 0.3048 ≈ 85.0).
        assertEquals(85, last().getDistance(), 0.01);
        assertNull(dialog());
    }

    @Test
    public void basketAfterCircle1StoresChosenPuttInterval() {
        int[] ids = {R.id.putt_interval_1_btn, R.id.putt_interval_2_btn, R.id.putt_interval_3_btn};
        // The expected distances are the midpoints of the three thirds of Circle 1's 10 m (33 ft):
        // 10/6 ≈ 1.67, 5 and 50/6 ≈ 8.33.
        double[] meters = {10 / 6.0, 5, 50 / 6.0};
        for (int i = 0; i < 3; i++) {
            DialogFragment d = plus("Circle1");
            click(d, R.id.in_the_basket);
            assertEquals(View.VISIBLE, v(d, R.id.made_putt_layout).getVisibility());
            assertEquals(View.GONE, v(d, R.id.throw_selection_btn_layout).getVisibility());
            // Par 3 with the Circle1 throw plus the putt makes 2, a birdie.
            assertEquals("2 Birdie", text(d, R.id.hole_score));
            assertEquals("0 - 11 ft|11 - 22 ft|22 - 33 ft", text(d, ids[0]) + "|" + text(d, ids[1]) + "|" + text(d, ids[2]));
            click(d, ids[i]);
            assertEquals("Circle1 Basket", zones());
            assertEquals(meters[i], last().getDistance(), 0.01);
            assertNull(dialog());
        }
    }

    @Test
    public void basketFromFairwayTakesSliderDistance() {
        DialogFragment d = plus("Center");
        click(d, R.id.in_the_basket);
        assertEquals(View.VISIBLE, v(d, R.id.distance_layout).getVisibility());
        assertEquals(View.VISIBLE, v(d, R.id.throw_in_warning).getVisibility());
        // Pressing add before moving the slider stores nothing and keeps the same dialog open.
        click(d, R.id.add_distance);
        assertEquals("Center", zones());
        assertSame(d, dialog());
        ((DiscreteSeekBar) v(d, R.id.distance_slider)).setProgress(500);
        assertEquals("172ft", text(d, R.id.throw_distance));
        click(d, R.id.add_distance);
        assertEquals("Center Basket", zones());
        // The stored 52.5 matches the 172 ft shown (52.5 × 3.2808 ≈ 172.2).
        assertEquals(52.5, last().getDistance(), 0.01);
        assertNull(dialog());
    }

    @Test
    public void obReopensWithPenaltyElectionThenDropOrRetee() {
        DialogFragment first = plus();
        // OB is stored at once, and the dialog is replaced by a new instance that asks for the
        // penalty election.
        click(first, R.id.ob);
        DialogFragment d = dialog();
        assertNotSame(first, d);
        assertEquals("OB", zones());
        assertEquals(View.VISIBLE, v(d, R.id.penalty_election_layout).getVisibility());
        assertEquals(View.GONE, v(d, R.id.throw_selection_btn_layout).getVisibility());
        click(d, R.id.drop_btn);
        assertEquals(View.GONE, v(d, R.id.penalty_election_layout).getVisibility());
        assertEquals(View.VISIBLE, v(d, R.id.throw_selection_btn_layout).getVisibility());
        assertEquals(View.VISIBLE, v(d, R.id.tee_pad_layout).getVisibility());
        // Re-teeing stores nothing until it is confirmed; after yes, TeePad is added and the
        // dialog closes.
        click(d, R.id.tee_pad);
        assertEquals("OB", zones());
        yes("Will Anna Berg re-tee from the tee pad?");
        assertEquals("OB TeePad", zones());
        assertNull(dialog());
        click(plus(), R.id.in_the_basket);
        assertEquals("OB TeePad Basket", zones());
        // A basket thrown from the tee pad again counts the full hole length.
        assertEquals(85, last().getDistance(), 0.01);
    }

    @Test
    public void fastScoringOpensNextDialogAfterZoneNotAfterCancelOrPutt() {
        try (Realm r = Realm.getDefaultInstance()) {
            // Fast scoring is switched on in the shared settings before any dialog opens.
            r.executeTransaction(x -> AppSettings.getSharedAppSettings(x).fastScoring = true);
        }
        // Cancel neither stores a throw nor opens a follow-up dialog.
        click(plus(), R.id.cancel);
        assertNull(dialog());
        assertEquals("", zones());
        DialogFragment d = plus();
        click(d, R.id.circle_inner);
        DialogFragment next = dialog();
        assertNotSame(d, next);
        assertTrue(next.getDialog().isShowing());
        // After a zone is chosen, the next dialog opens by itself, starting from that zone.
        assertEquals("From: Circle 1 (0-33 ft)", text(next, R.id.throw_from));
        click(next, R.id.in_the_basket);
        // In fast scoring the putt step hides the hole score, unlike
        // basketAfterCircle1StoresChosenPuttInterval.
        assertEquals(View.GONE, v(next, R.id.hole_score).getVisibility());
        click(next, R.id.putt_interval_2_btn);
        assertEquals("Circle1 Basket", zones());
        // A putt ends the hole, so no further dialog follows.
        assertNull(dialog());
    }
}
