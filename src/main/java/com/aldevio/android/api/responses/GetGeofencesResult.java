/*
 * Holds a status and a list of Geofence objects nested at items.geofences.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Geofence;

import java.util.ArrayList;

public class GetGeofencesResult {

	public int status;
	public GetGeofencesResultItems items;
	
	public class GetGeofencesResultItems{
		public ArrayList<Geofence> geofences;
	}
	
}
