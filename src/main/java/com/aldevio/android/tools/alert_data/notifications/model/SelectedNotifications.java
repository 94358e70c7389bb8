/*
 * Groups one optional setting per alert channel (sound, push, email, sms, webhook) into a single
 * object that Gson maps to and from JSON under those five keys. Sound and push entries carry only
 * the inherited "active" flag, while email, sms and webhook extend InputableNotification and also
 * carry an "input" string. No constructor fills the fields, so each one starts null and stays null
 * unless a setter is called or Gson finds its key in the JSON.
 */
package com.aldevio.android.tools.alert_data.notifications.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Notifications which are selected
 */
public class SelectedNotifications {

    @Expose
    @SerializedName("sound")
    private SoundNotification mSoundNotification;

    @Expose
    @SerializedName("push")
    private PushNotification mPushNotification;

    @Expose
    @SerializedName("email")
    private EmailNotification mEmailNotification;

    @Expose
    @SerializedName("sms")
    private SmsNotification mSmsNotification;

    @Expose
    @SerializedName("webhook")
    private WebhookNotification mWebhookNotification;

    /**
     * Getters return the stored instance as is, so a channel missing from the parsed JSON comes
     * back as null and callers must check for it before reading isActive or getInput.
     */
    public SoundNotification getSoundNotification() {
        return mSoundNotification;
    }

    public void setSoundNotification(SoundNotification soundNotification) {
        mSoundNotification = soundNotification;
    }

    public PushNotification getPushNotification() {
        return mPushNotification;
    }

    public void setPushNotification(PushNotification pushNotification) {
        mPushNotification = pushNotification;
    }

    public EmailNotification getEmailNotification() {
        return mEmailNotification;
    }

    public void setEmailNotification(EmailNotification emailNotification) {
        mEmailNotification = emailNotification;
    }

    public SmsNotification getSmsNotification() {
        return mSmsNotification;
    }

    public void setSmsNotification(SmsNotification smsNotification) {
        mSmsNotification = smsNotification;
    }

    public WebhookNotification getWebhookNotification() {
        return mWebhookNotification;
    }

    public void setWebhookNotification(WebhookNotification webhookNotification) {
        mWebhookNotification = webhookNotification;
    }
}
