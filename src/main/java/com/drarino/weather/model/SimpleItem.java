/*
 * Pairs a text item with a selection flag, which starts false; only the text is set at
 * construction.
 */
package com.drarino.weather.model;

/**
 * 单项（选中、未选）
 *
 */
public class SimpleItem {
    private boolean selected;
    private String item;

    public SimpleItem(final String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setItem(final String item) {
        this.item = item;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
