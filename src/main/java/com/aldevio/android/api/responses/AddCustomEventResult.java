/*
 * Pairs an integer status with the single CustomEvent it carries, both in public fields.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.CustomEvent;

public class AddCustomEventResult {

    public int status;
    public CustomEvent item;

}
