/*
 * Shows one browse tab: a carousel of videos on top and a vertical list of category rows, both fed
 * by BrowseDetailsViewModel LiveData. onCreateView either builds the layout through initializeView
 * or returns a view cached in GlobalObject.savedStateList for the tab position. onActivityCreated
 * then observes the tab's rows, and setObjectData puts the first ten rows into the adapter's list
 * and loads the carousel. Each row is itself a LiveData: a row with videos is pushed to the
 * adapter, and a row without videos is requested from MainRepository by its feed. Reaching the
 * bottom of the scroll view calls LoadMoreData for the next batch, and a slide handler advances
 * the carousel while the fragment is resumed.
 */
package com.lorvinix.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.home.VerticalViewRecAdapter;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowseDetails extends Fragment implements CommonFragmentImp {

    private final String TAG = this.getClass().getSimpleName();

    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    private ImageView homeScreenBackgroundImage, carouselBottomImage;
    private ConstraintLayout viewLayout, emptyDataLayout, loadingLayout;
    private NestedScrollView nested_scrollview;

    private ProgressBar progressBar;
    private RecyclerView verticalRecView;


    Boolean isFirstTime = true;
    private VerticalViewRecAdapter verticleViewRecAdapter;

    private BrowseDetailsViewModel mViewModel;

    /**
     * Every row for the tab, in order; each element is the LiveData for one category and is
     * observed on its own.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesArrayList;
    /**
     * The rows given to the vertical adapter so far. It grows in contiguous batches of pageSize
     * taken from subCategoriesArrayList, so index k here is row k of the full list.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesPaginatedList;

    private ArrayList<ObjectVideo> carouselList;
    private CarouselAdapter mCarouselAdapter;
    private int tabPosition;
    private String tabTitle;
    private Handler slideHandler = new Handler();
    private boolean showCarousel = false;
    /**
     * currentPage is the index of the first row not yet added, and nextPage is the exclusive end
     * of the next batch. setObjectData resets them to 0 and pageSize, and a currentPage still at 0
     * means no further batch will be loaded.
     */
    private int currentPage = 0, nextPage = 10;
    private int position = 0;
    private final int pageSize = 10;
    private Context mContext;
    private FrameLayout mFrameLayout;
    private Handler handler;
    private Runnable runnable;
    private int count = 0;

    CoordinatorLayout mRootLayout;

    boolean isApiCall = false;
    /**
     * One flag per row index, set to true once that row has reported videos through loadRowData.
     */
    ArrayList<Boolean> filledList;

    /**
     * Handles the local "statusChange" broadcast registered in onCreateView. It passes the id,
     * status and classTag extras to the row adapter's invalidate, taking the adapter from the live
     * view first, then from the stored adapter field, then from the view cached for this tab.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String changedId = intent.getStringExtra("id");
            String status = intent.getStringExtra("status");
            String title = intent.getStringExtra("classTag");
            RecyclerView mVerticalView = null;
            // With a view attached, the adapter is read from that view's vertical_rv; any failure
            // there, such as a missing list or adapter, is ignored.
            if (getView() != null) {
                try {
                    mVerticalView = getView().findViewById(R.id.vertical_rv);
                    ((VerticalViewRecAdapter) mVerticalView.getAdapter()).invalidate(changedId, status, title);
                } catch (Exception e) {

                }
            } else if (verticleViewRecAdapter != null)
                verticleViewRecAdapter.invalidate(changedId, status, title);
            else if (GlobalObject.savedStateList.get(tabPosition) != null)
            {
                // The cached view may lack vertical_rv, so the lookup is null-checked before its
                // adapter is used.
                RecyclerView view = GlobalObject.savedStateList.get(tabPosition).findViewById(R.id.vertical_rv);
                if(view!=null)
                ((VerticalViewRecAdapter) view.getAdapter()).invalidate(changedId, status, title);
            }

        }
    };

    public static BrowseDetails newInstance() {
        return new BrowseDetails();
    }

    View view;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Without arguments, tabPosition stays 0 and tabTitle stays null, so tab 0's cached view
        // and rows are used.
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("tab_position");
            tabTitle = getArguments().getString("tab_title");
        }
        // Paired with the unregister in onDestroy, so the receiver stays active while the view is
        // destroyed and recreated.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("statusChange"));
        // The cache is keyed by tab position. Only when it holds nothing for this tab is the
        // layout inflated and wired; otherwise the stored view is returned with its existing
        // adapter.
        if (GlobalObject.savedStateList.get(tabPosition) == null) {

            view = inflater.inflate(R.layout.browse_details_fragment, container, false);
            initializeView(view);
            handler = new Handler();
            handler.postDelayed(runnable, 6000);
            return view;
        } else {
            isFirstTime = false;
            RecyclerView verticalView = GlobalObject.savedStateList.get(tabPosition).findViewById(R.id.vertical_rv);
            if (verticalView != null) {
                // The adapter comes from the cached list, so refreshBrowseDetails and the
                // receiver's fallback reach that same instance. notifyDataSetChanged redraws its
                // rows on reattachment.
                verticleViewRecAdapter = (VerticalViewRecAdapter) verticalView.getAdapter();
                verticleViewRecAdapter.notifyDataSetChanged();
            }
            return GlobalObject.savedStateList.get(tabPosition);
        }
    }

    /**
     * Appends the next batch of rows, from currentPage up to nextPage, and observes each one; the
     * scroll listener runs it when the scroll view reaches its end. With 25 rows, setObjectData
     * leaves currentPage at 10 and nextPage at 20. The first call adds rows 10 to 19 and sets
     * nextPage to 25, the next adds rows 20 to 24, and a third finds 25 <= 25 and only hides the
     * progress bar.
     */
    private void LoadMoreData() {

        // currentPage 0 means setObjectData took the small-list branch or has not run, so there is
        // nothing to page; the progress bar is hidden at every such stop.
        if (subCategoriesArrayList.size() <= currentPage || currentPage == 0) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            return;

        }
        if (null != mContext)
            try {
                // The tracked label is the batch range, such as "10-20". A tracking failure is
                // printed and reported to Crashlytics without stopping the load.
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("FetchMoreRowsOnCategoriesScreen",
                        null, true, "" + currentPage + "-" + nextPage);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        // Each row is added to the list the adapter was constructed with and then observed. The
        // index is copied to finalK so the observer refers to the same row in both lists.
        for (int k = currentPage; k < nextPage; k++) {
            subCategoriesPaginatedList.add(subCategoriesArrayList.get(k));
            int finalK = k;
            try {
                // Observed with the fragment itself as owner rather than getViewLifecycleOwner, so
                // these observers last until the fragment is destroyed. An exception while
                // registering skips only that row.
                subCategoriesArrayList.get(k).observe(this, new Observer<objectSubCategories>() {
                    @Override
                    public void onChanged(objectSubCategories objectSubCategories) {
                        if ((objectSubCategories.getObjectVideoList() != null) && (objectSubCategories.getObjectVideoList().size() > 0)) {
                            loadRowData(finalK, objectSubCategories);
                        } else {
                            // An empty row is fetched from MainRepository by its feed, with spaces
                            // encoded as %20 and the row index passed along.
                            isApiCall = true;
                            MainRepository.getInstance(mContext).getCategoryCall(subCategoriesArrayList.get(finalK).getValue().feed.replace(" ", "%20"), finalK);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Once the list is used up, nextPage equals its size and equals currentPage, so the next
        // call returns at the size check.
        currentPage = nextPage;
        if (subCategoriesArrayList.size() >= nextPage + pageSize) {
            nextPage = nextPage + pageSize;
        } else {
            nextPage = nextPage + (subCategoriesArrayList.size() - nextPage);
        }
    }

    /**
     * Wires a freshly inflated layout. It finds the views, shows the loading screen, applies
     * background image and colour from GlobalObject, and builds the vertical adapter over the
     * still empty subCategoriesPaginatedList before any data arrives.
     */
    private void initializeView(View view) {
        carouselList = new ArrayList<>();
        mFrameLayout = view.findViewById(R.id.frame_layout);
        viewPager2 = view.findViewById(R.id.carousel_viewpager);
        tabLayout = view.findViewById(R.id.dot_indicator);
        emptyDataLayout = view.findViewById(R.id.empty_data_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        lottieAnimationView = view.findViewById(R.id.loading_anim);
        loadingLayout.setVisibility(View.VISIBLE);
        viewLayout = view.findViewById(R.id.root_view_layout);
        verticalRecView = view.findViewById(R.id.vertical_rv);
        nested_scrollview = view.findViewById(R.id.nested_scrollview);
        progressBar = view.findViewById(R.id.progress_bar);
        carouselBottomImage = view.findViewById(R.id.img_carouselbottom);
        mRootLayout = view.findViewById(R.id.rootCoordinate);

        homeScreenBackgroundImage = view.findViewById(R.id.img_background);
        Glide.with(view).load(GlobalObject.MOBILEBACKGROUNDIMAGE).into(homeScreenBackgroundImage);
        try {
            // The menu colour is applied only when MainUtils.isColorValid accepts it; a parse
            // failure is logged and reported, and the layout's own background stays.
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR))
                mRootLayout.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // CAROUSELBACKGROUNDIMAGE must be non-null here, since isEmpty is called on it directly.
        if (!GlobalObject.CAROUSELBACKGROUNDIMAGE.isEmpty())
            Glide.with(view).load(GlobalObject.CAROUSELBACKGROUNDIMAGE).into(carouselBottomImage);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        verticalRecView.setLayoutManager(linearLayoutManager);
        subCategoriesArrayList = new ArrayList<>();
        subCategoriesPaginatedList = new ArrayList<>();
        // Built over subCategoriesPaginatedList, which starts empty and is filled later by
        // setObjectData and LoadMoreData; getActivity() must be non-null at this point.
        verticleViewRecAdapter = new VerticalViewRecAdapter(subCategoriesPaginatedList, getContext(), tabPosition,0, true,getActivity().getSupportFragmentManager());
        verticalRecView.setAdapter(verticleViewRecAdapter);

        nested_scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // diff is the distance in pixels between the bottom of the scroll content and the
                // bottom of the visible area. For content ending at 2400, a height of 800 and
                // scrollY of 1600 it is 0, and only an exact 0 triggers the next batch.
                int diff = (nested_scrollview.getChildAt(nested_scrollview.getChildCount() - 1).getBottom()
                        - (nested_scrollview.getHeight() + nested_scrollview
                        .getScrollY()));

                if (diff == 0) {
                    LoadMoreData();
                }
            }
        });
    }

    /**
     * Marks row i as filled and tells the adapter through notifyItemChanges. Any exception,
     * including an index past filledList's size, is printed and swallowed.
     */
    public void loadRowData(int i, objectSubCategories value) {
        try {
            if(filledList == null){
                // Sized once, from the row count at the first call, with every flag false; a
                // later, longer row list keeps this size.
                filledList = new ArrayList<>(Collections.nCopies(subCategoriesArrayList.size(), false));
            }
            filledList.set(i, true);
            Log.d("Recipe2Call","Loaded: "+ i +" "+value.title);
            verticleViewRecAdapter.notifyItemChanges(i, value);
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All pending messages are cleared first, so repeated resumes do not stack slide
        // callbacks; the first slide follows after 3000 ms.
        slideHandler.removeCallbacksAndMessages(null);
        slideHandler.postDelayed(slideRunnable, 3000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel's automatic advance while paused; onResume starts it again.
        slideHandler.removeCallbacks(slideRunnable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The orientation layout is applied here only when a carousel adapter is already set.
        // Otherwise setCarouselAdapter applies it when carousel data arrives.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int viewHeight = (int) getResources().getDimension(R.dimen.dp_200);
            if (viewPager2 != null && tabLayout != null && viewPager2.getAdapter() != null)
                viewPagerRotateLandscape(viewHeight);
        } else {
            if (viewPager2 != null && tabLayout != null && viewPager2.getAdapter() != null)
                viewPagerRotatePotrait();
        }
        // rowHashMap is read by integer keys 0 to size - 1, and each row's inner adapter is
        // redrawn.
        if (verticleViewRecAdapter != null) {
            for (int i = 0; i < verticleViewRecAdapter.rowHashMap.size(); i++) {
                verticleViewRecAdapter.rowHashMap.get(i).notifyDataSetChanged();
            }
        }
        // The view model is scoped to this fragment. Observing the tab's rows with the view's
        // lifecycle runs setObjectData on every new list, and each run resets paging.
        mViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        mViewModel.getLiveSubCategory(tabPosition).observe(getViewLifecycleOwner(), new Observer<List<MutableLiveData<objectSubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<objectSubCategories>> objectSubCategories) {
                setObjectData(objectSubCategories);
            }
        });
    }

    /**
     * Replaces the row data and restarts paging. The first pageSize rows go into the adapter's
     * list and are observed, or every row when there are fewer than pageSize. A null or empty list
     * changes nothing except the page counters.
     */
    private void setObjectData(List<MutableLiveData<objectSubCategories>> objectSubCategories) {
        currentPage = 0;
        nextPage = pageSize;
        if (null != objectSubCategories && objectSubCategories.size() > 0) {
            Log.d("browse35", objectSubCategories.size() + "");
            // The lists are created here when initializeView never ran, as on a cached view.
            if (subCategoriesArrayList == null || subCategoriesPaginatedList == null) {
                subCategoriesArrayList = new ArrayList<>();
                subCategoriesPaginatedList = new ArrayList<>();
            }
            subCategoriesArrayList.clear();
            subCategoriesPaginatedList.clear();
            subCategoriesArrayList.addAll(objectSubCategories);
            // The carousel is requested for tabTitle each time the rows change.
            loadCarousal();
            // With exactly pageSize rows this branch is taken and nextPage then stays 10, so
            // LoadMoreData stops at once.
            if (subCategoriesArrayList.size() >= pageSize) {
                for (int k = currentPage; k < nextPage; k++) {
                    subCategoriesPaginatedList.add(subCategoriesArrayList.get(k));
                    int finalK = k;

                    subCategoriesArrayList.get(k).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                        @Override
                        public void onChanged(objectSubCategories objectSubCategories) {
                            if ((objectSubCategories.getObjectVideoList() != null) && (objectSubCategories.getObjectVideoList().size() > 0)) {
                                // Unlike the other branches, this calls the adapter's two-argument
                                // notifyItemChanged with the row as payload instead of
                                // loadRowData, so filledList is not updated for these rows.
                                verticleViewRecAdapter.notifyItemChanged(finalK, objectSubCategories);
                                // This is true only for finalK == 4, the fifth row. When that row
                                // gets videos, the loading screen is dismissed and the content
                                // shown without waiting for the rest of the first page. A cached
                                // view, reused without initializeView, has none of these fields
                                // set; its loading screen was dismissed when it was built.
                                if ((finalK + 6) == 10 && viewLayout != null) {
                                    if (verticalRecView != null)
                                        verticalRecView.setNestedScrollingEnabled(false);
                                    viewLayout.setVisibility(View.VISIBLE);
                                    if (emptyDataLayout.getVisibility() == View.VISIBLE)
                                        emptyDataLayout.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    handler.removeCallbacks(runnable);
                                }

                            } else {
                                // A row without videos is fetched by its feed, with spaces encoded
                                // as %20 and the row index passed along.
                                MainRepository.getInstance(mContext).getCategoryCall(subCategoriesArrayList.get(finalK).getValue().feed.replace(" ", "%20"), finalK);

                            }

                        }
                    });

                }
                // The progress bar is shown because more rows may follow; LoadMoreData hides it
                // once nothing is left.
                currentPage = nextPage;
                if (progressBar != null && progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                // With 14 rows, nextPage goes from 10 to 10 + (14 - 10) = 14; with 30 rows it goes
                // to 20.
                if (subCategoriesArrayList.size() >= nextPage + pageSize) {
                    nextPage = nextPage + pageSize;
                } else {
                    nextPage = nextPage + (subCategoriesArrayList.size() - nextPage);
                }
            } else {
                // Small list: all rows are shown at once and currentPage stays 0, which makes
                // LoadMoreData return without loading anything.
                for (int k = 0; k < subCategoriesArrayList.size(); k++) {
                    subCategoriesPaginatedList.add(subCategoriesArrayList.get(k));
                    int finalK = k;
                    subCategoriesArrayList.get(k).observe(getViewLifecycleOwner(), new Observer<objectSubCategories>() {
                        @Override
                        public void onChanged(objectSubCategories objectSubCategories) {
                            if ((objectSubCategories.getObjectVideoList() != null) && (objectSubCategories.getObjectVideoList().size() > 0)) {
                                loadRowData(finalK, objectSubCategories);
                                // In the small-list branch, the loading screen is dismissed when
                                // the last row reports data (on a fresh view, as above).
                                if ((finalK + 1) == (subCategoriesArrayList.size()) && viewLayout != null) {
                                    if (verticalRecView != null)
                                        verticalRecView.setNestedScrollingEnabled(false);
                                    viewLayout.setVisibility(View.VISIBLE);
                                    if (emptyDataLayout.getVisibility() == View.VISIBLE)
                                        emptyDataLayout.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    handler.removeCallbacks(runnable);
                                }
                            } else {
                                // A row without videos yet is fetched, as in the paged branch.
                                MainRepository.getInstance(mContext).getCategoryCall(subCategoriesArrayList.get(finalK).getValue().feed.replace(" ", "%20"), finalK);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Advances the carousel one page and wraps from the last item to the first. It does not repost
     * itself; the onPageSelected callbacks registered in the viewPagerRotate methods schedule the
     * next run 3000 ms after each page change.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager2 != null) {
                // With 5 items and the pager on index 4, 4 + 1 == 5, so it goes back to index 0.
                if (carouselList != null && viewPager2.getCurrentItem() + 1 == carouselList.size()) {
                    viewPager2.setCurrentItem(0);
                } else {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                }
            }
        }
    };

    /**
     * Portrait layout: no side padding, and each dot tab gets a selector background built from the
     * layout's focus and primary text colours.
     */
    private void viewPagerRotatePotrait() {
        viewPager2.setPadding(0, 0, 0, 0);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(20));
        // On each page change the pending slide is removed and a new one posted, so the carousel
        // waits a full 3000 ms after any swipe or automatic move.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                slideHandler.removeCallbacks(slideRunnable);
                slideHandler.postDelayed(slideRunnable, 3000);
            }
        });

        // A default Layout is created when none is set, so the colour lookups below never see a
        // null layout.
        if (GlobalObject.layout == null)
            GlobalObject.layout = new Layout();
        int textcolor = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
        int focusColor = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor());
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        if (mContext != null) {
                            tab.view.setBackground(Utilities.createSelector(mContext, focusColor, textcolor));
                        }
                    }
                }
        );
        tabLayoutMediator.attach();
    }

    /**
     * Landscape layout: dp_200 of padding on both sides, together with the clipping turned off in
     * setCarouselAdapter, lets neighbouring pages show beside the current one, 20 px apart. The
     * dot tabs keep their default look here.
     */
    private void viewPagerRotateLandscape(int viewHeight) {
        viewPager2.setPadding(viewHeight, 0, viewHeight, 0);
        // Child 0 of ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow.
        viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(20));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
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
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> {
                });
        tabLayoutMediator.attach();
    }

    /**
     * refresh, closeSearch, loadCarousel and resetSearchText have empty bodies in this fragment;
     * the carousel is loaded through loadCarousal.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void refresh(Bundle b) {

    }

    /**
     * Reads the tab from the bundle as onCreateView does, observes its rows as onActivityCreated does
     * (setObjectData reloads the carousel too) and redraws the rows, as the cached-view path does.
     */
    public void refreshBrowseDetails(Bundle bundle) {
        tabPosition = bundle.getInt("tab_position");
        tabTitle = bundle.getString("tab_title");
        mViewModel.getLiveSubCategory(tabPosition).observe(getViewLifecycleOwner(), this::setObjectData);
        verticleViewRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void loadCarousel() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept for the rest of the fragment's life, and the carousel and orientation
        // code depends on it. GlobalObject.active is set to this fragment on each attach.
        mContext = context;
        GlobalObject.active = this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only here, so it stays registered across view destruction
        // and recreation.
        if (runnable != null)
            handler.removeCallbacks(runnable);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
    }

    LottieAnimationView lottieAnimationView;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always switches the background image, while portrait switches it back only
        // when the carousel has items. On tablets the frame height is set from the dimen for that
        // orientation, and loadCarousal then rebuilds the carousel for the new orientation.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(homeScreenBackgroundImage);
            if (MainUtils.isTablet(mContext)) {
                if (mFrameLayout != null)
                    mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_landscape);
            }
        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (carouselList != null && carouselList.size() > 0) {
                Glide.with(this).load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(homeScreenBackgroundImage);
                if (MainUtils.isTablet(mContext)) {
                    if (mFrameLayout != null)
                        mFrameLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.frame_layout_height_portrait);
                }
            }
        }
        loadCarousal();
    }

    /**
     * Observes the carousel list for tabTitle with the view's lifecycle, so the fragment must have
     * a view, since getViewLifecycleOwner throws without one. The view model is created here when
     * onConfigurationChanged runs before onActivityCreated has set it.
     */
    private void loadCarousal() {
        if (mViewModel == null)
            mViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        mViewModel.getCarouselList(tabTitle).observe(getViewLifecycleOwner(), new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                // Carousel items found in blockUnblockList are filtered out before display. A null
                // or empty result hides the carousel and moves the rows up to the top of the
                // layout, on a view this fragment built.
                if (objectVideos != null && objectVideos.size() != 0) {
                    ArrayList<ObjectVideo> list = new ArrayList<>();
                    for (int i = 0; i < objectVideos.size(); i++) {
                        // contains relies on ObjectVideo equality; matching items are left out of
                        // this new list only, and the observed list itself is not changed.
                        if (!(GlobalObject.blockUnblockList.contains(objectVideos.get(i))))
                            list.add(objectVideos.get(i));
                    }
                    getCarouselData(list);
                } else if (tabLayout != null) {
                    // tabLayout is unset on a reused cached view, whose carousel is laid out already.
                    if (viewPager2 != null)
                        viewPager2.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    carouselBottomImage.setVisibility(View.GONE);
                    setConstraintsToTop();
                    showCarousel = false;
                }
            }
        });
    }

    /**
     * Copies the filtered items into carouselList, shows the carousel, and sets a new adapter over
     * carouselList.
     */
    private void getCarouselData(ArrayList<ObjectVideo> objectVideos) {
        showCarousel = true;
        if (carouselList == null) {
            carouselList = new ArrayList<>();
        }
        carouselList.clear();
        carouselList.addAll(objectVideos);
        hideShowCarousel(carouselList);
        setCarouselAdapter(carouselList);
    }

    /**
     * Needs both carousel views; when either is unset nothing changes. Non-empty data also
     * reattaches the row list below frame_layout, undoing setConstraintsToTop.
     */
    private void hideShowCarousel(ArrayList<ObjectVideo> objectVideoArrayList) {
        if (tabLayout == null || viewPager2 == null) {
            return;
        }
        if (objectVideoArrayList.size() <= 0) {
            tabLayout.setVisibility(View.GONE);
            carouselBottomImage.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
        } else {
            setConstraintsToBottom();
            if (viewPager2.getVisibility() == View.GONE) {
                viewPager2.setVisibility(View.VISIBLE);
            }
            if (tabLayout.getVisibility() == View.GONE) {
                tabLayout.setVisibility(View.VISIBLE);
                carouselBottomImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pins the top of the rows to the top of root_view_layout with a 100-pixel margin, for the
     * case with no carousel.
     */
    private void setConstraintsToTop() {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP,
                R.id.root_view_layout, ConstraintSet.TOP, 100);
        constraintSet.applyTo(viewLayout);
    }

    /**
     * Pins the top of the rows directly to the bottom of frame_layout, with no margin.
     */
    private void setConstraintsToBottom() {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        constraintSet.connect(R.id.vertical_rv, ConstraintSet.TOP,
                R.id.frame_layout, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(viewLayout);

    }

    /**
     * Redraws every row and filters the carousel against blockUnblockList again. The result goes
     * to a new list while carouselList keeps its full contents, so an item removed from
     * blockUnblockList returns on the next call. carouselList must be non-null here;
     * initializeView and getCarouselData set it.
     */
    @Override
    public void notifiedChanged() {
        if (verticleViewRecAdapter != null) {
            for (int i = 0; i < verticleViewRecAdapter.rowHashMap.size(); i++) {
                verticleViewRecAdapter.rowHashMap.get(i).notifyDataSetChanged();
            }
        }
        /*notified hide carousel */
        ArrayList<ObjectVideo> list = new ArrayList<>();
        for (int i = 0; i < carouselList.size(); i++) {
            if (!(GlobalObject.blockUnblockList.contains(carouselList.get(i))))
                list.add(carouselList.get(i));
        }
        hideShowCarousel(list);

        // is to update the carousel view
        setCarouselAdapter(list);
    }

    /**
     * Builds a new CarouselAdapter on every call, in either orientation. In landscape, turning off
     * clipping and setting an offscreen limit of 3 keep neighbouring pages drawn in the padded
     * area before viewPagerRotateLandscape applies padding and transformers.
     */
    private void setCarouselAdapter(ArrayList<ObjectVideo> carousalList) {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (null != viewPager2) {
                mCarouselAdapter = new CarouselAdapter(mContext, carousalList, viewPager2, true);
                viewPager2.setAdapter(mCarouselAdapter);
                viewPager2.setClipToPadding(false);
                viewPager2.setClipChildren(false);
                viewPager2.setOffscreenPageLimit(3);
                int viewHeight = (int) getResources().getDimension(R.dimen.dp_200);
                viewPagerRotateLandscape(viewHeight);
            }
        } else {
            if (null != viewPager2) {
                mCarouselAdapter = new CarouselAdapter(mContext, carousalList, viewPager2, true);
                viewPager2.setAdapter(mCarouselAdapter);
                viewPagerRotatePotrait();
            }
        }

    }


}
