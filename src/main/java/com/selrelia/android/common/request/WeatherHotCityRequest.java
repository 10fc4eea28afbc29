/*
 * Fetches the hot city list for the app's language by a GET to the hot city endpoint, parsed by
 * HotCitysParser, with the outcome delivered to the caller's ZmCallBack. One shared instance comes
 * from getInstance.
 */
package com.selrelia.android.common.request;

import android.app.Application;

import com.selrelia.android.common.bean.HotCity;
import com.selrelia.android.common.constant.BaseUrl;
import com.selrelia.android.common.http.HttpRequest;
import com.selrelia.android.common.parser.HotCitysParser;
import com.selrelia.android.utils.LanguageUtils;

/**
 * 热门城市
 */
public class WeatherHotCityRequest {

    private static volatile WeatherHotCityRequest mInstance;

    public static WeatherHotCityRequest getInstance() {
        if (mInstance == null) {
            mInstance = new WeatherHotCityRequest();
        }
        return mInstance;
    }

    /**
     * 同步请求，结果交给callBack
     */
    public void getHotCity(Application application, ZmCallBack<HotCity> callBack) {
        String url = BaseUrl.BASE_HOT_CITY + "hotCity?language=" + LanguageUtils.getLocale2String(application);
        // Nothing is returned; success or failure reaches the caller only through callBack.
        HttpRequest.getInstance().requestGet(url, new HotCitysParser(), callBack);
    }
}
