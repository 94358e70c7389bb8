/*
 * Spinner whose selection setters also report a repeated selection of the current position. Both
 * setSelection overloads record whether the position is unchanged before delegating. In that case
 * they call the registered OnItemSelectedListener themselves, and a new position is left to the
 * spinner's normal callback.
 */
package com.aldevio.android.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Spinner that triggers onItemSelected event even if the item was selected before
 */
public class SameSelectionSpinner extends AppCompatSpinner {

	private static final String TAG = SameSelectionSpinner.class.getSimpleName();

	public SameSelectionSpinner(Context context) {
		super(context);
	}

	public SameSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SameSelectionSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSelection(int position, boolean animate) {
		// This must be read before super.setSelection, which updates the selected position.
		boolean sameSelected = position == getSelectedItemPosition();
		super.setSelection(position, animate);
		if (sameSelected) {
			// With no listener set, the repeated selection is only logged as an error and
			// otherwise dropped.
			if (getOnItemSelectedListener() != null) {
				getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
			} else {
				Log.e(TAG, "setSelection: getOnItemSelectedListener() == null");
			}
		}
	}

	@Override
	public void setSelection(int position) {
		// Same check as in the animated overload, taken before delegating for the same reason.
		boolean sameSelected = position == getSelectedItemPosition();
		super.setSelection(position);
		if (sameSelected) {
			if (getOnItemSelectedListener() != null) {
				getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
			} else {
				Log.e(TAG, "setSelection: getOnItemSelectedListener() == null");
			}
		}
	}
}
