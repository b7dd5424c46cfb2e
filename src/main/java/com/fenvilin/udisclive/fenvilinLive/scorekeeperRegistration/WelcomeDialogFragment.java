/*
 * Shows a welcome dialog with a single continue button and reports the caller's dialog id to a
 * listener when it is pressed. The static show builds the fragment through newInstance, which sets
 * a target fragment when one is given and stores the id in the argument Bundle via prepareDialog.
 * setupViews then reads the id back into dialogId. The button requests dismissal and then calls
 * onWelcomed on the listener chosen by getListener.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;

public class WelcomeDialogFragment extends FenviLinAbstractDialogFragment {
    public static final String TAG = "com.regasoftware.WelcomeDialogFragment";


    /**
     * Private key, filled only by prepareDialog and read in setupViews.
     */
    private static final String DIALOG_ID = "welcomeDialogId";

    @BindView(R.id.dialog_title) TextView titleTextView;
    @BindView(R.id.dialog_message) TextView messageTextView;

    @BindView(R.id.dialog_yes_btn) Button updateButton;
    /**
     * Replaced by the Bundle value in setupViews; the text views keep whatever the layout defines.
     */
    public String dialogId = "id";

    private static WelcomeDialogFragment newInstance(String dialogId, Fragment targetFragment) {
        WelcomeDialogFragment dialog = new WelcomeDialogFragment();
        if (targetFragment != null) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        dialog.prepareDialog(dialogId);
        return dialog;
    }

    private void prepareDialog(String dialogId) {
        Bundle args = new Bundle();
        args.putString(DIALOG_ID, dialogId);
        setArguments(args);
    }

    @Override
    public void setupViews() {
        Bundle args = getArguments();
        dialogId = args.getString(DIALOG_ID);
    }

    public static void show(String dialogId,
                            AppCompatActivity activity,
                            Fragment targetFragment) {

        final WelcomeDialogFragment dialog = newInstance(
                dialogId,
                targetFragment);

        showDialog(dialog, activity);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_welcome;
    }

    @OnClick(R.id.dialog_yes_btn)
    public void continueClick() {
        // Dismissal is requested before the listener is called, and the listener receives the id
        // restored in setupViews.
        dismiss();
        this.getListener().onWelcomed(dialogId);
    }

    /**
     * Get the callback for the current Activity or for this DialogFragment's target fragment
     * @return the callback or null if not implemented by either
     */
    private WelcomeDialogListener getListener() {
        // When a target fragment is set it is the only candidate; the activity is checked only
        // when no target is set.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof WelcomeDialogListener) {
                return (WelcomeDialogListener)getTargetFragment();
            }
        } else if (getActivity() != null) {
            if (getActivity() instanceof WelcomeDialogListener) {
                return (WelcomeDialogListener)getActivity();
            }
        }
        return null;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    public interface WelcomeDialogListener {
        void onWelcomed(String dialogId);
    }
}
