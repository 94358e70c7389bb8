/*
 * Renders history points in a RecyclerView, each row showing a point's raw time, speed and
 * altitude strings. Row taps go to the listener set through setItemClickLiistener, as the row's
 * current adapter position.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.models.HistoryItemCoord;

import java.util.ArrayList;

public class ItemHistoryAdapter extends RecyclerView.Adapter<ItemHistoryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<HistoryItemCoord> mItems;
    private ItemPositionClickListener clickListener;

    /**
     * The list is stored, not copied, so later edits the caller makes to it appear once the
     * adapter is notified.
     */
    public ItemHistoryAdapter(Context context, ArrayList<HistoryItemCoord> items, String sensorsJson) {
        mContext = context;
        mItems = items;
    }

    public void setItemClickLiistener(ItemPositionClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_point, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HistoryItemCoord item = mItems.get(position);
        holder.time.setText(item.raw_time);
        // speed and altitude are Strings, so setText shows them as text rather than treating them
        // as resource ids.
        holder.speed.setText(item.speed);
        holder.altitude.setText(item.altitude);
        // A fresh listener is attached on every bind. It reads getAdapterPosition at tap time, so
        // the reported index follows the row even after items move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView speed;
        TextView altitude;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.text_time);
            speed = itemView.findViewById(R.id.text_speed);
            altitude = itemView.findViewById(R.id.text_altitude);
        }
    }

    public interface ItemPositionClickListener {
        void onItemClick(int position);
    }
}
