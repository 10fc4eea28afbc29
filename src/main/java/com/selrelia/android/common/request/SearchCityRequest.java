/*
 * Searches cities by keyword through a GET to the city search endpoint and returns the matches as
 * a list. The keyword and the current locale string are URL-encoded into the query, the response
 * is parsed by SearchCityParser, and the success callback copies the cities into the list that
 * searchCity returns. One shared instance is handed out by getInstance.
 */
package com.selrelia.android.common.request;

import android.content.Context;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.SearchCity;
import com.selrelia.android.common.constant.BaseUrl;
import com.selrelia.android.common.http.HttpRequest;
import com.selrelia.android.common.parser.SearchCityParser;
import com.selrelia.android.common.protocal.request.Params;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 搜索城市
 */
public class SearchCityRequest {

    private static final String TAG = "SearchCityRequest";
    private static volatile SearchCityRequest mInstance;

    public static SearchCityRequest getInstance() {
        if (mInstance == null) {
            mInstance = new SearchCityRequest();
        }
        return mInstance;
    }

    /**
     * 同步请求，返回匹配的城市，失败时为空列表
     */
    public ArrayList<CityBean> searchCity(Context context, String input) {
        // Final so the anonymous callback can add to it; the returned list holds only what the
        // callback added before requestGet returned.
        final ArrayList<CityBean> citys = new ArrayList<CityBean>();
        try {
            String url = BaseUrl.BASE_SEARCH_CITY + "&keyword=" + URLEncoder.encode(input, "utf-8")
                    + "&language=" + URLEncoder.encode(LanguageUtils.getLocale2String(context), "utf-8");
            HttpRequest.getInstance().requestGet(url, new SearchCityParser(), new ZmCallBack<SearchCity>() {
                @Override
                public void requestSuccess(Params params, SearchCity data) {
                    if (data != null && data.cityList != null) {
                        citys.addAll(data.cityList);
                    }
                }

                @Override
                public void requestFailure(String message) {
                    LogUtils.d(TAG, "searchCity failed: " + message);
                }
            });
        } catch (Exception e) {
            // Encoding or request errors end here, and the list returned is whatever was gathered
            // so far, possibly empty.
            e.printStackTrace();
        }
        return citys;
    }
}
