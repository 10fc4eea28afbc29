package com.selrelia.android.common.provider;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.common.utils.ProcessUtils;
import java.util.ArrayList;

/**
 * 封装 数据库操作
 */
public class DbManager implements  IDbManager{
	
	private ContentResolver mContentResolver = null;
	private Context mContext;

	private final String WARNING_URI;
	private final String MYCITY_URI;

	/**
	 * Every public read here is synchronized on this instance, so queries run one at a time. The
	 * nested calls reenter the same monitor on the same thread.
	 */
	@Override
	public synchronized ArrayList<WarningBean> getAllWarning(){
		ArrayList<WarningBean> wbinfoList = new ArrayList<WarningBean>();
		Cursor cursor = null;
		try {
			// Warnings with no city_id are skipped. The rest come in ascending order of read, and
			// by time descending within each read value.
			cursor = mContentResolver.query(Uri.parse(WARNING_URI), null, 
					"city_id is not null " , null, "read ASC, time DESC");
			if(cursor != null){
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop never runs
				// and an empty list is returned.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){				
					WarningBean bean = new WarningBean();
					String cityid = cursor.getString(cursor.getColumnIndex("city_id"));
					bean.warning_city_id = cityid;
					bean.warning_depart = cursor.getString(cursor.getColumnIndex("depart"));
					bean.warning_detail = cursor.getString(cursor.getColumnIndex("detail"));
					bean.warning_id = cursor.getString(cursor.getColumnIndex("extend1"));
					bean.warning_servertime = cursor.getString(cursor.getColumnIndex("extend2"));
					bean.warning_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					bean.warning_guide = cursor.getString(cursor.getColumnIndex("guide"));
					bean.warning_level = cursor.getString(cursor.getColumnIndex("level"));
					bean.warning_read= cursor.getString(cursor.getColumnIndex("read"));
					bean.warning_stand = cursor.getString(cursor.getColumnIndex("stand"));
					bean.warning_time = cursor.getString(cursor.getColumnIndex("time"));
					bean.warning_title = cursor.getString(cursor.getColumnIndex("title"));
					bean.warning_type = cursor.getString(cursor.getColumnIndex("type"));
					try{
						// A failed city-name lookup leaves warning_city_name null but still keeps
						// the warning.
						bean.warning_city_name = getMycityName(cityid);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					wbinfoList.add(bean);
				
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return wbinfoList;
	}

	/**
	 * 获取我的城市列表
	 */
	@Override
	public synchronized ArrayList<MyCityBean> getMycitys(){
		Cursor cursor = null;
		ArrayList<MyCityBean> mycitysList = new ArrayList<MyCityBean>();
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null, 
					"city_id is not null order by extend3 desc ", null, null); 
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					MyCityBean mycity = new MyCityBean();	
					String city_ab = cursor.getString(cursor.getColumnIndex("city_ab"));
					mycity.city_ab = city_ab;
					String city_is_default = cursor.getString(cursor.getColumnIndex("extend1"));
					mycity.city_is_default = city_is_default;
					String city_udpate_time = cursor.getString(cursor.getColumnIndex("extend2"));//city_udpate_time
					mycity.city_udpate_time = city_udpate_time;
					String city_hasLocated = cursor.getString(cursor.getColumnIndex("extend3"));//city_hasLocated
					mycity.city_hasLocated = city_hasLocated;
					String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
					mycity.city_id = city_id;
					String city_name = cursor.getString(cursor.getColumnIndex("name"));
					mycity.city_name = city_name;
					String city_no = cursor.getString(cursor.getColumnIndex("city_no"));
					mycity.city_no = city_no;
					String city_ph = cursor.getString(cursor.getColumnIndex("city_ph"));
					mycity.city_ph = city_ph;
					String city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
					mycity.city_pic_path = city_pic_path;
					String city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					mycity.city_pic_url = city_pic_url;
					String city_url = cursor.getString(cursor.getColumnIndex("city_url"));
					mycity.city_url = city_url;
					String city_weather_pic_path = cursor.getString(cursor.getColumnIndex("city_weather_pic_path"));
					mycity.city_weather_pic_path = city_weather_pic_path;
					String city_weather_pic_url = cursor.getString(cursor.getColumnIndex("city_weather_pic_url"));
					mycity.city_weather_pic_url = city_weather_pic_url;
					String isfather = cursor.getString(cursor.getColumnIndex("is_father"));
					mycity.isFather = isfather;
					mycity.city_data_from = cursor.getString(cursor.getColumnIndex("extend6"));
					try{
						mycity.city_local_udpate_time = cursor.getString(cursor.getColumnIndex("extend5"));
					}catch(Exception ex){}
					mycity.city_tag_id = cursor.getString(cursor.getColumnIndex("city_tag_id"));
					mycity.city_custom_tag = cursor.getString(cursor.getColumnIndex("city_custom_tag"));
					mycity.city_remind_ids = cursor.getString(cursor.getColumnIndex("city_remind_ids"));
					mycity.city_is_add = cursor.getString(cursor.getColumnIndex("city_is_add"));
					int timeZoneIndex = cursor.getColumnIndex("time_zone");
					// getColumnIndex gives -1 when the table has no such column. In that case the
					// field keeps its default.
					if(timeZoneIndex > 0){
						String time_zone = cursor.getString(timeZoneIndex);
						mycity.timeZone = convertTimeZone(time_zone);
					}
					int isResidentIndex = cursor.getColumnIndex("is_resident");
					if(isResidentIndex > 0){
						String isResident = cursor.getString(isResidentIndex);
						// Only the exact string "1" counts as resident. Null or any other value is
						// false.
						mycity.isResident =  "1".equals(isResident)?true:false;
					}
					try {
						mycity.isZhiVersion = cursor.getString(cursor.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The first failing read in this group skips the remaining fields of the
					// group, but the row is still added.
					try {
						mycity.aliasName = cursor.getString(cursor.getColumnIndex("alias_name"));
						mycity.parentCode = cursor.getString(cursor.getColumnIndex("parent_code"));
						mycity.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
						mycity.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
						mycity.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
						mycity.countryName = cursor.getString(cursor.getColumnIndex("country_name"));
						mycity.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
					} catch(Exception ex) {
						ex.printStackTrace();
					}

				 	mycitysList.add(mycity);
					cursor.moveToNext();
					}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mycitysList;
	}

	@Override
	public synchronized ArrayList<MyCityBean> getMycitysExcludeAccweather() {

		Cursor cursor = null;
		ArrayList<MyCityBean> mycitysList = new ArrayList<MyCityBean>();
		try {
			// Keeps only cities whose extend6 (read as city_data_from in getMycitys) is empty, '0'
			// or null. Unlike getMycitys, this loop does not read extend6, extend5 or is_father.
			String where = "city_id is not null and (" +
					"extend6" + " = '' " +
					"or " + "extend6" + " = '0' " +
					"or " + "extend6" + " is null) " +
					"order by " + "extend3" + " desc ";

			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					where, null, null);
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					MyCityBean mycity = new MyCityBean();
					String city_ab = cursor.getString(cursor.getColumnIndex("city_ab"));
					mycity.city_ab = city_ab;
					String city_is_default = cursor.getString(cursor.getColumnIndex("extend1"));
					mycity.city_is_default = city_is_default;
					String city_udpate_time = cursor.getString(cursor.getColumnIndex("extend2"));//city_udpate_time
					mycity.city_udpate_time = city_udpate_time;
					String city_hasLocated = cursor.getString(cursor.getColumnIndex("extend3"));//city_hasLocated
					mycity.city_hasLocated = city_hasLocated;
					String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
					mycity.city_id = city_id;
					String city_name = cursor.getString(cursor.getColumnIndex("name"));
					mycity.city_name = city_name;
					String city_no = cursor.getString(cursor.getColumnIndex("city_no"));
					mycity.city_no = city_no;
					String city_ph = cursor.getString(cursor.getColumnIndex("city_ph"));
					mycity.city_ph = city_ph;
					String city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
					mycity.city_pic_path = city_pic_path;
					String city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					mycity.city_pic_url = city_pic_url;
					String city_url = cursor.getString(cursor.getColumnIndex("city_url"));
					mycity.city_url = city_url;
					String city_weather_pic_path = cursor.getString(cursor.getColumnIndex("city_weather_pic_path"));
					mycity.city_weather_pic_path = city_weather_pic_path;
					String city_weather_pic_url = cursor.getString(cursor.getColumnIndex("city_weather_pic_url"));
					mycity.city_weather_pic_url = city_weather_pic_url;

					mycity.city_tag_id = cursor.getString(cursor.getColumnIndex("city_tag_id"));
					mycity.city_custom_tag = cursor.getString(cursor.getColumnIndex("city_custom_tag"));
					mycity.city_remind_ids = cursor.getString(cursor.getColumnIndex("city_remind_ids"));
					mycity.city_is_add = cursor.getString(cursor.getColumnIndex("city_is_add"));
					int timeZoneIndex = cursor.getColumnIndex("time_zone");
					if(timeZoneIndex > 0){
						String time_zone = cursor.getString(timeZoneIndex);
						mycity.timeZone = convertTimeZone(time_zone);
					}
					int isResidentIndex = cursor.getColumnIndex("is_resident");
					if(isResidentIndex > 0){
						String isResident = cursor.getString(isResidentIndex);
						mycity.isResident =  "1".equals(isResident)?true:false;
					}
					try {
						mycity.isZhiVersion = cursor.getString(cursor.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						mycity.aliasName = cursor.getString(cursor.getColumnIndex("alias_name"));
						mycity.parentCode = cursor.getString(cursor.getColumnIndex("parent_code"));
						mycity.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
						mycity.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
						mycity.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
						mycity.countryName = cursor.getString(cursor.getColumnIndex("country_name"));
						mycity.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
					} catch(Exception ex) {
						ex.printStackTrace();
					}

					mycitysList.add(mycity);
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mycitysList;
	}

	@Override
	public synchronized ArrayList<MyCityBean> getMycitys(Context context) {
		// The context argument is ignored. This uses the resolver held by the instance.
		return getMycitys();
	}

	@Override
	public synchronized ArrayList<String> getMycityNamesExcetpLocation(){
		ArrayList<String> nameList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"name"}, 
					"city_id is not null and " + "extend3" + " <> '1' ", null, null);
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					String city_name = cursor.getString(cursor.getColumnIndex("name")); 
					nameList.add(city_name);
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return nameList;
	}
	
	@Override
	public synchronized String getMyCityIdLocationed(){
		Cursor cursor = null;
		String str = "";
		try {
			// If several rows match, only the first city_id is returned. When none match, the
			// result stays the empty string.
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, 
					"extend3" + " = 1 ", null, null);
			if(null != cursor && cursor.moveToFirst()){
				int index = cursor.getColumnIndex("city_id");
				str = cursor.getString(index);	
			}				
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return str;
	}

	@Override
	public synchronized CityWeatherInfoBean getCityWthInfo(String cityid) {
		// Uses the stored context, not one supplied by the caller.
		return getCityWthInfoInner(mContext, cityid);
	}

	private synchronized CityWeatherInfoBean getCityWthInfoInner(
			Context context, String cityid) {
		// A null or empty id returns null. Any other id always gives a bean, with each part left
		// null if its own step failed.
		if(TextUtils.isEmpty(cityid)){
			return null;
		}
		// 获取天气相关所有数据
		CityWeatherInfoBean info = new CityWeatherInfoBean();
		// 雷达
		try {
			info.mRadarBean = getRadarBean(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 生活指数
		try {
			info.mExpBeans = getExp(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 逐小时天气
		try {
			// Radar is loaded first because the hourly and live steps take it as input. If the
			// radar step failed, they get null.
			info.mHourWeathers = getCityHour(cityid, info.mRadarBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 灾害预警
		try {
			info.mWarningBeans = getWarning(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 实况
		try{
			info.mActualBean = getActual(cityid, info.mRadarBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			info.mCityId = cityid;
			info.myCityBean = getMycity(cityid);
			// If getMycity returns null, this line throws and mCityName stays unset, while mCityId
			// is already set.
			info.mCityName = info.myCityBean.city_name;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			CityBean cb = null;
			// The full city record is read only once the app has been entered. Otherwise a blank
			// CityBean is used. Either way, the my-city fields below overwrite the matching
			// fields.
			if (ProcessUtils.isAppEntered(context)) {
				cb = getCity(cityid);
			}
			if(null == cb) {
				cb = new CityBean();
			}
			MyCityBean mycity = info.myCityBean;
			if(null != mycity) {
				cb.city_id = mycity.city_id;
				cb.city_name = mycity.city_name;
				cb.timeZone = mycity.timeZone;
				cb.city_province = mycity.city_ph;
				cb.city_country = mycity.countryName;
				cb.city_country_code = mycity.countryCode;
				cb.city_parentName = mycity.parentName;
				cb.city_parentCode = mycity.parentCode;
				cb.city_latitude = mycity.latitude;
				cb.city_longitude = mycity.longitude;
			}
			info.mCityBean = cb;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 预报
		try {
			info.mForecastBeans = getCityForecast(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
				
		try {
			info.mPmBean = getPm(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 5天的pm2.5数据
		try {
			info.mPmFiveBeans = getPmFiveBeans(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 24小时的pm2.5数据
		try {
			info.mHourPmBeans = getPmHourDataBeans(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// AQI
		try{
			// The key is the prefix plus the id. For example, cityid "123" reads the setting
			// "aqi_123".
			info.mAqiDesc = getSetValue("aqi_" + cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		// 生活指数9：限行
		try{
			info.carLimit = getExpOfThreeDays(cityid, "9");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// 天气趋势
		try{
			info.mTrend = getTrend(cityid);			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 天气视频
				try{
					info.mVideo = getVideo(cityid);			
				}catch(Exception ex){
					ex.printStackTrace();
				}
		// 健康指数
		try {
			info.mHealthy = getHealthy(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 趣味天气
		try {
			info.mTextNews = getTextNews(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 更多预报
		info.moreForecast = getMoreForecast(cityid, info.mForecastBeans, info.mPmFiveBeans);
		
		return info;
	}

	private ActualBean updateActualWithRadar(ActualBean actualBean, WeatherRadarBean radarBean) {
		if(radarBean == null) {
			return actualBean;
		}

		// With no radar data, the actual bean is returned as is. The weather type is replaced by
		// radar mExtend2 only when isCoverDataWithRadar passes and the bean is not null.
		if(actualBean != null && isCoverDataWithRadar(radarBean)) {
			actualBean.actual_weather_type = radarBean.mExtend2;
		}

		return actualBean;
	}

	private ArrayList<HourWeather> updateHourWeatherWidthRadar(ArrayList<HourWeather> hourWeathers, WeatherRadarBean radarBean) {
		// A null or empty list, or a failed isCoverDataWithRadar check, returns the input
		// unchanged. If changeHourData throws or yields null or an empty list, the original hours
		// are returned, so callers never get an empty list back when the input had entries.
		if(hourWeathers == null || hourWeathers.size() <= 0 || !isCoverDataWithRadar(radarBean)) {
			return hourWeathers;
		}

		ArrayList<HourWeather> list = hourWeathers;
		try {
			list = changeHourData(hourWeathers,radarBean.mExtend2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(list != null && list.size() >0) {
			return list;
		}
		return hourWeathers;
	}

}
