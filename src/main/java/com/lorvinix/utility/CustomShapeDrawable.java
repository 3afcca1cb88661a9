/*
 * Thumbnail frame: a transparent rounded rectangle with a border. The curvature is the corner
 * radius and the border weight the stroke width, both in pixels, matching the CardView radius the
 * callers set next to it.
 */
package com.lorvinix.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class CustomShapeDrawable extends GradientDrawable {

    public CustomShapeDrawable(Context context, int borderColor, float curvature, int borderWeight) {
        super();
        setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(curvature);
        setColor(Color.TRANSPARENT);
        setStroke(borderWeight, borderColor);
    }
}
