/*
 * Records where a player's current throw on one scorecard hole landed, as a dialog. Each choice
 * appends a ScorecardHoleThrow to the hole inside a Realm transaction and then asks for a score
 * upload. newInstance packs the hole id, player id, hole distance and par into arguments, and
 * onCreateView reads them back and looks up the hole and player in the Realm opened in onCreate.
 * Zone buttons follow addDismissListener, then addThrow, createThrow and dismissOrEnterNextThrow,
 * while the re-tee and ace choices first pass through a yes/no dialog whose callback rejoins that
 * path. An "in the basket" tap records at once, or first asks for a distance through three
 * interval buttons or a seek bar, depending on the previous throw.
 */
package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.Player;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.model.ScorecardHoleThrow;
import com.fenvilin.udisclive.model.ScorecardHoleThrow.ScorecardThrowLandingZone;
import com.fenvilin.udisclive.sync.service.SyncHandler;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.FenviLinYesNoDialogFragment;
import com.fenvilin.udisclive.view.AsyncImageView;
import com.fenvilin.udisclive.view.ScorecardHoleThrowRowLayout;

import io.realm.Realm;
import io.realm.RealmList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import timber.log.Timber;

/**
 * Receives the yes/no answers for the ace and re-tee confirmations, told apart by the tag string
 * passed when each confirmation is shown.
 */
public class ScorecardHoleThrowDialogFragment extends DialogFragment implements FenviLinYesNoDialogFragment.FenviLinYesNoDialogListener {
    private final static String ARG_SCORECARD_HOLE_ID = "holeId";
    private final static String ARG_PLAYER_ID = "playerId";
    private final static String ARG_HOLE_DISTANCE = "holeDistance";
    private final static String ARG_PAR = "par";

    /**
     * The slider runs from 0 to this value and is mapped linearly onto the previous throw's
     * distance range. With a range of 20 to 80 m, progress 500 gives 500/1000*60+20 = 50 m.
     */
    private static final int DEFAULT_MAX_SEEK_BAR = 1000; // larger value gives more precise seek bar movement

    /**
     * Tag used when this dialog re-shows itself for the next throw.
     */
    public static final String TAG_THROW_DIALOG = "com.udisclive.ThrowDialog";

    private Realm realm;
    private ScorecardHole scorecardHole;
    private Player player;

    private String scorecardHoleObjectId;
    private String playerObjectId;
    /**
     * Last throw already on the hole when the views were set up, or null for a hole with no
     * throws. It drives the "from" text, the penalty prompt, the throw-in warning and the slider
     * mapping.
     */
    private ScorecardHoleThrow lastHoleThrow;
    /**
     * The slider mapping treats this as meters and uses it as the far end when asking the previous
     * throw for its maximum distance to the basket.
     */
    private double holeDistance;
    private int holePar;

    // Where did the throw land views
    @BindView(R.id.cancel)               Button cancelButton;
    @BindView(R.id.off_fairway)          ScorecardHoleThrowRowLayout offFairwayButton;
    @BindView(R.id.ob)                   ScorecardHoleThrowRowLayout ob;
    @BindView(R.id.fairway_center)        ScorecardHoleThrowRowLayout fairwayCenter;
    @BindView(R.id.circle_outer)          ScorecardHoleThrowRowLayout circleOuterButton;
    @BindView(R.id.circle_inner)          ScorecardHoleThrowRowLayout circleInnerButton;
    @BindView(R.id.tee_pad)               ScorecardHoleThrowRowLayout teePad;
    @BindView(R.id.drop_btn)      Button dropButton;
    @BindView(R.id.in_the_basket)        ScorecardHoleThrowRowLayout inTheBasketButton;

