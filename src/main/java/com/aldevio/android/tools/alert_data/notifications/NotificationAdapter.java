/*
 * Binds a list of Notification rows into a RecyclerView. Each row shows a title, an optional text
 * field, an optional description and a checkbox, and taps and text edits go to a
 * NotificationsContract.AdapterView listener. A row's meaning comes only from its position. Taps
 * at positions 0 to 4 call the sound, push, email, SMS and webhook toggles, and text edits at
 * positions 2 to 4 report the email, phone number and webhook URL. The list given to the
 * constructor is kept by reference and read again on every bind.
 */
package com.aldevio.android.tools.alert_data.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldevio.android.R;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {

    private Context context;
    private List<Notification> itemsList;
    private final NotificationsContract.AdapterView mListener;

    public NotificationAdapter(Context context, List<Notification> itemsList,
                               NotificationsContract.AdapterView listener) {
        this.context = context;
        this.itemsList = itemsList;
        mListener = listener;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {

        // An input of "-" marks a row without a text field. A null input is also hidden, by the
        // catch below.
        String editTextCheck = itemsList.get(position).getInput();

        holder.itemText.setText(itemsList.get(position).getTitle());

        // the watcher of the row this holder showed before must not take this row's text
        holder.itemEditText.removeTextChangedListener(holder.textWatcher);

        // Text is set only for rows that show the field. For a "-" or null row the field keeps
        // whatever the previous row left in it, but it stays hidden.
        if (editTextCheck != null && !editTextCheck.equals("-")) {
            holder.itemEditText.setText(itemsList.get(position).getInput());
        }

        // For a null input, equals throws here and the catch hides the field, so null and "-" both
        // end as GONE.
        try {
            if (editTextCheck.equals("-")) {
                holder.itemEditText.setVisibility(View.GONE);
            } else {
                holder.itemEditText.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            holder.itemEditText.setVisibility(View.GONE);
        }

        if (itemsList.get(position).getDescription() != null &&
                !itemsList.get(position).getDescription().equals("")) {
            holder.explainText.setText(itemsList.get(position).getDescription());
            holder.explainText.setVisibility(View.VISIBLE);
        } else {
            holder.explainText.setVisibility(View.GONE);
        }

        // The lambda keeps the position from bind time. After telling the listener, it flips the
        // checkbox locally without reading the model again. Positions above 4 only flip the
        // checkbox.
        holder.cardSelf.setOnClickListener(view -> {

            switch (position) {
                case 0:
                    mListener.onSoundToggled();
                    break;
                case 1:
                    mListener.onPushToggled();
                    break;
                case 2:
                    mListener.onEmailToggled();
                    break;
                case 3:
                    mListener.onSmsToggled();
                    break;
                case 4:
                    mListener.onWebhookToggled();
                    break;
            }

            holder.itemCheckbox.setChecked(!holder.itemCheckbox.isChecked());

        });

        // Runs on every rebind, so a recycled holder shows this row's active flag, not the last
        // row's state.
        holder.itemCheckbox.setChecked(itemsList.get(position).getActive());

        // The watcher is stored on the holder so the next bind can remove it before setting text.
        // It is added after setText, so this bind's own setText does not fire it. Edits at
        // positions 0, 1 or above 4 report nothing.
        holder.itemEditText.addTextChangedListener(holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (position) {
                    case 2:
                        mListener.onEmailEntered(editable.toString());
                        break;
                    case 3:
                        mListener.onPhoneNumberEntered(editable.toString());
                        break;
                    case 4:
                        mListener.onWebhookUrlEntered(editable.toString());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }


}
