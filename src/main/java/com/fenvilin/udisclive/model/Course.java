/*
 * Realm model for a course, holding only its display name and an objectId string; CourseLayout
 * refers to it.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmObject;

public class Course extends RealmObject{
    private String name;
    private String objectId;

    public Course() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
