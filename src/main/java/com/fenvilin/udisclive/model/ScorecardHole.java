/*
 * Realm-persisted score for one hole of a scorecard. It stores the sequence of ScorecardHoleThrow
 * records and a numeric sync state, and derives completion, stroke count and a par-relative label
 * from them. The sync state lives only in the stored int: the enum accessors translate to and from
 * it, and the static query selects holes whose state calls for upload.
 */
package com.fenvilin.udisclive.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import timber.log.Timber;

public class ScorecardHole extends RealmObject {

    /**
     * Each constant's value is the int written to dbSyncStatus, so renumbering would misread rows
     * already stored.
     */
    public enum ScoreSyncStatus {
        None(0),
        NeedsSync(1),
        Syncing(2),
        Error(3),
        Saved(4),
        Completed(5);

        private final int value;
        private ScoreSyncStatus(int value) {
            this.value = value;
        }

        public int getValue() {return this.value; }
    }

    @PrimaryKey
    private String objectId;

    /**
     * Persisted form of the sync state, read and written through getSyncStatus and setSyncStatus.
     */
    private int dbSyncStatus;

    @Ignore
    private transient ScoreSyncStatus syncStatus;

    @Ignore
    private transient boolean isDirty;

    @Ignore
    private transient boolean complete;

    private LayoutHole layoutHole;
    private RealmList<ScorecardHoleThrow> holeThrows;

    public ScorecardHole() {
        this.isDirty = false;
        this.complete = false;
        this.syncStatus = ScoreSyncStatus.None;
    }

    // The sync status is derived from the stored dbSyncStatus value.
    public ScoreSyncStatus getSyncStatus() {
        // Maps the stored int back by the enum's values; any value outside 0 to 5 is logged and
        // read as None.
        switch (this.getDbSyncStatus()) {
            case 0:
                return ScoreSyncStatus.None;
            case 1:
                return ScoreSyncStatus.NeedsSync;
            case 2:
                return ScoreSyncStatus.Syncing;
            case 3:
                return ScoreSyncStatus.Error;
            case 4:
                return ScoreSyncStatus.Saved;
            case 5:
                return ScoreSyncStatus.Completed;
            default:
                Timber.d("THIS IS BAD. THIS WHOLE METHOD IS REALLY BAD");
                return ScoreSyncStatus.None;
        }
    }

    public void setSyncStatus(ScoreSyncStatus scoreSyncStatus) {
        this.setDbSyncStatus(scoreSyncStatus.getValue());

        // Needs a non-null throw list, since the log line reads its size.
        Timber.d("SET SYNC STATUS: %s, throw: %d", scoreSyncStatus.name(), this.getHoleThrows().size());
    }

    public int getDbSyncStatus() {
        return dbSyncStatus;
    }

    private void setDbSyncStatus(int dbSyncStatus) {
        this.dbSyncStatus = dbSyncStatus;
    }

    public LayoutHole getLayoutHole() {
        return layoutHole;
    }

    public void setLayoutHole(LayoutHole layoutHole) {
        this.layoutHole = layoutHole;
    }

    public RealmList<ScorecardHoleThrow> getHoleThrows() {
        return holeThrows;
    }

    public void setHoleThrows(RealmList<ScorecardHoleThrow> holeThrows) {
        this.holeThrows = holeThrows;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isComplete() {
        // A hole is complete only once its last recorded throw landed in the Basket, and an empty
        // list is never complete.
        if (this.getHoleThrows().isEmpty()) return false;

        return this.getHoleThrows().last().getLandingZoneEnum() == ScorecardHoleThrow.ScorecardThrowLandingZone.Basket;
    }

    public int computedStrokes() {
        RealmList<ScorecardHoleThrow> throwList = this.getHoleThrows();
        if (throwList == null || throwList.isEmpty()) {
            return 0;
        }

        // Each recorded throw counts one stroke, and a last throw ending OB adds one penalty:
        // three throws with the third OB give 4. A null or empty list gives 0.
        int strokes = throwList.size();
        ScorecardHoleThrow lastThrow = throwList.last();
        if (lastThrow != null && lastThrow.getLandingZoneEnum() == ScorecardHoleThrow.ScorecardThrowLandingZone.OB) {
            strokes++;
        }
        return strokes;
    }

    public static RealmResults<ScorecardHole> getHolesNeedSyncing(Realm db) {
        // Matches NeedsSync or Error, so holes whose earlier sync failed are selected again along
        // with those never sent.
        return db.where(ScorecardHole.class).equalTo("dbSyncStatus", ScoreSyncStatus.NeedsSync.getValue()).or()
                .equalTo("dbSyncStatus", ScoreSyncStatus.Error.getValue()).findAll();
    }

    public static String getRelativeScoreName(int score, int par) {
        int relativeScore = score - par;
        // The ace is checked before par, so a score of 1 on a par 3 gives Ace, not Eagle.
        // Otherwise score minus par picks the label: 2 on a par 3 is -1, Birdie, and 3 or more
        // over is Triple+.
        if (score == 1) {
            return "Ace";
        }

        if (relativeScore <= -3) {
            return "Albatross";
        } else if (relativeScore == -2) {
            return "Eagle";
        } else if (relativeScore == -1) {
            return "Birdie";
        } else if (relativeScore == 0) {
            return "Par";
        } else if (relativeScore == 1) {
            return "Bogey";
        } else if (relativeScore == 2) {
            return "Double";
        } else {
            return "Triple+";
        }
    }
}
