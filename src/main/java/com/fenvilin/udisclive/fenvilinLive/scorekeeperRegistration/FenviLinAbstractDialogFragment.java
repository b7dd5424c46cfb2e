/*
 * Base for dialogs that provide their layout, tag and view setup through three abstract methods.
 * onCreateDialog removes the window title. onCreateView inflates the subclass layout, binds
 * annotated fields with ButterKnife, makes the dialog non-cancelable and only then calls
 * setupViews, so setupViews can rely on bound views. onActivityCreated sets the window animation
 * style. showDialog adds a fragment through a transaction on an AppCompatActivity and only logs
 * when the activity, the fragment or the finishing check rules that out.
 */
package com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;

import timber.log.Timber;

public abstract class FenviLinAbstractDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before content is added to the window, so it runs right
        // after the dialog is created.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout params on the XML root are not
        // applied against a container.
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutResourceId(), null);
        ButterKnife.bind(this, rootView);
        // Back presses and outside touches do not dismiss the dialog, so each subclass has to
        // close itself.
        setCancelable(false);
        setupViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.windowAnimations = R.style.DialogAnimation;
    }

    public abstract void setupViews();

    public abstract String getDialogTag();

    public abstract int getLayoutResourceId();

    public static void showDialog(FenviLinAbstractDialogFragment frag, final Activity activity) {
        if (activity != null && activity instanceof AppCompatActivity) {

            AppCompatActivity act = (AppCompatActivity) activity;

            if (frag != null) {
                // A finishing activity is skipped, so no transaction is started on it.
                if(!act.isFinishing()) {
                    FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
                    // The fragment is added without a container view, so it appears only as a
                    // dialog window, under the subclass tag.
                    ft.add(frag, frag.getDialogTag());
                    ft.commitAllowingStateLoss(); // ALLOW THIS DIALOG TO NOT PERSIST ACROSS RESUME OF AN ACTIVITY
                } else {
                    Timber.d("Not showing dialog!! Activity isFinishing()");
                }
            } else {
                Timber.d("NULL dialog, not showing anything.");
            }
        } else {
            Timber.d("NULL Activity or Activity not instanceof AppCompatActivity, not showing anything.");
        }
    }
}
