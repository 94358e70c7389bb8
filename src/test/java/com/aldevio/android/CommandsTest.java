/*
 * Robolectric tests that drive the SMS, GPRS-command and template screens against a TrackingServer
 * given canned answers per request path. Each test registers answers, builds the activity, acts
 * through the UI, calls settle, and then checks toasts, on-screen text, finishing state and the
 * parameters of the last request to a path. The helpers tick, pick and choose imitate a check-box
 * tap, a dropdown-row tap and a spinner choice.
 */
package com.aldevio.android;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldevio.android.models.UserSmsTemplate;
import com.aldevio.android.server.TrackingServer;
import com.aldevio.android.utils.DataSaver;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    /**
     * Three SMS devices with ids 1, 2 and 300, at dropdown positions 0, 1 and 2.
     */
    private static final String SMS_DEVICES = "{\"devices_sms\":[{\"id\":1,\"value\":\"Car A\"},{\"id\":2,\"value\":\"Car B\"},{\"id\":300,\"value\":\"Car C\"}]}";
    /**
     * Three commands: engineStop with no attributes, setTimezone with a select attribute named
     * timezone (option ids 0 and 3), and custom with a string attribute named message.
     */
    private static final String GPRS_COMMANDS = "[{\"type\":\"engineStop\",\"title\":\"Engine stop\"},"
            + "{\"type\":\"setTimezone\",\"title\":\"Timezone\",\"attributes\":[{\"name\":\"timezone\",\"title\":\"Zone\",\"type\":\"select\","
            + "\"options\":[{\"id\":\"0\",\"title\":\"UTC\"},{\"id\":\"3\",\"title\":\"UTC+3\"}]}]},"
            + "{\"type\":\"custom\",\"title\":\"Custom\",\"attributes\":[{\"name\":\"message\",\"title\":\"Message\",\"type\":\"string\"}]}]";

    private TrackingServer server;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void sendsSmsWithTemplateToTwoTickedDevices() {
        SmsSendActivity activity = openSms();
        AutoCompleteTextView devices = activity.findViewById(R.id.autoCompleteTextView_devices_name);
        // Positions 0 and 2 are the devices with ids 1 and 300.
        tick(devices, 0);
        tick(devices, 2);

        activity.findViewById(R.id.imageView_send).performClick();
        server.settle();
        // With no message yet, sending only shows a toast and makes no request.
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("send_sms_command"));

        ((Spinner) activity.findViewById(R.id.sameSelectionSpinner_type)).setSelection(1);
        server.settle();
        assertEquals("STOP#", ((EditText) activity.findViewById(R.id.message_text)).getText().toString());
        activity.findViewById(R.id.imageView_send).performClick();
        server.settle();

        Map<String, List<String>> params = server.params(server.last("send_sms_command"));
        assertEquals(singletonList("STOP#"), params.get("message"));
        // Ids are sent, not positions: ticks at positions 0 and 2 become devices[] "1" and "300".
        assertEquals(asList("1", "300"), params.get("devices[]"));
        assertTrue(shows(activity, "SMS command sent"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void untickingDeviceWithLargeIdDropsIt() {
        SmsSendActivity activity = openSms();
        AutoCompleteTextView devices = activity.findViewById(R.id.autoCompleteTextView_devices_name);
        // Position 1 (id 2) is ticked once and position 2 (id 300) twice, so only id 2 stays
        // selected.
        tick(devices, 1);
        tick(devices, 2);
        tick(devices, 2);
        ((EditText) activity.findViewById(R.id.message_text)).setText("hello");
        activity.findViewById(R.id.imageView_send).performClick();
        server.settle();

        assertEquals(singletonList("2"), server.params(server.last("send_sms_command")).get("devices[]"));
    }

    /** A row chosen in the device list itself (Enter on a highlighted row) rather than on its check box. */
    @Test
    public void choosingDeviceRowKeepsSmsScreen() {
        SmsSendActivity activity = openSms();
        pick(activity.findViewById(R.id.autoCompleteTextView_devices_name), 2);

        assertFalse(activity.isFinishing());
    }

    /** The screen is the first to use DataSaver, as when Android restores it in a new process. */
    @Test
    public void smsScreenOpensInFreshProcess() throws Exception {
        // Clears DataSaver's static singleton through reflection, so the next use has to create it
        // again.
        Field instance = DataSaver.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.useFor(RuntimeEnvironment.getApplication()); // saved in this run's preferences
        instance.set(null, null);                           // no DataSaver made yet

        SmsSendActivity activity = openSms();

        // The device request must still carry the stored key, and all three devices must be
        // listed.
        assertEquals(singletonList("key"), server.params(server.last("send_command_data")).get("user_api_hash"));
        assertEquals(3, activity.<AutoCompleteTextView>findViewById(R.id.autoCompleteTextView_devices_name).getAdapter().getCount());
    }

    @Test
    public void templatesErrorClosesSmsScreen() {
        server.answer("send_command_data", SMS_DEVICES);
        // Only the templates request fails, with status 500; the screen must show the generic
        // error toast and close.
        server.answer("get_user_gprs_templates", 500, "{}");
        SmsSendActivity activity = Robolectric.buildActivity(SmsSendActivity.class).setup().get();
        server.settle();

        assertEquals(activity.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsGprsCommandWithoutParameters() {
        GpsSendActivity activity = openGprs();
        // Position 0 is engineStop; openGprs already picked device id 9.
        choose(activity, 0);
        server.answer("send_gprs_command", "{}");
        activity.vSend.performClick();
        server.settle();

        Map<String, List<String>> params = server.params(server.last("send_gprs_command"));
        assertEquals(singletonList("9"), params.get("device_id"));
        assertEquals(singletonList("engineStop"), params.get("type"));
        assertTrue(shows(activity, "GPRS command sent"));

        // The same send handler is tapped again; a 400 reply must be shown as the device being
        // offline.
        server.answer("send_gprs_command", 400, "{}");
        activity.vSend.performClick();
        server.settle();
        assertTrue(shows(activity, "Device is offline"));
    }

    @Test
    public void sendsGprsCommandsWithParameterValue() {
        GpsSendActivity activity = openGprs();
        server.answer("send_gprs_command", "{}");

        choose(activity, 1);
        ((Spinner) activity.llParameterContainer.getChildAt(0)).setSelection(1);
        activity.vSend.performClick();
        server.settle();
        Map<String, List<String>> params = server.params(server.last("send_gprs_command"));
        assertEquals(singletonList("setTimezone"), params.get("type"));
        assertEquals(singletonList("3"), params.get("timezone"));

        choose(activity, 2);
        ((EditText) activity.llParameterContainer.getChildAt(0)).setText("reboot now");
        activity.vSend.performClick();
        server.settle();
        params = server.params(server.last("send_gprs_command"));
        assertEquals(singletonList("custom"), params.get("type"));
        assertEquals(singletonList("reboot now"), params.get("message"));
        // One child left after switching commands shows the spinner was removed before the text
        // input was added.
        assertEquals(1, activity.llParameterContainer.getChildCount());
        assertTrue(shows(activity, "GPRS command sent"));
    }

    @Test
    public void addsSmsTemplate() {
        addTemplate(InputSmsTemplateActivity.class, "add_user_sms_template");
    }

    @Test
    public void addsGprsTemplate() {
        addTemplate(InputGprsTemplateActivity.class, "add_user_gprs_template");
    }

    /**
     * Shared by the SMS and GPRS template screens: a save without a title must be refused locally,
     * and a save with one must post title and message and return the server's item as JSON in the
     * result intent. The canned item has id 12 and is parsed as UserSmsTemplate for both screens.
     */
    private void addTemplate(Class<? extends Activity> screen, String path) {
        server.answer(path, "{\"status\":1,\"item\":{\"id\":12,\"user_id\":1,\"title\":\"Stop\",\"message\":\"STOP#\"}}");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.message)).setText("STOP#");
        activity.findViewById(R.id.addNew).performClick();
        server.settle();
        assertEquals("Title field is required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count(path));

        ((EditText) activity.findViewById(R.id.title)).setText("Stop");
        activity.findViewById(R.id.addNew).performClick();
        server.settle();

        Map<String, List<String>> params = server.params(server.last(path));
        assertEquals(singletonList("Stop"), params.get("title"));
        assertEquals(singletonList("STOP#"), params.get("message"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserSmsTemplate item = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("item"), UserSmsTemplate.class);
        assertEquals(12, item.id);
        assertTrue(activity.isFinishing());
    }

    /**
     * Answers every request the SMS screen makes, with an empty GPRS template list, one SMS
     * template and an empty send reply, then opens the screen and settles.
     */
    private SmsSendActivity openSms() {
        server.answer("send_command_data", SMS_DEVICES);
        server.answer("get_user_gprs_templates", "{\"status\":1,\"items\":{\"user_gprs_templates\":{\"data\":[]}}}");
        server.answer("get_user_sms_templates", "{\"status\":1,\"items\":{\"user_sms_templates\":{\"data\":[{\"id\":5,\"title\":\"Stop\",\"message\":\"STOP#\"}]}}}");
        server.answer("send_sms_command", "{}");
        SmsSendActivity activity = Robolectric.buildActivity(SmsSendActivity.class).setup().get();
        server.settle();
        return activity;
    }

    /**
     * Opens the GPRS screen with two devices, picks row 1 (id 9) and checks that the commands
     * request was made for that id.
     */
    private GpsSendActivity openGprs() {
        server.answer("send_command_data", "{\"devices_gprs\":[{\"id\":7,\"value\":\"Truck\"},{\"id\":9,\"value\":\"Van\"}]}");
        server.answer("get_device_commands", GPRS_COMMANDS);
        GpsSendActivity activity = Robolectric.buildActivity(GpsSendActivity.class).setup().get();
        server.settle();
        pick(activity.actvDeviceName, 1);
        server.settle();
        assertEquals(singletonList("9"), server.params(server.last("get_device_commands")).get("device_id"));
        return activity;
    }

    /**
     * Selects a command in the type spinner and settles, so the parameter layout and send handler
     * are in place before the caller continues.
     */
    private void choose(GpsSendActivity activity, int command) {
        activity.sssType.setSelection(command);
        server.settle();
    }

    /** A tap on a device's check box in the dropdown. */
    private static void tick(AutoCompleteTextView devices, int position) {
        // Builds the row view straight from the adapter, with a throwaway parent, to reach its
        // check box without opening the dropdown.
        View row = devices.getAdapter().getView(position, null, new FrameLayout(devices.getContext()));
        CheckBox box = row.findViewById(R.id.device);
        // Marked pressed before the click, as a finger tap would leave it.
        box.setPressed(true);
        box.performClick();
    }

    /** A tap on a row of the dropdown. */
    private static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        // Idling the main looper briefly lets the shown dropdown finish before a row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The popup is a private field, so reflection reaches it to click the row as a tap would,
        // firing the field's item-click listener.
        ReflectionHelpers.<ListPopupWindow>getField(field, "mPopup").performItemClick(position);
    }

    /**
     * Looks through the window's views, so a snackbar counts but a toast does not; toasts are
     * checked through ShadowToast.
     */
    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that matches a TextView only when its whole text equals the given string.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
