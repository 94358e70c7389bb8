/*
 * Robolectric tests drive the app's FCM services directly, with no real Firebase connection. One
 * test feeds a data message to FcmListenerService. It then checks the posted notification, the
 * activity its tap opens, the stored notification count and a local "notificationBadge" broadcast.
 * Two tests call onTokenRefresh and check what is kept in "app_prefs" and whether the token
 * reaches the local TrackingServer. setUp points the app at a new server for each test, and
 * tearDown shuts it down.
 */
package com.aldevio.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.aldevio.android.EventsActivity;
import com.aldevio.android.server.TrackingServer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Context context;
    private TrackingServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = new TrackingServer().useFor(context);
        // Every "fcm_token" request gets HTTP 200 with this body; any other path gets 404 with
        // "{}".
        server.answer("fcm_token", "{\"status\":1}");
    }

    @After
    public void tearDown() throws Exception {
        // Shutting the server down keeps its port and threads from carrying into the next test.
        server.close();
    }

    @Test
    public void pushPostsNotificationOpeningEventsAndRaisesBadge() {
        List<Intent> badges = new ArrayList<>();
        // The receiver collects each locally broadcast "notificationBadge" intent, so its size
        // shows how many times the badge was raised.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                badges.add(intent);
            }
        }, new IntentFilter("notificationBadge"));
        Map<String, String> data = new HashMap<>();
        data.put("title", "Overspeed");
        data.put("content", "Blue truck 92 km/h");

        Robolectric.buildService(FcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", data, null));
        // Drains work queued on the main looper, such as the local broadcast, before the checks
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws, rather than failing an assert, if no notification was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Overspeed", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Blue truck 92 km/h", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(EventsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The count is expected to be exactly 1 because Robolectric gives each test fresh
        // preferences.
        assertEquals(1, MainApplication.get().getPrefManager().getKeyNotificationsCount());
        assertEquals(1, badges.size());
    }

    @Test
    public void newTokenIsKeptAndSentWithKey() {
        MainApplication.get().getPrefManager().setAPIKey("key");
        FirebaseInstanceId.getInstance().setToken("token-1");

        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // Waits, for up to 15 s, until the token upload has been answered and the main looper has
        // stayed idle.
        server.settle();

        assertEquals("token-1", prefs().getString("fcm_token", null));
        // params merges query and form-body parameters, so this passes however the token is
        // encoded.
        assertEquals(Arrays.asList("token-1"), server.params(server.last("fcm_token")).get("token"));
        assertEquals(Arrays.asList("key"), server.params(server.last("fcm_token")).get("user_api_hash"));
    }

    @Test
    public void newTokenWithoutKeyIsMarkedForLater() {
        // Clears the key that useFor saved, so the service has no key to send with the token.
        MainApplication.get().getPrefManager().setAPIKey(null);
        FirebaseInstanceId.getInstance().setToken("token-2");

        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();
        server.settle();

        assertEquals("token-2", prefs().getString("fcm_token", null));
        assertTrue(prefs().getBoolean("fcm_token_refreshed", false));
        // Zero requests to "fcm_token" shows nothing was sent, while the token and the refreshed
        // flag are still stored.
        assertEquals(0, server.count("fcm_token"));
    }

    /**
     * Reads "app_prefs" directly, so the checks see what the services wrote, whichever helper
     * wrote it.
     */
    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
