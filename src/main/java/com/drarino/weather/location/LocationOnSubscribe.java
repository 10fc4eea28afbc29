/*
 * Emits the device's last known location once to each subscriber, then completes, without waiting
 * for a fresh fix.
 */
package com.drarino.weather.location;

import android.content.Context;
import android.location.Location;

import com.drarino.weather.utils.AppUtil;

import rx.Observable;
import rx.Subscriber;

public class LocationOnSubscribe implements Observable.OnSubscribe<Location> {
    private final Context context;

    public LocationOnSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super Location> subscriber) {
        // The value is emitted as AppUtil returns it, with no permission check here.
        subscriber.onNext(AppUtil.getLastKnownLocation(context));
        subscriber.onCompleted();
    }
}
