package com.lorvinix.shorts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.future.kidcity.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.snackbar.Snackbar
import com.lorvinix.model.DTM
import com.lorvinix.model.ObjectVideo
import com.lorvinix.movieinfo.MovieInfo
import com.lorvinix.repositories.MainRepository
import com.lorvinix.utility.MainUtils
import com.lorvinix.videoplayer.VideoPlayerActivity
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.TrackingEvents
import com.jalnevia.filmrise.databinding.ListVideoBinding
import com.jalnevia.filmrise.databinding.ShortsControlersBinding

/**
 * Pages of the shorts pager. Every bound page gets its own player, prepared with the clip from
 * shortsStartTime to shortsEndTime (in seconds) of its video, and handed to the listener. Players
 * do not start by themselves: the fragment plays the page the user is on. A page drives its own
 * controls (shorts_controlers: play/pause and the clip's progress), counts down to the next page
 * when its clip ends (shorts_countdowntimer), adds its video to the watch list or removes it (the +),
 * and leads to the full video: its details page (ShortsFragmentDirections) or the player.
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
        holder.setWatchListIcon(video)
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
        // shorts_controlers is the player view's controller layout; its views are the app's own.
        private val controls: ShortsControlersBinding =
            ShortsControlersBinding.bind(binding.playerView.findViewById(R.id.short_controls))
        private var secondsLeft = 0

        // Moves the seek bar along the clip while the player plays.
        private val progressUpdater = object : Runnable {
            override fun run() {
                val player = exoPlayer ?: return
                controls.progressBar.progress = player.currentPosition.toInt()
                if (player.isPlaying) binding.root.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }

        // Ticks the countdown shown when the clip ends; at zero the pager moves to the next page.
        // A page the user has already left stops counting.
        private val countdown = object : Runnable {
            override fun run() {
                val pager = binding.root.parent?.parent as? ViewPager2
                if (pager == null || pager.currentItem != bindingAdapterPosition) {
                    stopCountdown()
                    return
                }
                secondsLeft--
                if (secondsLeft > 0) {
                    binding.timerlayout.countdownButton.text = secondsLeft.toString()
                    binding.root.postDelayed(this, 1000)
                } else {
                    stopCountdown()
                    pager.currentItem = bindingAdapterPosition + 1
                }
            }
        }

        init {
            controls.playPauseButton.setOnClickListener {
                val player = exoPlayer ?: return@setOnClickListener
                if (player.isPlaying) player.pause() else player.play()
            }
            controls.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) exoPlayer?.seekTo(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            binding.timerlayout.rewatchText.setOnClickListener {
                stopCountdown()
                exoPlayer?.play()
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem(
                    TrackingEvents.REWATCH_SHORTS, null, false, videos[bindingAdapterPosition].actionKey)
            }
            // The + adds the video to the server's watch list, or removes it when it is there; the
            // local list, the icon and the snackbar follow the server's answer, as on the other cards.
            binding.floatingAddToWatchlistBtn.setOnClickListener { view ->
                val video = videos[bindingAdapterPosition]
                val remove = GlobalObject.queueList != null && GlobalObject.queueList.contains(video)
                val callInterface = MainRepository.WatchListCallInterface { _, isRemove, objectVideo, success ->
                    if (!success) return@WatchListCallInterface
                    if (isRemove) {
                        GlobalObject.queueList.remove(objectVideo)
                    } else {
                        if (GlobalObject.queueList == null) GlobalObject.queueList = ArrayList()
                        GlobalObject.queueList.add(0, objectVideo)
                    }
                    setWatchListIcon(objectVideo)
                    val snackbar = Snackbar.make(view, if (isRemove) "Removed From Watchlist" else "Added to Watchlist", Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(context.getColor(R.color.snackbarBackground))
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(context.getColor(R.color.black))
                    snackbar.show()
                }
                if (remove) {
                    MainRepository.getInstance(context).removeFromQueueList(video.id, video.feedType, callInterface, video, view, remove)
                } else {
                    MainRepository.getInstance(context).addToQueueList(video.id, video.feedType, callInterface, video, view, remove)
                }
            }
            // The details page of the short's full video, reached through the shorts action.
            binding.imgmoviedetail.setOnClickListener { view ->
                val position = bindingAdapterPosition
                MovieInfo.movieList = videos
                val bundle = Bundle()
                bundle.putSerializable("selectedMovie", DTM(position, 0, "", true))
                bundle.putSerializable("movieObject", videos[position])
                Navigation.findNavController(view)
                    .navigate(ShortsFragmentDirections.actionShortsToMovieInfo().actionId, bundle)
            }
            // The full video, played from the start in the player with the shorts list.
            binding.imgPlaydirectcontent.setOnClickListener {
                val position = bindingAdapterPosition
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem(
                    TrackingEvents.PLAY_CLICKED_ON_SHORTS, null, false, videos[position].actionKey)
                VideoPlayerActivity.setDtm(DTM(position, 0, "", videos))
                GlobalObject.PIPSTATUS = false
                context.startActivity(Intent(context, VideoPlayerActivity::class.java))
            }
        }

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
            val clipStart = video.shortsStartTime.toLong() * 1000
            val clipEnd = video.shortsEndTime.toLong() * 1000
            val mediaItem = MediaItem.Builder()
                .setUri(video.videoUrl)
                .setClipStartPositionMs(clipStart)
                .setClipEndPositionMs(clipEnd)
                .build()
            // The seek bar spans the clip; the player's positions count from the clip's start.
            controls.progressBar.max = (clipEnd - clipStart).toInt()
            controls.progressBar.progress = 0
            controls.playPauseButton.setImageResource(R.drawable.exo_styled_controls_play)
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    binding.pbLoading.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                    if (state == Player.STATE_ENDED) {
                        controls.progressBar.progress = controls.progressBar.max
                        startCountdown()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    controls.playPauseButton.setImageResource(
                        if (isPlaying) R.drawable.exo_styled_controls_pause else R.drawable.exo_styled_controls_play)
                    if (isPlaying) binding.root.post(progressUpdater)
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

        fun setWatchListIcon(video: ObjectVideo) {
            binding.floatingAddToWatchlistBtn.setImageResource(
                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(video)) R.drawable.remove_watchlist
                else R.drawable.ic_add_to_watch_kindle)
        }

        private fun startCountdown() {
            secondsLeft = COUNTDOWN_SECONDS
            binding.timerlayout.countdownButton.text = secondsLeft.toString()
            binding.timerlayout.root.visibility = View.VISIBLE
            binding.root.postDelayed(countdown, 1000)
        }

        // Hides the countdown and takes the clip back to its start, paused, so the page plays
        // again when it is shown.
        private fun stopCountdown() {
            binding.root.removeCallbacks(countdown)
            binding.timerlayout.root.visibility = View.GONE
            exoPlayer?.pause()
            exoPlayer?.seekTo(0)
        }

        fun releasePlayer() {
            val player = exoPlayer ?: return
            binding.root.removeCallbacks(progressUpdater)
            binding.root.removeCallbacks(countdown)
            binding.timerlayout.root.visibility = View.GONE
            binding.playerView.player = null
            player.stop()
            player.clearMediaItems()
            player.release()
            players.remove(player)
            exoPlayer = null
            boundVideo = null
        }
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 5
        private const val PROGRESS_INTERVAL_MS = 200L
    }
}
