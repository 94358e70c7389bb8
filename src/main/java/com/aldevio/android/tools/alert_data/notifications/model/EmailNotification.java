package com.aldevio.android.tools.alert_data.notifications.model;

/**
 * Alert email notification.
 */
public class EmailNotification extends InputableNotification {

}
