/*
 * Shows the add-POI-marker screen, with an osmdroid MapView, a GridView and name and description
 * fields. In this code only the back view reacts, calling onBackPressed once the layout is
 * inflated and ButterKnife has run.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.osmdroid.views.MapView;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class AddPOIMarkerActivity extends BaseActivity {

    View back, addMarker, setLocation, setData, dataLayout, mapLayout, zoom_in, zoom_out, loading_layout;
    GridView icons_list;
    EditText name, description;
    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_poi_marker);
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
