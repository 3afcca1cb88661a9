/*
 * Holds the app-wide state of a video app in static fields and, as the Application subclass, sets
 * that state up when the process starts. onCreate registers an activity lifecycle listener, starts
 * an asynchronous Firebase Remote Config fetch, then calls init. init records the context, device
 * id, device type and a shared shimmer placeholder, and appends the device id to the backend URLs.
 * Those URLs are first assembled during class initialization from bases passed through backend, so
 * a system property can redirect them. The remote config result fills an allow-list of device ids
 * that checkScreenCapture uses to set or clear FLAG_SECURE on the latest activity window, and it
 * replaces the legal page URLs and their visibility flags.
 */
package com.jalnevia.filmrise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.lorvinix.model.Category;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.AdSdkInfo;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Selectscreen;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearly all members are static, so every screen reads and writes the same values; the instance
 * itself only handles process start-up through attachBaseContext and onCreate.
 */
public class GlobalObject extends Application {

    public static ArrayList<ObjectVideo> AdsVideosList = new ArrayList<>();
    public static boolean isShortsAvailable = false;
    public static String shortsFeedUrl = "",shortsMainUrl="";
    public static int shortsPostion = 1;
    /**
     * A View kept in a static field outlives the activity that created it; the lint warning about
     * this is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static View savedHomeState = null;

    public static ArrayList<objectSubCategories> shortsList = new ArrayList<>();
    public static long resumeVidMinDuration;
    public static CommonFragmentImp active;
    /**
     * Window of the most recently created activity, set in onActivityCreated; checkScreenCapture
     * acts on this one window only and does nothing while it is still null.
     */
    public static Window window;
    public static int recipeCall = 0;
    public static boolean isShow = false;
    /**
     * Instance field set in onCreate and read again inside the fetch completion listener.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static final String siteId = "1001";
    /**
     * Maps a device id from remote config to whether screenshots are allowed on it; entries are
     * added on each successful fetch and none are removed here, and a repeated id keeps the value
     * it was given last.
     */
    public static HashMap<String,Boolean> devicelist = new HashMap<>();
    public static String loadedCategoryUrl;
    public static final String APP_ID = "4";
    public static final int DELAY_MILLIS = 100;
    /**
     * Base for most API URLs; backend runs here during class initialization, so the
     * kidcity.backend property takes effect only if set before this class is first loaded.
     */
    public static final String HTTP_RAPI_IFOOD_TV = backend("https://api.media-backend.example/");
    public static final String REMOVE = "remove";
    public static final String NO_INTERNET_MSG = "Internet connection not available";
    public static final String ADD = "ADD";
    public static final String AD_TIME_SUFFIX = "Ad ";
    public static final String ANDROID_PHONE = "android-phone-";
    public static final String QUEQE_ITEM_CHANGE = "queqeChange";
    public static final String STATUS_CHANGE = "statusChange";
    public static boolean enableMidRollAd;
    public static String ABOUT_US_URL = "https://www.streaming-publisher.example/about-us";
    public static String VideoType = "movie";
    public static String bannerAdImage;

    public static final String BUILD_NUMBER = "buildNumber";

    public static String MOBILEBACKGROUNDIMAGE = "";
    public static String LANDSCAPEBACKGROUNDIMAGE = "";
    public static String CAROUSELBACKGROUNDIMAGE = "";
    public static String ADDTOWATCHLISTIMAGEURL = "";
    public static String REMOVEFROMWATCHLISTIMAGEURL = "";
    public static String THUMBNAILBORDERWEIGHT = "";
    public static String THUMBNAILBORDERCOLOR = "";
    public static String THUMBNAILCURVATURE = "";
    public static String HOMEMENUUNSELECTEDITEMURL = "";
    public static String HOMEMENUSELECTEDITEMURL = "";
    public static String BROWSEMENUUNSELECTEDITEMURL = "";
    public static String BROWSEMENUSELECTEDITEMURL = "";
    public static String MOREMENUITEMURL = "";
    public static String MOREMENUSELECTEDITEMURL = "";
    public static String WATCHLISTMENUITEMURL = "";
    public static String WATCHLISTMENUSELECTEDITEMURL = "";
    public static String MENUBOTTOMIMAGEURL = "";
    public static String MENUBACKGROUNDCOLOR = "";
    public static String TOPIMAGEBACKGROUND = "";
    public static String MOBILETOPLOGOIMAGEURL = "";
    public static String KINDLETOPLOGOIMAGEURL = "";

