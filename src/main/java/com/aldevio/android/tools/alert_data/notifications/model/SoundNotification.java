package com.aldevio.android.tools.alert_data.notifications.model;

/**
 * Alert sound notification.
 */
public class SoundNotification extends Notification {

}
