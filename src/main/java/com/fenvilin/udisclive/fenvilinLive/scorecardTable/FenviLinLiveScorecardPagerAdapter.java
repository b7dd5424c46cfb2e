/*
 * Pages a scorecard as one score page per hole, starting at the scorecard's starting hole and
 * wrapping around the course. It inserts a review page after every ninth hole index except the
 * last hole and ends with a final review page. pageInfo holds this page plan; getItem,
 * getPageTitle and the starting page are all derived from it. The constructor also chooses
 * startingPageNumber as the first page after the leading run of holes that every player has
 * completed.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.LayoutHole;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.fenvilinLive.login.ScorecardSettingsAdapter;
import com.fenvilin.udisclive.fenvilinLive.scorecardReview.FenviLinLiveScorecardReviewFragment;

import java.util.ArrayList;
import java.util.List;

public class FenviLinLiveScorecardPagerAdapter extends FragmentPagerAdapter {

  private final Context context;
  private final Scorecard scorecard;
  public Fragment mFirstFragment;
  /**
   * Always equal to pageInfo.size() once the constructor finishes.
   */
  private int numberOfPages = 1;
  private ScorecardSettingsAdapter.OnItemClickListener listener;
  private List<String> content = null;
  /**
   * Read by outside code to choose the page opened first.
   */
  public int startingPageNumber = 0;
  private int startingHoleIndex = 0;
  private int numberOfHoles = 0;
  public final List<ScorecardPagerInfo> pageInfo = new ArrayList<>();


  //----------------------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------------------

  public FenviLinLiveScorecardPagerAdapter(FragmentManager fm, Scorecard scorecard, Context context) {
    super(fm);

    this.context = context;
    this.scorecard = scorecard;
    startingHoleIndex = scorecard.getStartingHoleIndex();
    numberOfHoles = scorecard.getNumberOfHoles();

    // 1. Make a list of what each page contains
    boolean shouldUpdateStartingPage = true;
    for (int i = 0; i < numberOfHoles; i++) {
      // Wraps around the course: with 18 holes and starting index 4, pages cover indices 4 to 17
      // and then 0 to 3.
      int displayedPosition = (startingHoleIndex + i) % numberOfHoles;
      pageInfo.add(new ScorecardPagerInfo(displayedPosition, ScorecardPagerInfo.PageInfoType.ScorePage, -1, -1));

      // Adds a review after indices 8, 17 and so on, but never after the last hole, which the
      // final review covers. With 18 holes only index 8 gets one; with 27 holes, indices 8 and 17
      // do.
      if ((displayedPosition + 1) % 9 == 0 && (displayedPosition + 1) != numberOfHoles) {
        // The review begins nine holes back, or later if the round began inside that block. A
        // start of 4 at index 8 gives max(0, 4) = 4, a range of 4 to 8. A start of 13 at index 8
        // gives 0, because the start lies after index 8, so the range is 0 to 8.
        int prevStartHoleIndex = Math.max(displayedPosition - 8, scorecard.getStartingHoleIndex() <= displayedPosition ?
                scorecard.getStartingHoleIndex() : 0);
        pageInfo.add(new ScorecardPagerInfo(displayedPosition, ScorecardPagerInfo.PageInfoType.ReviewPage, prevStartHoleIndex, displayedPosition));
      }
      boolean isCurrentHoleCompletedByAllPlayers = scorecard.isHoleCompleteForAllPlayers(displayedPosition);
      // Start after the leading run of holes that every player has completed
      if (shouldUpdateStartingPage && isCurrentHoleCompletedByAllPlayers) {
        // After this hole's pages are added, size() is the index of the next page. If the first
        // two displayed holes are complete and no review page sits between them, the value is 2,
        // the third hole's page.
        startingPageNumber = pageInfo.size();
      } else {
        shouldUpdateStartingPage = false;
      }
    }
    pageInfo.add(new ScorecardPagerInfo(0, ScorecardPagerInfo.PageInfoType.FinalReviewPage, 0,
            numberOfHoles - 1));
    // If every hole is complete, the pager opens on the final review page, which is the last
    // index.
    if (shouldUpdateStartingPage) {
      startingPageNumber = pageInfo.size() - 1;
    }
    // Must run after pageInfo is complete, because the titles are built from it.
    setNumberOfPages(pageInfo.size());
  }

  /**
   * Review and final review pages open the review fragment with their hole range; every other page
   * opens a score page for its hole index.
   */
  @Override
  public Fragment getItem(int position) {

    ScorecardPagerInfo info = pageInfo.get(position);
    if (info.pageType == ScorecardPagerInfo.PageInfoType.ReviewPage ||
            info.pageType == ScorecardPagerInfo.PageInfoType.FinalReviewPage) {
      return FenviLinLiveScorecardReviewFragment.newInstance(scorecard.getObjectId(), "title", info.startHoleIndex, info.endHoleIndex);
    } else {
      return FenviLinLiveScorecardPageFragment.newInstance(scorecard.getObjectId(), info.holeIndex);
    }
  }

  @Override
  public int getCount() {
    return getNumberOfPages();
  }

  private int getNumberOfPages() {
    return numberOfPages;
  }

  private void setNumberOfPages(int numberOfPages) {
    this.numberOfPages = numberOfPages;
    setPageIndicatorTitles(numberOfPages);
  }

  /**
   * content is built in the same order as pageInfo, so a position maps to the matching page.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    return content.get(position);
  }

  //----------------------------------------------------------------------------------------
  // Private Methods
  //----------------------------------------------------------------------------------------

  private void setPageIndicatorTitles(int numberOfPages) {
    content = new ArrayList<>();

    for (ScorecardPagerInfo info : pageInfo) {
      if (info.pageType == ScorecardPagerInfo.PageInfoType.ReviewPage) {
        String rangeStart = scorecard.getCourseLayout().getHoles().get(info.startHoleIndex).getName();
        String rangeEnd = scorecard.getCourseLayout().getHoles().get(info.endHoleIndex).getName();
        content.add(context.getString(R.string.review, rangeStart, rangeEnd));
      } else if (info.pageType == ScorecardPagerInfo.PageInfoType.FinalReviewPage) {
        content.add(context.getString(R.string.final_review));
      } else {
        String holeString = scorecard.getCourseLayout().getHoles().get(info.holeIndex).getName();
        content.add(holeString);
      }
    }
  }

}
