/*
 * Holds account details: email, plan, expiry date as text, days left and device limit.
 */
package com.aldevio.android.api.responses;

public class GetMyAccountDataResult {
	
	public String email;
	public String plan;
	public String expiration_date;
	public int days_left;
	public int devices_limit;
	
}
