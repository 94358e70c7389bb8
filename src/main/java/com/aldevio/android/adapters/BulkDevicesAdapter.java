/*
 * Lists devices by name in a RecyclerView and narrows the list by a search string. The full list
 * and the shown subset are kept apart, and a tap reports the device's index in the full list to
 * BulkDevicesFragment.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.fragments.BulkDevicesFragment;
import com.aldevio.android.models.Device;

import java.util.ArrayList;

public class BulkDevicesAdapter extends RecyclerView.Adapter<BulkDevicesAdapter.ViewHolder> {

    private final ArrayList<Device> mDevices;
    /**
     * This is the visible subset, rebuilt by filter; it starts as a copy of all devices.
     */
    private final ArrayList<Device> mShown;
    private final Context mContext;
    private final BulkDevicesFragment mFragment;

    public BulkDevicesAdapter(ArrayList<Device> devices, Context context, BulkDevicesFragment fragment) {
        mDevices = devices;
        mShown = new ArrayList<>(devices);
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Matches names by case-insensitive substring; an empty string matches every device and
     * restores the full list.
     */
    public void filter(String text) {
        mShown.clear();
        for (Device device : mDevices) {
            if (device.name.toLowerCase().contains(text.toLowerCase()))
                mShown.add(device);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bulk_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mShown.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textView_device_name);
            // Maps the shown position back to the full list: with devices [A, B, C] filtered to
            // [C], tapping row 0 reports 2. indexOf relies on equals, which Device does not
            // override, so it finds this exact object.
            view.setOnClickListener(v -> mFragment.itemSelected(mDevices.indexOf(mShown.get(getAdapterPosition()))));
        }
    }
}
