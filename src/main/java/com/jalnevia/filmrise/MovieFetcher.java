/*
 * Finds the next list of videos for the player when the current one ends, and passes it to the
 * caller's MovieFetcherInterface.nextRowData, or closes the player through
 * commonActivityAction.onBackPressed when nothing follows. getMovieFetcher hands out one shared
 * instance, and fetchRowNext must be called first, since it stores the callback, context,
 * repository, ids and current videos that every later step reads. Movie rows are chosen from
 * MainRepository's cached category tree. Show rows go through getShowRow, getShow and getSeason,
 * which read cached seasons or request them with APIRequests, and getNetworkResponse resumes that
 * walk by callback code when a reply arrives. The position between calls is kept in instance
 * fields and in static fields of GlobalObject and of this class.
 */
package com.jalnevia.filmrise;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.lorvinix.model.Category;
import com.lorvinix.AppJsonParser;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.showinfo.ShowInfoFragment;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.MediaPlayer;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for getting next movie data and passing to video player.
 */
public class MovieFetcher implements NetworkInterface {

    private Category selectedRow;
    private MainRepository mainRepository;
    /**
     * Index into the show's season lists, used only by MLP rows in getShowRow; this class only
     * increases it, by one each time the list now playing is skipped.
     */
    public static int seasonPosition;
    /**
     * The seasons of the show last shown by TVShowFragment, and how many there are.
     */
    public static int tvSeasons;
    public static ArrayList<objectSubCategories> tvSeasonsList;
    private Category selectedSeasondRow;
    private String feedUrlOfSelectedRow;
    ArrayList<ObjectVideo> vods;
    private MovieFetcherInterface movieFetcherInterface;
    private static MovieFetcher movieFetcher;
    private APIRequests apiRequests;
    private Context context;
    /**
     * Index into GlobalObject.tvShowDashboardData of the season that isShowSeasonAvailable
     * requests next; fetchRowNext sets it from the caller, and callback 4 sets it to 0 for a newly
     * fetched season list.
     */
    private int seasonIndex = 1;
    private int tvShowPosition, mainSubCategory, mainCategory;
    private MediaPlayer mediaPlayer;
    private int subCatId, catId, showId, position;
    private VideoPlayerActivity.CommonActivityAction commonActivityAction;
    private String baseUrl;

    /**
     * The show position is copied from GlobalObject only when ShowInfoFragment.dtmObject is set;
     * fetchRowNext repeats this on each call because the single instance outlives any one
     * playback.
     */
    private MovieFetcher() {
        if (ShowInfoFragment.dtmObject != null) {
            tvShowPosition = GlobalObject.tvShowPosition;
            mainSubCategory = GlobalObject.mainSubcategory;
            mainCategory = GlobalObject.mainCategory;
        }
    }

    /**
     * The instance is created on the first call and returned after that, so fields such as showId
     * and apiRequests carry over between calls.
     */
    public static MovieFetcher getMovieFetcher() {
        if (movieFetcher != null) {
            return movieFetcher;
        }
        movieFetcher = new MovieFetcher();
        return movieFetcher;
    }

