/*
 * String tokens naming sensor kinds, one constant per kind, compared as exact strings.
 */
package com.aldevio.android.constants;

public class SensorType {

    /**
     * NONE is a token of its own, separate from every named kind.
     */
    public static final String NONE = "none";

    /**
     * NUMERICAL and TEXTUAL describe value types, while the constants below name physical sensors.
     */
    public static final String NUMERICAL = "numerical";

    public static final String TEXTUAL = "textual";

    public static final String GSM = "gsm";

    /**
     * ENGINE, ACC and IGNITION are three separate tokens.
     */
    public static final String ENGINE = "engine";

    public static final String ACC = "acc";

    public static final String ODOMETER = "odometer";

    public static final String IGNITION = "ignition";

    public static final String BATTERY = "battery";

    public static final String TACHOMETER = "tachometer";

    public static final String SPEED = "speed";

    public static final String DOOR = "door";

    public static final String FUEL_TANK = "fuel_tank";

    /**
     * Calibration data has its own token, apart from FUEL_TANK.
     */
    public static final String FUEL_TANK_CALIBRATION = "fuel_tank_calibration";

    public static final String TEMPERATURE = "temperature";

    public static final String SATELLITES = "satellites";

    /**
     * ENGINE_HOURS and ODOMETER share their values with ServiceType.
     */
    public static final String ENGINE_HOURS = "engine_hours";

    public static final String HARSH_BREAKING = "harsh_breaking";

    public static final String HARSH_ACCELERATION = "harsh_aAcceleration";

    public final static String SEAT_BELT = "seatbelt";
}
