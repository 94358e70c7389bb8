// Stand-in for MPAndroidChart 2.x's LineDataSet: the entries, label and drawing settings of one line.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stores one line's entries, label and drawing settings as given; its width starts at 1 and is
 * never clamped, while MPAndroidChart starts at 2.5 and clamps it to 0.2 through 10.
 */
public class LineDataSet {
    private final List<Entry> mYVals;
    private final String mLabel;
    private int mColor = 0xff8ceaff;
    private boolean mDrawCircles = true;
    private float mLineWidth = 1f;
    private boolean mDrawValues = true;
    private int mFillAlpha = 85;
    private int mFillColor = 0xff8ceaff;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
