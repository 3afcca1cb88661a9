/*
 * Runs the main dashboard screen. All screen fragments are created once in setFragments and added
 * to one container, and screens are switched by hiding the current fragment and showing another
 * instead of replacing it. The fields active, previousFragment, selectFragmentId and
 * previousSelectedId record which screen is visible and where back navigation returns, so every
 * show method must update them; toggleToolbarVisiblity and toggleArrowVisibility then set the
 * header views from the id. Navigation comes from the bottom bar, the expanding floating buttons,
 * public show methods, the back arrow, a view-model back signal and the system back key. onCreate
 * also logs the launch source to a server, wires the Cast button and listeners, and registers a
 * local broadcast receiver that asks the visible screen to refresh.
 */
package com.lorvinix.home;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.android.volley.VolleyError;
import com.future.datamanager.Option;
import com.future.kidcity.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinix.browse.BrowseDetails;
import com.lorvinix.browse.BrowseDetailsViewModel;
import com.lorvinix.browse.BrowseFragment;
import com.lorvinix.interfaces.BottomSheetDialogInterface;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.Category;
import com.lorvinix.model.Selectscreen;
import com.lorvinix.more.PlayListFragment;
import com.lorvinix.more.WatchListFragment;
import com.lorvinix.movieinfo.MovieInfo;
import com.lorvinix.movieinfo.RelatedMovieInfo;
import com.lorvinix.search.SearchFragment;
import com.lorvinix.selectscreen.SelectCategoryActivity;
import com.lorvinix.tvshow.TVShowFragment;
import com.lorvinix.tvshow.TVShowViewModel;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.GlobalParams;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements NetworkInterface so APIRequests can deliver the launch-log replies here, and
 * BottomSheetDialogInterface so HomeFragment can call back through setBottomSheetListener; all
 * three callbacks have empty bodies.
 */
public class ExtendedDashBoardActivity extends AppCompatActivity implements NetworkInterface, BottomSheetDialogInterface {

    //actionbar
    private Toolbar mTopToolbar;
    /**
     * Root ConstraintLayout; toggleToolbarVisiblity clones its constraints to attach the fragment
     * container below a toolbar.
     */
    private ConstraintLayout parentLayout;
    private SharedPrefMemory sharedPrefMemory;
    /**
     * Activity-scoped view model; onOpenFabClicked reports the menu state through fabClicked, and
     * setFragments reads its categories.
     */
    private BrowseDetailsViewModel browseDetailsViewModel;
    /**
     * Its back-clicked LiveData is observed in onCreate and triggers goBack when it holds true.
     */
    private TVShowViewModel tvShowViewModel;
    /**
     * Holds the savedInstanceState given to onCreate, which is null on a fresh start.
     */
    Bundle bundle;
    //Cast
    CastContext castContext;
    /**
     * The two listeners onCreate adds to the app-wide castContext; onDestroy removes them.
     */
    private CastStateListener castStateListener, castTrackingListener;
    /**
     * Hidden or shown by the Cast state listener in initCastListener, depending on whether devices
     * are available.
     */
    private MediaRouteButton mediaRouteButton;
    //navigation
    private ImageView arrowImage;
    private TextView categoryTv;
    private ImageView filmriseLogo;
    private BottomNavigationView bottomNavigationView;
    private NavController navController;
    //Fragments
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Screen to return to from the tv show, movie info and related screens; it is set when those
     * screens open and read by goBack and onBackPressed.
     */
    CommonFragmentImp previousFragment;
    /**
     * Fragment currently shown. Every transaction hides it first, so it must always refer to a
     * fragment already added to the container.
     */
    CommonFragmentImp active;
    /**
     * Each screen instance below is created in setFragments and kept added but hidden;
     * browseDetailsFragment is reassigned by addNewBrowseDetailFragment to a separate instance per
     * URL.
     */
    BrowseFragment browseFragment;
    HomeFragment homeFragment;
    BrowseDetails browseDetailsFragment;
    SearchFragment searchFragment;
    WatchListFragment watchListFragment;
    PlayListFragment playListFragment;
    TVShowFragment tvShowFragment;
    MovieInfo movieInfoFrag;
    RelatedMovieInfo relatedMovieInfoFrag;

    /**
     * Copied from GlobalParams in onCreate and handed to HomeFragment as the tab-position
     * argument.
     */
    public int selectCategoryPosition = 0;
    private View fragment;
    private int previousId = 0;
    /**
     * Bottom navigation item that was checked when a detail screen opened; copied back into
     * selectFragmentId when leaving that screen.
     */
    private int previousSelectedId;
    /**
     * Menu or destination id of the current screen. onBackPressed and goBack branch on it, and
     * several screens can share one value.
     */
    private int selectFragmentId;
    /**
     * Request codes passed to callServer to tell the first-run log (99) from the home-screen log
     * (98); the response callbacks ignore them.
     */
    private static final int LOG_SOURCE_FIRST_TIME_CODE = 99;
    private static final int LOG_SOURCE_HOME_CODE = 98;
    /**
     * Set by the assignment inside the launch-log if in onCreate.
     */
    private boolean isFirstRun = false;

