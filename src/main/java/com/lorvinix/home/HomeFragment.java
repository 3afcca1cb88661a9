/*
 * Builds a home screen fragment with a vertical list of category rows and an auto-advancing
 * carousel above it. onActivityCreated calls loadData, which observes the selected category's rows
 * and hands them to getDatas; getDatas shows a first page of 10 rows, and LoadMoreData adds more
 * when the scroll view reaches its bottom. Rows with videos reach the adapter through loadRowData,
 * which marks them in filledList so startApiCall can skip them. loadCarousal filters out blocked
 * carousel videos, and hideShowCarousel and setCarouselAdapter show the rest. The paging counters,
 * both row lists and the inflated root in GlobalObject.savedHomeState are shared across these
 * steps, and local broadcasts refresh the row adapter.
 */
package com.lorvinix.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.meldeto.CarouselAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.future.kidcity.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.BottomSheetDialogInterface;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.browse.BrowseDetailsViewModel;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.search.TrendingViewModel;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.home.BottomSheetDialog;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.GlobalParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AddToWatchListListener supplies onItemClick, and CommonFragmentImp supplies notifiedChanged and
 * the no-op callbacks near the end of the class.
 */
public class HomeFragment extends Fragment implements AddToWatchListListener, CommonFragmentImp {

    /**
     * Chooses the path in onActivityCreated: true loads data and trending videos, and false only
     * redraws the existing row adapters.
     */
    boolean firstTime = true;
    ImageView imgbackground;
    CoordinatorLayout mRootLayout;
    LottieAnimationView lottieAnimationView;
    /**
     * Stays 0, which is transparent, when the menu colour string is invalid or fails to parse, and
     * is then still applied to the root layout.
     */
    int backgroundColor;
    ConstraintLayout loadingViewLayout, viewLayout;
    //Carousel
    private ImageView carouselBottomImage;
    private boolean showCarousel = false;
    private CarouselAdapter mCarouselAdapter;
    private FrameLayout mFrameLayout;
    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    /**
     * Bound to the looper of the thread that constructs the fragment, and posts slideRunnable to
     * advance the carousel.
     */
    private Handler slideHandler = new Handler();
    private HomeViewModel mViewModel;
    private TrendingViewModel trendingViewModel;
    private RecyclerView verticalRecView;
    private VerticalViewRecAdapter verticalViewRecAdapter;
    private Context mContext;
    private NestedScrollView nested_scrollview;
    private ProgressBar progressBar;
    private BottomNavigationView bottomNavigationView;
    /**
     * The prefix of subCategoriesArrayList that is currently shown. It is given to the adapter
     * once, and getDatas and LoadMoreData change this same list object in place.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesPaginatedList;
    /**
     * Every row of the selected category. Pages are copied from here into
     * subCategoriesPaginatedList.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesArrayList;
    private ArrayList<ObjectVideo> carouselList;
    private FloatingActionButton moveToTop;
    /**
     * Rows with indices from currentPage up to nextPage (not including nextPage) are the next ones
     * LoadMoreData adds. currentPage 0 means no paging is active.
     */
    private int currentPage = 0, nextPage = 10;
    private final int pageSize = 10;
    private LottieAnimationView lottieWatchList;
    private BottomSheetDialogInterface bottomSheetDialogInterface;
    private BrowseDetailsViewModel mBrowseViewModel;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both branches inflate a fresh layout and store it in GlobalObject.savedHomeState, which
        // the broadcast receivers fall back to when getView() is null.
        if (GlobalObject.savedHomeState == null) {
            GlobalObject.savedHomeState = inflater.inflate(R.layout.v2_home_fragment, container, false);
            initializeView(GlobalObject.savedHomeState);
        } else {
            firstTime = false;
            GlobalObject.savedHomeState = null;
            GlobalObject.savedHomeState = inflater.inflate(R.layout.v2_home_fragment, container, false);
            initializeView(GlobalObject.savedHomeState);
            firstTime = true;
        }

        // On tablets the carousel frame height is set from a per-orientation dimension. The views
        // are looked up again if any reference is null, so the height is set on the current
        // layout.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (MainUtils.isTablet(mContext)) {
                if (mFrameLayout == null || viewPager2 == null || tabLayout == null) {
                    mFrameLayout = GlobalObject.savedHomeState.findViewById(R.id.frame_layout);
                    viewPager2 = GlobalObject.savedHomeState.findViewById(R.id.carousel_viewpager);
                    tabLayout = GlobalObject.savedHomeState.findViewById(R.id.dot_indicator);
                }

                mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_landscape);
            }

        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (MainUtils.isTablet(mContext)) {

                if (mFrameLayout == null || viewPager2 == null || tabLayout == null) {
                    mFrameLayout = GlobalObject.savedHomeState.findViewById(R.id.frame_layout);
                    viewPager2 = GlobalObject.savedHomeState.findViewById(R.id.carousel_viewpager);
                    tabLayout = GlobalObject.savedHomeState.findViewById(R.id.dot_indicator);
                }

                mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_portrait);
            }
        }

        // Matched by the unregister calls in onDestroy. "statusChange" updates one item's status,
        // and "queqeChange" redraws the whole row adapter.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("statusChange"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(wathclistDataChangeReceiver, new IntentFilter("queqeChange"));

        return GlobalObject.savedHomeState;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(wathclistDataChangeReceiver);
    }

    /**
     * Reads the id, status and classTag extras and passes them to the row adapter's invalidate. It
     * tries the live view's RecyclerView first, then the adapter field, then the saved static
     * view, so a broadcast still lands when this fragment has no view.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String id = intent.getStringExtra("id");
            String status = intent.getStringExtra("status");
            String classTag = intent.getStringExtra("classTag");

            if (getView() != null) {
                // Records a cast or lookup failure, such as a missing adapter, in Crashlytics
                // instead of crashing inside the receiver.
                try {
                    ((VerticalViewRecAdapter) ((RecyclerView) getView().findViewById(R.id.vertical_rv)).getAdapter()).invalidate(id, status, classTag);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else if (verticalViewRecAdapter != null) {
                verticalViewRecAdapter.invalidate(id, status, classTag);
            } else if (GlobalObject.savedHomeState != null && GlobalObject.savedHomeState.findViewById(R.id.vertical_rv) != null) {
                ((VerticalViewRecAdapter) ((RecyclerView) GlobalObject.savedHomeState.findViewById(R.id.vertical_rv)).getAdapter()).invalidate(id, status, classTag);
            }
        }
    };

    /**
     * Uses the same three-step fallback as mMessageReceiver, but redraws every row instead of
     * invalidating one item.
     */
    private BroadcastReceiver wathclistDataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (getView() != null) {
                try {
                    ((VerticalViewRecAdapter) ((RecyclerView) getView().findViewById(R.id.vertical_rv)).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else if (verticalViewRecAdapter != null) {
                verticalViewRecAdapter.notifyDataSetChanged();
            } else if (GlobalObject.savedHomeState != null && GlobalObject.savedHomeState.findViewById(R.id.vertical_rv) != null) {
                ((VerticalViewRecAdapter) ((RecyclerView) GlobalObject.savedHomeState.findViewById(R.id.vertical_rv)).getAdapter()).notifyDataSetChanged();
            }
        }
    };

    /**
     * Binds views, loads the background images, creates the row adapter and installs the two
     * scroll listeners. It runs from onCreateView, so getActivity() must already return the host
     * when it is called.
     */
    private void initializeView(View v) {
        carouselList = new ArrayList<>();
        viewPager2 = v.findViewById(R.id.carousel_viewpager);
        mFrameLayout = v.findViewById(R.id.frame_layout);
        tabLayout = v.findViewById(R.id.dot_indicator);
        moveToTop = v.findViewById(R.id.fab_top);
        // The bottom navigation belongs to the activity, not this layout. getDatas makes it
        // visible once the first row arrives.
        bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        carouselBottomImage = v.findViewById(R.id.img_carouselbottom);
        mRootLayout = v.findViewById(R.id.rootCoordinate);

        // The image under the carousel is requested only when a URL string is configured, and
        // otherwise it keeps the layout's default.
        if (!GlobalObject.CAROUSELBACKGROUNDIMAGE.isEmpty()) {
            Glide.with(v)
                    .load(GlobalObject.CAROUSELBACKGROUNDIMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(carouselBottomImage);
        }

        // The content stays hidden and the loading animation shows until a row observer in
        // getDatas receives a row with videos.
        viewLayout = v.findViewById(R.id.view_layout);
        if (viewLayout.getVisibility() == View.VISIBLE) {
            viewLayout.setVisibility(View.GONE);
        }

        loadingViewLayout = v.findViewById(R.id.loading_view_layout);
        lottieAnimationView = v.findViewById(R.id.loading_anim);
        loadingViewLayout.setVisibility(View.VISIBLE);
        verticalRecView = v.findViewById(R.id.vertical_rv);
        lottieWatchList = v.findViewById(R.id.loading_anim_for_watchlist);

        nested_scrollview = v.findViewById(R.id.nested_scrollview);
        progressBar = v.findViewById(R.id.progress_bar);

        imgbackground = v.findViewById(R.id.img_background);
        Glide.with(v)
                .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgbackground);

        try {
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR)) {
                backgroundColor = Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        mRootLayout.setBackgroundColor(backgroundColor);

        // Vertical RecyclerView
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        verticalRecView.setLayoutManager(verticalLayoutManager);
        subCategoriesArrayList = new ArrayList<>();
        subCategoriesPaginatedList = new ArrayList<>();
        verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesPaginatedList, getContext(), 0, 0, false,getActivity().getSupportFragmentManager());
        verticalRecView.setAdapter(verticalViewRecAdapter);

        // The back-to-top button uses a 4000 px threshold. Scrolling up below 4000 hides it,
        // scrolling down past 4000 shows it, and other moves leave it as it was.
        nested_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY < oldScrollY) {
                if (scrollY < 4000) {
                    moveToTop.setVisibility(View.GONE);
                }
            } else if (scrollY > oldScrollY) {
                if (scrollY > 4000) {
                    moveToTop.setVisibility(View.VISIBLE);
                }
            }
        });

        moveToTop.setOnClickListener(v1 -> {
            nested_scrollview.scrollTo(0, 0);
        });

        nested_scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {

                // diff is the distance still left to scroll. For example, a child bottom of 3000
                // with a height of 1000 and scrollY of 2000 gives 0, which counts as reaching the
                // end and loads the next page.
                View view = nested_scrollview.getChildAt(nested_scrollview.getChildCount() - 1);
                int diff = (view.getBottom() - (nested_scrollview.getHeight() + nested_scrollview
                        .getScrollY()));

                if (diff == 0) {
                    LoadMoreData();
                }
            }
        });
    }

    /**
     * Adds the next page of rows and moves the paging window forward. With 25 rows, getDatas
     * leaves currentPage=10 and nextPage=20. This call adds rows 10 to 19 and sets
     * nextPage=20+(25-20)=25. The next call adds 20 to 24, and after that 25>25 fails, so the
     * progress bar is hidden.
     */
    private void LoadMoreData() {

        // The currentPage != 0 test blocks paging for lists under 10 rows, which getDatas shows
        // whole. Those lists go straight to hiding the progress bar.
        if (subCategoriesArrayList.size() > currentPage && currentPage != 0) {
            EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("FetchMoreRowsOnHomeScreen", null, true, currentPage + "-" + nextPage);
            for (int i = currentPage; i < nextPage; i++) {
                int k = i;
                // The row is added before its observer is attached, so it stays in the shown list
                // even if attaching the observer throws.
                subCategoriesPaginatedList.add(subCategoriesArrayList.get(i));
                try {
                    subCategoriesArrayList.get(i).observe(getParentFragment(), new Observer<objectSubCategories>() {
                        @Override
                        public void onChanged(objectSubCategories objectSubCategories) {
                            // Rows that arrive without videos start a fetch for their feed, with
                            // spaces encoded, so "Kids Shows" becomes "Kids%20Shows". The row
                            // index is passed so the result can be matched to the row.
                            if (objectSubCategories.getObjectVideoList() == null || objectSubCategories.getObjectVideoList().size() <= 0) {
                                isApiCall = true;
                                MainRepository.getInstance(mContext).getCategoryCall(subCategoriesArrayList.get(k).getValue().feed.replace(" ", "%20"), k);
                            } else {
                                loadRowData(k, objectSubCategories);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // isApiCall is a field, so this can be true because of a row from an earlier page too.
            // startApiCall gets the window values from before they are moved forward below.
            if (isApiCall){
                startApiCall(currentPage, nextPage);
            }
            currentPage = nextPage;
            // Moves nextPage forward by a full page when enough rows remain, and otherwise clamps
            // it to the row count. With 15 rows and nextPage 10, that gives 10+(15-10)=15.
            if (subCategoriesArrayList.size() >= nextPage + pageSize) {
                nextPage = nextPage + pageSize;
            } else {
                nextPage = nextPage + (subCategoriesArrayList.size() - nextPage);
            }
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One flag per row index, set by loadRowData and read by startApiCall. getDatas sets it back
     * to null for each new row list.
     */
    ArrayList<Boolean> filledList;
    boolean isApiCall = false;
    /**
     * Observes the view model's fetched rows and pushes the not-yet-filled rows with video lists
     * from the given window. filledList must already exist, which loadRowData creates. For
     * example, window 10 to 20 over 15 fetched rows stops at index 15.
     */
    private void startApiCall(int currentsPage, int nextsPage) {

        mViewModel.getFetchData().observe(this, new Observer<ArrayList<objectSubCategories>>() {
            @Override
            public void onChanged(ArrayList<objectSubCategories> objectSubCategories) {

                int endIndex = nextsPage;
                if (nextsPage > objectSubCategories.size()) {
                    endIndex = objectSubCategories.size();
                }
                for (int i = currentsPage; i < endIndex; i++) {
                    if (objectSubCategories.get(i).getObjectVideoList() != null) {
                        if (filledList.get(i) != true) {
                            loadRowData(i, objectSubCategories.get(i));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every pending message first, so the carousel timer restarts at 3 seconds on each
        // resume.
        slideHandler.removeCallbacksAndMessages(null);
        slideHandler.postDelayed(slideRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-advance while the fragment is not visible, and onResume posts it again.
        slideHandler.removeCallbacks(slideRunnable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is read in onCreateView and the orientation checks, so this must run before
        // them.
        mContext = context;
        try {
            // Registers this fragment as the globally active one on every attach. The hosting
            // dashboard is the one that shows the watch-list status sheet for onItemClick.
            GlobalObject.active = this;
            // If the host does not implement BottomSheetDialogInterface, the cast fails and is
            // recorded, the listener stays unset, and onItemClick then has no sheet to show.
            setBottomSheetListener((BottomSheetDialogInterface) context);
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always swaps in the landscape background. Portrait restores the mobile
        // background and the tablet frame height only when a carousel is loaded. Either way the
        // carousel is then rebuilt through loadCarousal, which needs mBrowseViewModel from
        // loadData.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Glide.with(this)
                    .load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgbackground);

            if (MainUtils.isTablet(mContext)) {
                if (mFrameLayout == null || viewPager2 == null || tabLayout == null) {
                    mFrameLayout = GlobalObject.savedHomeState.findViewById(R.id.frame_layout);
                    viewPager2 = GlobalObject.savedHomeState.findViewById(R.id.carousel_viewpager);
                    tabLayout = GlobalObject.savedHomeState.findViewById(R.id.dot_indicator);
                }

                mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_landscape);
            }

        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (carouselList != null && carouselList.size() > 0) {

                Glide.with(this)
                        .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgbackground);

                if (MainUtils.isTablet(mContext)) {
                    if (mFrameLayout == null || viewPager2 == null || tabLayout == null) {
                        mFrameLayout = GlobalObject.savedHomeState.findViewById(R.id.frame_layout);
                        viewPager2 = GlobalObject.savedHomeState.findViewById(R.id.carousel_viewpager);
                        tabLayout = GlobalObject.savedHomeState.findViewById(R.id.dot_indicator);
                    }
                    mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_portrait);
                }
            }
        }
        loadCarousal();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The carousel is re-styled here only if an adapter is already set. dp_200 comes back in
        // pixels from getDimension and becomes the side padding in landscape.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int dpValue = (int) getResources().getDimension(R.dimen.dp_200);
            if (viewPager2 != null && tabLayout != null) {
                if (viewPager2.getAdapter() != null) {
                    viewPagerRotateLandscape(dpValue);
                }
            }
        } else {
            if (viewPager2 != null && tabLayout != null) {
                if (viewPager2.getAdapter() != null) {
                    viewPagerRotatePotrait();
                }
            }
        }


        if (!firstTime) {
            if (verticalViewRecAdapter != null) {
                // Redraws each row adapter found under keys 0 to size-1 in rowHashMap.
                for (int i = 0; i < verticalViewRecAdapter.rowHashMap.size(); i++) {
                    verticalViewRecAdapter.rowHashMap.get(i).notifyDataSetChanged();
                }
            }
        } else {
            loadData();
           trendingViewModel = ViewModelProviders.of(this).get(TrendingViewModel.class);
            trendingViewModel.trendingVideo();
        }
    }

    private void loadData() {
        // All three view models are scoped to this fragment, so they are shared with loadCarousal
        // and startApiCall.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        mBrowseViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        if (subCategoriesPaginatedList == null) {
            subCategoriesPaginatedList = new ArrayList<>();
        }
        if (subCategoriesArrayList == null) {
            subCategoriesArrayList = new ArrayList<>();
        }
        if (verticalViewRecAdapter == null) {
            verticalViewRecAdapter = new VerticalViewRecAdapter(subCategoriesPaginatedList, getContext(), 0, 0, false,getActivity().getSupportFragmentManager());
        }

        // The rows for the selected category position are observed with the view's lifecycle
        // owner, so observation ends with the view. Each new list goes through getDatas, which
        // resets paging.
        mBrowseViewModel.getLiveSubCategory(GlobalParams.getInstance().getSelectCategoryPosition()).observe(getViewLifecycleOwner(), new Observer<List<MutableLiveData<objectSubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<objectSubCategories>> mutableLiveData) {
                getDatas(mutableLiveData);
            }
        });
    }

    /**
     * Resets paging and the filled-row flags and replaces both row lists with the new data. Lists
     * of 10 or more rows get the first page of 10 and the paging state for LoadMoreData. Shorter
     * lists are shown whole, and currentPage stays 0.
     */
    private void getDatas(List<MutableLiveData<objectSubCategories>> list) {
        currentPage = 0;
        nextPage = 10;
        filledList = null;
        subCategoriesArrayList.clear();
        subCategoriesPaginatedList.clear();
        // For a null or empty list nothing is shown and loadCarousal is not called, so the loading
        // view stays visible.
        if (list != null && list.size() > 0) {
            subCategoriesArrayList.addAll(list);
            if (subCategoriesArrayList.size() > 0) {
                if (subCategoriesArrayList.size() >= 10) {
                    for (int i = currentPage; i < nextPage; i++) {
                        subCategoriesPaginatedList.add(subCategoriesArrayList.get(i));
                        int k = i;
                        // Only rows that arrive with videos are pushed here. Unlike LoadMoreData,
                        // this does not request a fetch for an empty row. Any such row reveals the
                        // content and hides the loading view.
                        subCategoriesArrayList.get(i).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                            @Override
                            public void onChanged(objectSubCategories objectSubCategories) {

                                if (objectSubCategories.getObjectVideoList() != null && objectSubCategories.getObjectVideoList().size() > 0) {
                                    loadRowData(k, objectSubCategories);
                                    if (verticalRecView != null) {
                                        verticalRecView.setNestedScrollingEnabled(false);
                                    }
                                    if (viewLayout != null) {
                                        viewLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (loadingViewLayout != null) {
                                        loadingViewLayout.setVisibility(View.GONE);
                                    }
                                    if (bottomNavigationView != null) {
                                        bottomNavigationView.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        });
                    }
                    // With 25 rows this leaves currentPage=10 and nextPage=20. With exactly 10
                    // rows it leaves nextPage=10+(10-10)=10, so the first LoadMoreData only hides
                    // the progress bar.
                    currentPage = nextPage;
                    if (progressBar != null) {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (subCategoriesArrayList.size() >= nextPage + pageSize) {
                        nextPage = nextPage + pageSize;
                    } else {
                        nextPage = nextPage + (subCategoriesArrayList.size() - nextPage);
                    }
                } else {
                    for (int i = 0; i < subCategoriesArrayList.size(); i++) {
                        subCategoriesPaginatedList.add(subCategoriesArrayList.get(i));
                        int k = i;
                        subCategoriesArrayList.get(i).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                            @Override
                            public void onChanged(objectSubCategories objectSubCategories) {

                                if (objectSubCategories.getObjectVideoList() != null && objectSubCategories.getObjectVideoList().size() > 0) {

                                    loadRowData(k, objectSubCategories);
                                    // In the short case too, the first row that comes back with
                                    // videos reveals the content, so a last row that comes back
                                    // empty does not keep the loading view up.
                                    if (loadingViewLayout == null || loadingViewLayout.getVisibility() == View.VISIBLE) {
                                        if (verticalRecView != null) {
                                            verticalRecView.setNestedScrollingEnabled(false);
                                        }
                                        if (viewLayout != null) {
                                            viewLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (loadingViewLayout != null) {
                                            loadingViewLayout.setVisibility(View.GONE);
                                        }
                                        if (bottomNavigationView != null) {
                                            bottomNavigationView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            }
            // The carousel is requested after the rows are set up, and only when rows exist.
            loadCarousal();
        }
    }

    /**
     * Needs mBrowseViewModel, which only loadData sets, so callers must run after loadData.
     */
    private void loadCarousal() {

        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        }

       mBrowseViewModel.getCarouselList(GlobalParams.instance.getSelectCategoryTitle()).observe(getViewLifecycleOwner(), new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> carouselVideos) {
                // With no carousel videos the pager is hidden and the rows move up to the top of
                // the content area.
                if (carouselVideos == null || carouselVideos.size() == 0) {
                    if (viewPager2 != null) {
                        viewPager2.setVisibility(View.GONE);
                    }
                    setConstraintsToTop();
                    showCarousel = false;
                } else {
                    // Drops videos found in the global block list, judged by contains. For
                    // example, 4 videos with 1 blocked passes 3 on. If all are blocked, the list
                    // is empty and hideShowCarousel hides the carousel.
                    ArrayList<ObjectVideo> unblockedList = new ArrayList<>();
                    for (int i = 0; i < carouselVideos.size(); i++) {
                        if (!GlobalObject.blockUnblockList.contains(carouselVideos.get(i))) {
                            unblockedList.add(carouselVideos.get(i));
                        }
                    }
                    getCarouselData(unblockedList);
                }
            }
        });
    }


    /**
     * Cloning the current constraints and changing only the row list's top edge leaves every other
     * constraint in view_layout as it was. The margin is 100 pixels.
     */
    private void setConstraintsToTop() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.view_layout, ConstraintSet.TOP, 100);
        constraintSet.applyTo(viewLayout);
    }

    /**
     * Places the row list directly under the carousel frame with no margin, and hideShowCarousel
     * uses it when the carousel has videos.
     */
    private void setConstraintsToBottom() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP, R.id.frame_layout, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(viewLayout);
    }

    /**
     * The shared carouselList is refilled in place because slideRunnable and notifiedChanged read
     * it later.
     */
    private void getCarouselData(ArrayList<ObjectVideo> carouselVideos) {

        showCarousel = true;
        if (carouselList == null) {
            carouselList = new ArrayList<>();
        }
        carouselList.clear();
        carouselList.addAll(carouselVideos);

        hideShowCarousel(carouselList);
        setCarouselAdapter(carouselList);
    }

    /**
     * Each call builds a new adapter. In landscape, clipping is turned off and three off-screen
     * pages are kept so the padded neighbours stay visible beside the current page.
     */
    private void setCarouselAdapter(ArrayList<ObjectVideo> carouselList) {

        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewPager2 != null) {
                mCarouselAdapter = new CarouselAdapter(mContext,
                        carouselList, viewPager2, true);
                viewPager2.setAdapter(mCarouselAdapter);
                viewPager2.setClipToPadding(false);
                viewPager2.setClipChildren(false);
                viewPager2.setOffscreenPageLimit(3);
                int dpValue = (int) getResources().getDimension(R.dimen.dp_200);
                viewPagerRotateLandscape(dpValue);
            }
        } else {

            if (viewPager2 != null) {
                mCarouselAdapter = new CarouselAdapter(mContext,
                        carouselList, viewPager2, true);
                viewPager2.setAdapter(mCarouselAdapter);

                viewPagerRotatePotrait();
            }


        }
    }

    /**
     * Marks row data as filled and pushes it to the adapter. filledList is sized from the row
     * count at its first use after each new row list (getDatas resets it), and rowIndex must be below
     * that size.
     */
    public void loadRowData(int rowIndex, objectSubCategories objectSubCategoriesObj) {
        // startApiCall checks these flags, but the per-row observers call this method without
        // checking them.
        if (filledList == null){
            filledList = new ArrayList<>(Collections.nCopies(subCategoriesArrayList.size(), false));
        }
        filledList.set(rowIndex,true);
        Log.d("Recipe2Call","Loaded: "+rowIndex + " "+objectSubCategoriesObj.title);
        verticalViewRecAdapter.notifyItemChanges(rowIndex, objectSubCategoriesObj);

    }

    private void viewPagerRotatePotrait() {
        // A default Layout is created when none is set so the colour lookups below have an object
        // to read.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }

        // Clears any side padding left over from landscape, so portrait shows one full-width page.
        viewPager2.setPadding(0, 0, 0, 0);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(20));

        // Selecting a page, including one selected by slideRunnable, posts the runnable again 3
        // seconds later. This is what keeps the auto-advance going.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                slideHandler.removeCallbacks(slideRunnable);
                slideHandler.postDelayed(slideRunnable, 3000);
            }
        });


        // Each dot tab gets a selector background built from the focus colour and the primary text
        // colour.
        int finalTextcolor = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
        int finalFocuscolor = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor());
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {

            tab.view.setBackground(Utilities.createSelector(getContext(), finalFocuscolor, finalTextcolor));

        }).attach();
    }

    private void viewPagerRotateLandscape(int dpValue) {
        // Equal side padding plus the 20 px margin transformer leaves parts of the neighbouring
        // pages visible at each side.
        viewPager2.setPadding(dpValue, 0, dpValue, 0);
        // A ViewPager2's first child is its internal RecyclerView, and turning off its overscroll
        // removes the edge glow at the first and last pages.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(20));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
            }
        });

        viewPager2.setPageTransformer(compositePageTransformer);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                slideHandler.removeCallbacks(slideRunnable);
                slideHandler.postDelayed(slideRunnable, 3000);
            }
        });

        // Creates one dot tab per page without extra styling, unlike portrait.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
        }).attach();

    }



    /**
     * Shows or hides the dots, the bottom image and the pager together. With videos present, it
     * also attaches the row list below the carousel frame.
     */
    private void hideShowCarousel(ArrayList<ObjectVideo> carouselList) {
        if (tabLayout != null && viewPager2 != null) {
            if (carouselList.size() <= 0) {
                tabLayout.setVisibility(View.GONE);
                carouselBottomImage.setVisibility(View.GONE);
                viewPager2.setVisibility(View.GONE);
            } else {
                setConstraintsToBottom();
                if (viewPager2.getVisibility() == View.GONE) {
                    viewPager2.setVisibility(View.VISIBLE);
                    carouselBottomImage.setVisibility(View.VISIBLE);
                }
                if (tabLayout.getVisibility() == View.GONE) {
                    tabLayout.setVisibility(View.VISIBLE);
                    carouselBottomImage.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Sets the host that shows the watch-list status sheet; onAttach sets it to the hosting
     * activity.
     */
    public void setBottomSheetListener(BottomSheetDialogInterface bottomSheetDialogInterface) {
        this.bottomSheetDialogInterface = bottomSheetDialogInterface;
    }

    @Override
    public void onItemClick(boolean itemClickStatus, int position) {

        lottieWatchList.setVisibility(View.VISIBLE);

        if (itemClickStatus) {
            BottomSheetDialog.watchListStatus = "Added To watchList";
            bottomSheetDialogInterface.showBottomSheet("Added To watchList");
        } else {
            BottomSheetDialog.watchListStatus = "Removed From watchlist";
            bottomSheetDialogInterface.showBottomSheet("Removed From watchlist");
        }

    }

    @Override
    public void notifiedChanged() {
        // Redraws every row, then filters the stored carousel against the current block list.
        // carouselList itself is not changed, so a video blocked after loading and then unblocked
        // shows again on a later call.
        if (verticalViewRecAdapter != null) {
            for (int i = 0; i < verticalViewRecAdapter.rowHashMap.size(); i++) {
                verticalViewRecAdapter.rowHashMap.get(i).notifyDataSetChanged();
            }
        }
        ArrayList<ObjectVideo> unblockedList = new ArrayList<>();
        for (int i = 0; i < carouselList.size(); i++) {
            if (!GlobalObject.blockUnblockList.contains(carouselList.get(i))){
                unblockedList.add(carouselList.get(i));
            }
        }
        hideShowCarousel(unblockedList);
        setCarouselAdapter(unblockedList);
    }

    /**
     * These CommonFragmentImp callbacks do nothing here. Carousel loading goes through the private
     * loadCarousal instead.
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
    public void loadCarousel() {

    }
    @Override
    public void closeSearch(){

    }

    // Advances the carousel to the next page, wrapping around after the last one.
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager2 != null)

                // Check if the last page is reached and scroll to first page if yes.
                if (carouselList != null && (viewPager2.getCurrentItem() + 1) == carouselList.size()) {
                    viewPager2.setCurrentItem(0);
                } else {
                    viewPager2.setCurrentItem((viewPager2.getCurrentItem()) + 1);
                }
        }
    };
}
