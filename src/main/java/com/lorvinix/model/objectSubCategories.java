/*
 * Extends Category with row settings read from JSON, namely row type and sub-type, a number-row
 * flag, a dynamic deep link, an item count and a total duration, plus the list of ObjectVideo
 * items shown in the row. Count and total duration stay as strings with no parsing here.
 */
package com.lorvinix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class objectSubCategories extends Category {

    @SerializedName("row_type")
    private String rowType;
    @SerializedName("row_sub_type")
    private String rowSubType; 
    /**
     * Primitive boolean, so a missing "isNumberRow" key leaves it false.
     */
    @SerializedName("isNumberRow")
    private boolean isNumberRow; 
    @SerializedName("dynamic_deeplink")
    private String dynamicDeepLink; 
    private String count;
    private String totalDuration;
    List<ObjectVideo> objectVideoList;

    public String getRowSubType() {
        return rowSubType;
    }

    public void setRowSubType(String rowSubType) {
        this.rowSubType = rowSubType;
    }

    public boolean isNumberRow() {
        return isNumberRow;
    }

    public void setNumberRow(boolean numberRow) {
        isNumberRow = numberRow;
    }

    public String getDynamicDeepLink() {
        return dynamicDeepLink;
    }

    public void setDynamicDeepLink(String dynamicDeepLink) {
        this.dynamicDeepLink = dynamicDeepLink;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowType() {
        return rowType;
    }

    public List<ObjectVideo> getObjectVideoList() {
        return objectVideoList;
    }

    public void setObjectVideoList(List<ObjectVideo> objectVideoList) {
        this.objectVideoList = objectVideoList;
    }

    /**
     * The older Object_SubCategories spelling of getObjectVideoList, kept for its callers.
     */
    public List<ObjectVideo> getObjectVideoLis() {
        return objectVideoList;
    }
}
