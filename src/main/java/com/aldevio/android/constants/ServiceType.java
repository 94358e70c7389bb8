/*
 * Tokens naming how a service interval is measured: engine hours, days or odometer.
 */
package com.aldevio.android.constants;

public class ServiceType {

    public final static String ENGINE_HOURS = "engine_hours";

    public final static String DAYS = "days";

    public final static String ODOMETER = "odometer";
}