    // Made the putt views
    @BindView(R.id.player_name) TextView playerNameTextView;
    @BindView(R.id.player_image) AsyncImageView playerImageView;
    @BindView(R.id.hole_score) TextView holeScoreText;
    @BindView(R.id.made_putt_layout) LinearLayout madePuttLayout;
    @BindView(R.id.penalty_election_layout) LinearLayout penaltyElectionLayout;
    @BindView(R.id.cancel_penalty) Button cancelPenalty;
    @BindView(R.id.distance_layout) LinearLayout distanceLayout;
    @BindView(R.id.tee_pad_layout) LinearLayout teePadLayout;
    @BindView(R.id.ob_layout) LinearLayout obLayout;
    @BindView(R.id.putt_interval_1_btn) Button puttInterval1Button;
    @BindView(R.id.putt_interval_2_btn) Button puttInterval2Button;
    @BindView(R.id.putt_interval_3_btn) Button puttInterval3Button;
    @BindView(R.id.cancel_putt_interval) Button cancelPuttInterval;
    @BindView(R.id.add_distance) Button addDistance;
    @BindView(R.id.cancel_distance) Button cancelDistance;
    @BindView(R.id.throw_distance) TextView throwDistanceTextView;
    @BindView(R.id.throw_in_warning) TextView throwInWarning;
    @BindView(R.id.distance_slider) DiscreteSeekBar distanceSlider;

    @BindView(R.id.where_did_throw_x_land) TextView whereDidThrowXLandTextView;
    @BindView(R.id.in_the_basket_layout)  RelativeLayout inTheBasketLayout;
    @BindView(R.id.throw_from) TextView throwFromTextView;
    @BindView(R.id.throw_selection_btn_layout) LinearLayout throwSelectionButtonLayout;

    /**
     * Set by any slider movement. Until it is set, addThrow refuses an AddThrowWithDistance and
     * the dialog stays open.
     */
    private boolean didChangeDistance = false;

    /**
     * Button choices offered by the dialog, each mapped to the landing zone it records. Enum
     * constants are single shared instances, so a distance set on a constant stays on it for every
     * later use until it is set again.
     */
    public enum ScorecardHoleThrowButtonType {
        Basket,
        Circle1,
        Circle2,
        Center,
        OffFairway,
        OB,
        AddThrowWithDistance,
        AddIntervalWithDistance,
        Cancel,
        TeePad;

        /**
         * In this file only AddThrowWithDistance ever gets a distance. The other constants keep 0,
         * which createThrow ignores for non-basket zones anyway.
         */
        private double distance = 0;

        public void setDistance(double distance) {
            this.distance = distance;
        }

        @Override
        public String toString() {
            // For example, AddThrowWithDistance holding 45.26 prints as "AddThrowWithDistance,
            // distance: 45.3".
            return String.format("%s, distance: %.1f", name(), distance);
        }

        /**
         * Both distance choices map to Basket, so createThrow keeps their distance. Cancel and any
         * unmatched constant become Unknown.
         */
        public ScorecardThrowLandingZone getLandingZone() {
            switch (this) {
                case AddIntervalWithDistance:
                case AddThrowWithDistance :
                case Basket:
                    return ScorecardThrowLandingZone.Basket;
                case Circle1:
                    return ScorecardThrowLandingZone.Circle1;
                case Circle2:
                    return ScorecardThrowLandingZone.Circle2;
                case OffFairway:
                    return ScorecardThrowLandingZone.OffFairway;
                case Center:
                    return ScorecardThrowLandingZone.Center;
                case OB:
                    return ScorecardThrowLandingZone.OB;
                case TeePad:
                    return ScorecardThrowLandingZone.TeePad;
                case Cancel:
                default:
                    return ScorecardThrowLandingZone.Unknown;
            }
        }
    }

    @Override
    public void onFenviLinDialogYesClick(String tag) {
        // Yes on the ace prompt records a basket throw at the full hole distance. Yes on the
        // re-tee prompt calls addThrow directly, which skips the confirmation branch in
        // addDismissListener.
        if (tag.equals("aceDialog")) {
            putTheDiscInTheBasket();
        } else if (tag.equals("reteeDialog")) {
            ScorecardHoleThrowButtonType retee = ScorecardHoleThrowButtonType.TeePad;
            boolean shouldDismiss = addThrow(retee);
            dismissOrEnterNextThrow(shouldDismiss, retee);
        }
    }

    @Override
    public void onFenviLinDialogNoClick(String tag) {

    }

