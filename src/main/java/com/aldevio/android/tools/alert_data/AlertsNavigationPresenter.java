/*
 * Drives the alert add and edit screen: it downloads the choices the form needs, caches them, and
 * sends the finished form to the alerts API. getData first fetches the reference data (devices,
 * types, geofences, notifications, schedules). If an alert id was set through setAlertId
 * beforehand, it then chains a second request for that alert's edit data, and the view hears
 * onLoadingFinished only once the last request in that chain has resolved. The getters serve the
 * cached download and fall back to empty values before it arrives. saveAlert and editAlert each
 * flatten the form's choices into one API call, with overloads for a single trigger value or an
 * indexed list of values, and close the activity when a successful response carries a body.
 */
package com.aldevio.android.tools.alert_data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.aldevio.android.R;
import com.aldevio.android.api.API;
import com.aldevio.android.tools.alert_data.model.add_alert.AlertsDataItem;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;
import com.aldevio.android.tools.alert_data.model.add_alert.Geofence;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.model.add_alert.Schedule;
import com.aldevio.android.tools.alert_data.model.add_alert.Type;
import com.aldevio.android.tools.alert_data.model.edit_alert.Command;
import com.aldevio.android.tools.alert_data.model.edit_alert.EditAlertDataResult;
import com.aldevio.android.tools.alert_data.notifications.model.AddAlertResult;
import com.aldevio.android.tools.alert_data.notifications.model.SelectedNotifications;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network callback below writes into the fields of this class and reports through mView, so
 * the view sees results only through those callbacks.
 */
public class AlertsNavigationPresenter implements AlertsNavigationContract.Presenter {
    private static final String TAG = AlertsNavigationPresenter.class.getSimpleName();

    private final Context mContext;
    /**
     * Receives the loading, error, snackbar and finish signals from every request; the constructor
     * guarantees it is non-null.
     */
    private final AlertsNavigationContract.View mView;
    private final SharedPreferences mPreferences;

    /**
     * Starts as an empty EditAlertDataResult, not null, so getEditAlertData and getCommandInfo
     * work before the edit request finishes. Only a non-null body from a successful edit-data
     * response replaces it.
     */
    private EditAlertDataResult mEditAlertDataResult;

    /**
     * Stays null until the add-alert request succeeds with a body, which is why each list getter
     * checks it before reading.
     */
    private AlertsDataItem mAlertsDataItem = null;
    /**
     * A value of -1 means a new alert is being added; any other value makes getData also fetch
     * that alert's edit data.
     */
    private int mAlertId = -1;
    /**
     * Set to true once the add-alert data is stored; nothing in this class resets it to false.
     */
    private boolean mAddAlertDataDownloaded = false;
    /**
     * Set to true only when the edit-data response is stored, so it stays false for new alerts and
     * after any failure of the second request.
     */
    private boolean mEditAlertDataDownloaded = false;

