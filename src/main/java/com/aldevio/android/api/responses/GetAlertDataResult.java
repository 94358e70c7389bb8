/*
 * Groups eight lists of alert-related models: zones, devices, drivers, geofences, event types,
 * fuel types, distances and event protocols. Each list sits in its own public ArrayList field of
 * its own model type and stays null until assigned.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.AlertDevice;
import com.aldevio.android.models.AlertDistance;
import com.aldevio.android.models.AlertDriver;
import com.aldevio.android.models.AlertEventProtocol;
import com.aldevio.android.models.AlertEventType;
import com.aldevio.android.models.AlertFuelType;
import com.aldevio.android.models.AlertGeofence;
import com.aldevio.android.models.AlertZone;

import java.util.ArrayList;

public class GetAlertDataResult {

	/**
	 * Package-private with no getter, so only classes in this package can read the status.
	 */
	int status;
	public ArrayList<AlertZone> alert_zones;
	public ArrayList<AlertDevice> devices;
	public ArrayList<AlertDriver> drivers;
	public ArrayList<AlertGeofence> geofences;
	public ArrayList<AlertEventType> event_types;
	public ArrayList<AlertFuelType> alert_fuel_type;
	public ArrayList<AlertDistance> alert_distance;
	public ArrayList<AlertEventProtocol> event_protocols;

}
