/*
 * Declares an empty model class with no fields or methods.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

public class Geofence {
}
