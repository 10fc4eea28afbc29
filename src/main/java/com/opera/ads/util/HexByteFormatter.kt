/*
 * Formats a byte as two lowercase hex digits, so -1 gives "ff" and 10 gives "0a".
 */
package com.opera.ads.util

object HexByteFormatter {
    fun formatHexByte(value: Byte): String = value.toUByte().toString(16).padStart(2, '0')
}
