/*
 * Fans out weather, background, ad, skin, TTS, news and location events from one shared instance
 * to every registered Result callback. Callers register with addResultCallback; after that, a call
 * to any dispatch method on getIns() invokes the same-named Result method on each listener in
 * registration order, on the calling thread. All methods share the single mListeners list. Most
 * dispatchers wrap the whole loop in one try block, so an exception from one listener is printed
 * and skips every listener after it; getCityWeatherReq instead isolates each listener.
 * getAdvertCallback is the one dispatcher that may pick a single recipient instead of
 * broadcasting.
 */
package com.selrelia.android.common.controller;

import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.DataBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmMainBean;
import com.selrelia.android.common.bean.ResponseBean;
import com.selrelia.android.common.location.LocationBean;
import com.selrelia.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-call state beyond the listener list, so a new event needs a no-op method in Result
 * plus a forwarding method here that loops the same way.
 */
public class ProxyListener {

    /**
     * These ids are not read anywhere in this class; doEvent forwards any int unchanged, so
     * checking the id is left to each listener.
     */
    public static final int EVENT_ID_LAUNCH_ACTUAL = 1;
    public static final int EVENT_ID_LAUNCH_RADAR = 2;
    public static final int EVENT_ID_LAUNCH_RECLAIM = 3;
    public static final int EVENT_ID_LAUNCH_CORR = 4;

    /**
     * Created eagerly when the class loads, so getIns never returns null and needs no lazy-init
     * locking.
     */
    private static final ProxyListener mIns = new ProxyListener();
    /**
     * A plain ArrayList with no synchronization, so registration and dispatch are expected on one
     * thread. Dispatch loops use its iterator, so a listener that adds or removes a callback while
     * being notified makes the next step throw ConcurrentModificationException, which the catch
     * prints and which ends that dispatch.
     */
    private final ArrayList<Result> mListeners;

    /**
     * Private, so getIns is the only route to the shared list.
     */
    private ProxyListener() {
        mListeners = new ArrayList<Result>();
    }

    public static ProxyListener getIns() {
        return mIns;
    }

