/*
 * Binds the activity's annotated view fields by finding each id under a source view, by default
 * the window's decor view, and clears them again in unbind. findRequiredViewAsType throws if an id
 * is missing or has the wrong view type, so the layout must contain all nine views. unbind can run
 * only once: it clears the target first, and a second call throws IllegalStateException.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.sync.connectivity.ScorecardBannerTextView;

public class FenviLinLiveScorecardPageActivity_ViewBinding implements Unbinder {
  private FenviLinLiveScorecardPageActivity target;

  public FenviLinLiveScorecardPageActivity_ViewBinding(FenviLinLiveScorecardPageActivity target) {
    // Searches from the decor view, so it must run after setContentView, as onCreate does before
    // calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public FenviLinLiveScorecardPageActivity_ViewBinding(FenviLinLiveScorecardPageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.scoreSwipePager, "field 'viewPager'", ViewPager.class);
    target.holeLabelTextView = Utils.findRequiredViewAsType(source, R.id.hole_label, "field 'holeLabelTextView'", TextView.class);
    target.holeNumberTextView = Utils.findRequiredViewAsType(source, R.id.holeNumber, "field 'holeNumberTextView'", TextView.class);
    target.distLabelTextView = Utils.findRequiredViewAsType(source, R.id.dist_label, "field 'distLabelTextView'", TextView.class);
    target.holeDistanceTextView = Utils.findRequiredViewAsType(source, R.id.holeDistance, "field 'holeDistanceTextView'", TextView.class);
    target.parLabelTextView = Utils.findRequiredViewAsType(source, R.id.par_label, "field 'parLabelTextView'", TextView.class);
    target.parValueTextView = Utils.findRequiredViewAsType(source, R.id.parValue, "field 'parValueTextView'", TextView.class);
    target.viewPagerTabLayout = Utils.findRequiredViewAsType(source, R.id.pageIndicators, "field 'viewPagerTabLayout'", SmartTabLayout.class);
    target.networkBannerTextView = Utils.findRequiredViewAsType(source, R.id.banner_text, "field 'networkBannerTextView'", ScorecardBannerTextView.class);
  }

  @Override
  public void unbind() {
    FenviLinLiveScorecardPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.viewPager = null;
    target.holeLabelTextView = null;
    target.holeNumberTextView = null;
    target.distLabelTextView = null;
    target.holeDistanceTextView = null;
    target.parLabelTextView = null;
    target.parValueTextView = null;
    target.viewPagerTabLayout = null;
    target.networkBannerTextView = null;
  }
}
