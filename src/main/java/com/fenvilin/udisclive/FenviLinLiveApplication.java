/*
 * Sets up process-wide state when the app starts: it publishes itself in a static field, registers
 * the icon font modules, installs a default font for inflated views and makes a versioned,
 * migrating Realm configuration the default. It also offers a debounced retry that uploads scores
 * ten seconds after the most recent request.
 */
package com.fenvilin.udisclive;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.fenvilin.udisclive.fonts.FenviLinFontModule;
import com.fenvilin.udisclive.model.Migration;
import com.fenvilin.udisclive.sync.service.SyncHandler;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class FenviLinLiveApplication extends Application{

    public static FenviLinLiveApplication application;

    /**
     * Replaced on each retry request, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer autoRetryTimer = new Timer();

    private static final int REALM_SCHEMA_VERSION = 1;

    public void autoRetrySync() {
        Timber.e("Scheduling AUTO-RETRYING Sync");
        // Cancelling drops any upload still pending, so several calls within ten seconds collapse
        // into one upload that runs ten seconds after the last call.
        autoRetryTimer.cancel();
        autoRetryTimer = new Timer();
        autoRetryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Timber.e("AUTO-RETRYING Sync");
                // Runs on the timer's background thread, not the main thread.
                SyncHandler.Companion.uploadScores(FenviLinLiveApplication.this);
            }
        }, 10000);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;

        // Load icon fonts here using Iconify
        Iconify.with(new FontAwesomeModule()).with(new FenviLinFontModule());

        // Use Calligraphy to set font paths
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Montserrat-Light.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Configure Realm
        Realm.init(this);

        // Realm.init must already have run before this builder is used; when an existing database
        // file has a lower schema version than REALM_SCHEMA_VERSION, Realm runs the given
        // Migration before opening it.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new Migration())
                .build();

        // From here on Realm.getDefaultInstance, as used by RealmFragment, opens this
        // configuration.
        Realm.setDefaultConfiguration(config);
    }
}