    /**
     * This method is a call back method when APIRequests network call return successfully with response.
     * Based on the call make changes according to call back methods
     *
     * @param response     response body of the request
     * @param callBackCode code the request was made with
     */
    @Override
    public void getNetworkResponse(String response, int callBackCode) {
        // Callback codes: 1 is a pagination page, 2 is the next row's items, 3 is a season's
        // videos, and 4 is a show's season list; 6 and 7 are getSeason's season videos and
        // season list.
        AppJsonParser parser = new AppJsonParser();
        switch (callBackCode) {
            case 1:
                // A non-empty page goes to paginationCallBack; an empty or unparsable page instead
                // marks baseUrl in hasMoreDataMap as having no more data.
                List<ObjectVideo> vodData = parser.parseVods(response);
                if (vodData != null && vodData.size() > 0) {
                    movieFetcherInterface.paginationCallBack(true, (ArrayList<ObjectVideo>) vodData);
                } else {
                    GlobalObject.hasMoreDataMap.put(baseUrl, false);
                }
                break;
            case 2:
                vodData = parser.parseVods(response);
                if (vodData != null && vodData.size() > 0) {
                    // The first item's feedType decides the branch: "category" means the row holds
                    // shows and starts the show-by-show walk, "video" means movies that go
                    // straight to the player; any other value ends the chain with no callback.
                    switch (vodData.get(0).feedType) {
                        case "category":
                            GlobalObject.VideoType = "show";
                            GlobalObject.tvShowRowData = (ArrayList<ObjectVideo>) vodData;
                            seasonIndex = 1;
                            // The season list of a show seen before is not this row's, so the
                            // row's first show has its own fetched.
                            GlobalObject.tvShowDashboardData = null;
                            GlobalObject.tvShowRowDataUrl = selectedRow.getFeed();
                            fetchShowData();
                            break;
                        case "video":
                            GlobalObject.VideoType = "movie";
                            movieFetcherInterface.nextRowData((ArrayList<ObjectVideo>) vodData, selectedRow.getFeed(), subCatId);
                            break;
                    }

                } else {
                    // An empty row is skipped by requesting the one after it, so consecutive empty
                    // rows cost one request each.
                    getNextRowData(selectedRow.getFeed());
                }
                break;
            case 3:
                vodData = parser.parseVods(response);
                if (vodData != null && vodData.size() > 0) {
                    movieFetcherInterface.nextRowData((ArrayList<ObjectVideo>) vodData, selectedSeasondRow.getFeed(), subCatId);
                } else {
                    // A season with no videos moves on to the next show in tvShowRowData, not to
                    // the next season of the same show.
                    fetchNextIndexShowData();
                }
                break;
            case 4:
                // When parsing gives null or an empty list, no further request is made and the
                // chain stops here without a callback.
                GlobalObject.tvShowDashboardData = (ArrayList<Category>) parser.parseCategories(response);
                if (GlobalObject.tvShowDashboardData != null) {
                    if (GlobalObject.tvShowDashboardData.size() > 0) {
                        seasonIndex = 0;
                        fetchShowData();
                    }
                }
                break;
            case 6:
                // The season getSeason found without videos keeps them (an empty season keeps an
                // empty list, which the player moves past), and getSeason hands them over.
                vodData = parser.parseVods(response);
                // This relies on showId and subCatId still holding the values getSeason used when
                // it made the request.
                mainRepository.savedShowData.get(showId).get(subCatId).setObjectVideoList(vodData != null ? vodData : new ArrayList<>());
                getSeason();
                break;
            case 7:
                // The show's seasons are kept as the show page keeps them (none as an empty list),
                // and getSeason goes on with them.
                List<objectSubCategories> seasons = (List<objectSubCategories>) parser.parseSubCategories(response);
                mainRepository.savedShowData.put(showId, seasons != null ? seasons : new ArrayList<>());
                getSeason();
                break;
        }
    }

    /**
     * When there is no season list, or seasonIndex is past its end, the walk moves on to the next
     * show.
     */
    private void fetchShowData() {
        if (!isShowSeasonAvailable()) {
            fetchNextIndexShowData();
        }
    }

    private void fetchNextIndexShowData() {
        // showIndex is -1 right after getNextRowData, so the first call requests show 0. With 3
        // shows in tvShowRowData the index goes 0, 1, 2, and at 3 the row after tvShowRowDataUrl
        // is requested instead.
        GlobalObject.showIndex = GlobalObject.showIndex + 1;
        Log.d("message fetcher", "fetchNextIndexShowData: " + GlobalObject.showIndex + "and.a size  " + GlobalObject.tvShowRowData.size());
        if ((GlobalObject.tvShowRowData != null) && (GlobalObject.tvShowRowData.size() > GlobalObject.showIndex)) {
            if (apiRequests == null) {
                apiRequests = new APIRequests(context, this);
            }
            apiRequests.callServer(GlobalObject.tvShowRowData.get(GlobalObject.showIndex).feedUrl, 4);
            Log.d("APIURLS", "FetchNext IndexShowData Url: " + GlobalObject.tvShowRowData.get(GlobalObject.showIndex).feedUrl);
        } else {
            Log.d("message fetcher", "fetchNextIndexShowData:  " + GlobalObject.showIndex + "and.a size  " + GlobalObject.tvShowRowData.size() + "next row");
            getNextRowData(GlobalObject.tvShowRowDataUrl);
        }
    }

