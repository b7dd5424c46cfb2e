/*
 * Connects the row holder's scoreColumns list to the nine score column views of an inflated row,
 * and disconnects it on unbind. The list is built in ID order from score_col_1 to score_col_9,
 * which matches the column index used when scores are filled. The instance keeps its target only
 * until unbind clears it.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardReview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;

public class FenviLinLiveScorecardReviewRowViewHolder_ViewBinding implements Unbinder {
  private FenviLinLiveScorecardReviewRowViewHolder target;

  @UiThread
  public FenviLinLiveScorecardReviewRowViewHolder_ViewBinding(
      FenviLinLiveScorecardReviewRowViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the ID to resolve to a RelativeLayout, and the label names the field
    // for the error; listFilteringNull then builds the list from the nine results in argument
    // order.
    target.scoreColumns = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.score_col_1, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_2, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_3, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_4, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_5, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_6, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_7, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_8, "field 'scoreColumns'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.score_col_9, "field 'scoreColumns'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FenviLinLiveScorecardReviewRowViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreColumns = null;
  }
}
