/*
 * Realm model for one hole of a layout, storing its name, distance, par and an objectId string.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmObject;

public class LayoutHole extends RealmObject {
    private double distance;
    private String name;
    /**
     * ScorecardEntry.getTotalRelativeScore adds this up over completed holes to turn strokes into
     * a score relative to par.
     */
    private int par;
    private String objectId;

    public LayoutHole() {
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
