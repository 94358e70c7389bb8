/*
 * Pairs an integer status with the user_api_hash string.
 */
package com.aldevio.android.api.responses;

public class LoginResult {

	public int status;
	public String user_api_hash;
	
}
