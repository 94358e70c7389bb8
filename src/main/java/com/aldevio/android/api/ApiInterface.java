/*
 * Declares the server's HTTP endpoints for Retrofit; each method returns a Call that the caller
 * executes or enqueues. Every call except login sends the session's user_api_hash and a lang code,
 * as query parameters on GET requests and as form fields on POST requests. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's path.
 */
package com.aldevio.android.api;

import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData;
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskPrioritiesResponse;
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskStatusesResponse;
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTasksResponse;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.api.responses.AddUserGprsTemplateResult;
import com.aldevio.android.api.responses.AddUserSmsTemplateResult;
import com.aldevio.android.api.responses.DeviceStopTimeResult;
import com.aldevio.android.api.responses.GetDevicesItem;
import com.aldevio.android.api.responses.GetEventsResult;
import com.aldevio.android.api.responses.LoginResult;
import com.aldevio.android.api.responses.GetUserGprsTemplatesResult;
import com.aldevio.android.api.responses.GetUserSmsTemplatesResult;
import com.aldevio.android.api.responses.RefreshFCMTokenResult;
import com.aldevio.android.api.responses.SendCommandData;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * page picks one page of tasks; each QueryMap entry adds a further query parameter named by
     * its key.
     */
    @GET("get_tasks")
    Call<GetTasksResponse> getTasks(@Query("user_api_hash") String userApiHash, @Query("lang") String lang, @Query("page") int page, @QueryMap Map<String, Object> params);

    @GET("get_task_priorities")
    Call<GetTaskPrioritiesResponse> getTaskPriorities(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    @GET("get_task_statuses")
    Call<GetTaskStatusesResponse> getTasksStatuses(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    /**
     * Each map entry becomes a form field, and the reply body is read directly into TaskData.
     */
    @FormUrlEncoded
    @POST("add_task")
    Call<TaskData> addTask(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @FieldMap Map<String, Object> task);

    /**
     * The start and end of the range are each split into separate date and time strings;
     * snap_to_road is sent as true or false.
     */
    @GET("get_history")
    Call<GetHistoryResult> getHistory(@Query("user_api_hash") String userApiHash, @Query("lang") String lang, @Query("device_id") int deviceId, @Query("from_date") String fromDate, @Query("from_time") String fromTime, @Query("to_date") String toDate, @Query("to_time") String toTime, @Query("snap_to_road") boolean snapToRoad);

    @GET("send_command_data")
    Call<SendCommandData> getSendCommandData(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    /**
     * Retrofit sends one devices[] field per array element, so ids 4 and 9 go out as
     * devices[]=4&devices[]=9. With a Void result the response body is not read.
     */
    @FormUrlEncoded
    @POST("send_sms_command")
    Call<Void> sendSmsCommand(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("frequency") int frequency, @Field("unit") String unit, @Field("message") String message, @Field("devices[]") Integer[] devices);

    @FormUrlEncoded
    @POST("send_gprs_command")
    Call<Void> sendGprsCommand(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("device_id") int deviceId, @Field("type") String type);

    /**
     * Same endpoint as the overload above, with each map entry added as an extra form field for
     * command parameters.
     */
    @FormUrlEncoded
    @POST("send_gprs_command")
    Call<Void> sendGprsCommand(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("device_id") int deviceId, @Field("type") String type, @FieldMap Map<String, String> parameters);

    @GET("get_user_sms_templates")
    Call<GetUserSmsTemplatesResult> getUserSmsTemplates(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    @GET("get_user_gprs_templates")
    Call<GetUserGprsTemplatesResult> getUserGprsTemplates(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    @FormUrlEncoded
    @POST("add_user_sms_template")
    Call<AddUserSmsTemplateResult> addUserSmsTemplate(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("title") String title, @Field("message") String message);

    @FormUrlEncoded
    @POST("add_user_gprs_template")
    Call<AddUserGprsTemplateResult> addUserGprsTemplate(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("title") String title, @Field("message") String message);

    /**
     * The reply is a bare JSON array, so the result is a list with no wrapper object.
     */
    @GET("get_devices")
    Call<ArrayList<GetDevicesItem>> getDevices(@Query("user_api_hash") String userApiHash, @Query("lang") String lang);

    @GET("device_stop_time")
    Call<DeviceStopTimeResult> deviceStopTime(@Query("user_api_hash") String userApiHash, @Query("lang") String lang, @Query("device_id") int deviceId);

    /**
     * Sends this device's Firebase Cloud Messaging token to the server for the user.
     */
    @FormUrlEncoded
    @POST("fcm_token")
    Call<RefreshFCMTokenResult> refreshFCMToken(@Field("user_api_hash") String userApiHash, @Field("lang") String lang, @Field("token") String token);

    /**
     * Events are fetched one page at a time by page number.
     */
    @GET("get_events")
    Call<GetEventsResult> getEvents(@Query("user_api_hash") String userApiHash, @Query("lang") String lang, @Query("page") int page);

    /**
     * This is the only endpoint without user_api_hash. It takes email and password, and its result
     * carries the hash that the other calls need.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResult> login(@Field("lang") String lang, @Field("email") String email, @Field("password") String password);
}
