/*
 * Checks scorecard rules on the DEMO1 card fetched from the local server: honors order, hole
 * completion, totals, relative scores, which holes need syncing, score names and distance units.
 * setUp gives holes their throws through AppHost.setThrows, one list of landing zones per hole,
 * and strokes and completion come from those throws. Hiding an entry changes both completion and
 * ordering, so the test that hides one does it last.
 */
package com.fenvilin.udisclive.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvilin.udisclive.fenvilinLive.holeThrows.DistanceConversion;
import com.fenvilin.udisclive.sync.service.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private Realm realm;
    private Scorecard card;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.clearStore();
        realm = Realm.getDefaultInstance();
        card = AppHost.storeScorecard("DEMO1");
        // entries: anna, ben, chen, dora; holes 1 and 2 are par 3
        play(0, 0, "Center", "Circle1", "Circle1", "Basket");
        // Strokes per index: index 0 gives Anna 4, Ben 3, Chen 3 and Dora none. Index 1 gives Anna
        // 3, Ben 4, Chen 3 and Dora 1. Index 2 gives Anna two throws and no Basket.
        play(1, 0, "Center", "Circle1", "Basket");
        play(2, 0, "Center", "Circle2", "Basket");
        play(0, 1, "Circle1", "Circle1", "Basket");
        play(1, 1, "Center", "Center", "Circle1", "Basket");
        play(2, 1, "Center", "Circle1", "Basket");
        play(3, 1, "Basket");
        play(0, 2, "Center", "Circle2");
    }

    private ScorecardHole hole(int entry, int holeIndex) {
        return card.getEntries().get(entry).getHoles().get(holeIndex);
    }

    private void play(int entry, int holeIndex, String... zones) {
        AppHost.setThrows(hole(entry, holeIndex), zones);
    }

    private static List<String> names(List<ScorecardEntry> entries) {
        List<String> names = new ArrayList<>();
        for (ScorecardEntry entry : entries) names.add(entry.getPlayer().getName().split(" ")[0]);
        return names;
    }

    @Test
    public void honorsOrderFollowsStrokesOnThePreviousHolesWalkingBackOnTies() {
        // No earlier hole was played before index 0, so the order stays the entry order.
        assertEquals(List.of("Anna", "Ben", "Chen", "Dora"), names(card.getEntriesByHonorsOrderForHole(0)));
        // hole 1: Ben and Chen tie on 3 and fall back to the entry order of the starting hole; Dora did not finish
        assertEquals(List.of("Ben", "Chen", "Anna", "Dora"), names(card.getEntriesByHonorsOrderForHole(1)));
        // hole 2: Chen and Anna tie on hole 2 and Chen had fewer strokes on hole 1
        assertEquals(List.of("Dora", "Chen", "Anna", "Ben"), names(card.getEntriesByHonorsOrderForHole(2)));
        // The hole before index 0 is 17, so walking back wraps to the end of the card instead of
        // going negative.
        assertEquals(17, card.holeIndexBefore(0));
        assertEquals(4, card.holeIndexBefore(5));
    }

    @Test
    public void completeHolesCountOnlyForDisplayedPlayersAndOrderTheRelativeScores() {
        // At index 1 every entry ends on Basket; at index 0 Dora has no throws.
        assertTrue(card.isHoleCompleteForAllPlayers(1));
        assertFalse(card.isHoleCompleteForAllPlayers(0));
        ScorecardEntry anna = card.getEntries().get(0);
        // The total of 9 counts Anna's two throws on the unfinished index 2. The complete holes
        // give 4 + 3 = 7 strokes over 2 holes, and 7 against par 6 is +1.
        assertEquals(9, anna.getTotalScore());
        assertEquals(7, anna.getTotalStrokesForCompleteHoles());
        assertEquals(2, anna.getTotalNumberOfCompletedHoles());
        assertEquals(1, anna.getTotalRelativeScore(card.getCourseLayout()));
        // Dora completed only index 1, in one throw on par 3: 1 - 3 = -2.
        assertEquals(-2, card.getEntries().get(3).getTotalRelativeScore(card.getCourseLayout()));
        // Relative scores are Dora -2, Chen 0 (3 + 3), Anna +1 and Ben +1 (3 + 4); the tie comes
        // out with Anna first.
        assertEquals(List.of("Dora", "Chen", "Anna", "Ben"), names(card.getEntriesByRelativeScoreOrder()));

        // Changing the managed entry needs a write transaction. Once Dora is hidden, index 0
        // counts as complete and she leaves the ordered list.
        realm.executeTransaction(r -> card.getEntries().get(3).setIsHidden(true));
        assertTrue(card.isHoleCompleteForAllPlayers(0));
        assertEquals(List.of("Chen", "Anna", "Ben"), names(card.getEntriesByRelativeScoreOrder()));
    }

    @Test
    public void holeStrokesCompletionSyncStatusAndScoreNames() {
        // Dora has no throws on index 0, giving zero strokes and an incomplete hole. Anna's index
        // 2 has throws but no Basket, so it is not complete either.
        assertEquals(0, hole(3, 0).computedStrokes());
        assertFalse(hole(3, 0).isComplete());
        assertFalse(hole(0, 2).isComplete());
        // Two throws with one landing OB count as 3 strokes, and without a Basket throw the hole
        // stays incomplete.
        play(3, 0, "Center", "OB");
        assertEquals(3, hole(3, 0).computedStrokes());
        assertFalse(hole(3, 0).isComplete());

        ScorecardHole.ScoreSyncStatus[] statuses = ScorecardHole.ScoreSyncStatus.values();
        // Each enum status goes to its own hole of Dora's, from index 10 upward; only two of those
        // holes come back as needing sync.
        realm.executeTransaction(r -> {
            for (int i = 0; i < statuses.length; i++) hole(3, 10 + i).setSyncStatus(statuses[i]);
        });
        List<String> needSync = new ArrayList<>();
        for (ScorecardHole h : ScorecardHole.getHolesNeedSyncing(realm)) needSync.add(h.getObjectId());
        assertEquals(List.of("demo1-dora-12", "demo1-dora-14"), needSync);

        // Names follow score minus par, except that a score of 1 is Ace: 1 on par 3 gives Ace,
        // while 2 on par 4, also -2, gives Eagle. Anything +3 or worse is Triple+.
        String[] expected = {"Ace", "Albatross", "Eagle", "Birdie", "Par", "Bogey", "Double", "Triple+"};
        int[][] scoreAndPar = {{1, 3}, {2, 5}, {2, 4}, {2, 3}, {3, 3}, {4, 3}, {5, 3}, {6, 3}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ScorecardHole.getRelativeScoreName(scoreAndPar[i][0], scoreAndPar[i][1]));
        }
    }

    @Test
    public void distancesShowInFeetOrMetres() {
        // The input is in metres: 100 shows as 328ft (100 / 0.3048 ≈ 328.08, no decimals) until
        // the shared settings turn metric on.
        assertEquals("328ft", DistanceConversion.displayFeetOrMetersNoDemicalWithUnit(100));
        realm.executeTransaction(r -> AppSettings.getSharedAppSettings(r).useMetric = true);
        assertEquals("100m", DistanceConversion.displayFeetOrMetersNoDemicalWithUnit(100));
    }
}
