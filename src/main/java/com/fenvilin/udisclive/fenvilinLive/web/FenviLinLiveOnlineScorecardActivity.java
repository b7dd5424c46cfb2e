/*
 * Shows a live leaderboard page in a WebView, with a spinner covering the load. onCreate inflates
 * the layout, binds the spinner and WebView, and sets up JavaScript, DOM storage and mixed
 * content. It then shows the spinner and loads the leaderboard URL, and the WebViewClient hides
 * the spinner when a page finishes. Turning to a non-portrait orientation hides the status and
 * action bars, and the toolbar home button acts as Back.
 */
package com.fenvilin.udisclive.fenvilinLive.web;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.baseClass.FenviLinAppCompatActivity;
import com.fenvilin.udisclive.sync.http.FenviLinWebConstants;

public class FenviLinLiveOnlineScorecardActivity extends FenviLinAppCompatActivity {

    @BindView(R.id.spinner)
    ProgressBar spinner;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_online_scorecard);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // until then both fields are null.
        ButterKnife.bind(this);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Settings are applied before loadUrl so that the first page load already uses them.
            enableMixedContentModeForNewerThanLollipop();
            webView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // This runs for every finished page, including later navigations inside the
                    // WebView, while the spinner is shown only once, before the first load.
                    spinner.setVisibility(View.GONE);
                }
            });
            // KitKat and newer render the WebView with a hardware layer; older versions fall back
            // to a software layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            spinner.setVisibility(View.VISIBLE);
            String url = FenviLinWebConstants.getLeaderboardUrl(this);
            webView.loadUrl(url);
        }
    }

    public void showStatusAndActionBar(boolean show) {
        if (show) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            //noinspection ConstantConditions
            getSupportActionBar().show();
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            //noinspection ConstantConditions
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any orientation other than portrait, such as landscape, takes the fullscreen branch.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Show the status and action bar
            showStatusAndActionBar(true);
        } else {
            // Hide the status and action bar
            showStatusAndActionBar(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void enableMixedContentModeForNewerThanLollipop() {
        // setMixedContentMode exists only from Lollipop on, so older versions skip the call;
        // @TargetApi keeps lint from flagging it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button in the action bar closes the scorecard the same way as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getBaseLayoutIdResource() {
        return android.R.id.content;
    }
}
