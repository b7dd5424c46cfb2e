/*
 * Connects each view field of a ScorecardHoleThrowDialogFragment to the matching view in an
 * inflated layout, and later clears those fields again. The constructor is meant to run once with
 * the layout's root as source, filling every field before the fragment uses them. unbind then
 * nulls the same fields so the fragment stops holding the views, and it refuses a second call.
 * Fields and ids must stay paired one to one: a field added to the fragment needs both a lookup
 * here and a reset in unbind.
 */
package com.fenvilin.udisclive.fenvilinLive.holeThrows;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.view.AsyncImageView;
import com.fenvilin.udisclive.view.ScorecardHoleThrowRowLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ScorecardHoleThrowDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ScorecardHoleThrowDialogFragment target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. The quoted text
   * names the field in the error raised when the id is absent or the view has another type, so a
   * layout missing any of these ids fails here rather than later.
   */
  public ScorecardHoleThrowDialogFragment_ViewBinding(ScorecardHoleThrowDialogFragment target,
      View source) {
    this.target = target;

    target.whereDidThrowXLandTextView = Utils.findRequiredViewAsType(source, R.id.where_did_throw_x_land, "field 'whereDidThrowXLandTextView'", TextView.class);
    target.playerNameTextView = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerNameTextView'", TextView.class);
    target.playerImageView = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImageView'", AsyncImageView.class);
    target.throwFromTextView = Utils.findRequiredViewAsType(source, R.id.throw_from, "field 'throwFromTextView'", TextView.class);
    target.throwDistanceTextView = Utils.findRequiredViewAsType(source, R.id.throw_distance, "field 'throwDistanceTextView'", TextView.class);
    target.inTheBasketLayout = Utils.findRequiredViewAsType(source, R.id.in_the_basket_layout, "field 'inTheBasketLayout'", RelativeLayout.class);
    // Several rows share the ScorecardHoleThrowRowLayout type and are told apart only by their
    // ids, so swapping two ids in the layout swaps the rows' roles without any error.
    target.inTheBasketButton = Utils.findRequiredViewAsType(source, R.id.in_the_basket, "field 'inTheBasketButton'", ScorecardHoleThrowRowLayout.class);
    target.circleInnerButton = Utils.findRequiredViewAsType(source, R.id.circle_inner, "field 'circleInnerButton'", ScorecardHoleThrowRowLayout.class);
    target.circleOuterButton = Utils.findRequiredViewAsType(source, R.id.circle_outer, "field 'circleOuterButton'", ScorecardHoleThrowRowLayout.class);
    target.offFairwayButton = Utils.findRequiredViewAsType(source, R.id.off_fairway, "field 'offFairwayButton'", ScorecardHoleThrowRowLayout.class);
    target.fairwayCenter = Utils.findRequiredViewAsType(source, R.id.fairway_center, "field 'fairwayCenter'", ScorecardHoleThrowRowLayout.class);
    target.ob = Utils.findRequiredViewAsType(source, R.id.ob, "field 'ob'", ScorecardHoleThrowRowLayout.class);
    target.obLayout = Utils.findRequiredViewAsType(source, R.id.ob_layout, "field 'obLayout'", LinearLayout.class);
    target.teePadLayout = Utils.findRequiredViewAsType(source, R.id.tee_pad_layout, "field 'teePadLayout'", LinearLayout.class);
    target.teePad = Utils.findRequiredViewAsType(source, R.id.tee_pad, "field 'teePad'", ScorecardHoleThrowRowLayout.class);
    target.cancelDistance = Utils.findRequiredViewAsType(source, R.id.cancel_distance, "field 'cancelDistance'", Button.class);
    target.addDistance = Utils.findRequiredViewAsType(source, R.id.add_distance, "field 'addDistance'", Button.class);
    target.dropButton = Utils.findRequiredViewAsType(source, R.id.drop_btn, "field 'dropButton'", Button.class);
    target.throwSelectionButtonLayout = Utils.findRequiredViewAsType(source, R.id.throw_selection_btn_layout, "field 'throwSelectionButtonLayout'", LinearLayout.class);
    target.penaltyElectionLayout = Utils.findRequiredViewAsType(source, R.id.penalty_election_layout, "field 'penaltyElectionLayout'", LinearLayout.class);
    target.cancelPenalty = Utils.findRequiredViewAsType(source, R.id.cancel_penalty, "field 'cancelPenalty'", Button.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", LinearLayout.class);
    // The distance slider is a DiscreteSeekBar from a third-party library, so the layout must
    // declare that widget type for this cast to succeed.
    target.distanceSlider = Utils.findRequiredViewAsType(source, R.id.distance_slider, "field 'distanceSlider'", DiscreteSeekBar.class);
    target.throwInWarning = Utils.findRequiredViewAsType(source, R.id.throw_in_warning, "field 'throwInWarning'", TextView.class);
    target.holeScoreText = Utils.findRequiredViewAsType(source, R.id.hole_score, "field 'holeScoreText'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
    target.madePuttLayout = Utils.findRequiredViewAsType(source, R.id.made_putt_layout, "field 'madePuttLayout'", LinearLayout.class);
    target.puttInterval1Button = Utils.findRequiredViewAsType(source, R.id.putt_interval_1_btn, "field 'puttInterval1Button'", Button.class);
    target.puttInterval2Button = Utils.findRequiredViewAsType(source, R.id.putt_interval_2_btn, "field 'puttInterval2Button'", Button.class);
    target.puttInterval3Button = Utils.findRequiredViewAsType(source, R.id.putt_interval_3_btn, "field 'puttInterval3Button'", Button.class);
    target.cancelPuttInterval = Utils.findRequiredViewAsType(source, R.id.cancel_putt_interval, "field 'cancelPuttInterval'", Button.class);
  }

  /**
   * Releases the fragment's view references; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the resets below still reach
    // the fragment.
    ScorecardHoleThrowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails the check above instead of nulling the
    // fields twice.
    this.target = null;

    // Each field set in the constructor is reset here, so fragment code that touches these views
    // must not run after unbind.
    target.whereDidThrowXLandTextView = null;
    target.playerNameTextView = null;
    target.playerImageView = null;
    target.throwFromTextView = null;
    target.throwDistanceTextView = null;
    target.inTheBasketLayout = null;
    target.inTheBasketButton = null;
    target.circleInnerButton = null;
    target.circleOuterButton = null;
    target.offFairwayButton = null;
    target.fairwayCenter = null;
    target.ob = null;
    target.obLayout = null;
    target.teePadLayout = null;
    target.teePad = null;
    target.cancelDistance = null;
    target.addDistance = null;
    target.dropButton = null;
    target.throwSelectionButtonLayout = null;
    target.penaltyElectionLayout = null;
    target.cancelPenalty = null;
    target.distanceLayout = null;
    target.distanceSlider = null;
    target.throwInWarning = null;
    target.holeScoreText = null;
    target.cancelButton = null;
    target.madePuttLayout = null;
    target.puttInterval1Button = null;
    target.puttInterval2Button = null;
    target.puttInterval3Button = null;
    target.cancelPuttInterval = null;
  }
}
