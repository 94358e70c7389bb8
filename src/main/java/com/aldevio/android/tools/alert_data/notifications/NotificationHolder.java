/*
 * RecyclerView view holder that looks up a notification row's card, title, description, text input
 * and check box once, when it is constructed, so binding a row reuses those references instead of
 * searching the row again. The fields are package-private for code in the same package;
 * textWatcher starts null, and nothing here sets it.
 */
package com.aldevio.android.tools.alert_data.notifications;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.android.R;

public class NotificationHolder extends RecyclerView.ViewHolder {

    TextView itemText;
    EditText itemEditText;
    TextView explainText;
    View cardSelf;
    CheckBox itemCheckbox;
    TextWatcher textWatcher;

    public NotificationHolder(View itemView) {
        super(itemView);
        itemText = itemView.findViewById(R.id.notification_title);
        itemEditText = itemView.findViewById(R.id.notification_input_et);
        explainText = itemView.findViewById(R.id.notification_description);
        cardSelf = itemView.findViewById(R.id.notification_card);
        itemCheckbox = itemView.findViewById(R.id.notification_checkbox);
    }
}
