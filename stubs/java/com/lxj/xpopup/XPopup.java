// Stand-in for XPopup 2.x (com.lxj.xpopup): only what this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Popups here are built on a plain PopupWindow, unlike XPopup, whose BasePopupView is itself a
 * view.
 */
public class XPopup {

    /** Builds list popups; tapping an item closes the popup and reports its index and text. */
    public static class Builder {
        private final Context context;
        private boolean requestFocus = true;
        private boolean destroyOnDismiss;
        private boolean shadowBg = true;
        private boolean clickThrough;
        private int offsetX;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isRequestFocus(boolean requestFocus) {
            this.requestFocus = requestFocus;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** The dimmed backdrop of a bottom list. */
        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        /** Touches outside the popup also reach the screen below it. */
        public Builder isClickThrough(boolean clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** The app passes 0 for both layout ids: the built-in item rows below are the only look kept. */
        public AttachPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            // This stub ignores bindLayoutId and bindItemLayoutId, while XPopup inflates them as
            // the list and item layouts when they are not 0.
            PopupWindow window = window(ViewGroup.LayoutParams.WRAP_CONTENT);
            AttachPopupView popup = new AttachPopupView(window, atView, offsetX);
            window.setContentView(items(popup, data, iconIds, -1, listener));
            if (destroyOnDismiss) {
                window.setOnDismissListener(popup::onDestroy);
            }
            return popup;
        }

        /** A titled list at the bottom of the screen; the item at checkedPosition is shown in bold. */
        public BasePopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            PopupWindow window = window(ViewGroup.LayoutParams.MATCH_PARENT);
            BasePopupView popup = new BasePopupView(window);
            LinearLayout items = items(popup, data, iconIds, checkedPosition, listener);
            TextView head = row(title);
            head.setGravity(Gravity.CENTER);
            head.setTypeface(Typeface.DEFAULT_BOLD);
            items.addView(head, 0);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(items);
            FrameLayout screen = new FrameLayout(context);
            if (shadowBg) {
                screen.setBackgroundColor(0x80000000);
            }
            screen.setOnClickListener(v -> popup.dismiss());
            screen.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            window.setContentView(screen);
            if (destroyOnDismiss) {
                window.setOnDismissListener(popup::onDestroy);
            }
            return popup;
        }

        private PopupWindow window(int size) {
            PopupWindow window = new PopupWindow(context);
            window.setWidth(size);
            window.setHeight(size);
            window.setFocusable(requestFocus && !clickThrough);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return window;
        }

        private LinearLayout items(BasePopupView popup, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = row(data[i]);
                if (iconIds != null && i < iconIds.length) {
                    item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                }
                if (i == checkedPosition) {
                    item.setTypeface(Typeface.DEFAULT_BOLD);
                }
                item.setOnClickListener(v -> {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                });
                box.addView(item);
            }
            return box;
        }

        private TextView row(CharSequence text) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextColor(Color.BLACK);
            row.setPadding(2 * pad, pad, 2 * pad, pad);
            return row;
        }
    }
}
