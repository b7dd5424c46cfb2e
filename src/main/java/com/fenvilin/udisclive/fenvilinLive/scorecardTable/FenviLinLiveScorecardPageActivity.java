/*
 * Shows one scorecard as a set of swipeable pages, loaded from Realm by the object id carried in
 * the launching intent, with a header above the pager that shows hole name, par and distance on
 * hole pages, or a hole range on review pages. onCreate has to open Realm and load the scorecard
 * before binding views and building the pager adapter, because the adapter, the header and the
 * action bar titles all read that scorecard. The page-change listener keeps the header in step as
 * the user swipes, and asks once for score confirmation on the last page. EventBus connectivity
 * events and the base activity's network callback drive the banner and score uploads. onDestroy
 * unregisters from EventBus and closes Realm.
 */
package com.fenvilin.udisclive.fenvilinLive.scorecardTable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.baseClass.NetworkAwareActivity;
import com.fenvilin.udisclive.model.LayoutHole;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardHole;
import com.fenvilin.udisclive.sync.connectivity.ConnectivityEvent;
import com.fenvilin.udisclive.sync.connectivity.ScorecardBannerTextView;
import com.fenvilin.udisclive.sync.service.SyncHandler;
import com.fenvilin.udisclive.fenvilinLive.holeThrows.DistanceConversion;
import com.fenvilin.udisclive.fenvilinLive.scorecardReview.Updatable;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.FenviLinYesNoDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.training.ScorecardConfirmationDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.training.ScorecardTrainingDialogFragment;
import com.fenvilin.udisclive.fenvilinLive.web.FenviLinLiveOnlineScorecardActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FenviLinLiveScorecardPageActivity extends NetworkAwareActivity implements FenviLinYesNoDialogFragment.FenviLinYesNoDialogListener {

    /**
     * Intent extra key for the scorecard object id; newIntent writes it and onCreate reads it, so
     * both must use this same key.
     */
    private static final String SCORECARD_ID = "com.regasoftware.fenvilin.scorecard_id";
    /**
     * Passed to the yes/no dialog so that onFenviLinDialogYesClick can tell the exit prompt apart
     * from any other dialog reporting to this listener.
     */
    public static final String DIALOG_ID_EXIT_SCORECARD = "dialogIdExitScorecard";

    @BindView(R.id.scoreSwipePager)
    protected ViewPager viewPager;
    /**
     * Built in setupPagerAdapter; its pageInfo list maps each pager position to a hole or review
     * page and is indexed by position everywhere in this class.
     */
    private FenviLinLiveScorecardPagerAdapter mainPagerAdapter;
    /**
     * Set right after the confirmation dialog is first shown, so settling on the last page again
     * does not show it a second time.
     */
    private boolean hasShownConfirmationDialog;

    @BindView(R.id.hole_label)
    TextView holeLabelTextView;
    @BindView(R.id.holeNumber)
    TextView holeNumberTextView;
    @BindView(R.id.dist_label)
    TextView distLabelTextView;
    @BindView(R.id.holeDistance)
    TextView holeDistanceTextView;
    @BindView(R.id.par_label)
    TextView parLabelTextView;
    @BindView(R.id.parValue)
    TextView parValueTextView;

    @BindView(R.id.pageIndicators)
    SmartTabLayout viewPagerTabLayout;

    @BindView(R.id.banner_text)
    ScorecardBannerTextView networkBannerTextView;

    // Hold a reference to Realm
    private Realm realm;
    /**
     * Loaded once in onCreate; findFirst returns null when no scorecard matches the id, and the
     * header and title code assumes it is non-null.
     */
    private Scorecard scorecard;

    /**
     * Handed to the tab layout, so swipes and tab taps update the header, refresh the newly
     * selected page and trigger the one-time confirmation prompt.
     */
    public final ScorecardPageChangeListener scoreCardPageChangeListener = new ScorecardPageChangeListener() {
        int currentPosition = 0;

        @Override
        public void refreshHeader() {
            Timber.d("Refreshing Header for Settings change");
            updateHeaderViewForPageInfo(mainPagerAdapter.pageInfo.get(viewPager.getCurrentItem()));
        }

        @Override
        public void onPageScrolled(
                final int position,
                final float positionOffset,
                final int positionOffsetPixels) {
            // Do nothing
        }

        @Override
        public void onPageSelected(final int position) {
            final ScorecardPagerInfo pageInfo = mainPagerAdapter.pageInfo.get(position);
            updateHeaderViewForPageInfo(pageInfo);
            // Gets the page object for this position through the adapter and asks it to refresh;
            // the cast assumes every page implements Updatable.
            final Updatable page =
                    (Updatable)mainPagerAdapter.instantiateItem(viewPager, position);
            if (page != null) {
                page.update();
            }
            this.currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // Once settled on the last page, ask once to confirm the scores
            if ((state == ViewPager.SCROLL_STATE_IDLE) &&
                    (viewPager.getCurrentItem() == mainPagerAdapter.pageInfo.size() - 1) &&
                    !hasShownConfirmationDialog) {
                showConfirmScoresDialog();
                hasShownConfirmationDialog = true;
            }
        }

        private void showConfirmScoresDialog() {
            FragmentManager manager = getSupportFragmentManager();
            ScorecardConfirmationDialogFragment dialog = ScorecardConfirmationDialogFragment.newInstance();
            dialog.show(manager, ScorecardConfirmationDialogFragment.TAG_CONFIRMATION_DIALOG);
        }
    };

    public static Intent newIntent(Context context,
                                   final String scorecardId) {
        Intent intent = new Intent(context, FenviLinLiveScorecardPageActivity.class);
        intent.putExtra(SCORECARD_ID, scorecardId);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened before the scorecard query and kept open until onDestroy, because the scorecard
        // and its holes are managed Realm objects read throughout the activity's life.
        this.realm = Realm.getDefaultInstance();

        // Register ourselves so that we can use the `@Subscribe` annotation.
        // This is to announce network connectivity events
        EventBus.getDefault().register(this);

        // Fetch the scorecard
        final String scoreCardId = getIntent().getStringExtra(SCORECARD_ID);
        this.scorecard = realm.where(Scorecard.class).equalTo("objectId", scoreCardId).findFirst();

        setContentView(R.layout.activity_fenvilin_live_scorecard_page);
        // Views must be bound before setupPagerAdapter, which uses viewPager and
        // viewPagerTabLayout, and before the header update writes to the text views.
        ButterKnife.bind(this);

        setupPagerAdapter();

        // setCurrentItem ran before the listener was attached, so onPageSelected did not fire for
        // the starting page and its header is filled in here directly.
        updateHeaderViewForPageInfo(this.mainPagerAdapter.pageInfo.get(this.mainPagerAdapter.startingPageNumber));

        setupActionBarTitles();

        showHelpDialog();
    }


    @Override
    public void onBackPressed() {
        // With fragments on the back stack, go back without asking first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            forceGoBack();
        }
        else {
            askToGoBack();
        }
    }

    /**
     * Only the positive answer does anything; it comes back through onFenviLinDialogYesClick with
     * DIALOG_ID_EXIT_SCORECARD.
     */
    public void askToGoBack() {
        FenviLinYesNoDialogFragment.show(this, getString(R.string.exit_question_mark), getString(R.string.are_you_sure_you_want_to_exit_scorecard), getString(R.string.msg_exit_scorecard), getString(android.R.string.cancel), null, DIALOG_ID_EXIT_SCORECARD);
    }

    @Override
    public void onFenviLinDialogYesClick(final String dialogId) {
        // Any other dialog id that reaches this listener is ignored.
        if (dialogId.equals(DIALOG_ID_EXIT_SCORECARD)) {
            forceGoBack();
        }
    }

    @Override
    public void onFenviLinDialogNoClick(final String dialogId) {

    }

    /**
     * Calls the base back handling directly, skipping the override above, so the activity goes
     * back without a prompt.
     */
    public void forceGoBack() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate, so EventBus no longer holds this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

        // The null and closed checks keep close from running on a Realm that was never opened or
        // is already closed.
        if (this.realm != null && !this.realm.isClosed()) {
            this.realm.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fenvilin_live_recycler_activity, menu);

        // Add the settings icon
        final MenuItem settingsMenuItem = menu.findItem(R.id.scorecard_settings);
        // Replaces the settings item's icon with a white gear glyph sized for the action bar.
        settingsMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_gear)
                .colorRes(android.R.color.white)
                .actionBarSize());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.scorecard_settings:
                // Opens the settings sheet for this scorecard, sharing the activity's own Realm
                // instance.
                showBottomSheet(this.scorecard, false, realm);
                break;
            case R.id.online_scorecard:
                // The online scorecard screen is started without extras, so it does not receive
                // this scorecard's id.
                loadOnlineScorecard();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void showHelpDialog() {
        ScorecardTrainingDialogFragment helpDialog = ScorecardTrainingDialogFragment.newInstance();
        ScorecardTrainingDialogFragment.showDialog(helpDialog, this);
    }

    private void setupActionBarTitles() {
        // The course name becomes the title and the layout name the subtitle; both lookups go
        // through the course layout, so it and its course must be set.
        final String courseName = this.scorecard.getCourseLayout().getCourse().getName();
        final String layoutName = this.scorecard.getCourseLayout().getName();
        this.setActionBarTitle(courseName);
        this.setActionBarSubTitle(layoutName);
    }

    private void setupPagerAdapter() {
        this.mainPagerAdapter = new FenviLinLiveScorecardPagerAdapter(getSupportFragmentManager(), this.scorecard, this);
        // Keeps one page on each side of the current one alive, so neighbouring pages are ready
        // while swiping.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setAdapter(mainPagerAdapter);
        this.viewPager.setCurrentItem(mainPagerAdapter.startingPageNumber);

        // The listener is given to the tab layout, which passes the pager's page events on to it
        // once setViewPager links the two.
        viewPagerTabLayout.setOnPageChangeListener(scoreCardPageChangeListener);
        viewPagerTabLayout.setViewPager(viewPager);
    }

    /**
     * Review and final review pages show a hole range and clear the par and distance fields; any
     * other page type is treated as a hole page and uses holeIndex. For example, startHoleIndex 0
     * and endHoleIndex 8 with holes named 1 to 9 give the text 1 - 9.
     */
    private void updateHeaderViewForPageInfo(final ScorecardPagerInfo pageInfo) {

        // If we're on the Review Page, set the header accordingly
        if (pageInfo.pageType == ScorecardPagerInfo.PageInfoType.ReviewPage) {
            final String startHoleName = this.scorecard.getCourseLayout().getHoles().get(pageInfo.startHoleIndex).getName();
            final String endHoleName = this.scorecard.getCourseLayout().getHoles().get(pageInfo.endHoleIndex).getName();

            this.holeLabelTextView.setText(R.string.scorecard_review);
            this.holeNumberTextView.setText(String.format("%s - %s", startHoleName, endHoleName));
            // Cleared because a review page spans several holes; otherwise the previous hole's par
            // and distance would stay on screen.
            this.parLabelTextView.setText("");
            this.parValueTextView.setText("");
            this.distLabelTextView.setText("");
            this.holeDistanceTextView.setText("");

            return;
        }
        else if (pageInfo.pageType == ScorecardPagerInfo.PageInfoType.FinalReviewPage) {
            final String startHoleName = this.scorecard.getCourseLayout().getHoles().get(pageInfo.startHoleIndex).getName();
            final String endHoleName = this.scorecard.getCourseLayout().getHoles().get(pageInfo.endHoleIndex).getName();

            this.holeLabelTextView.setText(getString(R.string.final_review));
            this.holeNumberTextView.setText(String.format("%s - %s", startHoleName, endHoleName));
            this.parLabelTextView.setText("");
            this.parValueTextView.setText("");
            this.distLabelTextView.setText("");
            this.holeDistanceTextView.setText("");

            return;
        }

        updateHeaderViewForHoleIndex(pageInfo.holeIndex);
    }

    /**
     * The argument is an index into the layout's holes, not a pager position; the caller passes
     * pageInfo.holeIndex.
     */
    private void updateHeaderViewForHoleIndex(final int pageNumber) {
        updateHoleNumberForPageIndex(pageNumber);
        updateParDisplayForPageIndex(pageNumber);
        updateDistanceForPageIndex(pageNumber);
    }

    private void loadOnlineScorecard() {
        Intent intent = new Intent(this, FenviLinLiveOnlineScorecardActivity.class);
        startActivity(intent);
    }

    private void updateDistanceForPageIndex(final int pageIndex) {
        this.distLabelTextView.setText(getString(R.string.dist));
        // Distance comes from the layout hole and DistanceConversion formats it with its unit and
        // no decimals.
        final double distance = this.scorecard.getCourseLayout().getHoles().get(pageIndex).getDistance();
        final String distanceAndUnit = DistanceConversion.displayFeetOrMetersNoDemicalWithUnit(distance);
        this.holeDistanceTextView.setText(distanceAndUnit);
    }

    private void updateParDisplayForPageIndex(final int pageIndex) {
        this.parLabelTextView.setText(getString(R.string.par));
        // %d needs getPar to return an integer type; a par of 3 shows as 3.
        this.parValueTextView.setText(String.format("%d", this.scorecard.getCourseLayout().getHoles().get(pageIndex).getPar()));
    }

    private void updateHoleNumberForPageIndex(final int pageIndex) {
        final String holeName = this.scorecard.getCourseLayout().getHoles().get(pageIndex).getName();
        this.holeLabelTextView.setText(getString(R.string.hole));
        this.holeNumberTextView.setText(holeName);
    }

    /**
     * Only a reconnect does work here: the banner shows the connected state and SyncHandler is
     * asked to upload pending scores. Going offline is left to onConnectivityEvent.
     */
    @Override
    public void onNetworkEventDetected(boolean isConnected) {
        // Attempt to upload any scores that haven't been uploaded in case we went offline earlier.
        if (isConnected) {
            Timber.d("**NETWORK CONNECTION DETECTED, WILL ATTEMPT TO UPLOAD SCORES");
            Timber.d("ONLINE - attemping to sync scores");
            networkBannerTextView.showBannerForConnectivity(isConnected);
            SyncHandler.Companion.uploadScores(this);
        }
    }

    /**
     * When holes are still waiting to sync, shows the unsynced-holes banner with their count and
     * marks each one Error; for example, 3 pending holes give a banner for 3 and all three become
     * Error. Otherwise it shows the offline banner, or, when online, updates a banner that is
     * still visible.
     */
    private void showUnsyncedHolesMessageIfNecessary(boolean isConnected) {
        if (this.realm != null) {
            // If unsynced holes exist, show that banner and mark them as failed
            final RealmResults<ScorecardHole> holesNeedingSync = ScorecardHole.getHolesNeedSyncing(this.realm);
            if (holesNeedingSync != null && !holesNeedingSync.isEmpty() && networkBannerTextView != null) {
                networkBannerTextView.showBannerForUnsyncedHoles(false, holesNeedingSync.size());
                // Realm only allows writes to managed objects inside a transaction, so the status
                // changes are made here.
                this.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (ScorecardHole unsyncedHole : holesNeedingSync) {
                            unsyncedHole.setSyncStatus(ScorecardHole.ScoreSyncStatus.Error);
                        }
                    }
                });

            } else {
                if (!isConnected) {
                    networkBannerTextView.showBannerForConnectivity(isConnected);
                }
                else if (networkBannerTextView.getVisibility() == View.VISIBLE) {
                    networkBannerTextView.showBannerForConnectivity(isConnected);
                }
            }
        }
    }

    /**
     * Delivered on the main thread because the handler touches views and this activity's Realm
     * instance, which is tied to the thread that opened it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectivityEvent(final ConnectivityEvent event) {
        showUnsyncedHolesMessageIfNecessary(event.isOnline);
    }

    @Override
    protected int getBaseLayoutIdResource() {
        return R.id.fenvilinLiveScorecardPage;
    }

}
