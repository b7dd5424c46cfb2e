/*
 * Checks two web screens. The scorecard page's online scorecard item opens the leaderboard URL.
 * The login screen reached by an app link opens the live viewer, whose video item toggles a hidden
 * panel and playback, and whose back press first leaves fullscreen and hides the video before
 * finishing. Menus are driven without any action bar: the activity inflates into a detached
 * MenuBuilder, the item is selected directly, and the recorded intent is launched through AppHost.
 * Both web views must refuse mixed content.
 */
package com.fenvilin.udisclive.liveViewer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.scorecardTable.FenviLinLiveScorecardPageActivity;
import com.fenvilin.udisclive.fenvilinLive.web.FenviLinLiveOnlineScorecardActivity;
import com.fenvilin.udisclive.sync.http.FenviLinWebConstants;
import com.fenvilin.udisclive.sync.service.AppHost;
import com.google.android.youtube.player.YouTubePlayerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LiveViewerAndLeaderboardTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.clearStore();
        app = RuntimeEnvironment.getApplication();
    }

    /** Presses a menu item as the activity's own options menu holds it; returns the next activity it started. */
    Activity press(Activity a, int id, Class<?> next) {
        // A detached MenuBuilder lets onCreateOptionsMenu inflate the real items without any
        // toolbar being shown.
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        assertNotNull(item);
        // The activity must report the item as handled.
        assertTrue(a.onOptionsItemSelected(item));
        AppHost.idle();
        // Items that only change the current screen pass null, and no started activity is checked
        // for them.
        if (next == null) return null;
        // Robolectric records startActivity instead of launching. If nothing was recorded, intent
        // is null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    static String loaded(Activity a) {
        // The shadow keeps the last URL passed to loadUrl; no page is fetched.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    static int mixedContentMode(Activity a) {
        return ((WebView) a.findViewById(R.id.webView)).getSettings().getMixedContentMode();
    }

    @Test
    public void scorecardMenuOpensLeaderboard() throws Exception {
        // The page activity is opened by scorecard id, so the scorecard is stored first, as the
        // login would store it.
        String id = AppHost.storeScorecard("DEMO1").getObjectId();
        Activity page = AppHost.start(FenviLinLiveScorecardPageActivity.newIntent(app, id));
        Activity board = press(page, R.id.online_scorecard, FenviLinLiveOnlineScorecardActivity.class);
        assertEquals(FenviLinWebConstants.getLeaderboardUrl(app), loaded(board));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, mixedContentMode(board));
    }

    @Test
    public void liveViewerShowsPageAndTogglesVideo() throws Exception {
        Activity login = AppHost.openAppLink("https://live.fenvilin.example/scorecard/DEMO1");
        // The tournament name appears only after the server reply, so this polls for it.
        AppHost.idleUntil(() -> login.findViewById(R.id.tournamentName) != null);
        YouTubeFragmentActivity viewer = (YouTubeFragmentActivity) press(login, R.id.live_viewer, YouTubeFragmentActivity.class);
        assertEquals(app.getString(R.string.url_live_scorecard_prod), loaded(viewer));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, mixedContentMode(viewer));
        View layout = viewer.findViewById(R.id.fragment_layout);
        assertEquals(GONE, layout.getVisibility());

        // The first press shows the panel and loads the video, and the player then reports
        // playing.
        press(viewer, R.id.view_video, null);
        assertEquals(VISIBLE, layout.getVisibility());
        // The player sits in a private field of the fragment, so reflection reaches it.
        Field f = YouTubeFragment.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        YouTubePlayerImpl player = (YouTubePlayerImpl) f.get(viewer.getSupportFragmentManager().findFragmentById(R.id.fragment_youtube));
        assertEquals("FvLiveDemo1", player.getVideoId());
        assertTrue(player.isPlaying());

        // The second press hides the panel and pauses playback; a third press shows the panel and
        // resumes playing.
        press(viewer, R.id.view_video, null);
        assertEquals(GONE, layout.getVisibility());
        assertFalse(player.isPlaying());
        press(viewer, R.id.view_video, null);
        assertTrue(player.isPlaying());

        player.setFullscreen(true); // the player's own fullscreen button
        // With fullscreen on, the first back press leaves fullscreen, hides and pauses the video,
        // and keeps the activity open. Only the second back press finishes the activity.
        viewer.onBackPressed();
        assertFalse(player.isFullscreen());
        assertEquals(GONE, layout.getVisibility());
        assertFalse(player.isPlaying());
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
