/*
 * Exercises the flow that starts from an app link. The forwarding activity hands the link to the
 * login activity, which loads the scorecard for the code at the end of the link, stores it, shows
 * the tee-time overview, and then shows the etiquette, welcome and registration dialogs. Further
 * tests cover a link while a card is already stored, an unknown code, and a start without a link
 * when a stored card still has unsynced holes. Each test runs on an emptied store with an open
 * Realm and the default time zone set to Sydney, and tearDown undoes both.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import static com.fenvilin.udisclive.sync.service.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.applinks.AppLinkForwardingActivity;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.RegisterScorekeeperDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.UploadUnsyncHolesDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.WelcomeDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.training.ScorekeeperEtiquetteDialogFragment;
import com.fenvilin.udisclive.model.Config;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.Scorekeeper;

import io.realm.Realm;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String LINK = "https://live.fenvilin.example/scorecard/";
    /**
     * Kept open for the whole test so its queries see what the activities write; it is closed in
     * tearDown.
     */
    Realm realm;
    /**
     * The default zone is captured when the test object is constructed, before setUp replaces it,
     * so tearDown can restore it for later tests.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        boot();
        clearStore();
        realm = Realm.getDefaultInstance();
        // Fixes the zone so the tee time is formatted the same way on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        realm.close();
    }

    static DialogFragment dialog(FragmentActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static View in(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Opens DEMO1 and waits until the welcome dialog is shown, which the tests treat as the
     * logged-in point.
     */
    FragmentActivity login() throws Exception {
        FragmentActivity a = openAppLink(LINK + "DEMO1");
        assertTrue(a instanceof FenviLinLiveLoginFragmentActivity);
        idleUntil(() -> dialog(a, WelcomeDialogFragment.TAG) != null);
        return a;
    }

    @Test
    public void linkShowsTeeTimeOverviewAndEtiquette() throws Exception {
        FragmentActivity a = login();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScorecardTeeTimeFragment);
        assertEquals("FenviLin Demo Open", text(a.findViewById(R.id.tournamentName)));
        assertEquals("Round: Round 1", text(a.findViewById(R.id.round)));
        assertEquals("Lakeside Park", text(a.findViewById(R.id.courseName)));
        assertEquals("18 holes: North Layout", text(a.findViewById(R.id.layout)));
        assertEquals("Scorecard #7", text(a.findViewById(R.id.scorecardNumber)));
        assertEquals(1718461800000L, realm.where(Scorecard.class).findFirst().getTeeTime().getTime()); // 2024-06-15T14:30:00Z
        assertEquals("12:30 AM", text(a.findViewById(R.id.teeTimeDate))); // AEST, no daylight saving in June
        assertEquals("1", text(a.findViewById(R.id.startingHole)));
        // One row for each of the card's four players.
        assertEquals(4, ((LinearLayout) a.findViewById(R.id.playerRowLayout)).getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.no_scorecard_text).getVisibility());
        // Loading the card also stores Config values.
        assertEquals("FvLiveDemo1", Config.getDefault(realm).getProTourYouTubeId());

        DialogFragment etiquette = dialog(a, ScorekeeperEtiquetteDialogFragment.TAG_ETIQUETTE_DIALOG);
        View dismiss = in(etiquette, R.id.dismiss);
        // Dismiss stays disabled until the confirmation box is ticked.
        assertFalse(dismiss.isEnabled());
        in(etiquette, R.id.confirm_checkbox).performClick();
        assertTrue(dismiss.isEnabled());
        dismiss.performClick();
        idle();
        assertNull(dialog(a, ScorekeeperEtiquetteDialogFragment.TAG_ETIQUETTE_DIALOG));
    }

    @Test
    public void linkForwardsToLoginAndCloses() {
        // setup() runs the forwarding activity's lifecycle, during which it starts the login
        // activity and finishes itself.
        Activity forward = Robolectric.buildActivity(AppLinkForwardingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "DEMO1"))).setup().get();
        assertEquals(FenviLinLiveLoginFragmentActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forward.isFinishing());
    }

    @Test
    public void secondLinkIgnoredWhileScorecardStored() throws Exception {
        storeScorecard("DEMO1");
        // With a card stored, the link is ignored and no activity is returned.
        assertNull(openAppLink(LINK + "DEMO1"));
    }

    @Test
    public void unknownCodeStoresNothingAndSaysSo() throws Exception {
        FragmentActivity a = openAppLink(LINK + "NOPE");
        // The not-found message arrives as a toast once the lookup has run; no card is stored and
        // the welcome step is never reached.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(str(R.string.msg_scorecard_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, realm.where(Scorecard.class).count());
        assertNull(dialog(a, WelcomeDialogFragment.TAG));
    }

    @Test
    public void welcomeThenRegistrationStoresScorekeeper() throws Exception {
        FragmentActivity a = login();
        in(dialog(a, WelcomeDialogFragment.TAG), R.id.dialog_yes_btn).performClick();
        idle();
        DialogFragment register = dialog(a, RegisterScorekeeperDialogFragment.TAG);
        // No scorekeeper id exists before registration.
        assertNull(Scorekeeper.getCurrent(realm).objectId);
        ((TextView) in(register, R.id.name_edit)).setText("Sam Keeper");
        ((TextView) in(register, R.id.email_edit)).setText("sam@example");
        in(register, R.id.dialog_yes_btn).performClick();
        // sam@example is rejected, and the invalid_email text is set as the error of the email
        // layout.
        assertEquals(str(R.string.invalid_email), String.valueOf(((com.google.android.material.textfield.TextInputLayout) in(register, R.id.email_layout)).getError()));
        ((TextView) in(register, R.id.email_edit)).setText("sam@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // rey's Button holds a click while its ripple runs
        in(register, R.id.dialog_yes_btn).performClick();
        // The objectId is set once the registration has gone through; the server's copy is then
        // looked up by that id.
        idleUntil(() -> Scorekeeper.getCurrent(realm).objectId != null);
        Scorekeeper keeper = Scorekeeper.getCurrent(realm);
        assertEquals("sam@example.com", server.scorekeepers().get(keeper.objectId).get("email").getAsString());
        assertEquals("Sam Keeper", keeper.name);
        assertEquals("sam@example.com", keeper.email);
    }

    @Test
    public void startWithUnsyncedHolesOffersUploadAndCancelClears() throws Exception {
        // The login activity started without a link, as from the launcher; the same intent is
        // reused after a card is stored.
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), FenviLinLiveLoginFragmentActivity.class);
        FragmentActivity empty = (FragmentActivity) start(main);
        assertEquals(str(R.string.msg_open_tournament_link), text(empty.findViewById(R.id.no_scorecard_text)));
        // With nothing stored, the screen asks for a tournament link.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_scorecard_text).getVisibility());

        storeScorecard("DEMO1");
        ScorecardHole hole = realm.where(ScorecardHole.class).equalTo("objectId", "demo1-anna-1").findFirst();
        // One hole marked NeedsSync makes the next start offer an upload.
        realm.executeTransaction(r -> hole.setSyncStatus(ScorecardHole.ScoreSyncStatus.NeedsSync));
        FragmentActivity a = (FragmentActivity) start(main);
        DialogFragment upload = dialog(a, UploadUnsyncHolesDialogFragment.TAG);
        assertTrue(text(in(upload, R.id.dialog_message)).contains("FenviLin Demo Open - Round 1"));
        // The count comes from the single NeedsSync hole.
        assertEquals(1, upload.getArguments().getInt("arg_num_holes_unsynced"));
        // Declining deletes the stored card and returns the screen to its empty state.
        in(upload, R.id.dialog_no_btn).performClick();
        idle();
        assertEquals(0, realm.where(Scorecard.class).count());
        assertNull(dialog(a, UploadUnsyncHolesDialogFragment.TAG));
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_scorecard_text).getVisibility());
    }
}
