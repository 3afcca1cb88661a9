/*
 * Category picks from the select screen: the short form from SubCategoryAdapter, the full form
 * (title, tapped view and whether the category opens on its carousel) from
 * DynamicSubCategoryAdapter.
 */
package com.lorvinix.interfaces;

import android.view.View;

public interface CategorySelectClickListener {
    public void onCategoryClick(String url, int position);

    public void onCategoryClick(String url, int position, String tabName, View view, boolean zeroIndexCarousel);
}
