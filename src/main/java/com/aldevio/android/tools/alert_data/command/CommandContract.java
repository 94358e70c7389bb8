/*
 * Defines the presenter and view pair for choosing a device command on an alert screen. The
 * presenter holds the chosen command, an existing command being edited and an active flag, and it
 * fetches the commands available for the selected device ids. The view shows loading progress and
 * messages, and it either fills the command spinner with the fetched list or hides it.
 */
package com.aldevio.android.tools.alert_data.command;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.models.DeviceCommand;
import com.aldevio.android.tools.alert_data.model.add_alert.CommandResponse;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;
import com.aldevio.android.tools.alert_data.model.edit_alert.Command;

import java.util.ArrayList;

public interface CommandContract {

    interface Presenter extends BasePresenter {
        boolean getActive();

        void setActive(boolean isActive);

        CommandResponse getSelectedCommand();

        void setDevices(ArrayList<Device> devices);

        void setCommandResponse(CommandResponse command);

        void setEditCommands(Command command);

        Command getExsistingCommand();

        void getCommandsByDevicesIds();

        ArrayList<Integer> getSelectedDeviceIds();
    }

    interface View extends BaseView<Presenter> {
        Presenter getPresenter();

        void onLoadingStarted();

        void onLoadingFinished();

        void showSnackBar(String s);

        void initCommandsSpinner(ArrayList<DeviceCommand> commandsResponse);

        void hideSpinner();
    }
}
