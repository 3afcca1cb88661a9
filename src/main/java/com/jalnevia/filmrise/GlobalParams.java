package com.jalnevia.filmrise;

/**
 * Hands the category picked on the select screen (its position, feed URL and title) to the
 * dashboard. One instance for the process.
 */
public class GlobalParams {

    public static GlobalParams instance = new GlobalParams();

    private int selectCategoryPosition;
    private String selectCategoryUrl;
    private String selectCategoryTitle;

    private GlobalParams() {
    }

    public static GlobalParams getInstance() {
        return instance;
    }

    public int getSelectCategoryPosition() {
        return selectCategoryPosition;
    }

    public void setSelectCategoryPosition(int selectCategoryPosition) {
        this.selectCategoryPosition = selectCategoryPosition;
    }

    public String getSelectCategoryUrl() {
        return selectCategoryUrl;
    }

    public void setSelectCategoryUrl(String selectCategoryUrl) {
        this.selectCategoryUrl = selectCategoryUrl;
    }

    public String getSelectCategoryTitle() {
        return selectCategoryTitle;
    }

    public void setSelectCategoryTitle(String selectCategoryTitle) {
        this.selectCategoryTitle = selectCategoryTitle;
    }
}
