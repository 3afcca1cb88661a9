package com.lorvinix.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The root (index) reply: the root categories and the appConfig block.
 */
public class RootObject {
    private List<Category> categories;
    private JsonObject appConfig;

    public List<Category> getCategories() {
        return categories;
    }

    public JsonObject getAppConfig() {
        return appConfig;
    }
}