    public static ArrayList<String> adsUris = new ArrayList<>();

    public static String sessionTime;
    public static int screenSize;

    public static int prerollHouseAdSize = 0;
    public static int prerollHouseAdInterval = 1;

    public static int firstadInterval = 0;
    public static int firstAdInterval;
    public static int ADSKIPINTERVAL;
    public static String ADVERTISE_ID;
    public static int adProbability;
    public static int midAdTimeInterval;
    public static boolean enableInhouseAds = false;
    public static boolean enableDynamicDeeplink = false;
    public static boolean enableDisplayNumber = false;
    public static boolean showDisplayNewOverlay = false;
    public static boolean enableBlockFeature = false;
    public static boolean isSelectedSameAsHome = false;
    public static int noOfVideosWatched = 0;
    public static int FirstTimeAdNo = 0;
    public static boolean ShownFirstTimeAd = false;
    public static boolean showAd = false;
    public static boolean PIPSTATUS = false;

    public static Selectscreen selectScreen = null;
    /**
     * Null until init runs; init uses it as its run-once guard, so if it held a value earlier,
     * init would skip all of its set-up.
     */
    public static Context appCtx = null;
    public static String deviceId = "";
    public static String appName = "barcroft";
    public static int uid = 0;
    public static String sessionId = "";
    public static String uname = "Guest";
    public static int deviceType = 0;
    public static String platformMnf = "";
    public static boolean showVideoInfo = true;
    public static boolean showadvancedsearch = false;
    public static boolean showAds = true;
    public static int adInterval = 0;
    public static int AdCount = 0;
    public static int mainSubcategory;
    public static int mainCategory;
    public static boolean isEnableClePoint = false;
    public static int nonMidRollSize;
    public static int midRollSize;
    public static Layout layout;
    /**
     * For example, String.format(FORMAT, 3, 7) gives "03:07".
     */
    public static final String FORMAT = "%02d:%02d";
    /*region of resource section*/
    public static String auth_token = "YOUR_AUTH_TOKEN";
    /**
     * Built once during class initialization from the values auth_token, APP_ID and siteId hold
     * then; a later assignment to auth_token does not change it, and it ends at deviceId=, which
     * init leaves unfilled.
     */
    public static final String SEND_FIREBASE_TOKEN_URL = HTTP_RAPI_IFOOD_TV + "saveFirebaseToken.php?appId=" + APP_ID + "&siteId=" + siteId +
            "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String USER_AGENT;
    public static Map<String, String> deviceMacroMAP;
    /**
     * One placeholder shared by the select screen's tiles; built in init.
     */
    public static ShimmerDrawable shimmerDrawable;
    /**
     * Carries the build number from getBuildNumber and ends at deviceId=; fetchRootData appends
     * the device id, the platform and an open country= parameter.
     */
    public static String MAIN_URL = HTTP_RAPI_IFOOD_TV + "index.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + getBuildNumber() + "&version=sv6.0&deviceId=";
    /**
     * Ends with "?", so init can append its parameters starting directly with auth-token=.
     */
    public static String LOG_URL = backend("https://events.media-backend.example/applogger.php?");
    public static String TRENDING_URL_FALLBACK = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=search&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&start-index=0&max-results=50&deviceId=";
    public static String SEARCH_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=search&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&start-index=0&max-results=50&deviceId=";
    public static String TRENDING_SEARCH_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=search&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&start-index=0&max-results=50&deviceId=";
    public static String REMOVE_FROM_QUEUE = HTTP_RAPI_IFOOD_TV + "removeQueue.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String ADD_TO_QUEUE = HTTP_RAPI_IFOOD_TV + "addQueue.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String REMOVE_RECENTLY_WATCHED = HTTP_RAPI_IFOOD_TV + "clearSolrHistory.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&auth-key=YOUR_AUTH_KEY&deviceId=";
    public static String LOGIN_URL = HTTP_RAPI_IFOOD_TV + "login.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&deviceId=";
    public static String LOGOUT_URL = HTTP_RAPI_IFOOD_TV + "logout.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&deviceId=";
    public static String FAVORITE_LIST_URL = HTTP_RAPI_IFOOD_TV + "getFavorites.php?appId=" + APP_ID + "&siteId=" + siteId + "&version=sv6.0&auth-token=" + auth_token + "&deviceId=";
    public static String MARK_FAV_URL = HTTP_RAPI_IFOOD_TV + "addFavorite.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&videoId=";
    public static String RMV_FAV_URL = HTTP_RAPI_IFOOD_TV + "removeFavorite.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&videoId=";
    public static String NOTIFICATION_URL = HTTP_RAPI_IFOOD_TV + "notification.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&deviceId=";
    /**
     * Ends at auth-token=, so init appends the token value itself and then the rest, leaving id=
     * open at the end.
     */
    public static String AD_LOGGING_URL = backend("https://events.media-backend.example/applogger.php?auth-token=");
    public static String DEEP_LINK_MOVIE_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=nodeid" + "&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&country=US&deviceId=";
    public static String DEEP_LINK_SHOW_URL = HTTP_RAPI_IFOOD_TV + "shows.php?searchType=listoflist&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&country=US&deviceId=";
    public static String TRENDING_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=popular&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&keys=&deviceId=";
    /**
     * init adds the device id here and leaves country= open for a later value.
     */
    public static String DRM_URL = HTTP_RAPI_IFOOD_TV + "drmService.php?appId=" + APP_ID + "&auth-token=" + auth_token + "&siteId=" + siteId + "&version=sv6.0&drm_type=widevine&deviceId=";//add deviceId
    public static String CAROUSEL_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=listoflist&keys=" + "23689" + "&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String ANALYTIC_URL = backend("https://analytics.partner-metrics.example/app/");
    public static ArrayList<Category> tvShowDashboardData;
    public static String SHOW_LIST_URL = HTTP_RAPI_IFOOD_TV + "shows.php?&appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String GET_QUEUE_LIST = HTTP_RAPI_IFOOD_TV + "getQueuelist.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String SOURCE_LOG_URL = backend("https://events.media-backend.example/applogger.php?");
    public static String IN_HOUSE_ADS_URL = HTTP_RAPI_IFOOD_TV + "recipes.php?searchType=new-qid&keys=26901&appId=" + APP_ID + "&siteId=" + siteId
            + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String ADD_TO_BLOCK = HTTP_RAPI_IFOOD_TV + "blockitem.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static String REMOVE_FROM_BLOCK = HTTP_RAPI_IFOOD_TV + "unblockitem.php?appId=" + APP_ID + "&siteId=" + siteId + "&auth-token=" + auth_token + "&version=sv6.0&deviceId=";
    public static ArrayList<ObjectVideo> blockUnblockList = new ArrayList<>();
    public static ArrayList<String> blockUnblockCatList = new ArrayList<>();
    //Class Objects
    public static Utilities utils = null;

