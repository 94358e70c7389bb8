/*
 * Turns color names and device online states into ARGB color ints from app resources.
 * getColorCodeByOnlineStatus picks a color name from the mutable static fields of
 * IconColorByActiveState and then resolves it through getColorCode. mapIconColorByActiveState
 * overwrites those fields from server-supplied IconColors, so it has to run before the lookups for
 * server colors to apply.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.aldevio.android.R;
import com.aldevio.android.constants.IconColorByActiveState;
import com.aldevio.android.models.IconColors;

public class IconColorHelper {

    private static final String TAG = IconColorHelper.class.getSimpleName();

    public static int getColorCode(Context context, String color) {
        // -1 is returned for a null color or context and for any name outside the six listed here,
        // for example "purple".
        int colorCode = -1;
        if (color != null && context != null) {
            switch (color) {
                case "green": {
                    colorCode = ContextCompat.getColor(context, R.color.green);
                    break;
                }
                case "blue": {
                    colorCode = ContextCompat.getColor(context, R.color.blue);
                    break;
                }
                case "yellow": {
                    colorCode = ContextCompat.getColor(context, R.color.yellow);
                    break;
                }
                case "red": {
                    colorCode = ContextCompat.getColor(context, R.color.red);
                    break;
                }
                case "orange": {
                    colorCode = ContextCompat.getColor(context, R.color.orange);
                    break;
                }
                case "black": {
                    colorCode = ContextCompat.getColor(context, R.color.black);
                    break;
                }
            }
        } else {
            Log.e(TAG, "getColorCode: color == null || context == null");
        }
        return colorCode;
    }

    /**
     * Goes through two steps: for example, "engine" selects IconColorByActiveState.ENGINE, which
     * holds a color name such as "yellow", and getColorCode turns that name into a color int. An
     * unknown status returns -1 without logging.
     */
    public static int getColorCodeByOnlineStatus(Context context, String onlineStatus) {
        int colorCode = -1;
        if (onlineStatus != null && context != null) {
            switch (onlineStatus) {
                case "online": {
                    // Moving, etc
                    colorCode = IconColorHelper.getColorCode(context, IconColorByActiveState.ACTIVE);
                    break;
                }
                case "offline": {
                    // Offline
                    colorCode = IconColorHelper.getColorCode(context,IconColorByActiveState.OFFLINE);
                    break;
                }
                case "engine": {
                    // Engine idle
                    colorCode = IconColorHelper.getColorCode(context, IconColorByActiveState.ENGINE);
                    break;
                }
                case "ack": {
                    // Stopped
                    colorCode = IconColorHelper.getColorCode(context,IconColorByActiveState.STOPPED);
                    break;
                }
            }
        } else {
            Log.e(TAG, "getColorCode: onlineStatus == null || context == null");
        }
        return colorCode;
    }

    /**
     * Copies each of the four color names into IconColorByActiveState, and the new values are
     * global and last for the rest of the process. The value "-" means keep the current color, so
     * a payload of moving "red" and offline "-" changes only ACTIVE.
     */
    public static void mapIconColorByActiveState(Context context, IconColors iconColors) {
        if (context != null && iconColors != null) {

            // Each of the four fields must be non-null here, because equals is called on it
            // directly.
            String moving = iconColors.moving;
            if (!moving.equals("-"))
                IconColorByActiveState.ACTIVE = moving;

            String offline = iconColors.offline;
            if (!offline.equals("-"))
                IconColorByActiveState.OFFLINE = offline;

            String stopped = iconColors.stopped;
            if (!stopped.equals("-"))
                IconColorByActiveState.STOPPED = stopped;

            String engine = iconColors.engine;
            if (!engine.equals("-"))
                IconColorByActiveState.ENGINE = engine;

        } else {
            Log.e(TAG, "mapIconColorByActiveState: context == null || iconColors == null");
        }
    }

}
