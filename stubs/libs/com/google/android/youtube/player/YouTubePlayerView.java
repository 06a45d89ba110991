// Stand-in for the YouTube player API's YouTubePlayerView (a client of the YouTube app; not served by any
// registry here). Nothing is played: initialize hands the listener a player that keeps what it is told,
// and that player is kept in the field player.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    public static class Player implements YouTubePlayer {
        public String cuedVideo;
        public boolean playing;
        public boolean fullscreen;
        public boolean showFullscreenButton = true;
        private int controlFlags;
        private OnFullscreenListener fullscreenListener;

        public void cueVideo(String videoId) {
            cuedVideo = videoId;
            playing = false;
        }

        public void play() {
            playing = cuedVideo != null;
        }

        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        public void addFullscreenControlFlag(int flag) {
            controlFlags |= flag;
        }

        public int getFullscreenControlFlags() {
            return controlFlags;
        }

        public void setFullscreenControlFlags(int flags) {
            controlFlags = flags;
        }
    }
}
