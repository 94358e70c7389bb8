/*
 * Adds to ArrayAdapter ways to replace all items at once and to read them back as a list. It also
 * gives subclasses a lazily cached inflater and string lookup. The layout id passed up is 0.
 */
package com.aldevio.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class AwesomeAdapter<T> extends ArrayAdapter<T> {

    private LayoutInflater inflater;

    public AwesomeAdapter(Context context) {
        super(context, 0);
    }

    public AwesomeAdapter(Context context, ArrayList<T> items) {
        super(context, 0);

        setArray(items);
    }

    public void setArray(ArrayList<T> array) {
        // Clearing first makes setArray a replace rather than an append.
        clear();

        for (T value : array) {
            if (array == null) continue;
            add(value);
        }
    }

    public ArrayList<T> getArray() {
        ArrayList<T> array = new ArrayList<>();

        // Builds a new list from getItem, so editing the result leaves the adapter unchanged.
        for (int i = 0; i < getCount(); i++)
            array.add(getItem(i));

        return array;
    }

    protected LayoutInflater getLayoutInflater() {
        if (inflater == null)
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater;
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

}
