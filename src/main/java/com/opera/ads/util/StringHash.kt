package com.opera.ads.util

object StringHash {
    /**
     * 64-bit FNV-1a over the UTF-16 chars.
     */
    fun hash(value: String): Long {
        var h = -0x340d631b7bdddcdbL
        for (c in value) {
            h = (h xor c.code.toLong()) * 0x100000001b3L
        }
        return h
    }
}