    /**
     * Created with this activity both as context and as the NetworkInterface receiving replies.
     */
    private APIRequests apiRequests;
    /**
     * Copied from GlobalParams and passed to HomeFragment under the "url" key.
     */
    String selectCategoryUrl;

    /**
     * Bundle key under which setFragments puts the chosen Option for HomeFragment.
     */
    public static final String OPTION = "Option";

    /**
     * Read from the launching intent and false when absent; when true, setFragments builds the
     * home Option from view-model categories.
     */
    boolean hasNullSelectScreen;
    /**
     * Checked once in onCreate. All Cast setup is skipped when it is false, and also on car
     * devices.
     */
    boolean isGooglePlayServicesAvailable;



    /**
     * Read from the launching intent and -1 when absent; forwarded to HomeFragment unchanged.
     */
    int selectedTabPostion = -1;

    /**
     * True while the secondary buttons are shown. It is flipped only at the end of
     * onOpenFabClicked, so during that method it still holds the state before the click.
     */
    private Boolean isFabOpenedClicked = false;
    /**
     * openFab toggles the menu; the other four buttons close it and then act.
     */
    FloatingActionButton openFab;
    FloatingActionButton homeFab;
    FloatingActionButton searchFab;
    FloatingActionButton watchlistFab;
    FloatingActionButton settingsFab;

    /**
     * Loaded once in onCreate; fromBottom plays when the menu opens, toBottom when it closes.
     */
    Animation rotateOpen;
    Animation rotateClose;
    Animation fromBottom;
    Animation toBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained first because the button handlers and setFragments use this instance.
        browseDetailsViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        Log.d("extendedddd","calle");
        // Animations are loaded before initViews wires the buttons that play them.
        rotateOpen = AnimationUtils.loadAnimation(this,R.anim.rotate_open_anim);
        //Loading close animations
        rotateClose = AnimationUtils.loadAnimation(this, R.anim.rotate_close_anim);
        //Loading Bottom animations
        fromBottom = AnimationUtils.loadAnimation(this, R.anim.from_bottom_anim);
        toBottom = AnimationUtils.loadAnimation(this, R.anim.to_bottom_anim);
        tvShowViewModel = ViewModelProviders.of(this).get(TVShowViewModel.class);

        this.bundle = savedInstanceState;
        // Extras default to false and -1 when the launching intent lacks them.
        hasNullSelectScreen = getIntent().getBooleanExtra("hasNullSelectScreen", false);

        selectedTabPostion = getIntent().getIntExtra("selectedTabPosition", -1);

        //google play services check
        isGooglePlayServicesAvailable = Utilities.isGooglePlayServicesAvailable(this);

        // Registered here and unregistered in onDestroy; each local broadcast with this action
        // calls notifiedChanged on active.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));
        // Read before setFragments, which puts both values into the home bundle.
        selectCategoryPosition = GlobalParams.getInstance().getSelectCategoryPosition();
        selectCategoryUrl = GlobalParams.getInstance().getSelectCategoryUrl();

