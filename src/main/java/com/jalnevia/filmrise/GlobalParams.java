package com.jalnevia.filmrise;

import com.lorvinix.model.Category;
import com.lorvinix.repositories.MainRepository;

import java.util.List;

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

    /**
     * With none picked, the title of the root category at the position (the first), whose rows the
     * home screen shows: its carousel is filed under this title, as a category page looks it up.
     */
    public String getSelectCategoryTitle() {
        List<Category> root = MainRepository.getInstance(GlobalObject.appCtx).rootCatCacheData;
        if (selectCategoryTitle == null && selectCategoryPosition < root.size()) {
            return root.get(selectCategoryPosition).getTitle();
        }
        return selectCategoryTitle;
    }

    public void setSelectCategoryTitle(String selectCategoryTitle) {
        this.selectCategoryTitle = selectCategoryTitle;
    }
}
