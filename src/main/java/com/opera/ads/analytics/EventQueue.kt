/*
 * Bounded FIFO of pending events that drops the oldest entries when full. modGeneration increases
 * on each add, on each load that changes the contents and on each successful removal. Callers can
 * compare it against a value read earlier to tell whether a snapshot is stale.
 */
package com.opera.ads.analytics

import kotlin.math.max

/**
 * Bounded queue of pending events; modGeneration counts its modifications.
 */
class EventQueue<T>(val capacity: Int) {
    private val events = ArrayDeque<T>()
    var modGeneration = 0
        private set

    init {
        require(capacity >= 1)
    }

    fun add(event: T) {
        if (events.size >= capacity) {
            // Trims the head down to capacity - 1 entries so the append lands at exactly capacity.
            // Example: capacity 3 and size 3 clears only index 0.
            events.subList(0, events.size - capacity + 1).clear()
        }
        events.addLast(event)

        ++modGeneration
        logInfo("PendingEvents", "added, new size: ${events.size}, modGeneration: $modGeneration")
    }

    fun loadEvents(elements: List<T>) {
        if (elements.isNotEmpty() && events.size < capacity) {
            // Loaded elements are placed ahead of the queued ones as older entries, and the oldest
            // overflow is dropped. Example: capacity 4 with 2 queued and 3 loaded gives 5, so the
            // first loaded element is dropped. Loading is skipped when the queue is already full.
            val combined = (elements + events).let { it.drop(max(0, it.size - capacity)) }
            events.clear()
            events.addAll(combined)
            ++modGeneration
        }
        logInfo("PendingEvents", "onLoaded: ${elements.size}, new size: ${events.size}, modGeneration: $modGeneration")
    }

    fun removeEvents(elements: Collection<T>): Boolean {
        // removeAll drops every element equal to one in the collection, not just one occurrence.
        val removed = events.removeAll(elements)
        if (removed) {
            ++modGeneration
        }
        logInfo("PendingEvents", "removeAll: ${elements.size}, new size: ${events.size}, modGeneration: $modGeneration")
        return removed
    }

    fun isEmpty() = events.isEmpty()
    fun snapshot() : List<T> = events.toList()
}
