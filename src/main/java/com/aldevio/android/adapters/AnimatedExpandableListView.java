/*
 * Subclasses ExpandableListView without adding behaviour. Its three constructors pass straight to
 * the platform ones, so the view can be created in code or inflated from XML, with or without a
 * default style.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
