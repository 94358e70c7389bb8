/*
 * Wraps a list of Alert objects one level down, at items.alerts.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Alert;

import java.util.ArrayList;

public class GetAlertsResult {

	int status;
	public GetAlertsResultItemsAlerts items;

	public class GetAlertsResultItemsAlerts{
		public ArrayList<Alert> alerts;
	}
}
