/*
 * Binds history log entries for one device to RecyclerView rows. The shared GetHistoryResult
 * supplies the device name for every row and the item_class and images used to work out each
 * entry's hint and icon. onCreateViewHolder inflates a row and ViewHolder looks up its views once;
 * onBindViewHolder then fills them for each position. setClickListener must be called before any
 * row is tapped, because the tap handler calls the listener directly.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.aldevio.android.R;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.fragment_route.ItemClickListener;
import com.aldevio.android.models.HistoryItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.ViewHolder> {

    private final static String TAG = "HistoryItemAdapter";

    private ItemClickListener clickListener;

    private Context mContext;
    private LatLng mLatlng;
    private GetHistoryResult mGetHistoryResult;

    private ArrayList<HistoryItem> mHistoryList;

    public HistoryItemAdapter(Context context, ArrayList<HistoryItem> historyList, GetHistoryResult getHistoryResult) {
        mContext = context;
        mHistoryList = historyList;
        this.mGetHistoryResult = getHistoryResult;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return (mHistoryList == null) ? 0 : mHistoryList.size();
    }

    @Override
    public HistoryItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item_log, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HistoryItem historyItem = mHistoryList.get(position);

        // Every row shows the same device name, taken from the history result rather than the
        // entry.
        holder.name.setText(mGetHistoryResult.device.name);

        String dateInfo;
        if (historyItem != null) {
            dateInfo = historyItem.raw_time;
            // Only "Driving" and "Parked" entries get the show value appended in parentheses after
            // raw_time.
            if (historyItem.getHint(mGetHistoryResult.item_class).equals("Driving") || historyItem.getHint(mGetHistoryResult.item_class).equals("Parked"))
                dateInfo += " (" + historyItem.show + ")";
            holder.date.setText(dateInfo);

            //Set images and hints
            holder.hint.setText(historyItem.getHint(mGetHistoryResult.item_class) + "");
            Log.i(TAG, historyItem.getHint(mGetHistoryResult.item_class) + "");
            // For an empty URL, any pending Picasso load into this recycled view is cancelled
            // before the image is cleared. Otherwise an older request could still fill it.
            if (!historyItem.getImageUrl(mGetHistoryResult.images).equals("")) Picasso.with(mContext).load(historyItem.getImageUrl(mGetHistoryResult.images)).into(holder.icon);
            else {
                Picasso.with(mContext).cancelRequest(holder.icon);
                holder.icon.setImageDrawable(null);
            }
        } else {
            Log.e(TAG, "getView: item == null");
        }

        // The listener is attached even when the entry is null, in which case a tap passes null to
        // clickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(historyItem);
            }
        });
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView date;
        public TextView hint;
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.text_name);
            date = itemView.findViewById(R.id.text_date);
            hint = itemView.findViewById(R.id.text_hint);
            icon = itemView.findViewById(R.id.image_icon);
        }

    }

}
