/*
 * Builds a kotlin Pair only when both values are non-null; otherwise it returns null.
 */
package com.opera.ads.util;

import kotlin.Pair;

public final class PairFactory {

    public static final PairFactory INSTANCE = new PairFactory();

    public final <A, B> Pair<A, B> makePair(A o1, B o2) {
        return o1 != null && o2 != null ? new Pair<>(o1, o2) : null;
    }
}
