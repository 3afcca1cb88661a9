/*
 * Shows the browse screen: a list of content categories from BrowseViewModel, with any category
 * titled "Shorts" left out, and a search bar whose results replace that list. Each text change
 * restarts a two-second Timer. When the Timer fires, getDatafromserver shows a loading animation
 * and asks SearchViewModel for results, unless the text matches the last query sent. The observer
 * set up in getDataFromViewModel splits each result list into shows and other videos, fills two
 * adapters and count labels, and hides the category list; the error observer shows a no-results
 * message instead. Clearing the text or pressing close empties the results and brings the category
 * list back.
 */
package com.lorvinix.browse;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.CommonItemAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.future.kidcity.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.Category;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.search.SearchViewModel;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.ScreenType;
import com.lorvinix.utility.Utilities;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as its own query listener and as the callback object handed to both CommonItemAdapter
 * instances.
 */
public class BrowseFragment extends Fragment implements AddToWatchListListener, SearchView.OnQueryTextListener, CommonFragmentImp {

    /**
     * Holds the results whose type matches the feedTypelistOfList string. On API 24 and above,
     * each result delivery replaces this list with a new one built by the stream.
     */
    private List<ObjectVideo> showList = new ArrayList<>();
    /**
     * Set in onActivityCreated, so it is null before then.
     */
    private BrowseViewModel mViewModel; // to show the categories
    private SearchViewModel searchViewModel; // for search functionality
    private RecyclerView recyclerView;
    private BrowseAdapter browseAdapter;
    CoordinatorLayout mRootLayout;
    ImageView imgbackground;


