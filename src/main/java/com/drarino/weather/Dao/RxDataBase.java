/*
 * Runs Room database work off the calling thread by wrapping AppDatabase DAO calls in RxJava 1
 * Observables that subscribe on the io scheduler. The write helpers subscribe at once with a
 * SimpleSubscriber whose onNext is empty, so they return before the work finishes and give callers
 * no result or completion signal. The read helpers instead return cold Observables: the query runs
 * only when a caller subscribes, and each new subscription runs it again. Only the two
 * getAllHeWeatherCity methods move delivery to the Android main thread; every other read delivers
 * its result on the io thread that ran the query.
 */
package com.drarino.weather.Dao;

import com.drarino.weather.model.BusLineDetail;
import com.drarino.weather.model.HeWeatherCity;
import com.drarino.weather.model.StandInfoBean;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.utils.SimpleSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:rxjava结合数据库
 */
public class RxDataBase {

    // 按条件删除数据库原有数据，且把获取到的数据保存到数据库
    public static void deleteBusLineDetailThenSave(BusLineDetail busLineDetail, String param, String value) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Delete comes before insert so that the freshly fetched row, which may itself
                // match param = value, is not removed right after being saved.
                AppDatabase.getInstance().getBusLineDetailDao().deleteByParams(param, value);
                AppDatabase.getInstance().getBusLineDetailDao().insert(busLineDetail);
                // The emitted true carries no information; the empty onNext below discards it, and
                // it is sent only so the stream can complete.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    // 更新所有，删除数据库原有数据，且把获取到的数据保存到数据库
    public static void deleteBusLineDetailThenSave(final List<BusLineDetail> list) {
        // A null or empty list returns before deleteAll, so an empty list never clears the stored
        // bus lines.
        if (list == null || list.size() == 0) return;
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // deleteAll removes every stored bus line, not only those matching the new list,
                // so afterwards the table holds only what insert(list) adds.
                AppDatabase.getInstance().getBusLineDetailDao().deleteAll();
                AppDatabase.getInstance().getBusLineDetailDao().insert(list);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Removes every weather_city row whose cityName equals the argument, as the query on
     * deleteByCityName shows; the caller is not told when this finishes.
     */
    public static void deleteWeatherCity(final String cityName) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                AppDatabase.getInstance().getWeatherCityDao().deleteByCityName(cityName);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Goes through the two-argument updateAll, which sets cityIndex on every row named cityName;
     * reordering several cities takes one call per city, and each runs on its own io subscription,
     * so the order they finish in is not fixed.
     */
    public static void updateWeatherCityIndex(final String cityName, final int index) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                AppDatabase.getInstance().getWeatherCityDao().updateAll(cityName, index);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * This method returns as soon as the insert is scheduled, so a read issued right after it may
     * not yet see the new row.
     */
    public static void insertWeatherCity(final WeatherCity weatherCity) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                AppDatabase.getInstance().getWeatherCityDao().insert(weatherCity);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * params is passed to doQueryByOrder as given; nothing runs until subscription, and the list
     * arrives on an io thread, so UI callers need their own observeOn.
     */
    public static Observable<List<WeatherCity>> getAllWeatherCityOrderBy(final String params) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<WeatherCity>>() {
            @Override
            public void call(Subscriber<? super List<WeatherCity>> subscriber) {
                subscriber.onNext(AppDatabase.getInstance().getWeatherCityDao().doQueryByOrder(params));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getAllHeWeatherCity there is no observeOn here, so onNext runs on the io thread that
     * ran findAll(params, values).
     */
    public static Observable<List<BusLineDetail>> getAllBusLineDetail(final String params, final String values) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<BusLineDetail>>() {
            @Override
            public void call(Subscriber<? super List<BusLineDetail>> subscriber) {
                subscriber.onNext(AppDatabase.getInstance().getBusLineDetailDao().findAll(params, values));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the single value findFirst returns and then completes; like the other BusLineDetail
     * reads, delivery stays on the io thread.
     */
    public static Observable<BusLineDetail> getFirstBusLineDetail(final String params, final String values) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<BusLineDetail>() {
            @Override
            public void call(Subscriber<? super BusLineDetail> subscriber) {
                subscriber.onNext(AppDatabase.getInstance().getBusLineDetailDao().findFirst(params, values));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The query runs on io, but onNext and onCompleted are moved to the Android main thread, so
     * subscribers can touch views directly.
     */
    public static Observable<List<HeWeatherCity>> getAllHeWeatherCity(final String params, final String values) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<HeWeatherCity>>() {
            @Override
            public void call(Subscriber<? super List<HeWeatherCity>> subscriber) {
                subscriber.onNext(AppDatabase.getInstance().getHeWeatherCityDao().findAll(params, values));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as the filtered overload above, but reads through the DAO's no-argument
     * findAll.
     */
    public static Observable<List<HeWeatherCity>> getAllHeWeatherCity() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<HeWeatherCity>>() {
            @Override
            public void call(Subscriber<? super List<HeWeatherCity>> subscriber) {
                subscriber.onNext(AppDatabase.getInstance().getHeWeatherCityDao().findAll());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the list without deleting anything first, unlike deleteBusLineDetailThenSave(list), and
     * has no null or empty check, so the list goes to insert as it is.
     */
    public static void saveAllStandInfoBean(final List<StandInfoBean> list) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                AppDatabase.getInstance().getStandInfoBeanDao().insert(list);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

}
