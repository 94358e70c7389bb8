// Stand-in for ExcelPanel's ExcelPanel: a plain grid (no scrolling, no load-more) built from its adapter.
// Child 0 is the top row (top-left view, then one top view per column); child r + 1 is row r (its left view,
// then one cell view per column). Every notifyDataSetChanged binds all views again.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExcelPanel extends LinearLayout {
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onLoadHistory();
    }

    private BaseExcelPanelAdapter<?, ?, ?> mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final List<RecyclerView.ViewHolder> mTopHolders = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mLeftHolders = new ArrayList<>();
    private final List<List<RecyclerView.ViewHolder>> mCellHolders = new ArrayList<>();

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The listener is only stored here and never called, unlike ExcelPanel, which calls onLoadMore
     * when the list is scrolled to its end.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
        adapter.setExcelPanel(this);
        removeAllViews();
        bind();
    }

    void bind() {
        int rows = mAdapter.getLeftCount();
        int columns = mAdapter.getTopCount();
        if (getChildCount() == 0 || mTopHolders.size() != columns || mLeftHolders.size() != rows) {
            build(rows, columns);
        }
        for (int c = 0; c < columns; c++) {
            mAdapter.onBindTopViewHolder(mTopHolders.get(c), c);
        }
        for (int r = 0; r < rows; r++) {
            mAdapter.onBindLeftViewHolder(mLeftHolders.get(r), r);
            for (int c = 0; c < columns; c++) {
                mAdapter.onBindCellViewHolder(mCellHolders.get(r).get(c), r, c);
            }
        }
    }

    private void build(int rows, int columns) {
        removeAllViews();
        mTopHolders.clear();
        mLeftHolders.clear();
        mCellHolders.clear();
        LinearLayout top = new LinearLayout(getContext());
        top.addView(mAdapter.onCreateTopLeftView());
        for (int c = 0; c < columns; c++) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateTopViewHolder(top, 0);
            mTopHolders.add(holder);
            top.addView(holder.itemView);
        }
        addView(top);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            RecyclerView.ViewHolder left = mAdapter.onCreateLeftViewHolder(row, 0);
            mLeftHolders.add(left);
            row.addView(left.itemView);
            List<RecyclerView.ViewHolder> cells = new ArrayList<>();
            for (int c = 0; c < columns; c++) {
                RecyclerView.ViewHolder cell = mAdapter.onCreateCellViewHolder(row, 0);
                cells.add(cell);
                row.addView(cell.itemView);
            }
            mCellHolders.add(cells);
            addView(row);
        }
    }

    /** Stand-in only: the view of the top header at column. */
    public View getTopView(int column) {
        return mTopHolders.get(column).itemView;
    }

    /** Stand-in only: the view of the cell at row, column. */
    public View getCellView(int row, int column) {
        return mCellHolders.get(row).get(column).itemView;
    }
}
