/*
 * Shows a list of Event objects in a RecyclerView: each row is inflated from item_event, filled by
 * its ViewHolder with the event's device name, time, name, detail and a type icon, and row taps
 * are passed to the fragment's click listener. The adapter works directly on the list it was
 * given. clear and addAll change that list and then tell the view to rebind every row. A tap looks
 * its event up by the row's current adapter position and shows an error toast when no listener was
 * supplied.
 */
package com.aldevio.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldevio.android.R;
import com.aldevio.android.fragments.AllEventsFragment;
import com.aldevio.android.models.Event;
import com.aldevio.android.utils.EventsUtils;

import java.util.ArrayList;

public class AllEventsAdapter extends RecyclerView.Adapter<AllEventsAdapter.ViewHolder> {

    private static final String TAG = AllEventsAdapter.class.getSimpleName();

    /**
     * The caller's own list, not a copy, so clear and addAll also change the caller's list, and
     * changes made from outside appear only after a notify call.
     */
    private final ArrayList<Event> mList;
    private final AllEventsFragment.IEventClickListener mListener;

    public AllEventsAdapter(ArrayList<Event> list, final AllEventsFragment.IEventClickListener listener) {
        mList = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
        // Without this notify the view would keep its old item count and index past the end of the
        // emptied list.
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<Event> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDeviceName;
        TextView tvDate;
        TextView tvMessage;
        TextView tvDetails;
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            tvDeviceName = view.findViewById(R.id.textView_device_name);
            tvDate = view.findViewById(R.id.textView_date);
            tvMessage = view.findViewById(R.id.textView_message);
            tvDetails = view.findViewById(R.id.textView_details);
            ivImage = view.findViewById(R.id.imageView_event_icon);
            view.setOnClickListener(this);
        }

        void bind(Event event) {
            tvDeviceName.setText(event.device_name);
            // Show the time without its last three characters
            tvDate.setText(event.time.substring(0, event.time.length() - 3));
            tvMessage.setText(event.name);
            tvDetails.setText(event.detail);
            ivImage.setImageResource(EventsUtils.getEventImageResource(event.type));
        }

        @Override
        public void onClick(View v) {
            // This is NO_POSITION when the row was removed or the data changed before the next
            // layout, so indexing mList then would be out of range.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Log.d(TAG, "onClick: position=" + position);

                Event event = mList.get(position);
                if (mListener != null) {
                    mListener.onEventClick(event);
                } else {
                    Log.d(TAG, "onClick: mListener == null");
                    Toast.makeText(v.getContext(), R.string.errorHappened, Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d(TAG, "onClick: position == RecyclerView.NO_POSITION");
            }
        }
    }
}
