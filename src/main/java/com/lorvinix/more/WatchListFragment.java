/*
 * Runs the watchlist screen: a banner for the last played video with play and add/remove controls,
 * a grid of saved videos, a horizontal row of saved shows and a grid of recommended videos. The
 * watchlist is first seeded from the shared GlobalObject.queueList, then kept current by the queue
 * LiveData of WatchListViewModel, which reload observes, splits by type into shows and videos, and
 * uses to fill both adapters, counts and visibility. addRemoveMovie toggles the banner video
 * through MainRepository, updates queueList, shared preferences and a local broadcast, then
 * reloads. Views are bound in onCreateView before onResume attaches click listeners and queue
 * observers.
 */
package com.lorvinix.more;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.CommonItemAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.joooonho.SelectableRoundedImageView;
import com.lorvinix.model.DTM;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.search.TrendingViewModel;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.ScreenType;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class WatchListFragment extends Fragment implements AddToWatchListListener, CommonFragmentImp {
    private WatchListViewModel viewModel;
    /**
     * Adapter for the video grid, built on movieOnlyList, so it only ever shows items that are not
     * shows.
     */
    private CommonItemAdapter adapter;
    /**
     * Created on the first trending emission and null until then, which is why notifiedChanged and
     * the empty-list branch of reload test it first.
     */
    private CommonItemAdapter trendingAdapter;
    private CommonItemAdapter showsWatchListAdapter;
    private RecyclerView watchListRv;
    private RecyclerView trendingRV;
    private RecyclerView showsWatchListRv;
    private FloatingActionButton addToWatchListBannerItem;
    private ProgressBar linearProgressBar;
    private ProgressBar miniProgressBar;
    private ImageView playIcon;
    private TextView movieTitleBanner;
    private TextView rowTitleBanner;
    private LottieAnimationView lottieAnimationView;
    //Empty layout
    private ConstraintLayout emptyConstraintLayout;
    private TextView emptyContentTv;
    private TextView addContentLabelTv;
    private TextView showVidCountTv;
    private TextView showsLabel;
    private TextView videosLabel;
    private TextView trendingLabel;
    private TextView watchListLabel;
    private TextView watchListTitle;

    /**
     * Last list delivered by the trending LiveData; its size goes into the trending label.
     */
    private List<ObjectVideo> trendingList;

    /**
     * Last full watchlist, shows and videos together; set to null when the queue LiveData delivers
     * null, and written back to GlobalObject.queueList otherwise.
     */
    private List<ObjectVideo> watchList = new ArrayList<>();
    /**
     * Set by onItemClick and passed to reload; when true, reload skips its first pair of adapter
     * updates.
     */
    private boolean isItemClicked = false;

    private SharedPrefMemory sharedPrefMemory;
    private MainRepository mainRepository;

    /**
     * Items whose type equals the feedTypelistOfList string, ignoring case; backs the shows row.
     */
    private List<ObjectVideo> showList = new ArrayList<>();
    /**
     * Scratch list of the non-show items, copied into movieOnlyList after each split.
     */
    private List<ObjectVideo> moviesList = new ArrayList<>();
    /**
     * The field is never reassigned, only cleared and refilled, so it stays the list the video
     * adapter was built with; after each split it holds only non-show items.
     */
    private List<ObjectVideo> movieOnlyList = new ArrayList<>();
    /**
     * Last played video, read again from Utilities on each use rather than cached between calls.
     */
    ObjectVideo lastObj;
    /**
     * Replaced by broadCastAddToWatchStatus with the timestamp of the latest toggle and sent as
     * the classTag extra.
     */
    String classTag = "_";
    ImageView topLogoImage;
    ImageView imgbackground;
    CoordinatorLayout mRootLayout;
    private TrendingViewModel trendingViewModel;
    private FrameLayout frameLayout;
    private SelectableRoundedImageView selectableRoundedImageView;

    public WatchListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so every later onCreateView and onResume reach the same
        // instance and its LiveData.
        viewModel = ViewModelProviders.of(this).get(WatchListViewModel.class);
        sharedPrefMemory = new SharedPrefMemory(getContext());
        mainRepository = MainRepository.getInstance(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        GlobalObject.isFromDashBoard = false;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_watchlist_fragment, container, false);
        // Must run before the landscape branch below, which uses frameLayout, playIcon,
        // imgbackground and selectableRoundedImageView bound here.
        initializeView(view);
        // In landscape the background is the landscape one, the banner takes its height from
        // vod_layout_height and the image stretches with FIT_XY. onConfigurationChanged repeats
        // these settings on rotation.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
            frameLayout.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
            selectableRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            playIcon.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
        }
        return view;

    }

    private void initializeView(View view) {

        // textColorPrimary, getGridstyle and getTextfocuscolor are read from this shared layout
        // later, so a default one stands in when none was loaded.
        if (GlobalObject.layout == null)
            GlobalObject.layout = new Layout();

        frameLayout = view.findViewById(R.id.vodLayout);
        addToWatchListBannerItem = view.findViewById(R.id.add_to_fav_banner_item);
        miniProgressBar = view.findViewById(R.id.mini_progress_bar);
        linearProgressBar = view.findViewById(R.id.progress_bar);
        playIcon = view.findViewById(R.id.big_play_icon);
        selectableRoundedImageView = view.findViewById(R.id.vodImg);

        movieTitleBanner = view.findViewById(R.id.movie_title_banner);
        rowTitleBanner = view.findViewById(R.id.movie_row_title_banner);
        showVidCountTv = view.findViewById(R.id.vid_show_count);
        showsLabel = view.findViewById(R.id.shows_label);
        videosLabel = view.findViewById(R.id.videos_label);

        lottieAnimationView = view.findViewById(R.id.loading_anim);
        lottieAnimationView.setVisibility(View.VISIBLE);

        trendingRV = view.findViewById(R.id.rv_trending);
        trendingLabel = view.findViewById(R.id.tv_trending);
        watchListRv = view.findViewById(R.id.watchlist_rv);
        watchListLabel = view.findViewById(R.id.watchlist_label);
        watchListTitle = view.findViewById(R.id.watchlist_title);
        showsWatchListRv = view.findViewById(R.id.shows_watchlist_rv);
        showsWatchListRv.setHasFixedSize(true);
        showsWatchListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRootLayout = view.findViewById(R.id.watch_background);
        imgbackground = view.findViewById(R.id.img_background);
        topLogoImage = view.findViewById(R.id.logo_img);
        // The portrait background is loaded first; in landscape onCreateView then loads the
        // landscape image over it.
        Glide.with(view).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
        Glide.with(view).load(GlobalObject.MOBILETOPLOGOIMAGEURL).diskCacheStrategy(DiskCacheStrategy.ALL).into(topLogoImage);
        // The menu color is applied only when isColorValid accepts it; a failure to parse is
        // logged to Crashlytics and the layout keeps its own background.
        try {
            final boolean isColor = MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR);
            if (isColor) {
                mRootLayout.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Only sets the layout manager and decoration; the adapter is attached further down.
        this.renderVideoRv();


        addToWatchListBannerItem.setCompatElevation(0.0f);


        emptyConstraintLayout = view.findViewById(R.id.empty_fav_data_layout);
        emptyContentTv = view.findViewById(R.id.empty_fav_data_tv);
        addContentLabelTv = view.findViewById(R.id.add_fav_data_tv_label);

        // Seeds the lists from the shared queue so both sections have data before the LiveData
        // delivers; with a null or empty queue they stay empty.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            // watchList now refers to the same list object as GlobalObject.queueList, not a copy.
            watchList = GlobalObject.queueList;
            movieOnlyList.clear();
            movieOnlyList.addAll(watchList);
            showList.clear();

            // Both branches split the same way: a type matching feedTypelistOfList goes to
            // showList, anything else to moviesList. With types A, the show type and B, showList
            // gets one item and moviesList two.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                /** (Java 8) SHOW List */
                showList = movieOnlyList.stream().filter(video -> video.getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))).collect(Collectors.toList());
                /** (Java 8) MOVIE List */
                moviesList = movieOnlyList.stream().filter(video -> !video.getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))).collect(Collectors.toList());
            } else {
                // The else-if test is the negation of the if test, so each item lands in exactly
                // one list.
                for (int i = 0; i < movieOnlyList.size(); i++) {
                    //Below conditions are for show and Movie Feed Types
                    if (movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))) {
                        showList.add(movieOnlyList.get(i));
                    } else if (!movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))) {
                        moviesList.add(movieOnlyList.get(i));
                    }
                }
            }
            // From here movieOnlyList holds only the non-show items, though it was first filled
            // with the whole watchlist.
            movieOnlyList.clear();
            movieOnlyList.addAll(moviesList);
        }


        // The two adapters differ only in their list and screen type: WATCHLISTSCREENMOVIE for the
        // grid, WATCHLISTSCREENSHOW for the horizontal row.
        adapter = new CommonItemAdapter(movieOnlyList, getContext(), this, ScreenType.WATCHLISTSCREENMOVIE, 0, 0, "",0,0, 0,getActivity().getSupportFragmentManager());

        showsWatchListAdapter = new CommonItemAdapter(showList, getContext(), this, ScreenType.WATCHLISTSCREENSHOW, 0, 0, "",0,0, 0,getActivity().getSupportFragmentManager());
        trendingViewModel = ViewModelProviders.of(this).get(TrendingViewModel.class);
        // Same sequence as the public reload(). Observers tied to the view lifecycle get no values
        // until that lifecycle is started, so the adapters set just below are in place before any
        // callback runs.
        reload(isItemClicked);
        trendingViewModel.trendingVideo();
        renderTrendingView();
        getTrendingDatafromViewModal();
        showsWatchListRv.setAdapter(showsWatchListAdapter);
        watchListRv.setAdapter(adapter);

        // Every label takes the layout's primary text color; the banner, count and section labels
        // use the small font, while the watchlist label and title use the regular font.
        int textColorPrimary = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
        movieTitleBanner.setTextColor(textColorPrimary);
        rowTitleBanner.setTextColor(textColorPrimary);
        showVidCountTv.setTextColor(textColorPrimary);
        showsLabel.setTextColor(textColorPrimary);
        videosLabel.setTextColor(textColorPrimary);
        trendingLabel.setTextColor(textColorPrimary);
        addContentLabelTv.setTextColor(textColorPrimary);
        emptyContentTv.setTextColor(textColorPrimary);
        watchListLabel.setTextColor(textColorPrimary);
        watchListTitle.setTextColor(textColorPrimary);

        movieTitleBanner.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        rowTitleBanner.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        showVidCountTv.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        showsLabel.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        videosLabel.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        trendingLabel.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        addContentLabelTv.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        emptyContentTv.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        watchListLabel.setTypeface(MainUtils.getFontStyle(getContext()));
        watchListTitle.setTypeface(MainUtils.getFontStyle(getContext()));
    }


    /**
     * Sizes the video grid: column width in dp is ROWWIDTHLANDSCAPE for the
     * "two-row-flat-landscape-custom" grid style, otherwise ROWWIDTHPOTRAIT, plus screenMargin.
     * Example: a row width of 100 and a margin of 10 give a 110 dp column. Utilities turns that
     * into pixels and a span count for the screen.
     */
    private void renderVideoRv() {
        Utilities.getGridStyle();
        // Default width used when no layout is set; if getGridstyle throws, the value reached so
        // far is kept, which is 110 without the margin when the very first read fails.
        int ROWWIDTH = 110;
        try {
            if (GlobalObject.layout != null) {
                if (GlobalObject.layout.getGridstyle().equalsIgnoreCase("two-row-flat-landscape-custom")) {
                    ROWWIDTH = GlobalObject.ROWWIDTHLANDSCAPE;
                } else {
                    ROWWIDTH = GlobalObject.ROWWIDTHPOTRAIT;
                }
                ROWWIDTH = ROWWIDTH + GlobalObject.screenMargin;
            } else {
                ROWWIDTH = ROWWIDTH + GlobalObject.screenMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int columnWidthPx = Utilities.dpToPx(ROWWIDTH, getContext());
        int nosOfGrid = Utilities.calculateSpanCount(columnWidthPx, getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), nosOfGrid);
        watchListRv.setHasFixedSize(true);
        watchListRv.setLayoutManager(layoutManager);
        // Built on every call but added only while the grid has no decoration.
        WatchListFragment.ItemOffsetDecoration itemOffsetDecoration = new WatchListFragment.ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        // The grid keeps one decoration, so calling this again on rotation adds none.
        if (watchListRv.getItemDecorationCount() == 0)
            watchListRv.addItemDecoration(itemOffsetDecoration);
    }


    /**
     * Same column-width and span-count computation as renderVideoRv, applied to the trending grid.
     */
    private void renderTrendingView() {
        Utilities.getGridStyle();
        int ROWWIDTH = 110;
        try {
            if (GlobalObject.layout != null) {
                if (GlobalObject.layout.getGridstyle().equalsIgnoreCase("two-row-flat-landscape-custom")) {
                    ROWWIDTH = GlobalObject.ROWWIDTHLANDSCAPE;
                } else {
                    ROWWIDTH = GlobalObject.ROWWIDTHPOTRAIT;
                }
                ROWWIDTH = ROWWIDTH + GlobalObject.screenMargin;
            } else {
                ROWWIDTH = ROWWIDTH + GlobalObject.screenMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int columnWidthPx = Utilities.dpToPx(ROWWIDTH, getContext());
        int nosOfGrid = Utilities.calculateSpanCount(columnWidthPx, getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), nosOfGrid);
        trendingRV.setHasFixedSize(true);
        trendingRV.setLayoutManager(layoutManager);
        WatchListFragment.ItemOffsetDecoration itemOffsetDecoration = new WatchListFragment.ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        if (trendingRV.getItemDecorationCount() == 0)
            trendingRV.addItemDecoration(itemOffsetDecoration);
    }


    private void getTrendingDatafromViewModal() {

        // reload() calls this again, so the observer it registered before is removed first and one
        // observer runs for one update.
        trendingViewModel.getLiveObjecttrending().removeObservers(getViewLifecycleOwner());
        // First emission builds the trending adapter and attaches it; later emissions also hide
        // the loader, attach the same adapter again and push the new list into it. With 12 videos
        // the label reads the recommednedmovies text followed by " (12)".
        trendingViewModel.getLiveObjecttrending().observe(getViewLifecycleOwner(), new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> videos) {
                trendingList = videos;
                if (trendingAdapter == null) {
                    trendingAdapter = new CommonItemAdapter(trendingList, getContext(), WatchListFragment.this, ScreenType.TRENDINGFRAGMENT, 0, 0, "", 0,0, 0,getActivity().getSupportFragmentManager());
                    trendingRV.setAdapter(trendingAdapter);
                    trendingLabel.setText(getString(R.string.recommednedmovies) + " (" + trendingList.size() + ")");

                } else {
                    lottieAnimationView.setVisibility(View.GONE);
                    trendingRV.setAdapter(trendingAdapter);
                    trendingLabel.setText(getString(R.string.recommednedmovies) + " (" + trendingList.size() + ")");
                    // The cast holds because this LiveData carries ArrayList values.
                    trendingAdapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) trendingList);
                }

            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation the banner image is loaded again from the last played video, with movie_tile
        // as placeholder; a blank image URL leaves the current image as it is.
        lastObj = Utilities.getLastObjectVideo(getContext());
        if (lastObj != null) {
            if (!StringUtils.isBlank(lastObj.getXhdImageUrl())) {
                Glide.with(getContext()).load(lastObj.getXhdImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.movie_tile).into(this.selectableRoundedImageView);

            }
        }
        // Landscape uses the landscape background, vod_layout_height for the banner, FIT_XY
        // scaling and img_btn_height for the play icon; portrait uses the mobile background,
        // vod_layout_height_in_portrait and normal_btn_height.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
            frameLayout.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
            selectableRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            playIcon.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Glide.with(this).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
            frameLayout.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height_in_portrait);

            playIcon.getLayoutParams().height
                    = getActivity().getResources().getDimensionPixelSize(R.dimen.normal_btn_height);
        }

        // Rebuilds the grids so span counts match the new width, keeping their one offset
        // decoration.
        this.renderVideoRv();
        this.renderTrendingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view holds one click listener, so setting it on each resume replaces the previous one.
        addToWatchListBannerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addRemoveMovie(view);
            }
        });
        // Observers added in onResume are tied to the fragment, not to its view, and replace the
        // ones of the previous resume. Each callback restores full alpha, hides the loader and
        // reloads.
        viewModel.IsQueueItemRemoved().removeObservers(this);
        viewModel.isQueueItemAdded().removeObservers(this);
        // Either LiveData delivers a Boolean that reload uses as its flag for skipping the first
        // adapter update.
        viewModel.IsQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                watchListRv.setAlpha(1.0f);
                trendingRV.setAlpha(1.0f);
                lottieAnimationView.setVisibility(View.GONE);
                reload(aBoolean);
            }
        });
        viewModel.isQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                watchListRv.setAlpha(1.0f);
                trendingRV.setAlpha(1.0f);
                lottieAnimationView.setVisibility(View.GONE);
                reload(aBoolean);
            }
        });

        // Set on each resume like the banner button; playMovie does nothing when no last played
        // video is stored.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMovie();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Written on every attach, so GlobalObject.active refers to the watchlist fragment that
        // attached most recently.
        GlobalObject.active = this;
    }


    /**
     * CommonFragmentImp hooks that this screen does not act on.
     */
    @Override
    public void refresh(Bundle bundle) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void loadCarousel() {

    }

    /**
     * Full refresh of both sections, with the last isItemClicked value as flag; addRemoveMovie
     * calls it after each server reply while the view exists.
     */
    public void reload() {
        reload(isItemClicked);
        trendingViewModel.trendingVideo();
        renderTrendingView();
        getTrendingDatafromViewModal();
    }

    @Override
    public void onItemClick(boolean isItemClickedFromGridLayout, int row) {
        this.isItemClicked = isItemClickedFromGridLayout;
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the banner icon and the watchlist views from the queue list
     */

    private void reload(Boolean aBoolean) {
        // Banner icon: the remove icon when the last played video is in the shared queue (matched
        // by ObjectVideo.equals), otherwise the add icon, including when the queue is empty or no
        // video is stored. The mini spinner is hidden in all three cases.
        ObjectVideo objectVideo = Utilities.getLastObjectVideo(getContext());
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0 && objectVideo != null) {
            if (GlobalObject.queueList.contains(objectVideo)) {
                miniProgressBar.setVisibility(View.GONE);
                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL,"remove_watchlist",addToWatchListBannerItem);
            } else {
                miniProgressBar.setVisibility(View.GONE);
                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL,"ic_add_to_watch_kindle",addToWatchListBannerItem);
            }
        } else {
            miniProgressBar.setVisibility(View.GONE);
            setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL,"ic_add_to_watch_kindle",addToWatchListBannerItem);
        }
        // Observes with the view lifecycle owner, in place of the observer of the previous reload.
        viewModel.getQueueListLiveDataObj().removeObservers(getViewLifecycleOwner());
        // A non-null list is split, counted and shown; a null list switches the screen to its
        // empty layout and hides the banner.
        viewModel.getQueueListLiveDataObj().observe(getViewLifecycleOwner(), new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                if (objectVideos != null) {
                    watchList = objectVideos;

                    movieOnlyList.clear();
                    movieOnlyList.addAll(watchList);
                    showList.clear();
                    moviesList.clear();


                    for (int i = 0; i < movieOnlyList.size(); i++) {
                        // Same show/video test as in initializeView, run on each delivery after
                        // all three lists were cleared.
                        if (movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))) {
                            showList.add(movieOnlyList.get(i));

                        } else if (!movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))) {
                            moviesList.add(movieOnlyList.get(i));
                        }
                    }
                    movieOnlyList.clear();
                    movieOnlyList.addAll(moviesList);

                    // The adapters are notified again near the end of this branch, so the flag
                    // only drops this earlier update.
                    if (!aBoolean) {
                        adapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) movieOnlyList);
                        showsWatchListAdapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) showList);
                    }
                    String pluralVideoLabel = getContext().getString(R.string.videoscount);
                    String singleVideoLabel = getContext().getString(R.string.videocount);

                    // Example: 2 shows and 3 videos give "2 Shows / 3 " plus videoscount; 1 and 1
                    // give "1 Show / 1 " plus videocount; 1 show and no videos give "1 Show " with
                    // a trailing space; nothing saved gives an empty string.
                    String countText = "";
                    /**
                     * Video + Shows count
                     */
                    if (showList.size() > 1 && movieOnlyList.size() > 1) {
                        countText = showList.size() + " Shows / " + movieOnlyList.size() + " " + pluralVideoLabel;
                    } else if (showList.size() == 1 && movieOnlyList.size() == 1) {
                        countText = showList.size() + " Show / " + movieOnlyList.size() + " " + singleVideoLabel;
                    } else if (showList.size() == 1 && movieOnlyList.size() > 1) {
                        countText = showList.size() + " Show / " + movieOnlyList.size() + " " + pluralVideoLabel;
                    } else if (showList.size() > 1 && movieOnlyList.size() == 1) {
                        countText = showList.size() + " Shows / " + movieOnlyList.size() + " " + singleVideoLabel;
                    } else if (showList.size() == 0 && movieOnlyList.size() == 1) {
                        countText = movieOnlyList.size() + " " + singleVideoLabel;
                    } else if (movieOnlyList.size() == 0 && showList.size() == 1) {
                        countText = showList.size() + " Show ";
                    } else if (showList.size() == 0 && movieOnlyList.size() > 1) {
                        countText = movieOnlyList.size() + " " + pluralVideoLabel;
                    } else if (showList.size() > 1) {
                        countText = showList.size() + " Shows";
                    } else {
                        countText = "";
                    }
                    showVidCountTv.setText(countText);
                    // Only exactly one item takes the singular; zero reads "Shows (0)", though the
                    // section is hidden below in that case.
                    if (showList.size() == 1) {
                        String text = "Show" + " " + "(" + showList.size() + ")";
                        showsLabel.setText(text);
                    } else {
                        String text = "Shows" + " " + "(" + showList.size() + ")";
                        showsLabel.setText(text);
                    }

                    if (movieOnlyList.size() == 1) {
                        String text = singleVideoLabel + " " + "(" + movieOnlyList.size() + ")";
                        videosLabel.setText(text);
                    } else {

                        String text = pluralVideoLabel + " " + "(" + movieOnlyList.size() + ")";
                        videosLabel.setText(text);
                    }


                    // Each section and its label are shown only when it has at least one item.
                    if (movieOnlyList != null && movieOnlyList.size() > 0) {
                        videosLabel.setVisibility(View.VISIBLE);
                        watchListRv.setVisibility(View.VISIBLE);
                    } else {
                        videosLabel.setVisibility(View.GONE);
                        watchListRv.setVisibility(View.GONE);
                    }
                    if (showList != null && showList.size() > 0) {
                        showsLabel.setVisibility(View.VISIBLE);
                        showsWatchListRv.setVisibility(View.VISIBLE);
                    } else {
                        showsLabel.setVisibility(View.GONE);
                        showsWatchListRv.setVisibility(View.GONE);
                    }

                    lastWatchedVideo();
                    // Writing the list back keeps the shared queue equal to what is on screen,
                    // which the banner icon check and addRemoveMovie read.
                    GlobalObject.queueList = (ArrayList<ObjectVideo>) watchList;
                    emptyConstraintLayout.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    showVidCountTv.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) movieOnlyList);
                    showsWatchListAdapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) showList);
                    watchListLabel.setVisibility(View.VISIBLE);

                } else {
                    // Empty state: all watchlist sections, the banner and its controls are hidden,
                    // the empty message and add hint are shown, and the trending section stays
                    // visible.
                    watchList = null;
                    adapter.notifyDataSetHasChanged(null);
                    showsWatchListAdapter.notifyDataSetHasChanged(null);
                    watchListLabel.setVisibility(View.GONE);
                    watchListRv.setVisibility(View.GONE);
                    showsWatchListRv.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                    emptyConstraintLayout.setVisibility(View.VISIBLE);
                    showsLabel.setVisibility(View.GONE);
                    videosLabel.setVisibility(View.GONE);
                    linearProgressBar.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    movieTitleBanner.setVisibility(View.GONE);
                    rowTitleBanner.setVisibility(View.GONE);
                    addToWatchListBannerItem.setVisibility(View.GONE);
                    showVidCountTv.setVisibility(View.GONE);
                    emptyContentTv.setText(getResources().getString(R.string.empty_watchList_content));
                    addContentLabelTv.setText(getResources().getString(R.string.add_content_to_watchlist));
                    trendingLabel.setVisibility(View.VISIBLE);
                    if (trendingAdapter != null) {
                        trendingAdapter.notifyDataSetChanged();
                    }
                }
                // Runs after either branch, so both adapters redraw on every delivery.
                adapter.notifyDataSetChanged();
                showsWatchListAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Fills the banner from the last played video: its title, the row title stored by Utilities,
     * its image and the stored progress. The progress color comes from the layout's text focus
     * color. Without a stored video the banner and its controls are hidden.
     */
    private void lastWatchedVideo() {
        lastObj = Utilities.getLastObjectVideo(getContext());
        if (lastObj != null) {
            frameLayout.setVisibility(View.VISIBLE);
            movieTitleBanner.setVisibility(View.VISIBLE);
            rowTitleBanner.setVisibility(View.VISIBLE);
            linearProgressBar.setVisibility(View.VISIBLE);
            addToWatchListBannerItem.setVisibility(View.VISIBLE);
            movieTitleBanner.setText(lastObj.title);
            rowTitleBanner.setText(Utilities.getLastPlayingVideoTitle(getContext()));
            Glide.with(getContext()).load(lastObj.getXhdImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.movie_tile).into(selectableRoundedImageView);
            int progress = Utilities.getLastWatchedVideoProgress(getContext());
            linearProgressBar.setProgress(progress);
            int progressBarColor;
            progressBarColor = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor());
            // Alpha 153 of 255 gives a white track at 60% opacity behind the progress.
            int progressTrackColor = ColorUtils
                    .setAlphaComponent(Color.WHITE, 153);
            linearProgressBar.setBackgroundColor(progressTrackColor);

            linearProgressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
        } else {
            linearProgressBar.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            movieTitleBanner.setVisibility(View.GONE);
            rowTitleBanner.setVisibility(View.GONE);
            addToWatchListBannerItem.setVisibility(View.GONE);
        }

    }

    /**
     * Starts the player at the banner video. The play list and start index travel through
     * VideoPlayerActivity.Companion.setDtm, which is set before the activity starts. Example: with
     * movieOnlyList holding A, B, C and B as last video, pos is 1 and B's action key is tracked.
     */
    public void playMovie() {

        ObjectVideo lastObj = Utilities.getLastObjectVideo(getContext());
        if (lastObj != null) {
            String sActionKey;
            GlobalObject.isFromCarouselWatchListSearch = true;
            ArrayList<ObjectVideo> list = new ArrayList<>();
            list.add(lastObj);
            // If the last video is in the watchlist, the player gets the whole video list starting
            // at that video's own index (it started at 0, playing another video than the banner's).
            if (movieOnlyList.contains(lastObj)) {
                int pos = movieOnlyList.indexOf(lastObj);
                DTM dtm = new DTM(0, 0, 0, pos, 0, "", (ArrayList<ObjectVideo>) movieOnlyList);
                VideoPlayerActivity.Companion.setDtm(dtm);
                sActionKey = movieOnlyList.get(pos).getActionKey();
            } else {
                // When the video is not in the grid, the player uses the last watched list from
                // shared preferences and its index there.
                list = sharedPrefMemory.getLastWatchedVideoList();
                int pos = list.indexOf(lastObj);
                DTM dtm = new DTM(0, 0, 0, pos, 0, "", list);
                VideoPlayerActivity.Companion.setDtm(dtm);
                sActionKey = list.get(pos).getActionKey();
            }
            Intent playerIntent = new Intent(getContext(), VideoPlayerActivity.class);
            GlobalObject.PIPSTATUS = false;
            EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("playClickedOnTopCardFromWatchlistScreen", null, false, sActionKey);
            getContext().startActivity(playerIntent);
        }

    }


    public void addRemoveMovie(View v) {

        // Offline, only a toast is shown; the button keeps its state and nothing is sent.
        if (!Utilities.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "Internet connection not available", Toast.LENGTH_SHORT).show();
        } else {
            // The button is hidden behind the mini spinner until the callback restores it,
            // whatever the outcome.
            miniProgressBar.setVisibility(View.VISIBLE);
            addToWatchListBannerItem.setVisibility(View.GONE);

            ObjectVideo objectVideo = Utilities.getLastObjectVideo(getContext());
            boolean isFav = false;
            if (objectVideo != null) {
                addToWatchListBannerItem.setTag(objectVideo);
                // The request direction depends on the shared queue: a video already in it is
                // removed, any other video is added.
                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(objectVideo)) {
                    isFav = true;
                }
            }


            // Only on success does the callback change local state: it rotates the button once
            // (360 degrees over 800 ms), updates shared preferences and the shared queue, shows a
            // Snackbar, broadcasts the change, swaps the icon and logs the action. On failure it
            // only restores the button before reloading.
            MainRepository.WatchListCallInterface callInterface = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished(View viewTag, boolean isFavorite, ObjectVideo video, boolean isSuccess) {

                    addToWatchListBannerItem.setVisibility(View.VISIBLE);
                    miniProgressBar.setVisibility(View.GONE);
                    addToWatchListBannerItem.setTag(R.string.progreessing_tag, 2);
                    miniProgressBar.setVisibility(View.GONE);
                    String sActionKey = "";
                    if (isFavorite && isSuccess) {
                        ObjectAnimator rotate = ObjectAnimator.ofFloat(addToWatchListBannerItem, "rotation", 0.0f, 360.0f);
                        rotate.setDuration(800);
                        rotate.start();
                        sharedPrefMemory.removeWatchListItem(video);
                        GlobalObject.queueList.remove(video);
                        String messageRemoved = "Removed From Watchlist";
                        String actionMessageRemoved = "Action";
                        Snackbar snackbar = Snackbar.make(v, messageRemoved, Snackbar.LENGTH_SHORT)
                                .setAction(actionMessageRemoved, null);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(v.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(v.getResources().getColor(R.color.black));
                        snackbar.show();
                        broadCastAddToWatchStatus(video.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL,"ic_add_to_watch_kindle",addToWatchListBannerItem);
                        // An empty action key leaves sActionKey as the empty string passed to
                        // MainUtils.
                        if (!video.getActionKey().isEmpty()) {
                            sActionKey = video.getActionKey();
                        }
                        MainUtils.removeFromWatchList(v.getContext(), video.getFeedType(), sActionKey);
                    } else if (!isFavorite && isSuccess) {
                        ObjectAnimator rotate = ObjectAnimator.ofFloat(addToWatchListBannerItem, "rotation", 0.0f, 360.0f);
                        rotate.setDuration(800);
                        rotate.start();
                        // The queue may never have been loaded, so it is created before the
                        // insert.
                        if (GlobalObject.queueList == null)
                            GlobalObject.queueList = new ArrayList<>();
                        sharedPrefMemory.addWatchListItem(video);
                        // New items go to index 0, so the most recently added video comes first in
                        // the shared queue.
                        GlobalObject.queueList.add(0, video);
                        String messageAdded = "Added to Watchlist";
                        String actionMessageAdded = "Action";
                        Snackbar snackbar = Snackbar.make(v, messageAdded, Snackbar.LENGTH_SHORT)
                                .setAction(actionMessageAdded, null);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(v.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(v.getResources().getColor(R.color.black));
                        snackbar.show();
                        // Status strings differ in case, "ADD" here and "remove" above; receivers
                        // get them exactly as written.
                        broadCastAddToWatchStatus(video.getId(), "ADD", String.valueOf(System.currentTimeMillis()));
                        if (!video.getActionKey().isEmpty()) {
                            sActionKey = video.getActionKey();
                        }
                        MainUtils.addtoWatchList(v.getContext(), video.getFeedType(), sActionKey);
                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL,"remove_watchlist",addToWatchListBannerItem);
                    }
                    // Reply after the screen was left: its data is kept above, its views are gone.
                    if (getView() != null)
                        reload();
                }
            };

            if (isFav) {
                mainRepository.removeFromQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, v, isFav);
            } else {
                mainRepository.addToQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, v, isFav);
            }

        }
    }

    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }

    /**
     * Sends an in-process broadcast with action "statusChange" carrying the video id, the status
     * and the timestamp, which is first stored as classTag and read back through getClassTag.
     */
    private void broadCastAddToWatchStatus(String id, String status, String classTag) {
        setClassTag(classTag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("classTag", getClassTag());
        LocalBroadcastManager.getInstance(addToWatchListBannerItem.getContext()).sendBroadcast(intent);
    }

    @Override
    public void notifiedChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (trendingAdapter != null)
            trendingAdapter.notifyDataSetChanged();
        if (showsWatchListAdapter != null)
            showsWatchListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the remote icon cropped to a circle, with the named local drawable as placeholder
     * while it loads.
     */
    private void setWatchListIcon(String image, String drawable, FloatingActionButton imageView){
        Glide.with(imageView).load(image).apply(RequestOptions.circleCropTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(Utilities.getImageFromDrawable(imageView.getContext(),drawable)).into(imageView);
    }

    /**
     * Gives every item the same offset on all four sides, so two neighbours are twice the offset
     * apart while the grid edges get it once; an 8 px offset gives 16 px between items.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Resolves the dimension resource to whole pixels before storing it.
         */
        public ItemOffsetDecoration(Context context, int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
