/*
 * check() returns true when it runs within 2000 ms of its previous call; the first call compares
 * against 0 and returns false.
 */
package com.drarino.weather.utils;

/**
 * 判断双击退出
 */
public class DoubleClickExit {
    public static long mLastClick;
    private static final int THRESHOLD = 2000;

    public static boolean check() {
        long mCurrentClick = System.currentTimeMillis();
        boolean isDoubleClick = mCurrentClick - mLastClick < THRESHOLD;
        mLastClick = mCurrentClick;
        return isDoubleClick;
    }
}
