/*
 * Collects choice lists for editing: device icons, device groups, time zones and fuel
 * measurements, with an error string beside them.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.DeviceIcon;
import com.aldevio.android.models.FuelMeasurement;
import com.aldevio.android.models.ObjectGroup;
import com.aldevio.android.models.Timezone;

import java.util.ArrayList;

public class GetFieldsDataForEditingResult {
    public String error;
    public ArrayList<DeviceIcon> device_icons;
    public ArrayList<ObjectGroup> device_groups;
    public ArrayList<Timezone> timezones;
    public ArrayList<FuelMeasurement> device_fuel_measurements;
}
