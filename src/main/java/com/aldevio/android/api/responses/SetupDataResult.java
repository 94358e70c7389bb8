/*
 * Holds one SetupData item with choice lists around it: groups, time zones, units of distance,
 * altitude and capacity, and the SMS gateway request method, encoding and authentication options.
 * A count sits in sms_queue_count.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.ObjectGroup;
import com.aldevio.android.models.SetupData;
import com.aldevio.android.models.SmsAuthenticationSelect;
import com.aldevio.android.models.SmsGatewayEncoding;
import com.aldevio.android.models.SmsGatewayRequestMethod;
import com.aldevio.android.models.Timezone;
import com.aldevio.android.models.UnitOfAltitude;
import com.aldevio.android.models.UnitOfCapacity;
import com.aldevio.android.models.UnitOfDistance;

import java.util.ArrayList;

public class SetupDataResult {

    public SetupData item;
    public ArrayList<ObjectGroup> groups;
    public ArrayList<Timezone> timezones;
    public ArrayList<UnitOfDistance> units_of_distance;
    public ArrayList<UnitOfAltitude> units_of_altitude;
    public ArrayList<UnitOfCapacity> units_of_capacity;
    public ArrayList<SmsGatewayRequestMethod> request_method_select;
    public ArrayList<SmsGatewayEncoding> encoding_select;
    public ArrayList<SmsAuthenticationSelect> authentication_select;
    /**
     * A plain int, so it reads 0 when never assigned, unlike the list fields, which stay null.
     */
    public int sms_queue_count;

}
