/*
 * Groups the lists used to send a command: devices split into GPRS and SMS lists, commands, GPRS
 * and SMS templates, and units.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.SendCommandCommand;
import com.aldevio.android.models.SendCommandDevice;
import com.aldevio.android.models.SendCommandTemplate;
import com.aldevio.android.models.SendCommandUnit;

import java.util.ArrayList;

public class SendCommandData {

    /**
     * Both device lists share the SendCommandDevice type, and the two template lists share
     * SendCommandTemplate.
     */
    public ArrayList<SendCommandDevice> devices_gprs;
    public ArrayList<SendCommandDevice> devices_sms;
    public ArrayList<SendCommandCommand> commands;
    public ArrayList<SendCommandTemplate> gprs_templates;
    public ArrayList<SendCommandTemplate> sms_templates;
    public ArrayList<SendCommandUnit> units;

}
