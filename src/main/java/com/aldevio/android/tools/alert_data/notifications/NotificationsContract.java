/*
 * Defines the roles of the notifications screen. AdapterView takes row taps and text edits from
 * the list. Presenter holds each channel's on/off flag and input and builds the selection. View
 * shows the list and the loading state. Since the fragment implements both View and AdapterView,
 * list events reach the presenter through it.
 */
package com.aldevio.android.tools.alert_data.notifications;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.model.edit_alert.EditNotifications;
import com.aldevio.android.tools.alert_data.notifications.model.SelectedNotifications;

import java.util.ArrayList;

public interface NotificationsContract {

    /**
     * The toggle callbacks match adapter row positions 0 to 4, and the entered callbacks match
     * positions 2 to 4.
     */
    interface AdapterView {
        void onSoundToggled();
        void onPushToggled();
        void onEmailToggled();
        void onSmsToggled();
        void onWebhookToggled();
        void onEmailEntered(String email);
        void onPhoneNumberEntered(String number);
        void onWebhookUrlEntered(String url);
    }

    interface Presenter extends BasePresenter {
        void setData(ArrayList<Notification> list);
        ArrayList<Notification> getNotifications();
        SelectedNotifications getSelectedNotifications();
        void toggleSound();
        void togglePush();
        void toggleEmail();
        void toggleSms();
        void toggleWebhook();
        boolean isSoundChecked();
        boolean isPushChecked();
        boolean isEmailChecked();
        boolean isSmsChecked();
        boolean isWebhookChecked();
        void setEmail(String email);
        String getEmail();
        void setPhoneNumber(String number);
        String getPhoneNumber();
        void setWebhookUrl(String url);
        String getWebhookUrl();
        /**
         * This only stores the edit data. updateNotifications must be called afterwards to apply
         * it to the flags and the list.
         */
        void setNotifications(EditNotifications editNotifications);
        void updateNotifications();
    }

    interface View extends BaseView<Presenter> {
        SelectedNotifications getSelectedNotifications();
        void onLoadingStarted();
        void onLoadingFinished();
        void setData(ArrayList<Notification> list);
        Presenter getPresenter();
        void updateUi();
    }
}
