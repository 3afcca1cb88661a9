package com.lorvinix.shorts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.future.kidcity.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lorvinix.model.ObjectVideo
import com.lorvinix.utility.MainUtils
import com.jalnevia.filmrise.databinding.ListVideoBinding

/**
 * Pages of the shorts pager. Every bound page gets its own player, prepared with the clip from
 * shortsStartTime to shortsEndTime (in seconds) of its video, and handed to the listener. Players
 * do not start by themselves: the fragment plays the page the user is on.
 */
class ShortsVideoAdapter(var context: Context, var videos: ArrayList<ObjectVideo>,
                         var videoPreparedListener: OnVideoPreparedListener) : RecyclerView.Adapter<ShortsVideoAdapter.VideoViewHolder>() {

    private val players: ArrayList<SimpleExoPlayer> = ArrayList()
    private var currentPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ListVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.binding.tvTitle.text = video.title
        holder.binding.txtYear.text = MainUtils.getYear(video.releaseDate, false)
        holder.binding.txtRating.text = video.ageAppropriateRating
        holder.preparePlayer(video, position)
    }

    /**
     * A page that leaves the pager's cache frees its player; the fragment sees its media cleared
     * and gets a new player when the page is bound again.
     */
    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        holder.releasePlayer()
    }

    fun releaseAllPlayers() {
        for (player in players) {
            player.stop()
            player.clearMediaItems()
            player.release()
        }
        players.clear()
    }

    /**
     * The page last passed to updateCurrentPosition; the fragment compares it with a newly selected
     * page to tell forward from backward swipes.
     */
    fun getCurrentlyVisiblePosition(): Int {
        return currentPosition
    }

    fun updateCurrentPosition(position: Int) {
        currentPosition = position
    }

    interface OnVideoPreparedListener {
        fun onVideoPrepared(exoPlayerItem: ExoPlayerItem)
    }

    inner class VideoViewHolder(val binding: ListVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        private var exoPlayer: SimpleExoPlayer? = null
        private var boundVideo: ObjectVideo? = null

        fun preparePlayer(video: ObjectVideo, position: Int) {
            val currentPlayer = exoPlayer
            // Rebinding the page of the same video keeps its player and its place in the clip.
            if (currentPlayer != null && boundVideo == video && currentPlayer.mediaItemCount > 0) {
                videoPreparedListener.onVideoPrepared(ExoPlayerItem(currentPlayer, position))
                return
            }
            // A page bound to another video, or whose player lost its media, gets a new player.
            releasePlayer()
            // The poster covers the player until the clip's first frame is drawn.
            binding.exoBackgroundImg.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(video.hdImagePortrait)
                .placeholder(R.drawable.movie_tile)
                .into(binding.exoBackgroundImg)
            val player = SimpleExoPlayer.Builder(context).build()
            val clipStart = (video.shortsStartTime?.toLongOrNull() ?: 0) * 1000
            val mediaItem = MediaItem.Builder()
                .setUri(video.videoUrl)
                .setClipStartPositionMs(clipStart)
                .setClipEndPositionMs(video.shortsEndTime.toLong() * 1000)
                .build()
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    binding.pbLoading.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                }

                override fun onRenderedFirstFrame() {
                    binding.exoBackgroundImg.visibility = View.GONE
                }
            })
            player.setMediaItem(mediaItem)
            player.prepare()
            player.playWhenReady = false
            binding.playerView.player = player
            exoPlayer = player
            boundVideo = video
            players.add(player)
            videoPreparedListener.onVideoPrepared(ExoPlayerItem(player, position))
        }

        fun releasePlayer() {
            val player = exoPlayer ?: return
            binding.playerView.player = null
            player.stop()
            player.clearMediaItems()
            player.release()
            players.remove(player)
            exoPlayer = null
            boundVideo = null
        }
    }
}
