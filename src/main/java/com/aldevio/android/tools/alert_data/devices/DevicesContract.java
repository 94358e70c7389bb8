/*
 * Defines the presenter and view pair for picking devices and naming an alert. The presenter turns
 * a device list into checkable items and marks those that match previously selected devices. It
 * toggles items one at a time or all at once, and it reports the checked ids and the entered name.
 * The view shows loading, says whether a search filter is active, and redraws from presenter
 * state.
 */
package com.aldevio.android.tools.alert_data.devices;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;

import java.util.ArrayList;
import java.util.List;

public interface DevicesContract {

    interface Presenter extends BasePresenter {

        void setDevices(ArrayList<Device> devices);

        void regenerateCheckableItemList();

        List<CheckableItemDTO> getCheckableItemList();

        boolean isDeviceChecked(int deviceId);

        void toggleCheckableItemList(boolean checked);

        void toggleCheckableItem(int position, boolean checked);

        ArrayList<Integer> getSelectedDeviceIds();

        void setName(String name);

        void setSelectedDevices(ArrayList<com.aldevio.android.tools.alert_data.model.edit_alert.Device> selectedDevices);

        String getName();
    }

    interface View extends BaseView<Presenter> {

        Presenter getPresenter();

        void onLoadingStarted();

        void onLoadingFinished();

        boolean isFilterApplied();

        void setDevices(ArrayList<Device> devices);

        void updateUi();
    }
}
