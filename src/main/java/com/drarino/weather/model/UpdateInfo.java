/*
 * Plain holder for an app update notice: version code and name, download url, description, update
 * date and a forced-update flag, each set and read through accessors with no checks.
 */
package com.drarino.weather.model;

/**
 * 版本更新信息类
 *
 */
public class UpdateInfo {
    /**
     * Stays 0 until setVersionCode is called, since an int field starts at 0 and nothing here
     * assigns it.
     */
    private int versionCode;
    private String versionName;
    private String url;
    private String information;
    private String updateTime; // 更新日期
    /**
     * Starts false, so an update is optional unless setForeUpdate(true) has been called.
     */
    private boolean foreUpdate; // 是否强制更新
    private String app;

    public String getApp() {
        return app;
    }

    public String getInformation() {
        return information;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForeUpdate() {
        return foreUpdate;
    }

    public void setApp(final String app) {
        this.app = app;
    }

    public void setForeUpdate(final boolean foreUpdate) {
        this.foreUpdate = foreUpdate;
    }

    public void setInformation(final String information) {
        this.information = information;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVersionCode(final int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(final String versionName) {
        this.versionName = versionName;
    }
}
