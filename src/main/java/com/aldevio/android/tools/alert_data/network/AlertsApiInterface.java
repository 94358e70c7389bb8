/*
 * Declares the Retrofit endpoints for alerts: two form-encoded POSTs that create or update an
 * alert, and four GETs that fetch form data, custom events and device commands. Every call takes
 * the user_api_hash and lang pair. Paths are relative and resolve against the base URL of the
 * Retrofit instance. addAlert and editAlert share one field layout, editAlert only adding the
 * alert id, and both answer with AddAlertResult. Each method only builds a Call, which sends
 * nothing until it is executed or enqueued.
 */
package com.aldevio.android.tools.alert_data.network;

import com.google.common.collect.ImmutableMap;
import com.aldevio.android.models.DeviceCommand;
import com.aldevio.android.tools.alert_data.model.add_alert.AlertsDataItem;
import com.aldevio.android.tools.alert_data.model.edit_alert.EditAlertDataResult;
import com.aldevio.android.tools.alert_data.notifications.model.AddAlertResult;
import com.aldevio.android.tools.alert_data.types.model.GetCustomEventsByDeviceResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AlertsApiInterface {
    /**
     * Each list is sent as repeated keys, so devices [3, 7] becomes devices[]=3&devices[]=7, and
     * an empty list adds no key. Boxed Integer and String fields left null are omitted from the
     * body, so unused channels, zones or schedules can be passed as null. command[active] is a
     * primitive int and is always sent. triggerValues and commandParameters are merged in as extra
     * fields, and Retrofit rejects a null key or value in them.
     */
    @FormUrlEncoded
    @POST("add_alert")
    Call<AddAlertResult> addAlert(
            @Field("user_api_hash") String userApiHash,
            @Field("lang") String lang,
            @Field("name") String name,
            @Field("type") String type,
            @FieldMap ImmutableMap<String,String> triggerValues,
            @Field("devices[]") ArrayList<Integer> device,
            @Field("zone") Integer zone,
            @Field("zones[]") ArrayList<Integer> zones,
            @Field("schedule") Integer schedule,
            @Field("schedules[monday][]") ArrayList<String> monday,
            @Field("schedules[tuesday][]") ArrayList<String> tuesday,
            @Field("schedules[wednesday][]")ArrayList<String> wednesday,
            @Field("schedules[thursday][]") ArrayList<String> thursday,
            @Field("schedules[friday][]") ArrayList<String> friday,
            @Field("schedules[saturday][]") ArrayList<String> saturday,
            @Field("schedules[sunday][]")ArrayList<String> sunday,
            @Field("notifications[sound][active]") Integer soundActive,
            @Field("notifications[email][active]")Integer emailActive,
            @Field("notifications[email][input]")String emailInput,
            @Field("notifications[push][active]")Integer pushActive,
            @Field("notifications[webhook][active]")Integer webhookActive,
            @Field("notifications[webhook][input]")String webhookInput,
            @Field("notifications[sms][active]") Integer smsActive,
            @Field("notifications[sms][input]")String smsInput,
            @Field("command[active]") int commandActive,
            @Field("command[type]")String commandType,
            @FieldMap Map<String,String> commandParameters
    );

    /**
     * Takes the same body as addAlert plus the id of the alert being changed, and returns the same
     * AddAlertResult type.
     */
    @FormUrlEncoded
    @POST("edit_alert")
    Call<AddAlertResult> editAlert(
            @Field("user_api_hash") String userApiHash,
            @Field("lang") String lang,
            @Field("id") Integer id,
            @Field("name") String name,
            @Field("type") String type,
            @FieldMap ImmutableMap<String, String> triggerValues,
            @Field("devices[]") ArrayList<Integer> device,
            @Field("zone") Integer zone,
            @Field("zones[]") ArrayList<Integer> zones,
            @Field("schedule") Integer schedule,
            @Field("schedules[monday][]") ArrayList<String> monday,
            @Field("schedules[tuesday][]") ArrayList<String> tuesday,
            @Field("schedules[wednesday][]")ArrayList<String> wednesday,
            @Field("schedules[thursday][]") ArrayList<String> thursday,
            @Field("schedules[friday][]") ArrayList<String> friday,
            @Field("schedules[saturday][]") ArrayList<String> saturday,
            @Field("schedules[sunday][]")ArrayList<String> sunday,
            @Field("notifications[sound][active]") Integer soundActive,
            @Field("notifications[email][active]")Integer emailActive,
            @Field("notifications[email][input]")String emailInput,
            @Field("notifications[push][active]")Integer pushActive,
            @Field("notifications[webhook][active]")Integer webhookActive,
            @Field("notifications[webhook][input]")String webhookInput,
            @Field("notifications[sms][active]") Integer smsActive,
            @Field("notifications[sms][input]")String smsInput,
            @Field("command[active]") int commandActive,
            @Field("command[type]")String commandType,
            @FieldMap Map<String,String> commandParameters
    );

    /**
     * The devices[] query key is repeated once for each id in the list.
     */
    @GET("get_custom_events_by_device")
    Call<GetCustomEventsByDeviceResult> getCustomEventsByDevice(
            @Query("user_api_hash") String userApiHash,
            @Query("lang") String lang,
            @Query("devices[]") ArrayList<Integer> deviceId
    );
    /**
     * Fetches the option lists for the new-alert form, parsed into AlertsDataItem.
     */
    @GET("add_alert_data")
    Call<AlertsDataItem>getAddAlertData(
            @Query("user_api_hash") String userApiHash,
            @Query("lang") String lang
    );

    /**
     * alert_id selects which alert's settings are loaded, and a null id drops that query
     * parameter.
     */
    @GET("edit_alert_data")
    Call<EditAlertDataResult> getEditAlertData(
            @Query("user_api_hash") String userApiHash,
            @Query("lang") String lang,
            @Query("alert_id") Integer alertId
    );
    /**
     * Here the key has no brackets, unlike getCustomEventsByDevice, so several ids go out as
     * repeated device_id=... parameters.
     */
    @GET("get_device_commands")
    Call<ArrayList<DeviceCommand>> getDevicesCommands(
            @Query("user_api_hash") String userApiHash,
            @Query("lang") String lang,
            @Query("device_id") ArrayList<Integer> deviceId
    );
}
