/*
 * Shows the most recently watched video as a banner with its watch progress and a play button, a
 * grid of recently watched videos, and a bottom sheet that clears that history. onCreate gets the
 * view models and preferences, then onCreateView builds the views and registers an observer on the
 * recent list from MoreFragmentViewModel. Each list the observer receives refills one shared list,
 * updates the count, reloads the banner and redraws the adapter. A null list hides the remove-all
 * action and sends a back signal. Playback hands a DTM built from a list and index to
 * VideoPlayerActivity before starting it. On rotation the banner, its sizes and the grid's column
 * count are set again.
 */
package com.lorvinix.more

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meldeto.CommonItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.future.kidcity.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvinix.interfaces.AddToWatchListListener
import com.lorvinix.interfaces.CommonFragmentImp
import com.joooonho.SelectableRoundedImageView
import com.lorvinix.model.DTM
import com.lorvinix.model.ObjectVideo
import com.lorvinix.repositories.MainRepository
import com.lorvinix.showinfo.ShowInfoViewModel
import com.lorvinix.utility.MainUtils
import com.lorvinix.utility.ScreenType
import com.lorvinix.utility.Utilities
import com.lorvinix.videoplayer.VideoPlayerActivity
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.SharedPrefMemory

import org.apache.commons.lang3.StringUtils

class RemoveRecentFragment : Fragment(), AddToWatchListListener, View.OnClickListener, CommonFragmentImp {
    private lateinit var backImageView: ImageView
    private lateinit var rowTitleBanner: TextView
    private lateinit var movieTitleBanner: TextView
    private lateinit var topLogoImage: ImageView
    private lateinit var playIcon: ImageView
    private lateinit var removeRecent: TextView
    private lateinit var recentcount: TextView
    private lateinit var linearProgressBar: ProgressBar
    private lateinit var frameLayout: FrameLayout

