/*
 * Shows the history screen's layout when the activity is created. It also acts as a map-ready and
 * click listener, but both callbacks are empty, so neither event changes anything here.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.aldevio.android.base.BaseActivity;

public class HistoryActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    public void onClick(View v) {

    }
}