    public static boolean enableLogin = false;
    public static int tvShowPosition;
    public static ArrayList<ObjectVideo> tvShowRowData;
    public static String tvShowRowDataUrl;
    public static String ADTAG = "AD TAG INFO";
    public static int rowHeight = 0;
    public static int rowWidth = 0;
    public static int screenMargin = 0;
    public static int ROWHEIGHTPOTRAIT = 0;
    public static int ROWWIDTHPOTRAIT = 0;
    public static int ROWHEIGHTLANDSCAPE = 0;
    public static int ROWWIDTHLANDSCAPE = 0;
    public static String FIREBASEDATAURL = "";
    public static String FIREBASEDATAVIDEOID = "";
    public static int deviceRowHeight = 0;
    public static int deviceRowWidth = 0;
    public static int potraitItemView = 1;
    public static int LandscapeItemView = 1;
    public static long adPlayedTime = 0;
    public static String US_PRIVACY = "";
    public static ArrayList<AdSdkInfo> adSdkList = new ArrayList<>();
    public static ArrayList<ObjectVideo> favoriteList;
    public static ArrayList<ObjectVideo> queueList = new ArrayList<>();
    public static boolean midAdRepeatMode;
    public static boolean isAdPlaying = false;
    public static String TERMS_URL = "https://www.streaming-publisher.example/terms";
    public static String POLICY_URL = "https://www.streaming-publisher.example/privacy";
    public static String DO_NOT_SELL = "https://www.streaming-publisher.example/privacy/#do_not_sell";

