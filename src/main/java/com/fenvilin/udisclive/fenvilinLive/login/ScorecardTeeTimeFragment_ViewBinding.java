/*
 * Connects the tee-time fragment's ten view fields to views found by id in its layout, and clears
 * them again. The constructor stores the fragment and assigns each field, throwing if a view is
 * missing or has the wrong type. unbind nulls the stored fragment first, so a second call throws,
 * then nulls every field.
 */
package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.view.AsyncImageView;

public class ScorecardTeeTimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ScorecardTeeTimeFragment target;

  @UiThread
  public ScorecardTeeTimeFragment_ViewBinding(ScorecardTeeTimeFragment target, View source) {
    this.target = target;

    // The descriptive string names the failing field in the exception message when the lookup
    // fails.
    target.tournamentNameTextView = Utils.findRequiredViewAsType(source, R.id.tournamentName, "field 'tournamentNameTextView'", TextView.class);
    target.roundTextView = Utils.findRequiredViewAsType(source, R.id.round, "field 'roundTextView'", TextView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTextView'", TextView.class);
    target.layoutTextView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutTextView'", TextView.class);
    target.scorecardNumberTextView = Utils.findRequiredViewAsType(source, R.id.scorecardNumber, "field 'scorecardNumberTextView'", TextView.class);
    target.teeTimeDateTextView = Utils.findRequiredViewAsType(source, R.id.teeTimeDate, "field 'teeTimeDateTextView'", TextView.class);
    target.startingHoleTextView = Utils.findRequiredViewAsType(source, R.id.startingHole, "field 'startingHoleTextView'", TextView.class);
    // The found view must be an AsyncImageView for the typed lookup to succeed.
    target.tournamentImageView = Utils.findRequiredViewAsType(source, R.id.tournament_image, "field 'tournamentImageView'", AsyncImageView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ProgressBar.class);
    target.playerRowLayout = Utils.findRequiredViewAsType(source, R.id.playerRowLayout, "field 'playerRowLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScorecardTeeTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's views can't be reached through these fields until they are bound
    // again.
    target.tournamentNameTextView = null;
    target.roundTextView = null;
    target.courseNameTextView = null;
    target.layoutTextView = null;
    target.scorecardNumberTextView = null;
    target.teeTimeDateTextView = null;
    target.startingHoleTextView = null;
    target.tournamentImageView = null;
    target.imageProgress = null;
    target.playerRowLayout = null;
  }
}
