// Stand-in for XPopup 2.x (com.lxj.xpopup): only what this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

/** A popup built by XPopup.Builder; this one covers the screen with its list at the bottom. */
public class BasePopupView {
    protected final PopupWindow window;

    public BasePopupView(PopupWindow window) {
        this.window = window;
    }

    public BasePopupView show() {
        Activity activity = (Activity) window.getContentView().getContext();
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    /** Closes the popup for good: it cannot be shown again. */
    public void onDestroy() {
        window.setOnDismissListener(null);
        window.dismiss();
        window.setContentView(null);
    }
}
