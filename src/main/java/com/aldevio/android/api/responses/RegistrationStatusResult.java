/*
 * Holds just one public integer status.
 */
package com.aldevio.android.api.responses;

public class RegistrationStatusResult {
    public int status;
}
