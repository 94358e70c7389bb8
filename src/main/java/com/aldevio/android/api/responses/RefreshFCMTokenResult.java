/*
 * Holds only a package-private status, readable solely from within this package.
 */
package com.aldevio.android.api.responses;

public class RefreshFCMTokenResult {
    int status;
}
