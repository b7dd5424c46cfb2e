/*
 * Asks whether to upload scores not yet synced for a tournament round or to clear the stored
 * scorecard data instead. The static show builds the fragment through newInstance and
 * prepareDialog, which store the id, the hole count and both names in the argument Bundle, and
 * setupViews reads them back to fill the message. Upload starts a sync through SyncHandler and
 * shows a spinner, and the result arrives later as EventBus events: a successful sync dismisses
 * the dialog, while going offline restores the button for a retry. Cancel clears the data through
 * the Realm instance this fragment holds from onCreate to onDestroy, notifies the listener with
 * the id and dismisses.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.RealmHelper;
import com.fenvilin.udisclive.sync.connectivity.ConnectivityEvent;
import com.fenvilin.udisclive.sync.connectivity.SyncMessageEvent;
import com.fenvilin.udisclive.sync.http.WebSyncService;
import com.fenvilin.udisclive.sync.service.SyncHandler;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadUnsyncHolesDialogFragment extends FenviLinAbstractDialogFragment {
    public static final String TAG = "com.regasoftware.UploadUnsyncedHolesDialogFragment";


    private static final String TOURNAMENT_NAME = "arg_tournament_name";
    private static final String DIALOG_ID = "dialogId";

    private static final String ROUND_NAME = "arg_round_name";
    private static final String NUM_HOLES = "arg_num_holes_unsynced";
    @BindView(R.id.dialog_title) TextView titleTextView;
    @BindView(R.id.dialog_message) TextView messageTextView;

    @BindView(R.id.dialog_yes_btn) Button uploadButton;
    @BindView(R.id.dialog_no_btn) Button cancelButton;
    @BindView(R.id.spinner) ProgressBar spinner;
    /**
     * Opened in onCreate and closed in onDestroy; cancelClick passes it to RealmHelper, so it has
     * to stay open for as long as the dialog can be clicked.
     */
    private Realm realm;
    /**
     * Replaced by the Bundle value in setupViews and passed back to the listener.
     */
    public String dialogId = "id";
    private WebSyncService webSyncService;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that an instance that was never opened, or is already closed, is not closed
        // again.
        if(realm != null && !realm.isClosed()) realm.close();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance){
        Dialog dialog = super.onCreateDialog(savedInstance);
        webSyncService = WebSyncService.getInstance();
        // Registering here lets the @Subscribe methods below receive sync and connectivity events.
        // It is paired with the unregister in onDestroyView, which stops delivery once the views
        // are gone.
        EventBus.getDefault().register(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Only a non-null target fragment is set; with none, getListener falls back to the activity.
     */
    private static UploadUnsyncHolesDialogFragment newInstance(String dialogId, Fragment targetFragment, int numUnsyncedHoles,
                                                               String tournamentName, String roundName) {
        UploadUnsyncHolesDialogFragment dialog = new UploadUnsyncHolesDialogFragment();
        if (targetFragment != null) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        dialog.prepareDialog(dialogId, numUnsyncedHoles, tournamentName, roundName);
        return dialog;
    }

    private void prepareDialog(String dialogId, int numUnclosedHoles, String tournamentName, String roundName) {
        Bundle args = new Bundle();
        args.putString(DIALOG_ID, dialogId);
        args.putInt(NUM_HOLES, numUnclosedHoles);
        args.putString(TOURNAMENT_NAME, tournamentName);
        args.putString(ROUND_NAME, roundName);
        setArguments(args);
    }

    @Override
    public void setupViews() {
        Bundle args = getArguments();
        dialogId = args.getString(DIALOG_ID);
        int numUnclosedHoles = args.getInt(NUM_HOLES);
        String tournamentName = args.getString(TOURNAMENT_NAME);
        String roundName = args.getString(ROUND_NAME);
        // The tournament and round names are joined with a dash, for example "City Open" and
        // "Final" give "City Open - Final", and the result is the format argument of the
        // msg_upload_unsynced_scores string.
        messageTextView.setText(getString(R.string.msg_upload_unsynced_scores, String.format("%s - %s", tournamentName, roundName)));

    }

    /**
     * Entry point for callers; a null targetFragment makes the activity the listener.
     */
    public static void show(String dialogId,
                            String tournamentName,
                            String roundName,
                            String challengeId,
                            int numUnclosedHoles,
                            AppCompatActivity activity,
                            Fragment targetFragment) {

        final UploadUnsyncHolesDialogFragment dialog = newInstance(
                dialogId,
                targetFragment,
                numUnclosedHoles,
                tournamentName,
                roundName);

        showDialog(dialog, activity);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_upload_unsynced_holes;
    }

    @OnClick(R.id.dialog_yes_btn)
    public void uploadClick() {
        uploadUnsyncedScores();
    }

    @OnClick(R.id.dialog_no_btn)
    public void cancelClick() {
        // The scorecard data is cleared before the listener is told, so it already sees the
        // cleared state when onUnsyncedHolesCompleted runs.
        RealmHelper.clearScorecardData(realm);
        getListener().onUnsyncedHolesCompleted(dialogId);
        dismiss();
    }

    public void uploadUnsyncedScores() {
        // The spinner marks the upload as running, and disabling the upload button stops a second
        // sync from being started meanwhile. Within this class, only onConnectivityEvent undoes
        // both, because a successful sync dismisses the dialog.
        spinner.setVisibility(View.VISIBLE);
        spinner.setIndeterminate(true);
        uploadButton.setEnabled(false);
        // Runs the upload against the hosting activity; requireActivity throws
        // IllegalStateException if the fragment is not attached.
        SyncHandler.Companion.uploadScores(requireActivity());
    }

    /**
     * Get the callback for the current Activity or for this DialogFragment's target fragment
     * @return the callback or null if not implemented by either
     */
    private UploadUnsyncHolesDialogListener getListener() {
        // When a target fragment is set it is the only candidate, even if it lacks the interface;
        // the activity is checked only when no target is set.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof UploadUnsyncHolesDialogListener) {
                return (UploadUnsyncHolesDialogListener)getTargetFragment();
            }
        } else if (getActivity() != null) {
            if (getActivity() instanceof UploadUnsyncHolesDialogListener) {
                return (UploadUnsyncHolesDialogListener)getActivity();
            }
        }
        return null;
    }

    @Subscribe
    public void onSyncCompletedEvent(SyncMessageEvent syncMessageEvent){
        // Only a successful sync closes the dialog; a failed one changes nothing here.
        if(syncMessageEvent.isSyncSuccessful){
            dismiss();
        }
    }

    @Subscribe
    public void onConnectivityEvent(ConnectivityEvent event){
        // Only going offline is handled: the spinner is hidden and the button is re-enabled with
        // the retry text, so the next tap calls uploadClick again.
        if(!event.isOnline){
            spinner.setVisibility(View.INVISIBLE);
            uploadButton.setEnabled(true);
            uploadButton.setText(R.string.msg_upload_failed_try_again);
        }
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * Implemented by the target fragment or the activity; it is called with the dialog id after
     * cancel.
     */
    public interface UploadUnsyncHolesDialogListener {
        void onUnsyncedHolesCompleted(String dialogId);
    }
}
