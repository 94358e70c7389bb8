/*
 * Extends the animated expandable list so that it takes the full height of its content instead of
 * scrolling, which lets it sit inside an outer scrolling parent. The constructors only forward to
 * the superclass, and all the work happens in onMeasure.
 */
package com.aldevio.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.aldevio.android.adapters.AnimatedExpandableListView;

public class NonScrollExpandableListView extends AnimatedExpandableListView {

    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced with AT_MOST and a very large size, so the
        // superclass sizes the list to all its rows. Shifting right by 2 keeps the value inside
        // the bits MeasureSpec reserves for the size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The measured height is written back into the layout params, so later layout passes keep
        // the expanded height.
        params.height = getMeasuredHeight();
    }
}
