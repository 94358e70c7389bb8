/*
 * Switch that recolors its thumb and track each time its checked state goes through setChecked. A
 * caller supplies one color with setThumbColor. Checked uses that color for both thumb and track,
 * while unchecked uses a fixed light gray thumb over a black track, both applied as MULTIPLY color
 * filters. Until a color is set, setChecked leaves the drawables alone.
 */
package com.aldevio.android.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Switch;

public class TintableSwitch extends Switch {

    /**
     * The value -1 means no color has been set. As ARGB, -1 is opaque white, so passing white is
     * treated the same as unset.
     */
    private int mThumbColor=-1;

    public TintableSwitch(Context context) {
        super(context);
    }

    public TintableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked){
        super.setChecked(checked);
        changeColor(checked);
    }

    /**
     * This only stores the color; the drawables change on the next setChecked call.
     */
    public void setThumbColor(int color){
        mThumbColor=color;
    }

    private void changeColor(boolean checked){
        if (mThumbColor != -1) {
            int thumbColor;
            int trackColor;

            if (checked) {
                thumbColor = mThumbColor;
                trackColor = mThumbColor;
            } else {
                thumbColor = Color.argb(255, 236, 236, 236);
                trackColor = Color.argb(255, 0, 0, 0);
            }

            // A missing drawable raises NullPointerException, which is caught and printed so
            // setChecked still returns. If the thumb is null, the track filter is skipped too.
            try {
                getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
                getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
