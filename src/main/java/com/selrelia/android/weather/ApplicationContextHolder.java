/*
 * CONTEXT is read once, when the interface is initialized, so a null read at that moment stays
 * null.
 */
package com.selrelia.android.weather;

import android.content.Context;

import com.drarino.weather.MyApplication;

/**
 * 实现此接口即可直接使用应用的 Context，在 Application 创建之后才可读取
 */
public interface ApplicationContextHolder {
    Context CONTEXT = MyApplication.getContext();
}
