// Stand-in for MPAndroidChart 2.x's AxisBase: what the axes share (grid colour).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    /**
     * The default grid colour here is 0xff808080; MPAndroidChart starts it at Color.GRAY,
     * 0xff888888.
     */
    private int mGridColor = 0xff808080;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }
}
