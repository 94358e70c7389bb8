/*
 * Robolectric checks that screens start with every View field filled and that the back view closes
 * them. boundViews uses reflection over the fields declared on the activity's own class, not
 * inherited ones, asserts each View-typed field is non-null and returns how many there are. The
 * first test also requires the launcher activity to be LoginActivity with exactly 19 such fields.
 */
package com.aldevio.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingScreensTest {

    @Test
    public void launcherOpensWithAllBoundViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        assertEquals(19, boundViews(Robolectric.buildActivity(LoginActivity.class, launch).setup().get()));
    }

    @Test
    public void bindingScreensOpenBoundAndBackCloses() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(AddDeviceActivity.class, AddDriverActivity.class,
                AddGeofenceActivity.class, AddPOIMarkerActivity.class, AddCustomEventActivity.class,
                InputReportActivity.class, ShowPointActivity.class, HistoryActivity.class);
        Context context = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : screens) {
            // getActivityInfo throws NameNotFoundException when the screen is missing from the
            // manifest, failing the test before launch.
            context.getPackageManager().getActivityInfo(new ComponentName(context, screen), 0);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            boundViews(activity);
            // HistoryActivity is only checked for filled fields; its back click is not exercised.
            if (screen != HistoryActivity.class) {
                activity.findViewById(R.id.imageView_back).performClick();
                assertTrue(screen.getSimpleName(), activity.isFinishing());
            }
        }
    }

    private static int boundViews(Activity activity) throws IllegalAccessException {
        int count = 0;
        for (Field field : activity.getClass().getDeclaredFields()) {
            // isAssignableFrom counts fields of any View subtype, such as TextView or
            // ExpandableListView.
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(activity.getClass().getSimpleName() + "." + field.getName(), field.get(activity));
                count++;
            }
        }
        return count;
    }
}