    /**
     * A true result means a code 3 request is already in flight, and selectedSeasondRow is set so
     * that callback 3 can report its feed.
     */
    private boolean isShowSeasonAvailable() {
        boolean isSeasonAvailable = false;

        if (GlobalObject.tvShowDashboardData == null) {
            return false;
        }

        if (GlobalObject.tvShowDashboardData != null) {
            ArrayList<Category> tvShowDashboardData = GlobalObject.tvShowDashboardData;
            if (seasonIndex < tvShowDashboardData.size()) {
                selectedSeasondRow = tvShowDashboardData.get(seasonIndex);
                if (apiRequests == null) {
                    apiRequests = new APIRequests(context, this);
                }
                apiRequests.callServer(selectedSeasondRow.getFeed(), 3);
                isSeasonAvailable = true;
                Log.d("APIURLS", " Next Season Url: " + selectedSeasondRow.getFeed());
            } else {
                isSeasonAvailable = false;
            }

        }
        return isSeasonAvailable;
    }

    @Override
    public void getNetworkError(VolleyError error, int callBackCode) {
        // Errors are only logged for codes 1 and 2 and ignored for the rest, so a failed request
        // ends the chain with no callback to the player.
        switch (callBackCode) {
            case 2:
                Log.d("TAG", "getNetworkError: " + callBackCode);
                break;
            case 1:
                Log.d("TAG", "getNetworkError: " + callBackCode);
                break;
        }
    }

    /**
     * This method is used to get the next row data and make network call
     *
     * @param feedUrl feed url of the current row
     */
    private void getNextRowData(String feedUrl) {
        // Resetting showIndex makes the next show row start at its first show. The row whose feed
        // equals feedUrl, ignoring case, is looked up in the category list cached under
        // loadedCategoryUrl, and the row after it is requested with code 2. If feedUrl is the last
        // row or is not found, no request is made and nothing is called back.
        GlobalObject.showIndex = -1;
        Log.d("message", "getNextRowData: ");
        if (GlobalObject.appData.get(GlobalObject.loadedCategoryUrl) != null) {
            Log.d("message", "getNextRowData:  data is not null");
            List<Category> rowDataFromCategories = (List<Category>) GlobalObject.appData.get(GlobalObject.loadedCategoryUrl);
            for (int i = 0; i < rowDataFromCategories.size(); i++) {
                if (rowDataFromCategories.get(i).getFeed().equalsIgnoreCase(feedUrl)) {
                    if ((i + 1) < rowDataFromCategories.size()) {
                        selectedRow = rowDataFromCategories.get(i + 1);
                        if (apiRequests == null) {
                            apiRequests = new APIRequests(context, this);
                        }
                        apiRequests.callServer(selectedRow.getFeed(), 2);
                        Log.d("APIURLS", " Next Row Url: " + selectedRow.getFeed());
                        break;
                    }

                }
            }
        }
    }

