/*
 * Pairs an integer status with a flat list of MapIcon objects.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.MapIcon;

import java.util.ArrayList;

public class GetMapIconsResult {

	public int status;
	public ArrayList<MapIcon> items;
	
}
