/*
 * A fragment with an event-click hook that does nothing here.
 */
package com.aldevio.android.fragments;

import android.support.v4.app.Fragment;

import com.aldevio.android.models.Event;

public class EventsFragment extends Fragment {

    public void onEventClick(Event event) {
    }
}
