/*
 * Turns JSON text from the content server and one bundled asset into category, video,
 * select-screen, layout and ad-config objects. Much of the result is written into static fields of
 * GlobalObject, so the latest parse replaces earlier values for every reader. parseRootCategories
 * is the entry point for the category list: it builds the categories, then hands the appConfig
 * block and those categories to parseAppConfigParams, which maps select-screen options onto them
 * by index. The video-list parsers all build items through parseVideoObject, and most of them also
 * record blocked videos in GlobalObject.blockUnblockList. Failures are mostly caught and turned
 * into null, 0, an unchanged global or a fixed message.
 */
package com.lorvinix;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.future.datamanager.Option;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.model.AdSdkInfo;
import com.lorvinix.model.Category;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.Selectscreen;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.utility.Utilities;
import com.jalnevia.filmrise.GlobalObject;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep no per-call state, so callers can use any instance. Every lasting result lives in
 * GlobalObject.
 */
public class AppJsonParser {

    private static final String TAG = "Parser";

    /**
     * Returns a List of Category as Object, or null when the categories array is empty or the
     * response JSON fails to parse. The bundled category_asset.json is read first so that entry i
     * of the response can borrow the colour and image url of asset entry i.
     */
    public Object parseRootCategories(Context context, String jsonString){
        try {
            JSONObject jsonObject = loadJSONFromAsset(context,"category_asset.json");
            JSONArray categories_asset =  jsonObject.optJSONArray("category");
            JSONObject jsonObjectRaw = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObjectRaw.getJSONArray("categories");
            if(jsonArray.length()==0){
                return null;
            }else {
                List<Category> categories = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    Category category = new Category();
                    category.title = jsonArray.getJSONObject(i).optString("title");
                    category.description = jsonArray.getJSONObject(i).optString("description");
                    category.feed = jsonArray.getJSONObject(i).optString("feed");
                    category.feedType = jsonArray.getJSONObject(i).optString("feedType");
                    category.root_icon = jsonArray.getJSONObject(i).optString("root_icon");
                    category.categoryId = jsonArray.getJSONObject(i).optString("category_id");
                    category.contentType = jsonArray.getJSONObject(i).optString("content_type");
                    category.blockItem = jsonArray.getJSONObject(i).optString("blockItem");
                    // Flagged categories are added to the shared block list by id only once, so
                    // parsing the same feed again adds no duplicates.
                    if(category.getBlockItem().equalsIgnoreCase("True")) {
                        if(!GlobalObject.blockUnblockCatList.contains(category.categoryId)) {
                            GlobalObject.blockUnblockCatList.add(category.categoryId);
                        }
                    }
                     // Each optional image field is set only when its key is present, so the
                     // Category keeps its own default for a missing key.
                     try{
                        if (jsonArray.getJSONObject(i).has("sd_image")){
                            category.setSd_image(jsonArray.getJSONObject(i).getString("sd_image"));

                        }
                        if (jsonArray.getJSONObject(i).has("hd_image")){
                            category.setHd_image(jsonArray.getJSONObject(i).getString("hd_image"));

                        }
                        if (jsonArray.getJSONObject(i).has("sd_selected_image")){
                            category.setSd_selected_image(jsonArray.getJSONObject(i).getString("sd_selected_image"));

                        }
                       if (jsonArray.getJSONObject(i).has("hd_selected_image")){
                            category.setHd_selected_image(jsonArray.getJSONObject(i).getString("hd_selected_image"));

                        }
                        if (jsonArray.getJSONObject(i).has("image_icon")){
                            // image_icon replaces the root_icon read above whenever it is present.
                            category.setRoot_icon(jsonArray.getJSONObject(i).getString("image_icon"));
                        }
                        if(jsonArray.getJSONObject(i).has("bgColor")){
                            category.setRGBColor(jsonArray.getJSONObject(i).getString("bgColor"));

                        }else{
                            // fall back to the bundled asset colour at the same position
                            category.setRGBColor(categories_asset.getJSONObject(i).optString("rgb_color"));
                        }

                        // If the asset has fewer entries than the response, getJSONObject throws
                        // here or on the colour fallback. With bgColor present and asset entry 3
                        // missing, category 3 keeps its bgColor and gets "default_img". Without
                        // bgColor, the colour stays unset as well.
                        category.setImageUrl(categories_asset.getJSONObject(i).optString("image_url"));
                         }catch(Exception e){
                        category.setImageUrl("default_img");
                    }
                    categories.add(category);
                }
                // Runs only after every category is built, because parseSelectScreen looks
                // categories up by position. The raw cast lets the List be passed as the ArrayList
                // parameter.
                parseAppConfigParams(jsonObjectRaw.optJSONObject("appConfig"),(ArrayList)categories);
                return categories;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the subcategories array straight to Category objects with Gson, matching JSON keys to
     * field names. It returns null for an empty array, a missing key or bad JSON.
     */
    public Object parseCategories(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString on an array yields its JSON text, so the logged length counts characters,
            // not elements.
            Utilities.logDebug("Parser: parseCategories(): length:"+jsonObject.getString("subcategories").length());
            JSONArray jsonArray = jsonObject.getJSONArray("subcategories");
            if(jsonArray.length()==0){
                return null;
            }else {
                Type type = new TypeToken<List<Category>>(){}.getType();
                return new Gson().fromJson(String.valueOf(jsonArray), type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as parseCategories, but elements become objectSubCategories instances.
     */
    public Object parseSubCategories(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Utilities.logDebug("Parser: parseCategories(): length:"+jsonObject.getString("subcategories").length());
            JSONArray jsonArray = jsonObject.getJSONArray("subcategories");
            if(jsonArray.length()==0){
                return null;
            }else {
                Type type = new TypeToken<List<objectSubCategories>>(){}.getType();
                return new Gson().fromJson(String.valueOf(jsonArray), type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null appConfig leaves every global untouched. Otherwise the select screen and layout are
     * refreshed before the config block is read.
     */
    public void parseAppConfigParams(JSONObject appConfig, ArrayList<Category> categories){
        if (appConfig==null){
            return;
        }
        parseSelectScreen(appConfig.optJSONObject("selectscreen"),categories);
        parseLayoutInfo(appConfig.optJSONObject("layout"));
        JSONObject configObject=appConfig.optJSONObject("config");
        if(configObject!=null) {

            try {
                GlobalObject.US_PRIVACY = configObject.optString("us_privacy");

                // Android's optString returns the text "null" for a JSON null, so that case is
                // stored as an empty session id.
                GlobalObject.sessionId=configObject.optString("sessionid","").equalsIgnoreCase("null")?"":configObject.optString("sessionid","");
                GlobalObject.enableLogin=configObject.optString("enableLogin").equalsIgnoreCase("true");
                GlobalObject.displaySelectScreen=configObject.optBoolean("displaySelectScreen",false);
                GlobalObject.playlistSwitchingStrategy=configObject.optString("playlistSwitchingStrategy");
                GlobalObject.showVideoInfoScreen= configObject.optString("showvideoinfo").equalsIgnoreCase("true");
                // For numeric fields read this way, a blank or absent value falls back to the
                // literal default. A non-numeric value throws NumberFormatException, and the catch
                // below then skips every assignment after it.
                GlobalObject.resumeVidMinDuration =Long.parseLong(StringUtils.isNotBlank(
                        configObject.optString("resumeVidMinDuration")) ?
                        configObject.optString("resumeVidMinDuration"):"0");
                GlobalObject.uname=configObject.optString("username","Guest");
                GlobalObject.showVideoInfo= configObject.optString("showvideoinfo").equalsIgnoreCase("true");
                GlobalObject.showadvancedsearch= configObject.optString("showadvancedsearch").equalsIgnoreCase("true");
                GlobalObject.uid=Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("uid")) ?
                                configObject.optString("uid"):"0");
                GlobalObject.adProbability =Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("adProbability")) ?
                                configObject.optString("adProbability"):"0"
                );
                GlobalObject.showAds= configObject.optString("adActivation").equalsIgnoreCase("true");
                GlobalObject.firstAdInterval=Integer.parseInt(
                         StringUtils.isNotBlank(configObject.optString("firstadInterval")) ?
                                configObject.optString("firstadInterval"):"0"
                );
                GlobalObject.adInterval=Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("adInterval")) ?
                                configObject.optString("adInterval"):"0"
                );
                GlobalObject.nonMidRollSize=Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("nonmidrollsize")) ?
                                configObject.optString("nonmidrollsize"):"1"
                );
                GlobalObject.enableMidRollAd= configObject.optString("enableMidAd").equalsIgnoreCase("true");
                GlobalObject.midAdTimeInterval=Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("midAdTimeInterval")) ?
                                configObject.optString("midAdTimeInterval"):"0"
                );
                GlobalObject.midRollSize=Integer.parseInt(
                        StringUtils.isNotBlank(configObject.optString("midrollsize")) ?
                                configObject.optString("midrollsize"):"1"
                );
                GlobalObject.midAdRepeatMode= configObject.optString("midAdRepeatMode").equalsIgnoreCase("true");
                GlobalObject.isEnableClePoint= configObject.optString("enableCuePts").equalsIgnoreCase("true");
                // Only an absent key falls back to 120 here. Unlike the fields above, an empty
                // string is parsed as it is.
                GlobalObject.ADSKIPINTERVAL =Integer.parseInt(
                       configObject.optString("adSkipInterval","120"));
                GlobalObject.FIRSTMIDROLLSIZE =Integer.parseInt(
                        configObject.optString("firstmidrollsize","1")
                );
                // getString throws when bannerAdImage is absent. The remaining config fields then
                // keep their previous values, because the catch ends the block.
                GlobalObject.bannerAdImage=configObject.getString("bannerAdImage");

                GlobalObject.prerollHouseAdSize= configObject.optInt("prerollHouseAdSize",1);
                // The stored interval is one more than configured: 10 becomes 11, and an absent
                // key also gives 11.
                GlobalObject.prerollHouseAdInterval= configObject.optInt("prerollHouseAdInterval",10)+1;
                // This is a separate field from firstAdInterval set earlier from the same key.
                // Here an absent key gives 1 instead of 0.
                GlobalObject.firstadInterval=Integer.parseInt(configObject.optString("firstadInterval","1"));
                GlobalObject.enableInhouseAds= configObject.optBoolean("enableHouseAd", false);
                GlobalObject.enableBlockFeature= configObject.optString("enableBlockFeature").equalsIgnoreCase("true");
                GlobalObject.enableDynamicDeeplink = configObject.optBoolean("enableDynamicDeeplink", false);
                GlobalObject.enableDisplayNumber = configObject.optBoolean("enableDisplayNumber", false);
                GlobalObject.showDisplayNewOverlay =  configObject.optString("displayNewOverlay").equalsIgnoreCase("true");

                GlobalObject.MOBILEBACKGROUNDIMAGE = configObject.optString("mobBgImage", "");

                GlobalObject.LANDSCAPEBACKGROUNDIMAGE = configObject.optString("mobBgImageLandscape", "");

                GlobalObject.CAROUSELBACKGROUNDIMAGE = configObject.optString("mobWgImage", "");

                GlobalObject.ADDTOWATCHLISTIMAGEURL = configObject.optString("addToWatchlist", "");

                GlobalObject.REMOVEFROMWATCHLISTIMAGEURL = configObject.optString("removeFromWatchlist", "");

                GlobalObject.THUMBNAILBORDERWEIGHT = configObject.optString("thumbnailBorderWeight", "");

                // The hex text gets a leading '#': "FF0000" becomes "#FF0000", and an absent key
                // leaves just "#".
                GlobalObject.THUMBNAILBORDERCOLOR = "#"+configObject.optString("thumbnailBorderColor", "");

                GlobalObject.THUMBNAILCURVATURE = configObject.optString("thumbnailCurvature", "");

                GlobalObject.HOMEMENUSELECTEDITEMURL = configObject.optString("menuMobileSelect", "");

                GlobalObject.HOMEMENUUNSELECTEDITEMURL = configObject.optString("menuMobile", "");

                GlobalObject.BROWSEMENUUNSELECTEDITEMURL = configObject.optString("searchMobileIcon", "");

                GlobalObject.BROWSEMENUSELECTEDITEMURL = configObject.optString("searchMobileIconSelect", "");

                GlobalObject.MOREMENUITEMURL = configObject.optString("moreMobileIconSelect", "");

                GlobalObject.MOREMENUSELECTEDITEMURL = configObject.optString("moreMobileIcon", "");

                GlobalObject.WATCHLISTMENUITEMURL = configObject.optString("watchlistMobileIconSelect", "");

                GlobalObject.WATCHLISTMENUSELECTEDITEMURL = configObject.optString("watchlistMobileIcon", "");

                GlobalObject.MENUBOTTOMIMAGEURL = configObject.optString("mobBottomImage", "");

                GlobalObject.TOPIMAGEBACKGROUND = configObject.optString("mobTopImage", "");

                GlobalObject.MOBILETOPLOGOIMAGEURL = configObject.optString("mobLogo", "");

                GlobalObject.KINDLETOPLOGOIMAGEURL = configObject.optString("tabLogo", "");

                // Defaults to white, stored as "#FFFFFF".
                GlobalObject.MENUBACKGROUNDCOLOR = "#"+configObject.optString("bgcolor", "FFFFFF");

                Log.d("InhouseAds"," Ad Params: PrerollHouseAdSize "+GlobalObject.prerollHouseAdSize+
                        " PrerollHouseAdInterval "+GlobalObject.prerollHouseAdInterval+
                        " firstadInterval "+GlobalObject.firstadInterval+
                        " enableInhouseAds "+GlobalObject.enableInhouseAds+
                        " enableDynamicDeeplink: "+GlobalObject.enableDynamicDeeplink
                );

            } catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns count only when status equals "ok" ignoring case. Any other status or a JSON syntax
     * error yields 0.
     */
    public int videoCount(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject != null && jsonObject.optString("status","").equalsIgnoreCase("ok")){
                return (int)jsonObject.get("count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same status rule as videoCount, for total_duration. Parse errors are also reported to
     * Crashlytics.
     */
    public int totalWatchDuration(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject != null && jsonObject.optString("status","").equalsIgnoreCase("ok")){
                return (int)jsonObject.get("total_duration");
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * Clears the shared select screen first, so a missing block leaves it null rather than stale.
     * Each option url carries a cattoload query parameter that is an index into categories: for
     * "...?cattoload=2", the option receives the feed and id of categories.get(2).
     */
    private void parseSelectScreen(JSONObject selectScreenJson, ArrayList<Category> categories){
        GlobalObject.selectScreen=null;
        if (selectScreenJson!=null) {
            GlobalObject.selectScreen=(new Gson().fromJson(selectScreenJson.toString(), Selectscreen.class));
            if (GlobalObject.selectScreen!=null&&
                    GlobalObject.selectScreen.getOptions()!=null&&
                    !GlobalObject.selectScreen.getOptions().isEmpty()){
                List<Option> options=GlobalObject.selectScreen.getOptions();
                // counts the options that were mapped to a category, starting from -1
                int mappedOptionCount=-1;
                if (categories!=null&&!categories.isEmpty())
                    for (int i = 0; i < options.size(); i++) {
                        try {
                            // A missing parameter (parseInt of null) or an index past the list end
                            // throws. The exception is reported, that option stays unmapped, and
                            // the loop continues with the next one.
                            Uri uri=Uri.parse(options.get(i).getUrl());
                            int categoryIndex=Integer.parseInt(uri.getQueryParameter("cattoload"));
                            options.get(i).setSubCategoryFeed(categories.get(categoryIndex).feed);
                            options.get(i).setCategoryId(categories.get(categoryIndex).categoryId);
                            options.get(i).getTitle().equalsIgnoreCase("skip");
                            mappedOptionCount++;
                        } catch (Exception e){
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                // The options were already changed in place, so each mapped option holds its feed
                // and id whatever this check decides.
                if (mappedOptionCount>0)
                    GlobalObject.selectScreen.setOptions(options);
            }
            Log.d("Parser", "parseAdSdk: "+ GlobalObject.selectScreen);
        }
    }

    /**
     * Requires status "ok" and a results array; otherwise it returns null. Each result goes
     * through parseVideoObject, in response order.
     */
    public ArrayList<ObjectVideo> parseVods(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject!=null&&jsonObject.optString("status","").equalsIgnoreCase("ok")){
                JSONArray jresults = jsonObject.optJSONArray("results");
                Log.d("Parser", "parseVods: " + jresults);
                if (jresults != null) {
                    ArrayList<ObjectVideo> videoObjects = new ArrayList<>();
                    for (int i = 0; i < jresults.length(); i++) {
                        videoObjects.add(parseVideoObject(jresults.optJSONObject(i)));
                        // Flagged videos are appended to the shared block list unless its contains
                        // check already finds them. The list therefore grows across calls rather
                        // than being rebuilt.
                        if(videoObjects.get(i).blockItem.equalsIgnoreCase("true")){
                            if(!GlobalObject.blockUnblockList.contains(videoObjects.get(i))) {
                                GlobalObject.blockUnblockList.add(videoObjects.get(i));
                            }
                        }

                    }
                    return videoObjects;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inner class, so creating one needs an AppJsonParser instance, as parsQueqeResponse does.
     * Holds one page of videos with the server-reported count.
     */
    public class QueqeResponse{
        ArrayList<ObjectVideo> items;
        int count;
        int index;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ArrayList<ObjectVideo> getItems() {
            return items;
        }

        public void setItems(ArrayList<ObjectVideo> items) {
            this.items = items;
        }
    }

    /**
     * Same rules as parseVods, but wraps the list with the count. count stays 0 when the key is
     * absent, and the whole result is null when results is missing.
     */
    public QueqeResponse parsQueqeResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject!=null&&jsonObject.optString("status","").equalsIgnoreCase("ok")){
                QueqeResponse queqeResponse=new QueqeResponse();
                if (jsonObject.has("count")) {
                    queqeResponse.setCount(jsonObject.getInt("count"));
                }
                JSONArray jresults = jsonObject.optJSONArray("results");
                Log.d("Parser", "parseVods: " + jresults);
                if (jresults != null) {
                    ArrayList<ObjectVideo> videoObjects = new ArrayList<>();
                    for (int i = 0; i < jresults.length(); i++) {
                        videoObjects.add(parseVideoObject(jresults.optJSONObject(i)));
                        if(videoObjects.get(i).blockItem.equalsIgnoreCase("true")){
                            if(!GlobalObject.blockUnblockList.contains(videoObjects.get(i))) {
                                GlobalObject.blockUnblockList.add(videoObjects.get(i));
                            }
                        }

                    }
                    queqeResponse.setItems(videoObjects);
                    return queqeResponse;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one ObjectVideo with defaults for absent keys. episode, series_name, season,
     * bookmark_feed and episode_title become Java null when absent or JSON null, so callers can
     * tell them apart from an empty string.
     */
    private ObjectVideo parseVideoObject(JSONObject object) {
        ObjectVideo objectVideo = new ObjectVideo();
        objectVideo.setTitle(object.optString("title",""));
        objectVideo.setPublisher(object.optString("publisher",""));
        objectVideo.setUid(object.optInt("uid"));
        objectVideo.setDescription(object.optString("description"));
        objectVideo.setUrl(object.optString("url"));
        objectVideo.setHdImageUrl(object.optString("hd_image"));
        objectVideo.setSdImageUrl(object.optString("sd_image"));
        objectVideo.setXhdImageUrl(object.optString("xhd_image"));
        objectVideo.setBgImageLandscape(object.optString("bg_image_landscape"));
        // trim removes surrounding whitespace from the stream url before it is stored.
        objectVideo.setVideoUrl(object.optString("video_url").trim());
        objectVideo.setStreamFormat(object.optString("streamFormat"));
        objectVideo.setRuntime(object.optString("runtime"));
        objectVideo.setDrm(object.optInt("drm"));
        // ad_breaks sent as JSON null (read back as "null") is stored as an empty string.
        objectVideo.setAdBreaks(!object.optString("ad_breaks","").equalsIgnoreCase("null") ? object.optString("ad_breaks",""):"");
        objectVideo.setAgeAppropriateRating(object.optString("age_appropriate_rating"));
        objectVideo.setPopularityRating(object.optInt("popularity_rating"));
        objectVideo.setType(object.optString("content_type"));
        objectVideo.setFeedUrl(object.optString("feed"));
        objectVideo.setFeedType(object.optString("feed_type"));
        objectVideo.setId(object.optString("video_id","0"));
        objectVideo.setActionKey(object.optString("actionkey"));
        objectVideo.setCcPath(object.optString("cc_path"));
        objectVideo.setEpisodeNo((object.isNull("episode") ? null
                : object.optString("episode","")));
        objectVideo.setSeriesName((object.isNull("series_name") ? null
                : object.optString("series_name","")));
        objectVideo.setContentGenre(object.optString("content_genre",""));
        objectVideo.setSeasonNo((object.isNull("season") ? null
                : object.optString("season","")));
        objectVideo.setHdImageLandscape(object.optString("hd_image_landscape"));
        objectVideo.setHdImagePortrait(object.optString("hd_image_portrait"));
        objectVideo.setSdImageLandscape(object.optString("sd_image_landscape"));
        objectVideo.setSdImagePortrait(object.optString("sd_image_portrait"));
        objectVideo.setBookmarkFeedUrl((object.isNull("bookmark_feed") ? null
                : object.optString("bookmark_feed")));
        objectVideo.setBookmarkEpisodeTitle((!object.isNull("episode_title") ?
                object.optString("episode_title") : null));
        objectVideo.setDeepLinkUrl(object.optString("deeplink_url",""));
        objectVideo.setDynamicDeepLink(object.optString("dynamic_deeplink","true"));
        objectVideo.setNewShowOverlay(object.optString("new_show_overlay","false"));
        objectVideo.setNewEpisodeOverlay(object.optString("new_episode_overlay","false"));
        objectVideo.setBlockItem(object.optString("blockItem","false"));
        objectVideo.setShortsStartTime(object.optString("shorts_st","0"));
        objectVideo.setShortsEndTime(object.optString("shorts_et","0"));
        // actors arrives as a JSON string array. optString returns its text, which Gson turns back
        // into a list and joins: ["A","B"] becomes "A,B". When the key is absent, Gson gets an
        // empty string and returns null, the join throws, and an empty string is stored.
        try {
            objectVideo.setActors(TextUtils.join(",",
                    (ArrayList) new Gson().fromJson(object.optString("actors"), new TypeToken<ArrayList<String>>() {}.getType())));
        } catch (Exception e){
            objectVideo.setActors(""); }
        try {
            objectVideo.setDirectors(TextUtils.join(",",
                    (ArrayList) new Gson().fromJson(object.optString("directors"), new TypeToken<ArrayList<String>>() {}.getType())));
        } catch (Exception e){
            objectVideo.setDirectors(""); }
        // When release_date is absent, the text of the current Calendar's toString is stored
        // instead.
        objectVideo.setReleaseDate((object.optString("release_date", Calendar.getInstance().toString())));
        return objectVideo;
    }

    /**
     * Has no status check and no block tracking. A missing results array or any bad element makes
     * the catch return null.
     */
    public ArrayList<ObjectVideo> parseTrendingList(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jresults = jsonObject.getJSONArray("results");
            if(jresults!=null){
                ArrayList<ObjectVideo> videoObjects = new ArrayList<>();
                for(int i=0;i<jresults.length();i++){
                    videoObjects.add(parseVideoObject(jresults.getJSONObject(i)));
                }
                return videoObjects;

            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like parseTrendingList but also records blocked videos. It returns null only when results is
     * missing or an element cannot be read.
     */
    public ArrayList<ObjectVideo> parseCarouselList(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            jsonObject.optJSONObject("feed");
            JSONArray jresults=jsonObject.optJSONArray("results");
            if(jresults!=null){
                ArrayList<ObjectVideo> videoObjects = new ArrayList<>();

                for(int i=0;i<jresults.length();i++){
                    videoObjects.add(parseVideoObject(jresults.getJSONObject(i)));

                    if(videoObjects.get(i).blockItem.equalsIgnoreCase("true")){
                        if(!GlobalObject.blockUnblockList.contains(videoObjects.get(i))) {
                            GlobalObject.blockUnblockList.add(videoObjects.get(i));
                        }
                    }
                }
                return videoObjects;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null argument makes toString throw, and the catch then leaves GlobalObject.layout
     * unchanged.
     */
    public void parseLayoutInfo(JSONObject jsonObject){
        try {
            GlobalObject.layout=new Gson().fromJson(jsonObject.toString(),Layout.class);
        } catch (Exception e) {
            Utilities.logDebug("Parser: parseLogoutInfo(): Exception parsing logout data");
        }
    }

    /**
     * Returns the literal "true" on success, so callers compare against it. Otherwise it returns
     * the server description, or a fixed apology when that description is empty, a key is missing
     * or the JSON is bad.
     */
    public String parseAddToFavRsp(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Utilities.logDebug("Parser: parseAddToFavRsp(): status: "+jsonObject.getString("status"));
            if(jsonObject.getString("status").equalsIgnoreCase("true")){
                return "true";
            } else {
                String desc = jsonObject.getString("description");
                if(desc.length()==0){
                    return "Sorry, your request could not be served at the moment. Please try again later";
                } else {
                    return desc;
                }
            }
        } catch (Exception e) {
            Utilities.logDebug("Parser: parseAddToFavRsp(): Exception parsing logout data");
        }
        return "Sorry, your request could not be served at the moment. Please try again later";
    }

    /**
     * Same contract as parseAddToFavRsp, for the remove response.
     */
    public String parseRemoveFromFavRsp(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Utilities.logDebug("Parser: parseRemoveFromFavRsp(): status: "+jsonObject.getString("status"));
            if(jsonObject.getString("status").equalsIgnoreCase("true")){
                return "true";
            } else {
                String desc = jsonObject.getString("description");
                if(desc.length()==0){
                    return "Sorry, your request could not be served at the moment. Please try again later";
                } else {
                    return desc;
                }
            }
        } catch (Exception e) {
            Utilities.logDebug("Parser: parseRemoveFromFavRsp(): Exception parsing logout data");

        }
        return "Sorry, your request could not be served at the moment. Please try again later";
    }

    /**
     * On status "ok" the map also gets uid and session-id, and status and msg are always added.
     * Any missing key, including uid on an "ok" response, makes the whole result null.
     */
    public Map parseRegistrationInfo(String jsonString) {
        Map rspMap = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Utilities.logDebug("Parser: parseRegistrationInfo(): status: "+jsonObject.getString("status"));
            if(jsonObject.getString("status").equalsIgnoreCase("ok")){
                rspMap.put("uid",jsonObject.getString("uid"));
                rspMap.put("session-id",jsonObject.getString("session-id"));
            }
            rspMap.put("status",jsonObject.getString("status"));
            rspMap.put("msg",jsonObject.getString("message"));
            return rspMap;
        } catch (Exception e) {
            Utilities.logDebug("Parser: parseRegistrationInfo(): Exception parsing logout data");
        }
        return null;
    }

    /**
     * Rebuilds GlobalObject.adSdkList from each object under adsdk. Only entries whose type is
     * "video" and whose macro-substituted url is non-empty are kept, and they are ordered by
     * ascending priority.
     */
    private void parseAdSdk(JSONObject jsonObject){
        if(jsonObject!=null){
            JSONObject adsdk=jsonObject.optJSONObject("adsdk");
            if(adsdk!=null){
                GlobalObject.adSdkList.clear();
                Iterator<String> keys=adsdk.keys();
                AdSdkInfo adSdkInfo=null;
                while (keys.hasNext()){
                    JSONObject adSdkJsonObject=adsdk.optJSONObject(keys.next());
                    if(adSdkJsonObject!=null){
                        adSdkInfo=new AdSdkInfo();
                        adSdkInfo.setName(adSdkJsonObject.optString("name",""));
                        adSdkInfo.setType(adSdkJsonObject.optString("type",""));
                        Log.d("Parser", "parseAdSdk: before  "+ adSdkJsonObject.optString("url",""));
                        // The privacy macro is refreshed before each url substitution, so urls use
                        // whatever US_PRIVACY value was parsed before this runs.
                        GlobalObject.deviceMacroMAP.put("[FT_US_PRIVACY]",GlobalObject.US_PRIVACY);
                        adSdkInfo.setUrl(Utilities.getUpdatedUrl(adSdkJsonObject.optString("url",""),
                                GlobalObject.deviceMacroMAP));
                        // A non-numeric priority throws NumberFormatException out of this method,
                        // and the list stays partly rebuilt and unsorted.
                        adSdkInfo.setPriority(Integer.parseInt(adSdkJsonObject.optString("priority","0")));
                        adSdkInfo.setProvider(adSdkJsonObject.optString("provider",""));
                        Log.d("Parser", "parseAdSdk: after  "+ adSdkInfo.getUrl());

                        if(!StringUtils.isEmpty(adSdkInfo.getUrl())) {
                            if (adSdkInfo.getType().equalsIgnoreCase("video")) {
                                GlobalObject.adSdkList.add(adSdkInfo);
                            }
                        }
                    }
                }

                // Lower priority numbers come first: priorities 3, 1, 2 end up ordered 1, 2, 3.
                Collections.sort(GlobalObject.adSdkList, new Comparator<AdSdkInfo>() {
                    @Override
                    public int compare(AdSdkInfo o1, AdSdkInfo o2) {
                        return Integer.compare(o1.getPriority(),o2.getPriority());
                    }
                });
                Log.d("Parser", "parseAdSdk: "+ GlobalObject.adSdkList);
            }
        }
    }

    /**
     * Reads the whole asset in one read call sized by available() and decodes it as UTF-8. It
     * returns null when the file cannot be opened or read, or when its text is not valid JSON.
     */
    public JSONObject loadJSONFromAsset(Context context,String filename) {
        String json = null;
        JSONObject jsonObject = null;
        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception ex) {
            return jsonObject;
        }
        return  jsonObject;
    }

    /**
     * Same rules as parseVods, except that any exception while building the list returns null for
     * the whole result instead of propagating.
     */
    public ArrayList<ObjectVideo> parseSearchVods(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject!=null&&jsonObject.optString("status","").equalsIgnoreCase("ok")){
                JSONArray jresults = jsonObject.optJSONArray("results");
                Log.d("Parser", "parseVods: " + jresults);
                if (jresults != null) {
                    ArrayList<ObjectVideo> videoObjects = new ArrayList<>();
                    try {
                        for (int i = 0; i < jresults.length(); i++) {
                            videoObjects.add(parseVideoObject(jresults.optJSONObject(i)));
                            if (videoObjects.get(i).blockItem.equalsIgnoreCase("true")) {
                                if (!GlobalObject.blockUnblockList.contains(videoObjects.get(i))) {
                                    GlobalObject.blockUnblockList.add(videoObjects.get(i));
                                }
                            }
                        }
                        return videoObjects;
                    } catch (Exception ex){
                        ex.printStackTrace();
                        return  null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

}
