/*
 * Shows a two-button confirmation dialog whose title, message, button labels and caller-chosen id
 * are carried in the fragment's argument Bundle. The static show builds the fragment through
 * newInstance, which sets a target fragment when one is given and calls prepareDialog to fill the
 * Bundle, then hands the fragment to the base class's showDialog. Once the views are bound,
 * setupViews copies the Bundle values onto them and keeps the id in dialogId. Either button
 * reports that id to the listener found by getListener and then dismisses, so one listener can
 * tell several dialogs apart by their id.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvilin.udisclive.R;

public class FenviLinYesNoDialogFragment extends FenviLinAbstractDialogFragment {
    public static final String TAG = "com.regasoftware.FenviLinYesNoDialogFragment";

    /** Fragment argument key for dialog title String */
    public static final String TITLE_ARG = "titleArg";

    /** Fragment argument key for dialog message String */
    public static final String MESSAGE_ARG = "messageArg";

    /** Fragment argument key for dialog yes button text String */
    public static final String YES_BUTTON_TEXT_ARG = "yesButtonTextArg";

    /** Fragment argument key for dialog no button text String */
    public static final String NO_BUTTON_TEXT_ARG = "noButtonTextARg";

    /**
     * Argument key for the caller's id, which is handed back unchanged in both listener callbacks.
     */
    public static final String DIALOG_ID = "dialogId";

    @BindView(R.id.dialog_title) TextView titleTextView;
    @BindView(R.id.dialog_message) TextView messageTextView;

    @BindView(R.id.dialog_yes_btn) Button yesButton;
    @BindView(R.id.dialog_no_btn) Button noButton;
    /**
     * Replaced by the Bundle value in setupViews; Bundle.getString returns null for an absent key,
     * so a caller that passed null gets null back in the callbacks.
     */
    String dialogId = "id";

    @Override
    public void setupViews() {
        Bundle args = getArguments();
        titleTextView.setText(args.getString(TITLE_ARG));
        messageTextView.setText(args.getString(MESSAGE_ARG));
        yesButton.setText(args.getString(YES_BUTTON_TEXT_ARG));
        noButton.setText(args.getString(NO_BUTTON_TEXT_ARG));
        dialogId = args.getString(DIALOG_ID);
    }

    /**
     * Only a non-null target fragment is set, so when none is given getListener falls back to the
     * hosting activity.
     */
    private static FenviLinYesNoDialogFragment newInstance(Fragment targetFragment,
                                                       String title,
                                                       String message,
                                                       String yesButtonText,
                                                       String noButtonText, String dialogId) {
        FenviLinYesNoDialogFragment dialog = new FenviLinYesNoDialogFragment();
        if (targetFragment != null) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        dialog.prepareDialog(title, message, yesButtonText, noButtonText, dialogId);
        return dialog;
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_fenvilin_simple_yes_no;
    }

    @OnClick(R.id.dialog_yes_btn)
    public void yesClick() {
        // The listener is looked up at click time rather than cached, so it reflects the current
        // target or activity; when no listener is found, the click only dismisses the dialog.
        FenviLinYesNoDialogListener listener = getListener();
        if (listener != null) {
            listener.onFenviLinDialogYesClick(dialogId);
        }
        dismiss();
    }

    @OnClick(R.id.dialog_no_btn)
    public void noClick() {
        FenviLinYesNoDialogListener listener = getListener();
        if (listener != null) {
            listener.onFenviLinDialogNoClick(dialogId);
        }
        dismiss();
    }

    /**
     * Get the callback for the current Activity or for this DialogFragment's target fragment
     * @return the callback or null if not implemented by either
     */
    private FenviLinYesNoDialogListener getListener() {
        // When a target fragment is set it is the only candidate: a target that does not implement
        // the interface yields null even if the activity does. The activity is checked only when
        // there is no target.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof FenviLinYesNoDialogListener) {
                return (FenviLinYesNoDialogListener)getTargetFragment();
            }
        } else if (getActivity() != null) {
            if (getActivity() instanceof FenviLinYesNoDialogListener) {
                return (FenviLinYesNoDialogListener)getActivity();
            }
        }
        return null;
    }

    /**
     * Storing the values as fragment arguments rather than in fields lets them survive the
     * fragment being recreated, because the framework restores arguments; setupViews reads the
     * same keys back.
     */
    public void prepareDialog(String title, String message, String yesButtonText, String noButtonText, String dialogId) {
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, title);
        args.putString(MESSAGE_ARG, message);
        args.putString(YES_BUTTON_TEXT_ARG, yesButtonText);
        args.putString(NO_BUTTON_TEXT_ARG, noButtonText);
        args.putString(DIALOG_ID, dialogId);
        setArguments(args);
    }


    /**
     * Entry point for callers: pass a null targetFragment to have the activity receive the
     * callbacks.
     */
    public static void show(Activity activity,
                            String title,
                            String message,
                            String yesButtonText,
                            String noButtonText,
                            Fragment targetFragment,
                            String dialogId) {

        final FenviLinYesNoDialogFragment dialog = newInstance(
                targetFragment,
                title,
                message,
                yesButtonText,
                noButtonText, dialogId);

        showDialog(dialog, activity);
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * Implemented by the target fragment or the activity; each method receives the dialogId that
     * was given to show.
     */
    public interface FenviLinYesNoDialogListener {
        void onFenviLinDialogYesClick(String dialogId);
        void onFenviLinDialogNoClick(String dialogId);
    }
}
