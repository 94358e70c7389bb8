/*
 * Loads font files from the app's assets and applies one typeface to every TextView inside a view
 * tree.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {
	public static final String ICONMOON = "icomoon.ttf";

	public static Typeface getTypeface(Context context, String font) {
		// Each call builds a new Typeface from the asset file, so callers that reuse a font should
		// keep the returned object.
		return Typeface.createFromAsset(context.getAssets(), font);
	}

	/**
	 * Walks the view hierarchy depth-first and sets the font on every TextView subclass it finds,
	 * such as Button and EditText; other leaf views are left alone.
	 */
	public static void markAsIconContainer(Context mContext, Typeface font, View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				markAsIconContainer(mContext,  font, child);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(font);
		}
	}
}
