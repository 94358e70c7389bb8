/*
 * Gson model for the notification settings of an alert, with one field for each channel under the
 * keys push, email, sms, webhook and sound. Each channel has its own model class. A channel
 * missing from the JSON stays null, and the class only stores and returns the values without
 * checking them.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.aldevio.android.tools.alert_data.notifications.model.EmailNotification;
import com.aldevio.android.tools.alert_data.notifications.model.PushNotification;
import com.aldevio.android.tools.alert_data.notifications.model.SmsNotification;
import com.aldevio.android.tools.alert_data.notifications.model.SoundNotification;
import com.aldevio.android.tools.alert_data.notifications.model.WebhookNotification;

public class Notifications {

    @SerializedName("push")
    @Expose
    private PushNotification push;
    @SerializedName("email")
    @Expose
    private EmailNotification email;
    @SerializedName("sms")
    @Expose
    private SmsNotification sms;
    @SerializedName("webhook")
    @Expose
    private WebhookNotification webhook;
    @SerializedName("sound")
    @Expose
    private SoundNotification sound;

    public PushNotification getPush() {
        return push;
    }

    public void setPush(PushNotification push) {
        this.push = push;
    }

    public EmailNotification getEmail() {
        return email;
    }

    public void setEmail(EmailNotification email) {
        this.email = email;
    }

    public SmsNotification getSms() {
        return sms;
    }

    public void setSms(SmsNotification sms) {
        this.sms = sms;
    }

    public WebhookNotification getWebhook() {
        return webhook;
    }

    public void setWebhook(WebhookNotification webhook) {
        this.webhook = webhook;
    }

    public SoundNotification getSound() {
        return sound;
    }

    public void setSound(SoundNotification sound) {
        this.sound = sound;
    }
}
