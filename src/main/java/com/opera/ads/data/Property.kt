package com.opera.ads.data

/**
 * A value read from the native markup on each access.
 */
internal interface Property<T> {
    val value: T
}
