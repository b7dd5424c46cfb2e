/*
 * Connects the page fragment's banner and scorecard RecyclerView fields to the views with matching
 * ids under the given root, failing when either view is missing or of the wrong type. unbind sets
 * both fields back to null.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.sync.connectivity.ScorecardBannerTextView;

public class FenviLinLiveScorecardPageFragment_ViewBinding implements Unbinder {
  private FenviLinLiveScorecardPageFragment target;

  public FenviLinLiveScorecardPageFragment_ViewBinding(FenviLinLiveScorecardPageFragment target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ScorecardBannerTextView.class);
    target.mScorecardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'mScorecardRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FenviLinLiveScorecardPageFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mScorecardRecyclerView = null;
  }
}
