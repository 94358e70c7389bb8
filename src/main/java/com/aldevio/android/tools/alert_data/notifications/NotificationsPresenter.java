/*
 * Holds the notifications screen's state: the Notification list shown by the adapter, one on/off
 * flag per channel, and input strings for email, SMS and webhook. setData reads the first flags
 * from the list by each item's name. The toggle and set methods change only the flags and strings,
 * and getSelectedNotifications packs them into a SelectedNotifications. updateNotifications merges
 * the EditNotifications stored by setNotifications into both the flags and the list items. The
 * constructor registers itself with the view, so the view has its presenter once construction
 * returns.
 */
package com.aldevio.android.tools.alert_data.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.internal.Preconditions;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.model.add_alert.Notifications;
import com.aldevio.android.tools.alert_data.model.edit_alert.EditNotifications;
import com.aldevio.android.tools.alert_data.notifications.model.EmailNotification;
import com.aldevio.android.tools.alert_data.notifications.model.PushNotification;
import com.aldevio.android.tools.alert_data.notifications.model.SelectedNotifications;
import com.aldevio.android.tools.alert_data.notifications.model.SmsNotification;
import com.aldevio.android.tools.alert_data.notifications.model.SoundNotification;
import com.aldevio.android.tools.alert_data.notifications.model.WebhookNotification;

import java.util.ArrayList;

public class NotificationsPresenter implements NotificationsContract.Presenter {

    private static final String TAG = NotificationsPresenter.class.getSimpleName();

    private final Context mContext;

    private final NotificationsContract.View mView;

    private final SharedPreferences mPreferences;

    private Notifications mNotifications;

    private EditNotifications mEditNotifications;

    /**
     * setData replaces this with the caller's list, so the presenter and the adapter work on the
     * same list object.
     */
    private ArrayList<Notification> mList = new ArrayList<>();

    private int mSelectedTypePosition = 0;

    private boolean mSoundChecked = false;
    private boolean mPushChecked = false;
    private boolean mEmailChecked = false;
    private boolean mSmsChecked = false;
    private boolean mWebhookChecked = false;

    /**
     * "-" is the no-value marker. These fields keep it until a text field or updateNotifications
     * sets them.
     */
    private String mEmail = "-";
    private String mPhoneNumber = "-";
    private String mWebhookUrl = "-";

