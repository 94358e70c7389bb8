/*
 * Plain mutable holder for one checkbox row: an int id, the text shown and whether it is ticked.
 * It has no JSON mapping, so callers fill it through the setters; checked starts false and id
 * starts at 0.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

public class CheckableItemDTO {

    private int id;
    private String itemText;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
