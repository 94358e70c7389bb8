/*
 * Shows the add-driver screen. Its declared form fields and device spinner get no handlers here;
 * only the back view acts, returning through onBackPressed.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class AddDriverActivity extends BaseActivity {

    View back, addDriver, contentLayout, loading_layout;
    EditText name, rfid, phone, email, description;
    Spinner devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        // Called after setContentView, because ButterKnife looks up views in the current layout.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
