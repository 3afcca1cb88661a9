package com.lorvinix.videoplayer

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.lorvinix.model.ObjectVideo

import org.apache.commons.lang3.StringUtils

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
     * Replaces what is playing with the video's stream, starting at startPositionMs. A video with
     * a ccPath carries it as its default text track (.srt files as SubRip, others as WebVTT).
     */
    fun play(video: ObjectVideo, startPositionMs: Long) {
        val mediaItem = MediaItem.Builder().setUri(video.videoUrl)
        if (StringUtils.isNotBlank(video.ccPath)) {
            val mimeType = if (video.ccPath.endsWith(".srt")) MimeTypes.APPLICATION_SUBRIP else MimeTypes.TEXT_VTT
            mediaItem.setSubtitles(listOf(MediaItem.Subtitle(Uri.parse(video.ccPath), mimeType, null, C.SELECTION_FLAG_DEFAULT)))
        }
        exoPlayer.setMediaItem(mediaItem.build(), startPositionMs)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * How far the current video has played, in whole seconds.
     */
    fun getWatchedSeconds(): Long {
        return exoPlayer.currentPosition / 1000
    }

    fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    /**
     * The length of the current video in ms, or 0 while it is not known yet.
     */
    fun getDuration(): Long {
        return if (exoPlayer.duration == C.TIME_UNSET) 0 else exoPlayer.duration
    }

    fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    /**
     * With repeat on, the current video starts again at its end instead of ending.
     */
    fun setRepeat(repeat: Boolean) {
        exoPlayer.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun isRepeat(): Boolean {
        return exoPlayer.repeatMode == Player.REPEAT_MODE_ONE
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
