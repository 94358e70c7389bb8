/*
 * Holds the device-picker state: the full device list, the devices already selected, the checkable
 * items built from them and the entered name. regenerateCheckableItemList rebuilds the items from
 * the device list and marks an item checked when its id appears among the selected devices.
 * Toggles then change only those items, and getSelectedDeviceIds reads the checked ids back out.
 * The item list stays null until the first regeneration.
 */
package com.aldevio.android.tools.alert_data.devices;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;

import java.util.ArrayList;
import java.util.List;

public class DevicesPresenter implements DevicesContract.Presenter {

    private static final String TAG = DevicesPresenter.class.getSimpleName();

    private final Context mContext;
    private final DevicesContract.View mView;
    private final SharedPreferences mPreferences;

    /**
     * Starts empty so getName does not return null before any name is set.
     */
    private String mName = "";
    private ArrayList<Device> mDevices;
    public List<CheckableItemDTO> mItems;
    private ArrayList<CheckableItemDTO> mCheckableItemsList;
    private ArrayList<com.aldevio.android.tools.alert_data.model.edit_alert.Device> mSelectedDevices;


    public DevicesPresenter(Context context, DevicesContract.View view) {
        mContext = context;

        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {

    }

    public void setDevices(ArrayList<Device> devices) {
        this.mDevices = devices;
    }

    @Override
    public void regenerateCheckableItemList() {
        // A fresh list replaces the old one, so check marks made by toggling are discarded and
        // recomputed from the selected devices alone.
        mCheckableItemsList = new ArrayList<>();


        if (mDevices != null) {
            for (int i = 0, deviceSize = mDevices.size(); i < deviceSize; i++) {
                CheckableItemDTO item = new CheckableItemDTO();

                // Each item copies the device's value as its text and the device's id, keeping
                // items in the same order as the devices.
                String itemText = mDevices.get(i).getValue();

                item.setChecked(isDeviceChecked(mDevices.get(i).getId()));
                item.setItemText(itemText);

                item.setId(mDevices.get(i).getId());

                mCheckableItemsList.add(item);
            }
        } else {
            Log.d(TAG, "getCheckableItemList: mAlertsDataItem == null");
        }
    }

    @Override
    public List<CheckableItemDTO> getCheckableItemList() {
        return mCheckableItemsList;
    }

    /**
     * Selected devices carry string ids, so the int id is compared as text: id 42 matches "42" but
     * not "042".
     */
    @Override
    public boolean isDeviceChecked(int deviceId) {
        if (mSelectedDevices != null) {
            for (com.aldevio.android.tools.alert_data.model.edit_alert.Device device : mSelectedDevices) {
                if (device.getId().equals(String.valueOf(deviceId))) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public void toggleCheckableItemList(boolean checked) {
        // Throws NullPointerException if no list has been built yet, so
        // regenerateCheckableItemList must run first.
        for (CheckableItemDTO item : mCheckableItemsList) {
            item.setChecked(checked);
        }
    }

    @Override
    public void toggleCheckableItem(int position, boolean checked) {
        // -1 is the caller's marker for an item not found in the full list; it is ignored with a
        // log.
        if (position != -1) {
            if (mCheckableItemsList != null && mCheckableItemsList.size() >= position) {
                mCheckableItemsList.get(position).setChecked(checked);
            } else {
                Log.e(TAG, "toggleCheckableItem: mCheckableItemsList == null || " +
                        "mCheckableItemsList.size < position");
            }
        } else {
            Log.e(TAG, "toggleCheckableItem: position == null");
        }

    }

    @Override
    public ArrayList<Integer> getSelectedDeviceIds() {
        // Returns a new list on each call, empty when no items are built or none are checked; ids
        // follow item order.
        ArrayList<Integer> selectedDevices = new ArrayList<>();

        if (mCheckableItemsList != null) {
            for (int i = 0; i < mCheckableItemsList.size(); i++) {
                if (mCheckableItemsList.get(i).isChecked()) {
                    selectedDevices.add(mCheckableItemsList.get(i).getId());
                }
            }
        }

        return selectedDevices;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public void setSelectedDevices(ArrayList<com.aldevio.android.tools.alert_data.model.edit_alert.Device> selectedDevices) {
        // The list is read only during regeneration, so it takes effect on the next
        // regenerateCheckableItemList call.
        this.mSelectedDevices = selectedDevices;
    }

    @Override
    public String getName() {
        return mName;
    }
}
