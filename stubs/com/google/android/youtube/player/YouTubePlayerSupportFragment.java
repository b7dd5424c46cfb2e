// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: an empty view whose
// initialize() always succeeds at once with a fresh YouTubePlayerImpl.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        // apiKey is ignored here; the real API can report an invalid developer key.
        listener.onInitializationSuccess(this, new YouTubePlayerImpl(), false);
    }
}
