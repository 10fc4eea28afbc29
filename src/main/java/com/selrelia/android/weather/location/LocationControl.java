/*
 * Supplies the location client for the weather app through a lazily created, process-wide
 * singleton, and overrides the base factory method so that the client it builds is a
 * GooglePlayLocation.
 */
package com.selrelia.android.weather.location;

import com.selrelia.android.common.location.BaseLocation;
import com.selrelia.android.common.location.BaseLocationControl;
import com.selrelia.android.common.location.GooglePlayLocation;

/**
 * Location control class is responsible for choose location client
 */
public class LocationControl extends BaseLocationControl {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    private static volatile LocationControl instance;

    private LocationControl() {

    }

    public static LocationControl getInstance() {
        if (instance == null) {
            synchronized (LocationControl.class) {
                if (instance == null) {
                    instance = new LocationControl();
                }
            }
        }
        return instance;
    }

    @Override
    public BaseLocation initLocationClient() {
        return new GooglePlayLocation();
    }

}
