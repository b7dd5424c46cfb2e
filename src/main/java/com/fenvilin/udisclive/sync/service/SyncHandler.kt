/*
 * Uploads hole scores that need syncing as background work, one hole at a time, keeping each
 * hole's syncStatus in Realm and posting EventBus events about the outcome. The companion's
 * uploadScores enqueues the job only while a network is connected; otherwise it only posts an
 * offline event. onHandleWork opens one Realm and passes it through uploadScores to saveHole for
 * each pending hole. saveHole sets the status to Syncing, sends the hole, then sets it to
 * Completed, Saved or Error. Any failure goes through setSyncError, which marks the hole as Error
 * and calls the application's autoRetrySync.
 */
package com.fenvilin.udisclive.sync.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.app.JobIntentService
import com.fenvilin.udisclive.FenviLinLiveApplication
import com.fenvilin.udisclive.model.Scorecard
import com.fenvilin.udisclive.model.ScorecardHole
import com.fenvilin.udisclive.sync.connectivity.ConnectivityEvent
import com.fenvilin.udisclive.sync.connectivity.SyncMessageEvent
import com.fenvilin.udisclive.sync.http.WebSyncService
import io.realm.Realm
import java.io.IOException
import kotlin.io.use
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SyncHandler : JobIntentService() {

    private val webSyncService = WebSyncService.getInstance()

    /**
     * When true, saveHole throws before doing any work, so every hole takes the error path.
     */
    private var isDebugMode = false

    override fun onHandleWork(intent: Intent) {
        Timber.i("Start sync")
        val realm = Realm.getDefaultInstance()

        // The Realm is closed after all holes are processed, even if an exception escapes.
        realm.use { uploadScores(it) }
        Timber.i("Sync complete")
    }

    private fun uploadScores(realm: Realm) {
        Timber.d("Uploading Scores")
        val holesNeedsSync = ScorecardHole.getHolesNeedSyncing(realm)

        // An empty result returns early, so no SyncMessageEvent is posted.
        if (holesNeedsSync.isNullOrEmpty()) {
            Timber.d("NO SCORES NEED TO BE UPLOADED!")
            return
        }

        for (hole in holesNeedsSync) {
            Timber.d("${hole.objectId} Hole Needs Sync ")
            // Only the id is passed, and saveHole looks the hole up again. A hole that has
            // disappeared is skipped without any status change.
            saveHole(realm, hole.objectId)
        }

        // Posted with true once the loop ends, even if some holes were marked Error along the way.
        EventBus.getDefault().post(SyncMessageEvent(true))
    }

    private fun saveHole(realm: Realm, scorecardHoleObjectId: String) {
        try {
            if (isDebugMode) {
                throw IOException("BOOM!")
            }
            val hole = realm.where(ScorecardHole::class.java).equalTo("objectId", scorecardHoleObjectId).findFirst() ?: return

            // Finds the scorecard whose entries contain this hole. If there is none, the hole is
            // left untouched.
            val scorecard = realm.where(Scorecard::class.java).equalTo("entries.holes.objectId", scorecardHoleObjectId).findFirst()
                ?: return

            // Training scorecards are never sent. Their holes go straight to Completed.
            if (scorecard.isTraining) {
                // do nothing, fake sync
                Timber.d("TRAINING SCORECARD: Not syncing, marking hole as complete")
                realm.executeTransaction {
                    hole.syncStatus = ScorecardHole.ScoreSyncStatus.Completed
                }
                return
            }
            // Syncing is committed before the request. A status that changes during the request
            // can then be detected afterwards.
            realm.executeTransaction {
                hole.syncStatus = ScorecardHole.ScoreSyncStatus.Syncing
                Timber.d("SYNCING ${hole.holeThrows.count()} throws")
            }
            // Captured before the upload so it can be compared with hole.isComplete afterwards.
            // For example, false before and true after gives Error, so the hole is sent again.
            val holeComplete = hole.isComplete

            Timber.d("Syncing hole ${hole.layoutHole.name}, id: ${hole.objectId}, throws: ${hole.holeThrows.count()}, completes: $holeComplete")
            // execute() blocks this job's background thread until the server answers.
            val updateHoleScoreResponse = webSyncService.updateHoleScore(hole).execute()

            if (updateHoleScoreResponse.body() != null) {
                Timber.d("${hole.objectId} RESPONSE: ${updateHoleScoreResponse.body()}")
            }

            if (updateHoleScoreResponse.isSuccessful) {
                realm.executeTransaction {
                    // The status was Syncing before the request. If it is now Error or NeedsSync,
                    // the hole is left for a later sync.
                    if (hole.syncStatus == ScorecardHole.ScoreSyncStatus.Error || hole.syncStatus == ScorecardHole.ScoreSyncStatus.NeedsSync) {
                        Timber.d("EDGE CASE!!!  Status is: ${hole.syncStatus.value}, SKIPPING MARKING THIS HOLE AS SAVED!")

                        return@executeTransaction
                    }

                    if (holeComplete) {
                        hole.syncStatus = ScorecardHole.ScoreSyncStatus.Completed
                        Timber.d("Finished hole ${hole.layoutHole.name}, id: ${hole.objectId}, throws: ${hole.holeThrows.count()}")
                    } else if (!holeComplete && hole.isComplete) {
                        hole.syncStatus = ScorecardHole.ScoreSyncStatus.Error
                        Timber.d("Bad shit. It should be complete but we just fucking overwrote it hole ${hole.layoutHole.name}, id: ${hole.objectId}, throws: ${hole.holeThrows.count()}")
                    } else {
                        Timber.d("SYNC STATUS IS: ${hole.syncStatus.name} for ${hole.holeThrows.count()} throws")
                        if (hole.syncStatus == ScorecardHole.ScoreSyncStatus.Error || hole.syncStatus == ScorecardHole.ScoreSyncStatus.NeedsSync) {
                            Timber.d("*** SYNC NOT DONE YET!  Status is: ${hole.syncStatus.name}")
                        } else {
                            Timber.d("SYNC SUCCESSFUL - SETTING HOLE AS SAVED")
                            hole.syncStatus = ScorecardHole.ScoreSyncStatus.Saved

                        }
                    }
                }
                // A successful response also signals that the connection is working.
                EventBus.getDefault().post(ConnectivityEvent(true))
            } else {
                if (updateHoleScoreResponse.body() != null) {
                    Timber.d("${hole.objectId} RESPONSE: ${updateHoleScoreResponse.body()}")
                }
                Timber.d("ERROR: %s", updateHoleScoreResponse.errorBody())
                setSyncError(realm, scorecardHoleObjectId)
            }
        } catch (e: IOException) {
            Timber.e("IOException need to retry!!!\n${e.message}")
            setSyncError(realm, scorecardHoleObjectId)
        } catch (r: RuntimeException) {
            Timber.e("RuntimeException need to retry!!!\n${r.message}")
            setSyncError(realm, scorecardHoleObjectId)
        }
    }

    private fun setSyncError(realm: Realm, holeIdToUpdate: String) {
        // The hole is looked up inside the transaction. If it is missing, only the event and the
        // retry call still happen.
        realm.executeTransaction { r ->
            Timber.d("SETTING ERROR STATUS FOR SCORECARDHOLE")
            val sc = r.where(ScorecardHole::class.java).equalTo("objectId", holeIdToUpdate).findFirst()
            if (sc != null) {
                sc.syncStatus = ScorecardHole.ScoreSyncStatus.Error
            }
        }
        EventBus.getDefault().post(ConnectivityEvent(false))
        FenviLinLiveApplication.application.autoRetrySync()
    }

    companion object {
        /**
         * Every enqueue uses this single id, as JobIntentService expects one id per service class.
         */
        private var SYNC_JOB_ID = 1000

        fun uploadScores(context: Context) {
            // When offline, no work is queued and only the offline event is posted.
            if (isOnline(context)) {
                enqueueWork(context, SyncHandler::class.java, SYNC_JOB_ID, Intent())
            } else {
                Timber.d("OFFLINE - show banner")
                EventBus.getDefault().post(ConnectivityEvent(false))
            }
        }

        private fun isOnline(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val n = connectivityManager.activeNetworkInfo

            // activeNetworkInfo is null when there is no active network, which counts as offline.
            return n != null && n.isConnected
        }
    }
}
