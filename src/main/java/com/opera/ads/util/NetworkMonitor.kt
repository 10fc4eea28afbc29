/*
 * Tracks the default network as a ConnectionInfo made of a type code and a VPN flag, and caches it
 * in currentState. The first addCallback registers a system default-network callback. When that
 * callback reports new capabilities, createState rebuilds the state, and a changed state is
 * delivered to every stored listener on the main scope. resolveState fills the cache on demand.
 * stopMonitoring unregisters the system callback and drops all listeners, so the next addCallback
 * registers again.
 */
package com.opera.ads.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.opera.ads.core.CoroutineScopes
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

object NetworkMonitor {
    /**
     * NONE (-1) means no active network or a lost one, and it also marks the cache as unknown.
     * UNKNOWN (0) is returned for a network whose capabilities could not be read.
     */
    private val NONE = ConnectionInfo(-1, false)
    private val UNKNOWN = ConnectionInfo(0, false)
    private val callbacks = CopyOnWriteArraySet<(ConnectionInfo) -> Unit>()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    @Volatile var currentState = NONE
        private set

    /**
     * Maps the data network type to the codes that getNetworkTypeName names, 4 for 2g up to 7 for
     * 5g. Any other type, or a failed lookup such as one missing phone-state permission, gives 3.
     */
    private fun getCellularGeneration(context: Context): Int {
        return try {
            val telephonyManager = AppPrefs.getTelephonyManager(context)
            when (telephonyManager.dataNetworkType) {
                // 2G
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM -> 4
                // 3G
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 5
                // 4G
                TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_IWLAN -> 6
                // 5G
                TelephonyManager.NETWORK_TYPE_NR -> 7
                else -> 3
            }
        } catch (e: Exception) {
            3
        }
    }

    private fun createState(
        context: Context,
        networkCapabilities: NetworkCapabilities
    ): ConnectionInfo {
        val type: Int
        // The checks run in order, so a network with both Ethernet and Wi-Fi transports gets 1.
        // The VPN flag is read separately and can go with any type.
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                type = 1
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                type = 2
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                type = getCellularGeneration(context)
            }
            else -> {
                type = 0
            }
        }
        val vpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        return ConnectionInfo(type, vpn)
    }

    fun resolveState(context: Context): ConnectionInfo {
        // A cached state is returned as is, and only a cached NONE leads to a fresh query. A
        // missing network returns NONE and unreadable capabilities return UNKNOWN; neither result
        // is cached.
        if (currentState != NONE) {
            return currentState
        }
        val connectivityManager = AppPrefs.connectivityManager(context)
        val activeNetwork = connectivityManager.activeNetwork ?: return NONE
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return UNKNOWN
        currentState = createState(context, networkCapabilities)
        return currentState
    }

    fun stopMonitoring(context: Context) {
        networkCallback?.let {
            currentState = NONE
            AppPrefs.connectivityManager(context).unregisterNetworkCallback(it)
            networkCallback = null
        }
        callbacks.clear()
    }

    fun addCallback(context: Context, callback: (ConnectionInfo) -> Unit) {
        // A listener already in the set is ignored, so adding the same lambda twice neither
        // notifies it again nor registers anything.
        if (!callbacks.add(callback)) {
            return
        }
        val state = currentState
        // A known state is delivered at once on the caller's thread. Otherwise resolveState runs
        // on the IO scope and only fills the cache, calling no listener.
        if (state != NONE) {
            callback(state)
        } else {
            CoroutineScopes.ioScope.launch {
                resolveState(context)
            }
        }
        if (networkCallback == null) {
            object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    val resolved = createState(context, networkCapabilities)
                    // Listeners hear only real changes, and each launch delivers the captured
                    // resolved value even if currentState changes again.
                    if (currentState != resolved) {
                        currentState = resolved
                        CoroutineScopes.mainScope.launch {
                            callbacks.forEach {
                                it(resolved)
                            }
                        }
                    }
                }

                override fun onLost(network: Network) {
                    // Clears the cache without telling listeners; the next capability change or
                    // resolveState call fills it again.
                    currentState = NONE
                }
            }.apply {
                networkCallback = this
                AppPrefs.connectivityManager(context).registerDefaultNetworkCallback(this)
            }
        }
    }

    fun removeCallback(callback: (ConnectionInfo) -> Unit) {
        // Listeners are removed only while the system callback is registered.
        if (networkCallback == null) {
            return
        }
        callbacks.remove(callback)
    }

    /**
     * Codes 0, 1 and 3 fall to the else branch and read as unknown.
     */
    fun getNetworkTypeName(type: Int) = when (type) {
        -1 -> "none"
        2 -> "wifi"
        4 -> "2g"
        5 -> "3g"
        6 -> "4g"
        7 -> "5g"
        else -> "unknown"
    }
}