    public static Map<String, Object> appData = new HashMap<>();
    public static Map<String, Boolean> hasMoreDataMap = new HashMap<>();
    public static boolean isLimitTracking = true;
    public static int SCREEN_HEIGHT = 1920;
    public static int SCREEN_WIDTH = 1080;
    public static String playlistSwitchingStrategy = "default";
    public static int showIndex = 0;
    public static HashMap<Integer, View> savedStateList = new HashMap<>();
    public static boolean showVideoInfoScreen = false;
    public static boolean isFromWatchList = false;
    public static boolean isFromFCM = false;
    public static boolean displaySelectScreen = false;
    public static int selectedHomeCat = 0;
    /**
     * Turns true only at the end of init's first run.
     */
    public static Boolean isGlobalVariablesInitialize = false;
    public static boolean isGooglePlayServiceInstalled = false;

    public static int FIRSTMIDROLLSIZE;
    public static String DrmKey = "";
    public static boolean isFromCarouselWatchListSearch = false;
    public static boolean isFromDashBoard = false;
    /**
     * True only when Play services are available and the device is not a TV; set in onCreate.
     */
    public static boolean isGooglePlayServiceInstalledandNotTV = false;
    public static boolean showAboutUs = true, showTermsAndConditions = true, showPrivacyPolicy = true,
    showDontSell = true;
    /**
     * The body runs once per process because of the appCtx null check, and the URL appends below
     * rely on that, since a second pass would add the device id again. deviceId is read before any
     * append, so every URL gets the same id.
     */
    public void init(Context appInst) {
        Utilities.logDebug("GlobalObject: init(): called appinst: " + GlobalObject.appCtx);
        if (GlobalObject.appCtx == null) {
            GlobalObject.appCtx = appInst;
            // Created before checkDeviceType, which is an instance method on it.
            utils = new Utilities();
            sessionTime = Utilities.getDateInUTC();
            deviceId = Utilities.getDeviceId(GlobalObject.appCtx);
            deviceType = utils.checkDeviceType(appInst);
            platformMnf = Utilities.getMaufacturerString(GlobalObject.appCtx);
            AdCount = 0;
            screenSize = Utilities.getScreenSize(GlobalObject.appCtx);
            shimmerDrawable = new ShimmerDrawable();
            // An alpha shimmer with an 800 ms left-to-right sweep that starts on its own; one
            // drawable is shared by every tile that uses it.
            shimmerDrawable.setShimmer(new Shimmer.AlphaHighlightBuilder().setDuration(800).setBaseAlpha(0.7f).setHighlightAlpha(0.2f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).setAutoStart(true).build());
            // The flavor is lower-cased, firmware is the literal 7.0, and build is the version
            // code.
            LOG_URL = LOG_URL + "auth-token=" + auth_token + "&version=sv6.0&apptype=android-phone-" + BuildConfig.FLAVOR.toLowerCase() + "&appid=" + deviceId + "&siteId=" + siteId + "&format=json&deviceModel=android&firmware=7.0&actiontype=video&type=post&build=" + BuildConfig.VERSION_CODE;
            // sessionId is read at this moment, so the URL keeps whatever it holds when init runs,
            // empty by default; the string ends at id= for the caller's value.
            AD_LOGGING_URL = AD_LOGGING_URL + auth_token + "&version=sv6.0&apptype=android-phone-" + BuildConfig.FLAVOR.toLowerCase() + "&appid=" + deviceId + "&siteId=" + siteId + "&format=json&sessionid=" + sessionId + "&type=post&isAd=true&id=";
            // Device model and SDK level are taken at this moment and fixed into the string.
            SOURCE_LOG_URL = SOURCE_LOG_URL + "auth-token=" + auth_token + "&version=sv6.0&apptype=android-phone-&appid=" + deviceId + "&siteId=" + siteId + "&format=json&deviceModel=" + android.os.Build.MODEL + "&firmware=" + Build.VERSION.SDK_INT + "&type=newlog&build=" + BuildConfig.VERSION_CODE;
            // Each URL from here on ends at deviceId= from class initialization, so appending the
            // id completes that parameter.
            ADD_TO_QUEUE += deviceId;
            REMOVE_FROM_QUEUE += deviceId;
            GET_QUEUE_LIST += deviceId;
            DRM_URL += deviceId + "&country=";
            CAROUSEL_URL += deviceId;
            DEEP_LINK_MOVIE_URL += deviceId;
            DEEP_LINK_SHOW_URL += deviceId;
            SHOW_LIST_URL += deviceId;
            NOTIFICATION_URL += deviceId;
            // The next four leave a trailing parameter open (country, keys, nid, keys) for a value
            // added later.
            TRENDING_URL += deviceId + "&country=";
            TRENDING_URL_FALLBACK += deviceId + "&keys=";
            TRENDING_SEARCH_URL += deviceId + "&nid=";
            SEARCH_URL += deviceId + "&keys=";
            // session-id is left empty and uid= is left open at the end.
            REMOVE_RECENTLY_WATCHED += deviceId + "&session-id=&uid=";
            IN_HOUSE_ADS_URL += deviceId;
            ADD_TO_BLOCK += deviceId;
            REMOVE_FROM_BLOCK += deviceId;
            Utilities.logDebug("GlobalObject: init(): exiting");
            // Set last, so it turns true only once every field above has been filled.
            isGlobalVariablesInitialize = true;
        }
    }

