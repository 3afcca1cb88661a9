/*
 * Runs the app's main tabbed screen: a bottom navigation bar bound to a Navigation-component host,
 * a toolbar and menu icons styled from theme colors and image URLs kept in GlobalObject, and a
 * cast button. onCreate sets the theme, window flags and broadcast receiver, wires the views,
 * reports the launch source through APIRequests, and hooks a destination listener. That listener
 * swaps each tab's selected and unselected icon through the set*Resource methods, toggles the back
 * arrow, title and logo, and hides the toolbar on detail screens. The back key on home, the "Move
 * to SelectScreen" broadcast and onResume can each finish the dashboard, opening
 * SelectCategoryActivity or, when every theme value is empty, restarting from SplashActivity.
 * onDestroy removes what onCreate registered.
 */
package com.lorvinix.home;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.future.kidcity.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.browse.BrowseFragment;
import com.lorvinix.interfaces.BottomSheetDialogInterface;
import com.lorvinix.model.DTM;
import com.lorvinix.movieinfo.MovieInfo;
import com.lorvinix.selectscreen.SelectCategoryActivity;
import com.lorvinix.showinfo.ShowInfoViewModel;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.splash.SplashViewModel;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.HashMap;

/**
 * APIRequests reports back through getNetworkResponse and getNetworkError with the request code it
 * was given, and HomeFragment reaches showBottomSheet through BottomSheetDialogInterface.
 */
public class DashboardActivity extends AppCompatActivity implements NetworkInterface, BottomSheetDialogInterface {
    /**
     * Looked up once in onCreate; the Glide targets in the set*Resource methods write the
     * downloaded icons into these items later, whenever each load finishes.
     */
    private MenuItem homeMenuItem, browseMenuItem, moreMenuItem, watchlistMenuItem;
    private NestedScrollView nestedScrollView;
    /**
     * Id of the destination last reported to the destination listener; onBackPressed reads it, and
     * it stays 0 until the first callback arrives.
     */
    private int selectFragmentId;
    SharedPrefMemory sharedPrefMemory;
    private APIRequests apiRequests;
    private ShowInfoViewModel showInfoViewModel;
    /**
     * Request codes handed to callServer to tell a first-install launch log from a normal launch
     * log; getNetworkResponse only logs and does not branch on them.
     */
    private final static int LOG_SOURCE_FIRST_TIME_CODE = 99;
    private final static int LOG_SOURCE_HOME_CODE = 98;
    /**
     * Read from SharedPrefMemory before setFirstRun clears it, so it still describes the launch in
     * progress.
     */
    boolean isFirstRun;
    private ImageView arrowImage, filmriseLogo;
    private TextView categoryTv;
    private SplashViewModel splashViewModel;
    private BottomNavigationView bottomNavigationView;

    //Media Router
    MediaRouteButton mMediaRouteButton;
    /**
     * Stays null when Play services are flagged as missing or getSharedInstance throws; onDestroy
     * checks for that.
     */
    private CastContext castContext;
    /**
     * Kept in a field so onDestroy can remove the very instance that was added.
     */
    private CastStateListener castStateListener;

    private final int previousId = 0;

