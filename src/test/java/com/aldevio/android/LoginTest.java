/*
 * Robolectric tests for the sign-in screen against a local TrackingServer whose login answer
 * returns a hash unless a test overrides it. They type into the username and password fields,
 * click sign-in through signIn() and check what was sent, what DataSaver and the preference
 * manager keep, and which screen opens next. Other tests cover the refused and empty-password
 * paths, the remember-me box across three fresh activities, and the language dialog with its flag
 * and lang parameter.
 */
package com.aldevio.android;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.aldevio.android.server.TrackingServer;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private TrackingServer server;

    @Before
    public void setUp() throws Exception {
        // DataSaver keeps a static instance that outlives each test's application; clearing it by
        // reflection makes every test start without a saved login or remembered fields.
        Field instance = DataSaver.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        // Default success answer; the refused-login test replaces it with a 401.
        server.answer("login", "{\"status\":1,\"user_api_hash\":\"hash1\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void signsInOnSavedServerAndOpensMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server spinner starts on the test server's URL, so the login goes there without
        // choosing one.
        assertEquals(server.url(), ((Spinner) activity.findViewById(R.id.sameSelectionSpinner_type)).getSelectedItem());

        signIn(activity, "user@mail.com", "secret");

        assertEquals(Arrays.asList("user@mail.com"), server.params(server.last("login")).get("email"));
        assertEquals(Arrays.asList("secret"), server.params(server.last("login")).get("password"));
        // After success the chosen server and the returned hash are both saved, and the hash also
        // reaches the preference manager that other screens read.
        assertEquals(server.url(), DataSaver.getInstance(activity).load("server"));
        assertEquals("hash1", DataSaver.getInstance(activity).load("api_key"));
        assertEquals("hash1", MainApplication.get().getPrefManager().getAPIKey());
        // The login must start the main screen and finish itself, so back does not return to the
        // form.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignInShowsMessageAndStays() {
        // A 401 with status 0 takes the failure path.
        server.answer("login", 401, "{\"status\":0,\"message\":\"Wrong password\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        signIn(activity, "user@mail.com", "wrong");

        assertEquals(activity.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
        // The progress bar is hidden again after the failure so the form can be used.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.am_progressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The saved api_key reads "key", not a hash from this refused attempt.
        assertEquals("key", DataSaver.getInstance(activity).load("api_key"));
    }

    @Test
    public void emptyPasswordSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An empty password is caught before any request: the count stays 0 and the
        // fields-required toast shows.
        signIn(activity, "user@mail.com", "");

        assertEquals(activity.getString(R.string.fieldsRequired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("login"));
    }

    @Test
    public void rememberMeFillsTheNextStartUntilUnchecked() {
        // The first activity signs in with remember-me checked, which is what fills the second
        // one.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) first.findViewById(R.id.rememberMeCheckBox)).setChecked(true);
        signIn(first, "user@mail.com", "secret");

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("user@mail.com", text(second, R.id.username));
        assertEquals("secret", text(second, R.id.password));
        assertTrue(((CheckBox) second.findViewById(R.id.rememberMeCheckBox)).isChecked());

        ((CheckBox) second.findViewById(R.id.rememberMeCheckBox)).setChecked(false);
        // The fields are already filled from memory, so clicking sign-in logs in with remember-me
        // off; the third activity then starts with an empty username.
        second.findViewById(R.id.signin).performClick();
        server.settle();
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", text(third, R.id.username));
    }

    @Test
    public void pickedLanguageChangesFlagAndLang() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // de_DE picks the German flag and is sent as lang "de", the language part only.
        LoginActivity activity = pickLanguage(controller, "de_DE");

        assertEquals(R.drawable.ic_flag_nation_germany, flagOf(activity));
        signIn(activity, "user@mail.com", "secret");
        assertEquals(Arrays.asList("de"), server.params(server.last("login")).get("lang"));
    }

    @Test
    public void languageWithoutCountryDropsThePreviousCountry() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Picking pt_BR and then plain de checks that the earlier country does not carry over into
        // the flag or the lang parameter.
        pickLanguage(controller, "pt_BR");
        LoginActivity activity = pickLanguage(controller, "de");

        assertEquals(R.drawable.ic_flag_nation_germany, flagOf(activity));
        signIn(activity, "user@mail.com", "secret");
        assertEquals(Arrays.asList("de"), server.params(server.last("login")).get("lang"));
    }

    private static LoginActivity pickLanguage(ActivityController<LoginActivity> controller, String locale) {
        // The flag area opens a list dialog whose items follow LoginActivity.LOCALES, so the
        // locale's index in that array is the item to click.
        controller.get().findViewById(R.id.flag_clickzone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((android.support.v7.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, Arrays.asList(LoginActivity.LOCALES).indexOf(locale), 0);
        // Idling the main looper runs the work the click posted; the activity is then read back
        // from the controller instead of reusing the earlier reference.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int flagOf(LoginActivity activity) {
        // Returns the resource id the flag drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId();
    }

    private void signIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.signin).performClick();
        // Settling the server after the click lets the caller check the login request and its
        // effects straight away.
        server.settle();
    }

    private static String text(LoginActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