    public NotificationsPresenter(Context context,
                                  NotificationsContract.View view) {
        mContext = context;

        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        // Registering here gives the view its presenter before any of the view's lifecycle calls
        // reach it.
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setData(ArrayList<Notification> list) {
        mList = list;
        // Items are matched by name, not by position, and names other than these five are ignored.
        // A channel whose name is missing keeps its previous flag. If a name appears twice, the
        // later item's value wins.
        for (Notification notification : list) {
            if (notification.getName().equals("sound")) {
                mSoundChecked = notification.getActive();
            }
            if (notification.getName().equals("push")) {
                mPushChecked = notification.getActive();
            }
            if (notification.getName().equals("email")) {
                mEmailChecked = notification.getActive();
            }
            if (notification.getName().equals("webhook")) {
                mWebhookChecked = notification.getActive();
            }
            if (notification.getName().equals("sms")) {
                mSmsChecked = notification.getActive();
            }
        }
    }

    @Override
    public ArrayList<Notification> getNotifications() {
        return mList;
    }

    @Override
    public SelectedNotifications getSelectedNotifications() {

        SelectedNotifications selectedNotifications = null;

        // Returns null when every channel is off, so callers must handle null. Otherwise all five
        // channel objects are set, including the inactive ones.
        if (mEmailChecked || mSoundChecked || mPushChecked || mSmsChecked || mWebhookChecked) {
            selectedNotifications = new SelectedNotifications();

            EmailNotification email = new EmailNotification();
            email.setActive(mEmailChecked);
            // Inputs are sent as stored, so a channel with no entered text carries "-".
            email.setInput(mEmail);
            selectedNotifications.setEmailNotification(email);

            SoundNotification sound = new SoundNotification();
            sound.setActive(mSoundChecked);
            selectedNotifications.setSoundNotification(sound);

            PushNotification push = new PushNotification();
            push.setActive(mPushChecked);
            selectedNotifications.setPushNotification(push);

            SmsNotification sms = new SmsNotification();
            sms.setActive(mSmsChecked);
            sms.setInput(mPhoneNumber);
            selectedNotifications.setSmsNotification(sms);

            WebhookNotification webhook = new WebhookNotification();
            webhook.setActive(mWebhookChecked);
            webhook.setInput(mWebhookUrl);
            selectedNotifications.setWebhookNotification(webhook);
        }

        return selectedNotifications;
    }

    @Override
    public void toggleSound() {
        // This and the other toggles change only the presenter's flag. The Notification in mList
        // keeps its own active value.
        mSoundChecked = !mSoundChecked;
    }

    @Override
    public void togglePush() {
        mPushChecked = !mPushChecked;
    }

    @Override
    public void toggleEmail() {
        mEmailChecked = !mEmailChecked;
    }

    @Override
    public void toggleSms() {
        mSmsChecked = !mSmsChecked;
    }

    @Override
    public void toggleWebhook() {
        mWebhookChecked = !mWebhookChecked;
    }

    @Override
    public boolean isSoundChecked() {
        return mSoundChecked;
    }

    @Override
    public boolean isPushChecked() {
        return mPushChecked;
    }

    @Override
    public boolean isEmailChecked() {
        return mEmailChecked;
    }

    @Override
    public boolean isSmsChecked() {
        return mSmsChecked;
    }

    @Override
    public boolean isWebhookChecked() {
        return mWebhookChecked;
    }

    @Override
    public void setEmail(String email) {
        // Called on every text change in the email field, so this holds the field's full current
        // text, which may be empty.
        mEmail = email;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setPhoneNumber(String number) {
        mPhoneNumber = number;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public void setWebhookUrl(String url) {
        mWebhookUrl = url;
    }

    @Override
    public String getWebhookUrl() {
        return mWebhookUrl;
    }

    @Override
    public void setNotifications(EditNotifications editNotifications) {
        // Only stores the value. Nothing changes until updateNotifications runs.
        mEditNotifications = editNotifications;
    }

    @Override
    public void updateNotifications() {

        // With no stored edit data, this call does nothing.
        if (mEditNotifications != null) {
            for (Notification notification : mList) {
                // Each channel's flag starts from the list item's current value. The edit data can
                // switch it on when isActive is "1", or switch it off when that channel is null in
                // the edit data. Any other isActive value leaves it as it was. Example: an item
                // with active false and an edit sound isActive of "1" ends true for both flag and
                // item, while a null edit sound makes both false.
                if (notification.getName().equals("sound")) {
                    mSoundChecked = notification.getActive();

                    if (mEditNotifications.getSound() != null) {

                        if (mEditNotifications.getSound().isActive() != null &&
                                mEditNotifications.getSound()
                                        .isActive()
                                        .equals("1")) {
                            mSoundChecked = true;
                            notification.setActive(true);
                        }

                    } else {
                        mSoundChecked = false;
                        notification.setActive(false);
                    }
                }
                if (notification.getName().equals("push")) {
                    mPushChecked = notification.getActive();

                    if (mEditNotifications.getPush() != null) {

                        if (mEditNotifications.getPush().isActive() != null &&
                                mEditNotifications.getPush()
                                        .isActive()
                                        .equals("1")) {
                            mPushChecked = true;
                            notification.setActive(true);
                        }

                    } else {
                        mPushChecked = false;
                        notification.setActive(false);
                    }
                }
                if (notification.getName().equals("email")) {
                    mEmailChecked = notification.getActive();

                    if (mEditNotifications.getEmail() != null) {

                        if (mEditNotifications.getEmail().isActive() != null &&
                                mEditNotifications.getEmail()
                                        .isActive()
                                        .equals("1")) {
                            mEmailChecked = true;
                            notification.setActive(true);
                        }

                        // A non-null input replaces both mEmail and the item's input, so the
                        // adapter shows it in the field on rebind. A null input leaves both
                        // unchanged.
                        if (mEditNotifications.getEmail()
                                .getInput() != null) {
                            mEmail = mEditNotifications.getEmail()
                                    .getInput();
                            notification.setInput(mEmail);
                        }

                    } else {
                        mEmailChecked = false;
                        notification.setActive(false);
                    }
                }
                if (notification.getName().equals("sms")) {
                    mSmsChecked = notification.getActive();

                    if (mEditNotifications.getSms() != null) {

                        if (mEditNotifications.getSms().isActive() != null &&
                                mEditNotifications.getSms()
                                        .isActive()
                                        .equals("1")) {
                            mSmsChecked = true;
                            notification.setActive(true);
                        }

                        // Same rule as email: a non-null phone number overwrites both mPhoneNumber
                        // and the SMS item's input.
                        if (mEditNotifications.getSms().getInput() != null) {
                            mPhoneNumber = mEditNotifications.getSms()
                                    .getInput();
                            notification.setInput(mPhoneNumber);
                        }

                    } else {
                        mSmsChecked = false;
                        notification.setActive(false);
                    }
                }
                // Follows the same rules as the email branch, with the URL kept in mWebhookUrl and
                // in the webhook item's input.
                if (notification.getName().equals("webhook")) {
                    mWebhookChecked = notification.getActive();

                    if (mEditNotifications.getWebhook() != null) {

                        if (mEditNotifications.getWebhook().isActive() != null &&
                                mEditNotifications.getWebhook()
                                        .isActive()
                                        .equals("1")) {
                            mWebhookChecked = true;
                            notification.setActive(true);
                        }

                        if (mEditNotifications.getWebhook()
                                .getInput() != null) {
                            mWebhookUrl = mEditNotifications.getWebhook()
                                    .getInput();
                            notification.setInput(mWebhookUrl);
                        }

                    } else {
                        mWebhookChecked = false;
                        notification.setActive(false);
                    }
                }
            }
        }
    }
}
