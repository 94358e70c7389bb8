/*
 * Serializable pair of an int id and a string value.
 */
package com.aldevio.android.models;

import java.io.Serializable;

public class HistoryItemClass implements Serializable {
    public int id;
    public String value;
}
