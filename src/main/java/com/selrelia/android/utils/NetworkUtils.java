/*
 * Static helpers that query Android system services and java.net for the device's connectivity,
 * SIM operator, cell location and IP addresses. Most connectivity checks go through
 * getActiveNetworkInfo. getNetworkType sorts the NetworkInfo it returns into the NetworkType enum,
 * and is4gOrWifi then tests that result. Operator lookups first need hasSim to report a ready SIM,
 * then pass the MCC+MNC string to getOpeType. Every service lookup uses the application context.
 * Most methods report failure as null, false, -1, 0 or an empty string rather than by throwing.
 */
package com.selrelia.android.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("JniMissingFunction")
public final class NetworkUtils {
    /**
     * Throwing here keeps the class static-only, even if the constructor is reached through
     * reflection.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Value holder filled by getTelephoneInfo. netType is 1 when the location came from a
     * CdmaCellLocation and 0 otherwise, while lac and cellId hold the area and cell numbers read
     * from that location.
     */
    public static class  CellInfo
    {
        public int netType = 0;
        public int lac = 0;
        public int cellId = 0;

        /**
         * Leaves all three fields at 0.
         */
        public CellInfo()
        {
        }

        public CellInfo(int aNetType,int aLac,int aCellId)
        {
            netType = aNetType;
            lac = aLac;
            cellId = aCellId;
        }
    }