    /**
     * @param movieFetcherInterface    call back for this class
     * @param subCatId                 sub category id
     * @param catId                    category id
     * @param context                  video player context
     * @param seasonIndex              tv show season index
     * @param position                 video player video position
     * @param mediaPlayer              player object
     * @param commonActivityAction     call back for video player
     * @param showId                   tv show id
     * @param vods                     videos of the current row
     */
    public void fetchRowNext(MovieFetcherInterface movieFetcherInterface, int subCatId, int catId, Context context,
                             int seasonIndex, int position, MediaPlayer mediaPlayer, VideoPlayerActivity.CommonActivityAction commonActivityAction, int showId, ArrayList<ObjectVideo> vods) {
        // All arguments are kept in fields because the later steps, including network replies
        // arriving through getNetworkResponse, read them from the instance rather than from
        // parameters.
        this.movieFetcherInterface = movieFetcherInterface;
        this.context = context;
        this.catId = catId;
        this.subCatId = subCatId;
        this.seasonIndex = seasonIndex;
        this.position = position;
        this.mediaPlayer = mediaPlayer;
        this.showId = showId;
        this.vods = vods;
        this.commonActivityAction = commonActivityAction;

        // mainRepository is first set here, and callbacks 6 and 7 and both walks use it, so no
        // other entry point may run before fetchRowNext.
        mainRepository = MainRepository.getInstance(context);
        if (ShowInfoFragment.dtmObject != null) {
            tvShowPosition = GlobalObject.tvShowPosition;
            mainSubCategory = GlobalObject.mainSubcategory;
            mainCategory = GlobalObject.mainCategory;
        }
        if (GlobalObject.isShow) {
            getShowRow();
        } else {
            try {
                // The movie scan starts at subCatId itself. When catIndex reaches size - 1, the
                // player closes before that subcategory is checked. With 5 subcategories and
                // subCatId 2, indices 2 and 3 are checked and index 4 closes the player. Any
                // exception is printed and no callback follows.
                if (mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(subCatId).getObjectVideoList() != null) {

                    for (int catIndex = subCatId; catIndex <= mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().size(); catIndex++) {
                        if (catIndex == mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().size() - 1) {
                            commonActivityAction.onBackPressed();
                            return;
                        }
                        // A subcategory qualifies when it has a video list, its first video is not
                        // a "category" (show) item, and MainUtils.isGeneralCategory is false for
                        // that video; an empty list throws at get(0) and lands in the catch below.
                        if (mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(catIndex).getObjectVideoList() != null &&
                                (!mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(catIndex)
                                .getObjectVideoList().get(0).feedType.equalsIgnoreCase("category")) &&
                                !MainUtils.isGeneralCategory(mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(catIndex).getObjectVideoList().get(0))) {
                            Log.d("nextcalledfr", "next row");
                            getDataForNextRow(catId, catIndex);
                            return;
                        }
                        Log.d("nextcalledfr", "update subcatId");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void getDataForNextRow(int catId, int subCatId) {
        // VideoPlayerActivity is told whether the row type is "general", ignoring case, with a
        // null type counting as not general, before the row's cached videos, feed and index are
        // passed to nextRowData.
        feedUrlOfSelectedRow = mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(subCatId).getFeed();
        if (mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(subCatId).getRowType() != null
                && mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(subCatId)
                .getRowType().equalsIgnoreCase("general")) {
            VideoPlayerActivity.Companion.setRowTypeGeneral(true);
        } else {
            VideoPlayerActivity.Companion.setRowTypeGeneral(false);
        }
        List<ObjectVideo> vodsLoaded = mainRepository.rootCatCacheData.get(catId).getSubCategoriesList().get(subCatId).getObjectVideoList();
        movieFetcherInterface.nextRowData(vodsLoaded, feedUrlOfSelectedRow, subCatId);
    }

    /**
     * Responsible for calling show data
     */
    private void getShowRow() {
        // The show walk works on mainCategory and mainSubCategory copied from GlobalObject, not on
        // catId and subCatId. Any exception, such as a missing index or a null row sub type, is
        // printed and ends the walk with no callback.
        try {
            if (mainRepository.rootCatCacheData != null) {
                if (mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().get(mainSubCategory).getObjectVideoList() != null) {
                    String rowType = mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().get(mainSubCategory).getRowSubType();
                    // MLP rows step through the show's season lists with the static
                    // seasonPosition. Other rows walk the category's subcategories for a show
                    // row.
                    if (rowType.equalsIgnoreCase("Mixed MLP") || rowType.equalsIgnoreCase("MLP")) {
                        MutableLiveData<List<MutableLiveData<objectSubCategories>>> showData = mainRepository.getShowsData("", showId);
                        int showDataListsize = showData.getValue().size();
                        // With 3 season lists and seasonPosition 1, list 1 is compared with vods:
                        // if it is equal, seasonPosition becomes 2 and list 2 is sent. When
                        // seasonPosition reaches 3, the player closes.
                        if (showDataListsize > 0 && seasonPosition < showDataListsize) {
                            ArrayList<ObjectVideo> showRowList = (ArrayList) showData.getValue().get(seasonPosition).getValue().getObjectVideoList();

                            // The list now playing is skipped by advancing seasonPosition and
                            // retrying. When the index passes the end, playback ends through
                            // onBackPressed.
                            if (vods.equals(showRowList)) {
                                seasonPosition = seasonPosition + 1;
                                getShowRow();
                            } else {
                                try {
                                    // A subCatId past the saved season count wraps to 0 so the
                                    // feed lookup stays in range; the videos sent still come from
                                    // the seasonPosition list, and only the feed comes from
                                    // subCatId.
                                    if (subCatId >= mainRepository.savedShowData.get(showId).size()) {
                                        subCatId = 0;
                                    }
                                    callbackToVideoPlayer(showRowList, mainRepository.savedShowData.get(showId).get(subCatId).getFeed());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            commonActivityAction.onBackPressed();
                        }
                    } else {
                        // The loop stops at the first subcategory whose first video is a
                        // "category" item and continues in getShow; otherwise it advances past
                        // subcategories whose lists are null. With 4 subcategories, a movie row at
                        // 1, null at 2 and shows at 3, it moves from 1 to 2, skips to 3 and calls
                        // getShow. Reaching the size closes the player.
                        while (mainSubCategory <= mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().size()) {
                            if (mainSubCategory == mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().size()) {
                                commonActivityAction.onBackPressed();
                                return;
                            }
                            if (mainSubCategory < mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().size() &&

                                    mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList()
                                            .get(mainSubCategory).getObjectVideoList().get(0).feedType.equalsIgnoreCase("category")) {

                                getShow();
                                break;
                            }
                            mainSubCategory += 1;
                            while (mainSubCategory < mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().size()
                                    && mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().get(mainSubCategory).getObjectVideoList() == null) {
                                mainSubCategory += 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShow() {

        // While tvShowPosition is inside the current show row, the show at that position is used.
        // Past the end, the walk moves to the next subcategory, with the show and season indexes
        // reset, and getShowRow searches again from there.
        List<ObjectVideo> nextShowList = mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList().get(mainSubCategory).getObjectVideoList();
        if (tvShowPosition < nextShowList.size()) {
            getSeason();
        } else {
            mainSubCategory += 1;
            tvShowPosition = 0;
            subCatId = 0;
            getShowRow();
        }
    }

    /**
     * The show id is parsed from the item id as an integer, so a non-numeric id throws. Shows not
     * yet cached are fetched with code 7. A cached season without videos is fetched with code 6. A
     * season index past the saved list resets to 0 and re-enters getShow; a show with no seasons
     * moves on to the next row.
     */
    private void getSeason() {
        Log.d("tvvhsoorjrv", "main catId " + mainCategory + " sub catId : " + mainSubCategory + " tv position : " + tvShowPosition);
        List<ObjectVideo> show = mainRepository.rootCatCacheData.get(mainCategory).getSubCategoriesList()
                .get(mainSubCategory).getObjectVideoList();
        ObjectVideo tvShowObject = show.get(tvShowPosition);

        // An item that is not a show restarts the row at its first item and first season.
        if (!(tvShowObject.getFeedType().equalsIgnoreCase("Category"))) {
            subCatId = 0;
            tvShowPosition = 0;
            getShow();
            return;
        }
        // showId is kept in the field because the replies to codes 6 and 7 store their data under
        // it, and getSeason then runs again and finds that data cached.
        showId = Integer.parseInt(tvShowObject.getId());
        if (mainRepository.savedShowData.get(showId) == null) {
            getSeasonFromAPI(tvShowObject.getFeedUrl());
        } else {
            // With 3 saved seasons and subCatId 1, season 1's videos are sent if loaded and
            // requested with code 6 otherwise; with subCatId 3 the last branch below applies.
            if ((mainRepository.savedShowData.get(showId).size() != 0) && (subCatId < mainRepository.savedShowData.get(showId).size())) {
                if (mainRepository.savedShowData.get(showId).get(subCatId).getObjectVideoList() != null) {
                    callbackToVideoPlayer((ArrayList<ObjectVideo>) mainRepository.savedShowData.get(showId).get(subCatId).getObjectVideoList(), mainRepository.savedShowData.get(showId).get(subCatId).getFeed());
                } else {
                    if (apiRequests == null) {
                        apiRequests = new APIRequests(context, this);
                    }
                    apiRequests.callServer(mainRepository.savedShowData.get(showId).get(subCatId).feed, 6);
                    Log.d("APIURLS", " Next Season Url: " + mainRepository.savedShowData.get(showId).get(subCatId).feed);
                }
            } else if (mainRepository.savedShowData.get(showId).size() == 0) {
                // A show without seasons has none to wrap to, so the rows after this one are
                // searched, as past the row's last show.
                mainSubCategory += 1;
                tvShowPosition = 0;
                subCatId = 0;
                getShowRow();
            } else {
                subCatId = 0;
                getShow();
            }
        }


    }

    private void callbackToVideoPlayer(ArrayList<ObjectVideo> objectVideoList, String feed) {
        // For shows, the subCatId passed on is the season index within the show, not a subcategory
        // index of the category.
        movieFetcherInterface.nextRowData(objectVideoList, feed, subCatId);
    }

    private void getSeasonFromAPI(String seasonURL) {
        // The code 7 reply stores the parsed seasons under showId and re-enters getSeason, which
        // then takes the cached branch.
        if (apiRequests == null) {
            apiRequests = new APIRequests(context, this);
        }
        apiRequests.callServer(seasonURL, 7);
        Log.d("APIURLS", "Season from Api Url: " + seasonURL);
    }
}