    private lateinit var sharedPrefMemory: SharedPrefMemory
    /**
     * Built over mRecentlyWatchedList, the same list object the observer clears and refills in
     * place, so the adapter always reads the current contents.
     */
    lateinit var mItemListAdapter: CommonItemAdapter
    private lateinit var bottomSheetDialogue: BottomSheetDialog
    /**
     * Reloaded from Utilities.getLastObjectVideo each time the banner is drawn, not kept from an
     * earlier load.
     */
    private lateinit var lastObj: ObjectVideo
    var mRecentlyWatchedList: ArrayList<ObjectVideo> = ArrayList()
    private var showInfoViewModel: ShowInfoViewModel? = null
    lateinit var recentRecylerView: RecyclerView
    private var mainRepository: MainRepository? = null
    private lateinit var selectableRoundedImageView: SelectableRoundedImageView
    var moreFragmentViewModel: MoreFragmentViewModel? = null
    private lateinit var backButton: ImageView
    lateinit var backLayout: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while the ShowInfoViewModel below is scoped to the activity, so
        // its back signal is shared with other fragments of the same activity.
        moreFragmentViewModel = ViewModelProviders.of(this).get(MoreFragmentViewModel::class.java)
        showInfoViewModel = ViewModelProviders.of(requireActivity()).get(ShowInfoViewModel::class.java)
        sharedPrefMemory = SharedPrefMemory(this.context)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_remove_recent, container, false)
        // Assigned before handleViews so that the remove-all handler created there can use it.
        mainRepository = MainRepository.getInstance(this.context)
        handleViews(rootView)
        // The layout starts with portrait sizes, so the landscape background, heights and FIT_XY
        // scaling are applied here when the view is first created in landscape.
        if (this.requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(backImageView)
            val layoutParams = frameLayout.layoutParams
            layoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.vod_layout_height)
            selectableRoundedImageView.scaleType = ImageView.ScaleType.FIT_XY
            val playIconLayoutParams = playIcon.layoutParams
            playIconLayoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.img_btn_height)
        }
        return rootView
    }

    private fun handleViews(rootView: View) {
        frameLayout = rootView.findViewById(R.id.vodLayout)
        playIcon = rootView.findViewById(R.id.big_play_icon)
        playIcon.setOnClickListener {
            playMovie()
        }

        selectableRoundedImageView = rootView.findViewById(R.id.vodImg)
        movieTitleBanner = rootView.findViewById(R.id.movie_title_banner)
        rowTitleBanner = rootView.findViewById(R.id.movie_row_title_banner)
        linearProgressBar = rootView.findViewById(R.id.progress_bar)
        recentRecylerView = rootView.findViewById(R.id.recentlist_rv)
        recentcount = rootView.findViewById(R.id.recentCount_txt)
        removeRecent = rootView.findViewById(R.id.removeall_txt)
        backButton = rootView.findViewById(R.id.back_btn)
        bottomSheetDialogue = BottomSheetDialog(requireContext())

        backLayout = rootView.findViewById(R.id.root_layout)
        backImageView = rootView.findViewById(R.id.background_image_view)
        try {
            // If the colour fails to parse, the exception is logged and reported to Crashlytics,
            // and the layout keeps its own background.
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR))
                backLayout.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR))

        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        // The portrait background is loaded for every orientation; onCreateView replaces it when
        // the screen is in landscape.
        Glide.with(requireContext()).load(GlobalObject.MOBILEBACKGROUNDIMAGE).into(backImageView)
        topLogoImage = rootView.findViewById(R.id.logo_img)
        Glide.with(rootView).load(GlobalObject.MOBILETOPLOGOIMAGEURL).diskCacheStrategy(DiskCacheStrategy.ALL).into(topLogoImage)

        // The sheet is built once and reused; the remove-all text only calls show() on it.
        createDialogue()
        val window = bottomSheetDialogue.window
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the sheet from being darkened.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        removeRecent.setOnClickListener(this)
        backButton.setOnClickListener(this)
        // LiveData delivers only to an observer whose view lifecycle is started, which comes after
        // onCreateView returns, so the lateinit adapter at the end of this method is assigned
        // before the first delivery.
        moreFragmentViewModel!!.getRecentList().observe(viewLifecycleOwner
        ) { objectVideos -> //load recently adapter
            if (mRecentlyWatchedList != null) mRecentlyWatchedList.clear()
            if (objectVideos != null) {
                mRecentlyWatchedList.addAll(objectVideos)
                // For example, three videos show the totalvideos string followed by " (3)".
                recentcount.text = resources.getString(R.string.totalvideos) + " (" + objectVideos.size + ")"
                lastWatchedVideo()
                if (mItemListAdapter != null) {
                    mItemListAdapter.notifyDataSetChanged()
                    // Both the plain redraw and the adapter's own notifyDataSetHasChanged receive
                    // the refilled list.
                    mItemListAdapter.notifyDataSetHasChanged(mRecentlyWatchedList)
                }
            } else {
                // A null list stands for an empty history: the count reads zero, remove-all is
                // hidden and the back signal is sent.
                recentcount.text = resources.getString(R.string.totalvideos) + " (0)"
                removeRecent.visibility = View.GONE
                showInfoViewModel!!.backClicked(true)
            }
        }
        renderVideoRv()
        // The many zero and empty arguments are passed unchanged; the screen type
        // REMOVERECENTLYWATCHED is the only setting chosen here.
        mItemListAdapter = CommonItemAdapter(mRecentlyWatchedList, requireContext(), this,
            ScreenType.REMOVERECENTLYWATCHED, 0, 0, "", 0, 0, 0, requireActivity().supportFragmentManager)
        recentRecylerView.adapter = mItemListAdapter
    }

    /**
     * Of the CommonFragmentImp callbacks, only notifiedChanged does anything in this fragment; the
     * refresh, carousel and search callbacks are left empty.
     */
    override fun refresh() {

    }

    override fun notifiedChanged() {
        if (mItemListAdapter != null) {
            mItemListAdapter.notifyDataSetChanged()
        }
    }

    override fun loadCarousel() {
    }

    override fun closeSearch() {
    }

    override fun resetSearchText() {
    }

    override fun refresh(bundle: Bundle?) {
    }

    /**
     * Sets the same gap on all four sides of every grid item, so neighbours end up twice the
     * offset apart. For example, an offset of 8 px leaves 16 px between two tiles and 8 px at the
     * edges of the grid.
     */
    class ItemOffsetDecoration(private val mItemOffset: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * Reads the dimension resource as whole pixels, so the offset does not depend on the
         * caller converting dp.
         */
        constructor(@NonNull context: Context, @DimenRes itemOffsetId: Int) : this(
            context.resources.getDimensionPixelSize(itemOffsetId)
        )

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset)
        }
    }


    /**
     * The sheet's view is inflated with no parent because setContentView below attaches it to the
     * dialog.
     */
    private fun createDialogue() {
        val view = layoutInflater.inflate(
            R.layout.bottom_remove_recent,
            null, false
        )
        val remove_text = view.findViewById<TextView>(R.id.removeall)
        val cancel = view.findViewById<TextView>(R.id.txt_cancel)
        remove_text.setOnClickListener {
            // After the repository removal, the shared recentlyWatchedRowList is set to null so
            // anything observing that row sees it emptied. The click is then tracked, the sheet
            // closed and the user sent to moreFragment.
            mainRepository!!.removeRecently(GlobalObject.REMOVE_RECENTLY_WATCHED)
            MainRepository.recentlyWatchedRowList.value = null
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("RemoveAllFromRecentlyWatched", null, false, "RemoveAllFromRecentlyWatched")
            bottomSheetDialogue.dismiss()
            val nav_Controller = Navigation.findNavController(requireActivity(), R.id.nav_container)
            nav_Controller.navigate(R.id.moreFragment)
        }
        cancel.setOnClickListener { bottomSheetDialogue.dismiss() }
        bottomSheetDialogue.setContentView(view)
        val behavior = bottomSheetDialogue.behavior
        // The peek height is in pixels, so its size on screen depends on the device's density.
        behavior.peekHeight = 1000
    }

    /**
     * The column width is the landscape or portrait row width plus the screen margin, in dp
     * converted to pixels. The span count is derived from it, so a rotation that calls this again
     * gets a new number of columns.
     */
    private fun renderVideoRv() {
        var columnWidth = 0
        Utilities.getGridStyle()
        columnWidth = if (GlobalObject.layout.gridstyle.equals("two-row-flat-landscape-custom", ignoreCase = true)) {
            Utilities.dpToPx(GlobalObject.ROWWIDTHLANDSCAPE + GlobalObject.screenMargin, context)
        } else {
            Utilities.dpToPx(GlobalObject.ROWWIDTHPOTRAIT + GlobalObject.screenMargin, context)
        }
        val spanCount = Utilities.calculateSpanCount(columnWidth, context)
        val gridLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, spanCount)
        recentRecylerView.setHasFixedSize(true)
        recentRecylerView.layoutManager = gridLayoutManager
        val itemOffsetDecoration = ItemOffsetDecoration(requireContext(), R.dimen.item_offset)
        // The grid keeps one ItemOffsetDecoration, so a rotation adds none.
        if (recentRecylerView.itemDecorationCount == 0)
            recentRecylerView.addItemDecoration(itemOffsetDecoration)
    }


    /**
     * The back button sends the shared back signal. The remove-all text only opens the sheet;
     * clearing the history waits for the sheet's own button.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.back_btn) {
            showInfoViewModel!!.backClicked(true)
        } else if (v.id == R.id.removeall_txt) {
            bottomSheetDialogue.show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // The banner image is loaded again with the movie_tile placeholder. A blank image URL
            // leaves the current image in place, and any error is only printed.
            lastObj = Utilities.getLastObjectVideo(this.context)
            if (!StringUtils.isBlank(lastObj.getXhdImageUrl()))
                Glide.with(requireContext()).load(lastObj.getXhdImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.movie_tile).into(selectableRoundedImageView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The landscape test reads the current resources, while the portrait test reads newConfig.
        // Only the portrait branch loads MOBILEBACKGROUNDIMAGE and the portrait heights, and only
        // the landscape branch switches the image to FIT_XY.
        if (this.requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(backImageView)
            val layoutParams = frameLayout.layoutParams
            layoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.vod_layout_height)
            selectableRoundedImageView.scaleType = ImageView.ScaleType.FIT_XY
            val playIconLayoutParams = playIcon.layoutParams
            playIconLayoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.img_btn_height)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Glide.with(this).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(backImageView)
            val layoutParams = frameLayout.layoutParams
            layoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.vod_layout_height_in_portrait)
            val playIconLayoutParams = playIcon.layoutParams
            playIconLayoutParams.height = requireActivity().resources.getDimensionPixelSize(R.dimen.normal_btn_height)
        }
        // Rebuilding the grid gives the new width its own span count; the decoration is still
        // added only once.
        renderVideoRv()
    }

    /**
     * Fills the banner from the stored last video, its playing title and its progress, and makes
     * the banner views visible. Any exception hides the whole banner frame instead of leaving it
     * half filled.
     */
    private fun lastWatchedVideo() {

        try {
            lastObj = Utilities.getLastObjectVideo(context)
            movieTitleBanner.text = lastObj.title
            Glide.with(requireContext()).load(lastObj.getXhdImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.movie_tile).into(selectableRoundedImageView)
            frameLayout.visibility = View.VISIBLE
            movieTitleBanner.visibility = View.VISIBLE
            rowTitleBanner.visibility = View.VISIBLE
            linearProgressBar.visibility = View.VISIBLE
            rowTitleBanner.text = Utilities.getLastPlayingVideoTitle(context)
            val progress: Int = Utilities.getLastWatchedVideoProgress(context)
            linearProgressBar.progress = progress

            val color: Int = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor())
            linearProgressBar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 153))    // 60% opacity
            // The bar is tinted with the layout's text-focus colour over the half-transparent
            // white background set just above.
            linearProgressBar.progressTintList = ColorStateList.valueOf(color)

        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            frameLayout.visibility = View.GONE
        }
    }

    /**
     * When the last video is in the recently watched list, playback is queued from that list,
     * otherwise from the stored last-watched list, starting at the video's own position.
     */
    fun playMovie() {
        // Nothing happens when no last video is stored.
        val objectVideo = Utilities.getLastObjectVideo(this.context)
        if (objectVideo != null) {
            GlobalObject.isFromCarouselWatchListSearch = true
            val listVideo: ArrayList<ObjectVideo> = ArrayList()
            listVideo.add(objectVideo)
            val actionKey: String
            // contains and indexOf both use ObjectVideo equality, so the lookup finds an entry
            // equal to the stored video, not only the same instance.
            if (mRecentlyWatchedList.contains(objectVideo)) {
                // From the last video's own position (it was 0, another video than the banner's).
                val index = mRecentlyWatchedList.indexOf(objectVideo)
                val dtm = DTM(0, 0, 0, index, 0, "", mRecentlyWatchedList)
                VideoPlayerActivity.setDtm(dtm)
                actionKey = mRecentlyWatchedList[index].actionKey

            } else {
                // Otherwise the queue is the last-watched list kept in SharedPrefMemory, and the
                // index comes from the same list.
                val memory = sharedPrefMemory.lastWatchedVideoList
                val index = memory.indexOf(objectVideo)
                val dtm = DTM(0, 0, 0, index, 0, "", memory)
                VideoPlayerActivity.setDtm(dtm)
                actionKey =  memory[index].actionKey

            }
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // The global flags are set before the player starts. The tracked event carries the
            // action key of the entry that was chosen.
            GlobalObject.PIPSTATUS = false

            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("playClickedOnTopCardFromWatchlistScreen", null, false, actionKey)
            requireContext().startActivity(intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this instance as the globally active fragment, so calls made through
        // GlobalObject.active reach these CommonFragmentImp methods.
        GlobalObject.active = this
    }

    /**
     * Item clicks from the adapter are accepted but do nothing here.
     */
    override fun onItemClick(value: Boolean, position: Int) {

    }

}