        // castContext stays null when services are missing, on a car device, or when
        // getSharedInstance throws; the later Cast code checks for null.
        initCastObject();
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.LightTheme);
        // Resets the shared saved-state holders in GlobalObject every time this activity is
        // created.
        GlobalObject.savedHomeState =null;
        GlobalObject.savedStateList =new HashMap<>();
        apiRequests = new APIRequests(ExtendedDashBoardActivity.this, this);
        // Orientation is requested before the layout is inflated.
        initOrientation();
        setContentView(R.layout.v3_activity_dashboard);
        setSupportActionBar(mTopToolbar);
        // findViewById only finds the view after setContentView. This toolbar is the one toggled
        // by toggleToolbarVisiblity and toolBarActionVisibility.
        mTopToolbar = findViewById(R.id.toolbar_dash);
        // Runs after setContentView, on the window that now holds the layout.
        setWindowFlags();
        sharedPrefMemory = new SharedPrefMemory(this);
        //log the source of the app launch
        if (isFirstRun = sharedPrefMemory.getIsFirstRun()) {
            String mUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=playstore;lastExitReason=EXIT_UNKNOWN&actionkey=source";
            Log.d("sourceurlis",""+mUrl);
            apiRequests.callServer(mUrl, LOG_SOURCE_FIRST_TIME_CODE);
            sharedPrefMemory.setFirstRun();
        } else {
            // When GlobalObject.isFromFCM is set, the flag is consumed and no launch log is sent.
            // Otherwise a source=homescreen log goes out with code 98, so the next ordinary launch
            // logs again.
            if (GlobalObject.isFromFCM){
                GlobalObject.isFromFCM =false;
                //Do Nothing
            }else {
                String mUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=homescreen;lastExitReason=EXIT_UNKNOWN&actionkey=source";
                Log.d("sourceurlis",""+mUrl);
                apiRequests.callServer(mUrl, LOG_SOURCE_HOME_CODE);
            }
        }
        // Needs castContext, so it runs after initCastObject.
        initCastListener();
       

        // A second listener on the same context. On CONNECTED both fire; this one tracks with a
        // null screen name, the other with "DashBoard".
        if (isGooglePlayServicesAvailable && !Utilities.isCar(this) && castContext != null) {
            castContext.addCastStateListener(castTrackingListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int newState) {

                    if (CastState.CONNECTED == newState) {//when a cast session connects
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected", null, false, null);

                    }
                }
            });
        }
        // Views are looked up here, before the Cast button setup, setFragments and the listener
        // methods use them.
        initViews();
        if (isGooglePlayServicesAvailable && !Utilities.isCar(this)) {
            try {
                // Wiring the Cast button can throw; the exception is printed and the dashboard
                // carries on without the button.
                CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fragments are added to nav_container, which exists only after setContentView.
        setFragments(savedInstanceState);
        bottomNavigationSelectionListner();
        backArrowClickListner();
        fabListeners();

        // Bound to this activity's lifecycle; a true value triggers goBack and false is ignored.
        tvShowViewModel.IsbackBtnClickedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBackBtnClicked) {
                if(isBackBtnClicked){
                    goBack();
                }
            }
        });

    }

    /**
     * Each secondary button first closes the menu through onOpenFabClicked and then selects its
     * screen; the settings button only shows a toast.
     */
    private void fabListeners() {

        openFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenFabClicked();
            }
        });
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenFabClicked();
                selectFragment(R.id.homeFragment);
            }
        });
        searchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenFabClicked();
                selectFragment(R.id.searchFragment);
            }
        });
        watchlistFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenFabClicked();
                selectFragment(R.id.watchListFragment);
            }
        });
        settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenFabClicked();
                Toast.makeText(ExtendedDashBoardActivity.this, "Settings clicked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works from the state before the click. Starting closed (false): the view model gets false,
     * openFab shows the close icon, setVisibility(false) shows the four buttons, fromBottom plays
     * and the flag becomes true. The next click reverses each step.
     */
    private void onOpenFabClicked() {
        if(isFabOpenedClicked){
            browseDetailsViewModel.fabClicked(isFabOpenedClicked);
            openFab.setImageDrawable(Utilities.getImageFromDrawable(this, "ico_threedots"));

        }
        else{
            browseDetailsViewModel.fabClicked(isFabOpenedClicked);
            openFab.setImageDrawable(Utilities.getImageFromDrawable(this, "icon_fab_close"));

        }

        setVisibility(isFabOpenedClicked);
        setFabAnimation(isFabOpenedClicked);
        isFabOpenedClicked = !isFabOpenedClicked;
    }

    /**
     * The argument is the state before the click, so false plays the entrance animation and true
     * the exit one.
     */
    private void setFabAnimation(Boolean open) {
        if(!open){
            homeFab.startAnimation(fromBottom);
            searchFab.startAnimation(fromBottom);
            watchlistFab.startAnimation(fromBottom);
            settingsFab.startAnimation(fromBottom);
        }
        else{
            homeFab.startAnimation(toBottom);
            searchFab.startAnimation(toBottom);
            watchlistFab.startAnimation(toBottom);
            settingsFab.startAnimation(toBottom);
        }
    }

    /**
     * Same convention as setFabAnimation: false shows the buttons and true removes them from the
     * layout with GONE.
     */
    private void setVisibility(Boolean open){
        if(!open){
            homeFab.setVisibility(View.VISIBLE);
            searchFab.setVisibility(View.VISIBLE);
            watchlistFab.setVisibility(View.VISIBLE);
            settingsFab.setVisibility(View.VISIBLE);
        }
        else{
            homeFab.setVisibility(View.GONE);
            searchFab.setVisibility(View.GONE);
            watchlistFab.setVisibility(View.GONE);
            settingsFab.setVisibility(View.GONE);
        }
    }

    // setting the window flags in no limit or full screen
    private void setWindowFlags() {
        // Nothing in this class clears these flags, so they last for the activity's whole life.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //initializing the orientation for the activity
    private void initOrientation() {
        // Phones are locked to portrait at start and tablets keep free rotation; later methods
        // repeat this check before changing orientation.
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    //initializing the cast object
    private void initCastObject() {
        if (isGooglePlayServicesAvailable && !Utilities.isCar(this)) {
            try {
                // Exceptions are swallowed, leaving castContext null.
                castContext = CastContext.getSharedInstance(this);
            } catch (Exception e) {
            }
        }
    }
    //back navigation clicked callback
    private void backArrowClickListner() {
        // The back arrow uses goBack, not onBackPressed, so it follows the previousFragment rules
        // only.
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();

            }
        });
    }

    /**
     * Acts only for the four detail-like ids and browse details; for any other selectFragmentId it
     * only clears isFromWatchList. Browse details go back as the back key takes them. Otherwise it
     * shows previousFragment again, restores previousSelectedId and rebuilds the header for the
     * screen it returns to.
     */
    private void goBack() {
        if (GlobalObject.isFromWatchList) {
            GlobalObject.isFromWatchList = false;
        }
        switch (selectFragmentId) {
            case R.id.browseDetails:
                onBackPressed();
                break;
            case R.id.playListFragment:
            case R.id.tvshow:
            case R.id.movieInfoFragment:
            case R.id.relatedMovieInfoFragment:
                fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
                active = previousFragment;
                selectFragmentId = previousSelectedId;
                // The bottom item is checked again only when the restored screen is the playlist.
                if(active==playListFragment) {
                    bottomNavigationView.getMenu().findItem(selectFragmentId).setChecked(true);
                }


                // Returning to the watch list sets isFromWatchList again, because it was cleared
                // at the top of this method.
                if (previousFragment == watchListFragment) {
                    mTopToolbar.setVisibility(View.VISIBLE);
                    GlobalObject.isFromWatchList = true;
                    categoryTv.setText(getString(R.string.watchlist));
                    arrowImage.setVisibility(View.GONE);
                } else if (previousFragment == searchFragment) {
                    mTopToolbar.setVisibility(View.VISIBLE);
                    categoryTv.setText(getString(R.string.title_Search));
                    arrowImage.setVisibility(View.GONE);
                } else if (previousFragment == browseFragment) {
                    // Returning to browse frees rotation on phones; the other branches keep the
                    // orientation the detail screen requested.
                    if (!MainUtils.isTablet(getApplicationContext())) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                    mTopToolbar.setVisibility(View.VISIBLE);
                    categoryTv.setText(getString(R.string.browsecat));
                    arrowImage.setVisibility(View.GONE);
                } else if (previousFragment == homeFragment || previousFragment == browseDetailsFragment) {
                    mTopToolbar.setVisibility(View.GONE);
                    arrowImage.setVisibility(View.GONE);
                    // Browse details are no tab: back from them goes on to browse, not to the
                    // launcher.
                    if (previousFragment == browseDetailsFragment) {
                        selectFragmentId = R.id.browseDetails;
                    }
                }

                break;
        }
    }

    //on Btm naviagtion item selected
    private void bottomNavigationSelectionListner() {
        // Returning false means the bar does not mark the item as selected by itself, so
        // setChecked(true) does it by hand before switching.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                item.setChecked(true);
                selectFragment(item.getItemId());
                return false;
            }
        });
    }

    //initialize the views
    private void initViews() {
        parentLayout = findViewById(R.id.container);
        arrowImage = findViewById(R.id.arrow_img);
        categoryTv = findViewById(R.id.category_tv);
        filmriseLogo = findViewById(R.id.filmrise_logo);
        bottomNavigationView = findViewById(R.id.nav_view);
        mediaRouteButton = findViewById(R.id.media_route_button);
        // Icon and text colours use the selector from Utils; the bar and container backgrounds
        // come from colours parsed out of GlobalObject.layout.
        bottomNavigationView.setItemIconTintList(MainUtils.getSelector());
        bottomNavigationView.setItemTextColor(MainUtils.getSelector());
        bottomNavigationView.setBackgroundColor(MainUtils.getParseColor(GlobalObject.layout.colorPrimary()));
        findViewById(R.id.nav_container).setBackgroundColor(MainUtils.getParseColor(GlobalObject.layout.windowBackground()));


        // The four secondary buttons start in whatever visibility the layout gives them until the
        // first toggle.
        openFab = findViewById(R.id.floating_action_btn);
        homeFab = findViewById(R.id.floating_action_home_btn);
        searchFab = findViewById(R.id.floating_action_search_btn);
        watchlistFab = findViewById(R.id.floating_action_watchlist_btn);
        settingsFab = findViewById(R.id.floating_action_settings_btn);


    }
    // initialize the cast listener
    private void initCastListener() {
        // Any state other than NO_DEVICES_AVAILABLE, including a not-connected state, shows the
        // Cast button.
        if (isGooglePlayServicesAvailable && !Utilities.isCar(this)) {
            if (castContext != null) {
                castContext.addCastStateListener(castStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {

                        if (newState == CastState.NO_DEVICES_AVAILABLE) {
                            mediaRouteButton.setVisibility(View.GONE);
                        } else {
                            mediaRouteButton.setVisibility(View.VISIBLE);

                        }
                        if (CastState.CONNECTED == newState) {//when a cast session connects
                            // Tracks the connection with the "DashBoard" screen name.
                            EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("chromecastconnected", null, false, "DashBoard");

                        }


                    }
                });
            }
        }
    }

    /**
     * creates the dashboard fragments and adds them to the container, only the home fragment visible
     */
    private void setFragments(Bundle savedInstanceState) {
        // The tab-position key is the text of the tab_position string resource, not a literal.
        Bundle homeBundle = new Bundle();
        homeBundle.putInt(getString(R.string.tab_position), selectCategoryPosition);
        homeBundle.putString("url", selectCategoryUrl);
        homeBundle.putBoolean("hasNullSelectScreen", hasNullSelectScreen);
        homeBundle.putInt("selectedTabPosition", selectedTabPostion);

        // Each category in the view model becomes an Option with title, feed and HD image, in the
        // map's iteration order. The one at index GlobalObject.selectedHomeCat is passed on, so
        // that index must lie within the list built here.
        if (hasNullSelectScreen) {
            BrowseDetailsViewModel browseDetailsViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
            if (browseDetailsViewModel.getCategories() != null && browseDetailsViewModel.getCategories().size() > 0) {
                List<Option> optionList = new ArrayList<>();
                Selectscreen selectscreen = new Selectscreen();
                for (Map.Entry<String, MutableLiveData<Category>> entry : browseDetailsViewModel.getCategories().entrySet()) {
                    Option option = new Option();
                    // Each entry's LiveData must already hold a Category, because getValue is
                    // dereferenced directly.
                    option.setTitle(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().title);
                    option.setSubCategoryFeed(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().feed);
                    option.setImg(browseDetailsViewModel.getCategories().get(entry.getKey()).getValue().getHd_image());
                    optionList.add(option);
                }
                selectscreen.setOptions(optionList);
                homeBundle.putParcelable(OPTION, optionList.get(GlobalObject.selectedHomeCat));
            }
        }
        // Fresh instances are made on every onCreate and then reused by show and hide for the
        // activity's lifetime. A recreated activity gets its old screens back from the saved
        // state; they are removed, so only the fresh set below is shown.
        if (savedInstanceState != null) {
            for (Fragment restored : fm.getFragments()) {
                if (restored.getId() == R.id.nav_container) {
                    fm.beginTransaction().remove(restored).commit();
                }
            }
        }
        homeFragment = new HomeFragment();
        browseFragment = new BrowseFragment();
        browseDetailsFragment = new BrowseDetails();
        searchFragment = new SearchFragment();
        watchListFragment = new WatchListFragment();
        playListFragment = new PlayListFragment();
        tvShowFragment = new TVShowFragment();
        movieInfoFrag = new MovieInfo();
        relatedMovieInfoFrag = new RelatedMovieInfo();
        // Both start at home, so returning from a detail screen opened first has a target.
        active = homeFragment;
        previousFragment = homeFragment;

        homeFragment.setArguments(homeBundle);
        homeFragment.setBottomSheetListener(this);
        // Home is added visible with tag "1"; the rest are added hidden. Browse details get UUID
        // tags from getTagFromUrl, which cannot match these short fixed tags.
        fm.beginTransaction().add(R.id.nav_container, homeFragment, "1").commit();

        // Each add is its own transaction; they are queued and executed in commit order.
        fm.beginTransaction().add(R.id.nav_container, browseFragment, "2").hide(browseFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, searchFragment, "3").hide(searchFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, watchListFragment, "4").hide(watchListFragment).commit();

        fm.beginTransaction().add(R.id.nav_container, playListFragment, "6").hide(playListFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, tvShowFragment, "7").hide(tvShowFragment).commit();
        fm.beginTransaction().add(R.id.nav_container, movieInfoFrag, "8").hide(movieInfoFrag).commit();
        fm.beginTransaction().add(R.id.nav_container, relatedMovieInfoFrag, "9").hide(relatedMovieInfoFrag).commit();
    }


    //dashboard fragments selected
    protected void selectFragment(int itemId) {
        // Stored first, then the header toggles at the end read itemId. Only the four ids below
        // switch fragments; any other id only updates the header. Example: tapping home from the
        // watch list hides it, shows home, refreshes home, locks phones to portrait, then hides
        // the toolbar and arrow and shows the logo.
        selectFragmentId = itemId;
        if (GlobalObject.isFromWatchList) {
            GlobalObject.isFromWatchList = false;
        }
        switch (itemId) {

            case R.id.homeFragment:
                fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
                GlobalObject.isFromCarouselWatchListSearch = false;
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("landedOnDashboard", null, false, "DashBoard");
                active = homeFragment;
                // Home is told to reload every time it is selected, not only the first time.
                homeFragment.notifiedChanged();
                homeFragment.refresh();
                // set screen in portrait mode
                if (!MainUtils.isTablet(getApplicationContext())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.BrowseFragment:
                if (!MainUtils.isTablet(getApplicationContext())) {
                    // Browse is the only tab that frees rotation on phones.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                fm.beginTransaction().hide((Fragment) active).show(browseFragment).commit();
                GlobalObject.isFromCarouselWatchListSearch = false;
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("browseLanded", null, false, "DashBoard");
                categoryTv.setText(getString(R.string.browsecat));
                active = browseFragment;
                // active was just set to browseFragment, so the first branch runs and the title
                // and toolbar are hidden.
                if (active == browseFragment) {
                    categoryTv.setVisibility(View.GONE);
                    findViewById(R.id.toolbar_dash).setVisibility(View.GONE);

                } else {
                    categoryTv.setVisibility(View.GONE);
                    findViewById(R.id.toolbar_dash).setVisibility(View.VISIBLE);

                }
                break;
            case R.id.searchFragment:
                // set screen in portrait mode
                if (!MainUtils.isTablet(getApplicationContext())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("searchIconClicked", null, false, "DashBoard");
                GlobalObject.isFromCarouselWatchListSearch = false;
                fm.beginTransaction().hide((Fragment) active).show(searchFragment).commit();
                // The search screen is refreshed, closed and its text cleared each time the tab is
                // chosen.
                searchFragment.refresh();
                searchFragment.closeSearch();
                searchFragment.resetSearchText();
                active = searchFragment;
                categoryTv.setText(getString(R.string.title_Search));
                break;
            case R.id.watchListFragment:
                // set screen in portrait mode
                if (!MainUtils.isTablet(getApplicationContext())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("watchlistlanded", null, false, "DashBoard");
                GlobalObject.isFromCarouselWatchListSearch = false;
                fm.beginTransaction().hide((Fragment) active).show(watchListFragment).commit();
                active = watchListFragment;
                GlobalObject.isFromWatchList = false;
                // The watch list reloads on every selection.
                watchListFragment.reload();
                categoryTv.setText(getString(R.string.watchlist));

                break;
        }
        // Runs for every id, including ones that matched no case.
        toggleToolbarVisiblity(itemId);
        toggleArrowVisibility(itemId);
    }

    /**
     * Home and browse details hide the toolbar. Every other id shows it, colours it and attaches
     * nav_container's top to R.id.toolbar's bottom. For BrowseFragment the else branch runs first
     * and the last check hides the toolbar again, so the new constraint stays while the toolbar is
     * gone.
     */
    private void toggleToolbarVisiblity(int itemId) {
        if(itemId==R.id.homeFragment || itemId == R.id.browseDetails){
            mTopToolbar.setVisibility(View.GONE);
        }else{

            mTopToolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_dash).setBackgroundColor(MainUtils.getParseColor(GlobalObject.layout.navigationBarColor()));
            ConstraintSet movieDetailsLayoutSet = new ConstraintSet();
            movieDetailsLayoutSet.clone(parentLayout);
            // connect replaces any earlier top constraint of nav_container, so repeating it on
            // each switch gives the same layout.
            movieDetailsLayoutSet.connect(R.id.nav_container, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM, 0);
            movieDetailsLayoutSet.applyTo(parentLayout);
        }
        if(itemId==R.id.BrowseFragment){
            mTopToolbar.setVisibility(View.GONE);
        }


    }


    public void navigateBrowseDetailFragment(Bundle bundle) {
        // The bundle must carry a "URL" string, because getTagFromUrl calls getBytes on it.
        addNewBrowseDetailFragment(bundle.getString("URL"), bundle);
    }

    /**
     * Keeps one BrowseDetails per distinct URL, found by its tag. A known URL re-shows that
     * instance and reloads its carousel and data. A new one gets tagNew=true in its arguments and
     * is added and shown in one transaction. The instance replaced in browseDetailsFragment stays
     * added but hidden.
     */
    public void addNewBrowseDetailFragment(String URL, Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String tag = getTagFromUrl(URL);
        BrowseDetails mBrowseDetailsFragment = ((BrowseDetails) fm.findFragmentByTag(getTagFromUrl(URL)));
        if (mBrowseDetailsFragment != null) {
            browseDetailsFragment = mBrowseDetailsFragment;
            fm.beginTransaction().hide((Fragment) active).show(browseDetailsFragment).commit();
            selectFragmentId = R.id.browseDetails;
            toggleToolbarVisiblity(selectFragmentId);
            toggleArrowVisibility(selectFragmentId );
            active = browseDetailsFragment;
            browseDetailsFragment.loadCarousel();
            browseDetailsFragment.refresh();
        } else {
            browseDetailsFragment = new BrowseDetails();
            bundle.putBoolean("tagNew", true);
            browseDetailsFragment.setArguments(bundle);
            selectFragmentId = R.id.browseDetails;
            toggleToolbarVisiblity(selectFragmentId);
            toggleArrowVisibility(selectFragmentId );
            fm.beginTransaction().add(R.id.nav_container, browseDetailsFragment, tag).hide((Fragment) active).show(browseDetailsFragment).commit();
            active = browseDetailsFragment;
        }


    }
    /**
     * nameUUIDFromBytes builds a name-based (type 3) UUID, so the same URL always yields the same
     * 36-character tag and different URLs almost never collide.
     */
    public String getTagFromUrl(String url) {
        return UUID.nameUUIDFromBytes(url.getBytes()).toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates; no dashboard state is written, so the screen fields are rebuilt by
        // onCreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When Android sends a configuration change here instead of recreating the activity, home
        // and browse details rebuild their carousels; other screens are not told.
        if (active instanceof HomeFragment) {
            ((HomeFragment) active).loadCarousel();
        } else if (active instanceof BrowseDetails) {
            ((BrowseDetails) active).loadCarousel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Records previousFragment and the checked bottom item before switching, because goBack and
     * onBackPressed return to them.
     */
    public void showTvFragment(Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();

        fm.beginTransaction().hide((Fragment) active).show(tvShowFragment).commit();

        active = tvShowFragment;
        // The title is read from the bundle under the key given by the tabTitle string resource.
        categoryTv.setText(bundle.getString(getResources().getString(R.string.tabTitle)));
        selectFragmentId = R.id.tvshow;
        toggleToolbarVisiblity(selectFragmentId);
        toggleArrowVisibility(selectFragmentId );
        // active was just set to tvShowFragment, so toolbar_dash is hidden again after
        // toggleToolbarVisiblity showed it.
        if (active == tvShowFragment) {
            findViewById(R.id.toolbar_dash).setVisibility(View.GONE);
        } else {
            findViewById(R.id.toolbar_dash).setVisibility(View.VISIBLE);
        }
        tvShowFragment.refresh(bundle);
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates to the framework.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Like the tv show screen it records previousFragment and the checked bottom item, so goBack
     * returns to the screen the playlist was opened from.
     */
    public void showPlayListFragment(Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();
        fm.beginTransaction().hide((Fragment) active).show(playListFragment).commit();

        active = playListFragment;
        selectFragmentId = R.id.playListFragment;
        categoryTv.setText("Playlist");
        toggleToolbarVisiblity(selectFragmentId);
        toggleArrowVisibility(selectFragmentId );
        playListFragment.refreshPlayList(bundle);
    }


    /**
     * Shows whichever BrowseDetails instance browseDetailsFragment currently holds and reloads it
     * with this bundle.
     */
    public void showMovieInfoFragment(Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fm.beginTransaction().hide((Fragment) active).show(browseDetailsFragment).commit();

        active = browseDetailsFragment;
        selectFragmentId = R.id.browseDetails;
        toggleToolbarVisiblity(selectFragmentId);
        toggleArrowVisibility(selectFragmentId);
        browseDetailsFragment.refreshBrowseDetails(bundle);
    }



    private void onNavChange(NavDestination destination , Bundle bundle) {
        changeHeaderItems(destination,bundle);

    }

    /**
     * Browse details and tv show take their label from the bundle's tab title; the playlist gets a
     * fixed label.
     */
    private void changeHeaderItems(NavDestination destination,Bundle bundle) {
        if (destination.getId() == R.id.browseDetails || destination.getId() == R.id.tvshow) {
            destination.setLabel(bundle.getString(getResources().getString(R.string.tabTitle)));
        } else if (destination.getId() == R.id.playListFragment) {
            destination.setLabel("Playlist");
        }
        toggleArrowVisibility(destination.getId() );
    }
    /**
     * The arrow appears only for detail-style ids. Example: tvshow shows the arrow and title and
     * hides the logo; homeFragment hides both the arrow and title and shows the logo;
     * movieInfoFragment shows both the arrow and the logo.
     */
    private void toggleArrowVisibility(int fragmentId){
        if (fragmentId == R.id.browseDetails || fragmentId == R.id.tvshow || fragmentId == R.id.movieInfoFragment || fragmentId == R.id.showInfoFragment||fragmentId ==R.id.playListFragment) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }

        if (fragmentId == R.id.homeFragment||  fragmentId== R.id.movieInfoFragment){
            categoryTv.setVisibility(View.GONE);
            filmriseLogo.setVisibility(View.VISIBLE);
        }
        else {
            categoryTv.setVisibility(View.VISIBLE);
            filmriseLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only search intents delivered to this running instance are handled; the query goes to
        // SearchFragment's static onNewIntent and every other intent is ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d("searchUrlinSearchlog", "onsearch");
            SearchFragment.onNewIntent(query);

        }
    }

    /**
     * Branches are tested in order and the first match wins. With home visible the category picker
     * is restarted and this activity finishes; browse details return to the browse tab; the other
     * tabs return home; the tv show and related movie screens return to previousFragment.
     */
    @Override
    public void onBackPressed() {
        if (GlobalObject.isFromWatchList) {
            GlobalObject.isFromWatchList = false;
        }
        // Called on every back press, before any branch.
        Utilities.addQueueList(this);
        if (active == homeFragment) {
            Intent intent = new Intent(this, SelectCategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else if (selectFragmentId == R.id.homeFragment) {
            // Sends the task to the background through the launcher instead of finishing.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else if (active == browseDetailsFragment) {
            fm.beginTransaction().hide((Fragment) active).show(browseFragment).commit();
            active = browseFragment;
            if (!MainUtils.isTablet(getApplicationContext())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            categoryTv.setText(getString(R.string.browsecat));

            MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.BrowseFragment);
            menuItem.setChecked(true);
            toggleToolbarVisiblity(menuItem.getItemId());
            toggleArrowVisibility(menuItem.getItemId());

        } else if (selectFragmentId == R.id.BrowseFragment || selectFragmentId == R.id.searchFragment || selectFragmentId == R.id.watchListFragment ||
                selectFragmentId == R.id.playListFragment) {
            // When search results are visible, the first back press refreshes search and stays
            // there; the next one goes home.
            if ((active == searchFragment) && searchFragment.isSearchResponseRVVisible()) {
                searchFragment.refresh();
                categoryTv.setText(getString(R.string.title_Search));
            } else {
                fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
                active = homeFragment;
                selectFragmentId = R.id.homeFragment;
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.homeFragment);
                menuItem.setChecked(true);
                toggleToolbarVisiblity(menuItem.getItemId());
                toggleArrowVisibility(menuItem.getItemId());
            }
        } else if (selectFragmentId == R.id.browseDetails) {
            fm.beginTransaction().hide((Fragment) active).show(homeFragment).commit();
            active = homeFragment;
            selectFragmentId = R.id.homeFragment;
            MenuItem menuItem = bottomNavigationView.getMenu().findItem(R.id.homeFragment);
            menuItem.setChecked(true);
            toggleToolbarVisiblity(menuItem.getItemId());
            toggleArrowVisibility(menuItem.getItemId());
        } else if (selectFragmentId == R.id.tvshow || selectFragmentId == R.id.relatedMovieInfoFragment) {
            fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
            active = previousFragment;

            selectFragmentId = previousSelectedId;
            // Restores the bottom selection recorded when the tv show screen opened.
            MenuItem menuItem = bottomNavigationView.getMenu().findItem(selectFragmentId);
            menuItem.setChecked(true);
            if (previousFragment == watchListFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.watchlist), View.GONE);
            } else if (previousFragment == searchFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.title_Search), View.GONE);
            } else if (previousFragment == browseFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.browsecat), View.GONE);
            } else if (previousFragment == homeFragment || previousFragment == browseDetailsFragment) {
                toolBarActionVisibility(View.GONE, "", View.GONE);
                if (previousFragment == browseDetailsFragment) {
                    selectFragmentId = R.id.browseDetails;
                }
            }
        } else if (selectFragmentId == R.id.homeFragment) {
            fm.beginTransaction().hide((Fragment) active).show((Fragment) previousFragment).commit();
            active = previousFragment;
            selectFragmentId = previousSelectedId;
            MenuItem menuItem = bottomNavigationView.getMenu().findItem(selectFragmentId);
            menuItem.setChecked(true);
            if (previousFragment == watchListFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.watchlist), View.GONE);
            } else if (previousFragment == browseFragment) {
                toolBarActionVisibility(View.VISIBLE, getString(R.string.browsecat), View.GONE);
            } else if (previousFragment == homeFragment) {
                toolBarActionVisibility(View.GONE, "", View.GONE);
            }
        } else {


            if (active == homeFragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * The first argument goes straight to setVisibility, so 0 means View.VISIBLE. An empty title
     * leaves the text unchanged, and the arrow is always hidden. Example: (VISIBLE, watch list title,
     * GONE) shows the toolbar titled for the watch list.
     */
    private void toolBarActionVisibility(int toolBar, String title, int menuVisibilty) {
        mTopToolbar.setVisibility(toolBar);
        if (!TextUtils.isEmpty(title))
            categoryTv.setText(title);

        arrowImage.setVisibility(View.GONE);
    }


    /**
     * Forwards each broadcast to the active screen through CommonFragmentImp.notifiedChanged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            Log.d("receiver", "came backk");
            active.notifiedChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration and the cast listeners of onCreate; the close event is
        // tracked on every destroy, recreation included.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.removeCastStateListener(castTrackingListener);
        }
        EventTrackingManager.getEventTrackingManager(ExtendedDashBoardActivity.this).trackClickedItem("AppClosedByUser", null, true, "Home");
    }


    /**
     * The null check covers calls made before setFragments has created the home screen.
     */
    public void homeNotifiedChanged() {
        if (homeFragment != null) {
            homeFragment.notifiedChanged();
        }
    }

    /**
     * Records the previous screen, then shows movieInfoFrag. selectFragmentId ends as tvshow, so
     * the header toggles and onBackPressed treat it by the tv show rules.
     */
    public void movieInfoFragment(Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();

        fm.beginTransaction().hide((Fragment) active).show(movieInfoFrag).commit();
        selectFragmentId = R.id.movieInfoFragment;
        active = movieInfoFrag;

        categoryTv.setText(bundle.getString(getResources().getString(R.string.tabTitle)));
        selectFragmentId = R.id.tvshow;
        toggleToolbarVisiblity(selectFragmentId);
        toggleArrowVisibility(selectFragmentId );
        if (active == movieInfoFrag) {
            findViewById(R.id.toolbar_dash).setVisibility(View.GONE);
        } else {
            findViewById(R.id.toolbar_dash).setVisibility(View.VISIBLE);
        }
        movieInfoFrag.refresh(bundle);

    }

    /**
     * Keeps the relatedMovieInfoFragment id. The back arrow returns through goBack and the system
     * back key through the tv show branch of onBackPressed, both to previousFragment.
     */
    public void relatedMovieInfoFragment(Bundle bundle) {
        // set screen in portrait mode
        if (!MainUtils.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        previousFragment = active;
        previousSelectedId = bottomNavigationView.getSelectedItemId();

        fm.beginTransaction().hide((Fragment) active).show(relatedMovieInfoFrag).commit();

        selectFragmentId = R.id.relatedMovieInfoFragment;
        active = relatedMovieInfoFrag;

        categoryTv.setText(bundle.getString(getResources().getString(R.string.tabTitle)));
        toggleToolbarVisiblity(selectFragmentId);
        toggleArrowVisibility(selectFragmentId );
        if (active == relatedMovieInfoFrag) {
            findViewById(R.id.toolbar_dash).setVisibility(View.GONE);
        } else {
            findViewById(R.id.toolbar_dash).setVisibility(View.VISIBLE);
        }
        relatedMovieInfoFrag.refresh(bundle);

    }

    /**
     * Replies to the launch-source logs are discarded.
     */
    @Override
    public void getNetworkResponse(String response, int requestCode, int mStatusCode, String mErrorMessage) {

    }

    /**
     * Errors from the launch-source logs are ignored as well.
     */
    @Override
    public void getNetworkError(VolleyError volleyError, int requestCode, int mStatusCode, String mErrorMessage) {

    }

    /**
     * HomeFragment may call this as its listener; nothing is shown.
     */
    @Override
    public void showBottomSheet(String message) {

    }
}
