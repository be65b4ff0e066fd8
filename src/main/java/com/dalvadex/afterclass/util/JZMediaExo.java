/*
 * Implements jzvd's media interface on ExoPlayer. When the video TextureView's surface first
 * becomes available, it is saved in SAVED_SURFACE and prepare builds a player that renders into
 * it; ExoPlayer state changes are then turned into jzvd's onPrepared, onInfo, onCompletion and
 * onError calls. The control methods use simpleExoPlayer directly, so prepare must have run first.
 * release drops the player and clears SAVED_SURFACE, so the next available surface prepares a new
 * player.
 */
package com.dalvadex.afterclass.util;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的 ExoPlayer 内核。播放器建在主线程，其回调也在主线程，直接转给 jzvd。
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Set once the first STATE_READY has been reported, so later READY states are treated as the
     * end of buffering.
     */
    private boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Reset so that this new player's first READY reports onPrepared again.
        prepared = false;
        simpleExoPlayer = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
        simpleExoPlayer.addListener(this);
        simpleExoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // Needs SAVED_SURFACE to be set beforehand, which onSurfaceTextureAvailable does before it
        // calls prepare.
        simpleExoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
        simpleExoPlayer.prepare();
    }

    @Override
    public void start() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested play state, so it stays true while the player is buffering.
        return simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        simpleExoPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    /**
     * 时长未知时为 0
     */
    @Override
    public long getDuration() {
        // ExoPlayer reports a negative duration when the duration is unknown, and max turns that
        // into 0.
        return simpleExoPlayer != null ? Math.max(simpleExoPlayer.getDuration(), 0) : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single volume value; leftVolume is used for it.
        simpleExoPlayer.setVolume(leftVolume);
    }

    @Override
    public void setSpeed(float speed) {
        simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        simpleExoPlayer.setVideoSurface(surface);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Example: READY, BUFFERING, READY, ENDED produce onPrepared, BUFFERING_START,
        // BUFFERING_END and onCompletion; a BUFFERING that comes before the first READY is
        // ignored.
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            jzvd.onPrepared();
        } else if (state == Player.STATE_BUFFERING && prepared) {
            jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        } else if (state == Player.STATE_READY) {
            jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every playback error reaches jzvd with the same fixed codes.
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 首个画面在此时才可建播放器；已有画面（如切到全屏）时沿用
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the TextureView from releasing the SurfaceTexture, so
        // SAVED_SURFACE stays usable when a new view attaches.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
