/*
 * Shows the add-geofence screen. It inflates its layout, runs ButterKnife and makes the back view
 * call onBackPressed, leaving the map and form views without handlers.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class AddGeofenceActivity extends BaseActivity {

    View back, addGeofence, drawPolygon, setData, dataLayout, mapLayout, zoom_in, zoom_out, loading_layout;
    EditText name, bgcolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_geofence);
        ButterKnife.bind(this);

        // Back taps go through onBackPressed, so any override of it in BaseActivity or here
        // applies.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
