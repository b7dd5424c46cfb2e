/*
 * Base activity that follows connectivity changes while in the foreground and shows a bottom sheet
 * of scorecard settings. A NetworkReceiver is registered in onResume and unregistered in onPause,
 * so broadcasts are handled only between those calls, while onStart reads the active network once
 * into static Wi-Fi and mobile flags. The receiver reports a loss once, by posting a
 * ConnectivityEvent and calling onNetworkEventDetected(false), and reports the next available
 * network once with onNetworkEventDetected(true). The bottom sheet writes setting and
 * player-visibility changes through the Realm the caller passes in, inside transactions.
 */
package com.fenvilin.udisclive.baseClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.BottomSheetDialog;
import com.fenvilin.udisclive.R;
import com.fenvilin.udisclive.model.AppSettings;
import com.fenvilin.udisclive.model.Scorecard;
import com.fenvilin.udisclive.model.ScorecardEntry;
import com.fenvilin.udisclive.model.Scorekeeper;
import com.fenvilin.udisclive.sync.connectivity.ConnectivityEvent;
import com.fenvilin.udisclive.fenvilinLive.login.ScorecardSettingViewHolder;
import com.fenvilin.udisclive.fenvilinLive.login.ScorecardSettingsAdapter;
import com.fenvilin.udisclive.fenvilinLive.scorekeeperRegistration.RegisterScorekeeperDialogFragment;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class NetworkAwareActivity extends FenviLinAppCompatActivity {

    // mobile or wifi
    public static final String WIFI = "Wi-Fi";
    public static final String ANY = "Any";

    // Network connected?
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;

    // Do we re-check for network connectivity?
    private static boolean refreshDisplay = true;
    /**
     * True only after a loss has been reported; it starts false, so a broadcast that finds a
     * network before any loss raises no event.
     */
    private static boolean firstConnect = false;

    /**
     * Created with the activity; the null check in registerNetworkEventReceiver only builds
     * another if this field becomes null.
     */
    private NetworkReceiver receiver = new NetworkReceiver();

    private BottomSheetDialog mBottomSheetDialog;

    private void registerNetworkEventReceiver() {
        if (receiver == null) {
            receiver = new NetworkReceiver();
        }

        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state
        // right away on every resume.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    private void unregisterNetworkEventReceiver() {
        if (receiver != null) {
            // Must pair with exactly one earlier registerReceiver, since unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetworkEventReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterNetworkEventReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateConnectedFlags();
    }

    private void updateConnectedFlags() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // If there is no active network or it is not connected, both flags end false; a connected
        // network of another type, such as Ethernet, also leaves both false.
        if (activeInfo != null && activeInfo.isConnected()) {
            wifiConnected = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
            wifiConnected = false;
            mobileConnected = false;
        }
    }
    
    /**
     * Method that is called on a network connectivity event
     * @param refresh flag which is true if we want to refresh stuff because network has come back online
     *                flag is false if network has been lost
     */
    protected abstract void onNetworkEventDetected(boolean refresh);

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only the presence of an active network is checked here, not isConnected.
            if (networkInfo != null ) {
                // Example: with firstConnect false, a broadcast with a network does nothing;
                // losing the network reports false and sets firstConnect true; further loss
                // broadcasts do nothing; the next broadcast with a network reports true and resets
                // firstConnect to false.
                if (firstConnect) {
                    refreshDisplay = true;
                    Timber.d("***INTERNET CONNECTED!***");
                    onNetworkEventDetected(refreshDisplay);
                    firstConnect = false;
                }
            } else {
                if (!firstConnect) {
                    refreshDisplay = false;
                    Timber.d("***CONNECTION LOST - check internet connection...***");
                    // Only the loss is posted on the EventBus; a regained network reaches only
                    // onNetworkEventDetected.
                    EventBus.getDefault().post(new ConnectivityEvent(false));
                    onNetworkEventDetected(refreshDisplay);
                    firstConnect = true;
                }
            }
        }
    }

    /**
     * The realm must be open on this thread and stay open while the sheet is showing, because the
     * click listeners use it long after this method returns.
     */
    protected void showBottomSheet(Scorecard scorecard, boolean isEnterScore, final Realm realm) {
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.Material_App_BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_scorecard_settings, null);
        FrameLayout layout = contentView.findViewById(R.id.title_row);
        // Tapping the title row closes the sheet.
        layout.setClickable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // appSettings is read once here; the listener changes its fields later, and Realm only
        // allows changes to managed objects inside a transaction.
        final AppSettings appSettings = AppSettings.getSharedAppSettings(realm);
        Scorekeeper scorekeeper = Scorekeeper.getCurrent(realm);
        ScorecardSettingsAdapter adapter = new ScorecardSettingsAdapter(appSettings, scorekeeper, isEnterScore, scorecard, new ScorecardSettingsAdapter.OnItemClickListener() {
            @Override
            public void onSettingClick(final ScorecardSettingViewHolder.ScorecardSettingType type, final boolean isChecked) {
                Timber.d("IsChecked: %s, %s", Boolean.toString(isChecked), type.getTitle(NetworkAwareActivity.this));
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        switch (type) {
                            case HIDE_OVERALL_SCORE:
                                appSettings.hideOverallScore = isChecked;
                                break;
                            case FAST_SCORING:
                                appSettings.fastScoring = isChecked;
                                break;
                            case USE_METRIC:
                                appSettings.useMetric = isChecked;
                                break;
                            // Setting types other than these three are not stored here.
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onHidePlayerClick(String scorecardEntryID, boolean isChecked) {
                Timber.d("IsChecked: %s, %s", Boolean.toString(isChecked), scorecardEntryID);

                // The entry is looked up by objectId; if none matches, the click changes nothing.
                final ScorecardEntry entry = realm.where(ScorecardEntry.class).equalTo("objectId", scorecardEntryID).findFirst();
                if (entry != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The stored flag is flipped; isChecked is used only in the log line
                            // above.
                            entry.setIsHidden(!entry.isHidden());
                        }
                    });
                }
            }

            @Override
            public void onScorekeeperInfoClick() {
                // The sheet is dismissed before the registration dialog opens.
                mBottomSheetDialog.dismiss();
                registerScorekeeper(realm);
            }

            @Override
            public void onHelpClick() {
                loadOnlineHelp();
            }
        });

        recyclerView.setAdapter(adapter);
        mBottomSheetDialog.contentView(contentView).show();
    }

    public void registerScorekeeper(Realm realm) {
        Scorekeeper scorekeeper = Scorekeeper.getCurrent(realm);
        // The dialog is passed the current scorekeeper's name and email under a fixed tag string,
        // with this activity as the host.
        RegisterScorekeeperDialogFragment.show("registerScorekeeperDialogId", scorekeeper.name, scorekeeper.email, this, null);
    }
}
