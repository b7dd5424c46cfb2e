/*
 * Realm record for a tournament's name and two alternative image sources, which getImageUrl
 * combines into one display URL.
 */
package com.fenvilin.udisclive.model;

import io.realm.RealmObject;

import org.apache.commons.lang3.StringUtils;

public class Tournament extends RealmObject {

    private static final String URL_IMAGE_LOCATION = "https://tournament-photos.example/tournaments/%s";

    private String name;
    private String tournamentImageUrl;
    private String imagePath;

    public Tournament() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTournamentImageUrl() {
        return tournamentImageUrl;
    }

    public void setTournamentImageUrl(String tournamentImageUrl) {
        this.tournamentImageUrl = tournamentImageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        // A non-blank imagePath wins and is formatted into the fixed image location template;
        // otherwise a non-blank tournamentImageUrl is returned as is. Blank covers null, empty and
        // whitespace, and when both are blank the result is an empty string, not null.
        if (!StringUtils.isBlank(getImagePath())) {
            return String.format(URL_IMAGE_LOCATION, getImagePath());
        }else if (!StringUtils.isBlank(getTournamentImageUrl())){
            return getTournamentImageUrl();
        }else {
            return "";
        }
    }
}
