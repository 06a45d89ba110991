// Stand-in for the Vitamio player's VideoView (see io.vov.vitamio.MediaPlayer): playback is handed to the
// host's android.media.MediaPlayer, whose prepared, error and buffering callbacks reach the listeners set
// here. Like a surface view, it plays only while shown: a path set while hidden opens when it is shown.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private final MediaPlayer mp = new MediaPlayer();
    private android.media.MediaPlayer host;
    private String path;
    private int bufferPercentage;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        stopPlayback();
        if (getVisibility() == VISIBLE) open();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) stopPlayback();
        else if (host == null && path != null) open();
    }

    private void open() {
        host = new android.media.MediaPlayer();
        bufferPercentage = 0;
        host.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer host) {
                if (preparedListener != null) preparedListener.onPrepared(mp);
            }
        });
        host.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer host, int what, int extra) {
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        host.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(android.media.MediaPlayer host, int percent) {
                bufferPercentage = percent;
                if (bufferingListener != null) bufferingListener.onBufferingUpdate(mp, percent);
            }
        });
        try {
            host.setDataSource(path);
            host.prepareAsync();
        } catch (Exception e) {
            post(new Runnable() {
                public void run() {
                    if (errorListener != null) errorListener.onError(mp, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /**
     * Ignores the size, unlike Vitamio's VideoView, which passes it on to its player.
     */
    public void setBufferSize(int bufSize) {
    }

    public void start() {
        if (host != null) host.start();
    }

    public boolean isPlaying() {
        return host != null && host.isPlaying();
    }

    public void stopPlayback() {
        if (host != null) {
            host.release();
            host = null;
        }
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * Only asks for a new layout, whereas Vitamio's VideoView resizes the surface for the layout
     * mode and aspect ratio.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }

    /**
     * Drops the controller, unlike Vitamio, which attaches it to the video.
     */
    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    /**
     * Drops the listener, so no subtitles ever reach it.
     */
    public void setOnSubtitleUpdateListener(MediaPlayer.OnSubtitleUpdateListener l) {
    }
}
