/*
 * Converts dp to whole pixels using the screen density; for example, 10 dp at density 2.75 gives
 * 27.5, which rounds to 28.
 */
package com.aldevio.android.utils;

import android.content.Context;

public class Utils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
