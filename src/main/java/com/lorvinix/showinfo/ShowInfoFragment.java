/*
 * Builds the detail screen for one show and fills it with that show's seasons. onCreateView reads
 * the selected show and row sizes from the arguments and styles the header. It then loads seasons
 * through an activity-scoped view model as a list of per-season LiveData objects. These are handed
 * to a vertical RecyclerView ten at a time, with a new page added each time the nested scroll view
 * reaches its bottom. When the show carries a bookmark feed URL, the bookmarked episode is
 * searched for across paged bookmark results and played before the seasons load. The play, share
 * and watchlist or favorite buttons route through the data binding to public methods here, which
 * share the season lists and several GlobalObject fields.
 */
package com.lorvinix.showinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.PlayButtonBackground;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.ShareAppManager;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.jalnevia.filmrise.databinding.ShowInfoFragmentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowInfoFragment extends Fragment implements CommonFragmentImp {
    /**
     * One flag per season, set to true once that season's episode data has been requested or
     * received, so a season is fetched at most once; it is sized on the first non-empty season
     * list and never resized.
     */
    public ArrayList<Boolean> filledList;
    private ShowInfoViewModel mViewModel;
    private ShowInfoFragmentBinding binding;
    private RecyclerView recyclerView;
    /**
     * Static, so the selected show's category, subcategory, position and page number stay readable
     * after the fragment object is gone.
     */
    public static DTM dtmObject;
    private int showId;
    private Context mContext;
    private SeasonViewVerticalAdapter seasonAdapter;
    /**
     * The seasons currently handed to the adapter; the adapter holds this same list, so appending
     * to it and then notifying is how new rows appear.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesPaginatedArrayList;
    /**
     * Every season of the show, in order; pages are copied from here into the paginated list.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> categoriesObjectList;
    private RecyclerView.LayoutManager layoutManager;
    public ObjectVideo showObject;
    /**
     * Guards the bookmark observer so only the first matching emission starts the player and
     * triggers loadData.
     */
    private boolean isBookMarkPlayed = false;
    private String latestEpisodeId = "";
    /**
     * start-index for the next bookmark page request; reset to 1 in onCreateView and incremented
     * after each extra request.
     */
    private int pageIndex = 1;
    /**
     * Index of the first season not yet shown; 0 means no later page has been opened, which
     * LoadMoreData treats as nothing more to load.
     */
    private int currentPage = 0;
    /**
     * Exclusive end of the next page of seasons; it advances by pageSize or stops at the season
     * count.
     */
    private int nextPage = 10;
    private final int pageSize = 10;
    private String url;
    /**
     * Row sizes read from the arguments and passed to the adapter as given; 0 when the arguments
     * omit them.
     */
    private int rowHeight = 0;
    private int rowWidth = 0;

    SharedPrefMemory sharedPrefMemory;
    private BottomNavigationView bottomNavigationView;

    private MainRepository mainRepository;

    /**
     * Becomes true once any season reports its video list, after which further emissions of the
     * show data are ignored.
     */
    boolean isloaded = false;
    boolean isCarousel = false;

    /**
     * Carries the timestamp of the last watchlist broadcast this fragment sent, so the broadcast
     * extra identifies the sending event.
     */
    String classTag = "_";

    public static ShowInfoFragment newInstance() {
        return new ShowInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repository singleton used for favorite and watchlist calls.
        mainRepository = MainRepository.getInstance(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding is inflated first because every later step reads views from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.show_info_fragment, container, false);
        // Bookmark paging restarts from the first index each time the view is rebuilt.
        pageIndex = 1;
        sharedPrefMemory = new SharedPrefMemory(getContext());

        int locationId = Integer.parseInt("1001");
        if (  1027 == locationId)
            binding.sharex.setVisibility(View.GONE);

        // The activity's bottom navigation is hidden while the detail view loads and is shown
        // again by loadData once seasons arrive.
        bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.GONE);

        // Landscape tablets get the taller header and play-button sizes from dimension resources,
        // matching what onConfigurationChanged applies later.
        if (MainUtils.isTablet(getContext()) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
            if(binding.btnPlayImg!=null)
                binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
        }

//        Loading background image
        Glide.with(requireContext())
                .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imgBackground);
        try {
            // Only a color string that passes the validity check is parsed, and any parse failure
            // is recorded to Crashlytics instead of stopping view creation.
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR))
                binding.rootCoordinate.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Scoped to the activity, so this fragment and the season adapter share one view model and
        // its LiveData.
        mViewModel = ViewModelProviders.of(getActivity()).get(ShowInfoViewModel.class);
        if (getArguments() != null) {
            // The selected DTM drives shared navigation state: its position, category and
            // subcategory are copied into GlobalObject for other screens to read.
            dtmObject = (DTM) getArguments().getSerializable("selectedShow");
            GlobalObject.tvShowPosition = dtmObject.getPosition();
            GlobalObject.mainCategory = dtmObject.getCategoryId();
            GlobalObject.mainSubcategory = dtmObject.getSubCatId();
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            showId = getArguments().getInt(getString(R.string.showId));
            url = getArguments().getString("url");

            // The show object is optional in the arguments and is only read when the key is
            // present.
            if(getArguments().get("selectedMovie") !=null)
                showObject = (ObjectVideo) getArguments().getSerializable("selectedMovie");

            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
            if(getArguments().get("isCarousel") != null)
                isCarousel = getArguments().getBoolean("isCarousel");
            // getInt returns 0 for a missing key, so the adapter then receives zero sizes.
            rowHeight = getArguments().getInt("rowHeight");
            rowWidth = getArguments().getInt("rowWidth");
        }

        Log.d("details4765", "tvshow position :" + dtmObject.getPosition() + " subcategory : " + dtmObject.getSubCatId());

        // With a show object, its feed URL replaces the url argument and its title, image and
        // description fill the header.
        if (showObject != null) {
            GlobalObject.isShow = true;
            url = showObject.getFeedUrl();
            binding.setTitle(showObject.getTitle());
            binding.setImageUrl(showObject.getXhdImageUrl());
            binding.setDescription(showObject.getDescription());

            // The watchlist icon starts in remove state only if the shared queue list already
            // contains this show.
            if(GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject)){
                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL,"remove_watchlist",binding.favx);
            }
            else {
                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL,"ic_add_to_watch_kindle",binding.favx);
            }

        }
        Log.d("IdDetails355", "show id :" + showId + " catId : " + dtmObject.getCategoryId() + " subCatId : " + dtmObject.getSubCatId());
        // Keeps the back button above the header image so it stays clickable.
        binding.backBtnInfo.bringToFront();

        // Exposes this fragment to the layout so its buttons can call playMovie, shareApp and
        // addRemoveMovie.
        binding.setShowInfo(this);
        binding.setMovie(showObject);
        categoriesObjectList = new ArrayList<>();
        subCategoriesPaginatedArrayList  = new ArrayList<>();
        recyclerView = binding.seasonRvVertical;
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // A zero elevation removes the shadow from the watchlist button.
        binding.favx.setCompatElevation(0f);
        setFavPlayListText();
        changeTextStyle();
        // The adapter gets the still-empty paginated list; loadData and LoadMoreData fill it
        // later.
        seasonAdapter = new SeasonViewVerticalAdapter(subCategoriesPaginatedArrayList, getContext(), mViewModel, ShowInfoFragment.this, showId, dtmObject.getCategoryId(), rowHeight, rowWidth, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(seasonAdapter);

        binding.backBtnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only reports back through the shared view model; the activity's
                // observer decides how to navigate.
                mViewModel.backClicked(true);
            }
        });

        // A bookmark URL takes precedence: content is hidden behind the loading animation until
        // the bookmarked episode is found or reported missing, and only then does loadData run.
        if (showObject.getBookmarkFeedUrl() != null && !showObject.getBookmarkFeedUrl().isEmpty()) {
            if (binding.nestedParentView.getVisibility() == View.VISIBLE)
                binding.nestedParentView.setVisibility(View.GONE);
            if (binding.loadingAnim.getVisibility() == View.GONE)
                binding.loadingAnim.setVisibility(View.VISIBLE);
            loadBookMarkFeedUrls();
        } else {
            loadData();
        }

        // Load the next page of seasons once the scroll view reaches its bottom
        binding.nestedParentView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The last child of the scroll view holds the whole content, so its bottom edge
                // marks the end of scrollable content.
                View view = binding.nestedParentView.getChildAt(binding.nestedParentView.getChildCount() - 1);
                int diff = (view.getBottom() - (binding.nestedParentView.getHeight() + binding.nestedParentView
                        .getScrollY()));
                // diff is 0 only when the view is scrolled exactly to the bottom; for example a
                // 2000 px child in a 1200 px view is at the bottom when scrollY is 800.
                if (diff == 0) {
                    LoadMoreData();
                }
            }
        });


        return binding.getRoot();
    }


    /**
     * Loads a remote icon into the button, circle-cropped and cached on disk, with a named
     * drawable as the placeholder while loading.
     */
    private void setWatchListIcon(String url, String placeHolderName,FloatingActionButton view) {

        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(Utilities.getImageFromDrawable(mContext, placeHolderName))
                .into(view);
    }
    /**
     * Applies the layout's primary text color and fonts to the header labels and builds the play
     * button background from the focus color. Bold fonts go to labels and the smaller font to
     * values. Any exception, such as a bad color or curvature string, stops the remaining styling
     * and is recorded.
     */
    private void changeTextStyle() {
        try {
            int color = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
            int colorDrawable = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor());
            binding.castView.setTextColor(color);
            binding.castViewDesc.setTextColor(color);
            binding.directorView.setTextColor(color);
            binding.directorDescView.setTextColor(color);
            binding.year.setTextColor(color);
            binding.seasonsCount.setTextColor(color);
            binding.movieInfo.setTextColor(color);
            binding.movieInfo.setTextColor(color);
            binding.movieDesc.setTextColor(color);
            binding.shareText.setTextColor(color);
            binding.favText.setTextColor(color);
           if(binding.vidCountWatchTime!=null)
               binding.vidCountWatchTime.setTextColor(color);
            // Fill and stroke both use the focus color, with a 3f stroke and the corner radius
            // parsed from the shared thumbnail curvature.
            PlayButtonBackground bg = new PlayButtonBackground(getContext(),colorDrawable,colorDrawable,3f,Float.parseFloat(GlobalObject.THUMBNAILCURVATURE));

            binding.moviePlayButton.setBackground(bg.getLayerDrawable());

            Typeface boldTypeface = MainUtils.getFontStyle(getContext());
            Typeface typeface = MainUtils.getSmallFontStyle(getContext());

            binding.castView.setTypeface(boldTypeface);
            binding.castViewDesc.setTypeface(typeface);

            binding.directorView.setTypeface(boldTypeface);
            binding.directorDescView.setTypeface(typeface);

            binding.year.setTypeface(boldTypeface);
            binding.seasonsCount.setTypeface(typeface);
            binding.movieInfo.setTypeface(boldTypeface);
            binding.movieDesc.setTypeface(typeface);


            binding.shareText.setTypeface(boldTypeface);
            binding.vidCountWatchTime.setTypeface(boldTypeface);
            binding.favText.setTypeface(boldTypeface);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Appends the next page of seasons between currentPage and nextPage. With 23 seasons, the
     * first page from loadData leaves currentPage 10 and nextPage 20, so this call adds seasons 10
     * to 19. It then sets currentPage to 20 and nextPage to 23, because 23 is less than 30. The
     * following call adds 20 to 22 and leaves both at 23. After that, the size check fails and
     * only the progress bar is hidden.
     */
    private void LoadMoreData() {
        // currentPage 0 means loadData showed every season in one go, so there is nothing more to
        // page in.
        if (categoriesObjectList.size() > currentPage && currentPage != 0) {
            if (seasonAdapter == null) {
                seasonAdapter = new SeasonViewVerticalAdapter(subCategoriesPaginatedArrayList, getContext(), mViewModel, ShowInfoFragment.this, showId, dtmObject.getCategoryId(), rowHeight, rowWidth, getActivity().getSupportFragmentManager());
            }

            // The tracked label records the window being fetched, such as 10-20.
            EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("FetchMoreRowsOnSubCategory",null,true,currentPage+"-"+nextPage);
            for (int pos = currentPage; pos < nextPage; pos++) {
                subCategoriesPaginatedArrayList.add(categoriesObjectList.get(pos));
                try {
                    int finalPosition = pos;
                    // Each season's LiveData is observed for the view lifecycle. When videos
                    // arrive, the row at the same index is updated. While the list is still null,
                    // the episode feed is requested once per season, and filledList blocks repeat
                    // requests.
                    categoriesObjectList.get(pos).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                        @Override
                        public void onChanged(objectSubCategories categories) {
                            if (categories.getObjectVideoList() != null && seasonAdapter != null) {
                                seasonAdapter.notifyItemChanges(finalPosition, categories);
                            } else {
                                if (!filledList.get(finalPosition)) {
                                    MainRepository repository = MainRepository.getInstance(mContext);
                                    repository.loadEpisodeData(categoriesObjectList.get(finalPosition).getValue().feed, finalPosition);
                                    filledList.set(finalPosition, true);
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The window slides forward only after every season in it has been added and observed.
            currentPage = nextPage;

            // nextPage grows by a full page when enough seasons remain, otherwise it is clamped to
            // the season count so later get calls stay in range.
            if (categoriesObjectList.size() >= nextPage + pageSize) {
                nextPage = nextPage + pageSize;
            } else {
                int offset = categoriesObjectList.size() - nextPage;
                nextPage = nextPage + offset;
            }

        } else {
            // With no further page, the bottom progress indicator is removed.
            if (binding.progressBar.getVisibility() == View.VISIBLE)
                binding.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment clears the shared show flag and the carousel, watchlist or search
        // origin flag so other screens do not act as if a show is open.
        if (hidden) {
            GlobalObject.isShow = false;
            if (GlobalObject.isFromCarouselWatchListSearch) {
                GlobalObject.isFromCarouselWatchListSearch = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept from attach so callbacks and Glide loads can use it.
        mContext = context;
        // Registers this fragment as the active one in shared state.
        GlobalObject.active = this;
    }

    /**
     * Plays the first season's episodes from the start, either on a connected cast device or in
     * the local player.
     */
    public void playMovie() {

        // Both the first season and its video list must exist and be non-empty, otherwise a
        // no-content message is shown and nothing plays.
        if (categoriesObjectList == null || categoriesObjectList.size() == 0
                || categoriesObjectList.get(0).getValue().getObjectVideoList() == null || categoriesObjectList.get(0).getValue().getObjectVideoList().size() == 0) {

            Utilities.showMsg("No videos found.",(String)getText(R.string.no_content),getContext(),getActivity(),false);
            return;
        }
        String actionKey = showObject.getActionKey();
        EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("PlayClickedOnTopCardFromSubCategory",null, false, actionKey);
        boolean isConnected = false;
        CastSession castSession = null;

        // Cast is only queried when Play services is installed; failures while reading the session
        // are recorded and treated as not connected.
        if (GlobalObject.isGooglePlayServiceInstalled) {
            try {
                castSession = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    isConnected = castSession.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        if (castSession != null && isConnected) {

            // With a live cast session, the first episode of season one is built into MediaInfo
            // and offered through the queue popup instead of opening the player.
            MediaInfo mediaInfo = MainUtils.buildMediaInfo((ArrayList<ObjectVideo>) categoriesObjectList.get(0).getValue().getObjectVideoList(), 0);
            MainUtils.showQueuePopup(getContext(), binding.getRoot(), mediaInfo);

        } else {

            // The player reads its data from a static companion field, so the DTM with the first
            // season's list must be set before the activity starts.
            DTM dtmNew = new DTM(dtmObject.getCategoryId(), 0, showId, 0, dtmObject.getPageNumber(), url, (ArrayList<ObjectVideo>) categoriesObjectList.get(0).getValue().getObjectVideoList());
            VideoPlayerActivity.Companion.setDtm(dtmNew);
            Intent vodIntent = new Intent(getContext(), com.lorvinix.videoplayer.VideoPlayerActivity.class);
            // Picture-in-picture status is reset before each new player launch.
            GlobalObject.PIPSTATUS = false;
            mContext.startActivity(vodIntent);
        }
    }


    /**
     * Shares the first episode of the first season and tracks the share under that episode's
     * action key; empty data shows a message instead.
     */
    public void shareApp() {
        if (categoriesObjectList == null || categoriesObjectList.size() == 0
                || categoriesObjectList.get(0).getValue().getObjectVideoList() == null || categoriesObjectList.get(0).getValue().getObjectVideoList().size() == 0) {
            Utilities.showMsg("No videos found ,","You cannot share videos from empty category",getContext(),getActivity(),false);
            return;
        }

        ShareAppManager.getShareAppManager().getShareLink(getContext(),categoriesObjectList.get(0).getValue().getObjectVideoList().get(0));
        String actionKey = categoriesObjectList.get(0).getValue().getObjectVideoList().get(0).getActionKey();
        EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("VideoShareIconClicked" ,null, false,actionKey);

    }

    /**
     * Toggles the show in one of two lists. A signed-in user's local favorites list is updated
     * along with the repository. Otherwise the server watchlist is used when login is disabled.
     * When login is enabled but the user id is 0, only a sign-in prompt is shown.
     */
    public void addRemoveMovie() {
        if (categoriesObjectList == null || categoriesObjectList.size() == 0
                || categoriesObjectList.get(0).getValue().getObjectVideoList() == null || categoriesObjectList.get(0).getValue().getObjectVideoList().size() == 0) {
            Utilities.showMsg("No videos found ,","You cannot add videos from empty category",getContext(),getActivity(),false);
            return;
        }

        if (GlobalObject.enableLogin && GlobalObject.uid != 0) {
            // Favorites are updated locally and in the view at once, without waiting for the
            // repository call.
            if (GlobalObject.favoriteList.contains(showObject)) {
                binding.favText.setText(getResources().getString(R.string.add_to_fav));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "add_fav"));
                GlobalObject.favoriteList.remove(showObject);
                mainRepository.removeFromFavorite(showObject);
            } else {
                // New favorites go to the front of the shared list.
                GlobalObject.favoriteList.add(0, showObject);
                mainRepository.addToFavorite(showObject);
                binding.favText.setText(getResources().getString(R.string.remove_from_fav));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(mContext, "rmv_favorite"));
            }
        } else if (GlobalObject.enableLogin && GlobalObject.uid == 0) {
            Toast.makeText(getContext(), "You need To login First", Toast.LENGTH_SHORT).show();
        } else {
            ObjectVideo v = showObject;

            // The watchlist path needs the network, so it stops with a toast before any view
            // changes when offline.
            if(!Utilities.isNetworkConnected(mContext)){
                Toast.makeText(mContext,"Internet connection not available",Toast.LENGTH_SHORT).show();
                return;
            }

            // The button is swapped for a small spinner until the repository callback restores it.
            binding.miniProgressBar.setVisibility(View.VISIBLE);
            binding.favx.setVisibility(View.GONE);

            // Whether this tap removes or adds is decided by the queue list as it stands now, and
            // the repository echoes that flag back to the callback.
            boolean isFromRemove = ((GlobalObject.queueList!=null && GlobalObject.queueList.contains(v))?true:false);

            MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished(View view,boolean isFromRemove, ObjectVideo movie, boolean isRequestSuccess) {

                    // The button and spinner are restored first so a failed request still leaves a
                    // usable button.
                    binding.favx.setVisibility(View.VISIBLE);
                    binding.miniProgressBar.setVisibility(View.GONE);
                    // Tags the button with progress state 2 under the progressing tag once the
                    // request has finished.
                    binding.favx.setTag(R.string.progreessing_tag, 2);

                    binding.miniProgressBar.setVisibility(View.GONE);
                    // On a successful remove, the button spins 360 degrees over 800 ms. The show
                    // is then dropped from stored preferences and the shared queue. Other screens
                    // are told through a local broadcast, the icon returns to add state, and the
                    // removal is tracked.
                    if (isFromRemove && isRequestSuccess) {
                        ObjectAnimator objectAnimator =
                                ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        objectAnimator.setDuration(800);
                        objectAnimator.start();
                        sharedPrefMemory.removeWatchListItem(movie);
                        GlobalObject.queueList.remove(movie);
                        try {
                            Snackbar snackbar = Snackbar.make(binding.favx, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View simpleSnackbarView = snackbar.getView();
                            simpleSnackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                            TextView tv = simpleSnackbarView.findViewById(R.id.snackbar_text);
                            tv.setTextColor(mContext.getResources().getColor(R.color.black));
                            snackbar.show();
                        }catch (Resources.NotFoundException e){
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                        broadCastAddToWatchStatus(movie.getId(),"remove",String.valueOf(System.currentTimeMillis()));
                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL,"ic_add_to_watch_kindle",binding.favx);
                        String actionKey = movie.getActionKey().isEmpty() ? "" : movie.getActionKey();
                        MainUtils.removeFromWatchList(mContext, movie.getFeedType(), actionKey);

                    } else if (!isFromRemove && isRequestSuccess) {
                        ObjectAnimator objectAnimator =
                                ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        objectAnimator.setDuration(800);
                        objectAnimator.start();
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        sharedPrefMemory.addWatchListItem(movie);
                        GlobalObject.queueList.add(0, movie);
                        try {
                            Snackbar snackbar = Snackbar.make(binding.favx, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View simpleSnackbarView = snackbar.getView();
                            simpleSnackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                            TextView tv = simpleSnackbarView.findViewById(R.id.snackbar_text);
                            tv.setTextColor(mContext.getResources().getColor(R.color.black));
                            snackbar.show();
                        }catch (Resources.NotFoundException e){
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                        broadCastAddToWatchStatus(movie.getId(),"ADD",String.valueOf(System.currentTimeMillis()));
                        String actionKey = movie.getActionKey().isEmpty() ? "" : movie.getActionKey();
                        MainUtils.addtoWatchList(mContext, movie.getFeedType(), actionKey);
                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL,"remove_watchlist",binding.favx);
                    }
                    // The label follows queueList as it now stands.
                    setFavPlayListText();
                }
            };
            if (isFromRemove)
                mainRepository.removeFromQueueList(v.getId(), v.feedType, watchListCallInterface,v,binding.favx,isFromRemove);
            else
                mainRepository.addToQueueList(v.getId(), v.feedType, watchListCallInterface,v,binding.favx,isFromRemove);

        }
    }

    public String getClassTag ()
    {
        return classTag;
    }

    public void setClassTag(String tag)
    {
        this.classTag = tag;
    }

    /**
     * Stamps classTag with the given tag, then sends the statusChange local broadcast with the
     * item id, the status word ("remove" or "ADD" from its callers) and that tag.
     */
    private void broadCastAddToWatchStatus(String id,String status, String tag) {
        setClassTag(tag);
        Intent intent = new Intent("statusChange");

        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("classTag",getClassTag());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Sets the button label from whichever list is in use: the watchlist when login is disabled,
     * the favorites list otherwise. The favorites list is created empty if absent, so the contains
     * check cannot see null.
     */
    public void setFavPlayListText() {

        if(!GlobalObject.enableLogin) {
            if (GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject)) {
                binding.favText.setText(mContext.getResources().getString(R.string.remove_from_playlist));
            } else {
                binding.favText.setText(mContext.getResources().getString(R.string.add_to_playlists));

            }

        }else {
                if (GlobalObject.favoriteList == null) GlobalObject.favoriteList = new ArrayList<>();
                if (GlobalObject.favoriteList.contains(showObject)) {
                    binding.favText.setText(mContext.getResources().getString(R.string.remove_from_fav));

                } else {
                    binding.favText.setText(mContext.getResources().getString(R.string.add_to_fav));
                }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume redraws every season row.
        if (seasonAdapter != null) seasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Nothing is done only when both binding and show are missing; otherwise the header image
        // is rebound when both exist.
        if(binding == null && showObject == null)
            return;
        if(binding != null && showObject !=null) {
            binding.setImageUrl(showObject.getXhdImageUrl());
        }
        // Only tablets change on rotation: landscape loads the landscape background and the taller
        // header, while portrait reloads the mobile background and portrait sizes, and both
        // stretch the header image to fit.
        if (MainUtils.isTablet(getContext()) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

//            Loading background image
            Glide.with(this)
                    .load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgBackground);
            binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
            if(binding.btnPlayImg!=null) {
                binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
                binding.vodImg.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (MainUtils.isTablet(getContext()) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
//            Loading background image
            Glide.with(this)
                    .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgBackground);
            binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height_in_portrait);
            if(binding.btnPlayImg!=null) {
                binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.normal_btn_height);
                binding.vodImg.setScaleType(ImageView.ScaleType.FIT_XY);
            }

        }
    }

    /**
     * Finds the bookmarked episode in the show's bookmark feed and plays it. The episode id comes
     * from the bepisode query parameter. Both bookmark LiveData values are cleared so stale
     * results from an earlier show are not replayed. Each miss requests the next page until a
     * match or an empty-result signal arrives.
     */
    private void loadBookMarkFeedUrls() {
        isBookMarkPlayed = false;
        latestEpisodeId = Utilities.queryParamFromUrl(showObject.getBookmarkFeedUrl(), "bepisode");
        mViewModel.clearBookMarkVideosLiveData();
        mViewModel.clearEmptyBookMarkVideosLiveData();
        mViewModel.getBookMarkVideos(showObject.getBookmarkFeedUrl());
        mViewModel.getLiveDataBookmarkVideos().observe(getViewLifecycleOwner(), new Observer<List<ObjectVideo>>() {
            @Override
            public void onChanged(List<ObjectVideo> videos) {
                // Null or empty lists, such as the one produced by clearing the LiveData, are
                // ignored, as are all emissions after playback started.
                if (videos != null && videos.size() > 0 && !isBookMarkPlayed) {
                    // Before API 24 streams are unavailable, so a manual loop searches the page,
                    // and that loop compares ids without case while the stream path below compares
                    // them exactly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        int i = 0;
                        while (i < videos.size()) {
                            if (videos.get(i).getId().equalsIgnoreCase(latestEpisodeId)) {
                                String lastPlayVideoTitle = videos.get(i).getTitle();
                                Utilities.saveLastPlayingVideoTitle(lastPlayVideoTitle,getContext());
                                // The DTM carries the matched index so the player opens at the
                                // bookmarked episode within this page's list.
                                DTM dtm = new DTM(0, 0, showId, i, 0, showObject.getUrl(), (ArrayList<ObjectVideo>) videos);
                                VideoPlayerActivity.Companion.setDtm(dtm);
                                Intent vodIntent = new Intent(getContext(), VideoPlayerActivity.class);
                                GlobalObject.PIPSTATUS = false;
                                getContext().startActivity(vodIntent);
                                isBookMarkPlayed = true;
                                // Seasons load only after the bookmark is handled, so the detail
                                // screen is ready when the user returns.
                                loadData();
                                break;

                            }
                            i++;
                            // Reaching the end of the page without a match requests the next page
                            // instead.
                            if ((i == videos.size()) && !videos.get(i - 1).getId().equalsIgnoreCase(latestEpisodeId)) {

                                mViewModel.clearBookMarkVideosLiveData();
                                fetchMoreVideos();
                                break;
                            }
                        }
                    } else {
                        ObjectVideo lastEpisode = videos.stream()
                                .filter(object -> object.getId().equals(latestEpisodeId))
                                .findAny()
                                .orElse(null);
                        // indexOf gives the match's position in this page, or -1 when there is
                        // none, but the index is only used when a match exists.
                        int lastEpisodeIndex = videos.indexOf(lastEpisode);

                        if (lastEpisode != null) {
                            String lastPlayVideoTitle = lastEpisode.getTitle();
                            Utilities.saveLastPlayingVideoTitle(lastPlayVideoTitle,getContext());
                            DTM dtm = new DTM(0, 0, showId, lastEpisodeIndex, 0, showObject.getUrl(), (ArrayList<ObjectVideo>) videos);
                            VideoPlayerActivity.Companion.setDtm(dtm);
                            Intent vodIntent = new Intent(getContext(), VideoPlayerActivity.class);
                            GlobalObject.PIPSTATUS = false;
                            getContext().startActivity(vodIntent);
                            isBookMarkPlayed = true;
                            loadData();
                        } else {
                            mViewModel.clearBookMarkVideosLiveData();
                            fetchMoreVideos();
                        }


                    }


                }
            }

            private void fetchMoreVideos() {
                // Appends the start index to the bookmark URL, so the first miss requests
                // start-index=1, the next start-index=2, and so on.
                String bookMarkFeedUrl = showObject.getBookmarkFeedUrl()+"&start-index="+String.valueOf(pageIndex);
                mViewModel.clearBookMarkVideosLiveData();
                Log.d("Response is here", "Fetching more");
                mViewModel.getBookMarkVideos(bookMarkFeedUrl);
                pageIndex++;

            }
        });

        // A non-null value means no bookmarked videos exist, so the user is told and seasons load
        // normally.
        mViewModel.getEmptyBookmarkLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    Toast.makeText(getContext(), "No BookMark Videos found...", Toast.LENGTH_LONG).show();
                    loadData();
                }
            }
        });

    }

    /**
     * Observes the show's season list and fills the first page of rows. Each season's own LiveData
     * is observed so its row updates when its videos arrive. Once any season reports videos,
     * isloaded makes later emissions return early.
     */
    private void loadData() {

        mViewModel.getShowsData(url, showId).observe(getViewLifecycleOwner(), new Observer<List<MutableLiveData<objectSubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<objectSubCategories>> videos) {

                if (isloaded)
                    return;

                // Both lists are cleared before refilling, and the page window starts again at the
                // first season, so a repeated emission does not add or skip seasons.
                categoriesObjectList.clear();
                // Without this reset, seasons from an earlier emission would stay in the adapter's
                // list.
                subCategoriesPaginatedArrayList.clear();
                currentPage = 0;
                nextPage = pageSize;

                if (videos != null){
                    // An empty list keeps the loading animation up and the content hidden.
                    if (videos.size() == 0){
                        binding.loadingAnim.setVisibility(View.VISIBLE);
                        binding.nestedParentView.setVisibility(View.GONE);
                    }else {
                        binding.loadingAnim.setVisibility(View.GONE);
                        binding.nestedParentView.setVisibility(View.VISIBLE);
                if (categoriesObjectList == null)
                    categoriesObjectList = new ArrayList<>();
                categoriesObjectList.addAll(videos);
                // filledList is sized once from the first season count and kept across later
                // emissions.
                if (filledList == null)
                    filledList = new ArrayList<>(Collections.nCopies(categoriesObjectList.size(), false));
                // Without an age rating, the rating slot shows the season count, the count slot
                // shows the release year and the year slot is blanked; with a rating, the season
                // count goes in its own slot.
                if (showObject.getAgeAppropriateRating().equalsIgnoreCase("")) {
                    binding.ageRating.setText(categoriesObjectList.size() + " Seasons");
                    binding.seasonsCount.setText(MainUtils.getYear(showObject.getReleaseDate(), true));
                    binding.year.setText("");
                } else {
                    binding.seasonsCount.setText(categoriesObjectList.size() + " Seasons");
                }

                // More than one page of seasons: only the first ten are added, for example 15
                // seasons give rows 0 to 9, currentPage 10 and nextPage 15, and the progress bar
                // shows that more can load.
                if (categoriesObjectList.size() > nextPage) {
                    for (int i = currentPage; i < nextPage; i++) {
                        subCategoriesPaginatedArrayList.add(categoriesObjectList.get(i));
                        int finalI = i;


                        categoriesObjectList.get(i).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                            @Override
                            public void onChanged(objectSubCategories categories) {
                                if (categories.getObjectVideoList() != null && seasonAdapter != null) {
                                    try {
                                        // Marking the season filled here stops LoadMoreData's
                                        // observers from requesting its episodes again.
                                        filledList.set(finalI,true);
                                        seasonAdapter.notifyItemChanged(finalI, categories);
                                        isloaded = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        });
                    }

                    currentPage = nextPage;

                    if (videos.size() >= nextPage + pageSize) {
                        nextPage = nextPage + pageSize;
                    } else {
                        int offset = videos.size() - nextPage;

                        nextPage = nextPage + offset;
                    }
                    if (binding.progressBar.getVisibility() == View.GONE) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Ten or fewer seasons are all added at once and currentPage stays 0, so
                    // scrolling to the bottom loads nothing further.
                    for (int i = 0; i < categoriesObjectList.size(); i++) {
                        subCategoriesPaginatedArrayList.add(categoriesObjectList.get(i));
                        int finalI = i;
                        categoriesObjectList.get(i).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                            @Override
                            public void onChanged(objectSubCategories categories) {
                                if (categories.getObjectVideoList() != null && seasonAdapter != null) {
                                    seasonAdapter.notifyItemChanged(finalI, categories);
                                    isloaded = true;
                                }
                            }
                        });

                    }

                }
                // These header fields are hidden in favour of the combined video-count and
                // watch-time line, whose shimmer shows until the totals arrive.
                binding.ageRating.setVisibility(View.GONE);
                binding.seasonsCount.setVisibility(View.GONE);
                binding.year.setVisibility(View.GONE);
                binding.rating.setVisibility(View.GONE);
                binding.vidCountWatchTime.setVisibility(View.VISIBLE);
                binding.shimmerlayout.setVisibility(View.VISIBLE);


                setTotalVideoAndWatchTime();
                // The bottom navigation hidden in onCreateView is shown again once seasons are in
                // place.
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        }



            }
        });
    }


    @Override
    public void notifiedChanged() {
        // Interface callback that redraws all season rows.
        if (seasonAdapter != null) seasonAdapter.notifyDataSetChanged();
    }

    /**
     * The refresh, search and carousel hooks required by the interface do nothing in this
     * fragment.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void refresh(Bundle args) {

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
     * Observes the show's video count and watch-time text. The first non-empty value is displayed,
     * and at that point the shimmer placeholder stops and is hidden. Null or empty values leave
     * the shimmer running.
     */
    public void setTotalVideoAndWatchTime() {

        mViewModel.getTotalWatchTimes(showId).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.isEmpty()) {

                    binding.vidCountWatchTime.setText(s);
                    if (binding.shimmerlayout.getVisibility() == View.VISIBLE) {
                        binding.shimmerlayout.stopShimmer();
                        binding.shimmerlayout.setVisibility(View.GONE);

                    }
                    if (binding.vidCountWatchTime.getVisibility() == View.GONE) {

                        binding.vidCountWatchTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