    /**
     * Registers itself with the view before creating the other state. The context is used for
     * every API call, the stored key and the language lookup.
     */
    public AlertsNavigationPresenter(Context context, AlertsNavigationContract.View mainView) {
        this.mContext = context;
        // checkNotNull throws a NullPointerException with this message when mainView is null, so a
        // presenter never exists without a view.
        this.mView = Preconditions.checkNotNull(mainView, "view cannot be null!");

        this.mView.setPresenter(this);
        this.mEditAlertDataResult = new EditAlertDataResult();
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first load happens on creation, so any setAlertId call must come before onCreate for
     * edit data to be fetched.
     */
    @Override
    public void onCreate() {
        getData();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void getData() {
        // Every path through the callbacks below calls onLoadingFinished exactly once, which
        // balances this call whichever request ends the chain.
        mView.onLoadingStarted();

        // The API key is read from DataSaver under "api_key" and cast to String; the same lookup
        // is repeated for every request in this class.
        API.getAlertsApi(mContext)
                .getAddAlertData((String) DataSaver.getInstance(mContext).load("api_key"),
                        LanguageHelper.getLanguage(mContext)
                ).enqueue(new Callback<AlertsDataItem>() {
            @Override
            public void onResponse(Call<AlertsDataItem> call, Response<AlertsDataItem> response) {
                // Retrofit counts only HTTP 2xx codes as successful; any other status goes to the
                // error branch below.
                if (response.isSuccessful()) {
                    AlertsDataItem result = response.body();
                        if (result != null) {
                            mAlertsDataItem = result;
                            // The flag is set before the edit request starts, so the add data
                            // counts as downloaded even if the second request later fails.
                            mAddAlertDataDownloaded = true;

                            // The edit request is started only from inside this success path, so
                            // the two calls run one after the other and never in parallel.
                            if(mAlertId != -1) {

                                // get the data of the alert being edited
                                API.getAlertsApi(mContext).getEditAlertData(
                                        (String) DataSaver.getInstance(mContext).load("api_key"),
                                                LanguageHelper.getLanguage(mContext),
                                        mAlertId
                                ).enqueue(new Callback<EditAlertDataResult>() {
                                    @Override
                                    public void onResponse(Call<EditAlertDataResult> call,
                                                           Response<EditAlertDataResult> response) {
                                        if (response.isSuccessful()) {

                                            EditAlertDataResult editAlertDataResult = response.body();

                                            if (editAlertDataResult != null) {
                                                // Replaces the empty placeholder made in the
                                                // constructor; getEditAlertData returns this object
                                                // from now on.
                                                mEditAlertDataResult = editAlertDataResult;
                                                mEditAlertDataDownloaded = true;
                                                // In the edit path, loading ends only here, after
                                                // both responses have arrived.
                                                mView.onLoadingFinished();
                                            } else {
                                                // An empty body on a successful status is reported
                                                // with the same generic error as a failed status.
                                                Log.d(TAG, "onResponse: result=null");
                                                mView.onLoadingFinished();
                                                mView.onError(R.string.errorHappened);
                                            }
                                        } else {
                                            // Logs the HTTP status code before reporting the
                                            // generic error.
                                            Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                                            mView.onLoadingFinished();
                                            mView.onError(R.string.errorHappened);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<EditAlertDataResult> call, Throwable t) {
                                        // Retrofit calls onFailure when no usable response was
                                        // obtained, so the user is asked to check the connection
                                        // rather than shown the generic error.
                                        Log.e(TAG, "onFailure: error=" + t.getMessage());

                                        mView.onLoadingFinished();
                                        mView.onError(R.string.check_network_connection);
                                    }
                                });
                            } else {
                                // With no alert id there is nothing more to fetch, so loading ends
                                // after the first response.
                                mView.onLoadingFinished();
                            }

                        } else {
                            // A successful status with a null body leaves mAlertsDataItem null and
                            // the downloaded flag false.
                            Log.d(TAG, "onResponse: result=null");
                            mView.onLoadingFinished();
                            mView.onError(R.string.errorHappened);

                        }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }
            }

            @Override
            public void onFailure(Call<AlertsDataItem> call, Throwable t) {
                // A transport failure of the first request means the edit request is never
                // started.
                Log.e(TAG, "onFailure: error=" + t.getMessage());

                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    @Override
    public ArrayList<Device> getDevices() {

        // The empty default is returned while no data has been downloaded, so callers can iterate
        // without a null check; once data exists, whatever list getDevices returns is handed back
        // without copying.
        ArrayList<Device> devices = new ArrayList<>();

        if (mAlertsDataItem != null) {
            devices = (ArrayList<Device>) mAlertsDataItem.getDevices();
        } else {
            Log.e(TAG, "getDevices: mAlertsDataItem == null");
        }

        return devices;
    }

    @Override
    public ArrayList<Type> getTypes() {

        // Same pattern as getDevices: empty list before the download, otherwise the cached types
        // list itself.
        ArrayList<Type> types = new ArrayList<>();

        if (mAlertsDataItem != null) {
            types = (ArrayList<Type>) mAlertsDataItem.getTypes();
        } else {
            Log.e(TAG, "getTypes: mAlertsDataItem == null");
        }

        return types;
    }

    @Override
    public ArrayList<Geofence> getGeofences() {

        // Same pattern: empty list before the download, otherwise the cached geofence list itself.
        ArrayList<Geofence> geofences = new ArrayList<>();

        if (mAlertsDataItem != null) {
            geofences = (ArrayList<Geofence>) mAlertsDataItem.getGeofences();
        } else {
            Log.e(TAG, "getGeofences: mAlertsDataItem == null");
        }

        return geofences;
    }

    @Override
    public ArrayList<Notification> getNofitications() {

        // Same pattern: empty list before the download, otherwise the cached notification list
        // itself.
        ArrayList<Notification> notifications = new ArrayList<>();

        if (mAlertsDataItem != null) {
            notifications = (ArrayList<Notification>) mAlertsDataItem.getNotifications();
        } else {
            Log.e(TAG, "getNofitications: mAlertsDataItem == null");
        }

        return notifications;
    }

    @Override
    public ArrayList<Schedule> getSchedules() {

        // Same pattern: empty list before the download, otherwise the cached schedule list itself.
        ArrayList<Schedule> schedules = new ArrayList<>();

        if (mAlertsDataItem != null) {
            schedules = (ArrayList<Schedule>) mAlertsDataItem.getSchedules();
        } else {
            Log.e(TAG, "getSchedules: mAlertsDataItem == null");
        }

        return schedules;
    }

    @Override
    public Command getCommandInfo() {

        // A fresh Command is returned when the edit data has no commands list, including the empty
        // placeholder used before edit data arrives.
        Command command = new Command();

        // The condition tests the result's commands list, while the returned value is the command
        // taken from the result's item.
        if (mEditAlertDataResult.getCommands() != null) {
            command = mEditAlertDataResult.getItem().getCommand();
        } else {
            Log.e(TAG, "getCommands: mEditAlertDataResult.getCommands == null");
        }

        return command;
    }

    /**
     * Creates a new alert whose single trigger value is keyed by the alert type.
     */
    @Override
    public void saveAlert(final String name, String type, Integer triggerValue, ArrayList<Integer> devices, Integer zone,
                          ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules,
                          SelectedNotifications selectedNotifications, boolean commandAllow, String commandType,
                          Map<String, String> params) {

        // If the command option is enabled but commandType is still "defaultType", no command was
        // picked. The method shows a snackbar and returns before loading starts, so no spinner is
        // left running. commandType must be non-null because equals is called on it.
        if (commandAllow && commandType.equals("defaultType")) {
            mView.showSnackBar("No command selected!");
            return;
        }

        // Loading starts only after the guard above has passed, and the callbacks below end it on
        // every outcome.
        mView.onLoadingStarted();

        // params must be non-null here and is sent as the request's command parameters.
        Log.d("ParametersToSend", params.toString());

        // The language falls back to "en" when LanguageHelper returns "-" or an empty value; "fr"
        // would be sent unchanged. The trigger map holds one entry: type "speed" with value 80
        // becomes {"speed": "80"}, and a null value becomes the text "null". When scheduleAllow is
        // null or false, the schedule flag and all seven day values are null and selectedSchedules
        // is never read.
        API.getAlertsApi(mContext).addAlert(
                (String) DataSaver.getInstance(mContext).load("api_key"),
                !LanguageHelper.getLanguage(mContext).equals("-") && !LanguageHelper.getLanguage(mContext).equals("")
                        ? LanguageHelper.getLanguage(mContext)
                        : "en",
                name, type, ImmutableMap.of(type, String.valueOf(triggerValue)),
                devices, zone, geofenceIds,
                scheduleAllow != null && scheduleAllow ? 1 : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getMonday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getTuesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getWednesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getThursday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getFriday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSaturday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSunday() : null,
                selectedNotifications != null && selectedNotifications.getSoundNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().getInput() != null
                        ? selectedNotifications.getEmailNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getPushNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().getInput() != null
                        ? selectedNotifications.getWebhookNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().getInput() != null
                        ? selectedNotifications.getSmsNotification().getInput()
                        : null,
                commandAllow ? 1 : 0,
                !commandType.equals("defaultType") ? commandType : null,
                params).enqueue(new Callback<AddAlertResult>() {
            // For notifications, each channel sends 1 when active and null otherwise, and its
            // input text is sent whenever it is non-null, even if the channel is inactive. A null
            // selectedNotifications nulls them all. commandAllow is always sent as 1 or 0, and
            // "defaultType" is sent as a null command type.
            @Override
            public void onResponse(Call<AddAlertResult> call, Response<AddAlertResult> response) {
                if (response.isSuccessful()) {

                    AddAlertResult addAlertResult = response.body();

                    if (addAlertResult != null) {
                        mView.onLoadingFinished();
                        // A successful save closes the form; loading is ended first so the
                        // indicator is cleared before the activity goes.
                        mView.finishActivity();
                    } else {
                        Log.d(TAG, "onResponse: result=null");
                        mView.onLoadingFinished();
                        // A successful status with an empty body keeps the form open with a
                        // generic error, so the user can retry.
                        mView.onError(R.string.errorHappened);
                    }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }

            }

            @Override
            public void onFailure(Call<AddAlertResult> call, Throwable t) {
                // Network failure also keeps the form open, showing the connection message instead
                // of the generic one.
                Log.e(TAG, "onFailure: error=" + t.getMessage());

                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    /**
     * Creates a new alert whose trigger holds several values, each sent under an indexed form key.
     */
    @Override
    public void saveAlert(String name, String type, String valueKey, ArrayList<String> triggerValue, ArrayList<Integer> devices, Integer zone,
                          ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules,
                          SelectedNotifications selectedNotifications, boolean commandAllow, String commandType,
                          Map<String, String> params) {

        // Same guard as the single-value overload, checked before any work, so a missing command
        // never builds a request.
        if (commandAllow && commandType.equals("defaultType")) {
            mView.showSnackBar("No command selected!");
            return;
        }

        // The builder keeps insertion order, so the index in each key matches the position in
        // triggerValue.
        ImmutableMap.Builder<String, String> triggerValuesBuilder = ImmutableMap.builder();

        for(int i = 0; i < triggerValue.size(); i++) {
            // With valueKey "zones" and values ["a", "b"], the keys are "zones[0]"="a" and
            // "zones[1]"="b". Keys are unique by index, so the builder's duplicate-key check never
            // fires. An empty list gives an empty map, and a null list throws before loading
            // starts.
            triggerValuesBuilder.put(valueKey + "[" + i + "]", triggerValue.get(i));
        }

        // Loading starts after the map is built, so an exception in the loop leaves no indicator
        // running.
        mView.onLoadingStarted();

        // Arguments follow the single-value saveAlert exactly, including the "en" language
        // fallback; only the trigger map differs.
        API.getAlertsApi(mContext).addAlert(
                (String) DataSaver.getInstance(mContext).load("api_key"),
                !LanguageHelper.getLanguage(mContext).equals("-") && !LanguageHelper.getLanguage(mContext).equals("")
                        ? LanguageHelper.getLanguage(mContext)
                        : "en",
                name, type, triggerValuesBuilder.build(),
                devices, zone, geofenceIds,
                scheduleAllow != null && scheduleAllow ? 1 : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getMonday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getTuesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getWednesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getThursday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getFriday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSaturday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSunday() : null,
                selectedNotifications != null && selectedNotifications.getSoundNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().getInput() != null
                        ? selectedNotifications.getEmailNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getPushNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().getInput() != null
                        ? selectedNotifications.getWebhookNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().getInput() != null
                        ? selectedNotifications.getSmsNotification().getInput()
                        : null,
                commandAllow ? 1 : 0,
                !commandType.equals("defaultType") ? commandType : null,
                params).enqueue(new Callback<AddAlertResult>() {
            @Override
            public void onResponse(Call<AddAlertResult> call, Response<AddAlertResult> response) {
                if (response.isSuccessful()) {

                    AddAlertResult result = response.body();

                    if (result != null) {
                        mView.onLoadingFinished();
                        // As in the other overload, a non-null success body is the only outcome
                        // that closes the activity.
                        mView.finishActivity();
                    } else {
                        Log.d(TAG, "onResponse: result=null");
                        mView.onLoadingFinished();
                        mView.onError(R.string.errorHappened);
                    }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }

            }

            @Override
            public void onFailure(Call<AddAlertResult> call, Throwable t) {
                // Transport failure ends loading and shows the connection message.
                Log.e(TAG, "onFailure: error=" + t.getMessage());

                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    /**
     * Updates an existing alert identified by id with a single trigger value keyed by type. Unlike
     * saveAlert, it has no "defaultType" guard before loading starts.
     */
    @Override
    public void editAlert(Integer id, String name, String type, Integer triggerValue, ArrayList<Integer> devices, Integer zone,
                          ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules,
                          SelectedNotifications selectedNotifications, boolean commandAllow, String commandType,
                          Map<String, String> params) {

        // Loading starts right away; every callback branch below ends it.
        mView.onLoadingStarted();

        // The language is passed as LanguageHelper returns it, with no "en" fallback. All other
        // fields map as in saveAlert: schedule values only when scheduleAllow is true, and
        // notification flags as 1 or null. commandType must be non-null because it is compared
        // with "defaultType".
        API.getAlertsApi(mContext).editAlert(
                (String) DataSaver.getInstance(mContext).load("api_key"),
                LanguageHelper.getLanguage(mContext),
                id, name, type, ImmutableMap.of(type, String.valueOf(triggerValue)),
                devices, zone, geofenceIds,
                scheduleAllow != null && scheduleAllow ? 1 : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getMonday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getTuesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getWednesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getThursday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getFriday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSaturday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSunday() : null,
                selectedNotifications != null && selectedNotifications.getSoundNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().getInput() != null
                        ? selectedNotifications.getEmailNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getPushNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().getInput() != null
                        ? selectedNotifications.getWebhookNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().getInput() != null
                        ? selectedNotifications.getSmsNotification().getInput()
                        : null,
                commandAllow ? 1 : 0,
                !commandType.equals("defaultType") ? commandType : null,
                params).enqueue(new Callback<AddAlertResult>() {
            @Override
            public void onResponse(Call<AddAlertResult> call, Response<AddAlertResult> response) {
                if (response.isSuccessful()) {

                    AddAlertResult result = response.body();

                    if (result != null) {
                        mView.onLoadingFinished();
                        // A successful edit closes the form, just as a successful add does.
                        mView.finishActivity();
                    } else {
                        Log.d(TAG, "onResponse: result=null");
                        mView.onLoadingFinished();
                        // An empty success body is treated as an error and the form stays open.
                        mView.onError(R.string.errorHappened);
                    }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }

            }

            @Override
            public void onFailure(Call<AddAlertResult> call, Throwable t) {
                // Network failure keeps the form open and shows the connection message.
                Log.e(TAG, "onFailure: error=" + t.getMessage());

                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    /**
     * Updates an existing alert whose trigger holds several values, sent under indexed keys built
     * from valuesKey.
     */
    @Override
    public void editAlert(Integer id, String name, String type, String valuesKey, ArrayList<String> triggerValue, ArrayList<Integer> devices, Integer zone,
                          ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules,
                          SelectedNotifications selectedNotifications, boolean commandAllow, String commandType,
                          Map<String, String> params) {

        ImmutableMap.Builder<String, String> triggerValuesBuilder = ImmutableMap.builder();

        for(int i = 0; i < triggerValue.size(); i++) {
            // Builds "valuesKey[i]" keys in list order, as in the list overload of saveAlert;
            // triggerValue must be non-null.
            triggerValuesBuilder.put(valuesKey + "[" + i + "]", triggerValue.get(i));
        }

        // As in the other editAlert, no command guard runs before loading starts.
        mView.onLoadingStarted();

        // Sent like the single-value editAlert, with the language unchanged; only the trigger map
        // differs.
        API.getAlertsApi(mContext).editAlert(
                (String) DataSaver.getInstance(mContext).load("api_key"),
                LanguageHelper.getLanguage(mContext),
                id, name, type, triggerValuesBuilder.build(),
                devices, zone, geofenceIds,
                scheduleAllow != null && scheduleAllow ? 1 : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getMonday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getTuesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getWednesday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getThursday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getFriday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSaturday() : null,
                scheduleAllow != null && scheduleAllow ? selectedSchedules.getSunday() : null,
                selectedNotifications != null && selectedNotifications.getSoundNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getEmailNotification().getInput() != null
                        ? selectedNotifications.getEmailNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getPushNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getWebhookNotification().getInput() != null
                        ? selectedNotifications.getWebhookNotification().getInput()
                        : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().isActive() ? 1 : null,
                selectedNotifications != null && selectedNotifications.getSmsNotification().getInput() != null
                        ? selectedNotifications.getSmsNotification().getInput()
                        : null,
                commandAllow ? 1 : 0,
                !commandType.equals("defaultType") ? commandType : null,
                params).enqueue(new Callback<AddAlertResult>() {
            @Override
            public void onResponse(Call<AddAlertResult> call, Response<AddAlertResult> response) {
                if (response.isSuccessful()) {

                    AddAlertResult result = response.body();

                    if (result != null) {
                        mView.onLoadingFinished();
                        // A non-null success body closes the activity; anything else keeps the
                        // form open.
                        mView.finishActivity();
                    } else {
                        Log.d(TAG, "onResponse: result=null");
                        mView.onLoadingFinished();
                        mView.onError(R.string.errorHappened);
                    }
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());

                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }

            }

            @Override
            public void onFailure(Call<AddAlertResult> call, Throwable t) {
                // Transport failure ends loading with the connection message.
                Log.e(TAG, "onFailure: error=" + t.getMessage());

                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    /**
     * Must be called before onCreate or getData for the edit data to be fetched. Passing a null
     * Integer throws when it is unboxed into the int field.
     */
    @Override
    public void setAlertId(Integer alertId) {
        this.mAlertId = alertId;
    }

    @Override
    public int getAlertId() {
        return this.mAlertId;
    }

    @Override
    public EditAlertDataResult getEditAlertData() {
        return this.mEditAlertDataResult;
    }

    @Override
    public boolean isAddAlertDataDownloaded() {
        return this.mAddAlertDataDownloaded;
    }

    @Override
    public boolean isEditAlertDataDownloaded() {
        return this.mEditAlertDataDownloaded;
    }
}
