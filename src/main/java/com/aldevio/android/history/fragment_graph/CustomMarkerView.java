/*
 * Chart marker that shows the highlighted entry's value as text. Its offsets move it so it sits
 * centered horizontally just above the touched point.
 */
package com.aldevio.android.history.fragment_graph;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.aldevio.android.R;

public class CustomMarkerView extends MarkerView {
    private TextView value;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        value = (TextView) findViewById(R.id.text_view_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        value.setText(e.getVal() + "");
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
