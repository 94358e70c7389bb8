/*
 * Groups four lists for reports, covering devices, geofences, stops and formats, with no status
 * field.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Device;
import com.aldevio.android.models.Geofence;
import com.aldevio.android.models.ReportFormat;
import com.aldevio.android.models.ReportStop;

import java.util.ArrayList;

public class GetReportDataResult {

	public ArrayList<Device> devices;
	public ArrayList<Geofence> geofences;
	public ArrayList<ReportStop> stops;
	public ArrayList<ReportFormat> formats;
	
}