    /**
     * Values travel in the arguments bundle so that they are still there when the system
     * re-creates the fragment.
     */
    public static ScorecardHoleThrowDialogFragment newInstance(String scorecardHoleId, String playerId, double holeDistance, int par) {
        Bundle args = new Bundle();
        args.putString(ARG_SCORECARD_HOLE_ID, scorecardHoleId);
        args.putString(ARG_PLAYER_ID, playerId);
        args.putDouble(ARG_HOLE_DISTANCE, holeDistance);
        args.putInt(ARG_PAR, par);

        ScorecardHoleThrowDialogFragment fragment = new ScorecardHoleThrowDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why the title is
        // removed here, as soon as the dialog exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This one instance serves the queries in onCreateView and every write transaction. The
        // managed hole and player objects stay usable only while it is open.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Animate the dialog in and out
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogCarouselAnimation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this close, scorecardHole and player can no longer be read.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read each time the view is built, so a re-created fragment gets the same
        // hole and player.
        scorecardHoleObjectId = getArguments().getString(ARG_SCORECARD_HOLE_ID);
        playerObjectId = getArguments().getString(ARG_PLAYER_ID);
        holeDistance = getArguments().getDouble(ARG_HOLE_DISTANCE);
        holePar = getArguments().getInt(ARG_PAR);

        // Realm's findFirst returns null when nothing matches, and setupViews uses both results
        // without a check, so both ids must exist in this Realm.
        scorecardHole = realm.where(ScorecardHole.class).equalTo("objectId", scorecardHoleObjectId).findFirst();
        player = realm.where(Player.class).equalTo("objectId", playerObjectId).findFirst();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_scorecard_hole_throw, null);
        // The bind must come before setupViews, because it is what fills in the @BindView fields.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        String playerName = player.getName();
        RealmList<ScorecardHoleThrow> throwList = scorecardHole.getHoleThrows();
        // Snapshot of the last throw taken at setup. The basket click handler reads the live list
        // instead.
        lastHoleThrow = throwList.isEmpty() ? null : throwList.get(throwList.size() - 1);
        // Get the units
        AppSettings settings = AppSettings.getSharedAppSettings(realm);
        final boolean useMetric = settings.useMetric;
        throwInWarning.setText(useMetric ? R.string.if_throw_in_was_made_from_inside_66ft_20m_hit_cancel_remove_and_re_add_the_previous_throw_to_update_the_zone_metric :
                R.string.if_throw_in_was_made_from_inside_66ft_20m_hit_cancel_remove_and_re_add_the_previous_throw_to_update_the_zone);

        // The first throw of a hole is described as coming from the tee pad. Later throws name the
        // previous throw's zone in the current units.
        String fromText = getString(R.string.from_s, lastHoleThrow != null ? lastHoleThrow.getLandingZoneEnum().getDescription(getActivity(), useMetric) : getString(R.string.tee_pad));
        throwFromTextView.setText(fromText);

