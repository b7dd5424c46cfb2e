/*
 * Realm record tying a named round to the course layout it is played on and the tournament it
 * belongs to; it holds only these links, with plain getters and setters.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmObject;

public class TournamentRound extends RealmObject {

    private String name;
    private CourseLayout courseLayout;
    private Tournament tournament;

    public TournamentRound() {
    }

    public Tournament getTournament() {
        return tournament;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public CourseLayout getCourseLayout() {
        return courseLayout;
    }

    public void setCourseLayout(CourseLayout courseLayout) {
        this.courseLayout = courseLayout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
