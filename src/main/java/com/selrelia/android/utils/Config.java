package com.selrelia.android.utils;

/**
 * 版本配置
 */
public class Config {

    /**
     * UI版本："newui"、"product"或其他；本版本为海外版
     */
    public static String ui_version = "overseas";
}
