/*
 * Adds the JSON "input" string beside the inherited "active" flag; the email, SMS and webhook edit
 * models reuse it.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputableEditNotification extends EditNotification{

    @SerializedName("input")
    @Expose
    private String mInput;

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        this.mInput = input;
    }
}
