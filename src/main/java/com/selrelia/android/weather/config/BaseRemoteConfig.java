/*
 * Contract for remote settings, called in order: set up with a context, fetch, save the fetched
 * values, then load the saved values into fields.
 */
package com.selrelia.android.weather.config;

import android.content.Context;

/*
    Firebase Remote Config 在app端配置
 */
public interface BaseRemoteConfig {

    void init(Context context);

    public void fetchConfig();

    public boolean isEnableRemoteConfig();

    public void saveConfig();

    public void initConfig();
}
