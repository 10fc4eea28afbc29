package com.opera.ads.util

import java.util.concurrent.atomic.AtomicReference

class UserIdHolder {
    private val store = AtomicReference<String?>(null)

    val userId: String?
        get() = store.get()

    /**
     * Sets user ID if empty. Does not change an existing user ID. Returns true if user ID was set.
     */
    fun trySetUserId(userId: String): Boolean {
        // Validation runs first, even when an ID is already set.
        UserId.checkUserId(userId)
        // Only the first caller sets the ID. Later calls return false, even with the same ID.
        return store.compareAndSet(null, userId)
    }
}
