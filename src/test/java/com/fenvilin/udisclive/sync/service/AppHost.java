package com.fenvilin.udisclive.sync.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.fenvilin.udisclive.applinks.AppLinkForwardingActivity;
import com.fenvilin.udisclive.model.Config;
import com.fenvilin.udisclive.model.RealmHelper;
import com.fenvilin.udisclive.model.Scorekeeper;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;
import com.fenvilin.udisclive.sync.http.WebSyncService;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import server.TournamentServer;

/** Does the host's part for tests and the start example: the server stand-in, app links, the looper and queued sync work. */
public class AppHost {
    /**
     * Static so every test reaches the same server through this field; boot replaces it.
     */
    public static TournamentServer server;

    /**
     * Does what Android does before the app's screens run: creates the content provider the app declares (Picasso's),
     * and starts a fresh tournament server's stand-in on a free port, pointing the app at it.
     */
    public static TournamentServer boot() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fenvilin.udisclive.com.squareup.picasso");
        try { // JobIntentService keeps the first test's JobScheduler in a static map: forget it
            java.lang.reflect.Field f = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If the field is not found, boot fails rather than carrying the earlier test's
            // scheduler forward.
            throw new IllegalStateException(e);
        }
        // Stops the previous test's server so neither its data nor its port carries over.
        if (server != null) server.stop();
        server = TournamentServer.start(0);
        // Set after the start, so the URL names the port actually bound. Tests that change this
        // property must restore it.
        System.setProperty("fenvilin.server.url", "http://localhost:" + server.port() + "/");
        return server;
    }

    /** Empties the in-memory store, which outlives each test's application. */
    public static void clearStore() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmHelper.clearScorecardData(realm);
            realm.executeTransaction(r -> {
                r.delete(Config.class);
                r.delete(Scorekeeper.class);
                r.delete(AppSettings.class);
            });
        }
    }

    /** Stores the server's scorecard for a code as the login does, for tests that start behind the login. */
    public static Scorecard storeScorecard(String code) throws IOException {
        WebSyncService service = WebSyncService.getInstance();
        // This is a synchronous call on the test thread. On an error response Retrofit gives a
        // null body, which throws here.
        Scorecard scorecard = service.getGson().fromJson(service.getScorecard(code).execute().body().get("scorecard"), Scorecard.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(scorecard));
        }
        // Returns the parsed object. It stays unmanaged, and the store holds the separate copy
        // that copyToRealm made.
        return scorecard;
    }

    /** Gives a hole the throws named by their landing zones, e.g. "Circle1", "Basket". */
    public static void setThrows(ScorecardHole hole, String... zones) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Replaces the throws rather than appending to them; no zones leaves the hole with
                // no throws.
                hole.getHoleThrows().clear();
                for (String zone : zones) {
                    ScorecardHoleThrow holeThrow = new ScorecardHoleThrow();
                    holeThrow.setLandingZone(zone);
                    hole.getHoleThrows().add(r.copyToRealm(holeThrow));
                }
            });
        }
    }

    /** Delivers an app link as Android does: to AppLinkForwardingActivity, then the activity it starts. */
    public static FragmentActivity openAppLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        Robolectric.buildActivity(AppLinkForwardingActivity.class, view).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when the forwarding activity started nothing.
        if (next == null) return null;
        return (FragmentActivity) start(next);
    }

    /**
     * The intent must name a component. The activity is created, started and resumed with this
     * intent, then the queued main-thread work runs.
     */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper; it does not wait for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background calls (Retrofit) finish. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. It returns without failing when time runs out,
        // so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Runs the sync work that JobIntentService.enqueueWork left pending, as JobScheduler would. */
    public static int runQueuedSync() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int ran = 0;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Jobs for other services stay pending.
            if (job.getService().getClassName().equals(SyncHandler.class.getName())) {
                // Cancelled first so the same job is not found pending again.
                scheduler.cancel(job.getId());
                // A fresh service runs each job on the test thread with an empty intent.
                Robolectric.buildService(SyncHandler.class).create().get().onHandleWork(new Intent());
                ran++;
            }
        }
        idle();
        return ran;
    }

    /** The texts a person sees: the activity's views, then each dialog shown over it. */
    public static String visibleTexts(FragmentActivity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment that is not yet shown, or already dismissed, has no dialog to
            // read.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                collect(((DialogFragment) f).getDialog().getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden or gone views are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and each text ends with a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
