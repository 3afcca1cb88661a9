/*
 * Central cache and request hub for the app's catalogue. It sends HTTP requests through one
 * APIRequests instance and receives replies and errors through the four NetworkCallBackInterface
 * callbacks, which route each by its integer request code to a parser and then to a
 * MutableLiveData that screens observe. getInstance makes a single instance. Root categories,
 * their sub-category rows, show rows, carousel items, the watchlist and shorts are cached in
 * fields and in GlobalObject statics that the handlers read and overwrite. Call order matters: the
 * root reply fills rootCatCacheData, which browse, shorts, recently-watched and selected-category
 * loads index by position, while row and episode replies count down numberOfRows against the most
 * recently parsed list. Most getters return a shared LiveData at once, and a later reply fills its
 * value.
 */
package com.lorvinix.repositories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.Category;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Selectscreen;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkCallBackInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainRepository implements NetworkCallBackInterface {
    public static final String TAG_URL = "APIURLS";
    /**
     * Request codes tell the response and error callbacks which parser and LiveData a reply
     * belongs to; a code with no case in the handler that receives it is dropped without effect.
     */
    public static final int REQ_REMOVE_FROM_QUEUE = 17;
    /**
     * Shares the value 14 with REQ_LOAD_PLAYLIST_DATA: the handler without a layout position reads
     * 14 as more videos, and the handler with one reads it as a carousel item's playlist.
     */
    private static final int REQ_FETCH_MORE_DATA = 14;
    private static final int REQ_LOAD_PLAYLIST_DATA = 14;
    public static final int REQ_ADD_TO_QUEUE = 18;
    private static final int LOAD_INHOUSE_ADS_VIDEOS_REQ_CODE = 22;
    public static final String TAG = "MainRepository";
    /**
     * Static, so its value is shared by every reader and outlives the instance; it is set from the
     * row titled Recently Watched and cleared to null when that row is removed.
     */
    public static MutableLiveData<ArrayList<ObjectVideo>> recentlyWatchedRowList = new MutableLiveData<>();
    private final int REQ_LOAD_ROOT_DATA = 1;
    private final int REQ_LOAD_CAT_DATA = 2;
    private final int REQ_LOAD_Movie_DATA = 3;
    private final int REQ_LOAD_SHOW_DATA = 4;
    private final int REQ_LOAD_EPISODE_DATA = 5;
    private final int REQ_SEARCH_RESULTS = 6;
    private final int REQ_CAROUSEL_DATA = 7;
    private final int REQ_REGISTRATION_DATA = 8;
    private final int REQ_LOGOUT = 9;
    private final int REQ_FAVOURITE_DATA = 10;
    private final int REQ_LOGIN_DATA = 11;
    private final int ADD_FAV_DATA = 12;
    private final int REMOVE_FAV_DATA = 13;
    private final int REQ_QUEUE_DATA = 16;
    private final int REQ_PAGING_ONCE_QUEUE_DATA = 21;
    private final int REQ_LOAD_FIREBASE_LINK_DATA = 30;
    private final int REQ_REMOVE_RECENT = 23;
    private final int REQ_LOAD_SHORTS_DATA = 24;
    private final int REQ_SHORTS_DATA = 25;
    private final int REQ_PLAYLIST_VIDEOS = 15;
    private final int REQ_SELECTED_CAT_DATA = 19;
    /**
     * The one instance made by getInstance; the private constructor keeps other code from building
     * more.
     */
    private static MainRepository INSTANCE = null;
    MutableLiveData<List<Category>> catLMDList = new MutableLiveData<List<Category>>();
    /**
     * Root categories from the last root reply, in server order; browse, shorts, selected-category
     * and recently-watched code look rows up by index into this list, and category 0 is used as
     * the home category.
     */
    public List<Category> rootCatCacheData = new ArrayList<>();
    /**
     * Parsed rows of each show, keyed by the position passed with the show request; episode
     * replies write their videos, count and duration into these rows.
     */
    public Map<Integer, List<objectSubCategories>> savedShowData = new HashMap<>();
    /**
     * The same show rows wrapped one LiveData per row and keyed by position; getShowsData serves
     * from here when an entry exists instead of fetching again.
     */
    HashMap<Integer, MutableLiveData<List<MutableLiveData<objectSubCategories>>>> showSavedData = new HashMap();
    public MutableLiveData<Selectscreen> selectScreen = new MutableLiveData<>();
    private APIRequests apiRequests;
    @SuppressLint("StaticFieldLeak")
    private static Context mAppContext;
    private AppJsonParser appJsonParser;
    /**
     * Position of the show whose reply arrived last; episode replies use it to pick the cached
     * show to update and the key for its watch total.
     */
    private int showId;
    private MutableLiveData<Integer> liveSplashDataError = new MutableLiveData<>();
    private MutableLiveData<Boolean> rootAPIStatus = new MutableLiveData<>();
    private MutableLiveData<List<Category>> rootCategoryList = new MutableLiveData<>();
    /**
     * Home row list: each row has its own LiveData so a late row reply can redraw one row;
     * replaced whenever a sub-category reply is parsed.
     */
    private MutableLiveData<List<MutableLiveData<objectSubCategories>>> subCatlistMLDHome = new MutableLiveData<>();
    /**
     * Browse row list, filled the same way as the home list and cleared each time a browse
     * category is opened.
     */
    private MutableLiveData<List<MutableLiveData<objectSubCategories>>> subCatlistMLDBrowse = new MutableLiveData<>();
    /**
     * Carousel lists keyed by the tab title held in CategoryTabTitle when each carousel reply
     * arrived.
     */
    private HashMap<String, MutableLiveData<ArrayList<ObjectVideo>>> carouselData = new HashMap<>();
    private MutableLiveData<List<MutableLiveData<objectSubCategories>>> showData = new MutableLiveData<>();
    /**
     * The last parsed sub-category list, shared by the row, shorts and selected-category handlers;
     * row replies index into it by layout_position, so a newer sub-category reply changes where
     * row replies still in flight are written.
     */
    private ArrayList<objectSubCategories> subCategoriesArrayList;
    private MutableLiveData<Boolean> userRegisteredLoginLogout = new MutableLiveData<>();
    /**
     * Rows still awaiting a reply: set to the parsed row count, lowered by one on each row or
     * episode reply and each row error; reaching 0 starts the final publish.
     */
    private int numberOfRows = 0;
    /**
     * Positions of rows whose reply parsed to no videos; entries are only ever added here.
     */
    private ArrayList<Integer> noContentItemList = new ArrayList<>();
    private MutableLiveData<ArrayList<objectSubCategories>> shortsCategoriesArrayList = new MutableLiveData<ArrayList<objectSubCategories>>();

    private MutableLiveData<ArrayList<objectSubCategories>> fetchedArrayList = new MutableLiveData<>();

    private MutableLiveData<ArrayList<ObjectVideo>> trendingliveDataobject = new MutableLiveData<>();
    /**
     * Grows with every non-empty trending reply and is emptied when a registration reply is
     * applied.
     */
    private ArrayList<ObjectVideo> trendingCacheData = new ArrayList<>();
    MutableLiveData<String> watchTotalText = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ObjectVideo>> carouselLiveDataobject = new MutableLiveData<>();
    private MutableLiveData<String> updateUserLD = new MutableLiveData();
    private MutableLiveData<Boolean> loginStatusLd = new MutableLiveData<>();
    private MutableLiveData<String> favAdded = new MutableLiveData<>();

    private MutableLiveData<String> favRemoved = new MutableLiveData<>();
    /**
     * Items of the last non-empty carousel reply; playlist replies are stored on its items by
     * index.
     */
    private ArrayList<ObjectVideo> carouselList = new ArrayList<>();

    /**
     * Running sums across one show's episode replies, reset when the show reply arrives and turned
     * into text when numberOfRows reaches 0.
     */
    private int totalVideos = 0;
    private int totalWatchTime = 0;

    /**
     * Total text per show position, kept so getWatchTotals can serve a show again without new
     * requests.
     */
    private HashMap<Integer, String> watchTotal = new HashMap<>();
    private MutableLiveData<List<ObjectVideo>> liveDataObjectMoreVideos = new MutableLiveData<>();
    private MutableLiveData<Boolean> isQueueItemRemoved = new MutableLiveData<>();
    private MutableLiveData<Boolean> isQueueItemAdded = new MutableLiveData<>();
    private MutableLiveData<List<ObjectVideo>> queueListMutableLvObj = new MutableLiveData<>();
    private MutableLiveData<List<ObjectVideo>> allQueueListMutableLvObj = new MutableLiveData<>();
    private MutableLiveData<List<ObjectVideo>> mFireBaseLinkData = new MutableLiveData<List<ObjectVideo>>();

    /**
     * Watchlist items gathered across REQ_PAGING_ONCE_QUEUE_DATA pages; as a LinkedHashSet it
     * keeps arrival order and drops an item equal to one already held.
     */
    LinkedHashSet<ObjectVideo> tempSavedList = new LinkedHashSet<>();
    private MutableLiveData<String> mErrorLive = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ObjectVideo>> playListVideos = new MutableLiveData<>();
    /**
     * The select screen's fetched categories, one LiveData per feed (spaces as %20); hasObject
     * turns true when a fetch brings no rows back.
     */
    public Map<String, MutableLiveData<List<objectSubCategories>>> persistedSubCategories = new HashMap<>();
    public MutableLiveData<Boolean> hasObject = new MutableLiveData<>();
    private MutableLiveData<List<objectSubCategories>> selectScreenSubcategories = new MutableLiveData<>();
    /**
     * Feed key of the most recent fetchSelectedCatData call; a selected-category reply is filed
     * under this key, whichever call it answers.
     */
    private String selectedCatFeed;

    public MutableLiveData<List<ObjectVideo>> getLiveDataObjectMoreVideos() {
        return liveDataObjectMoreVideos;
    }

    /**
     * Chooses by the cached value: a non-empty list is returned as is; an empty list refetches the
     * shorts row feed when a shorts category and feed are known; a null value, the start state or
     * a failed parse, loads the Shorts root category first, whose reply goes through
     * handleSubCatResponse and on to the shorts row feed. The LiveData is returned at once and
     * filled later.
     */
    public MutableLiveData<ArrayList<objectSubCategories>> getShortVideos() {
        if (shortsCategoriesArrayList.getValue() != null) {
            if (shortsCategoriesArrayList.getValue().size() > 0) {

                return shortsCategoriesArrayList;
            } else if (GlobalObject.isShortsAvailable && !GlobalObject.shortsFeedUrl.isEmpty()) {

                getShortsUrl(GlobalObject.shortsFeedUrl);

            }
        } else {


            getShortsMainURl(GlobalObject.shortsMainUrl, GlobalObject.shortsPostion);

        }
        return shortsCategoriesArrayList;
    }


    /**
     * Hands the view, single-video flag, callback and video to APIRequests with the request; a
     * content type other than video or category sends nothing. A reply with this code that reaches
     * the response handler sets isQueueItemRemoved to true.
     */
    public void removeFromQueueList(String contentId, String contentType, WatchListCallInterface watchlistCall, ObjectVideo objectVideo, View callBackView, boolean singleView) {
        String APIURL = "";
        switch (contentType) {
            case "video":
                APIURL = GlobalObject.REMOVE_FROM_QUEUE + "&videoId=" + contentId;
                Log.d(TAG_URL, "Remove Video From Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_REMOVE_FROM_QUEUE, callBackView, singleView, watchlistCall, objectVideo);
                break;
            case "category":
                APIURL = GlobalObject.REMOVE_FROM_QUEUE + "&showId=" + contentId;
                Log.d(TAG_URL, "Remove Show From Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_REMOVE_FROM_QUEUE, callBackView, singleView, watchlistCall, objectVideo);
                break;
        }
    }

    /**
     * Same steps as the remove overload with a callback; a reply with REQ_ADD_TO_QUEUE sets
     * isQueueItemAdded to true and its text is only logged.
     */
    public void addToQueueList(String contentId, String contentType, WatchListCallInterface watchlistCall, ObjectVideo objectVideo, View callBackView, boolean singleView) {
        String APIURL = "";
        switch (contentType) {
            case "video":
                APIURL = GlobalObject.ADD_TO_QUEUE + "&videoId=" + contentId;
                Log.d(TAG_URL, "Add video to Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_ADD_TO_QUEUE, callBackView, singleView, watchlistCall, objectVideo);
                break;
            case "category":
                APIURL = GlobalObject.ADD_TO_QUEUE + "&showId=" + contentId;

                Log.d(TAG_URL, "Add Show to Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_ADD_TO_QUEUE, callBackView, singleView, watchlistCall, objectVideo);
                break;
        }

    }

    public MutableLiveData<List<ObjectVideo>> getFireBaseDataLink() {
        // The link request is sent only when a link URL is pending, on a new LiveData so that its
        // observer gets this link's reply and not an earlier link's list. Otherwise the LiveData
        // keeps its last value.
        if (GlobalObject.FIREBASEDATAURL != null && !GlobalObject.FIREBASEDATAURL.isEmpty()) {
            mFireBaseLinkData = new MutableLiveData<>();
            apiRequests.callServer(GlobalObject.FIREBASEDATAURL + "&auth-token=" + GlobalObject.auth_token, REQ_LOAD_FIREBASE_LINK_DATA);
        }
        return mFireBaseLinkData;
    }

    /**
     * Reads mAppContext, which is why getInstance stores the context before constructing.
     */
    private MainRepository() {
        apiRequests = new APIRequests(mAppContext, this, "");
        appJsonParser = new AppJsonParser();
    }

    /**
     * The context is kept only when the instance is first made; contexts passed on later calls are
     * ignored, so the first caller's context serves for the app's life.
     */
    public static MainRepository getInstance(Context context) {
        if (INSTANCE == null) {
            mAppContext = context;
            INSTANCE = new MainRepository();
        }
        return INSTANCE;
    }

    public MutableLiveData<Boolean> getIsQueueItemAdded() {
        return isQueueItemAdded;
    }

    public MutableLiveData<List<ObjectVideo>> getQueueListMutableData() {
        return queueListMutableLvObj;
    }

    /**
     * Watchlist paging state: PAGE_NUMBER is the start-index of the next page request, and
     * IS_LOADING blocks a second chain and keeps a partial list from being published while one
     * runs.
     */
    private int PAGE_NUMBER = 1;
    private boolean IS_LOADING = false;

    /**
     * An empty, non-null GlobalObject.queueList starts a chain that fills it; a filled or null
     * list is published as it stands unless a chain is running.
     */
    public MutableLiveData<List<ObjectVideo>> getQueueData() {
        if (GlobalObject.queueList != null && GlobalObject.queueList.isEmpty()) {
            if (!IS_LOADING) {
                IS_LOADING = true;
                // A new chain pages from the first page; a running one keeps its place.
                PAGE_NUMBER = 1;
                // The first page is requested without a start-index; the REQ_QUEUE_DATA reply case
                // then asks for start-index 1, 2 and so on.
                apiRequests.callServer(GlobalObject.GET_QUEUE_LIST, REQ_QUEUE_DATA);
                Log.d(TAG_URL, "Get Watchlist data: " + GlobalObject.GET_QUEUE_LIST);
            }

        } else {
            if (!IS_LOADING) {
                queueListMutableLvObj.setValue(GlobalObject.queueList);
            }
        }

        return queueListMutableLvObj;
    }

    public HashMap<String, MutableLiveData<ArrayList<ObjectVideo>>> getCarouselHashMapData() {

        return carouselData;
    }


    public MutableLiveData<Boolean> getIsQueueItemRemoved() {
        return isQueueItemRemoved;
    }

    /**
     * Same as the overload with a callback, without view or callback; replies with this code set
     * isQueueItemRemoved.
     */
    public void removeFromQueueList(String contentId, String contentType) {
        String APIURL = "";
        switch (contentType) {
            case "video":
                APIURL = GlobalObject.REMOVE_FROM_QUEUE + "&videoId=" + contentId;
                Log.d(TAG_URL, "Remove Video From Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_REMOVE_FROM_QUEUE);
                break;
            case "category":
                APIURL = GlobalObject.REMOVE_FROM_QUEUE + "&showId=" + contentId;
                apiRequests.callServer(APIURL, REQ_REMOVE_FROM_QUEUE);
                Log.d(TAG_URL, "Remove show From Watchlist Url: " + APIURL);
                break;
        }
    }

    /**
     * Same as the overload with a callback, without view or callback; replies with this code set
     * isQueueItemAdded.
     */
    public void addToQueueList(String contentId, String contentType) {
        String APIURL = "";
        switch (contentType) {
            case "video":
                APIURL = GlobalObject.ADD_TO_QUEUE + "&videoId=" + contentId;
                Log.d(TAG_URL, "Add Video to Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_ADD_TO_QUEUE);
                break;
            case "category":
                APIURL = GlobalObject.ADD_TO_QUEUE + "&showId=" + contentId;
                Log.d(TAG_URL, "Add Show to Watchlist Url: " + APIURL);
                apiRequests.callServer(APIURL, REQ_ADD_TO_QUEUE);
                break;
        }
    }

    /**
     * The video id is appended straight after MARK_FAV_URL, so that URL has to end where the id
     * value starts; the log line leaves out the user and session values. The parsed reply is
     * published on favAdded.
     */
    public void addToFavorite(ObjectVideo objectVideo) {
        String APIURL = GlobalObject.MARK_FAV_URL + objectVideo.getId() + "&uid="
                + GlobalObject.uid + "&deviceId=" + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId;
        apiRequests.callServer(APIURL, ADD_FAV_DATA);
        Log.d(TAG_URL, "Add to favorite: " + GlobalObject.MARK_FAV_URL + objectVideo.getId());
    }

    /**
     * Mirror of addToFavorite built on RMV_FAV_URL; the parsed reply is published on favRemoved.
     */
    public void removeFromFavorite(ObjectVideo objectVideo) {
        String APIURL = GlobalObject.RMV_FAV_URL + objectVideo.getId() + "&uid="
                + GlobalObject.uid + "&deviceId=" + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId;
        Log.d(TAG_URL, "Remove from favorite: " + GlobalObject.RMV_FAV_URL + objectVideo.getId());
        apiRequests.callServer(APIURL, REMOVE_FAV_DATA);
    }

    public MutableLiveData<String> isFavRemoved() {
        return favRemoved;
    }

    public MutableLiveData<String> getIsFavAdded() {
        return favAdded;
    }


    /**
     * Sends the fixed carousel URL without a position; the reply runs handleCarouselResponse,
     * which files the list under the current CategoryTabTitle.
     */
    public void getCarouselList() {

        String carouselApiURL = GlobalObject.CAROUSEL_URL;
        apiRequests.callServer(carouselApiURL, REQ_CAROUSEL_DATA);

        Log.d(TAG_URL, "Carousel URL " + carouselApiURL);

    }

    public MutableLiveData<Integer> getLiveSplashDataError() {
        return liveSplashDataError;
    }

    public void setLiveSplashDataError(int mLiveSplashDataError) {
        this.liveSplashDataError.setValue(mLiveSplashDataError);
    }


    public MutableLiveData<ArrayList<objectSubCategories>> getFetchedList() {
        return fetchedArrayList;
    }


    public MutableLiveData<ArrayList<ObjectVideo>> getRecentlyWatchedRowList() {

        return recentlyWatchedRowList;
    }

    /**
     * Rebuilds the home rows from root category 0's cached rows, one new LiveData per row. It does
     * so only when more than one root category is cached and category 0 has rows; otherwise the
     * last home list, possibly set by a sub-category reply, comes back unchanged.
     */
    public MutableLiveData<List<MutableLiveData<objectSubCategories>>> getSubCatLMDList() {

        if (rootCatCacheData.size()>1 && rootCatCacheData.get(0).getSubCategoriesList() != null) {


            List<MutableLiveData<objectSubCategories>> list = new ArrayList<>();
            for (int i = 0; i < rootCatCacheData.get(0).getSubCategoriesList().size(); i++) {
                MutableLiveData<objectSubCategories> subCat = new MutableLiveData<>();
                subCat.setValue(rootCatCacheData.get(0).getSubCategoriesList().get(i));
                list.add(subCat);

            }
            subCatlistMLDHome.setValue(list);
        }
        return subCatlistMLDHome;
    }


    public MutableLiveData<List<MutableLiveData<objectSubCategories>>> getSubCatLMDListBrowse(int position) {
        // The pending call is cancelled through APIRequests and the value cleared, so observers
        // stop showing the previous category's rows while this one loads.
        apiRequests.cancelCall();


        subCatlistMLDBrowse.setValue(null);


        try {
            // An out-of-range position, as getBrowseSubCategories passes for an unknown feed,
            // leaves the list cleared.
            if (position >= rootCatCacheData.size()) {
                return subCatlistMLDBrowse;
            }

            // Rows never loaded are fetched; the reply runs handleSubCatResponse, which stores
            // them on this category and fills both row lists. numberOfRows is zeroed until that
            // reply sets the real count.
            if (rootCatCacheData.get(position).getSubCategoriesList() == null || rootCatCacheData.get(position).getSubCategoriesList().size() <= 0) {
                //Fetch subcategories From API
                numberOfRows = 0;
                if (rootCatCacheData.size() > position) {
                    fetchSubCatData(rootCatCacheData.get(position).getFeed(), position);
                    Log.d(TAG, "getSubCatLMDList api call:  set null");
                }
            } else {
                //show data in recycler views from global object
                List<MutableLiveData<objectSubCategories>> list = new ArrayList<>();
                for (int i = 0; i < rootCatCacheData.get(position).getSubCategoriesList().size(); i++) {
                    MutableLiveData<objectSubCategories> subCat = new MutableLiveData<>();
                    subCat.setValue(rootCatCacheData.get(position).getSubCategoriesList().get(i));
                    list.add(subCat);
                }
                subCatlistMLDBrowse.setValue(list);
                MainUtils.logDebug(TAG, "getSubCatLMDList   set null  " + rootCatCacheData.get(position).getSubCategoriesList().size());

                Log.d(TAG, "getSubCatLMDList:  set null");
            }


        } catch (Exception e) {
            // A failure is recorded in Crashlytics and the list returned as it stands, which may
            // still be the cleared value.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return subCatlistMLDBrowse;
    }

    /**
     * Clears showData to an empty list first, then serves the cached rows of the show at position,
     * or fetches show_url when none are cached; a null or empty URL leaves the empty list. Caching
     * is by position alone, so two shows requested with the same position share one cache entry.
     */
    public MutableLiveData<List<MutableLiveData<objectSubCategories>>> getShowsData(String show_url, int position) {
        showData.setValue(new ArrayList<>());

        if (showSavedData.get(position) != null) {
            showData.setValue(showSavedData.get(position).getValue());
        } else {
            numberOfRows = 0;
            if (show_url != null && !show_url.isEmpty()) {
                fetchShowData(show_url, position);
            }
            Log.d(TAG, "getSubCatLMDList api call:  set null");
        }

        return showData;
    }

    /**
     * Same loading steps as getShowsData without the URL check; the rows arrive on showData, not
     * through the return value, which is null.
     */
    public MutableLiveData<List<objectSubCategories>> getShowData(String show_url, int position) {

        showData.setValue(new ArrayList<>());

        if (showSavedData.get(position) != null) {
            showData.setValue(showSavedData.get(position).getValue());
        } else {
            numberOfRows = 0;
            fetchShowData(show_url, position);
            Log.d(TAG, "getSubCatLMDList api call:  set null");
        }
        return null;
    }

    /**
     * Publishes the stored total text for the show at position, or null until all of that show's
     * episode replies have arrived.
     */
    public MutableLiveData<String> getWatchTotals(int position) {

        try {
            if (watchTotal != null) {
                watchTotalText.setValue(watchTotal.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return watchTotalText;
    }

    /**
     * Records currenttab as the key for the next carousel reply. Objects.equals compares the
     * LiveData objects themselves, so the map entry comes back only when it is the very object
     * held in carouselLiveDataobject; otherwise the shared LiveData is returned.
     */
    public MutableLiveData<ArrayList<ObjectVideo>> getCarouselLiveDataobject(String currenttab) {
        CategoryTabTitle = currenttab;
        if (Objects.equals(carouselLiveDataobject, carouselData.get(currenttab))) {
            return carouselData.get(currenttab);
        } else {
            return carouselLiveDataobject;
        }

    }

    public MutableLiveData<ArrayList<ObjectVideo>> getCarouselLiveDataobject() {
        return carouselLiveDataobject;
    }

    /**
     * The rows of the root category whose feed is root, loaded as getSubCatLMDListBrowse does. A
     * feed that is no root category's gets the cleared list.
     */
    public MutableLiveData<List<MutableLiveData<objectSubCategories>>> getBrowseSubCategories(String root) {
        // Linear search by feed; when no feed matches, position ends equal to the cache size.
        int position = 0;
        while (position < rootCatCacheData.size() && !rootCatCacheData.get(position).feed.equals(root)) {
            position++;
        }
        return getSubCatLMDListBrowse(position);
    }

    /**
     * The root categories in their order, keyed by feed.
     */
    public HashMap<String, MutableLiveData<Category>> getBrowseSubCategories() {
        // A LinkedHashMap keeps the cache's order when iterated; a repeated feed keeps its first
        // slot but takes the later category.
        HashMap<String, MutableLiveData<Category>> categories = new LinkedHashMap<>();
        for (Category category : rootCatCacheData) {
            MutableLiveData<Category> categoryLiveData = new MutableLiveData<>();
            categoryLiveData.setValue(category);
            categories.put(category.feed, categoryLiveData);
        }
        return categories;
    }

    /**
     * Each call gets its own LiveData, filled by the reply to this feed.
     */
    public LiveData<ArrayList<ObjectVideo>> getPlayListVideos(String feedUrl) {
        playListVideos = new MutableLiveData<>();
        // A newer call replaces the field, so a reply to an older call is set on the newest
        // LiveData.
        apiRequests.callServer(feedUrl, REQ_PLAYLIST_VIDEOS);
        Log.d(TAG_URL, "Playlist Url: " + feedUrl);
        return playListVideos;
    }

    public MutableLiveData<List<objectSubCategories>> getSelectScreenSubcategories() {
        return selectScreenSubcategories;
    }

    public Map<String, MutableLiveData<List<objectSubCategories>>> getPersistedSubCategories() {
        return persistedSubCategories;
    }

    /**
     * A fresh flag per call, so a new observer never sees an earlier fetch's value.
     */
    public void createNewStateObject() {
        hasObject = new MutableLiveData<>();
    }

    /**
     * Loads the chosen category's rows into the root category at pos, as a browse load does, and
     * publishes them under the feed in persistedSubCategories; no rows sets hasObject.
     */
    public void fetchSelectedCatData(String feed, int pos) {
        // Spaces become %20 only in the key; the request URL keeps the feed as given, with %2B
        // turned into %252B, which decodes once back to %2B so the plus sign stays encoded.
        selectedCatFeed = feed.replace(" ", "%20");
        // putIfAbsent keeps the LiveData an observer already holds for a feed fetched before.
        persistedSubCategories.putIfAbsent(selectedCatFeed, new MutableLiveData<>());
        String subCatFeedUrl = (feed + "&deviceId=" + GlobalObject.deviceId).replace("%2B", "%252B");
        // The reply carries pos, which handleSubCatResponse uses to store the rows on root
        // category pos.
        apiRequests.callServer(subCatFeedUrl, REQ_SELECTED_CAT_DATA, pos, "category");
        Log.d(TAG_URL, "Fetch Selected Cat Url: " + subCatFeedUrl);
    }

    /**
     * Signs the user out on the server and drops the session here; uid 0 means no signed-in user.
     */
    public void logoutUser() {
        // The URL is built before the session is cleared below, so the server receives the current
        // session and user ids.
        String SERVER_URL = GlobalObject.LOGOUT_URL + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId + "&uid=" + GlobalObject.uid;
        apiRequests.callServer(SERVER_URL, REQ_LOGOUT);
        Log.d(TAG_URL, "Logout Url: " + GlobalObject.LOGOUT_URL + GlobalObject.deviceId);
        GlobalObject.uid = 0;
        GlobalObject.sessionId = "";
        GlobalObject.favoriteList = null;
    }

    public MutableLiveData<String> getUserDetails() {
        return updateUserLD;
    }

    /**
     * Returns 0 when no list is cached, as after logout.
     */
    public int getFavSize() {
        return GlobalObject.favoriteList == null ? 0 : GlobalObject.favoriteList.size();
    }


    /**
     * Root request; both response handlers send REQ_LOAD_ROOT_DATA to handleRootResponse, which
     * replaces the category cache and then sets rootAPIStatus or a splash error.
     */
    public void getCategoryData() {
        String APIURL = GlobalObject.MAIN_URL;
        apiRequests.callServer(APIURL, REQ_LOAD_ROOT_DATA);
        Log.d(TAG_URL, "Main Url: " + APIURL);
    }

    /**
     * Tab key for the next carousel reply; set by getCarouselLiveDataobject with a tab, empty
     * until then.
     */
    private String CategoryTabTitle = "";

    @Override
    public void getNetworkResponse(String response, int request_type) {
        Log.d("resppposnse", "" + response.toString());
        switch (request_type) {
            case REQ_LOAD_ROOT_DATA:
                handleRootResponse(response);
                break;
            // Sub-category replies are parsed only in the handler that takes a layout position,
            // since storing them needs the category index.
            case REQ_LOAD_CAT_DATA:
                Log.d(TAG, "getNetworkResponse: ");
                break;


            case REQ_CAROUSEL_DATA:
                handleCarouselResponse(response);
                break;


            case REQ_LOGOUT:
                Log.d("TAG", "time in more got result " + Calendar.getInstance().getTimeInMillis());
                break;

            case REQ_FAVOURITE_DATA:
                // Replaces the cached favourites wholesale; getFavSize reads its size.
                GlobalObject.favoriteList = appJsonParser.parseVods(response);
                break;

            case REQ_LOGIN_DATA:
                handleLoginData(response);
                Log.d("TAG", "time in more got result " + Calendar.getInstance().getTimeInMillis());
                break;

            case ADD_FAV_DATA:
                favAdded.setValue(appJsonParser.parseAddToFavRsp(response));
                break;

            case REMOVE_FAV_DATA:
                favRemoved.setValue(appJsonParser.parseRemoveFromFavRsp(response));
                break;

            case REQ_PLAYLIST_VIDEOS:
                playListVideos.setValue(appJsonParser.parseVods(response));
                break;

            case REQ_FETCH_MORE_DATA:
                // Only a non-null parse is published; a failed parse leaves the last list in
                // place.
                List<ObjectVideo> moreVidioslist = appJsonParser.parseVods(response);
                if (moreVidioslist != null) {
                    liveDataObjectMoreVideos.setValue(moreVidioslist);
                }
                break;

            case REQ_QUEUE_DATA:
                ArrayList<ObjectVideo> queuePage = appJsonParser.parseVods(response);

                // Each page that parses is appended and the next requested, so the chain ends only
                // when the parser returns null. Trace: getQueueData sets PAGE_NUMBER to 1 and asks
                // for the first page; its reply asks for start-index 1 and raises PAGE_NUMBER to
                // 2; the next asks for start-index 2, and so on, with nothing published until the
                // end.
                if (queuePage != null) {

                    GlobalObject.queueList.addAll(queuePage);
                    String SERVER_URL = GlobalObject.GET_QUEUE_LIST + "&start-index=" + PAGE_NUMBER;
                    apiRequests.callServer(SERVER_URL, REQ_QUEUE_DATA);
                    Log.d("APICALLS35", "Called");
                    PAGE_NUMBER++;

                } else {

                    // An empty result is published as null rather than an empty list; since
                    // getQueueData fetches only for an empty non-null list, later calls then
                    // publish null without fetching.
                    if (GlobalObject.queueList.isEmpty())
                        GlobalObject.queueList = null;
                    queueListMutableLvObj.setValue(GlobalObject.queueList);
                    IS_LOADING = false;

                }

                Log.d("responseofremove", "get all  first");

                break;

            case REQ_REMOVE_FROM_QUEUE:
                // Only success is signalled; the reply text is not read and the cached queue list
                // is not changed here.
                isQueueItemRemoved.setValue(true);
                Log.d("responseofremove", "removed first");
                break;
            case REQ_ADD_TO_QUEUE:
                Log.d("responseofadd", response);
                isQueueItemAdded.setValue(true);
                break;

            case REQ_REGISTRATION_DATA:
                handleRegistrationData(response);
                // falls through: a registration response also runs the recently-watched cleanup
            case REQ_REMOVE_RECENT:
                // Registration and recently-watched removal share this block: it drops the first
                // row titled Recently Watched from root category 0, clears the static row list and
                // rebuilds the home rows through getSubCatLMDList.
                if (subCategoriesArrayList == null) {
                    subCategoriesArrayList = new ArrayList<>();
                }

                // An empty cache or a category 0 without rows throws inside the try and is only
                // logged.
                try {
                    for (int i = 0; i < rootCatCacheData.get(0).getSubCategoriesList().size(); i++) {
                        if (rootCatCacheData.get(0).getSubCategoriesList().get(i).title.equals("Recently Watched")) {
                            // Breaking right after the removal keeps the loop from reading past
                            // the shortened list.
                            rootCatCacheData.get(0).getSubCategoriesList().remove(i);
                            recentlyWatchedRowList.setValue(null);
                            getSubCatLMDList();
                            break;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "getNetworkResponse: ");
                break;


            case REQ_LOAD_FIREBASE_LINK_DATA:
                // The link URL and video id are cleared only after a reply, so the next
                // getFireBaseDataLink returns this list without sending again.
                mFireBaseLinkData.setValue(appJsonParser.parseVods(response));
                GlobalObject.FIREBASEDATAURL = "";
                GlobalObject.FIREBASEDATAVIDEOID = "";
                break;
            // fetch inhouse ads videos
            case LOAD_INHOUSE_ADS_VIDEOS_REQ_CODE:
                Bundle bundle = new Bundle();
                bundle.putString("inHouseAdsApi", "Success for InHouseAds Api");
                EventTrackingManager.getEventTrackingManager(mAppContext).
                        trackFirebaseClickEvent("inHouseAdsApi", bundle);
                // The parsed list replaces any earlier one, while each ad URL is appended to
                // GlobalObject.adsUris, which is not cleared here.
                GlobalObject.AdsVideosList = appJsonParser.parseVods(response);
                if (GlobalObject.AdsVideosList != null) {
                    if (!GlobalObject.AdsVideosList.isEmpty()) {
                        Log.d(TAG + " InhouseAds", "Size of AdList:" + GlobalObject.AdsVideosList.size());
                        for (ObjectVideo video : GlobalObject.AdsVideosList) {
                            GlobalObject.adsUris.add(video.getVideoUrl());
                            Log.d(TAG + " InhouseAds", "Ad Video URls" + video.getVideoUrl());
                        }
                    } else {
                        Log.d(TAG + " InhouseAds", "Ads video list empty");
                    }
                } else {
                    Log.d(TAG + " InhouseAds", "No data is available");
                }

                break;
        }
    }

    private void handleCarouselResponse(String response) {

        ArrayList<ObjectVideo> objectVideoList = new AppJsonParser().parseCarouselList(response);
        // An empty or failed parse publishes null; otherwise the list becomes carouselList, goes
        // out on the shared LiveData and is stored under CategoryTabTitle in a LiveData of its
        // own.
        if (objectVideoList != null && !objectVideoList.isEmpty()) {
            if (objectVideoList != null) {
                carouselList = objectVideoList;
            }

            carouselLiveDataobject.setValue(carouselList);
            MutableLiveData<ArrayList<ObjectVideo>> carousel_data = new MutableLiveData<ArrayList<ObjectVideo>>();
            carousel_data.setValue(carouselList);
            carouselData.put(CategoryTabTitle, carousel_data);


            // Each item's feed is requested with its index, and the REQ_LOAD_PLAYLIST_DATA reply
            // sets that item's playlist on whatever list carouselList holds when it arrives.
            for (int i = 0; i < objectVideoList.size(); i++) {
                ObjectVideo objectVideo = objectVideoList.get(i);
                // the feed type is read, but every item's feed is requested as its playlist
                objectVideo.feedType.equalsIgnoreCase("playlist");
                apiRequests.callServer(objectVideo.feedUrl, REQ_LOAD_PLAYLIST_DATA, i, "category");

            }
        } else {
            carouselLiveDataobject.setValue(null);
        }

    }

    /**
     * Order matters: ads are requested, the root list is published, which also records the Shorts
     * category, blocked categories join the select screen's list, then the cache is replaced,
     * saved screen states dropped, favourites fetched for a signed-in user, and the router chooses
     * between a normal start and a deep link.
     */
    private void handleRootResponse(String response) {
        // A null parse sets splash error 3, the same code a failed root request sets.
        ArrayList<Category> rootCategories = (ArrayList<Category>) new AppJsonParser().parseRootCategories(mAppContext, response);
        if (rootCategories != null) {

            if (GlobalObject.enableInhouseAds) {
                fetchInHouseAdsVideos();
            }else {
                Bundle bundleInHouseAds = new Bundle();
                bundleInHouseAds.putString("inHouseAdsApi", "InHouseAds not enabled");
                EventTrackingManager.getEventTrackingManager(mAppContext).
                        trackFirebaseClickEvent("inHouseAdsApi", bundleInHouseAds);
                Log.d(TAG + " InhouseAds", "InhouseAds not available " +
                        GlobalObject.enableInhouseAds);
            }

            // rootCategoryList is set before rootCatCacheData is refilled, so an observer that
            // setValue runs at once still reads the previous cache.
            setRootCategoryList(rootCategories);
            if (GlobalObject.selectScreen != null) {
                for (int i = 0; i < rootCategories.size(); i++) {
                    // A category whose blockItem is True is added to blockUnblockCatList once;
                    // nothing is removed from that list here.
                    if (rootCategories.get(i).blockItem.equalsIgnoreCase("True")) {
                        if (!GlobalObject.blockUnblockCatList.contains(rootCategories.get(i).categoryId)) {
                            GlobalObject.blockUnblockCatList.add(rootCategories.get(i).categoryId);
                        }
                    }
                }
                // postValue delivers later on the main thread, unlike the setValue calls around
                // it.
                selectScreen.postValue(GlobalObject.selectScreen);
            } else
                selectScreen.postValue(null);


            if (!rootCatCacheData.isEmpty()) {
                rootCatCacheData.clear();
            }
            if (!GlobalObject.savedStateList.isEmpty()) {
                GlobalObject.savedStateList.clear();
            }

            GlobalObject.savedHomeState = null;
            rootCatCacheData.addAll(rootCategories);


            // uid 0 means no signed-in user, so favourites are fetched only after sign-in.
            if (GlobalObject.uid != 0) {
                Log.d(TAG_URL, "handleRootResponse: " + GlobalObject.MAIN_URL);
                fetchFavouriteList();
            }

            Router router = Router.getRouterInstance();
            // Without a deep link the router is reset and rootAPIStatus set true; with one the
            // router navigates and rootAPIStatus is left unset here.
            if (!router.isDeeplink()) {
                router.setRouterNull();
                setRootAPIStatus(true);

            } else {
                router.navigateControl(mAppContext);
            }

        } else {
            setLiveSplashDataError(3);
        }
    }

    /**
     * Parses a sub-category reply, stores the rows on root category position, publishes them as
     * home and browse lists, then starts per-row loads: the first carousel row goes to the
     * carousel request, a short_video row also to the shorts feed, and rows at index 0 to 10
     * request their videos through getCategoryCall. Example: 14 rows with a carousel at index 0
     * send one carousel request and 10 row requests, for rows 1 to 10, while numberOfRows starts
     * at 14.
     */
    private void handleSubCatResponse(String response, int position, boolean isShorts) {
        this.subCategoriesArrayList = (ArrayList<objectSubCategories>) appJsonParser.parseSubCategories(response);
        rootCatCacheData.get(position).setSubCategoriesList(this.subCategoriesArrayList);
        // Observers of the shorts list are sent null when parsing fails. The null list is still
        // stored on the category, and counts as no rows below.
        if (subCategoriesArrayList == null && isShorts) {
            shortsCategoriesArrayList.setValue(null);
        }
        numberOfRows = subCategoriesArrayList != null ? subCategoriesArrayList.size() : 0;
        if (subCategoriesArrayList != null) {

            List<MutableLiveData<objectSubCategories>> list = new ArrayList<>();
            for (int i = 0; i < subCategoriesArrayList.size(); i++) {
                MutableLiveData<objectSubCategories> subCat = new MutableLiveData<>();
                subCat.setValue(subCategoriesArrayList.get(i));
                list.add(subCat);
            }
            // Both lists get the same row LiveData objects, so a row update reaches home and
            // browse observers alike.
            subCatlistMLDHome.setValue(list);
            subCatlistMLDBrowse.setValue(list);
        }


        boolean isCarouselGet = false;
        String feedUrl;
        for (int i = 0; subCategoriesArrayList != null && i < subCategoriesArrayList.size(); i++) {
            // Only the first carousel row is taken; a later carousel row goes to the plain-row
            // branch.
            if (!isCarouselGet && subCategoriesArrayList.get(i).getRowType() != null && subCategoriesArrayList.get(i).getRowType().equalsIgnoreCase("carousel")) {
                isCarouselGet = true;
                feedUrl = subCategoriesArrayList.get(i).getFeed().replace(" ", "%20") + "&deviceId=" + GlobalObject.deviceId;
                apiRequests.callServer(feedUrl, REQ_CAROUSEL_DATA, i, "category");
                GlobalObject.recipeCall++;
                Log.d(TAG_URL, "Carousel Data Urls: " + feedUrl);
                Log.d("Recipe2Call", "Recipe Call Carousel" + " " + GlobalObject.recipeCall + " " + subCategoriesArrayList.get(i).getFeed().replace(" ", "%20"));
                EventTrackingManager.getEventTrackingManager(mAppContext).trackFirebaseClickEvent("recipeApiCall", null);
            } else {
                // A row without a row type is a plain row here, as in the carousel test.
                if ("short_video".equalsIgnoreCase(subCategoriesArrayList.get(i).getRowType())) {
                    feedUrl = subCategoriesArrayList.get(i).getFeed().replace(" ", "%20") + "&deviceId=" + GlobalObject.deviceId;
                    // Stored globally so getShortVideos can refetch this feed when its list is
                    // empty.
                    GlobalObject.shortsFeedUrl = feedUrl;
                    getShortsUrl(feedUrl);
                    Log.d(TAG_URL, "Shorts Data Urls: " + feedUrl);
                }
                if (i <= 10) {
                    feedUrl = subCategoriesArrayList.get(i).getFeed().replace(" ", "%20") + "&deviceId=" + GlobalObject.deviceId;
                    getCategoryCall(feedUrl, i);
                    Log.d(TAG_URL, "Carousel Data Urls: " + feedUrl);
                }
            }
        }
        // Without a carousel row null is published, so the previous category's carousel is not
        // kept.
        if (!isCarouselGet) {
            carouselLiveDataobject.setValue(null);
        }

    }

    /**
     * Always sends position 0, so the REQ_SHORTS_DATA reply stores its videos on row 0 of the
     * current subCategoriesArrayList.
     */
    private void getShortsUrl(String shortsFeedUrl) {
        apiRequests.callServer(shortsFeedUrl, REQ_SHORTS_DATA, 0, "category");
        EventTrackingManager.getEventTrackingManager(mAppContext).trackFirebaseClickEvent("recipeApiCall", null);
        Log.d(TAG_URL, "Shots Urls: " + shortsFeedUrl);
    }


    //Call Category API
    public void getCategoryCall(String mainUrl, int pos) {
        String categoryUrl = mainUrl + "&deviceId=" + GlobalObject.deviceId;
        apiRequests.callServer(categoryUrl, REQ_LOAD_Movie_DATA, pos, "category");
        // Counts requests sent across the app; each one also logs a recipeApiCall event.
        GlobalObject.recipeCall++;
        EventTrackingManager.getEventTrackingManager(mAppContext).trackFirebaseClickEvent("recipeApiCall", null);
        Log.d(TAG_URL, "Category Urls: " + mainUrl);
    }


    /**
     * The %2B step encodes the percent sign once more: a%2Bb becomes a%252Bb, which the server
     * decodes once back to a%2Bb.
     */
    private void fetchSubCatData(String mainUrl, int pos) {
        String subCatFeedUrl = mainUrl + "&deviceId=" + GlobalObject.deviceId;
        if (subCatFeedUrl.contains("%2B")) {
            subCatFeedUrl = subCatFeedUrl.replace("%2B", "%252B");

        }
        apiRequests.callServer(subCatFeedUrl, REQ_LOAD_CAT_DATA, pos, "category");
        Log.d(TAG_URL, "Fetch SubCat Urls: " + subCatFeedUrl);

    }


    /**
     * Sends the show URL as given, with no device id or encoding, tagged with the show's position.
     */
    private void fetchShowData(String mainUrl, int pos) {
        apiRequests.callServer(mainUrl, REQ_LOAD_SHOW_DATA, pos, "category");
        Log.d(TAG_URL, "Fetch ShowData Urls: " + mainUrl);
    }

    /**
     * Resets the watch totals, caches the show rows under position in both maps, publishes them on
     * showData and requests episodes for rows 0 to 10. A null parse publishes null and caches
     * nothing, so the next getShowsData fetches again.
     */
    private void handleShowResponse(String response, int position) {
        // showId comes from the latest show reply, so episode replies of an earlier show still in
        // flight update this one.
        showId = position;
        totalVideos = 0;
        totalWatchTime = 0;
        List<objectSubCategories> subCategoriesList = (List<objectSubCategories>) appJsonParser.parseSubCategories(response);
        numberOfRows = subCategoriesList != null ? subCategoriesList.size() : 0;
        if (subCategoriesList != null) {
            List<MutableLiveData<objectSubCategories>> list = new ArrayList<>();
            try {
                for (int i = 0; i < subCategoriesList.size(); i++) {
                    MutableLiveData<objectSubCategories> subCat = new MutableLiveData<>();
                    subCat.setValue(subCategoriesList.get(i));
                    list.add(subCat);
                }
                MutableLiveData<List<MutableLiveData<objectSubCategories>>> mlDList = new MutableLiveData<>();
                mlDList.setValue(list);
                showData.setValue(list);
                showSavedData.put(position, mlDList);
                savedShowData.put(position, subCategoriesList);
                for (int i = 0; i < subCategoriesList.size(); i++) {
                    if (i <= 10) {
                        loadEpisodeData(subCategoriesList.get(i).feed, i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showData.setValue(null);

        }

    }

    /**
     * The reply comes back as REQ_LOAD_EPISODE_DATA tagged with the row index within the show.
     */
    public void loadEpisodeData(String url, int pos) {
        apiRequests.callServer(url, REQ_LOAD_EPISODE_DATA, pos, "category");
        GlobalObject.recipeCall++;
        Log.d(TAG_URL, "Load Episode Url: " + url);
        EventTrackingManager.getEventTrackingManager(mAppContext).trackFirebaseClickEvent("recipeApiCall", null);
    }


    @Override
    public void getNetworkError(VolleyError volleyError, int request_type) {
        switch (request_type) {
            case REQ_LOAD_ROOT_DATA:
                // The same code 3 a root reply that fails to parse sets.
                setLiveSplashDataError(3);

                break;

            case REQ_QUEUE_DATA:
                // The watchlist as far as it came ends the chain, as the end of the list does, so
                // the splash, which waits for it, moves on after a retried root call.
                queueListMutableLvObj.setValue(GlobalObject.queueList);
                IS_LOADING = false;
                break;

            case REQ_CAROUSEL_DATA:
                // null tells carousel observers there are no items.
                carouselLiveDataobject.setValue(null);
                break;

            case REQ_LOAD_CAT_DATA:
                Log.d(TAG, "getNetworkError: ");

                break;
            case REQ_REMOVE_RECENT:
                Log.d(TAG, "getNetworkError: ");
                break;

            case REQ_LOAD_FIREBASE_LINK_DATA:
                // The link URL is kept, so a later getFireBaseDataLink sends it again.
                mFireBaseLinkData.setValue(null);
                break;
            case REQ_LOAD_SHORTS_DATA:
                Log.d(TAG, "getNetworkError: ");
                break;
        }
    }

    /**
     * Sent with an empty parameter map; a reply with REQ_REMOVE_RECENT removes the Recently
     * Watched row from the cache.
     */
    public void removeRecently(String finalUrl) {
        HashMap<String, String> hashMap = new HashMap<>();
        apiRequests.callServer(finalUrl, hashMap, REQ_REMOVE_RECENT);
        Log.d(TAG_URL, "Remove Recently Url: " + finalUrl);
    }

    public MutableLiveData<Boolean> getRootAPIStatus() {
        return rootAPIStatus;

    }

    public void setRootAPIStatus(boolean mRootAPIStatus) {
        this.rootAPIStatus.setValue(mRootAPIStatus);
    }

    public LiveData<List<Category>> getRootCategoryList() {
        return rootCategoryList;
    }

    /**
     * Publishing also scans the list for the Shorts category, so the GlobalObject shorts fields
     * are set as soon as the root list arrives.
     */
    public void setRootCategoryList(ArrayList<Category> rootCategoryList) {
        this.rootCategoryList.setValue(rootCategoryList);
        getShorts(rootCategoryList);
    }

    /**
     * Case-insensitive title match; the first category titled Shorts wins, and isShortsAvailable
     * is only ever set to true here.
     */
    private void getShorts(ArrayList<Category> rootCategoryList) {
        for (int i = 0; i < rootCategoryList.size(); i++) {
            if (rootCategoryList.get(i).title.equalsIgnoreCase("Shorts")) {
                GlobalObject.isShortsAvailable = true;
                GlobalObject.shortsMainUrl = rootCategoryList.get(i).feed;
                GlobalObject.shortsPostion = i;
                break;
            }
        }
    }

    /**
     * Same URL steps as fetchSubCatData, tagged REQ_LOAD_SHORTS_DATA so handleSubCatResponse runs
     * in shorts mode.
     */
    private void getShortsMainURl(String shortsFeedUrl, int position) {
        String subCatFeedUrl = shortsFeedUrl + "&deviceId=" + GlobalObject.deviceId;
        if (subCatFeedUrl.contains("%2B")) {
            subCatFeedUrl = subCatFeedUrl.replace("%2B", "%252B");

        }
        apiRequests.callServer(subCatFeedUrl, REQ_LOAD_SHORTS_DATA, position, "category");
        Log.d(TAG_URL, "Fetch SubCat Urls: " + subCatFeedUrl);

    }

    public MutableLiveData<ArrayList<ObjectVideo>> getTrendingliveDataobject() {
        return trendingliveDataobject;
    }

    /**
     * An empty or failed parse publishes nothing; the cache collects every non-empty reply, while
     * the LiveData holds only the latest.
     */
    private void handleTrendingResponse(String response) {
        ArrayList<ObjectVideo> objectVideoList = new AppJsonParser().parseTrendingList(response);
        if (objectVideoList != null && !objectVideoList.isEmpty()) {

            trendingCacheData.addAll(objectVideoList);
            trendingliveDataobject.setValue(objectVideoList);
        }
    }


    @Override
    public void getNetworkResponse(String response, int request_type, int layout_position) {
        Log.d("response34", "response : " + response.toString());
        switch (request_type) {
            case REQ_CAROUSEL_DATA:
                handleCarouselResponse(response);
                break;
            case REQ_LOAD_ROOT_DATA:
                handleRootResponse(response);
                break;

            case REQ_LOAD_CAT_DATA:
                handleSubCatResponse(response, layout_position, false);
                break;
            case REQ_LOAD_SHORTS_DATA:
                handleSubCatResponse(response, layout_position, true);
                break;
            case REQ_SELECTED_CAT_DATA:
                // A null parse sets hasObject and stores nothing; otherwise the reply is parsed
                // again in handleSubCatResponse and the rows go to the select-screen LiveData and
                // under selectedCatFeed.
                if (appJsonParser.parseSubCategories(response) == null) {
                    hasObject.setValue(true);
                } else {
                    handleSubCatResponse(response, layout_position, false);
                    selectScreenSubcategories.setValue(subCategoriesArrayList);
                    // The LiveData for this key exists because fetchSelectedCatData put it there
                    // before sending.
                    persistedSubCategories.get(selectedCatFeed).setValue(subCategoriesArrayList);
                }
                break;
            case REQ_LOAD_Movie_DATA:
                // Counted down before parsing, so a reply with no videos still counts as answered.
                numberOfRows--;
                ArrayList<ObjectVideo> objectVideoArrayList = appJsonParser.parseVods(response);
                int count = appJsonParser.videoCount(response);
                Log.d("ItemsCount", "" + count);


                if (objectVideoArrayList == null || objectVideoArrayList.size() == 0) {
                    // An empty row is only recorded; it gets no video list and is not pushed to
                    // row observers below.
                    noContentItemList.add(layout_position);
                    Log.d("noocontent23654", "" + subCategoriesArrayList.get(layout_position).getTitle());
                } else {
                    try {
                        // A position past the current list, as when a newer sub-category reply
                        // replaced it, drops the reply with numberOfRows already lowered.
                        if (layout_position >= subCategoriesArrayList.size()) {
                            return;
                        }
                        // A row titled Recently Watched also feeds the static
                        // recentlyWatchedRowList.
                        if (subCategoriesArrayList.get(layout_position).title.equalsIgnoreCase("Recently Watched")) {
                            Log.d("noocontent23654", "" + subCategoriesArrayList.get(layout_position).getTitle());
                            recentlyWatchedRowList.setValue(objectVideoArrayList);
                        }

                        subCategoriesArrayList.get(layout_position).setObjectVideoList(objectVideoArrayList);
                        subCategoriesArrayList.get(layout_position).setCount(String.valueOf(count));
                        // fetchedArrayList carries the whole list after each row reply, with this
                        // row's videos and count filled in.
                        fetchedArrayList.setValue(subCategoriesArrayList);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        e.printStackTrace();
                    }
                }

                Log.d("numberOfRows23", "Rows : " + numberOfRows);

                // Only the row LiveData at this index is updated, so observers redraw one row
                // instead of the whole list. A list shorter than layout_position (another
                // category's) is left alone.
                if (subCatlistMLDHome.getValue() != null && layout_position < subCatlistMLDHome.getValue().size() && subCatlistMLDHome.getValue().get(layout_position) != null && subCategoriesArrayList.get(layout_position).getObjectVideoList() != null && subCategoriesArrayList.get(layout_position).getObjectVideoList().size() > 0) {
                    subCatlistMLDHome.getValue().get(layout_position).setValue(subCategoriesArrayList.get(layout_position));
                }


                // Browse gets the same single-row check; after handleSubCatResponse both lists
                // share row objects, so this may set the same LiveData a second time.
                if (subCatlistMLDBrowse.getValue() != null && layout_position < subCatlistMLDBrowse.getValue().size() && subCatlistMLDBrowse.getValue().get(layout_position) != null && subCategoriesArrayList.get(layout_position).getObjectVideoList() != null && subCategoriesArrayList.get(layout_position).getObjectVideoList().size() > 0) {
                    subCatlistMLDBrowse.getValue().get(layout_position).setValue(subCategoriesArrayList.get(layout_position));
                }

                break;
            case REQ_SEARCH_RESULTS:
                handleTrendingResponse(response);
                break;

            case REQ_LOAD_SHOW_DATA:
                handleShowResponse(response, layout_position);

                break;

            case REQ_LOAD_EPISODE_DATA:
                numberOfRows--;
                ArrayList<ObjectVideo> episodeList = appJsonParser.parseVods(response);
                int videoCount = appJsonParser.videoCount(response);
                int watchDuration = appJsonParser.totalWatchDuration(response);
                totalVideos = totalVideos + videoCount;
                totalWatchTime = totalWatchTime + watchDuration;

                // After the last episode reply the sums become text and are stored for the show.
                // Example: three rows answering 4 videos over 600, 2 over 300 and 5 over 900 sum
                // to 11 videos and 1800, giving "11 videos / " followed by
                // MainUtils.getTimeInterval("1800").
                if (numberOfRows == 0) {
                    String total = totalVideos + " videos" + " / " + MainUtils.getTimeInterval
                            (String.valueOf(totalWatchTime));
                    Log.d("total345", "" + total);
                    watchTotal.put(showId, total);
                    watchTotalText.setValue(total);

                }


                // Episode rows are merged into the cached show once that show's reply has been
                // kept, whatever its position (0 included).
                if (showSavedData.get(showId) != null) {
                    if (numberOfRows >= 0) {
                        try {
                            Log.d("numberOfrows346", "" + numberOfRows);
                            // The episodes, count and duration go into the cached show row, then
                            // that row's LiveData in showData is set so one row redraws; an index
                            // or null error is only logged.
                            if (savedShowData.get(showId).get(layout_position) != null) {
                                savedShowData.get(showId).get(layout_position).setObjectVideoList(episodeList);
                                savedShowData.get(showId).get(layout_position).setCount(String.valueOf(videoCount));
                                savedShowData.get(showId).get(layout_position).setTotalDuration(String.valueOf(watchDuration));

                            }
                            if (showSavedData.get(showId).getValue() != null) {
                                showSavedData.get(showId).getValue().get(layout_position).getValue().setObjectVideoList(episodeList);
                            }
                            showData.getValue().get(layout_position).setValue(savedShowData.get(showId).get(layout_position));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // After the last episode reply the whole cached row list is published once
                    // more.
                    if (numberOfRows == 0) {
                        showData.setValue(showSavedData.get(showId).getValue());
                    }

                }

                break;

            // Sets the playlist of the carousel item at the request's index.
            case REQ_LOAD_PLAYLIST_DATA:
                carouselList.get(layout_position).setPlaylist(appJsonParser.parseVods(response));
                break;

            case REQ_SHORTS_DATA:
                ArrayList<ObjectVideo> objectVideos = appJsonParser.parseVods(response);

                if (shortsCategoriesArrayList == null) {
                    shortsCategoriesArrayList = new MutableLiveData<ArrayList<objectSubCategories>>();

                }
                // A position past the list is dropped without publishing.
                if (layout_position >= subCategoriesArrayList.size()) {
                    return;
                }
                subCategoriesArrayList.get(layout_position).setObjectVideoList(objectVideos);
                // The whole current sub-category list is published as the shorts list, not the
                // shorts row alone.
                shortsCategoriesArrayList.setValue(subCategoriesArrayList);


                break;

            case REQ_PAGING_ONCE_QUEUE_DATA:
                // Pages until the set holds the server's count: each page is merged into
                // tempSavedList and, while short of the count, the next start-index is requested
                // and the partial list published. Example: count 25 at 10 items a page, the reply
                // tagged 1 leaves 10 and asks for 2, the one tagged 2 leaves 20 and asks for 3,
                // and the one tagged 3 reaches 25 and publishes the full list. A failed parse
                // publishes null.
                AppJsonParser.QueqeResponse queqeResponse = appJsonParser.parsQueqeResponse(response);
                if (queqeResponse != null) {
                    tempSavedList.addAll(queqeResponse.getItems());
                    if (tempSavedList.size() < queqeResponse.getCount()) {
                        layout_position++;
                        String SERVER_URL = GlobalObject.GET_QUEUE_LIST + "&start-index=" + layout_position;
                        apiRequests.callingQequeItems(SERVER_URL, REQ_PAGING_ONCE_QUEUE_DATA, layout_position);
                        ArrayList<ObjectVideo> queueItems = new ArrayList<ObjectVideo>();
                        queueItems.addAll(tempSavedList);
                        allQueueListMutableLvObj.setValue(queueItems);
                    } else {
                        ArrayList<ObjectVideo> queueItems = new ArrayList<ObjectVideo>();
                        queueItems.addAll(tempSavedList);
                        allQueueListMutableLvObj.setValue(queueItems);
                    }
                } else {
                    allQueueListMutableLvObj.setValue(null);
                }

                break;

        }
    }

    @Override
    public void getNetworkError(VolleyError error, int request_type, int layout_position) {
        switch (request_type) {
            case REQ_SELECTED_CAT_DATA:
                // Tells the select screen the fetch brought nothing, the same flag a null parse
                // sets.
                hasObject.setValue(true);
                break;
            case REQ_LOAD_CAT_DATA:
                Log.d(TAG, "getNetworkError: ");
                break;

            case REQ_LOAD_Movie_DATA:
                numberOfRows--;
                // When the last row fails, the home and browse lists are rebuilt from
                // subCategoriesArrayList with new row LiveData, so rows that did load appear with
                // their videos.
                if (numberOfRows == 0) {
                    List<MutableLiveData<objectSubCategories>> list = new ArrayList<>();
                    for (int i = 0; i < subCategoriesArrayList.size(); i++) {
                        MutableLiveData<objectSubCategories> subCat = new MutableLiveData<>();
                        subCat.setValue(subCategoriesArrayList.get(i));
                        list.add(subCat);

                    }
                    subCatlistMLDHome.setValue(list);
                    subCatlistMLDBrowse.setValue(list);

                }

                break;

            case REQ_CAROUSEL_DATA:
                carouselLiveDataobject.setValue(null);
                break;

            case REQ_REMOVE_RECENT:
                Log.d(TAG, "getNetworkError: ");

                break;

            case LOAD_INHOUSE_ADS_VIDEOS_REQ_CODE:
                Bundle bundle = new Bundle();
                // The ads failure is only tracked as an event; the ad lists keep their values.
                bundle.putString("inHouseAdsApi", "Error in InHouseAds Api");
                EventTrackingManager.getEventTrackingManager(mAppContext).
                        trackFirebaseClickEvent("inHouseAdsApi", bundle);
                Log.d(TAG + "InhouseAds", "getNetworkError: InhouseAds");
                break;

            case REQ_LOAD_SHORTS_DATA:
                Log.d(TAG, "getNetworkError: ");
                break;

        }
    }


    /**
     * On status ok the new user and session are applied and the catalogue reloaded; either way the
     * raw reply text is published on updateUserLD. A null parse publishes nothing.
     */
    private void handleRegistrationData(String response) {
        Map response_values = new AppJsonParser().parseRegistrationInfo(response);

        if (response_values != null) {

            if (response_values.get("status").equals("ok")) {
                resetAppConfigValues(response_values);

            } else {
                String errormsg = (String) response_values.get("msg");
            }
            updateUserLD.setValue(response);

        }
    }


    /**
     * Publishes false on every login reply without reading its text.
     */
    private void handleLoginData(String response) {

        loginStatusLd.setValue(false);

    }


    /**
     * uid and session are set first because the favourite and root URLs built next read them, and
     * the caches are emptied so the root reply refills them for the new user. A uid that does not
     * parse as an integer throws NumberFormatException and ends the reset.
     */
    private String resetAppConfigValues(Map response) {
        GlobalObject.uid = Integer.parseInt((String) response.get("uid"));
        GlobalObject.sessionId = (String) response.get("session-id");

        GlobalObject.savedStateList.clear();
        GlobalObject.savedHomeState = null;
        rootCatCacheData.clear();
        trendingCacheData.clear();
        fetchFavouriteList();

        subCategoriesArrayList.clear();
        getCategoryData();
        getCarouselList();
        return "ok";
    }

    /**
     * The reply replaces GlobalObject.favoriteList through the REQ_FAVOURITE_DATA case.
     */
    public void fetchFavouriteList() {
        String SERVER_URL = GlobalObject.FAVORITE_LIST_URL + GlobalObject.deviceId + "&session-id=" + GlobalObject.sessionId + "&uid=" + Integer.toString(GlobalObject.uid);
        apiRequests.callServer(SERVER_URL, REQ_FAVOURITE_DATA);
        Log.d(TAG_URL, "Favorite List Url: " + GlobalObject.FAVORITE_LIST_URL + GlobalObject.deviceId);
    }

    /**
     * The device id and IP go in at once; the request waits for the messaging token, so it is sent
     * from the completion callback and not at all when the token fetch fails. The last log line
     * runs before the token arrives.
     */
    public void sendDataToBackend() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("device_id", GlobalObject.deviceId);
        jsonObject.addProperty("ip_address", Utilities.getIpAddress(mAppContext));


        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d(TAG, "sendDataToFirebase, token received");

                        jsonObject.addProperty("firebase_id", token);
                        // addProperty on an existing name replaces its value, so device_id appears
                        // once.
                        jsonObject.addProperty("device_id", GlobalObject.deviceId);
                        // Code 100 has no case in either response handler, so the reply is not
                        // processed here.
                        apiRequests.callServer(GlobalObject.ANALYTIC_URL + "user", String.valueOf(jsonObject), 100, "");
                        Log.d("Non-Kids", "Analytic Ads Url: " + GlobalObject.ANALYTIC_URL + "userData");
                }
                });

        Log.d(TAG, "sendDataToFirebase: " + Utilities.getIpAddress(mAppContext));
    }

    /**
     * Called by handleRootResponse when in-house ads are enabled; the reply fills
     * GlobalObject.AdsVideosList and adsUris.
     */
    public  void fetchInHouseAdsVideos(){
        GlobalObject.recipeCall++;
        Log.d("Recipe2Call", "Recipe Call InHouseAds" + " " + GlobalObject.recipeCall + " " + GlobalObject.IN_HOUSE_ADS_URL);
        apiRequests.callServer(GlobalObject.IN_HOUSE_ADS_URL, LOAD_INHOUSE_ADS_VIDEOS_REQ_CODE);
        Log.d(TAG_URL, "Inhouse Ads Url: " + GlobalObject.IN_HOUSE_ADS_URL);
        EventTrackingManager.getEventTrackingManager(mAppContext).
                trackFirebaseClickEvent("recipeApiCall", null);
    }




    /**
     * Callback passed to APIRequests by the watchlist overloads that take a view, together with
     * that view, the single-video flag and the video, which onFinished's parameters mirror.
     */
    public interface WatchListCallInterface {
        void onFinished(View callbackView, boolean isWlistForSingleVideo, ObjectVideo objVideo, boolean isSuccess);
    }

}
