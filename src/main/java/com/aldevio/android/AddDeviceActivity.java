/*
 * Shows the add-device screen: after inflating its layout and running ButterKnife, it only routes
 * taps on the back view to onBackPressed.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class AddDeviceActivity extends BaseActivity {

    ExpandableListView expandable_list;
    View add_device, back, content_layout, loading_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // Binding follows setContentView so the layout already exists when ButterKnife searches
        // it.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
