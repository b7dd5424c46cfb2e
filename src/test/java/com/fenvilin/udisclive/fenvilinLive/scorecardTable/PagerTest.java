/*
 * Checks the DEMO1 scorecard pager: the page titles and their order, which page opens first, and
 * the header of hole and review pages in feet or metres. It also covers the dialogs tied to pages:
 * training at start, the confirmation on the final review, and the exit question on back. Throws
 * and settings are written straight to the store before or while the activity runs.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.FenviLinYesNoDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.training.*;
import com.fenvilin.udisclive.model.*;
import io.realm.Realm;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {
    Scorecard card;
    FenviLinLiveScorecardPageActivity a;

    @Before public void setUp() throws Exception { boot(); clearStore(); card = storeScorecard("DEMO1"); }

    void open() { a = (FenviLinLiveScorecardPageActivity) start(FenviLinLiveScorecardPageActivity.newIntent(RuntimeEnvironment.getApplication(), card.getObjectId())); }

    ViewPager pager() { return a.findViewById(R.id.scoreSwipePager); }

    /**
     * Page titles, each followed by a comma, including the last.
     */
    String titles() {
        String s = "";
        for (int i = 0; i < pager().getAdapter().getCount(); i++) s += pager().getAdapter().getPageTitle(i) + ",";
        return s;
    }

    String header() {
        String s = "";
        for (int id : new int[]{R.id.hole_label, R.id.holeNumber, R.id.par_label, R.id.parValue, R.id.dist_label, R.id.holeDistance})
            s += ((TextView) a.findViewById(id)).getText() + " ";
        return s.trim();
    }

    /**
     * Returns the first attached fragment of the given type, or null when there is none.
     */
    DialogFragment dialog(Class<?> type) {
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (DialogFragment) f;
        return null;
    }

    /**
     * After switching, the listener's idle callback is called directly, so any work done when
     * scrolling settles runs before the checks.
     */
    void go(int page) {
        pager().setCurrentItem(page);
        idle();
        a.scoreCardPageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        idle();
    }

    void tx(Realm.Transaction t) { try (Realm r = Realm.getDefaultInstance()) { r.executeTransaction(t); } }

    @Test public void eighteenHoleCardHasHolePagesReviewsAndTrainingAtStart() {
        open();
        // Eighteen hole pages, Review 1 - 9 after hole 9 and Final Review last: 20 pages.
        assertEquals("1,2,3,4,5,6,7,8,9,Review 1 - 9,10,11,12,13,14,15,16,17,18,Final Review,", titles());
        assertEquals(0, pager().getCurrentItem());
        assertEquals("Hole 1 Par 3 Dist 279ft", header());
        assertTrue(dialog(ScorecardTrainingDialogFragment.class).getDialog().isShowing());
    }

    @Test public void opensOnFirstHoleNotCompletedByAllAndHeaderFollowsMetric() {
        for (ScorecardEntry e : card.getEntries()) for (int h = 0; h < 2; h++) setThrows(e.getHoles().get(h), "Center", "Basket");
        open();
        // Holes 1 and 2 are complete for every player, so page 2, hole 3, opens.
        assertEquals(2, pager().getCurrentItem());
        assertEquals("Hole 3 Par 4 Dist 689ft", header());
        tx(r -> AppSettings.getSharedAppSettings(r).useMetric = true);
        idle();
        // Switching to metric rewrites the header: 689 ft × 0.3048 ≈ 210 m.
        assertEquals("Hole 3 Par 4 Dist 210m", header());
    }

    @Test public void cardStartingOnHoleTenWrapsRound() {
        tx(r -> card.setStartingHoleIndex(9));
        open();
        // Starting at index 9 puts holes 10 to 18 first and 1 to 9 after them, followed by both
        // reviews.
        assertEquals("10,11,12,13,14,15,16,17,18,1,2,3,4,5,6,7,8,9,Review 1 - 9,Final Review,", titles());
        assertEquals("Hole 10 Par 3 Dist 325ft", header());
        // In this order, page 18 is Review 1 - 9.
        go(18);
        assertEquals("Scorecard Review 1 - 9", header());
    }

    @Test public void confirmationShowsOnceOnLastPage() {
        for (ScorecardEntry e : card.getEntries()) for (ScorecardHole h : e.getHoles()) setThrows(h, "Basket");
        open();
        // With every hole complete, the pager opens on the final review at index 19.
        assertEquals(19, pager().getCurrentItem());
        assertEquals("Final Review 1 - 18", header());
        go(19);
        DialogFragment d = dialog(ScorecardConfirmationDialogFragment.class);
        assertTrue(d.getDialog().isShowing());
        d.getDialog().findViewById(R.id.dismiss).performClick();
        go(9);
        assertEquals("Scorecard Review 1 - 9", header());
        go(19);
        // Returning to the final review does not show the confirmation a second time.
        assertNull(dialog(ScorecardConfirmationDialogFragment.class));
    }

    @Test public void backAsksWhetherToExitAndYesLeaves() {
        open();
        // Back followed by No keeps the activity; back followed by Yes finishes it.
        for (int button : new int[]{R.id.dialog_no_btn, R.id.dialog_yes_btn}) {
            a.onBackPressed();
            idle();
            assertFalse(a.isFinishing());
            dialog(FenviLinYesNoDialogFragment.class).getDialog().findViewById(button).performClick();
            idle();
        }
        assertTrue(a.isFinishing());
    }
}
