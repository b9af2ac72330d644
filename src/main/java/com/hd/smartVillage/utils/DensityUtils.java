package com.hd.smartVillage.utils;

import android.content.Context;

/**
 * Unit conversion for the screen's density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
