/*
 * Drives the alert editor: a pager of five tabs (devices, types, schedules, notifications,
 * command), each a fragment paired with its own presenter. A navigation presenter supplies each
 * tab's data through its getters. Tabs are built at most once, after the needed downloads finish;
 * in edit mode the loaded alert is pushed into the tab presenters before the pager exists. A
 * lifecycle callback updates the devices, schedules and notifications tabs, and the command tab in
 * edit mode, as their views are created. Saving reads the current choices back and sends them as a
 * new alert or an edit.
 */
package com.aldevio.android.tools.alert_data;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.tools.alert_data.command.CommandFragment;
import com.aldevio.android.tools.alert_data.command.CommandPresenter;
import com.aldevio.android.tools.alert_data.constants.AlertsConstants;
import com.aldevio.android.tools.alert_data.devices.DevicesContract;
import com.aldevio.android.tools.alert_data.devices.DevicesFragment;
import com.aldevio.android.tools.alert_data.devices.DevicesPresenter;
import com.aldevio.android.tools.alert_data.model.add_alert.CommandResponse;
import com.aldevio.android.tools.alert_data.model.edit_alert.Item;
import com.aldevio.android.tools.alert_data.notifications.NotificationsFragment;
import com.aldevio.android.tools.alert_data.notifications.NotificationsPresenter;
import com.aldevio.android.tools.alert_data.schedules.SchedulesFragment;
import com.aldevio.android.tools.alert_data.schedules.SchedulesPresenter;
import com.aldevio.android.tools.alert_data.types.TypesContract;
import com.aldevio.android.tools.alert_data.types.TypesFragment;
import com.aldevio.android.tools.alert_data.types.TypesPresenter;

import java.util.ArrayList;

public class AlertsNavigationActivity extends BaseActivity implements AlertsNavigationContract.View {

    /**
     * This intent extra holds the id of the alert to edit; without it the id is -1 and the screen
     * adds a new alert.
     */
    public static final String EXTRA_ALERT_ID = "alert_id";

    @BindView(R.id.imageView_back)
    ImageView ivBack;
    @BindView(R.id.liniearLayout_bottom_button_container)
    LinearLayout llBottomButtonContainer;
    @BindView(R.id.scrollableViewPager_container)
    ScrollableViewPager svpPager;

    /**
     * Assigned only in setPresenter, never directly in onCreate.
     */
    private AlertsNavigationContract.Presenter mPresenter;

