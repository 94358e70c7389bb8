/*
 * Webhook channel edit model, with the active flag and input both inherited.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

public class WebhookEditNotification extends InputableEditNotification {
}