    /**
     * No duplicate check: registering the same callback twice makes it receive every event twice.
     * A null is also accepted; dispatch then throws at that entry, and in most dispatchers the
     * listeners after it are skipped.
     */
    public void addResultCallback(Result resultCallback) {
        try {
            mListeners.add(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first entry equal to the argument, so a callback added twice stays
     * registered once; removing one that is absent changes nothing. Because the instance is
     * static, any callback never removed stays reachable.
     */
    public void removeResultCallback(Result resultCallback) {
        try {
            mListeners.remove(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 resultCallback 是否保持着
     */
    public boolean isActiveResultCallback(Result resultCallback) {
        // Uses equals, which is an identity check unless a subclass overrides it.
        return mListeners.contains(resultCallback);
    }

    /**
     * One try covers the whole loop: with three listeners where the second throws, the third never
     * receives the list.
     */
    public void getWeatherData(ArrayList<ResponseBean> list) {
        try {
            for (Result listener : mListeners) {
                listener.getWeatherData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * weather title点击弹回callback
     */
    public void getCityWeatherReq(int what, CityWeatherInfoBean info) {
        // This outer try only catches failures of the iteration itself, such as the list changing
        // mid-loop, since listener exceptions are handled inside.
        try {
            for (Result listener : mListeners) {
                // Each listener fails alone here: with three listeners where the second throws,
                // the first and third still receive info.
                try {
                    listener.getCityWeatherReq(what, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always forwards false as the third argument, so listeners get the three-argument Result
     * method; the two-argument Result overload is never called from this class.
     */
    public void getCityWeatherReqOnRefresh(int what, CityWeatherInfoBean info) {
        try {
            for (Result listener : mListeners) {
                listener.getCityWeatherReqOnRefresh(what, info, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's isPullToRefresh reaches the listener in the parameter that Result names
     * isSilent.
     */
    public void getCityWeatherReqOnRefresh(int what, CityWeatherInfoBean info, boolean isPullToRefresh) {
        try {
            for (Result listener : mListeners) {
                listener.getCityWeatherReqOnRefresh(what, info, isPullToRefresh);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCityWeatherReqIfRelocating(final int what, final CityWeatherInfoBean info) {
        try {
            for (Result listener : mListeners) {
                listener.getCityWeatherReqIfRelocating(what, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overloads are chosen at compile time by the second argument's type: a String is forwarded to
     * the single-background callback, a DataBean to the packed-background one.
     */
    public void getCityBgReq(int what, String tag) {
        try {
            for (Result listener : mListeners) {
                listener.getCityBgReq(what, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCityBgReq(int position, DataBean data) {
        try {
            for (Result listener : mListeners) {
                listener.getCityBgReq(position, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAllCityBg() {
        try {
            for (Result listener : mListeners) {
                listener.getAllCityBg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAllAnimZip(HashMap<String, CityBgBean> map) {
        try {
            for (Result listener : mListeners) {
                listener.getAllAnimZip(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the id through unchecked; values outside 1 to 4 reach listeners as well.
     */
    public void doEvent(int id) {
        try {
            for (Result listener : mListeners) {
                listener.doEvent(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getOurNews() {
        try {
            for (Result listener : mListeners) {
                listener.getOurNews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setThemeBg() {
        try {
            for (Result listener : mListeners) {
                listener.setThemeBg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeTextSize() {
        try {
            for (Result listener : mListeners) {
                listener.changeTextSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSendActualResult(int position, String msg) {
        try {
            for (Result listener : mListeners) {
                listener.showSendActualResult(position, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshRealBeanList() {
        try {
            for (Result listener : mListeners) {
                listener.refreshRealBeanList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateRealBeanList() {
        try {
            for (Result listener : mListeners) {
                listener.updateRealBeanList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetRealBeansData(String msg) {
        try {
            for (Result listener : mListeners) {
                listener.resetRealBeansData(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetHotRealBeansData(String msg) {
        try {
            for (Result listener : mListeners) {
                listener.resetHotRealBeansData(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshUsedTtsState() {
        try {
            for (Result listener : mListeners) {
                listener.refreshUsedTtsState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChangeTtsStateErrorMsg(String msg) {
        try {
            for (Result listener : mListeners) {
                listener.showChangeTtsStateErrorMsg(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshUsedSkinState() {
        try {
            for (Result listener : mListeners) {
                listener.refreshUsedSkinState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChangeSkinStateErrorMsg(String msg) {
        try {
            for (Result listener : mListeners) {
                listener.showChangeSkinStateErrorMsg(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChangeSkinAlertDialog() {
        try {
            for (Result listener : mListeners) {
                listener.showChangeSkinAlertDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateRedDot() {
        try {
            for (Result listener : mListeners) {
                listener.updateRedDot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reflashRadarAndHourPm(CityWeatherInfoBean item) {
        try {
            for (Result listener : mListeners) {
                listener.reflashRadarAndHourPm(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExpCallback(int experienceId) {
        try {
            for (Result listener : mListeners) {
                listener.getExpCallback(experienceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNewVersion(int code) {
        try {
            for (Result listener : mListeners) {
                listener.updateNewVersion(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshRadarData(int index, int radarIndex, String cityId) {
        try {
            for (Result listener : mListeners) {
                listener.refreshRadarData(index, radarIndex, cityId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same ArrayList object is handed to each listener, which receives it as a List; nothing
     * is copied here, so a listener that modifies it changes what later listeners see.
     */
    public void refreshHourWeather(ArrayList<HourWeather> weatherList) {
        try {
            for (Result listener : mListeners) {
                listener.refreshHourWeather(weatherList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPmWeather(PmMainBean pmMainBean) {
        try {
            for (Result listener : mListeners) {
                listener.refreshPmWeather(pmMainBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAdsSuccess(int index) {
        try {
            for (Result listener : mListeners) {
                listener.getAdsSuccess(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With more than one listener, only one whose runtime class simple name is exactly BaseResult
     * is called. Example: listeners of classes A, BaseResult and C give a single call to the
     * BaseResult one; listeners A and C fall through to the loop below and both are called.
     */
    public void getAdvertCallback(List list, Object weatherBean) {
        try {
            // 存在多个监听时，若有 BaseResult 则只回调它
            if (mListeners.size() > 1) {
                for (Result listener : mListeners) {
                    String name = listener.getClass().getSimpleName();
                    // Exact string match on getSimpleName: a subclass of BaseResult has its own
                    // simple name and an anonymous class has an empty one, so neither matches. The
                    // return stops at the first match, so a second BaseResult is not called.
                    if ("BaseResult".equals(name)) {
                        listener.getAdvertCallback(list, weatherBean);
                        return;
                    }
                }
            }

            // Reached with zero or one listener, or when no BaseResult is registered; with an
            // empty list nothing is called.
            for (Result listener : mListeners) {
                listener.getAdvertCallback(list, weatherBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAdvert(Object weatherBean) {
        try {
            for (Result listener : mListeners) {
                listener.refreshAdvert(weatherBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAdsPushMessage(Object adContent) {
        try {
            for (Result listener : mListeners) {
                listener.getAdsPushMessage(adContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshExpList(boolean isRefresh, boolean isLaunch) {
        try {
            for (Result listener : mListeners) {
                listener.refreshExpList(isRefresh, isLaunch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCityList(List<MyCityBean> cityList) {
        // Logs under the tag viewmodel before dispatching, so the line appears even when no
        // listener is registered.
        LogUtils.wtf("viewmodel", "Result refreshCityList: ");
        try {
            for (Result listener : mListeners) {
                listener.refreshCityList(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshLocation(LocationBean locationBean) {
        // Concatenates locationBean into the message, so its toString runs on every call, and a
        // null prints as the text null.
        LogUtils.wtf("viewmodel", "Result refreshCityList: " + locationBean);
        try {
            for (Result listener : mListeners) {
                listener.refreshLocation(locationBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onLocationRefresh, a different Result method from the one refreshLocation calls,
     * so a listener must override the one whose dispatcher is used; no log is written here.
     */
    public void onLocationRefresh(LocationBean info) {
        try {
            for (Result listener : mListeners) {
                listener.onLocationRefresh(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The source string is forwarded unchanged; what each value means is up to the listeners.
     */
    public void onNewstreamRefresh(String source) {
        try {
            for (Result listener : mListeners) {
                listener.onNewstreamRefresh(source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
