/*
 * A Throwable that carries an integer error code and an optional message.
 */
package com.opera.ads.error

internal class AdException(val code: Int, message: String? = null) : Throwable(message)
