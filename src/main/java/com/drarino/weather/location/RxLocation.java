/*
 * Offers location as RxJava 1 Observables through one shared instance, using AppUtil for the
 * checks and lookups and PermissionUtil for requests and dialogs. locate2 decides its path when it
 * is called and returns an Observable of the last known location in most cases. locate3 waits
 * until subscription and then runs a three-stage chain: permission, then whether the location
 * service is on, then either the last known location or a fresh request. Permission requests and
 * the service dialog need a FragmentActivity, and with any other Context those steps are skipped.
 */
package com.drarino.weather.location;

import android.content.Context;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxLocation {
    private static final String TAG = "RxLocation";

    private RxLocation() {
    }

    /**
     * Created eagerly when the class loads, and the private constructor leaves get() as the only
     * way to reach it.
     */
    private static RxLocation instance = new RxLocation();

    public static RxLocation get() {
        return instance;
    }

    /**
     * 返回最近一次已知位置，waitNewLocation 未被使用
     */
    private Observable<Location> getLocateObservable(final Context context, final boolean waitNewLocation) {
        // A new LocationOnSubscribe is built on each call, so the location is read when a
        // subscriber subscribes, not when this method runs.
        return Observable.unsafeCreate(new LocationOnSubscribe(context));
    }


    /**
     * These checks run when locate2 is called, not on subscribe. With permission and the service
     * enabled, it returns the last-known-location Observable. With permission but the service off,
     * it shows the dialog for an activity and still reaches the last-known-location return at the
     * end.
     */
    public Observable<Location> locate2(final Context context) {
        LogUtils.d(TAG, "locate2:" + AppUtil.hasLocationPermission(context) + ",context:" + context);
        if (AppUtil.hasLocationPermission(context)) {
            if (AppUtil.isLocationEnabled(context)) {
                return getLocateObservable(context, true);
            } else {
                if (context instanceof FragmentActivity) {
                    PermissionUtil.showLocationServiceDialog((FragmentActivity) context);
                }
            }
        } else {
            if (context instanceof FragmentActivity) {
                LogUtils.d(TAG, "locate2:" + "context:" + context);
                // Without permission and with an activity, the request starts only on subscribe.
                // The listener then emits the last known location whatever granted is, and
                // completes.
                return Observable.unsafeCreate(new Observable.OnSubscribe<Location>() {
                    @Override
                    public void call(final Subscriber<? super Location> subscriber) {
                        PermissionUtil.requestPermission((FragmentActivity) context, new PermissionUtil.PermissionListener() {
                            @Override
                            public void onComplete(boolean granted) {
                                Location lastKnownLocation = AppUtil.getLastKnownLocation(context);
                                subscriber.onNext(lastKnownLocation);
                                subscriber.onCompleted();
                            }
                        });

                    }
                });
            }
        }
        // Also reached without permission when the context is not a FragmentActivity, so no
        // permission request is made in that case.
        return getLocateObservable(context, false);
    }


    /**
     * @param waitNewLocation 是否等待新的位置，如果为false,那么会马上判断是否有权限，然后马上返回最近一次位置
     *                        【前提是已经开启地理位置服务】，如果为true,则请求新的位置
     */
    public Observable<Location> locate3(final Context context, final boolean waitNewLocation) {
        // Stage one emits whether permission is held, asking for it through an activity when it is
        // missing. A non-activity context without permission yields false. The subscribeOn at the
        // end of the chain makes this stage start on the main thread.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                LogUtils.d(TAG, "locate3:context 1:" + context);
                if (AppUtil.hasLocationPermission(context)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    if (context instanceof FragmentActivity) {
                        PermissionUtil.requestPermission((FragmentActivity) context, new PermissionUtil.PermissionListener() {
                            @Override
                            public void onComplete(boolean granted) {
                                LogUtils.d(TAG, "locate3:context 1:onComplete:" + granted);
                                if (granted) {
                                    subscriber.onNext(true);
                                } else {
                                    subscriber.onNext(false);
                                }
                                subscriber.onCompleted();
                            }
                        });
                    } else {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                }
            }
        }).map(new Func1<Boolean, Boolean>() {
            // Stage two yields true only when permission is granted and the service is enabled. If
            // permission is granted but the service is disabled, it shows the service dialog for
            // an activity and yields false.
            @Override
            public Boolean call(Boolean granted) {
                LogUtils.d(TAG, "locate3:context 2:" + context);
                if (granted) {
                    if (AppUtil.isLocationEnabled(context)) {
                        return true;
                    } else if (context instanceof FragmentActivity) {
                        PermissionUtil.showLocationServiceDialog((FragmentActivity) context);
                    }
                }
                return false;
            }
        }).flatMap(new Func1<Boolean, Observable<Location>>() {
            // Stage three picks the source. False from stage two gives a null location,
            // waitNewLocation false gives the last known location, and otherwise a fresh request
            // is made.
            @Override
            public Observable<Location> call(final Boolean result) {
                LogUtils.d(TAG, "locate3:context 3:" + context + ",waitNewLocation:" + waitNewLocation);
                if (!result) {
                    // just(null) emits one null item, so subscribers still receive an onNext and
                    // not only a completion.
                    return Observable.just(null);
                } else if (!waitNewLocation) {
                    return Observable.just(AppUtil.getLastKnownLocation(context));
                }
                return Observable.unsafeCreate(new Observable.OnSubscribe<Location>() {
                    @Override
                    public void call(final Subscriber<? super Location> subscriber) {
                        // A fresh fix comes from Google Play services when AppUtil reports
                        // support, and from the Android framework otherwise. Both listeners emit
                        // once and then complete.
                        if (AppUtil.isSupportGms(context)) {
                            LogUtils.d(TAG, "locate3:context 3: by gms," + context);
                            AppUtil.requestLocationByGms(context, new AppUtil.MyLocationListener() {
                                @Override
                                public void onComplete(Location location) {
                                    LogUtils.d(TAG, "locate3:context 3: by android 2:," + context + ",location:" + location);
                                    subscriber.onNext(location);
                                    subscriber.onCompleted();
                                }
                            });
                        } else {
                            LogUtils.d(TAG, "locate3:context 3: by android," + context);
                            AppUtil.requestLocationByAndroid(context, new AppUtil.MyLocationListener() {
                                @Override
                                public void onComplete(Location location) {
                                    LogUtils.d(TAG, "locate3:context 3: by android," + context + ",location:" + location);
                                    subscriber.onNext(location);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

}
