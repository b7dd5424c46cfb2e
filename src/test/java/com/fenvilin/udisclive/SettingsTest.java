package com.fenvilin.udisclive;

import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.fenvilinLive.login.ScorecardTeeTimeFragment;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageActivity;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageFragment;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.RegisterScorekeeperDialogFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static Dialog sheet;

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
    }

    /** Opens the settings sheet from the menu; returns its list, laid out so its rows exist. */
    private static RecyclerView openSheet(Activity a) {
        shadowOf(a).clickMenuItem(R.id.scorecard_settings);
        idle();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return lay(sheet.findViewById(R.id.recyclerView));
    }

    private static RecyclerView lay(RecyclerView rv) {
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pageSheetSwitchesUnitsHidesPlayerAndKeepsScorekeeperLocked() throws Exception {
        // hole 1 complete for all: the card resumes on hole 2 (102 m)
        for (ScorecardEntry e : storeScorecard("DEMO1").getEntries()) setThrows(e.getHoles().get(0), "Basket");
        FragmentActivity a = (FragmentActivity) start(FenviLinLiveScorecardPageActivity.newIntent(RuntimeEnvironment.getApplication(), "sc-demo1"));
        assertEquals("2 335ft", text(a, R.id.holeNumber) + " " + text(a, R.id.holeDistance));

        RecyclerView rv = openSheet(a);
        assertEquals(15, rv.getAdapter().getItemCount());
        String rows = texts(rv);
        for (String s : new String[]{"Tap to register as scorekeeper", "Hide overall score", "Fast scoring", "Use metric units",
                "Show players", "Anna Berg", "Ben Ortiz", "Chen Wei", "Dora Lind", "Help"}) {
            assertTrue(s + " in " + rows, rows.contains(s));
        }

        View scorekeeper = row(rv, 1);
        assertFalse(scorekeeper.isEnabled());
        scorekeeper.performClick();
        idle();
        assertNull(find(a, RegisterScorekeeperDialogFragment.class));

        row(rv, 5).performClick();
        idle();
        assertEquals("2 102m", text(a, R.id.holeNumber) + " " + text(a, R.id.holeDistance));

        row(rv, 9).performClick();
        idle();
        int pages = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FenviLinLiveScorecardPageFragment)) continue;
            RecyclerView list = f.getView().findViewById(R.id.recyclerList);
            assertEquals(3, list.getAdapter().getItemCount());
            String players = texts(lay(list));
            assertTrue(players, players.contains("Anna Berg") && !players.contains("Ben Ortiz"));
            pages++;
        }
        assertTrue(pages > 0);

        row(rv, 5).performClick();
        idle();
        assertEquals("335ft", text(a, R.id.holeDistance));

        // a player row recycled for another player acts for that player only: Anna stays shown
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(8), 9);
        idle();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(realm.where(ScorecardEntry.class).equalTo("objectId", "demo1-anna").findFirst().isHidden());
        }
    }

    @Test
    public void teeTimeSheetScorekeeperRowOpensRegistration() throws Exception {
        FragmentActivity a = openAppLink("https://live.fenvilin.example/scorecard/DEMO1");
        idleUntil(() -> find(a, ScorecardTeeTimeFragment.class) != null);
        RecyclerView rv = openSheet(a);
        assertTrue(row(rv, 1).isEnabled());
        assertNull(find(a, RegisterScorekeeperDialogFragment.class));
        row(rv, 1).performClick();
        idle();
        assertNotNull(find(a, RegisterScorekeeperDialogFragment.class));
        assertFalse(sheet.isShowing());
    }

    private static <T> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
