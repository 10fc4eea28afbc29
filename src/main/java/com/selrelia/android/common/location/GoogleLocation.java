/*
 * Gets a location fix from Google Play services and turns it into a Google-typed LocationBean for
 * an LBSListener. startLocationManager creates a fresh instance on a new thread, keeps it in a
 * static field and calls requestLocation, which checks location settings and connects a
 * GoogleApiClient. Settings success or onConnected leads to updateLocation, which asks the fused
 * provider for high-accuracy updates. A result reaches the LocationCallback, as do the null
 * results sent on connection failure or missing permission. The callback releases the clients
 * through recycleResource and notifies the listener.
 */
package com.selrelia.android.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.selrelia.android.utils.LogUtils;

/**
 * Google位置服务
 *
 */
public class GoogleLocation {
    public static final String TAG = "GoogleLocation";
    private static GoogleLocation googleLocation;
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient mFusedLocationClient;
    private Context mContext;
    private LocationRequest mLocationRequest;
    /**
     * Requested interval of 2000 ms with a 1000 ms floor; the callback recycles the clients on its
     * first result.
     */
    private long UPDATE_INTERVAL = 2 * 1000;
    private long FASTEST_INTERVAL = 1 * 1000;
    public static final int REQUEST_CHECK_SETTINGS = 10;
    /**
     * Once connected, starts the update request; a suspension is only logged.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            LogUtils.d(GoogleLocation.TAG, "onConnected");
            updateLocation();
        }

        @Override
        public void onConnectionSuspended(int i) {
            LogUtils.d(GoogleLocation.TAG, "onConnectionSuspended");
        }
    };
    /**
     * Receives both real results and the null results that signal failure; recycleResource sets it
     * to null.
     */
    private LocationCallback mLocationCallBack;
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private OnLocatedListener mOnLocatedListener;


    protected GoogleLocation() {
    }

    /**
     * Keeps the application context for the settings, fused-provider and permission calls.
     */
    private GoogleLocation(Context context, LocationCallback locationCallback) {
        mContext = context.getApplicationContext();
        mLocationCallBack = locationCallback;
        // Forwards a null result so the LBSListener still gets an empty bean when the connection
        // fails.
        connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                LogUtils.d(GoogleLocation.TAG, "onConnectionFailed:" + connectionResult.getErrorCode());
                connectionResult.getErrorCode();
                if (mLocationCallBack != null) {
                    mLocationCallBack.onLocationResult(null);
                }
            }
        };
        // Built but not connected; requestLocation connects it.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addConnectionCallbacks(connectionCallbacks)
                .addApi(LocationServices.API)
                .build();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

    }

    /**
     * Creates the fused client and starts the settings check only while no fused client exists. A
     * client that is already connected or connecting is left alone, so repeat calls do not
     * reconnect.
     */
    private void requestLocation() {
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            LocationSettingsRequest settingsRequest = builder.build();
            SettingsClient settingsClient = LocationServices.getSettingsClient(mContext);
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {

                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            LogUtils.d(GoogleLocation.TAG, "==onSuccess");
                            updateLocation();
                        }

                    })
                    .addOnFailureListener(new OnFailureListener() {
                        // Unsatisfied settings are only logged; the request can still proceed
                        // through onConnected.
                        @Override
                        public void onFailure(Exception e) {
                            ((ApiException) e).getStatusCode();
                            LogUtils.d(GoogleLocation.TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                    "location settings ");
                        }
                    });
        }
        if (mGoogleApiClient.isConnected()) {
            return;
        }
        if (mGoogleApiClient.isConnecting()) {
            return;
        }
        mGoogleApiClient.connect();
    }


    /**
     * Without either fine or coarse location permission, a null result goes through the callback
     * so the LBSListener still receives an empty bean. Updates are delivered on the looper of the
     * calling thread, and nothing is requested once the fused client has been released.
     */
    private void updateLocation() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.d(GoogleLocation.TAG, "no lcation permission !");
            if (mLocationCallBack != null) {
                mLocationCallBack.onLocationResult(null);
            }
            return;
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallBack, Looper.myLooper());
        }


    }

    /**
     * An instance that is still connected or connecting is released first; an idle one is simply
     * replaced. The new instance is created, stored in the static field and started on a separate
     * thread.
     */
    public static void startLocationManager(final Context context, final LBSListener listener, final OnLocatedListener onLocatedListener) {
        if (googleLocation != null && googleLocation.isConnected()) {
            googleLocation.recycleResource();
            googleLocation = null;
        }
        new Thread(new Runnable() {
            public void run() {
                googleLocation = new GoogleLocation(context, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Acts on whatever instance the static field holds when the result
                        // arrives, which a later startLocationManager may already have replaced.
                        googleLocation.recycleResource();
                        // Without a fix, the bean carries only its Google type and is still passed
                        // on; BaseLocationControl's listener then checks its coordinates.
                        LocationBean locationBean = new LocationBean();
                        locationBean.setLocationType(LocationBean.LocationType.Google);
                        if (locationResult != null && locationResult.getLastLocation() != null) {
                            LogUtils.d(GoogleLocation.TAG, locationResult.getLastLocation().getProvider() +
                                    "lat:" + locationResult.getLastLocation().getLatitude() +
                                    "log:" + locationResult.getLastLocation().getLongitude());
                            android.location.Location location = locationResult.getLastLocation();
                            locationBean.latitude = location.getLatitude();
                            locationBean.longitude = location.getLongitude();
                            listener.OnLocationNotified(context, locationBean, onLocatedListener);
                        } else {
                            listener.OnLocationNotified(context, locationBean, onLocatedListener);
                        }
                    }

                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                        // Only logs; availability changes do not notify the listener.
                        LogUtils.d(GoogleLocation.TAG, "no lcation permission !");
                    }
                });
                googleLocation.requestLocation();
            }
        }).start();

    }


    /**
     * Also true while connecting; startLocationManager uses this to decide whether to release the
     * old instance.
     */
    public boolean isConnected() {
        return mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting();

    }

    /**
     * Removes the update request, drops the fused client and the callback, and disconnects.
     * Exceptions are swallowed, so the caller never sees one. Once this has run, the null-result
     * paths find no callback and notify no one.
     */
    public void recycleResource() {
        try {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
                mFusedLocationClient = null;
            }
            if (mGoogleApiClient != null || mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.disconnect();
            }
            mLocationCallBack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when Play services reports ConnectionResult.SUCCESS; any other status, such as
     * missing or outdated services, or an exception gives false.
     */
    public static boolean isAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }

    }

}
