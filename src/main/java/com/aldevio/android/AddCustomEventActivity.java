/*
 * Shows the add-custom-event screen. It inflates its layout, runs ButterKnife on itself and routes
 * taps on the back view to onBackPressed; the other declared views get no behaviour here.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class AddCustomEventActivity extends BaseActivity {

    View back, addCustomEvent, contentLayout, addCondition;
    CheckBox showAlways;
    Spinner protocol, comparison;
    EditText message, paramName, paramValue;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_event);
        // ButterKnife.bind must run after setContentView, because it looks views up in the
        // inflated layout.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
