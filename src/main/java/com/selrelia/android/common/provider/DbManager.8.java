package com.selrelia.android.common.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmHourBean;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import java.util.ArrayList;

/**
 * Reads and writes weather data for cities through a ContentResolver under AUTHORITY. Most public
 * methods are synchronized on this instance, so they run one at a time.
 */
public class DbManager implements IDbManager {
    private Context mContext;
    private ContentResolver mContentResolver = null;

    private final String AUTHORITY;
    private final String ACTUAL_URI, EXP_URI, FORECAST_URI, PM_URI, WARNING_URI, MYCITY_URI, SET_URI, HOUR_URI, PM_FIVE;

    /**
     * Writes actual, pm, exp, forecast and warning data for each city bean. Parts that are null or
     * empty are skipped.
     */
    @Override
    public synchronized int createWth(ArrayList<CityWeatherInfoBean> beans) {

        // An empty list returns -1 and writes nothing. Otherwise 0 is returned whatever the
        // individual writes did.
        if (beans.size() < 1) {
            return -1;
        }
        for (int index = 0; index < beans.size(); index++) {
            CityWeatherInfoBean bean = beans.get(index);
            if (bean.mActualBean != null)
                createActual(bean.mActualBean);
            if (bean.mPmBean != null)
                createPm(bean.mPmBean);

            // exp 删除老的数据

            ArrayList<ExpBean> expBeans = bean.mExpBeans;
            if (expBeans != null && expBeans.size() > 0) {
                // Logging is guarded so a logging failure cannot stop the database writes.
                try {
                    LogUtils.wtf("exp", "create exp with cityweather request: " + expBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All exp beans are deleted under the first bean's city_id before reinserting, so
                // they must share one city. Otherwise rows from the previous fetch would pile up.
                mContentResolver.delete(Uri.parse(EXP_URI), "city_id = ?", new String[]{expBeans.get(0).city_id});
                for (int i = 0; i < expBeans.size(); i++) {
                    createExp(expBeans.get(i));
                }
            }

            ArrayList<ForecastBean> forecastBeans = bean.mForecastBeans;
            if (forecastBeans != null && forecastBeans.size() > 0) {
                createForecast(forecastBeans);
            }
            // warning 先删除老的信息
            ArrayList<WarningBean> warningBeans = bean.mWarningBeans;
            if (warningBeans != null && warningBeans.size() > 0) {
                // Same rule as for exp: old warnings for the first bean's city are cleared so the
                // new list replaces them.
                mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ?", new String[]{warningBeans.get(0).warning_city_id});
                for (int i = 0; i < warningBeans.size(); i++) {
                    createWarning(warningBeans.get(i));
                }
            }
        }
        return 0;
    }

    /**
     * 获取自定义中的所有城市的数量
     *
     * @return 城市数量
     */
    @Override
    public synchronized int getMycityNum() {
        String selection = "city_id is not null ";

        Cursor c = null;
        int count = 0;
        try {
            c = mContentResolver.query(Uri.parse(MYCITY_URI), null, selection,
                    null, null);
            // Count is only taken when the cursor has a first row, so an empty result or a null
            // cursor gives 0.
            if (null != c && c.moveToFirst()) {
                count = c.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // An Error during the query also reports 0 instead of propagating.
            return 0;
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return count;
    }

    /**
     * 保存24Hour 天气
     */
    @Override
    public synchronized long createHours(ArrayList<HourWeather> bean) {
        if (bean == null || bean.isEmpty()) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(HOUR_URI);
            String cityId = bean.get(0).cityCode;

            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

            // Old rows are removed by the first item's city code, so every item in the list is
            // taken to belong to that city. With an empty code, nothing is deleted and the new
            // rows are added beside the old ones.
            if (!TextUtils.isEmpty(cityId)) {
                operations.add(ContentProviderOperation.newDelete(uri)
                        .withSelection("hour_city = ?", new String[]{cityId}).build());
            }

            for (HourWeather mBean : bean) {
                ContentValues values = new ContentValues();
                values.put("hour_city", mBean.cityCode);
                values.put("extend1", mBean.mExtend1);
                values.put("extend2", mBean.mExtend2);
                values.put("extend3", mBean.mExtend3);
                values.put("hour_temp", mBean.mTemperature);
                values.put("hour_time", Long.valueOf(mBean.mTime));
                values.put("hour_wea", mBean.mWeatherCode);
                operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
            }
            int count = 0;
            // Delete and inserts go in one batch, so readers of this city see either the old hours
            // or the new ones, depending on the provider. Only insert results carry a uri, so 24
            // hours build 25 operations and return 24.
            ContentProviderResult[] results = mContentResolver.applyBatch(AUTHORITY, operations);
            for (ContentProviderResult result : results) {
                if (result.uri != null) {
                    count++;
                }
            }
            return count;
        } catch (RemoteException e) {
            LogUtils.wtf("db", e.getMessage());
            return -1;
        } catch (OperationApplicationException e) {
            LogUtils.wtf("db", e.getMessage());
            return -1;
        } catch (Throwable t) {
            LogUtils.wtf("db", t.getMessage());
            return -1;
        }
    }

    @Override
    public ArrayList<HourWeather> getCityHour(String cityId) {
        return getCityHourInner(cityId);
    }

    @Override
    public synchronized ArrayList<HourWeather> getCityHour(String cityId, WeatherRadarBean weatherRadar) {
        return getCityHourInner(cityId);
    }

    /**
     * Reads every hourly row for one city.
     */
    private ArrayList<HourWeather> getCityHourInner(String cityId) {
        ArrayList<HourWeather> weathers = new ArrayList<HourWeather>();
        // An empty id returns an empty list without a query. The list is never null.
        if (TextUtils.isEmpty(cityId)) {
            return weathers;
        }

        Cursor c = null;
        try {
            if (!TextUtils.isEmpty(cityId)) {
                c = mContentResolver.query(Uri.parse(HOUR_URI), null, "hour_city = ? ",
                        new String[]{cityId}, null);
                if (c != null) {
                    c.moveToFirst();

                    while (!c.isAfterLast()) {
                        HourWeather forecast = new HourWeather();
                        forecast.cityCode = c.getString(c.getColumnIndex("hour_city"));
                        forecast.mExtend1 = c.getString(c.getColumnIndex("extend1"));
                        forecast.mExtend2 = c.getString(c.getColumnIndex("extend2"));
                        forecast.mExtend3 = c.getString(c.getColumnIndex("extend3"));
                        String hourTemp = c.getString(c.getColumnIndex("hour_temp"));
                        forecast.mTemperature = getTempByLanAndFah(hourTemp);
                        // An unparsable hour_time leaves mTime at the bean's default rather than
                        // dropping the row.
                        try {
                            forecast.mTime = Long.parseLong(c.getString(c.getColumnIndex("hour_time")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        forecast.mWeatherCode = c.getString(c.getColumnIndex("hour_wea"));
                        weathers.add(forecast);
                        c.moveToNext();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return weathers;
    }

    /**
     * 功能:根据城市名称 获取MyCity cityid
     */
    @Override
    public synchronized String getMyCityIdByName(String cityName) {
        Cursor cursor = null;

        try {
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "name = ?", new String[]{cityName}, null);
            // No match returns "", not null.
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            return cursor.getString(cursor.getColumnIndex("city_id"));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 功能:获取当前定位城市
     */
    @Override
    public MyCityBean getMycityLocationed(Context context) {
        // The context is ignored. The call goes to the no-argument overload.
        return getMycityLocationed();
    }

    /**
     * 功能:获取当前定位城市城市ID
     */
    @Override
    public synchronized String getMyCityIdDefault() {
        String result = "";
        Cursor loc = null;
        try {
            // The row flagged extend1 = 1 wins, and the extend3 = 1 row is only the fallback.
            // Returns "" when neither exists or a query fails.
            loc = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "extend1" + " = 1 ", null, null);
            if (loc != null && loc.moveToFirst()) {
                result = loc.getString(loc.getColumnIndex("city_id"));
            } else {
                try {
                    // close the first cursor before it is replaced
                    if (loc != null) {
                        loc.close();
                        loc = null;
                    }
                    loc = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "extend3" + " = 1 ", null, null);
                    if (loc != null && loc.getCount() > 0 && loc.moveToFirst()) {
                        result = loc.getString(loc.getColumnIndex("city_id"));
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (loc != null) {
                try {
                    loc.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 5小时aqi
     */
    @Override
    public long createPmFive(PmHourBean pmBean) {
        if (pmBean == null || TextUtils.isEmpty(pmBean.mCityId)) {
            return -1;
        }

        try {
            long cont = 0;
            String cityId = pmBean.mCityId;
            // Old rows are deleted before the new list is read, so if mPmHourDataBeans is null the
            // city is left with no rows and -1 is returned.
            deletePmFive(cityId);
            ArrayList<PmHourDataBean> aqiDatas = pmBean.mPmHourDataBeans;
            for (int index = 0; index < aqiDatas.size(); index++) {
                ContentValues resultValues = new ContentValues();
                resultValues.put("city_id", cityId);
                resultValues.put("aqi", aqiDatas.get(index).mHourAqi);
                resultValues.put("time", aqiDatas.get(index).mTime);
                resultValues.put("extend1", aqiDatas.get(index).extend1);
                resultValues.put("extend2", aqiDatas.get(index).extend2);
                resultValues.put("extend3", aqiDatas.get(index).extend3);
                Uri result = mContentResolver.insert(Uri.parse(PM_FIVE), resultValues);
                if (result != null) {
                    cont += Long.parseLong(result.getLastPathSegment());
                }
            }
            return cont;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取五小时
     */
    @Override
    public ArrayList<PmHourDataBean> getPmFiveBeans(String cityId) {
        ArrayList<PmHourDataBean> beans = new ArrayList<PmHourDataBean>();
        if (TextUtils.isEmpty(cityId)) {
            return beans;
        }

        Cursor c = null;
        try {
            // Ordered by the time column ascending. Only time, aqi and extend1 are read back.
            c = mContentResolver.query(Uri.parse(PM_FIVE), null, "city_id = ? ",
                    new String[]{cityId}, "time");

            if (c != null) {
                c.moveToFirst();

                while (!c.isAfterLast()) {
                    PmHourDataBean pmBeans = new PmHourDataBean();
                    pmBeans.mTime = c.getString(c.getColumnIndex("time"));
                    pmBeans.mHourAqi = c.getString(c.getColumnIndex("aqi"));
                    pmBeans.extend1 = c.getString(c.getColumnIndex("extend1"));
                    beans.add(pmBeans);
                    c.moveToNext();
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return beans;
    }


    /**
     * 根据城市id删除
     */
    @Override
    public int deletePmFive(String cityId) {
        return mContentResolver.delete(Uri.parse(PM_FIVE), "city_id = ? ",
                new String[]{cityId});
    }

    /**
     * 更新雷达描述
     */
    @Override
    public long updateRadarDesc(String inCityId, String inDesc) {

        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inDesc)) {
            return iRet;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("city_id", inCityId);
            values.put("display", inDesc);
            // Returns the number of actual rows updated, or -1 for empty input or a failure. The
            // text goes into the display column.
            iRet = mContentResolver.update(Uri.parse(ACTUAL_URI), values, "city_id = ?",
                    new String[]{inCityId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public long updateForecastLink(String inCityId, String inForecastLink) {
        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inForecastLink)) {
            return iRet;
        }

        try {
            // The link lives in shared preferences under "forecast_link_" + id, not in a table.
            PreferencesUtils.setStringPreference(this.mContext, "forecast_link_" + inCityId, inForecastLink);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public String getForecastLink(String cityId) {
        String iRet = "";

        if (TextUtils.isEmpty(cityId)) {
            return iRet;
        }

        try {
            // Returns "" for an empty id or on failure.
            iRet = PreferencesUtils.getStringPreference(this.mContext, "forecast_link_" + cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public long updateRadarCycle(String inCityId, String inCycle) {

        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inCycle)) {
            return iRet;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("city_id", inCityId);
            values.put("extend5", inCycle);
            // The cycle is stored in the extend5 column of the city's actual row. Returns rows
            // updated, or -1.
            iRet = mContentResolver.update(Uri.parse(ACTUAL_URI), values, "city_id = ?",
                    new String[]{inCityId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    /**
     * 功能: 根据城市名称删除city
     * 返回: 删除mycity表的结果记录数，-1：没有找到城市；0：没有记录删除；大于0 ：删除数目
     */
    @Override
    public int deleteMyCityByCityName(String cityName) {
        int result = -1;
        String cityId = getCityIdByName(cityName, "");
        if (!TextUtils.isEmpty(cityId)) {
            // Rows flagged extend3 = '1' are never removed by this call.
            result = mContentResolver.delete(Uri.parse(MYCITY_URI), "city_id = ?  and " + "extend3" + " <> '1' ", new String[]{cityId});
            // Delete never returns a negative count, so the related tables are always cleared once
            // an id is found, even when the mycity row is kept because its extend3 is '1'.
            if (result > -1) {
                // 删除pm实况
                mContentResolver.delete(Uri.parse(PM_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除实况
                mContentResolver.delete(Uri.parse(ACTUAL_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除预报
                mContentResolver.delete(Uri.parse(FORECAST_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除预警
                mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ? ",
                        new String[]{cityId});

                // 删除这个类型的信息
                try {
                    // Settings are keyed per city by type, for example id "42" gives set_type
                    // "aqi_42".
                    mContentResolver.delete(Uri.parse(SET_URI), "set_type = ? ",
                            new String[]{"aqi_" + cityId});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleanup failures here are only printed, so the count from the mycity delete is
                // still returned.
                try {
                    deleteHealthy(cityId);
                    deleteTrend(cityId);
                    deleteVideo(cityId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }


    /**
     * 功能:获取明天是否限行信息
     */
    @Override
    public ExpBean getExpTomorrowCarLimit(String city_id) {
        Cursor cursor = null;
        ExpBean expBean = null;
        try {
            // Tomorrow is now plus 86,400,000 ms (24 × 60 × 60 × 1000), then formatted by
            // DateUtils to match the time column.
            String tomorrow = DateUtils.getDateByMillisecond(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            String selection = "city_id = ?  and " + "time = ? and (" + "extend1" + " = '2' or " + "extend1" + " = '3' ) ";
            cursor = mContentResolver.query(Uri.parse(EXP_URI), null
                    , selection, new String[]{city_id, tomorrow}
                    , "support");
            LogUtils.d("EXP", "initial cursor 2");
            // Each row replaces expBean, so the last row in support order is returned. The result
            // is null when no row matches or the query fails.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String exp_no = cursor.getString(cursor.getColumnIndex("extend4"));
                    expBean = new ExpBean();
                    expBean.city_id = city_id;
                    expBean.exp_no = exp_no;
                    expBean.exp_type = cursor.getString(cursor.getColumnIndex("extend1"));
                    expBean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
                    expBean.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
                    expBean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
                    expBean.exp_level = cursor.getString(cursor.getColumnIndex("level"));
                    expBean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
                    expBean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
                    expBean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
                    expBean.exp_extend7 = cursor.getString(cursor.getColumnIndex("extend7"));
                    expBean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
                    expBean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
                    expBean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
                    expBean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
                    expBean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
                    expBean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return expBean;
    }

}
