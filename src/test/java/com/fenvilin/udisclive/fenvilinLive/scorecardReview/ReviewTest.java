/*
 * Checks the review pages of the DEMO1 scorecard pager. After seeding throws for a few holes and
 * hiding one player, it reads the mid-round and final review lists, where players appear in score
 * order, each followed by nine-hole rows of hole/par/strokes. It then toggles the verify buttons
 * on the final review. The read-out and the expected strings are built by the helpers in the same
 * format, so each whole page compares as one string.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static android.view.View.VISIBLE;
import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageActivity;
import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.model.ScorecardHole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Par of holes 1 to 18, one digit per hole; hole n's par is at index n - 1.
     */
    static final String PARS = "334335343343335343";
    Realm realm;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
        storeScorecard("DEMO1");
        realm = Realm.getDefaultInstance();
    }

    /**
     * Stores the given landing zones as the throws of hole demo1-<player>-<number>.
     */
    void play(String hole, String... zones) {
        setThrows(realm.where(ScorecardHole.class).equalTo("objectId", "demo1-" + hole).findFirst(), zones);
    }

    /**
     * Brings the page to the front, then measures and lays out its list at 1080 × 5000 so every
     * row is attached as a child for shown() to read.
     */
    View page(int index) {
        pager.setCurrentItem(index);
        idle();
        View v = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        RecyclerView r = v.findViewById(R.id.recyclerList);
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        r.layout(0, 0, 1080, 5000);
        return v;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A player header row adds "|name total", followed by "*:" when its verify button is visible
     * or ":" otherwise; any other child is a nine-column row, added as " hole/par/score" per
     * column.
     */
    static String shown(RecyclerView r) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < r.getChildCount(); i++) {
            View v = r.getChildAt(i);
            if (v.findViewById(R.id.player_name) != null) {
                s.append('|').append(text(v, R.id.player_name)).append(' ').append(text(v, R.id.overUnderTotal))
                        .append(v.findViewById(R.id.verify_button).getVisibility() == VISIBLE ? "*:" : ":");
                continue;
            }
            for (int c = 1; c <= 9; c++) {
                View col = v.findViewById(v.getResources().getIdentifier("score_col_" + c, "id", v.getContext().getPackageName()));
                s.append(' ').append(text(col, R.id.hole)).append('/').append(text(col, R.id.par)).append('/').append(text(col, R.id.score));
            }
        }
        return s.toString();
    }

    /**
     * Builds the expected nine-column row starting at hole first, with one character of strokes
     * per hole and - for no score; row(10, "5--------") begins " 10/3/5".
     */
    static String row(int first, String strokes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            s.append(' ').append(first + i).append('/').append(PARS.charAt(first + i - 1)).append('/').append(strokes.charAt(i));
        }
        return s.toString();
    }

    @Test
    public void reviewPagesListPlayersByScoreAndFinalReviewIsVerified() {
        play("dora-1", "Basket");
        play("ben-1", "Circle1", "Basket");
        play("anna-2", "Circle1");
        play("anna-3", "Circle1", "OB");
        play("anna-10", "Circle2", "OB", "Circle1", "Circle1", "Basket");
        play("chen-1", "Basket");
        // Chen is hidden, so only three players are listed.
        realm.executeTransaction(r -> r.where(ScorecardEntry.class).equalTo("objectId", "demo1-chen").findFirst().setIsHidden(true));

        FenviLinLiveScorecardPageActivity activity = (FenviLinLiveScorecardPageActivity)
                start(FenviLinLiveScorecardPageActivity.newIntent(RuntimeEnvironment.getApplication(), "sc-demo1"));
        pager = activity.findViewById(R.id.scoreSwipePager);
        // Dora's 1 stroke on par 3 is -2 and Ben's 2 is -1; Anna's +2 (5) equals hole 10 alone,
        // five strokes on par 3.
        String dora = "|Dora Lind -2 (1)", ben = "|Ben Ortiz -1 (2)", anna = "|Anna Berg +2 (5)";

        // Index 9 is the Review 1 - 9 page, which shows only the front nine.
        View front = page(9);
        assertEquals(dora + ":" + row(1, "1--------") + ben + ":" + row(1, "2--------") + anna + ":" + row(1, "-13------"),
                shown(front.findViewById(R.id.recyclerList)));

        // The final review adds a back-nine row and a visible verify button for each player.
        View last = page(pager.getAdapter().getCount() - 1);
        RecyclerView r = last.findViewById(R.id.recyclerList);
        assertEquals(dora + "*:" + row(1, "1--------") + row(10, "---------") + ben + "*:" + row(1, "2--------")
                + row(10, "---------") + anna + "*:" + row(1, "-13------") + row(10, "5--------"), shown(r));
        View verified = last.findViewById(R.id.verified_text);
        // Children 0, 3 and 6 are the three player headers, each followed by its two score rows;
        // the verified text stays hidden until all three are verified.
        for (int i = 0; i < 9; i += 3) {
            assertEquals(View.GONE, verified.getVisibility());
            r.getChildAt(i).findViewById(R.id.verify_button).performClick();
        }
        assertEquals(VISIBLE, verified.getVisibility());
        assertEquals("Verified", text(r.getChildAt(3), R.id.verify_button));
        // Un-verifying one player hides the verified text again.
        r.getChildAt(3).findViewById(R.id.verify_button).performClick();
        assertEquals(View.GONE, verified.getVisibility());
        assertEquals("Verify", text(r.getChildAt(3), R.id.verify_button));
    }
}
