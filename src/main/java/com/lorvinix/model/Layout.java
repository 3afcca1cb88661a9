/*
 * Holds screen layout and theming settings that Gson fills from the JSON keys named in
 * @SerializedName, such as row item sizes, grid focus styles, text colours and visibility flags,
 * kept as Strings or Integers and returned unchanged by their getters. Five colour methods work
 * differently: colorPrimary, getAccentColor, navigationBarColor, cardBackgroundColor and
 * windowBackground each write a fixed six-digit hex string into their field and return it, so a
 * value from JSON or from a setter is replaced on every call. uncheckedIconColor returns a
 * constant without touching any field. No method here validates or converts the stored values.
 */
package com.lorvinix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Layout {
    /**
     * Has no setter and no JSON key of its own; only navigationBarColor() writes it, always with
     * the same constant.
     */
    private String navigationBarColor;
    /**
     * Written only by cardBackgroundColor(), which stores and returns a fixed value.
     */
    private String cardBackground;
    /**
     * Integer rather than int, so a row size missing from the JSON stays null instead of 0.
     */
    @SerializedName("row_item_width")
    @Expose
    private Integer rowItemWidth;
    @SerializedName("row_item_height")
    @Expose

    private Integer rowItemHeight;
    @SerializedName("row_height")
    @Expose
    private Integer rowHeight;
    @SerializedName("gridstyle")
    @Expose
    private String gridstyle;
    @SerializedName("gridfocussd")
    @Expose
    private String gridfocussd;
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    /**
     * setPrimaryColor stores here, but colorPrimary overwrites the field before returning, so a
     * stored value is never what colorPrimary yields.
     */
    private String primaryColor;
    private String accentColor;
    /**
     * Kept as a String as read from the JSON; no method here turns it into a number.
     */
    @SerializedName("textSize")
    @Expose
    private String textSize;
    private String darkColor;
    /**
     * Returned as stored by textColorPrimary, with no fixed default, so it is null when the JSON
     * lacks "textcolor".
     */
    @SerializedName("textcolor")
    @Expose
    private String textcolor;
    @SerializedName("gridfocushd")
    @Expose
    private String gridfocushd;
    @SerializedName("gridfocuscolor")
    @Expose
    private String gridfocuscolor;
    @SerializedName("textfocuscolor")
    @Expose
    private String textfocuscolor;

    /**
     * The visibility and style flags below are Strings, not booleans, so callers compare their
     * text rather than testing a flag.
     */
    @SerializedName("topInfoAreaVisible")
    @Expose
    private String topInfoAreaVisible;
    @SerializedName("topInfoAreaColor")
    @Expose
    private String topInfoAreaColor;
    @SerializedName("griddescriptionvisible")
    @Expose
    private String griddescriptionvisible;
    @SerializedName("rowtofocus")
    @Expose
    private String rowtofocus;
    @SerializedName("playerTextSize")
    @Expose
    private String playerTextSize;
    @SerializedName("playerTextColor")
    @Expose
    private String playerTextColor;
    @SerializedName("searchBackgroundColor")
    @Expose
    private String searchBackgroundColor;
    @SerializedName("rootcatrowstyle")
    @Expose
    private String rootcatrowstyle;
    @SerializedName("unifiedapprowstyle")
    @Expose
    private String unifiedapprowstyle;

    @SerializedName("showicontitle")
    @Expose
    private String showicontitle;
    @SerializedName("showicondesc")
    @Expose
    private String showicondesc;
    @SerializedName("enableMenuDescOnCallout")
    @Expose
    private String enableMenuDescOnCallout;


    /**
     * Assigns "2A2A2A" to primaryColor and returns it, so the result is the same whatever the JSON
     * or setPrimaryColor supplied.
     */
    public String colorPrimary() {
        primaryColor = "2A2A2A";
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Like colorPrimary, forces accentColor to "ffffff" on each call, discarding anything
     * setAccentColor stored.
     */
    public String getAccentColor() {
        accentColor = "ffffff";
        return accentColor;
    }

    /**
     * Stores and returns a fixed hex value; the field has no other writer.
     */
    public String navigationBarColor() {
        navigationBarColor = "1b212b";
        return navigationBarColor;
    }

    public String cardBackgroundColor() {
        cardBackground = "222935";
        return cardBackground;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getGridstyle() {
        return gridstyle;
    }

    public void setGridstyle(String gridstyle) {
        this.gridstyle = gridstyle;
    }

    public Integer getRowItemWidth() {
        return rowItemWidth;
    }

    public void setRowItemWidth(Integer rowItemWidth) {
        this.rowItemWidth = rowItemWidth;
    }

    public Integer getRowItemHeight() {
        return rowItemHeight;
    }

    public void setRowItemHeight(Integer rowItemHeight) {
        this.rowItemHeight = rowItemHeight;
    }

    public Integer getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(Integer rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getGridfocussd() {
        return gridfocussd;
    }

    public void setGridfocussd(String gridfocussd) {
        this.gridfocussd = gridfocussd;
    }

    public String getGridfocushd() {
        return gridfocushd;
    }

    public void setGridfocushd(String gridfocushd) {
        this.gridfocushd = gridfocushd;
    }

    public String getGridfocuscolor() {
        return gridfocuscolor;
    }

    public void setGridfocuscolor(String gridfocuscolor) {
        this.gridfocuscolor = gridfocuscolor;
    }

    /**
     * Overwrites bgcolor with "232323" before returning it; no other method here reads bgcolor, so
     * the JSON "bgcolor" value or one set by setBgcolor never comes out of this class.
     */
    public String windowBackground() {
        bgcolor = "232323";
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    /**
     * Unlike colorPrimary, returns the parsed textcolor untouched, so it may be null.
     */
    public String textColorPrimary() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public String getTextfocuscolor() {
        return textfocuscolor;
    }

    public void setTextfocuscolor(String textfocuscolor) {
        this.textfocuscolor = textfocuscolor;
    }

    public String getPlayerTextSize() {
        return playerTextSize;
    }

    public void setPlayerTextSize(String playerTextSize) {
        this.playerTextSize = playerTextSize;
    }

    public String getPlayerTextColor() {
        return playerTextColor;
    }

    public void setPlayerTextColor(String playerTextColor) {
        this.playerTextColor = playerTextColor;
    }

    public String getSearchBackgroundColor() {
        return searchBackgroundColor;
    }

    public void setSearchBackgroundColor(String searchBackgroundColor) {
        this.searchBackgroundColor = searchBackgroundColor;
    }

    public String getTopInfoAreaVisible() {
        return topInfoAreaVisible;
    }

    public void setTopInfoAreaVisible(String topInfoAreaVisible) {
        this.topInfoAreaVisible = topInfoAreaVisible;
    }

    public String getTopInfoAreaColor() {
        return topInfoAreaColor;
    }

    public void setTopInfoAreaColor(String topInfoAreaColor) {
        this.topInfoAreaColor = topInfoAreaColor;
    }


    public String getEnableMenuDescOnCallout() {
        return enableMenuDescOnCallout;
    }

    public void setEnableMenuDescOnCallout(String enableMenuDescOnCallout) {
        this.enableMenuDescOnCallout = enableMenuDescOnCallout;
    }

    public String getGriddescriptionvisible() {
        return griddescriptionvisible;
    }

    public void setGriddescriptionvisible(String griddescriptionvisible) {
        this.griddescriptionvisible = griddescriptionvisible;
    }

    public String getRowtofocus() {
        return rowtofocus;
    }

    public void setRowtofocus(String rowtofocus) {
        this.rowtofocus = rowtofocus;
    }

    public String getRootcatrowstyle() {
        return rootcatrowstyle;
    }

    public void setRootcatrowstyle(String rootcatrowstyle) {
        this.rootcatrowstyle = rootcatrowstyle;
    }

    public String getUnifiedapprowstyle() {
        return unifiedapprowstyle;
    }

    public void setUnifiedapprowstyle(String unifiedapprowstyle) {
        this.unifiedapprowstyle = unifiedapprowstyle;
    }

    /**
     * Returns a constant directly and stores nothing, so there is no field or setter to override
     * it.
     */
    public String uncheckedIconColor() {

        return "777B84";
    }

    public String getShowicontitle() {
        return showicontitle;
    }

    public void setShowicontitle(String showicontitle) {
        this.showicontitle = showicontitle;
    }

    public String getShowicondesc() {
        return showicondesc;
    }

    public void setShowicondesc(String showicondesc) {
        this.showicondesc = showicondesc;
    }
}
