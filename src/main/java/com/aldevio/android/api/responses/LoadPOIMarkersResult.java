/*
 * Holds a status and a list of POIMarker objects nested at items.mapIcons.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.POIMarker;

import java.util.ArrayList;

public class LoadPOIMarkersResult {

	public int status;
	public LoadPOIMarkersResultItems items;
	
	public class LoadPOIMarkersResultItems{
		public ArrayList<POIMarker> mapIcons;
	}
	
}
