/*
 * String tokens naming event kinds: zone entry and exit, overspeed, driver and custom events.
 */
package com.aldevio.android.constants;

public class EventType {

    public static final String ZONE_IN = "zone_in";

    public static final String ZONE_OUT = "zone_out";

    public static final String OVERSPEED = "overspeed";

    public static final String DRIVER = "driver";

    public static final String CUSTOM = "custom";
}
