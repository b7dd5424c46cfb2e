/*
 * Colors score TextViews for a hole by strokes relative to par. decorateRelativeScoreTextView
 * picks a background color for the score band and a text color for under-par scores versus the
 * rest. setColorsForRelativeScore resets two over/under views and decorates the strokes view, or
 * paints all three red when strokes are zero.
 */
package com.fenvilin.udisclive.view;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvilin.udisclive.R;

public class ScoreDecorator {

    public static void decorateRelativeScoreTextView(int parForHole, int strokes, TextView scoreTextView) {
        int idColor;
        int idTextColor;
        boolean negativeRelative;
        // For example, par 3 with 2 strokes gives -1, a birdie, and par 4 with 7 strokes gives 3.
        int relativeScore = strokes - parForHole;
        // An ace starts with the ace color and anything else with the triple-plus bogey color,
        // which stays for relative scores of 3 or more.
        if (strokes == 1) {
            idColor = R.color.aceColor;
            negativeRelative = true;
        } else {
            idColor = R.color.triplePlusBogeyColor;
            negativeRelative = false;
        }
        // Under-par colors take precedence over the ace color
        if (relativeScore <= -3) {
            idColor = R.color.doubleEagleColor;
            negativeRelative = true;
        } else if (relativeScore == -2) {
            idColor = R.color.eagleColor;
            negativeRelative = true;
        } else if (relativeScore == -1) {
            idColor = R.color.birdieColor;
            negativeRelative = true;
        } else if (relativeScore == 0) {
            idColor = R.color.parColor;
        } else if (relativeScore == 1) {
            idColor = R.color.bogeyColor;
        } else if (relativeScore == 2) {
            idColor = R.color.doubleBogeyColor;
        }
        scoreTextView.setBackgroundResource(idColor);
        // Every under-par score and every ace uses the negative text color; par and over-par
        // scores use the positive one.
        if (negativeRelative) {
            idTextColor = R.color.negativeScoreTextColor;
            scoreTextView.setTextColor(ContextCompat.getColor(scoreTextView.getContext(), idTextColor));
        } else {
            idTextColor = R.color.positiveScoreTextColor;
            scoreTextView.setTextColor(ContextCompat.getColor(scoreTextView.getContext(), idTextColor));
        }
    }

    public static void setColorsForRelativeScore(int parForHole, int strokesForHole, TextView playerOneOverUnderTextView, TextView playerTwoOverUnderTextView,
                                                 TextView playerOneStrokesTextView) {
        // Zero strokes skips the par comparison, which would treat it as far under par (0 - 3 =
        // -3, double eagle), and marks all three views red instead.
        if (strokesForHole != 0) {
            int scorePicker;
            playerOneOverUnderTextView.setBackgroundResource(R.color.parColor);
            playerTwoOverUnderTextView.setBackgroundResource(R.color.parColor);
            scorePicker = R.color.positiveScoreTextColor;
            playerOneOverUnderTextView.setTextColor(ContextCompat.getColor(playerOneStrokesTextView.getContext(), scorePicker));
            playerTwoOverUnderTextView.setTextColor(ContextCompat.getColor(playerOneStrokesTextView.getContext(), scorePicker));
            decorateRelativeScoreTextView(parForHole, strokesForHole, playerOneStrokesTextView);
        } else {
            playerOneOverUnderTextView.setBackgroundResource(R.color.angryRed);
            playerTwoOverUnderTextView.setBackgroundResource(R.color.angryRed);
            playerOneStrokesTextView.setBackgroundResource(R.color.angryRed);
            int textColor = R.color.negativeScoreTextColor;
            playerOneOverUnderTextView.setTextColor(ContextCompat.getColor(playerOneStrokesTextView.getContext(), textColor));
            playerTwoOverUnderTextView.setTextColor(ContextCompat.getColor(playerOneStrokesTextView.getContext(), textColor));
            playerOneStrokesTextView.setTextColor(ContextCompat.getColor(playerOneStrokesTextView.getContext(), textColor));
        }
    }
}
