/*
 * Shows the scorekeeper etiquette dialog, which has no cancel path: the user leaves through the
 * dismiss button, whose enabled state follows the confirm checkbox. Pressing dismiss stores
 * PREF_CONFIRMED_SCOREKEEPER_ETIQUETTE as true in AppPreferences, and when the dialog is shown
 * again that stored flag pre-checks the box. Creation runs onCreateDialog first, then
 * onCreateView, which binds the fields and calls setupViews.
 */
package com.fenvilin.udisclive.fenvilinLive.training;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.Iconify;
import com.fenvilin.udisclive.AppPreferences;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fonts.FenviLinFontIcons;

public class ScorekeeperEtiquetteDialogFragment extends DialogFragment {
    public static final String TAG_ETIQUETTE_DIALOG = "com.udisclive.ScorekeeperEtiquetteDialog";

    @BindView(R.id.bullet1) TextView bullet1;
    @BindView(R.id.bullet2) TextView bullet2;
    @BindView(R.id.bullet3) TextView bullet3;
    @BindView(R.id.dismiss) AppCompatButton dismissButton;
    @BindView(R.id.red_banner_text) TextView redBannerText;
    @BindView(R.id.confirm_checkbox) AppCompatCheckBox confirmCheckbox;

    public static ScorekeeperEtiquetteDialogFragment newInstance() {
        return new ScorekeeperEtiquetteDialogFragment();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_scorekeeper_etiquette,null);
        ButterKnife.bind(this,view);
        setupViews();
        return view;
    }

    private void setupViews() {

        // Back press and outside touches no longer close the dialog, so the dismiss button is the
        // way out.
        ScorekeeperEtiquetteDialogFragment.this.setCancelable(false);

        this.bullet1.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        this.bullet2.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        this.bullet3.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        Iconify.addIcons(bullet1,bullet2,bullet3);

        // remember that the etiquette was accepted
        dismissButton.setOnClickListener(view -> {
            AppPreferences.setBooleanPreference(requireContext(), AppPreferences.PREF_CONFIRMED_SCOREKEEPER_ETIQUETTE, true);
            ScorekeeperEtiquetteDialogFragment.this.dismiss();
        });

        // The button's enabled state is updated on every checkbox change. Its state before any
        // change comes from the layout.
        confirmCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            dismissButton.setEnabled(isChecked);
        });

        // This runs after the listener is registered, so checking the box here also enables the
        // button. If the box is already checked, setChecked makes no change and fires no callback.
        if (AppPreferences.getBooleanPreference(requireContext(),AppPreferences.PREF_CONFIRMED_SCOREKEEPER_ETIQUETTE)) {
            confirmCheckbox.setChecked(true);
        }
    }

}
