package com.fenvilin.udisclive;

import androidx.fragment.app.FragmentActivity;

import com.fenvilin.udisclive.sync.service.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host: the README runs it with -Dapplink=LINK. Robolectric boots the app from its manifest,
 * the link goes to AppLinkForwardingActivity as Android would deliver it, and the resulting screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        AppHost.boot();
        // Falls back to the DEMO1 link when no -Dapplink property is given.
        FragmentActivity activity = AppHost.openAppLink(System.getProperty("applink", "https://live.fenvilin.example/scorecard/DEMO1"));
        // openAppLink returns null instead of an activity when a scorecard is already stored.
        if (activity == null) {
            System.out.println("A scorecard is already active: the app link was ignored.");
            return;
        }
        // Waits for the tee-time overview to render before queued sync work runs and the texts are
        // read.
        AppHost.idleUntil(() -> activity.findViewById(R.id.tournamentName) != null);
        AppHost.runQueuedSync();
        System.out.println("---- " + activity.getClass().getSimpleName() + " ----");
        System.out.print(AppHost.visibleTexts(activity));
    }
}
