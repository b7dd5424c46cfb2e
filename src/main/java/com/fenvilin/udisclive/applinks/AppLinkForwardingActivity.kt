/*
 * Sends an incoming app-link intent on to the login activity, unless Realm holds any Scorecard, in
 * which case the activity just closes. A first launch and a re-delivered intent both go through
 * handleIntent.
 */
package com.fenvilin.udisclive.applinks

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvilin.udisclive.model.Scorecard
import com.fenvilin.udisclive.fenvilinLive.login.FenviLinLiveLoginFragmentActivity
import io.realm.Realm
import timber.log.Timber
import kotlin.io.use

class AppLinkForwardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // use closes the Realm on every path, including the early return, before any navigation
        // starts.
        Realm.getDefaultInstance().use { realm ->
            if (realm.where(Scorecard::class.java).count() > 0) {
                Timber.e("User opened applink but there is an active scorecard, BAIL.")
                finish()

                return
            }
        }
        Timber.e("Applink detected, logging in.")
        // The same intent is reused, so its link data and extras reach the login activity.
        intent.setClass(this, FenviLinLiveLoginFragmentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
