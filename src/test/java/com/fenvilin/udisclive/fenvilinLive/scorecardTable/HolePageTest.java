/*
 * Checks the per-hole pages of the DEMO1 scorecard pager. Each row shows a player's strokes,
 * over/under with total, throw log and a sync colour, and rows are ordered by the scores so far.
 * The minus button removes a throw and queues a sync, and a banner tells whether the hole is
 * complete or earlier holes lack scores. The activity is built through an ActivityController so a
 * test can recreate or destroy it.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import static android.view.View.MeasureSpec.*;
import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.*;
import io.realm.Realm;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HolePageTest {
    Scorecard card;
    FenviLinLiveScorecardPageActivity a;
    /**
     * Kept so a test can recreate or tear down the activity; a is read from it again after
     * recreate.
     */
    ActivityController<FenviLinLiveScorecardPageActivity> c;

    @Before public void setUp() throws Exception { boot(); clearStore(); card = storeScorecard("DEMO1"); }

    void open() {
        c = Robolectric.buildActivity(FenviLinLiveScorecardPageActivity.class, FenviLinLiveScorecardPageActivity.newIntent(RuntimeEnvironment.getApplication(), card.getObjectId())).setup();
        idle();
        a = c.get();
    }

    /**
     * player indexes the card's entries and h that entry's holes, both from 0.
     */
    ScorecardHole hole(int player, int h) { return card.getEntries().get(player).getHoles().get(h); }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives its fragments, android:switcher:<pager
     * id>:<position>.
     */
    View page(int p) { return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.scoreSwipePager + ":" + p).getView(); }

    /**
     * Measures and lays out the list at 1000 × 5000 before reading, so the rows exist as children.
     */
    View row(int p, int i) {
        RecyclerView rv = page(p).findViewById(R.id.recyclerList);
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.getChildAt(i);
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    String rowText(int p, int i) { View r = row(p, i); return text(r, R.id.player_name) + " " + text(r, R.id.score) + " " + text(r, R.id.overUnderTotal); }

    int syncColor(int p, int i) { return ((ColorDrawable) row(p, i).findViewById(R.id.sync_indicator).getBackground()).getColor(); }

    int color(int res) { return ContextCompat.getColor(a, res); }

    /**
     * A hidden banner reads as "".
     */
    String banner(int p) { TextView b = page(p).findViewById(R.id.banner); return b.getVisibility() == View.VISIBLE ? b.getText().toString() : ""; }

    @Test public void rowsInHonorsOrderShowStrokesTotalsThrowLogAndSync() {
        setThrows(hole(0, 0), "Center", "Circle2", "Circle1", "Basket");
        setThrows(hole(1, 0), "Circle1", "Basket");
        setThrows(hole(2, 0), "Center", "Circle1", "Basket");
        setThrows(hole(3, 0), "Center", "Circle2", "Basket");
        try (Realm r = Realm.getDefaultInstance()) { r.executeTransaction(t -> hole(0, 0).setSyncStatus(ScorecardHole.ScoreSyncStatus.Completed)); }
        open();
        // Hole 1 keeps card order. Anna's four throws on par 3 give +1, and her last throw, Basket
        // after Circle1, is logged as Tap in.
        assertEquals("Anna Berg 4 +1 (4)", rowText(0, 0));
        assertEquals("Ben Ortiz 2 -1 (2)", rowText(0, 1));
        assertEquals("Dora Lind 3 E (3)", rowText(0, 3));
        assertTrue(text(row(0, 0), R.id.throwLog).endsWith("Tap in"));
        // A Completed hole shows the secondary colour; a hole never synced shows transparent.
        assertEquals(color(R.color.secondary), syncColor(0, 0));
        assertEquals(color(android.R.color.transparent), syncColor(0, 1));
        String order = "";
        for (int i = 0; i < 4; i++) order += rowText(1, i) + ",";
        // Hole 2 lists players by score so far, lowest first; Chen and Dora tie at 3 and keep
        // their card order.
        assertEquals("Ben Ortiz 0 -1 (2),Chen Wei 0 E (3),Dora Lind 0 E (3),Anna Berg 0 +1 (4),", order);
        c.recreate(); // e.g. rotation: each page keeps its hole
        idle();
        a = c.get();
        assertEquals("Ben Ortiz 0 -1 (2)", rowText(1, 0));
    }

    @Test public void minusRemovesLastThrowAndMarksHoleNeedsSync() throws Exception {
        setThrows(hole(0, 0), "Center", "Basket");
        open();
        // Minus on Anna's row drops the Basket throw.
        row(0, 0).findViewById(R.id.minusButton).performClick();
        idle();
        assertEquals(1, hole(0, 0).getHoleThrows().size());
        assertEquals(ScorecardHole.ScoreSyncStatus.NeedsSync, hole(0, 0).getSyncStatus());
        // With only the Center throw left, the row shows 1 stroke and E (0).
        assertEquals("Anna Berg 1 E (0)", rowText(0, 0));
        assertTrue(text(row(0, 0), R.id.throwLog).endsWith("Fairway"));
        // NeedsSync shows holo_purple.
        assertEquals(color(android.R.color.holo_purple), syncColor(0, 0));
        c.pause().stop().destroy(); // leaving within the second still uploads the removal
        // Waits until the sync is scheduled with JobScheduler; runQueuedSync then returns 1 for
        // it.
        idleUntil(() -> !a.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().isEmpty());
        assertEquals(1, runQueuedSync());
    }

    @Test public void bannerTellsMissingEarlierScoresAndAllEntered() {
        // All four players finish hole 1 in two throws.
        for (int p = 0; p < 4; p++) setThrows(hole(p, 0), "Center", "Basket");
        open();
        assertEquals("All Scores Entered", banner(0));
        assertEquals("", banner(1));
        // Hole 3's page warns because hole 2 has no scores, while hole 2 itself shows no banner.
        assertEquals("Earlier holes are missing scores", banner(2));
        for (int p = 0; p < 4; p++) setThrows(hole(p, 1), "Basket");
        // The pages update from the store without reopening the activity.
        idle();
        assertEquals("All Scores Entered", banner(1));
        assertEquals("", banner(2));
    }
}
