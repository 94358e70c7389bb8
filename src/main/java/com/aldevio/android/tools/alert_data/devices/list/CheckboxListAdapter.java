/*
 * Shows CheckableItemDTO items as checkbox rows and filters them by a case-insensitive substring
 * match on their text. The full list from the constructor is never changed. A second reference
 * points either at that list or at the latest filter result. getCount, getItem and getView all
 * read that second reference, so positions always refer to the filtered rows. Android's Filter
 * drives the filtering: performFiltering builds a new list, and publishResults swaps it in and
 * refreshes the view.
 */
package com.aldevio.android.tools.alert_data.devices.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import com.aldevio.android.R;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;

import java.util.ArrayList;
import java.util.List;

public class CheckboxListAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final List<CheckableItemDTO> mItems;
    private List<CheckableItemDTO> mFilteredItems;

    public CheckboxListAdapter(Context context, List<CheckableItemDTO> items) {
        mContext = context;
        mItems = items;
        // Until a filter result is published, both fields share the caller's list, so changes to
        // that list show up directly in the rows.
        mFilteredItems = items;
    }

    @Override
    public int getCount() {
        return mFilteredItems.size();
    }

    @Override
    public CheckableItemDTO getItem(int position) {
        return mFilteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_checkbox, parent, false);
        }
        CheckBox checkBox = convertView.findViewById(R.id.checkbox_item);
        checkBox.setText(getItem(position).getItemText());
        // The check state is set on every call, so a recycled row never keeps the tick of the item
        // it showed before. getView attaches no listener, so ticking a box does not update the
        // DTO.
        checkBox.setChecked(getItem(position).isChecked());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<CheckableItemDTO> filtered = new ArrayList<>();
                // A null constraint becomes an empty string, which every text contains, so all
                // items with non-null text pass. For example, "ab" matches "Cable", because both
                // are lower-cased before comparing.
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                for (CheckableItemDTO item : mItems) {
                    // Items whose text is null are left out by every filter, even an empty one.
                    if (item.getItemText() != null && item.getItemText().toLowerCase().contains(text)) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs performFiltering on a worker thread and this method on the
                // main thread, so the field read by getView is replaced only here.
                mFilteredItems = (List<CheckableItemDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
