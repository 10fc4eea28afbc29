/*
 * Wraps PermissionX to request location and notification permissions, showing the app's own
 * dialogs around those requests. Outcomes reach callers through PermissionListener.onComplete,
 * which is called from the PermissionX callbacks instead of being returned. The notification flow
 * keeps per-request state in its callbacks, plus a persisted "is_first_forward" flag. Because of
 * that flag, what the listener hears after a permanent denial depends on whether a forward was
 * already recorded. The dialog helpers either open location service settings through AppUtil or
 * start the location request again with no listener.
 */
package com.drarino.weather.utils;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.widgets.CustomDialog;
import com.drarino.weather.widgets.CustomNotifiDialog;
import com.drarino.weather.widgets.CustomRationaleDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public interface PermissionListener {
        void onComplete(boolean allow);
    }

    public static void showLocationServiceDialog(FragmentActivity context) {
        new CustomDialog(context,
                context.getString(R.string.location_service_title),
                context.getString(R.string.certain),
                () -> {
                    AppUtil.requestOpenLocationService(context);
                }).show();
    }

    public static void showLocationServiceDialog(Fragment fragment) {
        new CustomDialog(fragment.getActivity(),
                fragment.getString(R.string.location_service_title),
                fragment.getString(R.string.certain),
                () -> {
                    AppUtil.requestOpenLocationService(fragment);
                }).show();
    }

    /**
     * Confirming the dialog starts the location request with a null listener, so the outcome is
     * only logged.
     */
    public static void showPermissionDialog(FragmentActivity context) {
        new CustomDialog(context,
                context.getString(R.string.permiss_location_title),
                context.getString(R.string.certain),
                () -> {
                    requestPermission(context, null);
                }).show();
    }

    private static boolean hasPermissions(Context context, @NonNull @Size(min = 1) String... permissions) {
        List<String> permissionList = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        for (String permission : permissionList) {
            if (!PermissionX.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * If notifications are already allowed, this reports true at once with no dialog. Otherwise
     * PermissionX shows a rationale before the system prompt, and the outcome comes back through
     * one of the callbacks below.
     */
    public static void requestNotifiPermission(FragmentActivity context, PermissionUtil.PermissionListener listener) {
        if (hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS)) {
            LogUtils.d(TAG, "hasPermissions:授权了");
            if (listener != null)
                listener.onComplete(true);
            return;
        }
        // A one-element array, so the anonymous callbacks can share and change it. It marks that
        // the forward callback ran during this request.
        final boolean[] forwarded = {false};
        PermissionX.init(context).permissions(Manifest.permission.POST_NOTIFICATIONS)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    // The rationale dialog shows at most once per request. The listener is told
                    // the outcome from onResult or the forward callback, not here.
                    int temp = 0;
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        LogUtils.d(TAG, "requestPermission,onExplainReason:" + deniedList);
                        if (temp < 1) {
                            scope.showRequestReasonDialog(new CustomNotifiDialog(context, deniedList));
                            temp++;
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    // Read once when this request is built, so its value stays fixed for the whole
                    // request even after the post below writes false.
                    boolean isFirstForward = SPUtils.getInstance().getBoolean("is_first_forward", true);

                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        LogUtils.d(TAG, "requestPermission,onForwardToSettings:" + deniedList);
                        boolean bool = false;
                        forwarded[0] = true;
                        // Only the first forward ever recorded reports true. The flag is then
                        // written as false on the main thread, so every later request that reaches
                        // this callback reports false. No settings dialog is shown here, because
                        // scope is never used.
                        if (isFirstForward) {
                            bool = true;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    SPUtils.getInstance().put("is_first_forward", false);
                                }
                            });
                        }

                        if (listener != null)
                            listener.onComplete(bool);
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        LogUtils.d(TAG, "requestPermission,onResult:" + allGranted + ",grantedList:" + grantedList + ",deniedList:" + deniedList);
                        // A denial that went through the forward callback was already reported
                        // there; any other outcome is reported here.
                        if (listener != null && (allGranted || !forwarded[0]))
                            listener.onComplete(allGranted);
                    }
                });
    }

    public static void requestPermission(FragmentActivity context, PermissionListener listener) {
        LogUtils.d(TAG, "requestPermission:");
        PermissionX.init(context).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallback() {

                    // Unlike the notification flow, the rationale dialog is shown on every explain
                    // callback, with no count.
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(
                                new CustomRationaleDialog(context,
                                        deniedList));
                        LogUtils.d(TAG, "onExplainReason");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {

                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        // When the permissions are denied permanently, the dialog passed to
                        // PermissionX offers to open the app settings. The listener still hears
                        // only from onResult.
                        scope.showForwardToSettingsDialog(new CustomRationaleDialog(context, deniedList));
                        LogUtils.d(TAG, "onForwardToSettings");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // allGranted is true only when both fine and coarse location are granted.
                        // A grant of coarse location alone reports false.
                        if (listener != null)
                            listener.onComplete(allGranted);
                        LogUtils.d(TAG, "onResult, allGranted:" + allGranted);
                    }
                });
    }
}
