/*
 * Shows a hole's recorded throws as a single line of text, in which font icons stand for landing
 * zones and are joined by arrows. setHoleThrows takes HoleThrowLogItem values in throw order and
 * builds one string of brace-wrapped icon tokens plus text. It sets that string as the view's
 * text, and Iconify then turns the tokens into glyphs. ThrowIconType links each item's type to the
 * FenviLinFontIcons glyph drawn for it.
 */
package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.joanzapata.iconify.Iconify;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fonts.FenviLinFontIcons;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;

import java.util.List;

/**
 * Creates an inline throw log showing all recorded throws in a sequential order with icons and
 * text giving info about the throw locations.
 */
public class ScorecardHoleThrowLogView extends TextView {

    private List<HoleThrowLogItem> holeThrows;

    public ScorecardHoleThrowLogView(Context context) {
        super(context);
    }

    public ScorecardHoleThrowLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScorecardHoleThrowLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list must not be null, and an empty list sets empty text. Example with Center, OB, then
     * Basket above the tap-in limit: throw icon, arrow, center hit, arrow, OB, penalty separator,
     * basket, then a distance such as 12m or 39ft, with spaces between.
     */
    public void setHoleThrows(List<HoleThrowLogItem> throws_) {
        holeThrows = throws_;

        // Build all the icons/text into one string and set it at once
        StringBuilder throwsBuilder = new StringBuilder();
        for (int i = 0; i < holeThrows.size(); i++) {
            if (i == 0) {
                // The leading throw icon and arrow are added once, before the first item, and are
                // skipped entirely when the list is empty.
                throwsBuilder.append(FenviLinFontIcons.fenvilin_throw.getStringWrappedInBraces());
                throwsBuilder.append(" ");
                throwsBuilder.append(FenviLinFontIcons.fenvilin_long_arrow_right.getStringWrappedInBraces());
                throwsBuilder.append(" ");
            }

            HoleThrowLogItem throwType = holeThrows.get(i);

            throwsBuilder.append(throwType.type.getThrowLogIcon().getStringWrappedInBraces());

            // CHOOSE TEXT FOR LOCATION
            if (throwType.type == ThrowIconType.BasketIcon) {
                throwsBuilder.append(" ");
                // CHECK IF TAP IN
                if (throwType.distance <= ScorecardHoleThrow.TAP_IN_THRESHOLD) {
                    // A basket throw at or below the tap-in threshold shows the localized tap-in
                    // text instead of a number.
                    throwsBuilder.append(getContext().getString(R.string.addthrow_tap_in));
                } else {
                    // Otherwise the distance is shown with no decimals, in meters or feet as the
                    // app settings say; this call opens and closes a Realm each time.
                    throwsBuilder.append(DistanceConversion.displayFeetOrMetersNoDemicalWithUnit(throwType.distance));
                }
            } else {
                // only the last throw gets its description
                if (i == holeThrows.size() - 1) {
                    // Two spaces set the final throw's description apart from its icon.
                    throwsBuilder.append("  ");
                    throwsBuilder.append(throwType.description);
                }
            }

            // A separator follows every item but the last, so the line never ends in an arrow.
            if (i != holeThrows.size() - 1) {
                throwsBuilder.append(" ");
                // An OB throw is followed by the penalty separator in place of the arrow.
                if (throwType.type == ThrowIconType.OBIcon) {
                    throwsBuilder.append(FenviLinFontIcons.fenvilin_penalty_separator.getStringWrappedInBraces());
                } else {
                    throwsBuilder.append(FenviLinFontIcons.fenvilin_long_arrow_right.getStringWrappedInBraces());
                }
                throwsBuilder.append(" ");
            }
        }
        setText(throwsBuilder.toString());
        // Runs after setText because Iconify works on the view's current text, replacing the
        // brace-wrapped icon tokens with glyphs.
        Iconify.addIcons(this);
    }


    /**
     * Enum with all of the different icons used in drawing throw paths.
     */
    public enum ThrowIconType {
        CenterHitIcon, LeftHitIcon, RightHitIcon, OffFairwayIcon, Circle1Icon, Circle2Icon, OBIcon, BasketIcon, ShortIcon, TeePadIcon, DropIcon, RethrowIcon, PenaltySeparator;

        /**
         * Each constant has its own case; the default falls back to the center hit glyph.
         */
        public FenviLinFontIcons getThrowLogIcon() {
            switch (this) {
                case CenterHitIcon:
                    return FenviLinFontIcons.fenvilin_center_hit;
                case LeftHitIcon:
                    return FenviLinFontIcons.fenvilin_left_hit;
                case RightHitIcon:
                    return FenviLinFontIcons.fenvilin_right_hit;
                case OffFairwayIcon:
                    return FenviLinFontIcons.fenvilin_off_fairway;
                case Circle1Icon:
                    return FenviLinFontIcons.fenvilin_circle1;
                case Circle2Icon:
                    return FenviLinFontIcons.fenvilin_circle2;
                case OBIcon:
                    return FenviLinFontIcons.fenvilin_ob;
                case BasketIcon:
                    return FenviLinFontIcons.fenvilin_basket;
                case ShortIcon:
                    return FenviLinFontIcons.fenvilin_short_hit;
                case DropIcon:
                    return FenviLinFontIcons.fenvilin_drop;
                case RethrowIcon:
                    return FenviLinFontIcons.fenvilin_rethrow;
                case TeePadIcon:
                    return FenviLinFontIcons.fenvilin_tee_pad;
                case PenaltySeparator:
                    return FenviLinFontIcons.fenvilin_penalty_separator;
                default:
                    return FenviLinFontIcons.fenvilin_center_hit;
            }
        }
    }
}