    /**
     * Each tab fragment stays null until initTabs runs; the save and device-id paths use
     * mDevicesFragment as the sign that all of them exist.
     */
    private DevicesFragment mDevicesFragment;
    private TypesFragment mTypesFragment;
    private SchedulesFragment mSchedulesFragment;
    private NotificationsFragment mNotificationsFragment;
    private CommandFragment mCommandFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_navigation);
        ButterKnife.bind(this);

        ivBack.setOnClickListener(v -> onBackPressed());
        llBottomButtonContainer.setOnClickListener(v -> onSaveAlertClicked());

        // The result is not kept. Because mPresenter is set only through setPresenter, the next
        // line depends on this constructor having led to that call.
        new AlertsNavigationPresenter(this, this);
        mPresenter.setAlertId(getIntent().getIntExtra(EXTRA_ALERT_ID, -1));
        mPresenter.onCreate();
    }

    @Override
    public void setPresenter(AlertsNavigationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
        // The null-adapter check makes initTabs run at most once. Add data is always required, and
        // edit data only when an id was given. When editing alert 7, a first finish with only add
        // data builds nothing, and the next finish after the edit data arrives builds the tabs.
        if (svpPager.getAdapter() == null && mPresenter.isAddAlertDataDownloaded()
                && (mPresenter.getAlertId() == -1 || mPresenter.isEditAlertDataDownloaded())) {
            initTabs();
        }
    }

    private void initTabs() {
        // Each tab fragment gets its part of the downloaded data and is paired with a new
        // presenter built from this activity and the fragment.
        mDevicesFragment = DevicesFragment.newInstance(mPresenter.getDevices());
        new DevicesPresenter(this, mDevicesFragment);
        mTypesFragment = TypesFragment.newInstance(mPresenter.getTypes());
        new TypesPresenter(this, mTypesFragment);
        mSchedulesFragment = SchedulesFragment.newInstance(mPresenter.getSchedules());
        new SchedulesPresenter(this, mSchedulesFragment);
        mNotificationsFragment = NotificationsFragment.newInstance(mPresenter.getNofitications());
        new NotificationsPresenter(this, mNotificationsFragment);
        mCommandFragment = new CommandFragment();
        Bundle arguments = new Bundle();
        // The command tab receives the device list as JSON under the key commands.
        arguments.putString("commands", new Gson().toJson(mPresenter.getDevices()));
        mCommandFragment.setArguments(arguments);
        new CommandPresenter(this, mCommandFragment);

        // Edit data reaches the tab presenters before the pager exists, so no tab view has been
        // created yet; the callback below lets each view show that data once it is created.
        if (mPresenter.getAlertId() != -1) {
            setEditAlertData(mPresenter.getEditAlertData().getItem());
        }

        // Passing false limits the callback to fragments of this manager, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == mDevicesFragment) mDevicesFragment.updateUi();
                if (f == mSchedulesFragment) mSchedulesFragment.updateUi();
                if (f == mNotificationsFragment) mNotificationsFragment.updateUi();
                // in edit mode the command tab loads the alert's command now, as it does when it becomes visible
                if (f == mCommandFragment && mPresenter.getAlertId() != -1) mCommandFragment.setUserVisibleHint(true);
            }
        }, false);

        // The order of this array sets the order of the tabs in the pager.
        final Fragment[] tabs = {mDevicesFragment, mTypesFragment, mSchedulesFragment, mNotificationsFragment, mCommandFragment};
        // With five tabs the limit is 4, so every tab is created and kept alive whichever page is
        // current.
        svpPager.setOffscreenPageLimit(tabs.length - 1);
        // getItem hands back the prebuilt instances; FragmentPagerAdapter asks for a position only
        // when the manager holds no fragment for it yet.
        svpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
    }

    private void setEditAlertData(Item item) {
        DevicesContract.Presenter devices = mDevicesFragment.getPresenter();
        devices.setName(item.getName());
        devices.setSelectedDevices(item.getDevices());

        TypesContract.Presenter types = mTypesFragment.getPresenter();
        types.setTypes(mPresenter.getTypes());
        types.setSelectedType(item.getType());
        // The attribute value is restored only when the saved type is found in the type list.
        // Overspeed alerts use the overspeed value and every other type uses the stop duration; a
        // null value leaves the default in place.
        if (types.findOutSelectedTypePosition()) {
            String value = AlertsConstants.TYPE_OVERSPEED.equals(item.getType()) ? item.getOverspeed() : item.getStopDuration();
            if (value != null) types.setSelectedAttributeValue(value);
        }
        types.setCheckedGeofences(item.getGeofences());
        types.setCheckedDriversChanged(item.getDrivers());
        types.setCheckedCustomEvents(item.getEventsCustom());

        mSchedulesFragment.getPresenter().setSelectedSchedules(item.getSchedules());
        // Scheduling is switched on only when the alert has a schedule list; a null list leaves it
        // off.
        if (item.getSchedules() != null) mSchedulesFragment.getPresenter().enableScheduling();

        mNotificationsFragment.getPresenter().setNotifications(item.getNotifications());
        // The command state comes from the navigation presenter's command info, not from the alert
        // item.
        mCommandFragment.getPresenter().setEditCommands(mPresenter.getCommandInfo());
    }

    @Override
    public void onSaveAlertClicked() {
        // Save does nothing until the tabs are built.
        if (mDevicesFragment == null) return;

        String name = mDevicesFragment.getPresenter().getName();
        ArrayList<Integer> deviceIds = getSelectedDeviceIds();
        TypesContract.Presenter types = mTypesFragment.getPresenter();
        boolean commandAllow = mCommandFragment.getPresenter().getActive();
        CommandResponse command = mCommandFragment.getPresenter().getSelectedCommand();
        // An empty command type falls back to AlertsConstants.DEFAULT_TYPE.
        String commandType = command.getType().equals("") ? AlertsConstants.DEFAULT_TYPE : command.getType();
        // Integer-typed attributes send a single value; all others send the attribute name plus a
        // list of values.
        boolean integerType = AlertsConstants.INPUT_TYPE_INTEGER.equals(types.getSelectedAttributeType());

        // There are four branches: an alert id of -1 calls saveAlert and any other id calls
        // editAlert, and each splits on integerType. The remaining arguments are gathered the same
        // way in all four.
        if (mPresenter.getAlertId() == -1 && integerType) {
            mPresenter.saveAlert(name, types.getSelectedTypeName(), types.getSelectedAttributeValue(), deviceIds,
                    null, null, mSchedulesFragment.isSchedulingEnabled(), mSchedulesFragment.getSelectedSchedules(),
                    mNotificationsFragment.getSelectedNotifications(), commandAllow, commandType, command.getStringParameters());
        } else if (mPresenter.getAlertId() == -1) {
            mPresenter.saveAlert(name, types.getSelectedTypeName(), types.getSelectedAttributeName(), types.getSelectedAttributeValues(),
                    deviceIds, null, null, mSchedulesFragment.isSchedulingEnabled(), mSchedulesFragment.getSelectedSchedules(),
                    mNotificationsFragment.getSelectedNotifications(), commandAllow, commandType, command.getStringParameters());
        } else if (integerType) {
            mPresenter.editAlert(mPresenter.getAlertId(), name, types.getSelectedTypeName(), types.getSelectedAttributeValue(), deviceIds,
                    null, null, mSchedulesFragment.isSchedulingEnabled(), mSchedulesFragment.getSelectedSchedules(),
                    mNotificationsFragment.getSelectedNotifications(), commandAllow, commandType, command.getStringParameters());
        } else {
            mPresenter.editAlert(mPresenter.getAlertId(), name, types.getSelectedTypeName(), types.getSelectedAttributeName(),
                    types.getSelectedAttributeValues(), deviceIds, null, null, mSchedulesFragment.isSchedulingEnabled(),
                    mSchedulesFragment.getSelectedSchedules(), mNotificationsFragment.getSelectedNotifications(), commandAllow,
                    commandType, command.getStringParameters());
        }
    }

    @Override
    public ArrayList<Integer> getSelectedDeviceIds() {
        // Returns an empty list rather than null while the tabs are not built yet.
        if (mDevicesFragment == null) return new ArrayList<>();
        return mDevicesFragment.getPresenter().getSelectedDeviceIds();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Every message is shown as a long snackbar anchored to the pager.
     */
    @Override
    public void showSnackBar(String message) {
        Snackbar.make(svpPager, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(int errorResourceId) {
        Snackbar.make(svpPager, errorResourceId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(String errorMessage) {
        Snackbar.make(svpPager, errorMessage, Snackbar.LENGTH_LONG).show();
    }
}
