/*
 * Shows a live scorecard page in a WebView and lets the user toggle an embedded YouTube fragment
 * from the action bar. The video id is read once from the default Realm config in onCreate. The
 * first time the panel is shown, showYoutube hands that id to the fragment, and later showings
 * only resume playback. Back presses first close the video panel, and orientation changes show or
 * hide the status and action bars. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.fenvilin.udisclive.liveViewer;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.Config;

import io.realm.Realm;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class YouTubeFragmentActivity extends AppCompatActivity {

    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";

    private String videoId;
    private Realm realm;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.fragment_layout)
    LinearLayout fragmentLayout;
    @BindView(R.id.spinner)
    ProgressBar spinner;

    public int getBaseLayoutIdResource() {
        return R.id.activity_youtube_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_fragment);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        Config config = Config.getDefault(realm);
        // With no stored config, videoId stays null and showYoutube then does nothing.
        if (config != null) {
            videoId = config.getProTourYouTubeId();
        }

        Timber.d("Video ID is: %s", videoId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard lets onDestroy run even if Realm was never opened or was already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrCloseYoutube();
    }

    /**
     * Back press order: leave full screen, then pause and hide the panel; only when the panel is
     * already hidden does the default back behaviour run. The cast assumes the layout holds the
     * YouTube fragment.
     */
    public void goBackOrCloseYoutube() {
        if (isYoutubeShowing()) {
            YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_youtube);

            if (youTubeFragment.isFullScreen()) {
                youTubeFragment.setFullScreen(false);
            }

            hideYoutube();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The action bar must exist, since getSupportActionBar is used without a null check.
     */
    public void showStatusAndActionBar(boolean shouldShow) {
        if (shouldShow) {
            // Show status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Show action bar
            getSupportActionBar().show();
        } else {
            // Hide status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Hide action bar
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Portrait always restores the bars and leaves full screen. In landscape the bars are
        // hidden, and a paused video is kept out of full screen.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showStatusAndActionBar(true);
            setFragmentFullScreen(false);

        } else {
            showStatusAndActionBar(false);

            YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_youtube);

            if (youTubeFragment != null && youTubeFragment.isPaused()) {
                setFragmentFullScreen(false);
            }
        }
    }

    /**
     * Simple wrapper to set the fragment on full screen or not
     */
    private void setFragmentFullScreen(boolean fullScreen) {
        YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_youtube);

        // Does nothing if the layout holds no YouTube fragment.
        if (youTubeFragment != null) {
            youTubeFragment.setFullScreen(fullScreen);
        }
    }

    /**
     * Reconfigures and reloads the scorecard page on every resume, so returning to the activity
     * refreshes it and shows the spinner until onPageFinished hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true); //enable javascript
            webView.getSettings().setDomStorageEnabled(true); //enable local storage

            enableMixedContentModeForNewerThanLollipop();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    spinner.setVisibility(View.GONE);
                }

                public void onPageStarted(WebView view, String url) {

                }

            });
            spinner.setVisibility(View.VISIBLE);

            String url = getString(R.string.url_live_scorecard_prod);

            webView.loadUrl(url);
        }
    }

    public void enableMixedContentModeForNewerThanLollipop() {

        // On API 21 and newer this blocks HTTP resources inside an HTTPS page; older versions keep
        // the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.youtube_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.view_video);
        // The menu icon is drawn from Font Awesome through Iconify, tinted white and sized for the
        // action bar.
        IconDrawable iconDrawable = new IconDrawable(this, FontAwesomeIcons.fa_video_camera)
                .colorRes(android.R.color.white)
                .actionBarSize();
        menuItem.setIcon(iconDrawable);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.view_video) {
            showOrHideYoutube();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private boolean isYoutubeShowing() {
        // A null layout, as before binding, counts as not showing.
        return fragmentLayout != null && fragmentLayout.getVisibility() == View.VISIBLE;
    }

    private void showOrHideYoutube() {
        // Only GONE counts as hidden, so an INVISIBLE panel would be hidden again rather than
        // shown.
        if (fragmentLayout.getVisibility() == View.GONE) {
            showYoutube();
        } else {
            hideYoutube();
        }
    }

    private void showYoutube() {


        // A null or blank configured id leaves the panel hidden.
        if (videoId != null && !StringUtils.isBlank(videoId)) {

            YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_youtube);

            fragmentLayout.setVisibility(View.VISIBLE);

            //Only start the video if it hasn't been started yet
            if (StringUtils.isBlank(youTubeFragment.getVideoId())) {
                // The fragment starts with an empty id, so the first showing initializes the
                // player and later showings resume the loaded video.
                youTubeFragment.setVideoId(videoId);
            } else {
                youTubeFragment.playVideo();
            }
        }
    }

    private void hideYoutube() {
        YouTubeFragment youTubeFragment = (YouTubeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_youtube);
        // Pausing before hiding keeps playback from continuing behind the collapsed panel.
        youTubeFragment.stopVideo();
        fragmentLayout.setVisibility(View.GONE);
    }
}
