/*
 * Hosts the full event list. It places an AllEventsFragment in the events container and asks it
 * for its first page of data once the container has run its queued work.
 */
package com.aldevio.android;

import android.os.Bundle;

import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.constants.Download;
import com.aldevio.android.fragments.AllEventsFragment;
import com.aldevio.android.models.Event;

public class EventsActivity extends BaseActivity implements AllEventsFragment.IEventClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        AllEventsFragment fragment = new AllEventsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.events_container, fragment).commit();
        // commit is asynchronous, so the first load is posted to the container rather than called
        // at once.
        findViewById(R.id.events_container).post(() -> fragment.getData(Download.Type.INITIAL));
    }

    @Override
    public void onEventClick(Event event) {
    }
}