    /**
     * The one setting: the system property kidcity.backend (for example http://127.0.0.1:8080/)
     * takes the place of the https://<host>/ part of the api, events and analytics URLs. Unset,
     * every URL stays as written.
     */
    private static String backend(String url) {
        String base = System.getProperty("kidcity.backend");
        // The pattern matches scheme, host and the slash after it, so base should end with "/" for
        // the path to stay joined; quoteReplacement makes a $ or \ in base literal instead of a
        // group reference. Only the match at the start is replaced, and only https URLs change.
        return base == null ? url : url.replaceFirst("^https://[^/]+/", Matcher.quoteReplacement(base));
    }

    public static void exitApplication() {
        // Ends the process at once with status 0; all static state here is lost with it.
        System.exit(0);
    }

    public static String getBuildNumber() {
        // With version code 57 this returns "&buildNumber=57"; it can be used in MAIN_URL's
        // initializer because BUILD_NUMBER is a compile-time constant.
        return "&" + BUILD_NUMBER + "=" + String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first, so every activity created from now on updates window and gets
        // FLAG_SECURE.
        setupActivityListener();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 15-second minimum fetch interval, cached values younger than that are used
        // instead of a new fetch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(15).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Asynchronous: the listeners run later, after init below, so the device list and legal
        // URLs can change after screens have already read them.
        mFirebaseRemoteConfig.fetchAndActivate().
                addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NotNull Task<Boolean> task) {
                        // On an unsuccessful task nothing is parsed and every field keeps its
                        // default.
                        if (task.isSuccessful()) {
                            try {
                                // Expects a JSON array of objects with name, deviceID and
                                // enableScreenShot; each is read with getString, so a missing key
                                // throws and the catch below skips all remaining parsing,
                                // including urls.
                                String deviceIdList = mFirebaseRemoteConfig.getString("device_id_list");
                                JSONArray deviceArray = new JSONArray(deviceIdList);

                                for (int i = 0; i < deviceArray.length(); i++) {
                                    JSONObject deviceObject = deviceArray.getJSONObject(i);
                                    String name = deviceObject.getString("name");
                                    String deviceID = deviceObject.getString("deviceID");
                                    String enabledScreenShot = deviceObject.getString("enableScreenShot");

                                    // Populate the HashMap directly
                                    devicelist.put(deviceID, Boolean.valueOf(enabledScreenShot));

                                    Log.d("Remote Config", "index" + i + " Name: " + name + "deviceID" + deviceID + "enabledScreenShot" + enabledScreenShot);
                                }
                                // Applied to the current window right away; windows created later
                                // get the same check from onActivityCreated.
                                checkScreenCapture();


                                // Expects a JSON array of objects with title and, optionally, url
                                // and showonMoreScreen.
                                String urls = mFirebaseRemoteConfig.getString("urls");
                                JSONArray array = new JSONArray(urls);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject urlobject = array.getJSONObject(i);
                                    String title = urlobject.getString("title");
                                    String showOnMoreScreen = urlobject.optString("showonMoreScreen", "true");

                                    // Titles are compared with localized string resources,
                                    // ignoring case; a title matching none is ignored. A missing
                                    // url falls back to the field's starting value, and
                                    // showonMoreScreen defaults to "true", with parseBoolean
                                    // turning any other text but "true" into false.
                                    if (title.equalsIgnoreCase(getString(R.string.about_us))) {
                                       ABOUT_US_URL = urlobject.optString("url", "https://www.streaming-publisher.example/about-us");
                                       showAboutUs = Boolean.parseBoolean(showOnMoreScreen);
                                    } else if (title.equalsIgnoreCase(getString(R.string.privacy_policy))) {
                                        POLICY_URL = urlobject.optString("url", "https://www.streaming-publisher.example/privacy");
                                        showPrivacyPolicy = Boolean.parseBoolean(showOnMoreScreen);
                                    } else if (title.equalsIgnoreCase(getString(R.string.terms_and_conditions))) {
                                        TERMS_URL = urlobject.optString("url", "https://www.streaming-publisher.example/terms");
                                        showTermsAndConditions = Boolean.parseBoolean(showOnMoreScreen);
                                    } else if (title.equalsIgnoreCase(getString(R.string.do_not_sell_info))) {
                                        DO_NOT_SELL = urlobject.optString("url", "https://www.streaming-publisher.example/privacy/#do_not_sell");
                                        showDontSell = Boolean.parseBoolean(showOnMoreScreen);


                                    }

                                }

                            } catch (Exception e) {
                                // Fields set before the exception keep their new values; the
                                // exception is recorded to Crashlytics.
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        setupActivityListener();
                    }
                });
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs with the application context, after the fetch has been started but usually before
        // it completes.
        init(getApplicationContext());
        isGooglePlayServiceInstalled = Utilities.isGooglePlayServicesAvailable(this);
        if(Utilities.isGooglePlayServicesAvailable(this)&& !Utilities.isTV(this)) {
            isGooglePlayServiceInstalledandNotTV = true;
        }else {
            isGooglePlayServiceInstalledandNotTV = false;
        }
    }

    /**
     * Three cases: device id mapped to true clears FLAG_SECURE, device id mapped to false leaves
     * the window as it is, and a device id absent from the map sets FLAG_SECURE. For example, with
     * devicelist {"abc": true} and deviceId "abc", screenshots are allowed; with deviceId "xyz"
     * they are blocked.
     */
    public static void checkScreenCapture() {

            if ((GlobalObject.devicelist.containsKey(deviceId))) {
                if (GlobalObject.devicelist.get(deviceId)) {
                    if (GlobalObject.window != null) {
                        GlobalObject.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
        } else {

            if (GlobalObject.window != null) {

                GlobalObject.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

        }
    }

    /**
     * Only onActivityCreated does any work; the other callbacks are empty.
     */
    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
                // Overwritten for each new activity, so window refers to the one created last,
                // which need not be the one in the foreground.
                window = activity.getWindow();


                    // Every new activity starts with screenshots and screen recording blocked.
                    // Only checkScreenCapture lifts this, and only for devices allow-listed in the
                    // remote config; it runs here too, so a window opened after the config
                    // arrived gets the allow-list as well.
                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    checkScreenCapture();
            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // from onCreate on.
        MultiDex.install(this);
    }

    /**
     * MAIN_URL is extended between the two repository calls, with the queue request made first.
     * The suffix is appended, not assigned, so each call adds another copy of it to MAIN_URL.
     */
    public static void fetchRootData(Context context) {
        MainRepository mainRepository = MainRepository.getInstance(context);
        mainRepository.getQueueData();
        MAIN_URL += Utilities.getDeviceId(context) + "&platform=" + Utilities.getMaufacturerString(context) + "&country=";
        mainRepository.getCategoryData();
    }

    public static void getDisplaySize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Diagonal in pixels divided by dots per inch gives the diagonal in inches; for 1080x1920
        // at 480 dpi, sqrt(1080² + 1920²) ≈ 2202.9 and 2202.9 / 480 ≈ 4.59, which picks the 130 by
        // 85 bucket.
        double screenInches = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2)) / displayMetrics.densityDpi;
        // The three smallest buckets set row size only, so potraitItemView and LandscapeItemView
        // keep their earlier values, 1 by default.
        if (screenInches < 4) {
            deviceRowHeight = 120;
            deviceRowWidth = 80;
        } else if (screenInches < 5 && screenInches >= 4) {
            deviceRowHeight = 130;
            deviceRowWidth = 85;
        } else if (screenInches < 6.3 && screenInches >= 5) {
            deviceRowHeight = 150;
            deviceRowWidth = 90;
        } else if (screenInches <= 8.0 && screenInches >= 6.3) {
            deviceRowHeight = 170;
            deviceRowWidth = 130;
            potraitItemView = 6;
            LandscapeItemView = 9;
        } else if (screenInches <= 10.0 && screenInches >= 8.0) {
            deviceRowHeight = 210;
            deviceRowWidth = 170;
            potraitItemView = 3;
            LandscapeItemView = 6;
        } else {
            deviceRowHeight = 210;
            deviceRowWidth = 170;
            potraitItemView = 6;
            LandscapeItemView = 10;

        }
    }

}
