/*
 * Defines the contract between the screen that creates or edits an alert and its presenter. The
 * presenter loads data through getData while the view shows loading start and finish. It then
 * offers types, devices, geofences, schedules, notifications, command info and existing alert data
 * through getters, with two flags for whether add or edit data has arrived. On save, the view
 * supplies the selected device ids, and the presenter calls saveAlert or editAlert, after which
 * the view can show a snackbar message or finish.
 */
package com.aldevio.android.tools.alert_data;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;
import com.aldevio.android.tools.alert_data.model.add_alert.Geofence;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.model.add_alert.Schedule;
import com.aldevio.android.tools.alert_data.model.add_alert.Type;
import com.aldevio.android.tools.alert_data.model.edit_alert.Command;
import com.aldevio.android.tools.alert_data.model.edit_alert.EditAlertDataResult;
import com.aldevio.android.tools.alert_data.notifications.model.SelectedNotifications;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;

import java.util.ArrayList;
import java.util.Map;

public interface AlertsNavigationContract {

  /**
   * The view reports loading state, hands the user's device selection to the presenter, and ends
   * the screen or shows a message.
   */
  interface View extends BaseView<Presenter> {
    void onLoadingStarted();
    void onLoadingFinished();
    void onSaveAlertClicked();
    ArrayList<Integer> getSelectedDeviceIds();
    void finishActivity();
    void showSnackBar(String message);
  }

  interface Presenter extends BasePresenter {
    void getData();
    /**
     * The alert id is set as a nullable Integer but read back as a primitive int.
     */
    void setAlertId(Integer alertId);
    int getAlertId();
    EditAlertDataResult getEditAlertData();
    ArrayList<Type> getTypes();
    ArrayList<Device> getDevices();
    ArrayList<Geofence> getGeofences();
    boolean isEditAlertDataDownloaded();
    boolean isAddAlertDataDownloaded();
    Command getCommandInfo();
    ArrayList<Schedule> getSchedules();
    ArrayList<Notification> getNofitications();

    /**
     * Use this overload when the trigger is one number. The other overload takes a value key and a
     * list of string trigger values. scheduleAllow is a nullable Boolean, while commandAllow is a
     * primitive.
     */
    void saveAlert(String name, String type, Integer triggerValue, ArrayList<Integer> devices, Integer zone, ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules, SelectedNotifications selectedNotifications, boolean commandAllow, String commandType, Map<String, String> params);
    void saveAlert(String name, String type, String valueKey, ArrayList<String> triggerValue, ArrayList<Integer> devices, Integer zone, ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules, SelectedNotifications selectedNotifications, boolean commandAllow, String commandType, Map<String, String> params);
    /**
     * Takes the same data as the list-based saveAlert, with the id of the alert to change as the
     * first argument.
     */
    void editAlert(Integer id, String name, String type, String valuesKey, ArrayList<String> triggerValue, ArrayList<Integer> devices, Integer zone, ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules, SelectedNotifications selectedNotifications, boolean commandAllow, String commandType, Map<String, String> params);

    /**
     * Takes the same data as the single-number saveAlert, with the id of the alert to change
     * first.
     */
    void editAlert(Integer id, String name, String type, Integer triggerValue, ArrayList<Integer> devices, Integer zone, ArrayList<Integer> geofenceIds, Boolean scheduleAllow, SelectedSchedules selectedSchedules, SelectedNotifications selectedNotifications, boolean commandAllow, String commandType, Map<String, String> params);

  }
}
