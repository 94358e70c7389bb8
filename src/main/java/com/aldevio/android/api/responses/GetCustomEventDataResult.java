/*
 * Holds two lists for custom events, condition types and protocols, with no status field.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.CustomEventConditionType;
import com.aldevio.android.models.CustomEventProtocol;

import java.util.ArrayList;

public class GetCustomEventDataResult {

    public ArrayList<CustomEventConditionType> types;
    public ArrayList<CustomEventProtocol> protocols;

}
