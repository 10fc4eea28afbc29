/*
 * Fetches the current weather for the first city in a city list and publishes it as a NotifiEvent
 * under ConstUtils.KEY_EVENT on the LiveDataBus, either once on demand or on an hourly interval.
 * One lazily created instance is shared by both pipelines. Each pipeline's fetch step writes the
 * cityName field before it requests the weather, and its subscriber reads that field when it
 * builds the event. Results are moved to the Android main thread before the event is posted.
 */
package com.drarino.weather.notifi;

import android.content.Context;

import com.drarino.weather.Dao.RxDataBase;
import com.drarino.weather.event.NotifiEvent;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.ui.weather.data.CityFetcher;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxTimer {


    private static final String TAG = "service";
    private String cityName;
    /**
     * Single shared instance, created on the first call to get(). Because get() is synchronized,
     * two threads calling it at once cannot create two instances.
     */
    private static RxTimer instance = null;

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private RxTimer() {
    }

    public static synchronized RxTimer get() {
        if (null == instance) {
            instance = new RxTimer();
        }
        return instance;
    }

    /**
     * When mNeedFetch is true, the city list is requested through CityFetcher; when it is false,
     * stored cities are read in cityIndex order. Only the first city is used. Errors are not
     * swallowed here, so a failed list or weather request ends this one-off update in onError
     * without posting an event.
     */
    public void fetchWeatherAndUpdateNotification(final Context context, boolean mNeedFetch) {
        Observable<List<WeatherCity>> listObservable;
        if (mNeedFetch) {
            listObservable = new CityFetcher().requestFetchCityList(context, false, false, false);
        } else {
            listObservable = RxDataBase.getAllWeatherCityOrderBy("cityIndex");
        }
        // flatMap replaces each emitted city list with that city's current-weather request, so
        // every list emitted triggers its own fetch.
        listObservable.flatMap(new Func1<List<WeatherCity>, Observable<IFakeWeather>>() {
            @Override
            public Observable<IFakeWeather> call(List<WeatherCity> aLong) {
                // With no cities, an empty DrarinoWeather is emitted so that an event is still
                // posted. In that case cityName keeps whatever value it held before.
                if (aLong.isEmpty()) {
                    return Observable.just(new DrarinoWeather());
                }
                WeatherCity weatherCityList = aLong.get(0);
                WeatherFetcher weatherFetcher = new WeatherFetcher(context);
                // The city name is stored on the instance rather than passed down the stream, so
                // onNext labels the event with whichever name was set last.
                RxTimer.this.cityName = weatherCityList.getCityName();
                return weatherFetcher.requestFetchNowWeatherData(weatherCityList.getCityId(), weatherCityList.getCityName());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IFakeWeather>() {
            @Override
            public void onCompleted() {
                LogUtil.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.d(TAG, "通知onError---" + throwable);
            }

            @Override
            public void onNext(IFakeWeather data) {
                LogUtil.d(TAG, "通知更新");
                // The event carries only the getFakeNow() part of the result plus the stored city
                // name.
                NotifiEvent event = new NotifiEvent(data.getFakeNow());
                event.setCityName(cityName);
                LiveDataBus.get().with(ConstUtils.KEY_EVENT).setValue(event);
            }
        });
    }

    /**
     * Observable.interval first fires one hour after subscription and then once every hour, with
     * ticks counting 0, 1, 2 and so on. No update happens immediately, and each call starts
     * another independent hourly chain.
     */
    public void timer(final Context context) {
        Observable.interval(1, TimeUnit.HOURS).flatMap(new Func1<Long, Observable<List<WeatherCity>>>() {

            @Override
            public Observable<List<WeatherCity>> call(Long aLong) {
                LogUtils.d(TAG, "requestFetchCityList aLong:" + aLong + "\t当前线程id：" + Thread.currentThread().getId());
                CityFetcher cityFetcher = new CityFetcher();
                // Turning a failed list request into an empty stream means that tick simply yields
                // no list, and the interval keeps running.
                return cityFetcher.requestFetchCityList(context, false, false, true)
                        .onErrorResumeNext(Observable.<List<WeatherCity>>empty());
            }
        }).flatMap(new Func1<List<WeatherCity>, Observable<IFakeWeather>>() {
            @Override
            public Observable<IFakeWeather> call(List<WeatherCity> aLong) {
                // Unlike the on-demand path, an empty city list emits nothing here, so no event is
                // posted for that tick.
                if (aLong.isEmpty()) {
                    return Observable.empty();
                }
                WeatherCity weatherCityList = aLong.get(0);
                WeatherFetcher weatherFetcher = new WeatherFetcher(context);
                RxTimer.this.cityName = weatherCityList.getCityName();
                // Failures of the weather request are swallowed the same way, so a bad tick posts
                // no event but later ticks still run.
                return weatherFetcher.requestFetchNowWeatherData(weatherCityList.getCityId(), weatherCityList.getCityName())
                        .onErrorResumeNext(Observable.<IFakeWeather>empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IFakeWeather>() {
            @Override
            public void onCompleted() {
                LogUtil.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable throwable) {
                // Fetch errors are dropped per tick above; any other error terminates the
                // interval, so no further hourly updates follow from this subscription.
                LogUtil.d(TAG, "onError---" + throwable);
            }

            @Override
            public void onNext(IFakeWeather data) {
                LogUtil.d(TAG, "更新");
                NotifiEvent event = new NotifiEvent(data.getFakeNow());
                event.setCityName(cityName);
                LiveDataBus.get().with(ConstUtils.KEY_EVENT).setValue(event);
            }
        });

    }
}
