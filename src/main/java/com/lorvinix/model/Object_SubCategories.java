/*
 * Extends Category with a row type, a count kept as a string, and the videos for that row, with
 * Gson filling rowType from the row_type key.
 */
package com.lorvinix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Object_SubCategories extends Category {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowType() {
        return rowType;
    }

    @SerializedName("row_type")
    private String rowType;

    public List<ObjectVideo> getObjectVideoLis() {
        return objectVideoLis;
    }

    public void setObjectVideoList(List<ObjectVideo> objectVideoLis) {
        this.objectVideoLis = objectVideoLis;
    }

    /**
     * Package-private, so other classes in com.lorvinix.model can read it directly. It is null until
     * setObjectVideoList is called.
     */
    List<ObjectVideo> objectVideoLis;
}
