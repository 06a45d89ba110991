// Stand-in for the Vitamio player's MediaPlayer (served only as an AAR whose decoder is native device
// code that can't load on this host): the listener interfaces that the app implements. widget.VideoView
// plays through the host's own android.media.MediaPlayer and hands this class to the listeners.
package io.vov.vitamio;

public class MediaPlayer {

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnSubtitleUpdateListener {
        void onSubtitleUpdate(byte[] pixels, int width, int height);

        void onSubtitleUpdate(String text);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }
}