    //Shorts
    private MenuItem shortsMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped, so fragments that fetch ShowInfoViewModel from this activity share the
        // instance whose back-button LiveData is observed at the end of onCreate.
        showInfoViewModel = ViewModelProviders.of(this).get(ShowInfoViewModel.class);
        // getSharedInstance can throw when the cast framework cannot start; the exception is only
        // printed and the dashboard runs without casting.
        if (GlobalObject.isGooglePlayServiceInstalled) {
            try {
                castContext = CastContext.getSharedInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Set before setContentView so the inflated layout picks up LightTheme attributes.
        setTheme(R.style.LightTheme);
        // Drops saved home state and the per-screen saved-state map, so fragments of this new
        // dashboard start without state left by an earlier one.
        GlobalObject.savedHomeState = null;
        GlobalObject.savedStateList = new HashMap<>();
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);

        // phones are locked to portrait
        if (!MainUtils.isTablet(getApplicationContext())) {
            // Tablets keep whatever orientation the manifest allows.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.v2_activity_dashboard);
        GlobalObject.checkScreenCapture();
        // Hides the status bar, and the next flag keeps the display awake while the dashboard is
        // in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered while this activity lives (onDestroy unregisters it), so the "Move to
        // SelectScreen" message can close it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("statusChange"));
        Toolbar toolbar = findViewById(R.id.toolbar_dash);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu place the cast menu
        // item in it.
        setSupportActionBar(toolbar);

        if (GlobalObject.isGooglePlayServiceInstalled) {
            try {
                // The listener is assigned inside the call so the field holds the same instance
                // that was registered; only a change to CONNECTED is tracked, every other cast
                // state is ignored.
                castContext.addCastStateListener(castStateListener = newState -> {
                    if (CastState.CONNECTED == newState) {
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected"
                                , null, false, null);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        nestedScrollView = findViewById(R.id.nested_scroll_view);
        arrowImage = findViewById(R.id.arrow_img);
        categoryTv = findViewById(R.id.category_tv);
        filmriseLogo = findViewById(R.id.filmrise_logo);

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized copy on disk, so
        // later launches can show the logo from cache.
        Glide.with(this)
                .load(GlobalObject.MOBILETOPLOGOIMAGEURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(filmriseLogo);


        bottomNavigationView = findViewById(R.id.nav_view);
        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout);
        mMediaRouteButton = findViewById(R.id.media_route_button);
        // A null tint list keeps the downloaded icon bitmaps in their own colors instead of
        // tinting them with the theme.
        bottomNavigationView.setItemIconTintList(null);
        try {
            // Color.parseColor throws IllegalArgumentException on an empty or malformed string,
            // and a null GlobalObject.layout throws below; either failure jumps to the catch and
            // skips the background image and text colors that follow.
            bottomNavigationView.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
            // When the image arrives it replaces the solid color set above; if it never loads, the
            // solid color stays.
            Glide.with(this)
                    .load(GlobalObject.MENUBOTTOMIMAGEURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
                            bottomNavigationView.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            // Item text uses a selector built from the primary text color and a variant of it
            // passed through manipulateColor with a 0.7 factor.
            bottomNavigationView.setItemTextColor(MainUtils.getSelector(
                    MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()),
                    MainUtils.manipulateColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()), 0.7F)));
        } catch (Exception e) {
            // Recorded to Crashlytics and printed, leaving the bar with its layout defaults for
            // whatever was not applied.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }


        // Menu item ids equal the destination ids, which is how NavigationUI maps a tapped item to
        // its fragment.
        homeMenuItem = bottomNavigationView.getMenu().findItem(R.id.homeFragment);
        browseMenuItem = bottomNavigationView.getMenu().findItem(R.id.BrowseFragment);
        moreMenuItem = bottomNavigationView.getMenu().findItem(R.id.moreFragment);
        watchlistMenuItem = bottomNavigationView.getMenu().findItem(R.id.watchListFragment);
        shortsMenuItem = bottomNavigationView.getMenu().findItem(R.id.shortsFragment);
        // Home starts out highlighted; the destination listener sets the icons again once the
        // first destination is reported.
        setHomeResource(true);
        setBrowseResource(false);
        setShortsResource(false);
        setWatchListResource(false);
        setMoreResource(false);
        // The shorts tab shows only when the shared list already has items; otherwise it stays
        // hidden until SplashViewModel delivers data.
        if (GlobalObject.shortsList.size() > 0) {
            shortsMenuItem.setVisible(true);
        } else {
            shortsMenuItem.setVisible(false);
            // Observed with this activity as owner, so LiveData drops the observer on destroy;
            // results refill the shared list, the tab shows for one or more items, and null or
            // empty results keep it hidden.
            splashViewModel.getShortsData().observe(this, results -> {
                if (results != null) {
                    GlobalObject.shortsList.clear();
                    GlobalObject.shortsList.addAll(results);
                    if (results.size() > 0)
                        shortsMenuItem.setVisible(true);
                    else
                        shortsMenuItem.setVisible(false);
                } else
                    shortsMenuItem.setVisible(false);
            });
        }


        // Entry point used when another screen starts the dashboard straight onto a movie: the DTM
        // in the "data" extra is passed as selectedMovie along with row type and size values.
        if (getIntent().getBooleanExtra("navigateToMovieInfo", false)) {
            Log.d("", "");
            DTM selectedMovie = (DTM) getIntent().getExtras().getSerializable("data");
            Bundle bundle = new Bundle();
            bundle.putString("rowType", "General");
            bundle.putInt("rowHeight", GlobalObject.rowHeight);
            bundle.putInt("rowWidth", GlobalObject.rowWidth);
            // MovieInfo.movieList is static and receives the movie's video list itself, so the
            // loop numbers those objects in place; three videos get indexes 0, 1 and 2.
            MovieInfo.movieList = selectedMovie.getVideoArrayList();
            for (int i = 0; i < MovieInfo.movieList.size(); i++)
                MovieInfo.movieList.get(i).setIndex(i);
            bundle.putSerializable("selectedMovie", selectedMovie);
            NavHostFragment navHostFragment =
                    (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_container);
            // R.id.nav_container must hold a NavHostFragment in the layout, or this cast fails.
            NavController navController = navHostFragment.getNavController();
            // Navigates with action_to_more and the bundle built above, before the general
            // navigation setup further down runs.
            navController.navigate(R.id.action_to_more, bundle);
            NavigationUI.setupWithNavController(bottomNavigationView, navController);
        }


        // The activity is passed as both Context and NetworkInterface, so responses come back to
        // getNetworkResponse and getNetworkError.
        apiRequests = new APIRequests(this, this);
        // Raised so the toolbar draws above the navigation container it overlaps.
        findViewById(R.id.toolbar).bringToFront();
        try {
            // A gradient is built from the menu color; the window background is set only when a
            // layout is loaded, and a parse failure skips both.
            findViewById(R.id.toolbar).setBackground(MainUtils.createGradientColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR)));
            if (GlobalObject.layout != null)
                findViewById(R.id.nav_container).setBackgroundColor(MainUtils.getParseColor(GlobalObject.layout.windowBackground()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sharedPrefMemory = new SharedPrefMemory(this);
        isFirstRun = sharedPrefMemory.getIsFirstRun();
        // Exactly one launch-source branch runs per onCreate: first run, opened from a push
        // message, or an ordinary start.
        if (isFirstRun) {
            // First run reports source "playstore", then setFirstRun makes later launches take one
            // of the other branches.
            String url = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=" + "playstore" + ";lastExitReason=EXIT_UNKNOWN" + "&actionkey=source";
            Log.d("Sorce Url", "Sourceurl First run: " + url);
            apiRequests.callServer(url, LOG_SOURCE_FIRST_TIME_CODE);
            sharedPrefMemory.setFirstRun();
        } else if (GlobalObject.isFromFCM) {
            // Opened from a push message: no launch log is sent, and the flag is cleared so the
            // next launch is not counted the same way.
            GlobalObject.isFromFCM = false;
        } else {
            // Ordinary launch reports source "homescreen" under the home request code.
            String url = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=" + "homescreen" + ";lastExitReason=EXIT_UNKNOWN" + "&actionkey=source";
            Log.d("Sorce Url", "Sourceurlist: " + url);
            apiRequests.callServer(url, LOG_SOURCE_HOME_CODE);
        }

        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_container);
        NavController navController = navHostFragment.getNavController();
        // Binds tab taps to the NavController and keeps the checked item in step with the current
        // destination.
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        // Tints the dashboard toolbar darker as the content scrolls.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // parseColor of opaque black gives 0xFF000000; a scroll of 256 or more keeps it
                // fully opaque.
                int alpha = Color.parseColor("#000000");
                // Only offsets 0 to 255 fit in the 8-bit alpha byte; at scrollY 100 the mask is
                // 0x64FFFFFF, and ANDed with 0xFF000000 it yields 0x64000000, black at alpha 100.
                if (scrollY < 256) {
                    // scroll offset becomes the alpha channel
                    alpha = alpha & (scrollY << 24 | 0xffffff);
                }
                findViewById(R.id.toolbar_dash).setBackgroundColor(alpha);
                // Applies a drawable alpha of 200 on top of the color just set, so the toolbar
                // never shows as fully opaque black.
                findViewById(R.id.toolbar_dash).getBackground().setAlpha(200);
            }
        });
        // NavController calls this for every destination change and at once for the current
        // destination when one exists, so the first screen is styled too.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller,
                                             @NonNull NavDestination destination, @Nullable Bundle arguments) {

                // Stored so onBackPressed can tell whether the user is on home.
                selectFragmentId = destination.getId();
                // A play from the carousel, watch list or search has no next row; the next screen starts afresh.
                GlobalObject.isFromCarouselWatchListSearch = false;
                // Disables the selected tab's view so a repeated tap on it is ignored;
                // browseDetails and the detail destinations in the switch enable it again so that
                // tab can be tapped to leave the detail.
                findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(false);
                if (destination.getId() == R.id.browseDetails) {
                    findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(true);
                }
                // Shows the bar again on every change in case a fragment hid it.
                if (!bottomNavigationView.isShown()) {
                    bottomNavigationView.setVisibility(View.VISIBLE);
                }
                // Each tab destination highlights only its own icon and sends its load event;
                // BrowseFragment also clears isFromWatchList.
                switch (destination.getId()) {
                    case R.id.homeFragment:

                        setHomeResource(true);
                        setBrowseResource(false);
                        setWatchListResource(false);
                        setMoreResource(false);
                        setShortsResource(false);

                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("HomeScreenLoaded"
                                , null, false, "HomeScreenLoaded");

                        break;
                    case R.id.BrowseFragment:
                        GlobalObject.isFromWatchList = false;
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("DiscoverScreenLoaded"
                                , null, false, "DiscoverScreenLoaded");
                        setHomeResource(false);
                        setBrowseResource(true);
                        setWatchListResource(false);
                        setMoreResource(false);
                        setShortsResource(false);


                        break;
                    case R.id.watchListFragment:
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("WatchListScreenLoaded"
                                , null, false, "WatchListScreenLoaded");
                        setHomeResource(false);
                        setBrowseResource(false);
                        setWatchListResource(true);
                        setMoreResource(false);
                        setShortsResource(false);

                        break;
                    case R.id.moreFragment:
                        setHomeResource(false);
                        setBrowseResource(false);
                        setWatchListResource(false);
                        setMoreResource(true);
                        setShortsResource(false);

                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("MoreTabClicked", null, false, "MoreTabClicked");
                        break;
                    case R.id.shortsFragment:

                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("ShortsScreenLoaded"
                                , null, false, "ShortsScreenLoaded");
                        setHomeResource(false);
                        setBrowseResource(false);
                        setWatchListResource(false);
                        setMoreResource(false);
                        setShortsResource(true);

                        break;
                    // Detail destinations keep every icon as it was and only re-enable the
                    // selected tab.
                    case R.id.showInfoFragment:
                    case R.id.movieInfoFragment:
                    case R.id.removeRecentFragment:
                    case R.id.software: {
                        findViewById(bottomNavigationView.getSelectedItemId()).setEnabled(true);
                        break;
                    }


                }
                // The title comes from the destination arguments under the key stored in the
                // tabTitle string, so navigation to these two destinations must carry that
                // argument.
                if (destination.getId() == R.id.browseDetails || destination.getId() == R.id.showInfoFragment)
                    destination.setLabel(arguments.getString(getResources().getString(R.string.tabTitle)));
                // The back arrow shows only on detail-level destinations; the tab roots hide it.
                if (destination.getId() == R.id.browseDetails || destination.getId() == R.id.movieInfoFragment || destination.getId() == R.id.showInfoFragment
                        || destination.getId() == R.id.removeRecentFragment)
                    arrowImage.setVisibility(View.VISIBLE);
                else
                    arrowImage.setVisibility(View.GONE);


                // Home, shorts and movie info show the logo; every other destination shows its
                // label as a text title instead.
                if (destination.getId() == R.id.homeFragment || destination.getId() == R.id.shortsFragment || destination.getId() == R.id.movieInfoFragment) {
                    categoryTv.setVisibility(View.GONE);
                    filmriseLogo.setVisibility(View.VISIBLE);
                } else {
                    categoryTv.setVisibility(View.VISIBLE);
                    categoryTv.setText(destination.getLabel());
                    filmriseLogo.setVisibility(View.GONE);

                }


                // Gives BrowseFragment 4 pixels of right padding; other destinations do not change
                // the padding.
                if (destination.getId() == R.id.BrowseFragment) categoryTv.setPadding(0, 0, 4, 0);


                // The dashboard toolbar hides on these destinations and shows on all others, such
                // as home, shorts and browseDetails.
                if (destination.getId() == R.id.showInfoFragment
                        || destination.getId() == R.id.movieInfoFragment
                        || destination.getId() == R.id.watchListFragment
                        || destination.getId() == R.id.BrowseFragment
                        || destination.getId() == R.id.moreFragment
                        || destination.getId() == R.id.removeRecentFragment
                        || destination.getId() == R.id.software
                ) {
                    findViewById(R.id.toolbar_dash).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.toolbar_dash).setVisibility(View.VISIBLE);
                }


            }
        });
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving a screen reached from the watch list clears that flag before going up,
                // the same flag BrowseFragment clears on arrival.
                if (GlobalObject.isFromWatchList) {
                    GlobalObject.isFromWatchList = false;
                }
                navController.navigateUp();
            }
        });
        // Fragments post to this flag to ask for a step up; a true value navigates up and false
        // does nothing.
        showInfoViewModel.IsbackBtnClickedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBackBtnClicked) {
                if (isBackBtnClicked) {
                    navController.navigateUp();

                }


            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cast button is attached to media_route_menu_item in the inflated menu, and the cast
        // framework shows or hides it as receivers come and go.
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    /**
     * Handles "statusChange" broadcasts: "Move to SelectScreen", compared without case, closes the
     * dashboard, and any other message, including a missing one, goes to
     * GlobalObject.active.notifiedChanged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadCastResponse = intent.getStringExtra("message");
            if (broadCastResponse != null && broadCastResponse.equalsIgnoreCase("Move to SelectScreen")) {
                // SelectCategoryActivity opens only when the select screen is enabled; the
                // dashboard finishes in either case.
                if (GlobalObject.displaySelectScreen) {
                    Intent intent1 = new Intent(getApplicationContext(), SelectCategoryActivity.class);
                    // CLEAR_TOP reuses a SelectCategoryActivity already in the task and drops the
                    // activities above it.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
                finish();
            } else {
                GlobalObject.active.notifiedChanged();
            }

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Search intents arriving at the running dashboard, voice search among them, are tracked
        // with their query and passed to BrowseFragment's static handler.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String searchQuery = intent.getStringExtra(SearchManager.QUERY);
            EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("VoiceSearchClicked", null, true, searchQuery);
            BrowseFragment.onNewIntent(searchQuery);
        }

    }


    @Override
    public void onBackPressed() {
        // Back on home leaves the dashboard, going to SelectCategoryActivity first when it is
        // enabled; on any other destination the default back handling runs.
        if (selectFragmentId == R.id.homeFragment) {
            if (GlobalObject.displaySelectScreen) {
                Intent intent = new Intent(this, SelectCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {
        // Responses to both launch-source logs are only written to the log; requestCode is not
        // read.
        Log.d("Response", response);
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {

    }

    /**
     * Shows the watch-list status sheet for HomeFragment. The sheet's text is
     * BottomSheetDialog.watchListStatus, which HomeFragment sets before asking.
     */
    @Override
    public void showBottomSheet(String message) {
        // The message argument is not used; the sheet reads its text as the comment above
        // describes.
        new BottomSheetDialog().show(getSupportFragmentManager(), "BottomSheetDialog");
    }

    /**
     * Loads the home icon for the given state from its remote URL at full size and sets it on the
     * menu item once the bitmap is ready; onLoadCleared leaves the current icon in place.
     */
    public void setHomeResource(boolean isSelected) {
        if (isSelected)
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.HOMEMENUSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.v2_home)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            homeMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


        else
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.HOMEMENUUNSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.v2_home)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            homeMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


    }

    /**
     * Same flow as setHomeResource for the browse tab, using the browse URLs and the v2_discover
     * placeholder.
     */
    public void setBrowseResource(boolean isSelected) {
        if (isSelected)
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.BROWSEMENUSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.v2_discover)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            browseMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        else
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.BROWSEMENUUNSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.v2_discover)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            browseMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


    }

    /**
     * Same flow for the watch-list tab; the selected state loads WATCHLISTMENUITEMURL and the
     * unselected state loads WATCHLISTMENUSELECTEDITEMURL, each with its own bundled placeholder.
     */
    public void setWatchListResource(boolean isSelected) {
        if (isSelected)
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.WATCHLISTMENUITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.menu_watchlist_selected)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            watchlistMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        else
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.WATCHLISTMENUSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.menu_watchlist_unselected)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            watchlistMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


    }

    /**
     * Same flow for the more tab; the selected state loads MOREMENUITEMURL and the unselected
     * state loads MOREMENUSELECTEDITEMURL.
     */
    public void setMoreResource(boolean isSelected) {
        if (isSelected)
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.MOREMENUITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.menu_more_selected)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            moreMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        else
            Glide.with(this)
                    .asBitmap()
                    .load(GlobalObject.MOREMENUSELECTEDITEMURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.menu_more_unselected)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            moreMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


    }

    /**
     * Uses bundled drawables instead of remote URLs, with ico_shorts when selected and
     * ico_shorts_off otherwise, through the same bitmap-target path as the other tabs.
     */
    private void setShortsResource(boolean isSelected) {
        if (isSelected)
            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ico_shorts)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.ico_shorts)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            shortsMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        else
            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ico_shorts_off)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.ico_shorts_off)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            shortsMenuItem.setIcon(new BitmapDrawable(getApplicationContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver and the cast listener of onCreate, so a finished or recreated
        // dashboard is let go.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // castContext is null when Play services are absent or init failed, so both fields are
        // checked before removal.
        if (castContext != null && castStateListener != null) {
            castContext.removeCastStateListener(castStateListener);
        }
    }

    @Override
    protected void onResume() {
        // The logs below record the theme values held in GlobalObject each time the dashboard
        // returns to the front.
        super.onResume();
        Log.d("MemoryIssue", "DashBoard: OnResume");
        Log.d("MemoryIssue", "DashBoard: MobilebackgroundImage :"+GlobalObject.MOBILEBACKGROUNDIMAGE);
        Log.d("MemoryIssue", "DashBoard: MenubackgroundColor :"+GlobalObject.MENUBACKGROUNDCOLOR);
        Log.d("MemoryIssue", "DashBoard: CarouselbackgroundImage :"+GlobalObject.CAROUSELBACKGROUNDIMAGE);
        Log.d("MemoryIssue", "DashBoard: MOBILETOPLOGOIMAGEURL :"+GlobalObject.MOBILETOPLOGOIMAGEURL);
        Log.d("MemoryIssue", "DashBoard: HOMEMENUSELECTEDITEMURL :"+GlobalObject.HOMEMENUSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: HOMEMENUUNSELECTEDITEMURL :"+GlobalObject.HOMEMENUUNSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: BROWSEMENUSELECTEDITEMURL :"+GlobalObject.BROWSEMENUSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: BROWSEMENUUNSELECTEDITEMURL :"+GlobalObject.BROWSEMENUUNSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: WATCHLISTMENUITEMURL :"+GlobalObject.WATCHLISTMENUITEMURL);
        Log.d("MemoryIssue", "DashBoard: WATCHLISTMENUSELECTEDITEMURL :"+GlobalObject.WATCHLISTMENUSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: MOREMENUSELECTEDITEMURL :"+GlobalObject.MOREMENUSELECTEDITEMURL);
        Log.d("MemoryIssue", "DashBoard: MOREMENUITEMURL :"+GlobalObject.MOREMENUITEMURL);

        if(GlobalObject.layout == null)
            Log.d("MemoryIssue", "DashBoard: GlobalObject is null");
        else
            Log.d("MemoryIssue", "DashBoard: GlobalObject is not null");


        // When all twelve theme values are empty at once, the app restarts from SplashActivity; a
        // single non-empty value keeps the dashboard.
        if(GlobalObject.MOBILEBACKGROUNDIMAGE.isEmpty() && GlobalObject.MENUBACKGROUNDCOLOR.isEmpty() && GlobalObject.CAROUSELBACKGROUNDIMAGE.isEmpty()
        && GlobalObject.MOBILETOPLOGOIMAGEURL.isEmpty() && GlobalObject.HOMEMENUSELECTEDITEMURL.isEmpty() && GlobalObject.HOMEMENUUNSELECTEDITEMURL.isEmpty()
        && GlobalObject.BROWSEMENUSELECTEDITEMURL.isEmpty() && GlobalObject.BROWSEMENUUNSELECTEDITEMURL.isEmpty() && GlobalObject.WATCHLISTMENUITEMURL.isEmpty()
        && GlobalObject.WATCHLISTMENUSELECTEDITEMURL.isEmpty() && GlobalObject.MOREMENUSELECTEDITEMURL.isEmpty() && GlobalObject.MOREMENUITEMURL.isEmpty()){
            Log.d("MemoryIssue", "DashBoard: OnResume: All Urls are empty");
            Intent intent = new Intent(DashboardActivity.this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK clears the whole task before the splash screen starts, and
            // finish closes this dashboard as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
