/*
 * Pairs an integer status with one Driver item, both in public, mutable fields.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Driver;

public class AddUserDriverResult {

	public int status;
	public Driver item;
	
}
