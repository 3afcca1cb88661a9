/*
 * Stores app state in the private "videoApp" SharedPreferences file: video lists, watch-status and
 * progress maps, the last watched video, and several flags and counters. Lists, maps and objects
 * are turned into Gson JSON strings under fixed keys and read back with TypeToken types. The add
 * and remove helpers read the whole stored list, change it in memory and write it back. Every
 * write goes through the single editor made in the constructor. Some setters use commit, which
 * writes synchronously, and others use apply, which writes in the background.
 */
package com.jalnevia.filmrise;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.model.ObjectVideo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class SharedPrefMemory {
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * One editor per instance; each setter puts a value on it and then commits or applies it.
     */
    SharedPreferences.Editor editor;
    private final String SHARED_PREF_NAME = "videoApp";

    public SharedPrefMemory(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * With isEditorRequired false the editor stays null, so an instance built that way can only be
     * read from; any setter would throw a NullPointerException.
     */
    public SharedPrefMemory(Context context, int mode, boolean isEditorRequired) {

        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, mode);
        if (isEditorRequired) {
            editor = sharedPreferences.edit();
        }
    }



    /*Recently Watched videos status */
    public void saveHashMap(Object obj) {
        Gson gson = new Gson();
        // getHashMap reads this back as HashMap<String, Long>, so the object saved must serialize
        // to string keys with numeric values.
        String jsonString = gson.toJson(obj);
        editor.putString("recentlyWatchedStatus", jsonString);
        // commit blocks until the write is on disk, unlike the apply used by most other setters.
        editor.commit();
    }

    public HashMap<String, Long> getHashMap() {
        Gson gson = new Gson();
        String jsonString = sharedPreferences.getString("recentlyWatchedStatus", "");
        Type stringHashMap = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        HashMap<String, Long> hashMap = null;
        // A missing or empty entry returns null rather than an empty map, so callers must check
        // for null.
        if (StringUtils.isNotEmpty(jsonString)) {
            hashMap = gson.fromJson(jsonString, stringHashMap);
        }
        return hashMap;

    }

    /*Block queue*/
    public void addToBlockQueue(ArrayList<ObjectVideo> vArray) {
        Gson gson = new Gson();
        String json = gson.toJson(vArray);
        // Uses the same "blockqueue" key as saveBlockList, so both methods overwrite the same
        // stored list.
        editor.putString("blockqueue", json);
        editor.apply();
    }

    public ArrayList<ObjectVideo> getBlockQueueList() {
        ArrayList<ObjectVideo> blocklist;
        Gson gson = new Gson();
        String json = sharedPreferences.getString("blockqueue", "");
        Type type = new TypeToken<ArrayList<ObjectVideo>>() {
        }.getType();
        if (StringUtils.isNotEmpty(json)) {
            blocklist = gson.fromJson(json, type);
        } else {
            blocklist = new ArrayList<>();
        }
        return blocklist;

    }

    /*Watchlist queue*/
    public void saveWatchList(ArrayList<ObjectVideo> objectVideoList) {
        Gson gson = new Gson();
        String json = gson.toJson(objectVideoList);
        editor.putString("queue", json);
        editor.apply();
    }

    /**
     * Adds without checking for an existing entry, so adding the same video twice stores it twice.
     */
    public void addWatchListItem(ObjectVideo videoToBeSaved) {
        ArrayList<ObjectVideo> objectVideoList = getQueueList();
        objectVideoList.add(videoToBeSaved);
        saveWatchList(objectVideoList);
    }

    public void removeWatchListItem(ObjectVideo videoToBeDeleted) {
        ArrayList<ObjectVideo> objectVideoList = getQueueList();
        // Matching relies on ObjectVideo.equals against freshly decoded entries; if nothing
        // matches, the list is saved back unchanged.
        objectVideoList.remove(videoToBeDeleted);
        saveWatchList(objectVideoList);
    }

    public ArrayList<ObjectVideo> getQueueList() {
        ArrayList<ObjectVideo> watchList;
        Gson gson = new Gson();
        watchList = new ArrayList<>();
        String json = sharedPreferences.getString("queue", "");
        Type type = new TypeToken<ArrayList<ObjectVideo>>() {
        }.getType();
        if (StringUtils.isNotEmpty(json)) {
            watchList = gson.fromJson(json, type);
        }

        // Gson returns null when the stored JSON is the text "null". This guard makes sure callers
        // such as addWatchListItem always get a list they can modify.
        if (watchList == null) {
            watchList = new ArrayList<>();
        }
        return watchList;
    }

    /*Subtitle preference enabling and disabling*/

    public boolean getSubtitlePreference() {
        return sharedPreferences.getBoolean("subtitlePreference", false);
    }

    public void setSubtitlePreference(boolean value) {
        editor.putBoolean("subtitlePreference", value);
        editor.apply();
    }

    /*App launch for first time*/

    public boolean getIsFirstRun() {
        // A missing key reads as true, so the app counts as on its first run until setFirstRun
        // stores false.
        return sharedPreferences.getBoolean("isFirstRun", true);
    }

    public void setFirstRun() {
        editor.putBoolean("isFirstRun", false);
        editor.apply();
    }

    /*Show/Movie selected for video player*/

    public ObjectVideo getLastWatchedVideo() {

        Gson gson = new Gson();
        String json = sharedPreferences.getString("lastWatchedVideoObj", "");
        // With nothing saved, the empty string makes Gson return null, so callers get null instead
        // of a video.
        return gson.fromJson(json, ObjectVideo.class);
    }

    public void addBlockListItem(ObjectVideo videoToBeSaved) {
        ArrayList<ObjectVideo> blockList = getBlockQueueList();
        blockList.add(videoToBeSaved);
        saveBlockList(blockList);
    }

    public void saveBlockList(ArrayList<ObjectVideo> objectVideoList) {
        Gson gson = new Gson();
        String json = gson.toJson(objectVideoList);
        editor.putString("blockqueue", json);
        editor.apply();
    }

    public void removeBlockListItem(ObjectVideo videoToBeDeleted) {
        ArrayList<ObjectVideo> blockList = getBlockQueueList();
        blockList.remove(videoToBeDeleted);
        saveBlockList(blockList);
    }

    /*Show/Movie selected rowTitle for video player*/

    public String getLastWatchedVideoRowTitle() {

        return sharedPreferences.getString("lastWatchedVideoTitle", "");
    }

    public void saveLastVideoRowTitle(String title) {
        Gson gson = new Gson();
        editor.putString("lastWatchedVideoTitle", title);
        editor.apply();
    }

    /*Last Watched video status (Show/Movie, progress)*/

    public void saveLastVideo(ObjectVideo obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);

        editor.putString("lastWatchedVideoObj", json);

        editor.apply();
    }

    public HashMap<String, Integer> getVideoProgressHashMap() {
        Gson gson = new Gson();
        // Progress lives under "lastWatchedVideo", a different key from the "lastWatchedVideoObj"
        // entry used by saveLastVideo, and its values are read as Integer. Like getHashMap, this
        // returns null when nothing is stored.
        String jsonString = sharedPreferences.getString("lastWatchedVideo", "");
        Type stringHashMap = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        HashMap<String, Integer> hashMap = null;
        if (StringUtils.isNotEmpty(jsonString)) {
            hashMap = gson.fromJson(jsonString, stringHashMap);
        }
        return hashMap;
    }

    public void addLastWatchedVideoList(ArrayList<ObjectVideo> vArray) {
        Gson gson = new Gson();
        String json = gson.toJson(vArray);
        editor.putString("lastWatchedList", json);
        editor.apply();
    }

    public ArrayList<ObjectVideo> getLastWatchedVideoList() {
        ArrayList<ObjectVideo> lastWatchedList;
        Gson gson = new Gson();
        String json = sharedPreferences.getString("lastWatchedList", "");
        Type type = new TypeToken<ArrayList<ObjectVideo>>() {
        }.getType();
        if (StringUtils.isNotEmpty(json)) {
            lastWatchedList = gson.fromJson(json, type);
        } else {
            lastWatchedList = new ArrayList<>();
        }
        return lastWatchedList;

    }

    public void saveVideoProgress(Object obj) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(obj);
        // Written under the same key that getVideoProgressHashMap reads.
        editor.putString("lastWatchedVideo", jsonString);
        editor.commit();
    }

    /*App in video ad count to be viewed*/

    public void setAdSerialNumber(int value) {
        // Stored under the plain key "value"; reads before any write return 1.
        editor.putInt("value", value);
        editor.commit();
    }

    public int getAdSerialnumber() {
        return sharedPreferences.getInt("value", 1);
    }

    /*In app review count*/
    public void setInAppreviewCount(int value) {
        editor.putInt("inAppreviewCount", value);
        editor.apply();
    }

    public int getInAppreviewCount() {
        // Defaults to 1 until a value is stored.
        return sharedPreferences.getInt("inAppreviewCount", 1);
    }


    /*No of app launches till date*/

    public void setnoofLaunches(int value) {
        editor.putInt("launchvalue", value);
        editor.commit();
    }

    public int getnoofLaunches() {
        // Defaults to 0, so a caller adding one on the first launch stores 1.
        return sharedPreferences.getInt("launchvalue", 0);
    }

    /*Block time*/


    public void setBlockTime(String value) {
        editor.putString("blockTime", value);
        editor.commit();
    }

    public String getBlockTime() {
        // Kept as a string; reads "0" when no block time has been saved.
        return sharedPreferences.getString("blockTime", "0");
    }



}
