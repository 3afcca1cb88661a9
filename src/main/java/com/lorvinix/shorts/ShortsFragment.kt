/*
 * Shows a vertically paged feed of short videos, plays only the selected page, and loads more
 * items over the network as the user nears the end of the list. Setup in onViewCreated filters the
 * first entry of GlobalObject.shortsList into videos, builds the adapter with a callback that
 * records each prepared player in exoPlayerItems, then registers a page callback. That callback
 * pauses players, plays the chosen page after a delay, logs tracking events and triggers paging.
 * exoPlayerItems and currentPlayingPosition are shared by the page callback, the prepared-player
 * callback and the lifecycle overrides. Network results come back through NetworkInterface under
 * request code 101 and are appended to videos.
 */
package com.lorvinix.shorts

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.VolleyError
import com.future.kidcity.R
import com.lorvinix.AppJsonParser
import com.lorvinix.model.ObjectVideo
import com.lorvinix.volley.Network.APIRequests
import com.lorvinix.volley.Network.NetworkInterface
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.databinding.FragmentShortsBinding

class ShortsFragment : Fragment(), NetworkInterface {
    private lateinit var binding: FragmentShortsBinding
    /**
     * Pager content; an index here is the adapter position used to look up actionKey for tracking,
     * and fetched pages are only ever appended.
     */
    private var videos: ArrayList<ObjectVideo> = ArrayList()
    private lateinit var adapter: ShortsVideoAdapter
    /**
     * Players reported by the adapter, keyed by position; onVideoPrepared keeps at most one entry
     * per position.
     */
    private val exoPlayerItems: ArrayList<ExoPlayerItem> = ArrayList()
    /**
     * Sent as start-index; it is incremented before each fetch, so the first fetch asks for index
     * 1.
     */
    var pageNumber = 0
    /**
     * Stays true until the first onPageSelected ends, so the initial selection logs no
     * forward-scroll event.
     */
    var isFirstTime: Boolean = true
    /**
     * Cleared once a response fails to parse or brings fewer than 20 items, which stops all
     * further fetches.
     */
    var isMoreFetched: Boolean = true
    private var apiRequests: APIRequests? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * -1 means no position is marked as playing.
     */
    private var currentPlayingPosition = -1  // Track playing position

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shorts, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole-screen height is taken from system display metrics, so a 2000 px screen gives
        // a view height of 1840 px.
        var screenHeight = Resources.getSystem().displayMetrics.heightPixels
        var layoutParams = (view.layoutParams)
        var lowerHeight = (screenHeight * 0.92).toInt();
        layoutParams?.height = lowerHeight
        view.layoutParams = layoutParams
        // Created before any page can be selected, since fetchMoreData dereferences it with !!.
        apiRequests = APIRequests(context, this)
        // Runs before the adapter is built, because the adapter receives this same videos list.
        setupVideos()
        initializeAdapter()
        setupViewPager()
    }

    /**
     * A video with end time "0" gets "30" and is kept; any other video is kept only if its end
     * time does not exceed runtime, so end 45 with runtime 40 is dropped.
     */
    private fun setupVideos() {
        videos.clear()
        GlobalObject.shortsList[0].getObjectVideoList().forEach { video ->
            if (video.shortsEndTime.equals("0")) {
                video.shortsEndTime = "30"
                videos.add(video)
            } else if (video.shortsEndTime.toInt() <= video.runtime.toInt()) {
                videos.add(video)
            }
        }
    }

    private fun initializeAdapter() {
        exoPlayerItems.clear()

        // Bound to the view lifecycle, so players are released when the view is destroyed even if
        // the fragment instance survives.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                adapter.releaseAllPlayers()
                exoPlayerItems.clear()
            }
        })

        // Create the adapter for the filtered videos and attach it to the ViewPager2
        adapter = ShortsVideoAdapter(requireContext(), videos,
            object : ShortsVideoAdapter.OnVideoPreparedListener {
                override fun onVideoPrepared(exoPlayerItem: ExoPlayerItem) {
                    // Handle the exoPlayer preparation
                    if (view != null && isAdded) {
                        val existingItem =
                            exoPlayerItems.find { it.position == exoPlayerItem.position }
                        if (existingItem == null) {
                            exoPlayerItems.add(exoPlayerItem)
                        } else {
                            // Check if this player was actually stopped/destroyed
                            if (existingItem.exoPlayer.mediaItemCount == 0) {
                                exoPlayerItems.remove(existingItem)
                                exoPlayerItems.add(exoPlayerItem)
                                // This covers the rebind requested by playSelectedVideo, which set
                                // currentPlayingPosition before the new player existed.
                                if (exoPlayerItem.position == currentPlayingPosition) {
                                    // Resume playback of the current video after a short delay
                                    handler.postDelayed({
                                        exoPlayerItem.exoPlayer.playWhenReady = true
                                    }, 100)
                                }
                            }
                        }
                    }
                }
            })
        binding.viewPager2.adapter = adapter
    }

    private fun setupViewPager() {
        // Set up the OnPageChangeCallback to track page scrolls
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val currentVisiblePosition =
                    (binding.viewPager2.adapter as? ShortsVideoAdapter)?.getCurrentlyVisiblePosition()

                // Compares the position the adapter held before updateCurrentPosition with the new
                // one: visible 3 and selected 4 logs a forward event, selected 2 logs a backward
                // one.
                if (currentVisiblePosition!! <= position) {
                    if (!isFirstTime)
                        EventTrackingManager.getEventTrackingManager(requireContext())
                            .trackClickedItem(
                                "FetchNextItemsFromOnShortsScreen",
                                null,
                                false,
                                videos[position].actionKey
                            )
                } else {
                    EventTrackingManager.getEventTrackingManager(requireContext())
                        .trackClickedItem(
                            "FetchPreviousItemsFromOnShortsScreen",
                            null,
                            false,
                            videos[position].actionKey
                        )
                }

                // Update position in adapter
                (binding.viewPager2.adapter as? ShortsVideoAdapter)?.updateCurrentPosition(position)
                isFirstTime=false
                // Pause any playing video
                pauseAllVideos()
                // Play the selected video after a short delay if it is still the current page
                handler.postDelayed({
                    if (binding.viewPager2.currentItem == position) {
                        playSelectedVideo(position)
                    }
                }, 100)

                // Exact equality: with 20 videos the fetch fires on page 15, and only while more
                // pages are expected.
                if (position == videos.size - 5 && isMoreFetched) {
                    pageNumber++

                    fetchMoreData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (binding.viewPager2.isFakeDragging) {
                    Log.d("ViewPager", "Fake dragging in progress")
                } else {
                    // Dragging and settling pause playback; idle only logs, because playback is
                    // restarted from onPageSelected.
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> Log.d("ViewPager", "Idle state")
                        ViewPager2.SCROLL_STATE_DRAGGING -> pauseAllVideos()
                        ViewPager2.SCROLL_STATE_SETTLING -> pauseAllVideos()
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    /**
     * Clearing playWhenReady keeps a paused player from starting on its own once it has buffered.
     */
    private fun pauseAllVideos() {
        for (item in exoPlayerItems) {
            if (item.exoPlayer.isPlaying) {
                item.exoPlayer.pause()
                item.exoPlayer.playWhenReady = false
            }

            currentPlayingPosition = -1
        }
    }

    private fun playSelectedVideo(position: Int) {
        // Pause any video that is currently playing

        if (currentPlayingPosition != -1 && currentPlayingPosition != position) {
            val previousVideo = exoPlayerItems.find { it.position == currentPlayingPosition }
            previousVideo?.exoPlayer?.pause()
            previousVideo?.exoPlayer?.playWhenReady = false

        }

        // Play the selected video
        val currentVideo = exoPlayerItems.find { it.position == position }
        if (currentVideo != null && !currentVideo.exoPlayer.isPlaying) {

            // An empty player is rebound through the adapter, and its replacement starts through
            // onVideoPrepared because currentPlayingPosition is already set here.
            if (currentVideo.exoPlayer.mediaItemCount > 0) {
                currentVideo.exoPlayer.playWhenReady = true
                currentVideo.exoPlayer.play()
                currentPlayingPosition = position
                EventTrackingManager.getEventTrackingManager(requireContext()).trackClickedItem(
                    "Shortsvideo",
                    null,
                    false,
                    videos[position].actionKey
                )
            } else {
                adapter.notifyItemChanged(position)
                currentPlayingPosition = position
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Reset current playing position when the fragment is paused
        currentPlayingPosition = -1

        // Pause the currently visible video
        val currentVideoIndex = exoPlayerItems.indexOfFirst {
            it.position == binding.viewPager2.currentItem
        }

        if (currentVideoIndex != -1) {
            val currentVideo = exoPlayerItems[currentVideoIndex]
            currentVideo.exoPlayer.pause()
            currentVideo.exoPlayer.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Start playback for the currently visible video
        val position = binding.viewPager2.currentItem
        playSelectedVideo(position)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop all players and clear their media items when the fragment is destroyed
        for (item in exoPlayerItems) {
            item.exoPlayer.stop()
            item.exoPlayer.clearMediaItems()
        }
    }

    private fun fetchMoreData() {
        var showslistingUrl = GlobalObject.shortsFeedUrl
        // For example, with pageNumber 2 the request URL ends in "&start-index=2".
        showslistingUrl += "&start-index=" + pageNumber

        // Code 101 is the only one getNetworkResponse acts on.
        apiRequests!!.callServer(showslistingUrl, 101)
        Log.d("APIURLS", "Fetchmore Show Url: $showslistingUrl")
        EventTrackingManager.getEventTrackingManager(requireContext())
            .trackClickedItem("FetchMoreItemsOnShortsScreen", null, true, showslistingUrl)
    }

    override fun getNetworkResponse(response: String?, request_code: Int) {
        if (request_code == 101) {
            val objParser = AppJsonParser()
            val fetchedVideos = objParser.parseVods(response)
            if (fetchedVideos != null) {
                var fetchedVideoSet: MutableSet<ObjectVideo> = HashSet()
                val newlyFetchedVideos: ArrayList<ObjectVideo> = ArrayList()
                // Applies the same end-time rule as setupVideos to each fetched item.
                fetchedVideos.forEach {video ->
                    if (video.shortsEndTime.equals("0")) {
                        video.shortsEndTime = "30"
                        newlyFetchedVideos.add(video)
                    } else if (video.shortsEndTime.toInt() <= video.runtime.toInt()) {
                        newlyFetchedVideos.add(video)
                    }
                }
                // New items go after the existing ones, so 20 existing plus 18 new gives an
                // inserted range starting at 20 with a count of 18.
                val insertIndex = videos.size
                videos.addAll(newlyFetchedVideos)
                adapter.notifyItemRangeInserted(insertIndex, newlyFetchedVideos.size)
            }
            // A short or unparsed page is taken as the end of the feed.
            if (fetchedVideos == null || fetchedVideos.size < 20) {
                isMoreFetched = false
            }

        }
    }

    /**
     * Errors only write an empty log entry; pageNumber keeps its increment and isMoreFetched is
     * left unchanged.
     */
    override fun getNetworkError(error: VolleyError?, request_code: Int) {
        Log.d("", "")
    }
}
