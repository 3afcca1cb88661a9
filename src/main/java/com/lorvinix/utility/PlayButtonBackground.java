/*
 * Background of the play button on the movie and show pages: a rounded rectangle in the border
 * colour with the fill colour laid over it, inset by the border width.
 */
package com.lorvinix.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class PlayButtonBackground {

    private final LayerDrawable layerDrawable;

    /**
     * fillColor paints the button, borderColor its edge; borderWidth and curvature are in pixels.
     */
    public PlayButtonBackground(Context context, int fillColor, int borderColor, float borderWidth, float curvature) {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setCornerRadius(curvature);
        border.setColor(borderColor);

        GradientDrawable fill = new GradientDrawable();
        fill.setShape(GradientDrawable.RECTANGLE);
        fill.setCornerRadius(curvature);
        fill.setColor(fillColor);

        layerDrawable = new LayerDrawable(new Drawable[]{border, fill});
        int inset = Math.round(borderWidth);
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
    }

    public LayerDrawable getLayerDrawable() {
        return layerDrawable;
    }
}
