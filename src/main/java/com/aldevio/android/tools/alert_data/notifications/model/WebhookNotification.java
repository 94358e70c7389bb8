package com.aldevio.android.tools.alert_data.notifications.model;

/**
 * Alert webhook notification
 */
public class WebhookNotification extends InputableNotification {

}
