/*
 * Wraps the YouTube player in a support fragment that keeps a video id across recreation and gives
 * its host simple play, pause and full-screen controls. The id comes first from saved state, then
 * from the arguments set by newInstance. setVideoId starts the asynchronous player initialization,
 * and the player handle is set only in onInitializationSuccess, so each control method does
 * nothing until then. Full-screen state is tracked through the player's listener rather than
 * queried.
 */
package com.fenvilin.udisclive.liveViewer;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.fenvilin.udisclive.R;

import timber.log.Timber;

public class YouTubeFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayer mPlayer;
    /**
     * Starts empty rather than null, so a fresh fragment reads as blank; the host activity uses a
     * blank id to decide whether to initialize the player or just resume it.
     */
    private String mVideoId = "";
    /**
     * Updated only by the full-screen listener registered in onInitializationSuccess, so it stays
     * false before initialization.
     */
    private boolean fullScreen = false;

    private static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    private static final int RECOVERY_DIALOG_REQUEST = 1;


    public static YouTubeFragment newInstance(String videoId) {
        YouTubeFragment youTubeFragment = new YouTubeFragment();

        Bundle arguments = new Bundle();
        arguments.putString(KEY_VIDEO_ID, videoId);
        youTubeFragment.setArguments(arguments);

        return youTubeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the player handle and id when the activity is recreated.
        setRetainInstance(true);

        Bundle arguments = getArguments();
        // Saved state wins over the original arguments, so an id set later through setVideoId
        // survives recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_VIDEO_ID)) {
            mVideoId = savedInstanceState.getString(KEY_VIDEO_ID);
        } else if (arguments != null && arguments.containsKey(KEY_VIDEO_ID)) {
            mVideoId = arguments.getString(KEY_VIDEO_ID);
        }
    }


    /**
     * Stores the video id and initializes the player
     * @param videoId videoId obtained from config
     */
    public void setVideoId(String videoId) {
        mVideoId = videoId;

        // Each call starts a new initialization, and the result arrives in onInitializationSuccess
        // or onInitializationFailure on this fragment.
        initialize(getString(R.string.mapsV2DebugApiKey), this);
    }

    public void stopVideo() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }


    public void playVideo() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.play();
        }
    }

    /**
     * Set the video to full screen or not
     */
    public void setFullScreen(boolean shouldFullScreen)
    {
        if (mPlayer != null) {
            mPlayer.setFullscreen(shouldFullScreen);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPaused() {
        if (mPlayer != null) {
            return !mPlayer.isPlaying();
        }

        // With no player yet this reports not paused, so callers treat an uninitialized fragment
        // as playing.
        return false;
    }

    public String getVideoId() {
        return mVideoId;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        mPlayer = youTubePlayer;
        // With these flags the player turns the screen to landscape on entering full screen and
        // hides the system bars itself.
        mPlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        mPlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        mPlayer.setOnFullscreenListener(isFullscreen -> fullScreen = isFullscreen);

        if (mVideoId != null) {
            // A restored player already has its video, so it only resumes; otherwise the id is
            // loaded and started.
            if (wasRestored) {
                mPlayer.play();
            } else
            {
                mPlayer.loadVideo(mVideoId);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        // Recoverable errors get the library's error dialog; all others are only logged.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(getActivity(), RECOVERY_DIALOG_REQUEST).show();
        } else
        {
            Timber.d("ERROR LOADING YOUTUBE %s", "Init Failure");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the current id lets onCreate prefer it over the arguments after recreation.
        outState.putString(KEY_VIDEO_ID, mVideoId);
    }
}
