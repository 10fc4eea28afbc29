/*
 * Holds a minute-level precipitation forecast with a server time in Unix seconds and a separately
 * set time in milliseconds. isExpired compares the two times against a two-hour window.
 * hasRainOrSnow scans the JSON series from the elapsed minute onward. isRadarOutDate checks the
 * data's age in minutes against a caller-given limit. Seconds become milliseconds by appending
 * "000" to the text.
 */
package com.selrelia.android.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 雷达降水数据
 *
 */
public class WeatherRadarBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mWeather; //实况的天气类型
    public String mCurrentTemper;  //当前温度
    public String mDescription;    //拟合文字描述
    public String mSummary;    //大致天气
    public String mCityCode;    //城市代码
    public String mServerTime;  //Server Time (Unix时间戳秒)
    public String mDataSeries;  //雨势分钟级预测结果
    public long mDataTime;
    public String mExtend1;
    public String mExtend2;
    public String mExtend3;
    /**
     * 2*60*60*1000 = 7,200,000 ms.
     */
    private static final long EXPIRED_TIME = 2 * 60 * 60 * 1000;//过期时间
    @Override
    public String toString() {
        return "WeatherRadarBean: mCurrentTemper:" + mCurrentTemper + " mDescription:" +
                mDescription + " mSummary:" + mSummary + " mWeather:" + mWeather + " mCityCode:" + mCityCode + " mServerTime:" + mServerTime + " mDataSeries:" + mDataSeries + " mExtend1:" + mExtend1 + " mExtend2:" + mExtend2 + " mDataTime:" + mDataTime;
    }

    /**
     * 返回雷达数据是否过期
     * true：已经过期
     * false：没有过期
     */
    public boolean isExpired(){
        // radarTime holds mDataTime and curTime holds mServerTime in milliseconds. Example:
        // mServerTime "1000" gives 1,000,000, so mDataTime 8,300,000 differs by 7,300,000 and
        // counts as expired. If mServerTime is missing, curTime is 0 and mDataTime alone is
        // compared.
        long radarTime = getServerTime();
        long curTime = getRadarTime();
        long offsetTime = radarTime-curTime;
        return offsetTime > EXPIRED_TIME;

    }

    /**
     * 雷达返回的时间
     * 单位 毫秒
     */
    public long getServerTime(){
        return mDataTime;
    }

    /**
     * 雷达数据时间
     * 单位 毫秒
     */
    public long getRadarTime(){
        if(mServerTime == null || mServerTime.isEmpty()){
            return 0;
        }
        try {
            // "1600" becomes "1600000". Non-digit text or a value too large for a long throws
            // inside the try and yields 0, the same as a missing value.
            String serverTime = mServerTime + "000";
            long milliTime = Long.parseLong(serverTime);
            return milliTime;
        }catch(Exception e){
            return 0;
        }
    }
    public boolean hasRainOrSnow(){
        // Parses without a guard, so a null mServerTime becomes "null000" and throws
        // NumberFormatException out of this method rather than returning false.
        String serverTime = mServerTime+"000";
        long milliTime = Long.parseLong(serverTime);
        long showTime = System.currentTimeMillis();
        showTime = showTime - milliTime;
        // 距数据时间已过去的分钟数，只判断这之后的数据
        int minute = (int) (showTime / (60 * 1000));
        // Only JSONException is caught. A series entry that is not a number makes Float.parseFloat
        // throw past this handler.
        try {
            JSONArray array = new JSONArray(mDataSeries);
            // Starting at 0 means negative values can never raise max.
            float max = 0;
            for(int i=0; i < array.length(); i++){
                String value = array.optString(i);
                if(!TextUtils.isEmpty(value)){
                    float realRainSnow = Float.parseFloat(value);
                    // 临界点处理.小于0.03的与0处理一样.
                    if(max < realRainSnow && i >= minute){
                        max = realRainSnow;
                    }
                }
            }
            // Example: series ["0","0.02","0.05"] with minute 1 gives max 0.05 and returns true.
            // With minute 3 the length 3 is not greater than 3, so it returns false.
            if(array.length() > minute){
                if(max >= 0.03f){
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null bean or an empty mServerTime counts as out of date. Example: data 30 minutes old with
     * minuteStr "30" gives 30 >= 30, so out of date.
     */
    public static boolean isRadarOutDate(WeatherRadarBean weatherRadarBean, String minuteStr){
        boolean ret = false;
        if(weatherRadarBean == null || TextUtils.isEmpty(weatherRadarBean.mServerTime)){
            ret = true;
        }else {
            long showTime = System.currentTimeMillis();
            // Not inside the try, so a non-numeric mServerTime throws NumberFormatException to the
            // caller.
            long milliTime = Long.parseLong(weatherRadarBean.mServerTime + "000");

            showTime = showTime - milliTime;
            int minute = (int) (showTime / (60 * 1000));
            int minutes = 0;
            // An unparseable or null minuteStr leaves minutes at 0. Then any data not stamped in
            // the future is out of date.
            try {
                minutes = Integer.parseInt(minuteStr);
            }catch(Exception e){

            }
            if(minute >= minutes){
                ret = true;
            }
        }
        return ret;
    }
}