    /**
     * 打开网络设置界面
     *
     * @param context 上下文
     */
    public static void openWirelessSettings(final Context context) {
        if (context == null) return;
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to open the settings screen outside an existing task.
        context.getApplicationContext()
                .startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    ////////////////////////////////////////////////////////////
    //
    //  得到网络连接信息
    ////////////////////////////////////////////////////////////
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null for a null context, a missing service or any exception, and also when the
        // system reports no default network. isConnected, isMobileData and getNetworkType all
        // treat null as not connected.
        if (context == null) return null;
        try {
            @SuppressLint("WrongConstant")
            ConnectivityManager ConManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (ConManager == null) {
                return null;
            }
            return ConManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断网络是否连接
     * <p>需添加权限 {@code<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>}</p>
     *
     * @param context 上下文
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isConnected(Context context) {
        // Delegates to getActiveNetworkInfo, so a null context or a missing service simply yields
        // false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 判断网络是否处于4G或WiFi连接
     * @param context 上下文
     * @return
     */
    @SuppressLint("WrongConstant")
    public static boolean is4gOrWifi(Context context) {

        if (context == null) {
            return false;
        }

        // getNetworkType returns NETWORK_UNKNOWN rather than null, so only 4G (which here includes
        // IWLAN) and WiFi pass. 2G, 3G and 5G all give false.
        NetworkType nwt = getNetworkType(context);
        if (nwt != null && (nwt == NetworkType.NETWORK_4G || nwt == NetworkType.NETWORK_WIFI)) {
            return true;
        }
        return false;
    }

    /**
     * 判断网络是否是移动数据
     *
     * @param context 上下文
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isMobileData(Context context) {
        // Uses isAvailable rather than isConnected, so a mobile network that is available but
        // still connecting already counts.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 判断Wifi是否打开
     * @param context 上下文
     * @return {@code true}: 是<br>{@code false}: 否
     */
    @SuppressLint("WrongConstant")
    public static boolean getWifiEnabled(Context context) {
        if (context == null) return false;
        // Reports whether the WiFi radio is switched on, not whether it is associated with an
        // access point.
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null){
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * 判断Wifi是否连接
     *
     * @param context 上下文
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isWifiConnected(Context context) {

        if (context == null) {
            return false;
        }

        @SuppressLint("WrongConstant")
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null){
            return false;
        }

        // Checks only the type of the default network, not its connected state. When mobile data
        // is the default while WiFi is also up, this returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkOperatorId(Context context) {
        // A null context gives null, but a missing TelephonyManager gives an empty string.
        // Otherwise the SIM's MCC+MNC digits, such as 46001, are returned unchanged.
        if (context == null) return null;
        @SuppressLint("WrongConstant")
        TelephonyManager tmgr = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tmgr == null)
            return "";
        return tmgr.getSimOperator();
    }

    /**
     * Classifies the operator of the network currently registered on, using getNetworkOperator.
     * Returns -1 when the context or TelephonyManager is missing or no SIM is ready, and otherwise
     * the code from getOpeType.
     */
    public static int getSubscriptionOperatorType(Context aContext)
    {
        if (aContext == null)
            return -1;

        @SuppressLint("WrongConstant")
        TelephonyManager tmgr = (TelephonyManager) aContext.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if(tmgr == null)
            return -1;

        if (hasSim(tmgr) == false)
            return -1;

        String netOPID = tmgr.getNetworkOperator();

        // 中国移动：46000 46002 46004 46007 46008   46013
        // 中国联通：46001 46006 46009 46010
        // 中国电信：46003 46011 46012

        return getOpeType(netOPID);
    }

    /**
     * Makes the same checks as getSubscriptionOperatorType but classifies the SIM card's own
     * operator, using getSimOperator. This can differ from the registered network while roaming.
     */
    public static int getCellularOperatorType(Context aContext)
    {
        if (aContext == null)
            return -1;

        @SuppressLint("WrongConstant")
        TelephonyManager tmgr = (TelephonyManager) aContext.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if(tmgr == null)
            return -1;

        if (hasSim(tmgr) == false)
            return -1;

        String simOPID = tmgr.getSimOperator();

        // 中国移动：46000 46002 46004 46007 46008   46013
        // 中国联通：46001 46006 46009 46010
        // 中国电信：46003 46011 46012

        return getOpeType(simOPID);
    }

    //
    // 判断是否有插入SIM卡
    public static boolean hasSim(TelephonyManager tmgr) {
        if(tmgr == null)
            return false;

        // Only SIM_STATE_READY counts. An absent SIM, one waiting for a PIN or PUK, or one not yet
        // loaded is reported as no SIM.
        int simState = tmgr.getSimState();
        if(simState == TelephonyManager.SIM_STATE_READY)
        {
            // 有SIM卡
            return true;
        }

        // 无SIM卡
        return false;
    }

    public static boolean hasSim(Context aContext)
    {
        if(aContext == null)
            return false;

        @SuppressLint("WrongConstant")
        TelephonyManager tmgr = (TelephonyManager) aContext.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        // A null TelephonyManager falls through to the overload above, which returns false.
        return hasSim(tmgr);
    }

    /**
     * Maps an MCC+MNC string to 2, 1 or 3 for the three code groups below and to 0 for anything
     * else. Calling equals on the literal never throws, so null and empty strings also give 0. For
     * example, 46011 gives 3 and 46005 gives 0.
     */
    private static int getOpeType(String netOPID)
    {
        if("46001".equals(netOPID) || "46006".equals(netOPID) || "46009".equals(netOPID) || "46010".equals(netOPID))
        {
            // 联通
            return 2;
        }

        if("46000".equals(netOPID) || "46002".equals(netOPID) || "46004".equals(netOPID) || "46007".equals(netOPID)
                || "46008".equals(netOPID) || "46013".equals(netOPID))
        {
            // 移动
            return 1;
        }

        if("46003".equals(netOPID) || "46011".equals(netOPID) || "46012".equals(netOPID))
        {
            // 电信
            return 3;
        }

        // 未知
        return 0;
    }


    /**
     * 获取网络类型
     *
     * @param context
     *            上下文
     * @return 网络类型
     */
    public static NetworkType getNetworkType(Context context) {
        // Starts from NETWORK_UNKNOWN, which is kept when there is no available active network or
        // when its type is neither WiFi nor mobile, so the result is never null.
        NetworkType networkType = NetworkType.NETWORK_UNKNOWN;
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if ((null != networkInfo) && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes map by radio generation. For example, NETWORK_TYPE_HSPAP gives
                // 3G, LTE and IWLAN give 4G, and NR gives 5G.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = NetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = NetworkType.NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        networkType = NetworkType.NETWORK_5G;
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        String subtypeName = networkInfo.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = NetworkType.NETWORK_3G;
                        } else {
                            networkType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                networkType = NetworkType.NETWORK_UNKNOWN;
            }

        }
        return networkType;
    }


    /**
     * 枚举定义可能存在的网络状态。
     */
    public enum NetworkType {
        /**
         * Each constant carries the short lower-case string that toString and getValue return, so
         * string concatenation yields 4g rather than NETWORK_4G.
         */
        NETWORK_UNKNOWN("unknown"),
        NETWORK_WIFI("wifi"),
        NETWORK_2G("2g"),
        NETWORK_3G("3g"),
        NETWORK_4G("4g"),
        NETWORK_5G("5g");

        private final String value;

        NetworkType(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Callback contract that hands the implementer the NetworkInfo describing the new state.
     */
    public interface NetWorkStateLisiner {
        void onStateChanged(NetworkInfo info);
    }


    public static String getIPAddress(boolean useIPv4) {
        try {
            // addFirst reverses the enumeration order, so the addresses of the interface
            // enumerated last are examined first. With interfaces A then B, B's first matching
            // address wins.
            LinkedList<InetAddress> adds = new LinkedList<InetAddress>();
            for (Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces(); enumeration.hasMoreElements(); ) {
                NetworkInterface networkInterface = enumeration.nextElement();
                // Down and loopback interfaces are skipped before any of their addresses are
                // collected.
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        adds.addFirst(inetAddresses.nextElement());
                    }
                }
            }
            for (InetAddress addr : adds) {
                if (!addr.isLoopbackAddress()) {
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = sAddr.indexOf(':') < 0;

                    if (useIPv4) {
                        if (isIPv4)
                            return sAddr;
                    } else {
                        if (!isIPv4) {
                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                            // The zone suffix after % is cut and the hex digits are upper-cased,
                            // so fe80::1%wlan0 becomes FE80::1.
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();

                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no address matches the requested family or the interface list cannot be
        // read.
        return "";
    }
    public static String getBroadcastIpAddress() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            LinkedList<InetAddress> adds = new LinkedList<InetAddress>();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    List<InterfaceAddress> list = networkInterface.getInterfaceAddresses();
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        // Only IPv4 interface addresses carry a broadcast address, and IPv6
                        // entries give null and are skipped. The first up, non-loopback interface
                        // with an IPv4 broadcast decides the result.
                        InetAddress address = list.get(i).getBroadcast();
                        if ( address != null) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 将域名解析成IP返回
     * @param domain
     * @return
     */
    public static String getDomainAddress(String domain) {
        try {
            // Blocks while the name is resolved. An address literal is returned without a lookup,
            // and a null name yields the loopback address.
            InetAddress inetAddress = InetAddress.getByName(domain);
            return inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIpAddressByWifi(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        // The DHCP address is an int in little-endian byte order, which Formatter.formatIpAddress
        // turns into dotted form, so 0x0100A8C0 becomes 192.168.0.1. With no lease the int is 0
        // and the result is 0.0.0.0.
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
    }

    /**
     * 判断网络状态
     * @param context
     * @return
     */
    public static boolean isNetworkActive(Context context) {
        // Same result as isConnected, including false for a null context.
        return isConnected( context );
    }

    public static WifiInfo getWifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        // Returns the current connection details, or null when the context or WifiManager is
        // missing.
        return wifiManager.getConnectionInfo();
    }




    static class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * 获得小区ID和基站ID
     * @param context
     * @return
     */
    public static CellInfo getTelephoneInfo(Context context) {

        try {
            // context is used directly, so a null context throws inside the try and ends as a null
            // result.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getCellLocation can throw SecurityException when location permission is missing.
            // That exception lands in the catch below and the method returns null.
            CellLocation cellLocation = tm.getCellLocation();

            // lac and cellId stay -1 and netType stays 0 when the location is neither GSM nor
            // CDMA, including when it is null.
            int cellId = -1;
            int lac = -1;
            int netType = 0;

            // 中国移动和中国联通获取LAC、CID的方式
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation)cellLocation;
                lac = gsmCellLocation.getLac();
                cellId = gsmCellLocation.getCid();
            }
            // 中国电信获取LAC、CID的方式
            else if (cellLocation instanceof CdmaCellLocation) {
                // netType 1 marks a CDMA reading, so callers can tell which pair of ids lac and
                // cellId hold.
                netType = 1;
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)cellLocation;
                lac = cdmaCellLocation.getNetworkId();     //地区网络号，电信基站LAC使用的是电信专用的NetworkId
                cellId = cdmaCellLocation.getBaseStationId();    //基站号
            }
            return new CellInfo(netType,lac, cellId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch(Error e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
