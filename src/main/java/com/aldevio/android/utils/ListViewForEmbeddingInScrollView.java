/*
 * A ListView that expands to show every row, so the ListView itself never scrolls and the
 * enclosing ScrollView scrolls instead.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures to its full content height so it can be placed inside a ScrollView.
 */
public class ListViewForEmbeddingInScrollView extends ListView {
    public ListViewForEmbeddingInScrollView(Context context) {
        super(context);
    }

    public ListViewForEmbeddingInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForEmbeddingInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit makes the ListView measure all rows and take their total
        // height. The value is shifted right by 4 so that it fits in the size bits of a
        // MeasureSpec, leaving the top bits free for the mode. All rows are laid out, so view
        // recycling gives no saving in this view.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 4,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
