/*
 * Describes one playable item as Gson maps it from JSON: ids, URLs, image variants by size and
 * orientation, series and credit data, runtime, overlays, ad breaks and player state such as
 * caption path, DRM flag, watched time and a nested playlist of further items. Most getters return
 * stored fields; the HD portrait and landscape image getters fall back to hdImageUrl when their
 * own value is blank, and getRunTimeLong parses runtime on each call. Identity rests on id alone,
 * compared ignoring case by equals and hashCode, which setDrawable relies on when it checks
 * favoriteList. Static helpers load images with Glide, fill TextViews through MainUtils and pick a
 * favourite icon from GlobalObject state.
 */
package com.lorvinix.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.future.kidcity.R;
import com.google.gson.annotations.SerializedName;
import com.joooonho.SelectableRoundedImageView;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.jalnevia.filmrise.GlobalObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ObjectVideo implements Serializable {

    public String id;
    public String nodeId;
    public String url;
    public String blockItem;
    public String author;
    /**
     * Read from the JSON key "content_type" though the field is named type.
     */
    @SerializedName("content_type")
    public String type;
    public String feedType;
    public String title;
    public String feedUrl;
    public String imageUrl;

    public String video_format;
    public String webUrl;
    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Three resolutions of the same image; the HD one also backs the portrait and landscape
     * getters when those are blank.
     */
    @SerializedName("xhd_image")
    private String xhdImageUrl;
    @SerializedName("hd_image")
    private String hdImageUrl;
    @SerializedName("sd_image")
    private String sdImageUrl;

    /**
     * Orientation-specific images; only the HD pair falls back to hdImageUrl, the SD pair is
     * returned as stored.
     */
    @SerializedName("hd_image_landscape")
    private String hdImageLandscape;
    @SerializedName("sd_image_landscape")
    private String sdImageLandscape;
    @SerializedName("hd_image_portrait")
    private String hdImagePortrait;
    @SerializedName("sd_image_portrait")
    private String sdImagePortrait;
    private String contentGenre;

    private String description;
    private String publisher;
    private String streamFormat;
    private String actionKey;
    private String deepLinkUrl;
    /**
     * Integer, so it is null when the JSON has no uid.
     */
    private Integer uid;
    /**
     * Kept as text and parsed only when getRunTimeLong is called.
     */
    private String runtime;
    private int runTimeLong;
    @SerializedName("new_show_overlay")
    private String newShowOverlay;
    @SerializedName("new_episode_overlay")
    private String newEpisodeOverlay;
    @SerializedName("ad_breaks")
    private String adBreaks;
    @SerializedName("age_appropriate_rating")
    private String ageAppropriateRating;
    @SerializedName("bg_image_landscape")
    private String bgImageLandscape;
    @SerializedName("bookmark_feed")
    private String bookmarkFeedUrl;
    @SerializedName("episode_title")
    private String bookmarkEpisodeTitle;


    private String dynamicDeepLink;

    /**
     * Plain int, so a missing "index" key leaves it 0.
     */
    @SerializedName("index")
    private int index;

    // player related
    private String ccPath;
    /**
     * Starts at 1; Gson builds objects through the implicit no-argument constructor, so the 1
     * stays unless the JSON carries a drm key.
     */
    private int drm=1;
    private int watchedTime;
    public String hlsUrl;
    /**
     * Starts as an empty list, so getPlaylist returns non-null unless setPlaylist(null) was
     * called.
     */
    private ArrayList<ObjectVideo> playlist = new ArrayList<>();

    // short form.
    private String shortsStartTime;
    private String shortsEndTime;

    public String getShortsStartTime() {
        return shortsStartTime;
    }

    public void setShortsStartTime(String shortsStartTime) {
        this.shortsStartTime = shortsStartTime;
    }

    public String getShortsEndTime() {
        return shortsEndTime;
    }

    public void setShortsEndTime(String shortsEndTime) {
        this.shortsEndTime = shortsEndTime;
    }

    public String getBlockItem() {
        return blockItem;
    }

    public void setBlockItem(String blockItem) {
        this.blockItem = blockItem;
    }

    public String getDynamicDeepLink() {
        return dynamicDeepLink;
    }

    public void setDynamicDeepLink(String dynamicDeepLink) {
        this.dynamicDeepLink = dynamicDeepLink;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    /**
     * Row size for this item, with no JSON mapping; both start at 0 until set.
     */
    private int rowHeight;
    private int rowWidth;

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public int getRowWidth() {
        return rowWidth;
    }

    public void setRowWidth(int rowWidth) {
        this.rowWidth = rowWidth;
    }

    /**
     * Hours and minutes for String.format, e.g. 1 and 5 give "1h 05m"; minutes are zero-padded to
     * two digits.
     */
    private String hMformat = "%dh %02dm";
    /**
     * Hours, minutes and seconds, e.g. 1, 5 and 9 format as "1:05:09"; only minutes and seconds
     * are padded.
     */
    private String timerFormat = "%d:%02d:%02d";

    public String gethMformat() {
        return hMformat;
    }

    public String getTimerFormat() {
        return timerFormat;
    }


    /**
     * StringUtils.isBlank treats null, "" and whitespace alike, so "  " here returns hdImageUrl
     * instead; if both are blank the caller gets hdImageUrl as it is, possibly null.
     */
    public String getHdImagePortrait() {
        if (StringUtils.isBlank(hdImagePortrait)) {
            return hdImageUrl;
        }
        return hdImagePortrait;
    }

    public void setHdImagePortrait(String hdImagePortrait) {
        this.hdImagePortrait = hdImagePortrait;
    }


    /**
     * Same fallback as the portrait getter: a blank landscape image yields hdImageUrl.
     */
    public String getHdImageLandscape() {
        if (StringUtils.isBlank(hdImageLandscape)) {
            return hdImageUrl;
        }
        return hdImageLandscape;
    }

    public void setHdImageLandscape(String hdImageLandscape) {
        this.hdImageLandscape = hdImageLandscape;
    }


    public String getNewShowOverlay() {
        return newShowOverlay;
    }

    public void setNewShowOverlay(String newShowOverlay) {
        this.newShowOverlay = newShowOverlay;
    }

    public String getNewEpisodeOverlay() {
        return newEpisodeOverlay;
    }

    public void setNewEpisodeOverlay(String newEpisodeOverlay) {
        this.newEpisodeOverlay = newEpisodeOverlay;
    }

    public ArrayList<ObjectVideo> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ArrayList<ObjectVideo> playlist) {
        this.playlist = playlist;
    }

    @SerializedName("popularity_rating")
    private Integer popularityRating;

    private String directors;
    private String releaseDate;
    private String actors;
    private String seasonNo;
    private String seriesName;
    private String episodeNo;

    /**
     * No fallback here, unlike the HD variant; a missing SD portrait image returns null.
     */
    public String getSdImagePortrait() {
        return sdImagePortrait;
    }

    public void setSdImagePortrait(String sdImagePortrait) {
        this.sdImagePortrait = sdImagePortrait;
    }


    public String getSdImageLandscape() {
        return sdImageLandscape;
    }

    public void setSdImageLandscape(String sdImageLandscape) {
        this.sdImageLandscape = sdImageLandscape;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDirectors() {
        return directors;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }


    public String getBgImageLandscape() {
        return bgImageLandscape;
    }

    public void setBgImageLandscape(String bgImageLandscape) {
        this.bgImageLandscape = bgImageLandscape;
    }


    public int getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(int watchedTime) {
        this.watchedTime = watchedTime;
    }


    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonNo(String seasonNo) {
        this.seasonNo = seasonNo;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    public void setContentGenre(String contentGenre) {
        this.contentGenre = contentGenre;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getAgeAppropriateRating() {
        return ageAppropriateRating;
    }

    public void setAgeAppropriateRating(String ageAppropriateRating) {
        this.ageAppropriateRating = ageAppropriateRating;
    }

    public Integer getPopularityRating() {
        return popularityRating;
    }

    public void setPopularityRating(Integer popularityRating) {
        this.popularityRating = popularityRating;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_format() {
        return video_format;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }

    
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getAdBreaks() {
        return adBreaks;
    }

    public void setAdBreaks(String adBreaks) {
        this.adBreaks = adBreaks;
    }


    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHdImageUrl() {
        return hdImageUrl;
    }

    public void setHdImageUrl(String hdImageUrl) {
        this.hdImageUrl = hdImageUrl;
    }

    public String getSdImageUrl() {
        return sdImageUrl;
    }

    public void setSdImageUrl(String sdImageUrl) {
        this.sdImageUrl = sdImageUrl;
    }

    public String getXhdImageUrl() {
        return xhdImageUrl;
    }

    public void setXhdImageUrl(String xhdImageUrl) {
        this.xhdImageUrl = xhdImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getStreamFormat() {
        return streamFormat;
    }

    public void setStreamFormat(String streamFormat) {
        this.streamFormat = streamFormat;
    }

    public String getCcPath() {
        return ccPath;
    }

    public void setCcPath(String ccPath) {
        this.ccPath = ccPath;
    }

    public int getDrm() {
        return drm;
    }

    public void setDrm(int drm) {
        this.drm = drm;
    }


    /**
     * Glide shows R.drawable.movie_tile until the URL loads, and uses the view's context to tie
     * the request to it.
     */
    public static void loadImage(ImageView view, String url) {

        Glide.with(view.getContext())
                .load(url).placeholder(R.drawable.movie_tile)
                .into(view);
    }

    /**
     * Same Glide request as loadImage; only the target view type differs.
     */
    public static void loadRoundedImage(SelectableRoundedImageView view, String url) {
        Glide.with(view.getContext())
                .load(url).placeholder(R.drawable.movie_tile)
                .into(view);
    }
    
    /**
     * Sets the TextView to whatever MainUtils.getTimeInterval returns for the given time and
     * returns nothing despite its name.
     */
    public static void getTimeFormat(TextView tv, String time) { 
        tv.setText(MainUtils.getTimeInterval(time));
    }

    /**
     * Sets the TextView to the MainUtils.getYear result for time, passing true as its second
     * argument.
     */
    public static void getDate(TextView tv, String time) {
        tv.setText(MainUtils.getYear(time, true));
    }
    
    /**
     * Parses runtime on each call: null or "" gives 0, "125" gives 125, and text that is not an
     * integer makes Integer.parseInt throw NumberFormatException.
     */
    public int getRunTimeLong() { 
        if(runtime!=null && !runtime.isEmpty())
        return Integer.parseInt(runtime);
        else return 0;
    }
    /**
     * The id's text ignoring case, as equals compares it, so equal objects hash alike whatever
     * the id holds; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * Checks null, then type, then identity, and only then compares ids ignoring case, so two
     * separate objects with ids "Ep01" and "EP01" are equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof  ObjectVideo)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        return this.getId().equalsIgnoreCase (((ObjectVideo) obj).getId());
    }


    /**
     * Only the login branch sets an image: it picks the "rmv_favorite" icon when the item is in
     * favoriteList and "add_fav" otherwise.
     */
    public static void setDrawable(ImageView tv, ObjectVideo objectVideo) { 
        if(objectVideo instanceof ObjectVideo); 
        if(!GlobalObject.enableLogin) {
            if( null!= GlobalObject.queueList){
                GlobalObject.queueList.contains(objectVideo);
            }
        }else {
            // Creates the list on first use so the contains check below never runs on null.
            if(null==GlobalObject.favoriteList){
                GlobalObject.favoriteList = new ArrayList<>();
            }
            // contains calls equals, so any item with the same id in any case counts as a
            // favourite, not just this same instance.
            if(GlobalObject.favoriteList.contains(objectVideo)){
                tv.setImageDrawable(Utilities.getImageFromDrawable(tv.getContext(),"rmv_favorite"));
            }else {
                tv.setImageDrawable(Utilities.getImageFromDrawable(tv.getContext(),"add_fav"));
            }
        }
    }


    /**
     * Read from the JSON key "bookmark_feed"; the episode title next to it comes from
     * "episode_title".
     */
    public String getBookmarkFeedUrl() {
        return bookmarkFeedUrl;
    }

    public void setBookmarkFeedUrl(String bookmarkFeedUrl) {
        this.bookmarkFeedUrl = bookmarkFeedUrl;
    }

    public String getBookmarkEpisodeTitle() {
        return bookmarkEpisodeTitle;
    }

    public void setBookmarkEpisodeTitle(String bookmarkEpisodeTitle) {
        this.bookmarkEpisodeTitle = bookmarkEpisodeTitle;
    }
}
