/*
 * Pairs an alert id with a geofence id, both read from JSON as strings under alert_id and
 * geofence_id. It is a plain holder with getters and setters and does no checks or conversion.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pivot_ {

    @SerializedName("alert_id")
    @Expose
    private String alertId;
    @SerializedName("geofence_id")
    @Expose
    private String geofenceId;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

}
