/*
 * Plain mutable holder for an int type plus a row and a column index. It has no JSON mapping, and
 * all three values start at 0.
 */
package com.aldevio.android.tools.alert_data.schedules.model;

public class ScheduleItem {

    private int type;
    private int row;
    private int column;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
