package com.aldevio.android.tools.alert_data.notifications.model;

/**
 * Alert sms notification.
 */
public class SmsNotification extends InputableNotification {

}
