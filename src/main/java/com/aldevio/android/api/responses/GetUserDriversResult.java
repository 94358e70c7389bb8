/*
 * Holds a status and a page of Driver objects at items.drivers.data. The page class sits beside
 * the item class rather than inside it.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Driver;

import java.util.ArrayList;

public class GetUserDriversResult {

	public int status;
	public GetUserDriversResultItem items;
	
	public class GetUserDriversResultItem{
		public GetUserDriversResultDrivers drivers;
	}
	
	public class GetUserDriversResultDrivers {
		public ArrayList<Driver> data;
		public int current_page;
		public int from;
		public int to;
		public int per_page;
		public int last_page;
		public int total;
	}
}
