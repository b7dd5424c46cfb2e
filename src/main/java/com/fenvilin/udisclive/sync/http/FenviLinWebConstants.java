package com.fenvilin.udisclive.sync.http;

import android.content.Context;

import com.fenvilin.udisclive.R;

public class FenviLinWebConstants {

    public static String getLeaderboardUrl(Context context) {
        return context.getString(R.string.url_leaderboard);
    }
}
