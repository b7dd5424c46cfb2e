// Stand-in for the YouTube player itself: renders nothing, keeps the loaded video and its playing and fullscreen state.
package com.google.android.youtube.player;

public class YouTubePlayerImpl implements YouTubePlayer {

    private String videoId;
    private boolean playing;
    private boolean fullscreen;
    private OnFullscreenListener fullscreenListener;

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void play() {
        playing = videoId != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
        // no controls are drawn
    }

    @Override
    public void addFullscreenControlFlag(int flag) {
        // no controls are drawn
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        // Plays at once, unlike the real player, which starts after loading.
        playing = true;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
