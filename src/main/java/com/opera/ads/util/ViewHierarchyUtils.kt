/*
 * Walks up the view's parent chain to tell whether root is a strict ancestor; a view is not its
 * own descendant.
 */
package com.opera.ads.util

import android.view.View

internal object ViewHierarchyUtils {
    fun isDescendant(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
