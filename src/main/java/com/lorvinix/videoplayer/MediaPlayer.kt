package com.lorvinix.videoplayer

import android.content.Context

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lorvinix.model.ObjectVideo

/**
 * The player of VideoPlayerActivity: one ExoPlayer shown in the activity's player view, playing
 * one video of the playlist at a time. The listener hears the player's state, so the activity
 * moves on when a video ends.
 */
class MediaPlayer(context: Context, playerView: StyledPlayerView, listener: Player.Listener) {

    private val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    init {
        exoPlayer.addListener(listener)
        playerView.player = exoPlayer
    }

    /**
     * Replaces what is playing with the video's stream, starting at startPositionMs.
     */
    fun play(video: ObjectVideo, startPositionMs: Long) {
        exoPlayer.setMediaItem(MediaItem.fromUri(video.videoUrl), startPositionMs)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * How far the current video has played, in whole seconds.
     */
    fun getWatchedSeconds(): Long {
        return exoPlayer.currentPosition / 1000
    }

    fun pause() {
        exoPlayer.playWhenReady = false
    }

    fun resume() {
        exoPlayer.playWhenReady = true
    }

    fun release() {
        exoPlayer.release()
    }
}
