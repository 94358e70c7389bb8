package com.aldevio.android.tools.alert_data.notifications.model;

/**
 * Alert push notification
 */
public class PushNotification extends Notification {

}
