/*
 * Realm model for a player, keyed by objectId, that picks the image URL to show: a profile image
 * path put into a fixed URL template wins over the stored imageURL.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.apache.commons.lang3.StringUtils;

public class Player extends RealmObject {

    /**
     * Primary key, so no two Player rows can share an objectId.
     */
    @PrimaryKey
    private String objectId;
    private String name;
    private String imageURL;
    private String profileImagePath;
    /**
     * Format template whose %s is replaced by the profile image path.
     */
    private static final String URL_IMAGE_LOCATION = "https://photos.example/players/%s";

    public Player() {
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }

    public String getProfileImageUrl() {
        // isBlank treats null, empty and whitespace-only paths alike, so any of them falls back to
        // imageURL, which may itself be null.
        if (!StringUtils.isBlank(getProfileImagePath())) {
            return String.format(URL_IMAGE_LOCATION, getProfileImagePath());
        } else {
            return getImageURL();
        }
    }
}
