/*
 * Inflates the input-report layout, calls ButterKnife.bind and makes the back view call
 * onBackPressed.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldevio.android.base.BaseActivity;

public class InputReportActivity extends BaseActivity {

    /**
     * onCreate reads only back, setting its click listener.
     */
    View back, save_report, loading_layout;
    TextView actionbar_title;
    ExpandableListView expandable_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_report);
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
