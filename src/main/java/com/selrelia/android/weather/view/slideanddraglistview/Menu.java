/*
 * Ordered list of side-menu buttons plus an overscroll flag, both package-private and read by the
 * rows of SlideAndDragListView.
 */
package com.selrelia.android.weather.view.slideanddraglistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表条目侧滑后露出的菜单，按钮按加入顺序编号
 */
public class Menu {

    /**
     * 为 true 时条目可以滑过菜单的宽度
     */
    final boolean wannaOver;

    /**
     * A button's index in this list is the menuIndex reported on click and the index into a row's
     * menu_state array.
     */
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean wannaOver) {
        this.wannaOver = wannaOver;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
