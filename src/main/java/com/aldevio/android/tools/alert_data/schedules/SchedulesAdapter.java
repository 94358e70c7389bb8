/*
 * Binds the schedule grid shown by the ExcelPanel library: top header cells, left header cells and
 * body cells whose background shows whether the matching Item is active. Each bound cell's
 * container is tagged with a ScheduleItem that records its kind, row and column, and the adapter
 * itself listens for clicks. onClick reads that tag back and forwards body clicks to onItemToggled
 * and top header clicks to onTopItemToggled on the SchedulesContract.AdapterView listener. Colors
 * are read from Item.getActive() only at bind time, so whoever changes the items must notify the
 * adapter before the grid shows the new state.
 */
package com.aldevio.android.tools.alert_data.schedules;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.aldevio.android.R;
import com.aldevio.android.tools.alert_data.model.add_alert.Item;
import com.aldevio.android.tools.alert_data.schedules.constants.ScheduleType;
import com.aldevio.android.tools.alert_data.schedules.model.ScheduleItem;

public class SchedulesAdapter extends BaseExcelPanelAdapter<String, String, Item> implements View.OnClickListener {

    private static final String TAG = SchedulesAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * May be null; in that case clicks are only logged in onClick and nothing is toggled.
     */
    private SchedulesContract.AdapterView mListener;

    public SchedulesAdapter(Context context, SchedulesContract.AdapterView listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Binding is skipped when the panel has no Item for this row and column.
        final Item item = getMajorItem(row, column);
        if (holder != null && holder instanceof CellViewHolder && item != null) {
            CellViewHolder cellViewHolder = (CellViewHolder) holder;
            ScheduleItem scheduleItem = new ScheduleItem();
            // type 2: schedule cell
            scheduleItem.setType(ScheduleType.NORMAL);
            scheduleItem.setRow(row);
            scheduleItem.setColumn(column);
            // The tag carries the cell's position, which lets the single shared click listener
            // tell which cell was tapped.
            cellViewHolder.rlItemContainer.setTag(scheduleItem);
            cellViewHolder.rlItemContainer.setOnClickListener(this);
            // Active items get the primary color and inactive ones grey, so the whole selection
            // state is shown through this background.
            cellViewHolder.rlItemContainer.setBackgroundColor(ContextCompat.getColor(mContext, item.getActive() ? R.color.primary : R.color.material_grey100));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_cell, parent, false);
        return new TopCellViewHolder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int row) {
        // For the top header the library passes the header position in the parameter named row;
        // getTopItem uses it as the column index.
        final String item = getTopItem(row);
        if (holder != null && holder instanceof TopCellViewHolder && item != null) {
            TopCellViewHolder topCellViewHolder = (TopCellViewHolder) holder;
            ScheduleItem scheduleItem = new ScheduleItem();
            // type 1: top (day) header
            scheduleItem.setType(ScheduleType.TOP);
            // The header's column position is stored in the row slot, and onClick later passes
            // item.getRow() to onTopItemToggled as the column.
            scheduleItem.setRow(row);
            scheduleItem.setColumn(-1);
            // Only the first character of the title is shown, so a title "Monday" renders as "M";
            // an empty title makes charAt(0) throw StringIndexOutOfBoundsException.
            topCellViewHolder.bWeekDay.setText(String.valueOf(item.charAt(0)));
            topCellViewHolder.rlItemContainer.setTag(scheduleItem);
            topCellViewHolder.rlItemContainer.setOnClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_cell, parent, false);
        return new LeftCellViewHolder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row) {
        String item = getLeftItem(row);
        if (holder != null && holder instanceof LeftCellViewHolder && item != null) {
            LeftCellViewHolder leftCellViewHolder = (LeftCellViewHolder) holder;
            ScheduleItem scheduleItem = new ScheduleItem();
            // type 3: left (time) header
            scheduleItem.setType(ScheduleType.LEFT);
            scheduleItem.setRow(row);
            scheduleItem.setColumn(-1);
            // Left header containers get a tag but no click listener, so tapping a time label does
            // not reach onClick.
            leftCellViewHolder.rlItemContainer.setTag(scheduleItem);
            leftCellViewHolder.tvTime.setText(String.valueOf(item));
        }
    }

    @Override
    public View onCreateTopLeftView() {
        // The corner where the top and left headers meet is a plain empty View.
        return new View(mContext);
    }

    @Override
    public void onClick(View v) {
        // All three cell layouts use relativeLayout_item_container as the clickable container, so
        // this single case handles every click the adapter registers.
        switch (v.getId()) {
            case R.id.relativeLayout_item_container:
                ScheduleItem item = (ScheduleItem) v.getTag();
                Log.d(TAG, "onClick: type=" + item.getType() + ",  row=" + item.getRow() + ", column=" + item.getColumn());
                if (mListener != null) {
                    // Only NORMAL and TOP tags trigger a callback; a LEFT tag, or any other type,
                    // does nothing.
                    switch (item.getType()) {
                        case ScheduleType.NORMAL:
                            mListener.onItemToggled(item.getRow(), item.getColumn());
                            break;

                        case ScheduleType.TOP:
                            mListener.onTopItemToggled(item.getRow());
                            break;
                    }
                } else {
                    Log.e(TAG, "onClick: mListener == null");
                }
                break;
        }
    }

    /**
     * Holds the views of item_cell; binding uses the container for its tag, click listener and
     * background color.
     */
    static class CellViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private RelativeLayout rlItemContainer;

        public CellViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.textView_time);
            rlItemContainer = itemView.findViewById(R.id.relativeLayout_item_container);
        }
    }

    static class TopCellViewHolder extends RecyclerView.ViewHolder {

        private Button bWeekDay;
        private RelativeLayout rlItemContainer;

        public TopCellViewHolder(View itemView) {
            super(itemView);
            bWeekDay = itemView.findViewById(R.id.button_week_day);
            rlItemContainer = itemView.findViewById(R.id.relativeLayout_item_container);
        }
    }

    static class LeftCellViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private RelativeLayout rlItemContainer;

        public LeftCellViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.textView_time);
            rlItemContainer = itemView.findViewById(R.id.relativeLayout_item_container);
        }
    }

}
