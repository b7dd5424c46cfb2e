/*
 * Realm model for one player's row on a scorecard; it holds per-hole ScorecardHole records and
 * computes totals from them. Totals count either the computed strokes of every hole or of
 * completed holes only. The relative score subtracts the par of those same completed holes, read
 * from a course layout by matching index.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class ScorecardEntry extends RealmObject {
    private Player player;
    @PrimaryKey
    private String objectId;
    private RealmList<ScorecardHole> holes;
    @Ignore
    private transient int totalScore;
    /**
     * Scorecard.getDisplayedEntries queries this field by name to filter out hidden entries.
     */
    private boolean isHidden;

    public ScorecardEntry() {
    }

    public RealmList<ScorecardHole> getHoles() {
        return holes;
    }

    public void setHoles(RealmList<ScorecardHole> holes) {
        this.holes = holes;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getTotalScore() {
        if (getHoles() == null) {
            return 0;
        }
        int score = 0;
        // Counts computed strokes on every hole, completed or not, unlike
        // getTotalStrokesForCompleteHoles.
        for (ScorecardHole hole : getHoles()) {
            score = score + hole.computedStrokes();
        }
        return score;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public int getTotalRelativeScore(CourseLayout forCourse) {
        List<ScorecardHole> holesList = getHoles();
        if (holesList == null) {
            return 0;
        }
        int totalPar = 0;
        // Hole i here is matched with layout hole i, so each completed hole needs a matching
        // layout hole. Example: with pars 3 and 4, 4 strokes on a completed first hole and an
        // incomplete second hole give 4 - 3 = +1.
        for (int i = 0; i < holesList.size(); i++) {
            ScorecardHole hole = holesList.get(i);
            if (hole.isComplete()) {
                totalPar += forCourse.getHoles().get(i).getPar();
            }
        }
        return getTotalStrokesForCompleteHoles() - totalPar;
    }

    public int getTotalStrokesForCompleteHoles() {
        if (getHoles() == null) {
            return 0;
        }
        int score = 0;
        for (ScorecardHole hole : getHoles()) {
            if (hole.isComplete()) {
                score += hole.computedStrokes();
            }
        }
        return score;
    }

    public int getTotalNumberOfCompletedHoles() {
        if (getHoles() == null) {
            return 0;
        }
        int completeHoles = 0;
        for (ScorecardHole hole : getHoles()) {
            if (hole.isComplete()) {
                completeHoles = completeHoles + 1;
            }
        }
        return completeHoles;
    }
}
