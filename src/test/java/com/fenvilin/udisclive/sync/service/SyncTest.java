/*
 * Checks score upload. SyncHandler.Companion.uploadScores leaves work pending,
 * AppHost.runQueuedSync runs it, and the test then reads each hole's ScoreSyncStatus, the throws
 * the local server received and the ConnectivityEvent values posted on EventBus. A marked hole
 * with a Basket throw ends Completed and one without ends Saved. A failed upload ends Error and
 * completes on a later sync once the server is reachable. Training cards complete with no upload,
 * and with no active network nothing is queued. tearDown cancels the application's retry timer, so
 * its tasks do not run after the test.
 */
package com.fenvilin.udisclive.sync.service;

import static com.fenvilin.udisclive.model.ScorecardHole.ScoreSyncStatus.*;
import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.fenvilin.udisclive.FenviLinLiveApplication;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.sync.connectivity.ConnectivityEvent;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    static final String URL = "fenvilin.server.url";
    Realm realm;
    /**
     * Holds each event's isOnline in arrival order, filled by on() while this object is
     * registered.
     */
    List<Boolean> online = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
        storeScorecard("DEMO1");
        realm = Realm.getDefaultInstance();
        // The default bus outlives the test, so tearDown unregisters this object.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        Field f = FenviLinLiveApplication.class.getDeclaredField("autoRetryTimer");
        f.setAccessible(true);
        ((Timer) f.get(FenviLinLiveApplication.application)).cancel();
    }

    @Subscribe
    public void on(ConnectivityEvent e) {
        online.add(e.isOnline);
    }

    /**
     * The returned hole is managed by Realm, so later getSyncStatus calls read what the sync
     * wrote.
     */
    ScorecardHole hole(String id, String... zones) {
        ScorecardHole h = realm.where(ScorecardHole.class).equalTo("objectId", id).findFirst();
        setThrows(h, zones);
        realm.executeTransaction(r -> h.setSyncStatus(NeedsSync));
        return h;
    }

    /**
     * The work stays pending until runQueuedSync runs it. The count of jobs run is returned, which
     * is 0 when nothing was queued.
     */
    int sync() {
        SyncHandler.Companion.uploadScores(RuntimeEnvironment.getApplication());
        return runQueuedSync();
    }

    @Test
    public void uploadsHolesThatNeedSync() {
        ScorecardHole done = hole("demo1-anna-1", "Circle1", "Basket"), open = hole("demo1-ben-1", "Center");
        // Chen's hole gets a throw but is not marked NeedsSync, so nothing is uploaded for it.
        setThrows(realm.where(ScorecardHole.class).equalTo("objectId", "demo1-chen-1").findFirst(), "Basket");
        // Both marked holes are handled by a single queued job.
        assertEquals(1, sync());
        assertEquals(Completed, done.getSyncStatus());
        // Ben's hole has no Basket throw, so it is uploaded but stays Saved rather than Completed.
        assertEquals(Saved, open.getSyncStatus());
        assertEquals("[{\"landingZone\":\"Circle1\"},{\"landingZone\":\"Basket\"}]", server.holeThrows("demo1-anna-1").toString());
        assertEquals("[{\"landingZone\":\"Center\"}]", server.holeThrows("demo1-ben-1").toString());
        assertEquals(0, server.holeThrows("demo1-chen-1").size());
        assertEquals(asList(true, true), online);
    }

    @Test
    public void trainingHoleCompletesWithoutServer() {
        ScorecardHole h = hole("demo1-dora-2", "Center");
        // The training flag makes the hole complete locally: the server gets nothing and no
        // connectivity event is posted.
        realm.executeTransaction(r -> realm.where(Scorecard.class).findFirst().setTraining(true));
        sync();
        assertEquals(Completed, h.getSyncStatus());
        assertEquals(0, server.holeThrows("demo1-dora-2").size());
        assertTrue(online.isEmpty());
    }

    @Test
    public void failedUploadsEndInErrorAndAreRetried() throws Exception {
        ScorecardHole unknown = hole("demo1-anna-3", "Basket");
        // With an object id the server does not know, the upload fails and one offline event is
        // posted.
        realm.executeTransaction(r -> unknown.setObjectId("demo1-nobody-3"));
        sync();
        assertEquals(Error, unknown.getSyncStatus());
        assertEquals(asList(false), online);

        ScorecardHole h = hole("demo1-anna-4", "Circle2", "Basket");
        String url = System.getProperty(URL);
        // Binding port 0 and closing the socket leaves a port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(URL, "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            sync();
        } finally {
            System.setProperty(URL, url);
        }
        assertEquals(Error, h.getSyncStatus());
        assertEquals(0, server.holeThrows("demo1-anna-4").size());
        // The run against the closed port adds two more false events to the earlier one.
        assertEquals(asList(false, false, false), online);

        // Back on the live server, the Error hole is sent again and completes with both throws,
        // while the unknown id stays Error.
        sync();
        assertEquals(Completed, h.getSyncStatus());
        assertEquals(2, server.holeThrows("demo1-anna-4").size());
        assertEquals(Error, unknown.getSyncStatus());

        Application app = RuntimeEnvironment.getApplication();
        // With no active network, uploadScores queues no job, yet one offline event is still
        // posted.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        online.clear();
        hole("demo1-anna-5", "Basket");
        assertEquals(0, sync());
        assertEquals(asList(false), online);
    }
}
