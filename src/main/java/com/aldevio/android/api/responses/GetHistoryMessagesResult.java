/*
 * Holds a status and one page of HistoryMessage objects at messages.data, with the page number,
 * size, range, last page and total beside it.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.HistoryMessage;

import java.util.ArrayList;

public class GetHistoryMessagesResult {

	public int status;
	public GetHistoryMessagesResultMessages messages;
	
	public class GetHistoryMessagesResultMessages{
		public ArrayList<HistoryMessage> data;
		public int current_page;
		public int from;
		public int to;
		public int per_page;
		public int last_page;
		public int total;
	}

}
