/*
 * Shows Event rows in a list view, hands row taps to an optional EventsFragment, and filters the
 * rows by a text query. The first array given to setArray is kept in original as the full source.
 * ItemFilter builds each filtered list from that source, and publishResults shows it through
 * setArray. Because original is already set by then, filtering never narrows the source.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.fragments.EventsFragment;
import com.aldevio.android.models.Event;

import java.util.ArrayList;

public class EventsAdapter extends AwesomeAdapter<Event> {

    private static final String TAG = EventsAdapter.class.getSimpleName();
    /**
     * Null when the one-argument constructor is used; taps are then only logged.
     */
    private EventsFragment mEventsFragment;

    public EventsAdapter(Context context, EventsFragment eventsFragment) {
        super(context);
        this.mEventsFragment = eventsFragment;
    }

    public EventsAdapter(Context context) {
        super(context);
    }

    @Override
    public void setArray(ArrayList<Event> array) {
        super.setArray(array);
        // Only the first array is kept, so later filtered arrays passed in by publishResults leave
        // the full source unchanged.
        if (original == null) original = array;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // A recycled row view is reused as is; only a missing one is inflated.
            convertView = getLayoutInflater().inflate(R.layout.list_item_events, parent, false);
        }

        final Event item = getItem(position);

        if (item != null) {

            RelativeLayout relative = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_container);
            relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEventsFragment != null) {
                        // Looks the item up again by position when tapped, rather than using the
                        // item captured when the row was bound.
                        mEventsFragment.onEventClick(getItem(position));
                    } else {
                        Log.d(TAG, "onClick: mEventsFragment == null");
                    }
                }
            });

            TextView device_name = (TextView) convertView.findViewById(R.id.device_name);
            device_name.setText(item.device_name);

            TextView date = (TextView) convertView.findViewById(R.id.date);
            // Drops the last three characters of time, so a 19-character value shows its first 16.
            // A value shorter than three characters makes substring throw.
            String parsedDate = item.time.substring(0, item.time.length() - 3);
            date.setText(parsedDate);

            TextView message = (TextView) convertView.findViewById(R.id.message);
            message.setText(item.name);

            TextView details = (TextView) convertView.findViewById(R.id.details);
            details.setText(item.detail);

            //Event type

            ImageView event_icon = (ImageView) convertView.findViewById(R.id.event_icon);

            // Type matching ignores case, so "Zone_In" also gets the zone-in arrow.
            if (item.type.equalsIgnoreCase("zone_out")) {
                event_icon.setImageResource(R.drawable.event_zone_out_arrow);
            } else if (item.type.equalsIgnoreCase("zone_in")) {
                event_icon.setImageResource(R.drawable.event_zone_in_arrow);
            } else if (item.type.equalsIgnoreCase("custom")) {
                event_icon.setImageResource(R.drawable.event_sos);
            } else if (item.type.equalsIgnoreCase("driver")) {
                event_icon.setImageResource(R.drawable.event_change_driver);
            } else if (item.type.equalsIgnoreCase("overspeed")) {
                event_icon.setImageResource(R.drawable.event_overspeed);
            } else {
                // Clears the icon for unknown types so a recycled row does not keep an earlier
                // row's icon.
                event_icon.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /**
     * Null until setArray is first called; filtering before then fails in the loop below.
     */
    ArrayList<Event> original;
    ItemFilter mFilter = new ItemFilter();

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint must be non-null; it is lower-cased before each Event checks itself
            // with fitForFilter.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            ArrayList<Event> list = new ArrayList<>();

            // Always scans the full source, so widening the query brings back rows that an earlier
            // query hid.
            for (Event item : original) {

                if (item.fitForFilter(filterString)) list.add(item);
            }

            results.values = list;
            results.count = list.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setArray((ArrayList<Event>) results.values);
            notifyDataSetChanged();
        }

    }
}
