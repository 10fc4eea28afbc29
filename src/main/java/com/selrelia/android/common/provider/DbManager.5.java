package com.selrelia.android.common.provider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Reads and writes saved cities and their weather rows through a ContentResolver. Most writes are
 * synchronized on this instance.
 */
public class DbManager implements IDbManager {

    private final String PM_URI;
    private final String SET_URI;
    private final String MYCITY_URI;
    private final String ACTUAL_URI;
    private final String FORECAST_URI;
    private final String WARNING_URI;
    private final String EXP_URI;

    private ContentResolver mContentResolver = null;
    private Context mContext;

    private synchronized CityWeatherInfoBean doRewriteDataWithRadar(Context context, CityWeatherInfoBean data) {
        if (data == null || data.mActualBean == null || data.mRadarBean == null) {
            return data;
        }
        String targetRadarLastCode = data.mRadarBean.mExtend2;
        boolean isRadar = true;
        // An mExtend3 of "0" turns the rewrite off; any other value, or none, leaves it on.
        if(!TextUtils.isEmpty(data.mRadarBean.mExtend3) && "0".equals(data.mRadarBean.mExtend3)){
            isRadar = false;
        }

        if (!TextUtils.isEmpty(targetRadarLastCode) && isRadar) {
            // 当前时间小于1个小时才会被刷新
            if (System.currentTimeMillis() - data.mRadarBean.mDataTime < 3600 * 1000) {

                LogUtils.d(
                        "radar_actual",
                        "do modify actual flag: " + data.mRadarBean.mExtend1
                                + " target Code: " + targetRadarLastCode);
                data.mActualBean.actual_weather_type = targetRadarLastCode;
                LogUtils.d("wea_radar", "do rewrite actual to : " + targetRadarLastCode);

                if (data.mHourWeathers != null && data.mHourWeathers.size() > 0) {
                    ArrayList<HourWeather> list = new ArrayList<HourWeather>();
                    try {
                        list = changeHourData(data.mHourWeathers, targetRadarLastCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the hourly list is left as it was; an empty result also
                        // leaves the old list in place.
                        list = data.mHourWeathers;
                    }
                    if (list.size() > 0) {
                        data.mHourWeathers = list;
                    }
                }
            }
        }

        return data;
    }


    private ArrayList<HourWeather> changeHourData(ArrayList<HourWeather> src, String targetRadar) {

        ArrayList<HourWeather> result = new ArrayList<>();

        if (TextUtils.isEmpty(targetRadar)) {
            return src;
        }

        String hourStart;
        hourStart = getTimeHourAndMinute(System.currentTimeMillis());
        int indexStart = 0;
        String strLocalTime = "00:00";
        for (indexStart = 0; indexStart < src.size(); indexStart++) {
            HourWeather temp = src.get(indexStart);
            try {
                Date date = new Date();
                date.setTime(temp.mTime);
                SimpleDateFormat localTimeStrFormat = new SimpleDateFormat("HH:00");
                // If formatting fails, strLocalTime keeps the previous entry's value, or "00:00"
                // for the first.
                strLocalTime = localTimeStrFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hourStart.equals(strLocalTime)) {
                break;
            }
        }
        // 未找到当前小时则从第一个开始
        if (indexStart >= src.size()) {
            indexStart = 0;
        }
        // A match at index 23 also restarts the window at index 0.
        if (indexStart == 23) {
            indexStart = 0;
        }
        // Entries at indexStart, indexStart + 1 and indexStart + 2 get the radar code, e.g.
        // indexStart 5 changes entries 5, 6 and 7. The objects are changed in place, so src sees
        // the new codes too.
        for (int i = 0; i < src.size(); i++) {
            int offset = i - indexStart;
            if (offset >= 0 && offset < 3) {
                HourWeather temp = src.get(i);
                if (!targetRadar.equalsIgnoreCase(temp.mWeatherCode)) {
                    temp.mWeatherCode = targetRadar;
                }
                result.add(temp);
            } else {
                result.add(src.get(i));
            }
        }

        return result;
    }

    /**
     * Truncates to the hour in the default time zone, e.g. 14:37 gives "14:00", so it can be
     * compared with the hourly entries.
     */
    private String getTimeHourAndMinute(long millions) {
        Date date = new Date();
        date.setTime(millions);
        SimpleDateFormat localTimeStrFormat = new SimpleDateFormat("HH:00");
        return localTimeStrFormat.format(date);
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfoEx(Context context, String city_id) {
        CityWeatherInfoBean info = getCityWthInfoInner(context, city_id);
        if (info == null) {
            return null;
        }

        return info;
    }


    /**
     * 获取城市的名字，优先取我的城市中的名字
     */
    @Override
    public String getCityNameByLan(Context context,CityBean json) {
        String name = "";
        if (json != null) {
            // A name saved in the user's city list wins; the city bean's name is used only when
            // that is empty.
            MyCityBean myCity = getMycity(json.city_id);
            if (myCity != null) {
                name = myCity.city_name;
            }

            if (!TextUtils.isEmpty(name)) {
                return name;
            }

            if (json != null) {
                name = json.city_name;
            }
        }
        return name;
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfo(MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id))
            return null;
        // Uses the stored mContext, not a caller context; attaches the given bean and marks the
        // result located when city_hasLocated is "1".
        CityWeatherInfoBean info = getCityWthInfoInner(mContext, city.city_id);
        if (info != null) {
            info.myCityBean = city;
        }
        if ("1".equals(city.city_hasLocated)) {
            if (info != null) {
                info.isLocated = true;
            }
        }
        return info;
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfoEx(Context context, MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id))
            return null;
        CityWeatherInfoBean info = getCityWthInfoEx(context, city.city_id);
        if ("1".equals(city.city_hasLocated)) {
            if (info != null) {
                info.isLocated = true;
            }
        }
        return info;
    }

