package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.view.AsyncImageView;

public class FenviLinLiveScorecardReviewPlayerHeaderViewHolder_ViewBinding implements Unbinder {
  private FenviLinLiveScorecardReviewPlayerHeaderViewHolder target;

  @UiThread
  public FenviLinLiveScorecardReviewPlayerHeaderViewHolder_ViewBinding(
      FenviLinLiveScorecardReviewPlayerHeaderViewHolder target, View source) {
    this.target = target;

    target.playerImageView = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImageView'", AsyncImageView.class);
    target.playerNameTextView = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'playerNameTextView'", TextView.class);
    target.overUnderTotalTextView = Utils.findRequiredViewAsType(source, R.id.overUnderTotal, "field 'overUnderTotalTextView'", TextView.class);
    target.verifyButton = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'verifyButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenviLinLiveScorecardReviewPlayerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerImageView = null;
    target.playerNameTextView = null;
    target.overUnderTotalTextView = null;
    target.verifyButton = null;
  }
}
