/*
 * Cache entry for a city's weather background. It holds up to two decoded bitmaps, an image path,
 * the background record and a located flag. The no-argument and bitmap constructors are
 * package-private, so only classes in this package can build those entries.
 */
package com.selrelia.android.common.bean;

import android.graphics.Bitmap;

/**
 * 天气背景缓存bean
 *
 */
public class DataBean {
    public Bitmap bitmap1;
    public Bitmap bitmap2;
    public String picPath;
    public CityBgBean cityBg;
    public String cityId;
    //初始化默认为没有值的类型 0：不是定位城市，1：是定位城市
    public int located = -1;
    DataBean() {
    }

    public DataBean(String cityId, String picPath) {
        this.cityId = cityId;
        this.picPath = picPath;
    }

    DataBean(Bitmap bitmap1, Bitmap bitmap2, String cityId) {
        this.bitmap1 = bitmap1;
        this.bitmap2 = bitmap2;
        this.cityId = cityId;
    }

    /**
     * This is the only constructor that sets located; the others leave it at -1, meaning not yet
     * known.
     */
    public DataBean(String cityId,String picPath, int located) {
        this.cityId = cityId;
        this.picPath = picPath;
        this.located = located;
    }
}