    @Override
    public synchronized long createMyLocationCityEx(String city_id) {
        LogUtils.wtf("location", "located cityID:" + city_id);
        if (TextUtils.isEmpty(city_id)) {
            return -1;
        }

        MyCityBean locatedCityBean = getMycityLocationed();
        // When getCity finds nothing, cityBean is null and the two-argument overload returns -1.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(locatedCityBean.city_id)) {
            CityBean cityBean = this.getCity(city_id);
            if (cityBean != null && !TextUtils.isEmpty(cityBean.city_id)) {
                return this.createMyLocationCityEx(cityBean.city_id, cityBean);
            } else {
                return this.createMyLocationCityEx(city_id, cityBean);
            }

        }
        return -1;
    }

    public synchronized long createMyLocationCityEx(String city_id, String city_name, String city_pv, String cityNo) {
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(city_name)) {
            return -1;
        }
        MyCityBean city = getMycityLocationed();
        // Fields not set here keep the previous located city's values; returns 1 on write, 0 when
        // the id is unchanged.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(city.city_id)) {
            city.city_id = city_id;
            city.city_name = city_name;
            city.city_hasLocated = "1";
            city.city_udpate_time = "";
            city.city_ph = city_pv;
            city.city_data_from = cityNo;
            city.city_custom_tag = "";
            city.city_tag_id = "";
            city.city_custom_tag = "";
            city.city_is_add = "0";
            city.city_remind_ids = "";
            city.isFather = "0";
            this.createMyLocationCity(city);
            return 1;
        }

        return 0;
    }

    public synchronized long createMyLocationCityEx(String city_id, CityBean cityBean) {
        if (cityBean == null) {
            return -1;
        }
        String city_name = cityBean.city_name;
        String city_pv = cityBean.city_ph;
        String city_no = cityBean.city_no;
        String city_weather_pic_path = cityBean.city_weather_pic_path;
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(city_name)) {
            return -1;
        }
        MyCityBean city = getMycityLocationed();
        MyCityBean cityDef = getDefaultCity();
        // The located bean is reused as a template. Returns 1 after writing the new located city,
        // 0 when the id equals the current one, -1 on missing input.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(city.city_id)) {

            // city_is_add becomes "0" when a located city already exists and "1" when there was
            // none.
            if (!TextUtils.isEmpty(city.city_id)) {
                city.city_is_add = "0";
            } else {
                city.city_is_add = "1";
            }

            if (!TextUtils.isEmpty(cityDef.city_id)) {
                city.city_is_default = "0";
            } else {
                // 添加定位城市（默认城市为空时，则设置定位城市为默认城市。）
                city.city_is_default = "1";
            }
            city.city_id = city_id;
            city.city_name = city_name;
            city.city_hasLocated = "1";
            city.city_weather_pic_path = city_weather_pic_path;
            city.city_udpate_time = "";
            city.city_ph = city_pv;
            city.city_data_from = city_no;
            city.city_custom_tag = "";
            city.city_tag_id = "";
            city.city_custom_tag = "";
            city.city_remind_ids = "";
            city.city_life_update_time = "";
            city.city_local_udpate_time = "";
            city.latitude = cityBean.city_latitude;
            city.longitude = cityBean.city_longitude;
            city.countryName = cityBean.city_country_name;
            city.countryCode = cityBean.city_country_code;
            city.isFather = "0";
            city.timeZone = cityBean.timeZone;
            city.city_ab = cityBean.city_prefectural_level;
            this.createMyLocationCity(city);

            return 1;
        }

        return 0;
    }

    @Override
    public synchronized long createMyLocationCity(MyCityBean myCityBean) {
        if (myCityBean == null || TextUtils.isEmpty(myCityBean.city_id)) {
            return -1;
        }

        MyCityBean location = getMycityLocationed();
        String locationCityId = location.city_id;

        // Same id and same data source as the current located city means nothing changes; 0 is
        // returned before any write.
        if (StringUtils.stringIsEqual(myCityBean.city_id, locationCityId) && StringUtils.stringIsEqual(myCityBean.city_data_from, location.city_data_from)) {
            return 0;
        }
        try {
            ArrayList<MyCityBean> cityList = getMycitys(mContext);
            Iterator<MyCityBean> iterator = cityList.iterator();
            // 同名同省的城市只更新第一条
            while (iterator.hasNext()) {
                MyCityBean tempBean = iterator.next();
                // Only the first saved city with the same name and province but a different id is
                // re-pointed to the new id; any later matches keep their old ids.
                if (StringUtils.stringIsEqual(tempBean.city_name, myCityBean.city_name) && StringUtils.stringIsEqual(tempBean.city_ph, myCityBean.city_ph)
                        && !StringUtils.stringIsEqual(tempBean.city_id, myCityBean.city_id)) {
                    ContentValues values = new ContentValues();
                    values.put("city_id", myCityBean.city_id);
                    values.put("extend6", myCityBean.city_data_from);
                    values.put("time_zone", myCityBean.timeZone);
                    mContentResolver.update(Uri.parse(MYCITY_URI),
                            values, "city_id = ? ", new String[]{tempBean.city_id});
                    LogUtils.wtf("city chongfu", tempBean.city_id + ":->" + myCityBean.city_id + " name:" + tempBean.city_name + "pv:" + tempBean.city_ph);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read only after the same-name rename above, so a row just re-pointed to the new id
        // counts as already present and is flagged, not inserted again.
        MyCityBean defaultCity = getMycity(myCityBean.city_id);


        if (!TextUtils.isEmpty(locationCityId)) {
            boolean oldLocated = location.isResident;
            ContentValues values = new ContentValues();
            String strCityID = getSuperiorCityId(myCityBean);
            ArrayList<MyCityBean> cityList = getInstance(mContext).getMycitys(mContext);
            for (MyCityBean city : cityList) {
                // Non-located cities other than the one from getSuperiorCityId get is_father
                // cleared.
                if (StringUtils.stringIsEqual(city.city_hasLocated, "0") && !StringUtils.stringIsEqual(city.city_id, strCityID)) {
                    ContentValues valuesOther = new ContentValues();
                    valuesOther.put("is_father", "0");

                    mContentResolver.update(Uri.parse(MYCITY_URI), valuesOther, "city_id = ? ", new String[]{city.city_id});
                }

            }

            boolean canLocationed = (StringUtils.stringIsEqual(location.city_tag_id, "1")
                    || StringUtils.stringIsEqual(location.city_is_add, "1")) ? true
                    : false;
            if (canLocationed) {
                // With 9 or more saved cities, the old located city is kept only when the new city
                // is already in the table; otherwise it is left flagged and removed below.
                if (getInstance(mContext).getMycityNum() >= 9 && !StringUtils.stringIsEqual(defaultCity.city_id, myCityBean.city_id)) {
                    canLocationed = false;
                }
            }
            // Clearing extend3 (the located flag written from city_hasLocated) keeps the old
            // located city as a normal row, because the deletes below match only extend3 = "1".
            if (canLocationed) {
                values.put("extend3", "0");
                mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{locationCityId});
            }

            try {

                int count = 0;
                // With 9 or more cities the old located row is deleted even if it was added by
                // hand; below that count a row with city_is_add = "1" is kept.
                if (cityList != null && cityList.size() >= 9) {
                    count = mContentResolver.delete(
                            Uri.parse(MYCITY_URI), "extend3"
                                    + " = ? " + " and " + "city_id"
                                    + " = ? ", new String[]{
                                    "1", locationCityId});
                } else {
                    // 城市数未满时不删除手动添加的城市
                    count = mContentResolver.delete(
                            Uri.parse(MYCITY_URI), "extend3"
                                    + " = ? " + " and " + "city_id"
                                    + " = ? " + " and " + "city_is_add"
                                    + " <> ? ", new String[]{
                                    "1", locationCityId, "1"});
                }
                LogUtils.wtf("location", "createMyLocationCity: already have delete cityID:" + locationCityId);

                // Weather rows go only when a city row was really deleted, so a kept city keeps
                // its actual, forecast and warning data.
                if (count > 0) {
                    mContentResolver.delete(Uri.parse(ACTUAL_URI),
                            "city_id = ? ", new String[]{locationCityId});
                    mContentResolver.delete(Uri.parse(FORECAST_URI),
                            "city_id = ? ", new String[]{locationCityId});
                    mContentResolver.delete(Uri.parse(WARNING_URI),
                            "city_id = ? ", new String[]{locationCityId});
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 清除所有城市的定位标志
        {
            // Every row's located flag is cleared before one is set again, so at most the row set
            // below ends up flagged.
            ContentValues valuess = new ContentValues();
            valuess.put("extend3", "0");
            mContentResolver.update(Uri.parse(MYCITY_URI), valuess,
                    "city_id" + " is not null ", null);
        }

        // 城市已在表中时，将其标记为定位城市
        if (StringUtils.stringIsEqual(defaultCity.city_id, myCityBean.city_id)) {
            ContentValues values = new ContentValues();
            values.put("extend3", "1");
            mContentResolver.update(
                    Uri.parse(MYCITY_URI),
                    values,
                    "city_id" + " = ? ",
                    new String[]{defaultCity.city_id});
            return -1;
        } else {
            int returnId = -1;
            LogUtils.wtf("location", "createMyLocationCity: " + myCityBean.city_id + " name:" + myCityBean.city_name + " cityupdatetime: " + myCityBean.city_udpate_time);
            ContentValues values = new ContentValues();
            values.put("city_id", myCityBean.city_id);
            values.put("name", myCityBean.city_name);
            values.put("city_no", myCityBean.city_no);
            values.put("city_ph", myCityBean.city_ph);
            values.put("pic_path", myCityBean.city_pic_path);
            values.put("pic_url", myCityBean.city_pic_url);
            values.put("city_ab", myCityBean.city_ab);
            values.put(
                    "city_weather_pic_path",
                    myCityBean.city_weather_pic_path);
            values.put("city_weather_pic_url",
                    myCityBean.city_weather_pic_url);
            values.put("extend1",
                    myCityBean.city_is_default);
            values.put("extend2",
                    myCityBean.city_udpate_time);
            values.put("extend3",
                    myCityBean.city_hasLocated);
            values.put("city_old_id", "");
            values.put("extend4",
                    myCityBean.city_life_update_time);
            values.put("extend5",
                    myCityBean.city_local_udpate_time);
            values.put("extend6", myCityBean.city_data_from);
            values.put("city_tag_id", myCityBean.city_tag_id);
            values.put("city_custom_tag",
                    myCityBean.city_custom_tag);
            values.put("city_remind_ids",
                    myCityBean.city_remind_ids);
            values.put("city_is_add",
                    myCityBean.city_is_add);
            values.put("time_zone", myCityBean.timeZone);
            String residentFalg = myCityBean.isResident ? "1" : "0";
            values.put("is_resident", residentFalg);

            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                // Returns the new row id from the last path segment of the insert URI; the
                // sustained time is stored only when the insert returned a URI.
                returnId = Integer.parseInt(uri.getLastPathSegment());

                updateSetValue("location_city_sustained_time", String
                        .valueOf(System.currentTimeMillis()));
            }
            return returnId;
        }
    }

    @Override
    public synchronized long createMyCity(String city_id, boolean isDefault, boolean hasLocated) {
        if (TextUtils.isEmpty(city_id)) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("city_id", city_id); // 添加城市
            values.put("extend1", isDefault ? "1" : "0");// 标识是否为默认城市：1是/0否
            values.put("extend3", hasLocated ? "1" : "0");// 标识是否为定位城市：1是/0否
            // Name, province and time zone come from the city table only when the id is found
            // there; otherwise just the id and the flags are stored.
            CityBean cityObject = this.getCity(city_id);
            if (cityObject != null) {
                values.put("name", cityObject.city_name);
                values.put("city_no",
                        cityObject.city_no);
                values.put("city_ph", cityObject.city_ph);
                values.put("city_ab", cityObject.city_ab);
                values.put("city_old_id", "");
                values.put("time_zone", cityObject.timeZone);
            }
            values.put("city_tag_id", "");
            values.put("city_custom_tag", "");
            values.put("city_remind_ids", "");
            values.put("city_is_add", "");
            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                return Long.parseLong(uri.getLastPathSegment());
            } else {
                return -1;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        return -1;
    }

    @Override
    public synchronized long createMyCity(MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id)) {
            return -1;
        }
        try {

            ContentValues values = new ContentValues();
            values.put("city_id", city.city_id);
            values.put("name", city.city_name);
            values.put("city_no", city.city_no);
            values.put("city_ph", city.city_ph);
            values.put("pic_path", city.city_pic_path);
            values.put("pic_url", city.city_pic_url);
            values.put("city_ab", city.city_ab);
            values.put("city_weather_pic_path",
                    city.city_weather_pic_path);
            values.put("city_weather_pic_url",
                    city.city_weather_pic_url);
            values.put("extend1", city.city_is_default);
            values.put("extend2", city.city_udpate_time);
            values.put("extend3", city.city_hasLocated);
            values.put("extend4", city.city_life_update_time);
            values.put("extend5", city.city_local_udpate_time);
            values.put("extend6", city.city_data_from);
            values.put("city_tag_id", city.city_tag_id);
            values.put("city_custom_tag",
                    city.city_custom_tag);
            values.put("city_remind_ids",
                    city.city_remind_ids);
            values.put("city_is_add", city.city_is_add);
            values.put("time_zone", city.timeZone);
            values.put("is_resident", city.isResident ? "1" : "0");
            try {
                values.put("alias_name", city.aliasName);
                values.put("parent_code", city.parentCode);
                values.put("parent_name", city.parentName);
                // Latitude and longitude are left out of the insert when empty.
                if (!TextUtils.isEmpty(city.latitude)) {
                    values.put("latitude", city.latitude);
                }
                if (!TextUtils.isEmpty(city.longitude)) {
                    values.put("longitude",
                            city.longitude);
                }
                values.put("country_code", city.countryCode);
                values.put("country_name", city.countryName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("city_old_id", "");
            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                return Long.parseLong(uri.getLastPathSegment());
            } else {
                return -1;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }

        }

        return -1;
    }

    @Override
    public synchronized int deleteMyCityByCityId(String city_id) {
        int count = 0;
        boolean isChange = true;

        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI),
                    null, "city_id" + " = ? ", new String[]{city_id}, null);
            // More than one row with this id means the shared weather data must stay; if the query
            // fails, isChange stays true and the data is removed.
            isChange = !(cursor != null && cursor.getCount() > 1); //   多于一条数据则不删除相关天气数据

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The row flagged as located (extend3 = "1") is never deleted here.
        count = mContentResolver.delete(
                Uri.parse(MYCITY_URI),
                "city_id" + " = ?  and " + "extend3" + " <> '1' ",
                new String[]{city_id});
        // 删除失败或该城市还有其他记录时直接返回
        if (count <= -1 || !isChange) {
            return count;
        }

        try {
            mContentResolver.delete(Uri.parse(PM_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(ACTUAL_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(FORECAST_URI),
                    "city_id = ? ", new String[]{city_id});
            mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(EXP_URI), "city_id = ? ",
                    new String[]{city_id});

            // Per-city settings are keyed as "aqi_" plus the id, e.g. "aqi_" + "101" gives
            // "aqi_101".
            mContentResolver.delete(Uri.parse(SET_URI),
                    "set_type" + " = ? ", new String[]{"aqi_"
                            + city_id});

            deleteHealthy(city_id);

            deleteTrend(city_id);

            deleteVideo(city_id);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return count;
    }

    @Override
    public int updateMyCityTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        // extend2 is the column that createMyCity fills from city_udpate_time.
        values.put("extend2", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

    @Override
    public int updateMyCityLocalTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        // extend5 is the column filled from city_local_udpate_time.
        values.put("extend5", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }


    @Override
    public int updateLocateQuId(String cityId, String quId) {
        if(TextUtils.isEmpty(cityId))return -1;
        int result = 0;
        ContentValues values = new ContentValues();
        // The value is stored in the city_weather_pic_url column.
        values.put("city_weather_pic_url", quId);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

    @Override
    public int resetIndexTime() {
        int result = 0;
        ContentValues values = new ContentValues();
        // Sets extend4, the column filled from city_life_update_time, to "0" on every row.
        values.put("extend4", "0");
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                null, null);
        return result;
    }

    @Override
    public int updateMyCityIndexTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("extend4", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

}
