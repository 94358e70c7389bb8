/*
 * A ViewPager subclass that adds no behaviour of its own and only forwards the XML-inflation
 * constructor.
 */
package com.aldevio.android.tools.alert_data;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
