/*
 * Drives the scorekeeper registration dialog under Robolectric against the local server that
 * AppHost.boot starts. The first test reaches the dialog through an app link and the welcome
 * dialog. It checks that each rejected submission leaves a field error and an enabled button, then
 * that a valid one reaches the server and becomes the current Scorekeeper in Realm. The second
 * test points the server URL property at a closed port and expects the failure on the email field,
 * with no server id stored.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.login.FenviLinLiveLoginFragmentActivity;
import com.fenvilin.udisclive.model.Scorekeeper;
import com.google.gson.JsonObject;

import java.net.ServerSocket;

import io.realm.Realm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterScorekeeperTest {
    /**
     * AppHost.boot sets this property to the local server's address, so a test that changes it
     * must put it back.
     */
    static final String URL = "fenvilin.server.url";
    Realm realm;

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
        realm = Realm.getDefaultInstance();
    }

    /**
     * The unchecked cast lets each caller choose the type. A wrong type fails with
     * ClassCastException at the caller's assignment, and a tag with no fragment gives null.
     */
    static <T> T dialog(FragmentActivity a, String tag) {
        @SuppressWarnings("unchecked") T d = (T) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d;
    }

    /**
     * Running the looper afterwards lets validation and posted UI work finish before the caller
     * asserts. Replies from the network may still need idleUntil.
     */
    static void submit(RegisterScorekeeperDialogFragment d, String name, String email) {
        d.nameEditText.setText(name);
        d.emailEditText.setText(email);
        d.updateButton.performClick();
        idle();
    }

    @Test
    public void registersAfterWelcomeOnlyWithValidInput() throws Exception {
        FragmentActivity a = openAppLink("https://live.fenvilin.example/scorecard/DEMO1");
        idleUntil(() -> dialog(a, WelcomeDialogFragment.TAG) != null);
        WelcomeDialogFragment w = dialog(a, WelcomeDialogFragment.TAG);
        w.updateButton.performClick();
        idle();
        RegisterScorekeeperDialogFragment d = dialog(a, RegisterScorekeeperDialogFragment.TAG);
        // This is counted before any submit, so the final check proves exactly one new record.
        int before = server.scorekeepers().size();
        String required = a.getString(R.string.required);
        // Three inputs are rejected in turn: an empty name, an empty email, and "sam@club" as an
        // invalid address. Each leaves the button enabled, so the next submit can run.
        submit(d, "", "sam@club.example");
        assertEquals(required, d.nameLayout.getError());
        assertTrue(d.updateButton.isEnabled());
        submit(d, "Sam", "");
        assertEquals(required, d.emailLayout.getError());
        assertTrue(d.updateButton.isEnabled());
        submit(d, "Sam", "sam@club");
        assertEquals(a.getString(R.string.invalid_email), d.emailLayout.getError());
        assertTrue(d.updateButton.isEnabled());
        submit(d, "Sam Keeper", "sam@club.example");
        // The server reply comes back on a background thread, so this polls until the current
        // scorekeeper has its server id.
        idleUntil(() -> Scorekeeper.getCurrent(realm).objectId != null);
        Scorekeeper k = Scorekeeper.getCurrent(realm);
        JsonObject sent = server.scorekeepers().get(k.objectId);
        assertEquals("Sam Keeper", sent.get("name").getAsString());
        assertEquals("sam@club.example", sent.get("email").getAsString());
        assertEquals(before + 1, server.scorekeepers().size());
        assertEquals("Sam Keeper", k.name);
        assertEquals("sam@club.example", k.email);
        assertNull(dialog(a, RegisterScorekeeperDialogFragment.TAG));
    }

    @Test
    public void showsFailureWhenServerIsDown() throws Exception {
        String url = System.getProperty(URL);
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves an
        // address that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(URL, "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            FenviLinLiveLoginFragmentActivity a = Robolectric.buildActivity(FenviLinLiveLoginFragmentActivity.class).setup().get();
            a.registerScorekeeper(realm);
            idle();
            RegisterScorekeeperDialogFragment d = dialog(a, RegisterScorekeeperDialogFragment.TAG);
            submit(d, "Sam", "sam@club.example");
            String failed = a.getString(R.string.msg_failed_to_register_scorekeeper);
            // String.valueOf turns a null error into "null", so the poll never throws while
            // waiting for the asynchronous failure.
            idleUntil(() -> failed.equals(String.valueOf(d.emailLayout.getError())));
            assertEquals(failed, d.emailLayout.getError());
            assertTrue(d.updateButton.isEnabled());
            assertEquals(View.INVISIBLE, d.spinner.getVisibility());
            assertNull(Scorekeeper.getCurrent(realm).objectId);
        } finally {
            // This restores the URL even when an assertion fails, so nothing run after this test
            // sees the closed port.
            System.setProperty(URL, url);
        }
    }
}
