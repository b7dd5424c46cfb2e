/*
 * Represents one scorecard linking a course layout, a tournament round and player entries, and
 * orders those entries for display. Entries flagged hidden are filtered out by a Realm query, and
 * both sorting methods copy that filtered result into a plain list before sorting it.
 * Relative-score order ranks players by strokes over par on completed holes. Honors order for a
 * hole ranks players by their strokes on the hole before it and walks further back on ties until
 * it reaches the starting hole, where stored entry order decides. holeIndexBefore does the
 * wrap-around stepping, so a card started mid-course walks back past hole 0 to the last hole.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Scorecard extends RealmObject {
    @PrimaryKey
    private String objectId;
    private CourseLayout courseLayout;
    private TournamentRound tournamentRound;
    private Date teeTime;
    /**
     * The order of this list decides honors at the starting hole and whenever every earlier hole
     * is tied.
     */
    private RealmList<ScorecardEntry> entries;
    private int group;
    private String note;
    /**
     * Hole where play starts on this card; the honors comparator stops walking back when it
     * reaches this index.
     */
    private int startingHoleIndex;
    private int cardNumber;
    private boolean isTraining;

    public Scorecard() {
    }

    public Date getTeeTime() {
        return teeTime;
    }

    public void setTeeTime(Date teeTime) {
        this.teeTime = teeTime;
    }

    public TournamentRound getTournamentRound() {
        return tournamentRound;
    }

    public void setTournamentRound(TournamentRound round) {
        this.tournamentRound = round;
    }

    public CourseLayout getCourseLayout() {
        return courseLayout;
    }

    public void setCourseLayout(CourseLayout courseLayout) {
        this.courseLayout = courseLayout;
    }

    public RealmList<ScorecardEntry> getEntries() {
        return entries;
    }

    public void setEntries(RealmList<ScorecardEntry> entries) {
        this.entries = entries;
    }

    /**
     * The query names the field isHidden as a string, so renaming that field in ScorecardEntry
     * would break this filter.
     */
    public RealmResults<ScorecardEntry> getDisplayedEntries() {
        return getEntries().where()
                .equalTo("isHidden", false)
                .findAll();
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String scorecardId) {
        this.objectId = scorecardId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getStartingHoleIndex() {
        return startingHoleIndex;
    }

    public void setStartingHoleIndex(int startingHoleIndex) {
        this.startingHoleIndex = startingHoleIndex;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isTraining() {
        return isTraining;
    }

    public void setTraining(boolean training) {
        isTraining = training;
    }

    public List<ScorecardEntry> getEntriesByRelativeScoreOrder() {
        List<ScorecardEntry> ordered = new ArrayList<>(getDisplayedEntries());
        // Sorts in ascending order, so the lowest score relative to par comes first;
        // Collections.sort is stable, so tied entries keep their displayed order.
        Collections.sort(ordered, new Comparator<ScorecardEntry>() {
            @Override
            public int compare(ScorecardEntry scorecardEntry, ScorecardEntry scorecardEntry2) {
                return ((Integer) scorecardEntry.getTotalRelativeScore(getCourseLayout())).compareTo(scorecardEntry2.getTotalRelativeScore(getCourseLayout()));
            }
        });
        return ordered;
    }

    public List<ScorecardEntry> getEntriesByHonorsOrderForHole(int holeIndex) {
        // Sorting a new ArrayList leaves the Realm-backed result's order untouched.
        List<ScorecardEntry> ordered = new ArrayList<>(getDisplayedEntries());
        Collections.sort(ordered, new HonorsComparator(holeIndex));
        return ordered;
    }

    public int holeIndexBefore(int holeIndex) {
        // Java's % keeps the sign, so for hole 0 on an 18-hole layout (0 - 1) % 18 is -1, which
        // the next step wraps to 17.
        int hole = (holeIndex - 1) % getCourseLayout().getHoles().size();
        if (hole < 0) {
            hole = hole + getCourseLayout().getHoles().size();
        }
        return hole;
    }

    public boolean isHoleCompleteForAllPlayers(int holeIndex) {
        // Only displayed entries are checked; when none are displayed the method returns true.
        for (ScorecardEntry entry : getDisplayedEntries()) {
            // holeIndex must be a valid index into every displayed entry's hole list.
            if (!(entry.getHoles().get(holeIndex).isComplete())) {
                return false;
            }
        }
        return true;
    }

    public int getNumberOfHoles() {
        return courseLayout.getHoles().size();
    }

    // Orders entries by strokes on the previous holes, walking back until the starting hole
    private class HonorsComparator implements Comparator<ScorecardEntry> {
        /**
         * Hole whose throwing order is being decided.
         */
        final int forHoleIndex;

        public HonorsComparator(int forHoleIndex) {
            this.forHoleIndex = forHoleIndex;
        }

        @Override
        public int compare(ScorecardEntry scorecardEntry, ScorecardEntry scorecardEntry2) {
            // entries.indexOf gives each entry's position in the stored list, and the earlier one
            // sorts first.
            if (forHoleIndex == getStartingHoleIndex()) {
                // make sure we sort by the order listed in the entries array for this scorecard
                int currentRelevantIndex = entries != null ?
                        entries.indexOf(scorecardEntry) : -1;
                int candidateRelevantIndex = entries != null ?
                        entries.indexOf(scorecardEntry2) : -1;
                return (currentRelevantIndex < candidateRelevantIndex) ? -1 : 1;
            } //The first hole is always the same, no one has throws yet.
            // Example with starting hole 0: for hole 2 this compares strokes on hole 1; a tie
            // there recurses with hole 1, which compares hole 0; another tie recurses with hole 0,
            // the starting hole, and falls back to list order.
            int previousHoleIndex = holeIndexBefore(this.forHoleIndex); //Check previous Hole
            ScorecardHole previousHole = scorecardEntry.getHoles().get(previousHoleIndex);
            ScorecardHole forHole = scorecardEntry2.getHoles().get(previousHoleIndex);
            int currentUserThrows = previousHole.computedStrokes();
            int candidateUserThrows = forHole.computedStrokes();
            // An incomplete previous hole counts as Integer.MAX_VALUE strokes, which puts that
            // player behind anyone who finished it; two incomplete holes tie and step further
            // back.
            if (!previousHole.isComplete()) {
                currentUserThrows = Integer.MAX_VALUE;
            }
            if (!forHole.isComplete()) {
                candidateUserThrows = Integer.MAX_VALUE;
            }
            if (currentUserThrows == candidateUserThrows) { // the throws are tied, go another step back
                return new HonorsComparator(previousHoleIndex).compare(scorecardEntry, scorecardEntry2);
            }
            // Fewer strokes on the previous hole wins honors, so that entry sorts first.
            return (currentUserThrows < candidateUserThrows) ? -1 : 1;
        }
    }

}
