// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How header and footer move; only Translate (they slide in with the content) is kept. */
public enum SpinnerStyle {
    Translate
}