        playerNameTextView.setText(playerName);
        playerNameTextView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));

        // Number of the throw being entered: with 2 strokes already computed, the title asks where
        // throw 3 landed and a made putt scores 3.
        int holeStrokes = scorecardHole.computedStrokes() + 1;
        playerImageView.loadPlayerImage(player.getProfileImageUrl());

        throwDistanceTextView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));

        addDismissListener(cancelButton, ScorecardHoleThrowButtonType.Cancel);

        whereDidThrowXLandTextView.setText(getString(R.string.where_did_throw_d_land, holeStrokes));

        // If this is a penalty throw, prompt for what they want to do
        if (lastHoleThrow != null && lastHoleThrow.getLandingZoneEnum() == ScorecardThrowLandingZone.OB) {
            ScorecardThrowLandingZone previousLandingZone = ScorecardThrowLandingZone.TeePad;
            // The zone the OB throw was made from: the throw before it, or the tee pad when the OB
            // was the hole's first throw, e.g. throws [OB] give TeePad and [Center, OB] give
            // Center.
            if (throwList.size() >= 2) {
                previousLandingZone = throwList.get(throwList.size() - 2).getLandingZoneEnum();
            }

            inTheBasketLayout.setVisibility(View.GONE);
            throwSelectionButtonLayout.setVisibility(View.GONE);

            whereDidThrowXLandTextView.setText(getString(R.string.penalty_throw_lie));
            whereDidThrowXLandTextView.setAllCaps(true);
            addDismissListener(cancelPenalty, ScorecardHoleThrowButtonType.Cancel);

            final ScorecardThrowLandingZone finalPreviousLandingZone = previousLandingZone;
            // Drop swaps the penalty election for the zone buttons. The tee pad row is made
            // visible only when the OB throw was taken from the tee pad, and the basket row stays
            // hidden.
            dropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    penaltyElectionLayout.setVisibility(View.GONE);
                    obLayout.setVisibility(View.GONE);
                    throwSelectionButtonLayout.setVisibility(View.VISIBLE);
                    if (finalPreviousLandingZone == ScorecardThrowLandingZone.TeePad) {
                        teePadLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            penaltyElectionLayout.setVisibility(View.VISIBLE);
        }

        // Each zone row gets its throw-log icon at size 24 and its zone description in the current
        // units. The OB row uses a fixed label instead.
        addDismissListener(circleInnerButton, ScorecardHoleThrowButtonType.Circle1);
        String circle1IconString = ScorecardHoleThrowLogView.ThrowIconType.Circle1Icon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String circle1DescString = ScorecardHoleThrowButtonType.Circle1.getLandingZone().getDescription(getActivity(), useMetric);
        circleInnerButton.update(circle1IconString, circle1DescString);

        addDismissListener(circleOuterButton, ScorecardHoleThrowButtonType.Circle2);
        String circle2IconString = ScorecardHoleThrowLogView.ThrowIconType.Circle2Icon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String circle2DescString = ScorecardHoleThrowButtonType.Circle2.getLandingZone().getDescription(getActivity(), useMetric);
        circleOuterButton.update(circle2IconString, circle2DescString);

        addDismissListener(fairwayCenter, ScorecardHoleThrowButtonType.Center);
        String centerIconString = ScorecardHoleThrowLogView.ThrowIconType.CenterHitIcon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        fairwayCenter.update(centerIconString, ScorecardHoleThrowButtonType.Center.getLandingZone().getDescription(getActivity(), useMetric));

        addDismissListener(offFairwayButton, ScorecardHoleThrowButtonType.OffFairway);
        String offFairwayIconString = ScorecardHoleThrowLogView.ThrowIconType.OffFairwayIcon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String offFairwayDescString = ScorecardHoleThrowButtonType.OffFairway.getLandingZone().getDescription(getActivity(), useMetric);
        offFairwayButton.update(offFairwayIconString, offFairwayDescString);

        addDismissListener(ob, ScorecardHoleThrowButtonType.OB);
        String obIconString = ScorecardHoleThrowLogView.ThrowIconType.OBIcon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String obText = getString(R.string.ob);
        ob.update(obIconString, obText);

        addDismissListener(teePad, ScorecardHoleThrowButtonType.TeePad);
        String teePadIconString = ScorecardHoleThrowLogView.ThrowIconType.TeePadIcon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String teePadDesc = ScorecardHoleThrowButtonType.TeePad.getLandingZone().getDescription(getActivity(), useMetric);
        teePad.update(teePadIconString, teePadDesc);

        // Cancel distance
        addDismissListener(cancelDistance, ScorecardHoleThrowButtonType.Cancel);
        // Update with distance
        addDismissListener(addDistance, ScorecardHoleThrowButtonType.AddThrowWithDistance);

        // Keeps the distance label in step with the slider. The flag is set whatever fromUser
        // says.
        distanceSlider.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                didChangeDistance = true;
                // Progress 250 over a 20 to 100 m range gives 250/1000*80+20 = 40 m. In imperial
                // mode that is converted to feet, and either value is shown with no decimals.
                double throwDist = getConvertedSeekBarValue(value);

                // Convert as necessary, and get the unit text
                if (!useMetric) {
                    throwDist = DistanceConversion.convertMetersToFeet(throwDist);
                }

                String units = useMetric ? "m" : "ft";
                throwDistanceTextView.setText(String.format("%.0f%s", throwDist, units));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
        });

        // Shown when the previous throw was at or beyond the circle-2 threshold, the same case in
        // which a basket tap opens the slider rather than the interval buttons.
        if (lastHoleThrow != null && lastHoleThrow.getMinDistanceToBasket() >= ScorecardHoleThrow.DEFAULT_CIRCLE_2_THRESHOLD) {
            throwInWarning.setVisibility(View.VISIBLE);
        }


        // The progress value itself is left unchanged. Only the bubble text is replaced with the
        // same converted distance and unit that the label shows.
        distanceSlider.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return value;
            }

            @Override
            public boolean useStringTransform() {
                return true;
            }

            @Override
            public String transformToString(int value) {
                double throwDist = getConvertedSeekBarValue(value);

                // Convert as necessary, and get the unit text
                if (!useMetric) {
                    throwDist = DistanceConversion.convertMetersToFeet(throwDist);
                }

                String units = useMetric ? "m" : "ft";
                return String.format("%.0f%s", throwDist, units);
            }
        });

        inTheBasketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If this is an ace (no throws yet in any zone) ask if they really meant to put it in the basket off the tee
                if (scorecardHole.getHoleThrows().isEmpty()) {
                    confirmPossibleAce();
                }
                // If the last zone was the tee pad, assume they want to put it in the basket
                else if (scorecardHole.getHoleThrows().last().getLandingZoneEnum() == ScorecardThrowLandingZone.TeePad) {
                    putTheDiscInTheBasket();
                } else {
                    // There's a previous throw, and they made their throw in the basket, so we ask for a distance estimate
                    whereDidThrowXLandTextView.setVisibility(View.GONE);
                    throwSelectionButtonLayout.setVisibility(View.GONE);

                    // If fast scoring, don't show the fancy stuff
                    if (!AppSettings.getSharedAppSettings(realm).fastScoring) {
                        holeScoreText.setText(String.format("%s %s", holeStrokes, ScorecardHole.getRelativeScoreName(holeStrokes, holePar)));
                        holeScoreText.setVisibility(View.VISIBLE);
                    }
                    // Inside the circle-2 threshold, the previous throw's distance range is split
                    // into three equal interval buttons. From 10 to 19 m, oneThird is 3, so the
                    // buttons read 10 - 13, 13 - 16 and 16 - 19 m.
                    if (lastHoleThrow != null && lastHoleThrow.getMinDistanceToBasket() < ScorecardHoleThrow.DEFAULT_CIRCLE_2_THRESHOLD) {
                        double lowEnd = lastHoleThrow.getMinDistanceToBasket(); // in meters
                        // Here the upper bound is computed from the layout hole's own distance,
                        // while the slider mapping passes holeDistance.
                        double highEnd = lastHoleThrow.getMaxDistanceToBasket(scorecardHole.getLayoutHole().getDistance());

                        double oneThird = (highEnd - lowEnd) / 3.0;

                        double div1 = lowEnd + oneThird;
                        double div2 = lowEnd + (oneThird * 2);

                        AppSettings settings = AppSettings.getSharedAppSettings(realm);
                        // Shadows the outer useMetric by reading the settings again at click time.
                        final boolean useMetric = settings.useMetric;
                        String unit;
                        if (useMetric) unit = "m";
                        else unit = "ft";

                        // In imperial mode Math.round gives a long, and the ternary promotes it
                        // back to double, so the %.0f format still applies.
                        String intervalString1 = String.format("%.0f - %.0f %s", useMetric ? lowEnd : Math.round(DistanceConversion.convertMetersToFeet(lowEnd)), useMetric ? div1 : Math.round(DistanceConversion.convertMetersToFeet(div1)), unit);
                        String intervalString2 = String.format("%.0f - %.0f %s", useMetric ? div1 : Math.round(DistanceConversion.convertMetersToFeet(div1)), useMetric ? div2 : Math.round(DistanceConversion.convertMetersToFeet(div2)), unit);
                        String intervalString3 = String.format("%.0f - %.0f %s", useMetric ? div2 : Math.round(DistanceConversion.convertMetersToFeet(div2)), useMetric ? highEnd : Math.round(DistanceConversion.convertMetersToFeet(highEnd)), unit);

                        puttInterval1Button.setText(intervalString1);
                        puttInterval2Button.setText(intervalString2);
                        puttInterval3Button.setText(intervalString3);

                        // Each button records the midpoint of its third in meters, whatever the
                        // display units. In the 10 to 19 m example these are 11.5, 14.5 and 17.5.
                        addIntervalDismissListener(puttInterval1Button, lowEnd + (oneThird / 2));
                        addIntervalDismissListener(puttInterval2Button, div1 + (oneThird / 2));
                        addIntervalDismissListener(puttInterval3Button, div2 + (oneThird / 2));
                        addDismissListener(cancelPuttInterval, ScorecardHoleThrowButtonType.Cancel);
                        madePuttLayout.setVisibility(View.VISIBLE);
                    } else {
                        // From the threshold outward, or with no earlier range, the distance comes
                        // from the 0 to DEFAULT_MAX_SEEK_BAR slider instead.
                        distanceSlider.setMin(0);
                        distanceSlider.setMax(DEFAULT_MAX_SEEK_BAR);
                        distanceLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        String inTheBasketIconString = ScorecardHoleThrowLogView.ThrowIconType.BasketIcon.getThrowLogIcon().getStringWrappedInBracesWithIconSize(24);
        String inTheBasketDescString = getString(R.string.in_the_basket);
        inTheBasketButton.update(inTheBasketIconString, inTheBasketDescString);
    }

    private void confirmPossibleAce() {
        // The answer comes back to onFenviLinDialogYesClick under the "aceDialog" tag.
        FenviLinYesNoDialogFragment.show(getActivity(),
                getString(R.string.dialog_ace_confirmation_title),
                getString(R.string.dialog_ace_confirmation_msg, player.getName()),
                getString(R.string.yes),
                getString(R.string.no),
                ScorecardHoleThrowDialogFragment.this,
                "aceDialog");
    }

    private void confirmPossibleReTee() {
        // The answer comes back under the "reteeDialog" tag. Only Yes records the tee pad throw.
        FenviLinYesNoDialogFragment.show(getActivity(),
                getString(R.string.dialog_retee_confirmation_title),
                getString(R.string.dialog_retee_confirmation_msg, player.getName()),
                getString(R.string.retee),
                getString(R.string.back),
                ScorecardHoleThrowDialogFragment.this,
                "reteeDialog");
    }

    private void putTheDiscInTheBasket() {
        // Borrows the AddThrowWithDistance constant so that the zone is Basket and the stored
        // distance is the whole hole. It calls createThrow directly, so there is no slider check
        // and no auto-show of a next entry.
        ScorecardHoleThrowButtonType inTheBasket = ScorecardHoleThrowButtonType.AddThrowWithDistance;
        inTheBasket.setDistance(holeDistance);
        Timber.d("Hole distance is: " + holeDistance);
        createThrow(inTheBasket);
        dismiss();
    }

    /**
     * Maps slider progress linearly between the previous throw's minimum and maximum distance to
     * the basket, in meters: 0 gives the minimum and DEFAULT_MAX_SEEK_BAR gives the maximum. With
     * no previous throw the result is 0.
     */
    private double getConvertedSeekBarValue(int value) {
        // We know that the default distance is in meters, so there's no need to worry about units here
        if (lastHoleThrow != null) {
            // The cast to double must come before the division, or integer division would give 0
            // for every progress value below the maximum.
            return (double) value / DEFAULT_MAX_SEEK_BAR *
                    (lastHoleThrow.getMaxDistanceToBasket(holeDistance) - lastHoleThrow.getMinDistanceToBasket()) +
                    lastHoleThrow.getMinDistanceToBasket();
        } else {
            return 0;
        }
    }

    /**
     * Interval buttons store their fixed midpoint distance as a basket throw and close the dialog
     * without the auto-show step.
     */
    private void addIntervalDismissListener(Button button, final double throwDistance) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createThrow(ScorecardThrowLandingZone.Basket, throwDistance);
                dismiss();
            }
        });
    }

    /**
     * Cancel records nothing and closes. TeePad opens the re-tee confirmation and returns, so
     * nothing is recorded unless Yes is tapped. Any other choice goes through addThrow, whose
     * false result keeps the dialog open.
     */
    private void addDismissListener(View view, final ScorecardHoleThrowButtonType buttonType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldDismiss = true;
                // We want to ask if the user really wants to re-tee when selecting the button
                if (buttonType != ScorecardHoleThrowButtonType.Cancel) {
                    if (buttonType == ScorecardHoleThrowButtonType.TeePad) {
                        confirmPossibleReTee();
                        return;
                    } else {
                        shouldDismiss = addThrow(buttonType);
                    }
                }
                dismissOrEnterNextThrow(shouldDismiss, buttonType);
            }
        });
    }

    /**
     * When shouldDismiss is false nothing happens and the dialog stays up. Otherwise a fresh
     * instance with the same arguments may follow, and it re-reads the hole so that the throw just
     * added becomes its "from" zone.
     */
    private void dismissOrEnterNextThrow(boolean shouldDismiss, ScorecardHoleThrowButtonType buttonType) {

        if (shouldDismiss) {
            dismiss();

            // Users may also want to enter another throw if they're fast scoring, or if they just put an OB
            if (shouldAutoShowNextScoreEntry(buttonType)) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                ScorecardHoleThrowDialogFragment.newInstance(scorecardHoleObjectId, playerObjectId, holeDistance, holePar)
                        .show(fm, ScorecardHoleThrowDialogFragment.TAG_THROW_DIALOG);
            }
        }
    }

    /**
     * An OB always leads to a new entry, which then opens on the penalty prompt. With fast scoring
     * on, any zone choice, including a confirmed re-tee, also does, but Cancel and both distance
     * choices do not.
     */
    private boolean shouldAutoShowNextScoreEntry(ScorecardHoleThrowButtonType buttonType) {
        if (buttonType == ScorecardHoleThrowButtonType.OB) {
            Timber.d("AUTO-SHOWING POST OB");
            return true;
        } else if (AppSettings.getSharedAppSettings(realm).fastScoring &&
            buttonType != ScorecardHoleThrowButtonType.Cancel &&
                buttonType != ScorecardHoleThrowButtonType.AddThrowWithDistance &&
                buttonType != ScorecardHoleThrowButtonType.AddIntervalWithDistance) {

            Timber.d("FAST SCORING - Auto-showing entry");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false and records nothing when the slider was never moved. Otherwise it stamps the
     * slider's current distance in meters onto the shared constant before recording it.
     */
    private boolean addThrow(ScorecardHoleThrowButtonType buttonType) {
        if (buttonType == ScorecardHoleThrowButtonType.AddThrowWithDistance) {
            if (!didChangeDistance) {
                return false;
            }
            buttonType.setDistance(getConvertedSeekBarValue(distanceSlider.getProgress()));
        }
        createThrow(buttonType);
        return true;
    }

    private void createThrow(ScorecardHoleThrowButtonType buttonType) {
        createThrow(buttonType.getLandingZone(), buttonType.distance);
    }

    /**
     * One transaction creates the throw, stores the zone by its enum name, keeps the distance only
     * for basket throws, appends the throw to the hole and marks the hole as needing sync.
     */
    private void createThrow(final ScorecardThrowLandingZone landingZone, final double throwDistance) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScorecardHoleThrow scorecardHoleThrow = realm.createObject(ScorecardHoleThrow.class);
                scorecardHoleThrow.setLandingZone(landingZone.name());

                if (landingZone == ScorecardThrowLandingZone.Basket) {
                    scorecardHoleThrow.setDistance(throwDistance);
                }

                scorecardHole.getHoleThrows().add(scorecardHoleThrow);
                scorecardHole.setSyncStatus(ScorecardHole.ScoreSyncStatus.NeedsSync);
                Timber.d("Added throw: %s", scorecardHoleThrow);
            }
        });
        // Runs after the transaction has committed. requireActivity throws if the fragment is no
        // longer attached to an activity.
        Timber.d("%s - syncing hole %s", player.getName(), scorecardHole.getLayoutHole().getName());
        SyncHandler.Companion.uploadScores(requireActivity());
    }
}
