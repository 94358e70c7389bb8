// Stand-in for ExcelPanel's BaseExcelPanelAdapter: holds the top (T), left (L) and cell (M, [row][column]) data and
// makes and binds their view holders for its ExcelPanel. No load-more header/footer views here.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {
    private ExcelPanel excelPanel;
    private List<T> topData = new ArrayList<>();
    private List<L> leftData = new ArrayList<>();
    private List<List<M>> majorData = new ArrayList<>();

    /**
     * The context is ignored in this stub, while the library adapter keeps it.
     */
    public BaseExcelPanelAdapter(Context context) {
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData == null ? new ArrayList<L>() : leftData;
        this.topData = topData == null ? new ArrayList<T>() : topData;
        this.majorData = majorData == null ? new ArrayList<List<M>>() : majorData;
        notifyDataSetChanged();
    }

    public T getTopItem(int position) {
        return position >= 0 && position < topData.size() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return position >= 0 && position < leftData.size() ? leftData.get(position) : null;
    }

    public M getMajorItem(int x, int y) {
        if (x < 0 || x >= majorData.size() || majorData.get(x) == null || y < 0 || y >= majorData.get(x).size()) {
            return null;
        }
        return majorData.get(x).get(y);
    }

    public void enableHeader() {
    }

    public void enableFooter() {
    }

    public void notifyDataSetChanged() {
        if (excelPanel != null) {
            excelPanel.bind();
        }
    }

    void setExcelPanel(ExcelPanel excelPanel) {
        this.excelPanel = excelPanel;
    }

    int getTopCount() {
        return topData.size();
    }

    int getLeftCount() {
        return leftData.size();
    }
}
