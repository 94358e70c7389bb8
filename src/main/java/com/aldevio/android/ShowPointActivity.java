/*
 * Shows a screen with latitude and longitude fields and an osmdroid map. In this code only the
 * back view has a handler, which calls onBackPressed.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.osmdroid.views.MapView;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class ShowPointActivity extends BaseActivity {

    View back, showPoint, zoom_in, zoom_out, mapLayout;
    EditText latitude, longitude;
    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_point);
        // ButterKnife runs after the layout is set, because it searches that layout.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