    private CommonItemAdapter adapter;
    private List<Category> categoryList;
    /**
     * Static so the static onNewIntent can reach it. It holds the search view of the most recently
     * created fragment view and is null until one exists.
     */
    public static SearchView searchViews;
    ImageView topLogoImage;
    private RecyclerView searchVideosRv;
    /**
     * Scratch list for the non-show results during the split in getDataFromViewModel; its contents
     * end up in movieOnlyList.
     */
    private List<ObjectVideo> moviesList = new ArrayList<>();
    /**
     * Starts each delivery as a copy of all results, then keeps only the non-show results. It
     * backs the grid adapter and the videos count.
     */
    private List<ObjectVideo> movieOnlyList = new ArrayList<>();
    /**
     * Holds the last raw result list delivered by the search LiveData.
     */
    private List<ObjectVideo> searchVideoList = new ArrayList<>();
    private LottieAnimationView lottieAnimationView;
    private TextView cancelLabelTv, noResultsTv, showsLabel, videosLabel;
    private EditText searchEditText;
    /**
     * Last query actually sent to the server; a new request goes out only when the text differs
     * from this, ignoring case. Closing the search clears it.
     */
    private String searchedText = "";
    /**
     * Sent with the next search request, then reset to an empty string.
     */
    private String movieNID = "";
    private CommonItemAdapter showsWatchListAdapter;
    private RecyclerView showsSearchRv;
    /**
     * The pending debounce timer. Each text change cancels the previous one, so only the latest
     * text gets searched.
     */
    private Timer timer;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getSimpleName(), "onCreateView: called");
        View rootView = inflater.inflate(R.layout.browse_fragment, container, false);
        // Views and adapters are built first because the observers registered next update them
        // when data arrives.
        initializeView(rootView);
        getDataFromViewModel();
        getErrorLiveData();
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because onCreate runs before onCreateView, which registers observers on
        // this view model.
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
    }


    private void initializeView(View root) {
        // handling main content here
        mRootLayout = root.findViewById(R.id.browse_background);
        categoryList = new ArrayList<>();
        noResultsTv = root.findViewById(R.id.no_results_tv);
        cancelLabelTv = root.findViewById(R.id.cancel_label);
        recyclerView = root.findViewById(R.id.browse_recyclerview);
        recyclerView.setHasFixedSize(true);
        mRootLayout = root.findViewById(R.id.browse_background);
        imgbackground = root.findViewById(R.id.img_background);

        topLogoImage = root.findViewById(R.id.logo_img);
        Glide.with(root).load(GlobalObject.MOBILETOPLOGOIMAGEURL).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(topLogoImage);
        Glide.with(root).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
        // handling search here
        searchViews = root.findViewById(R.id.search_view_browse);

        showsSearchRv = root.findViewById(R.id.search_shows_watchlist_rv);
        showsSearchRv.setHasFixedSize(true);
        searchVideosRv = root.findViewById(R.id.watchlist_rv);
        searchVideosRv.setHasFixedSize(true);
        lottieAnimationView = root.findViewById(R.id.loading_anim);
        showsLabel = root.findViewById(R.id.shows_label);
        // A default Layout is put in place so the colour lookups below have a layout to read.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }
        showsLabel.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        showsLabel.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        videosLabel = root.findViewById(R.id.videos_label);
        videosLabel.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        videosLabel.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        searchEditText = searchViews.findViewById(androidx.appcompat.R.id.search_src_text);
        //customizing the search bar
        searchEditText.setTypeface(MainUtils.getSmallFontStyle(getContext()));
        // Keeps the query field expanded instead of collapsing the search view to an icon.
        searchViews.setIconifiedByDefault(false);
        searchViews.setFocusable(true);
        searchEditText.setPadding(-1, 0, 0, 0);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Uses the hosting activity's searchable configuration, which SearchView reads for its
        // hint and voice button.
        searchViews.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchViews.setOnQueryTextListener(this);
        searchViews.setQueryRefinementEnabled(true);
        ImageView searchManIcon = searchViews.findViewById(androidx.appcompat.R.id.search_mag_icon);
        ImageView closeimg = searchViews.findViewById(androidx.appcompat.R.id.search_close_btn);
        ImageView voiceIcon = searchViews.findViewById(androidx.appcompat.R.id.search_voice_btn);
        int color = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
        // Color.parseColor throws on a malformed string. Any failure here is printed and reported
        // to Crashlytics, and the default colours stay.
        try {
            // The one MENUBACKGROUNDCOLOR value drives the root background, the query text and
            // hint, and both icon tints. The voice icon is built from it together with the primary
            // text colour.
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR)) {
                voiceIcon.setImageDrawable(MainUtils
                        .createVoiceIconWithBackground
                                (getContext(), Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR), color));

                mRootLayout.setBackgroundColor(Color.
                        parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
                searchEditText.setTextColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
                searchEditText.setHintTextColor(Color.parseColor
                        (GlobalObject.MENUBACKGROUNDCOLOR));
                searchManIcon.setColorFilter(
                        Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
                closeimg.setColorFilter(
                        Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        //adding layouts manager

        showsSearchRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // renderVideoRv, called next, replaces this two-column manager with one whose span count
        // depends on the screen width.
        searchVideosRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        renderVideoRv();


        // initiailing the adapter
        adapter = new CommonItemAdapter(movieOnlyList, getContext(), this, ScreenType.BROWSEFRAGMENTMOVIE, 0, 0, "", 0, 0, 0, getActivity().getSupportFragmentManager());
        showsWatchListAdapter = new CommonItemAdapter(showList, getContext(), this, ScreenType.BROWSEFRAGMENTSHOW, 0, 0, "", 0, 0, 0, getActivity().getSupportFragmentManager());
        showsSearchRv.setAdapter(showsWatchListAdapter);
        searchVideosRv.setAdapter(adapter);

        // A view keeps a single click listener, so this replaces the SearchView's own close
        // handling: the results are cleared and the field loses focus.
        ImageView closeButton = root.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchViews.setFocusable(true);
                searchClose();
                hideKeyboard();
            }
        });
    }

    /**
     * Sizes the search grid. The item width in dp is the landscape or portrait row width plus the
     * screen margin, chosen by grid style; it is converted to pixels and passed to
     * Utilities.calculateSpanCount for the column count.
     */
    private void renderVideoRv() {
        Utilities.getGridStyle();
        int rowWidth = 110;
        // If reading the grid style throws, rowWidth keeps its starting 110 dp without the margin.
        try {
            if (GlobalObject.layout != null) {
                if (GlobalObject.layout.getGridstyle().
                        equalsIgnoreCase("two-row-flat-landscape-custom")) {
                    rowWidth = GlobalObject.ROWWIDTHLANDSCAPE + GlobalObject.screenMargin;
                } else {
                    rowWidth = GlobalObject.ROWWIDTHPOTRAIT + GlobalObject.screenMargin;
                }
            } else {
                // With no layout, the default 110 dp width still gets the screen margin.
                rowWidth = 110 + GlobalObject.screenMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int columnWidthPx = Utilities.dpToPx(rowWidth, getContext());
        int calculateSpanCount = Utilities.calculateSpanCount(columnWidthPx, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), calculateSpanCount);
        searchVideosRv.setHasFixedSize(true);
        searchVideosRv.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset);
        // The grid keeps one offset decoration, so onConfigurationChanged calling this method again
        // adds none.
        if (searchVideosRv.getItemDecorationCount() == 0)
            searchVideosRv.addItemDecoration(itemOffsetDecoration);

    }

    /**
     * Gives every item the same offset on all four sides, so neighbouring items sit twice the
     * offset apart. With an 8 px offset, two cards are 16 px apart and 8 px from the grid edge.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // Resolves the dimension resource to whole pixels, then delegates to the pixel
            // constructor.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category view model is obtained once the view exists. It is observed with the view
        // lifecycle, so its observer stops when the view is destroyed.
        mViewModel = ViewModelProviders.of(this).get(BrowseViewModel.class);
        searchViewClick();
        cancelLabelTvCLickListener(); // for clicking on cancel label
        searchViewFocusableListener();
        // Any touch on the results grid hides the keyboard. Returning false leaves the event to
        // the RecyclerView, so scrolling and item taps still work.
        searchVideosRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        mViewModel.getLiveDataCategory().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                // An empty emission changes nothing. Otherwise, categories not titled "Shorts" (in
                // any case) are appended to categoryList, the layout manager is chosen, and a new
                // BrowseAdapter is attached.
                if (categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        if (!categories.get(i).title.equalsIgnoreCase("Shorts")) {
                            categoryList.add(categories.get(i));
                        }
                    }

                    setLayoutmanager();
                    browseAdapter = new BrowseAdapter(
                            categoryList, getContext());
                    recyclerView.setAdapter(browseAdapter);
                }
            }
        });
    }

    /**
     * Puts the given query into the search view and submits it. Passing true runs
     * onQueryTextSubmit, which searches at once. Does nothing until a view has set searchViews.
     */
    public static void onNewIntent(String voiceQuery) {
        if (searchViews != null) {
            searchViews.setQuery(voiceQuery, true);
        }
    }

    private void searchViewFocusableListener() {
        // The cancel label stays hidden whether the field gains or loses focus.
        searchViews.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    cancelLabelTv.setVisibility(View.GONE);
                } else {
                    cancelLabelTv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void cancelLabelTvCLickListener() {
        cancelLabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Clearing the search view's focus is what dismisses the keyboard here.
     */
    private void hideKeyboard() {
        searchViews.clearFocus();
    }

    private void searchViewClick() {
        // Tapping the query text also keeps the cancel label hidden.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelLabelTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds both layouts for the new orientation or size. This runs only when the activity
     * handles configuration changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLayoutmanager();
        renderVideoRv();
    }

    /**
     * Picks the category list's layout and background. Tracing the nested conditions, only
     * screenSize 4 in landscape gets the two-column grid with the landscape background. screenSize
     * 3, screenSize 4 in portrait and every other value get a single-column list with the mobile
     * background.
     */
    private void setLayoutmanager() {
        if (GlobalObject.screenSize != 3 &&
                !(GlobalObject.screenSize == 4 &&
                        getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_PORTRAIT)) {
            if (GlobalObject.screenSize != 3 &&
                    !(GlobalObject.screenSize == 4 &&
                            getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_LANDSCAPE)) {
                Glide.with(this).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy
                        (DiskCacheStrategy.ALL).into(imgbackground);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
            } else {
                Glide.with(this).load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE).
                        diskCacheStrategy(DiskCacheStrategy.ALL).into(imgbackground);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            Glide.with(this).load(GlobalObject.MOBILEBACKGROUNDIMAGE).diskCacheStrategy
                    (DiskCacheStrategy.ALL).into(imgbackground);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * The check runs once, when the view is created, so the error observer is registered only if
     * no search results are held at that moment. On an error it hides the loader and both result
     * sections and shows the no-results text; the category list keeps whatever visibility it had.
     */
    private void getErrorLiveData() {
        if (searchVideoList == null || searchVideoList.size() == 0) {
            searchViewModel.getLiveDataError().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    lottieAnimationView.setVisibility(View.GONE);
                    noResultsTv.setVisibility(View.VISIBLE);
                    Log.d("Size", String.valueOf(movieOnlyList.size()) + showList.size());
                    videosLabel.setVisibility(View.GONE);
                    searchVideosRv.setVisibility(View.GONE);
                    showsSearchRv.setVisibility(View.GONE);
                    showsLabel.setVisibility(View.GONE);
                }
            });
        }

    }


    private void getDataFromViewModel() {
        // Each non-null result list is split by type: entries whose type equals the
        // feedTypelistOfList string, ignoring case, become shows, and the rest become videos. For
        // example, 5 results with 2 such entries give "Shows (2)" and the plural videos label with
        // (3). Exactly one item uses the singular label, and zero gives "Shows (0)" with that
        // section hidden.
        searchViewModel.getLiveObjectVideos().observe(this, new Observer<List<ObjectVideo>>() {
            @Override
            public void onChanged(List<ObjectVideo> objectVideos) {
                if (objectVideos != null) {
                    searchVideoList = objectVideos;
                    movieOnlyList.clear();
                    movieOnlyList.addAll(searchVideoList);
                    showList.clear();
                    moviesList.clear();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The stream branch builds new lists and reassigns showList and
                        // moviesList. The loop below does the same split on devices before API 24,
                        // where streams are unavailable.
                        showList = movieOnlyList.stream().filter(video -> video.
                                getType().equalsIgnoreCase
                                (getContext().getString(R.string.feedTypelistOfList))).collect(Collectors.toList());
                        moviesList = movieOnlyList.stream().filter(video -> !video.getType().
                                equalsIgnoreCase(getContext().getString(R.string.feedTypelistOfList))).collect(Collectors.toList());
                    } else {
                        for (int i = 0; i < movieOnlyList.size(); i++) {
                            if (movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().
                                    getString(R.string.feedTypelistOfList))) {
                                showList.add(movieOnlyList.get(i));
                            } else if (!movieOnlyList.get(i).getType().equalsIgnoreCase(getContext().
                                    getString(R.string.feedTypelistOfList))) {
                                moviesList.add(movieOnlyList.get(i));
                            }
                        }
                    }
                    // Until now movieOnlyList held all results; from here it holds only the
                    // non-show videos the grid displays.
                    movieOnlyList.clear();
                    movieOnlyList.addAll(moviesList);
                    String singleVideoLabel = getContext().getString(R.string.moviecount);
                    String pluralVideoLabel = getContext().getString(R.string.moviescount);
                    if (showList.size() == 1) {
                        String showsLabelText = "Show" + " (" + showList.size() + ")";
                        showsLabel.setText(showsLabelText);
                    } else {
                        String showsLabelText = "Shows" + " (" + showList.size() + ")";
                        showsLabel.setText(showsLabelText);
                    }
                    if (movieOnlyList.size() == 1) {
                        String videosLabelText = singleVideoLabel + " (" + movieOnlyList.size() + ")";
                        videosLabel.setText(videosLabelText);
                    } else {
                        String videosLabelText = pluralVideoLabel + " (" + movieOnlyList.size() + ")";
                        videosLabel.setText(videosLabelText);
                    }

                    adapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) movieOnlyList);
                    showsWatchListAdapter.notifyDataSetHasChanged((ArrayList<ObjectVideo>) showList);

                    if (showList != null && showList.size() > 0) {
                        showsLabel.setVisibility(View.VISIBLE);
                        showsSearchRv.setVisibility(View.VISIBLE);
                    } else {
                        showsLabel.setVisibility(View.GONE);
                        showsSearchRv.setVisibility(View.GONE);
                    }
                    if (movieOnlyList != null && movieOnlyList.size() > 0) {
                        videosLabel.setVisibility(View.VISIBLE);
                        searchVideosRv.setVisibility(View.VISIBLE);
                    } else {
                        videosLabel.setVisibility(View.GONE);
                        searchVideosRv.setVisibility(View.GONE);
                    }
                    // Results replace the category list, and the loader started by
                    // getDatafromserver is hidden.
                    recyclerView.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (StringUtils.isEmpty(query)) {
            return true;
        }

        getDatafromserver(query, getContext());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("ontextchangeCalled", "Called");
        if (timer != null) {
            timer.cancel();
        }

        if (StringUtils.isEmpty(newText)) {
            searchClose();
            return true;
        }
        // While a request is loading, stale results and the no-results text are hidden as the user
        // keeps typing.
        if (lottieAnimationView.getVisibility() == View.VISIBLE) {
            noResultsTv.setVisibility(View.GONE);
            videosLabel.setVisibility(View.GONE);
            searchVideosRv.setVisibility(View.GONE);
            showsSearchRv.setVisibility(View.GONE);
            showsLabel.setVisibility(View.GONE);
        }

        // debounce: search only after typing pauses for two seconds
        timer = new Timer();
        // The TimerTask runs on the Timer's own background thread, which is why getDatafromserver
        // posts its view changes to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getDatafromserver(newText, getContext());
            }
        }, 2000);
        return true;
    }

    /**
     * Returns the screen to the category list. Both adapters are handed null; the result sections,
     * loader and no-results text are hidden; and the category list is shown.
     */
    private void searchClose() {
        showsWatchListAdapter.notifyDataSetHasChanged(null);
        adapter.notifyDataSetHasChanged(null);
        // The query is cleared through post, so it runs from the message queue after the current
        // callback returns, not inside it.
        searchViews.post(new Runnable() {
            @Override
            public void run() {
                searchViews.setQuery("", false);
            }
        });
        noResultsTv.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.GONE);
        videosLabel.setVisibility(View.GONE);
        searchVideosRv.setVisibility(View.GONE);
        showsLabel.setVisibility(View.GONE);
        showsSearchRv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The results are gone, so the same query typed again must be sent again.
        searchedText = "";
    }

    /**
     * Sends a search only when the text differs from searchedText, ignoring case, so "Cars" after
     * "cars" sends nothing. It may run on the timer thread, so its view changes go through
     * runOnUiThread. With no activity attached, it returns before anything is sent.
     */
    private void getDatafromserver(String newText, Context context) {

        if (!newText.equalsIgnoreCase(searchedText)) {

            if (getActivity() == null) {
                return;
            }

            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noResultsTv.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // The same text also goes to logSearchKeys. searchedText is updated only after both
            // calls, and later duplicates are compared against it.
            searchViewModel.searchVideo(newText, context, movieNID);
            searchViewModel.logSearchKeys(newText, context);
            movieNID = "";
            searchedText = newText;
        }
    }

    @Override
    public void notifiedChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (showsWatchListAdapter != null) {
            showsWatchListAdapter.notifyDataSetChanged();
        }
        if (browseAdapter != null) {
            browseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh(Bundle bundle) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadCarousel() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void onItemClick(boolean isUserMovie, int animationItemIndex) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        GlobalObject.active = this;
    }

    @Override
    public void closeSearch() {

    }
}
