/*
 * Bundles the values that identify a page of videos to load or show: category, subcategory and
 * show ids, a position, a page number, a URL, an optional video list and a related-video flag.
 * Each constructor fills a different subset, and the fields it skips keep Java defaults (0, null,
 * false). Only the three ids can be changed after construction.
 */
package com.lorvinix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DTM implements Serializable {
    private int categoryId;
    private int subCatId;
    private int showId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    /**
     * Every constructor that takes arguments sets position, page number and URL, and these are
     * then read only through getters.
     */
    private int position;
    private int pageNumber;
    private String url;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show through
     * getVideoArrayList.
     */
    private ArrayList<ObjectVideo> videoArrayList;
    private boolean isShowRelatedVideo;

    /**
     * The no-argument form leaves every field at its default until the id setters are called.
     */
    public DTM() {
    }

    public DTM(int categoryId, int subCatId, int showId, int position, int pageNumber, String url, ArrayList<ObjectVideo> videoArrayList) {
        this.categoryId = categoryId;
        this.subCatId = subCatId;
        this.showId = showId;
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.videoArrayList = videoArrayList;
    }

    public DTM(int position, int pageNumber, String url) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
    }

    public DTM(int position, int pageNumber, String url, ArrayList<ObjectVideo> videoArrayList) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.videoArrayList = videoArrayList;
    }

    /**
     * This is the only constructor that sets isShowRelatedVideo; every other one leaves it false.
     */
    public DTM(int position, int pageNumber, String url, boolean isShowRelatedVideo) {
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
        this.isShowRelatedVideo = isShowRelatedVideo;
    }

    public DTM(int categoryId, int subCatId, int showId, int position, int pageNumber, String url) {
        this.categoryId = categoryId;
        this.subCatId = subCatId;
        this.showId = showId;
        this.position = position;
        this.pageNumber = pageNumber;
        this.url = url;
    }

    public boolean isShowRelatedVideo() {
        return isShowRelatedVideo;
    }

    public int getPosition() {
        return position;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<ObjectVideo> getVideoArrayList() {
        return videoArrayList;
    }

}
