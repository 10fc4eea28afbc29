/*
 * Retrofit endpoints for the feed, resolved against whichever base URL built the proxy: the news
 * and ad lists are GET requests with query maps, and click events are POSTed as a raw body.
 */
package com.selrelia.android.weather.main.newstream;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface InfoFlowService {

    @GET("ad/mixnews")
    Call<InfoHubResponse> getInfoHubNews(@QueryMap Map<String, String> params);


    @GET("ad/taboola")
    Call<InfohubAdReponse> getInfoHubAds(@QueryMap Map<String, String> params);

    @POST("v1/evts")
    Call<IHReportResponse> reportInfoHubClick(@Body RequestBody body);
}
