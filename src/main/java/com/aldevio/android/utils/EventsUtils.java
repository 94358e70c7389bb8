/*
 * Maps an event type string from event data to the drawable shown for it, falling back to the
 * zone-in arrow for any unlisted type.
 */
package com.aldevio.android.utils;

import com.aldevio.android.R;

public class EventsUtils {

    public static int getEventImageResource(String eventType) {
        // eventType must not be null, because switching on a null String throws
        // NullPointerException before any case is tested.
        switch (eventType) {
            case "zone_out":
                return R.drawable.event_zone_out_arrow;
            case "zone_in" :
                return R.drawable.event_zone_in_arrow;
            case "custom" :
                return R.drawable.event_sos;
            case "driver" :
                return R.drawable.event_change_driver;
            case "overspeed" :
                return R.drawable.event_overspeed;
        }
        return R.drawable.event_zone_in_arrow;
    }
}
