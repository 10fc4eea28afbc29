/*
 * Declares one Retrofit GET endpoint that puts langange and sign into the request path and emits
 * the parsed Constellation through an RxJava Observable.
 */
package com.drarino.weather.http.api;

import com.drarino.weather.model.constellation.Constellation;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ConstellationApiController {

    /**
     * 星座运势查询
     *
     * @param langange 语言
     * @param sign     星座
     * @return response.
     */
    @GET("api/v1/horoscope/{langange}/{sign}")
    Observable<Constellation> getHoroscope(
            @Path("langange") String langange,
            @Path("sign") String sign);

}
