/*
 * Collects a scorekeeper's name and email, sends them with app and device details to a
 * registration call, and reports the returned id to a listener. show builds the fragment through
 * newInstance, which stores the dialog id, name and email as arguments and sets an optional target
 * fragment, then passes it to showDialog. setupViews reads those arguments back. Both the yes
 * button and the email field's keyboard action run submitRegistration. That method validates the
 * fields, enqueues the request and either notifies the listener and dismisses, or re-enables the
 * button and shows an error under the email field.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.rey.material.widget.Button;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.sync.http.ScorekeeperInfoRequest;
import com.fenvilin.udisclive.sync.http.WebSyncService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterScorekeeperDialogFragment
    extends FenviLinAbstractDialogFragment {

    public static final String TAG = "com.example.RegisterScorekeeperDialogFragment";

    /**
     * Argument bundle keys, written in prepareDialog and read back in setupViews.
     */
    private static final String DIALOG_ID = "dialogId";
    private static final String NAME = "arg_name";
    private static final String EMAIL = "arg_email";

    @BindView(R.id.dialog_title) TextView titleTextView;
    @BindView(R.id.dialog_message) TextView messageTextView;
    @BindView(R.id.name_layout) TextInputLayout nameLayout;
    @BindView(R.id.name_edit) TextInputEditText nameEditText;
    @BindView(R.id.email_layout) TextInputLayout emailLayout;
    @BindView(R.id.email_edit) TextInputEditText emailEditText;
    @BindView(R.id.dialog_yes_btn) Button updateButton;
    @BindView(R.id.spinner) ProgressBar spinner;

    /**
     * Set in onCreateDialog. submitRegistration uses it, so that step has to have run first.
     */
    private WebSyncService webSyncService;
    /**
     * Replaced in setupViews by the DIALOG_ID argument and passed back to the listener, so a
     * caller can tell which request finished.
     */
    public String dialogId = "id";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // DialogFragment creates its dialog before onCreateView, so the service is ready before
        // any button can be pressed.
        webSyncService = WebSyncService.getInstance();
        return d;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_register_scorekeeper;
    }

    private static RegisterScorekeeperDialogFragment newInstance(String dialogId, Fragment targetFragment, String name, String email) {
        RegisterScorekeeperDialogFragment frag = new RegisterScorekeeperDialogFragment();
        if(targetFragment != null) {
            // Request code 0. With no target fragment set, getListener falls back to the activity.
            frag.setTargetFragment(targetFragment, 0);
        }
        frag.prepareDialog(dialogId, name, email);
        return frag;
    }

    /**
     * Values go into the arguments bundle instead of plain fields because arguments are restored
     * when the fragment is recreated.
     */
    private void prepareDialog(String dialogId, String name, String email) {
        Bundle b = new Bundle();
        b.putString(DIALOG_ID, dialogId);
        b.putString(NAME, name);
        b.putString(EMAIL, email);
        setArguments(b);
    }

    @Override
    public void setupViews() {
        Bundle b = getArguments();
        this.dialogId = b.getString(DIALOG_ID);
        String name = b.getString(NAME);
        String email = b.getString(EMAIL);

        nameEditText.setText(name);
        emailEditText.setText(email);

        // Submit the registration from the keyboard action on the email field.
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Next all submit. The listener returns true for every action, which
                // consumes it, so Next does not move focus either.
                if( actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NEXT ) {
                    submitRegistration();
                }
                return true;
            }
        });
    }

    public static void show(String dialogId,
                            String name,
                            String email,
                            final AppCompatActivity activity,
                            Fragment targetFragment) {
        RegisterScorekeeperDialogFragment frag = newInstance(dialogId, targetFragment, name,email);
        showDialog(frag, activity);
    }

    @OnClick(R.id.dialog_yes_btn)
    public void submitClick() {
        submitRegistration();
    }

    public void submitRegistration() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard closes on every attempt, including ones that fail validation.
        imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        if(!validateFields()) return;

        // The button stays disabled while the request is in flight; both failure paths below
        // enable it again and hide the spinner.
        spinner.setVisibility(View.VISIBLE);
        spinner.setIndeterminate(true);
        updateButton.setEnabled(false);
        final String name = nameEditText.getText().toString();
        final String email = emailEditText.getText().toString();
        String appVersion = getAppVersion();
        // For example, MANUFACTURER "M" and MODEL "N" give "M - N".
        String deviceName = String.format("%s - %s", Build.MANUFACTURER, Build.MODEL);
        String osVersion = android.os.Build.VERSION.RELEASE;
        String osName = "Android";
        Call<JsonElement> call = webSyncService.registerScorekeeper(new ScorekeeperInfoRequest(name, email, appVersion, deviceName, osVersion, osName));

        // enqueue runs the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, so the views can be changed directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Timber.d(response.message());
                // The empty default sends a missing body to the error branch below.
                String scorekeeperId = "";
                if (response != null && response.body() != null) {
                    // The body must be a JSON object whose "result" member holds the new id as a
                    // string.
                    JsonElement result = response.body().getAsJsonObject().get("result");
                    scorekeeperId = result.getAsString();
                }

                // Success requires a non-empty id. The listener is notified before dismiss, and a
                // missing listener still lets the dialog close.
                if (!TextUtils.isEmpty(scorekeeperId)) {
                    RegisterScorekeeperDialogListener listener = getListener();
                    if (listener != null) {
                        listener.onScorekeeperRegistered(dialogId, scorekeeperId, name, email);
                    }
                    RegisterScorekeeperDialogFragment.this.dismiss();
                }
                else {
                    spinner.setVisibility(View.INVISIBLE);
                    updateButton.setEnabled(true);

                    emailLayout.setError(RegisterScorekeeperDialogFragment.this.getString(R.string.msg_failed_to_register_scorekeeper));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Failure
                Timber.e("SCOREKEEPER REGISTRATION FAILED!: %s", t.toString());
                spinner.setVisibility(View.INVISIBLE);
                updateButton.setEnabled(true);

                emailLayout.setError(RegisterScorekeeperDialogFragment.this.getString(R.string.msg_failed_to_register_scorekeeper));
            }
        });
    }

    /**
     * A target fragment takes precedence. If one is set but does not implement the interface, the
     * activity is not consulted and null is returned.
     */
    private RegisterScorekeeperDialogListener getListener() {
        RegisterScorekeeperDialogListener listener = null;
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof RegisterScorekeeperDialogListener) {
                listener = (RegisterScorekeeperDialogListener) getTargetFragment();
            }
        }
        else if (getActivity() != null) {
            if (getActivity() instanceof RegisterScorekeeperDialogListener) {
                listener = (RegisterScorekeeperDialogListener) getActivity();
            }
        }
        return listener;
    }

    private boolean validateFields() {
        String name = nameEditText.getText().toString();
        // The email is lowercased only for this check; the request sends the field text unchanged.
        String email = emailEditText.getText().toString().toLowerCase();
        // Checks stop at the first failure. An empty name sets the name error and returns without
        // touching the email error.
        if (TextUtils.isEmpty(name)) {
            nameLayout.setError(getString(R.string.required));
            return false;
        }
        else {
            // Setting an empty string removes an error left by an earlier attempt.
            nameLayout.setError("");
        }

        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getString(R.string.required));
            return false;
        }
        else if (!isEmailValid(email)) {
            emailLayout.setError(getString(R.string.invalid_email));
            return false;
        }
        else {
            emailLayout.setError("");
        }

        return true;
    }

    public static boolean isEmailValid(String email) {
        // matches() requires the whole string to fit the pattern, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public String getAppVersion() {
        Context context = getActivity();
        PackageInfo pInfo = new PackageInfo();
        // If the package is not found, the fresh PackageInfo is given an empty versionName, so ""
        // is returned.
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pInfo.versionName = "";
        }
        return pInfo.versionName;
    }

    public interface RegisterScorekeeperDialogListener {
        /**
         * guid receives the id read from the response's "result" member.
         */
        void onScorekeeperRegistered(String dialogId, String guid, String name, String email);
    }
}
