/*
 * Holds a status and, under items, both a page of Report objects at reports.data with its paging
 * counts and a list of ReportType values.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Report;
import com.aldevio.android.models.ReportType;

import java.util.ArrayList;

public class GetReportsResult {

	public int status;
	public GetReportsItem items;
	
	public class GetReportsData{
		public ArrayList<Report> data;
		public int current_page;
		public int from;
		public int to;
		public int per_page;
		public int last_page;
		public int total;
	}
	
	public class GetReportsItem{
		public GetReportsData reports;
		public ArrayList<ReportType> types;
	}
	
}
