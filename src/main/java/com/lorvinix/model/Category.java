/*
 * Holds one category record read from JSON with Gson: ids, a title and description, image URLs,
 * the feed address and type, row layout values and a subcategory list. Gson fills the fields
 * directly, so @SerializedName keys decide the JSON names, and unannotated fields use their own
 * names. The getters and setters only pass values through. Implementing Serializable lets the
 * record be written with Java serialization, for example as a Bundle extra.
 */
package com.lorvinix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    /**
     * Read from the JSON key category_id; the id stays a String, so callers that need a number
     * must parse it.
     */
    @SerializedName("category_id")
    public String categoryId;

    public String root_icon;

    public String blockItem;
    public String contentType;
    /**
     * Private, but Gson sets it by reflection just like the public fields; it stays null when the
     * JSON has no such key.
     */
    private List<objectSubCategories> subCategoriesList;
    public String title;
    public String sd_image, hd_image, sd_selected_image, hd_selected_image;
    public String description;
    public String feed;
    public String feedType;
    public String imageUrl;
    /**
     * Row style and item sizes come from rowstyle, row_item_width and row_item_height, and the
     * sizes are kept as unparsed strings.
     */
    @SerializedName("rowstyle")
    private String rowStyle;
    @SerializedName("row_item_width")
    private String rowWidth;
    @SerializedName("row_item_height")
    private String rowHeight;
    /**
     * With no annotation, Gson's default mapping uses the field name, RGBColor, as the key, so the
     * JSON key must match that case.
     */
    private String RGBColor;


    public String getRoot_icon() {
        return root_icon;
    }

    public void setRoot_icon(String root_icon) {
        this.root_icon = root_icon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * category.
     */
    public List<objectSubCategories> getSubCategoriesList() {
        return subCategoriesList;
    }

    public void setSubCategoriesList(List<objectSubCategories> subCategoriesList) {
        this.subCategoriesList = subCategoriesList;
    }

    public String getTitle() {
        return title;
    }

    public String getSd_image() {
        return sd_image;
    }

    public void setSd_image(String sd_image) {
        this.sd_image = sd_image;
    }

    public String getHd_image() {
        return hd_image;
    }

    public void setHd_image(String hd_image) {
        this.hd_image = hd_image;
    }

    public String getSd_selected_image() {
        return sd_selected_image;
    }

    public void setSd_selected_image(String sd_selected_image) {
        this.sd_selected_image = sd_selected_image;
    }

    public String getHd_selected_image() {
        return hd_selected_image;
    }

    public void setHd_selected_image(String hd_selected_image) {
        this.hd_selected_image = hd_selected_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRowStyle() {
        return rowStyle;
    }

    public void setRowStyle(String rowStyle) {
        this.rowStyle = rowStyle;
    }

    public String getRowWidth() {
        return rowWidth;
    }

    public void setRowWidth(String rowWidth) {
        this.rowWidth = rowWidth;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setRGBColor(String RGBColor) {
        this.RGBColor = RGBColor;
    }

    public String getRGBColor() {
        return RGBColor;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBlockItem() {
        return blockItem;
    }

    public void setBlockItem(String blockItem) {
        this.blockItem = blockItem;
    }

}
