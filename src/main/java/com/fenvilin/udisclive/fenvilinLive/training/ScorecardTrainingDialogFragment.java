/*
 * Builds the scorecard training dialog on top of FenviLinAbstractDialogFragment, filling in its
 * layout id, its tag and the setupViews hook. setupViews fills eight bound views: throw icons for
 * the four bullets, an instruction with colored plus and minus icons, a banner sentence with a red
 * highlight, and a basket sentence with a highlighted phrase. Iconify runs last so that every
 * token already placed in the texts becomes a glyph. setupViews reads the @BindView fields, so
 * they must be bound before it is called.
 */
package com.fenvilin.udisclive.fenvilinLive.training;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.joanzapata.iconify.Iconify;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fonts.FenviLinFontIcons;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.FenviLinAbstractDialogFragment;

public class ScorecardTrainingDialogFragment extends FenviLinAbstractDialogFragment {

    public static final String TAG_TRAINING_DIALOG = "com.udisclive.TrainingDialog";


    @BindView(R.id.bullet1) TextView bullet1;
    @BindView(R.id.bullet2) TextView bullet2;
    @BindView(R.id.bullet3) TextView bullet3;
    @BindView(R.id.bullet4) TextView bullet4;
    @BindView(R.id.dismiss) Button dismissButton;
    @BindView(R.id.red_banner_text) TextView redBannerText;
    @BindView(R.id.tap_plus_text) TextView tapPlusText;
    @BindView(R.id.basket_icon_text) TextView basketIconText;

    public static ScorecardTrainingDialogFragment newInstance() {
        return new ScorecardTrainingDialogFragment();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_scorecard_training;
    }

    @Override
    public String getDialogTag() {
        return TAG_TRAINING_DIALOG;
    }

    @Override
    public void setupViews() {

        // Unlike the etiquette dialog, this one may be closed by back press or an outside touch as
        // well as by the dismiss button.
        this.setCancelable(true);

        this.bullet1.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        this.bullet2.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        this.bullet3.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
        this.bullet4.setText(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());


        // This is Iconify's token form with a color: the icon key and a color resource inside
        // braces, so the glyph is drawn in that color.
        String plusIcon = "{" + FenviLinFontIcons.fenvilin_plus.key() + " @color/primary}";
        String minusIcon = "{" + FenviLinFontIcons.fenvilin_minus.key() + " @color/primary}";
        String basketIcon = "{" + FenviLinFontIcons.fenvilin_basket.key() + " @color/secondaryDarker}";

        // The two tokens fill the string resource's format arguments in order, the plus icon first
        // and the minus icon second.
        String tapPlusTxt = getString(R.string.training_tap_plus_to_add_new_throw,plusIcon,minusIcon);
        tapPlusText.setText(tapPlusTxt);

        String redText = getString(R.string.training_red_banners_indicate_an_issue);
        SpannableString redBannerSpannableText = new SpannableString(redText);
        int spanStartIndex = 0;
        // The span covers characters 0 through 10, since the end index is exclusive, so the
        // resource text must be at least 11 characters long in every locale.
        int spanEndIndex = 11;
        redBannerSpannableText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getActivity(),R.color.angryRed)),spanStartIndex,spanEndIndex,0);
        redBannerSpannableText.setSpan(new ForegroundColorSpan(Color.WHITE),spanStartIndex,spanEndIndex,0);
        redBannerText.setText(redBannerSpannableText);

        // highlight the "All Scores Entered" phrase
        String basketIconText = getString(R.string.training_ensure_all_players_marked__complete,basketIcon);
        spanStartIndex = basketIconText.indexOf("All Scores Entered");
        // 18 is the length of "All Scores Entered", so the span covers exactly that phrase.
        // indexOf returns -1 when the text lacks it, so each translation must contain the phrase
        // verbatim.
        spanEndIndex = spanStartIndex + 18;
        SpannableString spannable = new SpannableString(basketIconText);
        spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getActivity(),R.color.secondaryDarker)),spanStartIndex,spanEndIndex,0);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE),spanStartIndex,spanEndIndex,0);
        this.basketIconText.setText(spannable);

        Iconify.addIcons(bullet1,bullet2,bullet3,bullet4,tapPlusText,this.basketIconText);

        dismissButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ScorecardTrainingDialogFragment.this.dismiss();
            }
        });
    }
}
