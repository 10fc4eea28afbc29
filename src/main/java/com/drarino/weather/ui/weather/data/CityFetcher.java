/*
 * Produces the user's city list. It either reads the stored list from the local database, or runs
 * a fresh lookup: locate the device, ask the weather API which city those coordinates belong to,
 * and write that city as the first stored entry. Each API call first obtains the weather key, then
 * calls getCity on an IO thread. Database writes happen inside the map step of that same
 * background chain. Public results arrive on the Android main thread, except the plain name
 * search, and the country code of each located city is saved to shared preferences.
 */
package com.drarino.weather.ui.weather.data;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.Dao.AppDatabase;
import com.drarino.weather.Dao.RxDataBase;
import com.drarino.weather.http.ApiFactory;
import com.drarino.weather.location.RxLocation;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.model.heweather.CityBean;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.WeatherUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityFetcher {

    private static final String TAG = "CityFetcher";

    /**
     * True only when the app holds location permission and location services are on. If either is
     * missing, lookups without acquireLocationPermission take the no-coordinates path.
     */
    public static boolean hasLocationPermisson(Context context) {
        return AppUtil.hasLocationPermission(context) && AppUtil.isLocationEnabled(context);
    }


    /**
     * Wraps the query ordered by cityIndex so that only non-empty lists are forwarded. An empty
     * table completes with no item, which lets the concat in requestFetchCityList move on to a
     * lookup. Errors pass through unchanged.
     */
    private Observable<List<WeatherCity>> loadCityListFromDb() {


        return Observable.unsafeCreate(new Observable.OnSubscribe<List<WeatherCity>>() {
            @Override
            public void call(final Subscriber<? super List<WeatherCity>> subscriber) {

                LogUtils.d(TAG, "loadCityListFromDb");

                RxDataBase.getAllWeatherCityOrderBy("cityIndex").subscribe(new Subscriber<List<WeatherCity>>() {
                    @Override
                    public void onNext(List<WeatherCity> list) {
                        LogUtils.d(TAG, "loadCityListFromDb, onNext:");

                        if (list != null && !list.isEmpty()) {

                            LogUtils.d(TAG, "loadCityListFromDb, onNext:" + list.toString());
                            subscriber.onNext(list);
                        }
                    }

                    @Override
                    public void onCompleted() {

                        LogUtils.d(TAG, "loadCityListFromDb, onCompleted");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        LogUtils.d(TAG, "loadCityListFromDb, onError");
                        subscriber.onError(throwable);
                    }
                });


            }
        });

    }


    /**
     * Builds a cold chain: nothing is located or requested until subscription.
     * acquireLocationPermission lets the location path run even when hasLocationPermisson is
     * false. forceUpdate is passed on to the locator.
     */
    private Observable<List<WeatherCity>> lookUpCityList(final Context context,
                                                         final boolean acquireLocationPermission,
                                                         final boolean forceUpdate) {


        LogUtils.d(TAG, "lookUpCityList, context:" + context);
        Observable<CityBean> cityObservable;

        if (hasLocationPermisson(context) || acquireLocationPermission) {

            cityObservable = RxLocation
                    .get()
                    .locate3(context, forceUpdate)
                    .flatMap(new Func1<Location, Observable<CityBean>>() {
                        @Override
                        public Observable<CityBean> call(final Location location) {


                            // A null location still queries the API, with an empty location
                            // string, so the server picks the city.
                            if (location == null) {

                                LogUtils.d(TAG, "lookUpCityList, call, location:" + location);

                                return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
                                    @Override
                                    public Observable<CityBean> call(String key) {
                                        return ApiFactory.getWeatherController()
                                                .getCity(key, "", AppUtil.getLanguage())
                                                .subscribeOn(Schedulers.io());
                                    }
                                });

                            } else {

                                LogUtils.d(TAG, "lookUpCityList, call, location:" + location.getLongitude() + "," + location.getLatitude());

                                return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
                                    @Override
                                    public Observable<CityBean> call(String key) {


                                        // Coordinates are cut to three decimals with FLOOR, which
                                        // moves toward negative infinity: 116.40739 becomes
                                        // 116.407 and -33.86781 becomes -33.868. They are sent as
                                        // longitude,latitude.
                                        BigDecimal bigDecimalLongitude = new BigDecimal(location.getLongitude()).setScale(3, RoundingMode.FLOOR);
                                        BigDecimal bigDecimalLatitude = new BigDecimal(location.getLatitude()).setScale(3, RoundingMode.FLOOR);

                                        StringBuilder builder = new StringBuilder();
                                        builder.append(bigDecimalLongitude.toString());
                                        builder.append(",").append(bigDecimalLatitude.toString());

                                        return ApiFactory.getWeatherController()
                                                .getCity(key, builder.toString(), AppUtil.getLanguage())
                                                .subscribeOn(Schedulers.io());
                                    }
                                });
                            }

                        }
                    });
        } else {
            // No location available: look up the city without coordinates
            cityObservable = Observable.just(null)
                    .flatMap(new Func1<Object, Observable<CityBean>>() {
                        @Override
                        public Observable<CityBean> call(Object o) {
                            // Observable.just(null) only starts the chain; o here is null.
                            LogUtils.d(TAG, "lookUpCityList, call, location:" + o);

                            return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
                                @Override
                                public Observable<CityBean> call(String key) {

                                    return ApiFactory.getWeatherController().getCity(key, "", AppUtil.getLanguage())
                                            .subscribeOn(Schedulers.io());
                                }
                            });
                        }
                    });

        }

        // Runs the lookup on IO, then reconciles its first location with the database. That city
        // is inserted if the table is empty, or replaces the first stored row when its id is not 0
        // and it is not equal to that row. The list is then read again so the caller sees the
        // updated rows.
        Observable<List<WeatherCity>> observable = cityObservable
                .subscribeOn(Schedulers.io())
                .map(new Func1<CityBean, List<WeatherCity>>() {
                    @Override
                    public List<WeatherCity> call(CityBean cityBean) {
                        LogUtils.d(TAG, "lookUpCityList, cityBean:" + cityBean);

                        List<WeatherCity> cityList = AppDatabase.getInstance().getWeatherCityDao().doQueryByOrder("cityIndex");
                        if (cityBean != null && cityBean.getLocation() != null && !cityBean.getLocation().isEmpty()) {
                            CityBean.Location location = cityBean.getLocation().get(0);
                            LogUtils.d(TAG, "lookUpCityList, cityBean, cityId:" + location.getId() + location.getName());
                            WeatherCity weatherCity = new WeatherCity();
                            // Every located city is given cityIndex Integer.MAX_VALUE.
                            weatherCity.setCityIndex(Integer.MAX_VALUE);
                            weatherCity.setCityId(location.getId());
                            weatherCity.setCityName(location.getName());
                            saveCountryCode(cityBean.getCountry());

                            // With an empty table the city is inserted without the id 0 check that
                            // the branch below applies.
                            if (cityList.isEmpty()) {
                                AppDatabase.getInstance().getWeatherCityDao().insert(weatherCity);

                            } else {
                                if (!weatherCity.getCityId().equals("0")
                                        && !cityList.get(0).equals(weatherCity)) {
                                    AppDatabase.getInstance().getWeatherCityDao().delete(cityList.get(0));
                                    // Deleting the new city before inserting it clears any stored
                                    // row the DAO matches to it, so the insert follows a removal
                                    // of the same city.
                                    AppDatabase.getInstance().getWeatherCityDao().delete(weatherCity);
                                    AppDatabase.getInstance().getWeatherCityDao().insert(weatherCity);
                                }
                            }

                            cityList = AppDatabase.getInstance().getWeatherCityDao().doQueryByOrder("cityIndex");
                        }
                        // The list can be empty when the table was empty and the response had no
                        // location. The wrapper below drops such a list.
                        return cityList;
                    }

                });

        // Re-wraps the chain so empty lists are not emitted. Adding the inner subscription to the
        // outer subscriber means unsubscribing outside also cancels the lookup.
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<WeatherCity>>() {
            @Override
            public void call(final Subscriber<? super List<WeatherCity>> subscriber) {
                subscriber.add(observable.subscribe(new Subscriber<List<WeatherCity>>() {
                    @Override
                    public void onNext(List<WeatherCity> list) {
                        LogUtils.d(TAG, "lookUpCityList, onNext:");

                        if (list != null && !list.isEmpty()) {

                            LogUtils.d(TAG, "lookUpCityList, onNext:" + list.toString());
                            subscriber.onNext(list);
                        }
                    }

                    @Override
                    public void onCompleted() {

                        LogUtils.d(TAG, "lookUpCityList, onCompleted");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        LogUtils.d(TAG, "lookUpCityList, onError");
                        subscriber.onError(throwable);
                    }
                }));
            }
        });
    }

    /**
     * Upper-cases a non-empty code. Null or empty values are stored as given under country_code.
     */
    private void saveCountryCode(String countryCode) {
        String str = countryCode;
        if (!TextUtils.isEmpty(countryCode)) {
            str = countryCode.toUpperCase();
        }
        SPUtils.getInstance().put("country_code", str);
    }

    /**
     * Runs a lookup and emits true only when the stored list changed: either a city was inserted
     * into an empty table, or it replaced the first row. An empty or 0 id, a response with no
     * location, or the same city as the first row all emit false. The result is delivered on the
     * main thread.
     */
    public Observable<Boolean> requestCheckLocationChanged(final Context context) {

        LogUtils.d(TAG, "requestCheckLocationChanged, context:" + context);

        Observable<CityBean> cityObservable;

        // There is no acquire option here, unlike lookUpCityList. Without permission, the server
        // is asked without coordinates.
        if (!hasLocationPermisson(context)) {

            cityObservable = WeatherUtil.getInstance().getWeatherKey()
                    .flatMap(new Func1<String, Observable<CityBean>>() {
                        @Override
                        public Observable<CityBean> call(String key) {
                            return ApiFactory.getWeatherController().getCity(key, "", AppUtil.getLanguage())
                                    .subscribeOn(Schedulers.io());
                        }
                    });


        } else {

            // Passes true as the update flag that lookUpCityList takes from its caller.
            cityObservable = RxLocation
                    .get()
                    .locate3(context, true)
                    .flatMap(new Func1<Location, Observable<CityBean>>() {
                        @Override
                        public Observable<CityBean> call(final Location location) {


                            if (location == null) {

                                LogUtils.d(TAG, "requestCheckLocationChanged, call, location:" + location);

                                return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
                                    @Override
                                    public Observable<CityBean> call(String key) {
                                        return ApiFactory.getWeatherController()
                                                .getCity(key, "", AppUtil.getLanguage())
                                                .subscribeOn(Schedulers.io());
                                    }
                                });

                            } else {

                                LogUtils.d(TAG, "requestCheckLocationChanged, call, location:" + location.getLongitude() + "," + location.getLatitude());

                                return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
                                    @Override
                                    public Observable<CityBean> call(String key) {


                                        BigDecimal bigDecimalLongitude = new BigDecimal(location.getLongitude()).setScale(3, RoundingMode.FLOOR);
                                        BigDecimal bigDecimalLatitude = new BigDecimal(location.getLatitude()).setScale(3, RoundingMode.FLOOR);

                                        StringBuilder builder = new StringBuilder();
                                        builder.append(bigDecimalLongitude.toString());
                                        builder.append(",").append(bigDecimalLatitude.toString());

                                        return ApiFactory.getWeatherController()
                                                .getCity(key, builder.toString(), AppUtil.getLanguage())
                                                .subscribeOn(Schedulers.io());
                                    }
                                });
                            }

                        }
                    });
        }

        return cityObservable
                .subscribeOn(Schedulers.io())
                .map(new Func1<CityBean, Boolean>() {
                    @Override
                    public Boolean call(CityBean cityBean) {
                        LogUtils.d(TAG, "requestCheckLocationChanged, cityBean:" + cityBean);

                        if (cityBean != null && cityBean.getLocation() != null && !cityBean.getLocation().isEmpty()) {
                            CityBean.Location location = cityBean.getLocation().get(0);
                            // An empty or 0 id is rejected before anything is written, so the
                            // country code is not saved in that case either.
                            if (TextUtils.isEmpty(location.getId()) || location.getId().equals("0")) {
                                return false;
                            }
                            LogUtils.d(TAG, "requestCheckLocationChanged, cityBean, cityId:" + location.getId() + location.getName());
                            WeatherCity weatherCity = new WeatherCity();
                            weatherCity.setCityIndex(Integer.MAX_VALUE);
                            weatherCity.setCityId(location.getId());
                            weatherCity.setCityName(location.getName());
                            saveCountryCode(cityBean.getCountry());

                            List<WeatherCity> cityList = AppDatabase.getInstance().getWeatherCityDao().doQueryByOrder("cityIndex");
                            if (cityList.isEmpty()) {
                                AppDatabase.getInstance().getWeatherCityDao().insert(weatherCity);
                                return true;
                            } else {
                                WeatherCity oldWeatherCity = cityList.get(0);
                                if (!weatherCity.getCityId().equals("0")
                                        && !oldWeatherCity.equals(weatherCity)) {
                                    AppDatabase.getInstance().getWeatherCityDao().delete(cityList.get(0));
                                    AppDatabase.getInstance().getWeatherCityDao().delete(weatherCity);
                                    AppDatabase.getInstance().getWeatherCityDao().insert(weatherCity);

                                    return true;
                                }
                            }
                        }

                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * forceLookUp skips the database and always runs a lookup. Otherwise concat subscribes to the
     * stored list first and first() takes it, so the lookup, and its database writes, run only
     * when the table was empty. If neither source emits, first() fails with
     * NoSuchElementException.
     */
    public Observable<List<WeatherCity>> requestFetchCityList(final Context context,
                                                              boolean forceLookUp,
                                                              boolean acquireLocationPermission,
                                                              boolean forceLocationUpdate) {

        LogUtils.d(TAG, "requestFetchCityList, context:" + context + ",requestLookupCity:" + forceLookUp + ",requestLocationPermission:" + acquireLocationPermission + ",waitNewLocation:" + forceLocationUpdate);

        if (forceLookUp) {
            return lookUpCityList(context, acquireLocationPermission, forceLocationUpdate)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return Observable.concat(loadCityListFromDb(), lookUpCityList(context, acquireLocationPermission, forceLocationUpdate))
                .first()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches cities by name with the same getCity call. Nothing is stored, and the result is not
     * moved to the main thread, so the caller picks where to observe it.
     */
    public Observable<CityBean> requestQueryCity(final String cityName) {


        return WeatherUtil.getInstance().getWeatherKey().flatMap(new Func1<String, Observable<CityBean>>() {
            @Override
            public Observable<CityBean> call(String key) {
                return ApiFactory.getWeatherController().getCity(key, cityName, AppUtil.getLanguage())
                        .subscribeOn(Schedulers.io());
            }
        });

    }
}
