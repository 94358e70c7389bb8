/*
 * String values for a device's online state.
 */
package com.aldevio.android.constants;

public class OnlineStatus {

    public static final String ACTIVE = "online";

    public static final String OFFLINE = "offline";

    /**
     * The stopped state uses the token "ack".
     */
    public static final String STOPPED = "ack";

    public static final String ENGINE = "engine";
}
