/*
 * Holds a status and one page of Event objects at items.data, with the paging counts in the same
 * inner object.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Event;

import java.util.ArrayList;

public class GetEventsResult {

	public int status;
	public GetEventsResultItems items;
	
	public class GetEventsResultItems{
		public ArrayList<Event> data;
		public int current_page;
		public int from;
		public int to;
		public int per_page;
		public int last_page;
		public int total;
	}

}
