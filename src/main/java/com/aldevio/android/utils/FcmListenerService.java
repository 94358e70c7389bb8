/*
 * Turns every incoming Firebase Cloud Messaging message into a high-priority system notification
 * that opens EventsActivity. The title and body come from the data payload, not a notification
 * payload. After posting, it bumps an unread counter kept in the shared preference manager and
 * sends a local broadcast so open screens can refresh their badge.
 */
package com.aldevio.android.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.aldevio.android.EventsActivity;
import com.aldevio.android.R;

import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {

    private static final String TAG = FcmListenerService.class.getSimpleName();

    private MyPreferenceManager prefs;

    /**
     * The Application is created before any service, so MainApplication.get() already returns the
     * instance here.
     */
    public FcmListenerService() {
        prefs = MainApplication.get().getPrefManager();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map data = remoteMessage.getData();
        String messageType = remoteMessage.getMessageType();
        sendNotification(remoteMessage);
        Log.d("test", "message was received");
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        Map data = remoteMessage.getData();
        // Both values are cast from the data map; a missing key gives null, which leaves that part
        // of the notification empty.
        String title = (String) data.get("title");
        String message = (String) data.get("content");

        Intent intent = new Intent(this, EventsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once, and CLEAR_TOP drops activities
        // above an existing EventsActivity instead of stacking a new copy on top.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
               .setTicker(title)
               .setSmallIcon(R.mipmap.ic_launcher)
               .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.mipmap.ic_launcher))
               .setContentTitle(title)
               .setContentText(message)
               .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
               .setPriority(NotificationCompat.PRIORITY_HIGH)
               .setSound(defaultSoundUri)
               .setContentIntent(pendingIntent);
       NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
       // The fixed id means each new message replaces the previous notification instead of adding
       // another entry to the shade.
       notificationManager.notify(100, notificationBuilder.build());

       // The counter still grows for every message even though only one notification is visible,
       // so three messages leave the count raised by 3.
       int keyNotificationsCount = prefs.getKeyNotificationsCount();
       prefs.setKeyNotificationsCount(keyNotificationsCount + 1);

       // Receivers must register for the same "notificationBadge" action with
       // LocalBroadcastManager; the intent carries no extras, so they re-read the count from
       // preferences.
       Intent notificationBadge = new Intent("notificationBadge");
       LocalBroadcastManager.getInstance(this).sendBroadcast(notificationBadge);
    }

    public void receiveMessage(String title, String content, String data, int incommingEventId, int incommingAlertId) {
    }
}
