/*
 * Connects the row holder's annotated view fields to the views in an item view, and later clears
 * them. The constructor finds each id in source and casts it to the field's type. If a view is
 * missing or has the wrong type, the lookup fails with an error that quotes the given field
 * description. unbind sets the same fields to null once and throws if it is called again. The
 * hole-complete view is not handled here, because the holder looks it up itself.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.ScorecardHoleThrowLogView;
import com.fenvilin.udisclive.view.AsyncImageView;

public class FenviLinLiveScorecardRowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that null is how a
   * cleared binding is detected.
   */
  private FenviLinLiveScorecardRowViewHolder target;

  public FenviLinLiveScorecardRowViewHolder_ViewBinding(FenviLinLiveScorecardRowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout mismatch fails at bind time instead of later.
    target.playerNameTextView = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerNameTextView'", AppCompatTextView.class);
    target.overUnderTotalTextView = Utils.findRequiredViewAsType(source, R.id.overUnderTotal, "field 'overUnderTotalTextView'", TextView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreTextView'", TextView.class);
    target.throwLogView = Utils.findRequiredViewAsType(source, R.id.throwLog, "field 'throwLogView'", ScorecardHoleThrowLogView.class);
    target.plusButton = Utils.findRequiredViewAsType(source, R.id.plusButton, "field 'plusButton'", Button.class);
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.minusButton, "field 'minusButton'", Button.class);
    target.playerImageView = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImageView'", AsyncImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.cardBackgroundRelativeLayout = Utils.findRequiredViewAsType(source, R.id.cardBackground, "field 'cardBackgroundRelativeLayout'", RelativeLayout.class);
    target.syncIndicatorView = Utils.findRequiredViewAsType(source, R.id.sync_indicator, "field 'syncIndicatorView'", SyncIndicatorView.class);
  }

  @Override
  public void unbind() {
    FenviLinLiveScorecardRowViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    target.playerNameTextView = null;
    target.overUnderTotalTextView = null;
    target.scoreTextView = null;
    target.throwLogView = null;
    target.plusButton = null;
    target.minusButton = null;
    target.playerImageView = null;
    target.cardView = null;
    target.cardBackgroundRelativeLayout = null;
    target.syncIndicatorView = null;
  }
}
