/*
 * Shows a dialog with the time, altitude and speed of one coordinate point. It also builds a name
 * column and a value column with one row per sensor reading. The point arrives as a serializable
 * argument, and the close button or a tap outside dismisses the dialog.
 */
package com.aldevio.android.history.fragment_statistics;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.models.HistoryItemCoord;
import com.aldevio.android.models.HistorySensorData;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ItemDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the dialog gets its content view, so this call has to
        // stay in onCreateView rather than move later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_statistics_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView time = (TextView) view.findViewById(R.id.text_view_time_value);
        TextView altitude = (TextView) view.findViewById(R.id.text_view_altitude_value);
        TextView speed = (TextView) view.findViewById(R.id.text_view_speed_value);
        Button button = (Button) view.findViewById(R.id.button_close);

        // Arguments must be set before the dialog is shown; without them bundle is null and this
        // method throws NullPointerException.
        Bundle bundle = this.getArguments();
        HistoryItemCoord historyItemCoord = (HistoryItemCoord) bundle.getSerializable(Constants.HISTORY_ITEM_COORD);
        time.setText("" + historyItemCoord.raw_time);
        altitude.setText("" + historyItemCoord.altitude);
        speed.setText("" + historyItemCoord.speed);

        ArrayList<HistorySensorData> historySensorDatas = historyItemCoord.sensors_data;
        // A null sensor list skips the loop and leaves both columns empty. Each pass adds one
        // label and one value, so row i in the names column lines up with row i in the values
        // column.
        for (int i = 0; historySensorDatas != null && i < historySensorDatas.size(); i++) {
            LinearLayout namesLayout = (LinearLayout) view.findViewById(R.id.layout_linear_names);
            TextView tv = new TextView(getContext());
            namesLayout.addView(tv);
            // i starts at zero, so the first reading is labelled 1 Sensor and the second 2 Sensor.
            tv.setText(MessageFormat.format("{0} Sensor", i+1));
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.DEFAULT_BOLD);

            LinearLayout valuesLayout = (LinearLayout) view.findViewById(R.id.layout_linear_values);
            TextView value = new TextView(getContext());
            valuesLayout.addView(value);
            // MessageFormat formats a numeric argument with the default locale, so a number such
            // as 1234.5 appears as 1,234.5 in an English locale.
            value.setText(MessageFormat.format("{0}", historySensorDatas.get(i).value));
            value.setGravity(Gravity.CENTER);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
