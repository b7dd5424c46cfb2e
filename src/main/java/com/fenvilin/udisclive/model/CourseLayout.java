/*
 * Realm model for one layout of a course; it links to its Course and keeps an ordered list of
 * LayoutHole rows.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CourseLayout extends RealmObject {
    private String name;
    private Course course;
    /**
     * Order matters: ScorecardEntry pairs its i-th hole with the i-th hole here to look up par,
     * and Scorecard takes its hole count from the size of this list.
     */
    private RealmList<LayoutHole> holes;
    private String objectId;

    public CourseLayout() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public RealmList<LayoutHole> getHoles() {
        return holes;
    }

    public void setHoles(RealmList<LayoutHole> holes) {
        this.holes = holes;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

}
