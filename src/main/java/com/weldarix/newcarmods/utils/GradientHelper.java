/*
 * Layers a drawable resource under a vertical gradient, so the top of the picture is darkened and
 * the darkening fades out towards the middle.
 */
package com.weldarix.newcarmods.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class GradientHelper {

    /**
     * The picture with a dark gradient over its top, fading out towards the middle.
     */
    public static Drawable generateFundsTopGradient(Context context, Resources resources, int resId) {
        // With three evenly spaced colours running from top to bottom, translucent black fades to
        // fully transparent by half height, and the lower half stays clear.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, Color.TRANSPARENT, Color.TRANSPARENT});
        // Later layers draw on top, so the picture comes first and the gradient second.
        return new LayerDrawable(new Drawable[]{resources.getDrawable(resId, context.getTheme()), gradient});
    }
}
