/*
 * Groups the edit-side notification models under the same five channel keys as the add-side model.
 * The push and sound models carry only the inherited active flag, while email, sms and webhook
 * also carry an input string. Any channel absent from the JSON stays null.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditNotifications {

    @SerializedName("push")
    @Expose
    private PushEditNotification push;
    @SerializedName("email")
    @Expose
    private EmailEditNotification email;
    @SerializedName("sms")
    @Expose
    private SmsEditNotification sms;
    @SerializedName("webhook")
    @Expose
    private WebhookEditNotification webhook;
    @SerializedName("sound")
    @Expose
    private SoundEditNotification sound;

    public PushEditNotification getPush() {
        return push;
    }

    public void setPush(PushEditNotification push) {
        this.push = push;
    }

    public EmailEditNotification getEmail() {
        return email;
    }

    public void setEmail(EmailEditNotification email) {
        this.email = email;
    }

    public SmsEditNotification getSms() {
        return sms;
    }

    public void setSms(SmsEditNotification sms) {
        this.sms = sms;
    }

    public WebhookEditNotification getWebhook() {
        return webhook;
    }

    public void setWebhook(WebhookEditNotification webhook) {
        this.webhook = webhook;
    }

    public SoundEditNotification getSound() {
        return sound;
    }

    public void setSound(SoundEditNotification sound) {
        this.sound = sound;
    }

}
