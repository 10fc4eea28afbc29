// Stand-in for XPopup 2.x (com.lxj.xpopup): only what this app calls.
package com.lxj.xpopup.core;

import android.view.View;
import android.widget.PopupWindow;

/** A popup shown just below its anchor view, moved right by offsetX px. */
public class AttachPopupView extends BasePopupView {
    private final View atView;
    private final int offsetX;

    public AttachPopupView(PopupWindow window, View atView, int offsetX) {
        super(window);
        this.atView = atView;
        this.offsetX = offsetX;
    }

    @Override
    public BasePopupView show() {
        window.showAsDropDown(atView, offsetX, 0);
        return this;
    }
}
