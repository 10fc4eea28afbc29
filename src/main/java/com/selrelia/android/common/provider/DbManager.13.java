package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.AlarmBean;
import com.selrelia.android.common.bean.EventDetails;
import com.selrelia.android.common.bean.PmHourBean;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.common.bean.SiteBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import java.util.ArrayList;

/**
 * Reads and writes events, alarms, PM sites, hourly PM values and widget skins through the content
 * resolver. Failures are caught and printed, then reported as an empty list or -1 rather than
 * thrown.
 */
public class DbManager implements IDbManager {
	private ContentResolver mContentResolver = null;

	private final String ACTUAL_URI;
	private final String WIDGET_SKIN_URI;

	private final String EVENT_URI;
	private final String ALARM_URI;
	private final String PM_SITE_URI;
	private final String PM_HOUR;

	/**
	 * Returns every event with an id, oldest ctime first. If reading fails partway, the rows
	 * already read are still returned; the list is never null.
	 */
	@Override
	public ArrayList<EventDetails> getEventList() {
		ArrayList<EventDetails> eventDetails = new ArrayList<EventDetails>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(EVENT_URI), null,
					"id is not null ", null, "ctime asc ");
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					EventDetails detail = new EventDetails();
					detail.mEventId = cursor.getString(cursor
							.getColumnIndex("id"));
					detail.mEventImage = cursor.getString(cursor
							.getColumnIndex("image"));
					detail.mEventNotifyIcon = cursor
							.getString(cursor
									.getColumnIndex("n_icon"));
					detail.mEventNotifyIconMd5 = cursor
							.getString(cursor
									.getColumnIndex("n_icon_md5"));
					detail.mEventNotifyImage = cursor
							.getString(cursor
									.getColumnIndex("n_img"));
					detail.mEventNotifyImageMd5 = cursor
							.getString(cursor
									.getColumnIndex("n_img_md5"));
					detail.mEventNotifyType = cursor
							.getString(cursor
									.getColumnIndex("type"));
					detail.mEventPublicTime = cursor
							.getString(cursor
									.getColumnIndex("ptime"));
					detail.mEventSubTitle = cursor
							.getString(cursor
									.getColumnIndex("sub_title"));
					detail.mEventTime = cursor
							.getString(cursor
									.getColumnIndex("ctime"));
					detail.mEventTitle = cursor
							.getString(cursor
									.getColumnIndex("title"));
					detail.mEventUrl = cursor
							.getString(cursor
									.getColumnIndex("url"));
					detail.mEventContent = cursor
							.getString(cursor
									.getColumnIndex("content"));
					detail.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					detail.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					detail.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));

					eventDetails.add(detail);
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
		return eventDetails;
	}

	@Override
	public long createEventList(ArrayList<EventDetails> eventList) {
		try {
			// event表每次存入新的数据之前，保证该表中之前的event 都已经被删除
			if (eventList != null && eventList.size() > 0) {
				mContentResolver.delete(Uri.parse(EVENT_URI), "id is not null",
						null);
				// The result is the sum of the inserted row ids. For example, ids 3, 4 and 5 give
				// 12. Inserts that return no uri add nothing.
				long pisition = 0;
				for (EventDetails eventDetails : eventList) {
					ContentValues values = new ContentValues();
					values.put("id",
							eventDetails.mEventId);
					values.put("content",
							eventDetails.mEventContent);
					values.put("ctime",
							eventDetails.mEventTime);
					values.put("ptime",
							eventDetails.mEventPublicTime);
					values.put("image",
							eventDetails.mEventImage);
					values.put("title",
							eventDetails.mEventTitle);
					values.put("sub_title",
							eventDetails.mEventSubTitle);
					values.put("type",
							eventDetails.mEventNotifyType);
					values.put("url",
							eventDetails.mEventUrl);
					values.put("n_icon",
							eventDetails.mEventNotifyIcon);
					values.put("n_icon_md5",
							eventDetails.mEventNotifyIconMd5);
					values.put("n_img",
							eventDetails.mEventNotifyImage);
					values.put("n_img_md5",
							eventDetails.mEventNotifyImageMd5);
					values.put("extend1",
							eventDetails.mExtend1);
					values.put("extend2",
							eventDetails.mExtend2);
					values.put("extend3",
							eventDetails.mExtend3);
					Uri u = mContentResolver
							.insert(Uri.parse(EVENT_URI), values);
					if (u != null) {
						pisition += Long.parseLong(u.getLastPathSegment());
					}
				}
				return pisition;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		}
		return -1;
	}

	@Override
	public long createEvent(EventDetails event) {
		long pisition = -1;
		// A null event or an empty id is rejected before any query.
		if (event == null || TextUtils.isEmpty(event.mEventId)) {
			return -1L;
		}
		Cursor cursor = null;
		boolean isExists = false;
		try {
			cursor = mContentResolver.query(Uri.parse(EVENT_URI),
					new String[] { "id" },
					"id = ?", new String[] { event.mEventId }, "ptime desc ");
			if (cursor != null && cursor.getCount() > 0) {
				// event id 一样的情况
				isExists = true;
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

		// An event whose id is already stored is not inserted again, and -1 is returned.
		if (!isExists) {
			ContentValues values = new ContentValues();
			values.put("id", event.mEventId);
			values.put("content", event.mEventContent);
			values.put("ctime", event.mEventTime);
			values.put("ptime", event.mEventPublicTime);
			values.put("image", event.mEventImage);
			values.put("title", event.mEventTitle);
			values.put("sub_title",
					event.mEventSubTitle);
			values.put("type", event.mEventNotifyType);
			values.put("url", event.mEventUrl);
			values.put("n_icon",
					event.mEventNotifyIcon);
			values.put("n_icon_md5",
					event.mEventNotifyIconMd5);
			values.put("n_img",
					event.mEventNotifyImage);
			values.put("n_img_md5",
					event.mEventNotifyImageMd5);
			values.put("extend1", event.mExtend1);
			values.put("extend2", event.mExtend2);
			values.put("extend3", event.mExtend3);
			Uri u = mContentResolver.insert(Uri.parse(EVENT_URI), values);
			if (u != null) {
				pisition += Long.parseLong(u.getLastPathSegment());
			}
		}
		return pisition;
	}

	@Override
	public int deleteAlarm(AlarmBean alarmBean) {
		if (alarmBean == null) {
			return -1;
		}
		try {
			int ret = -1;
			String where = "create_time = ? ";
			String param = alarmBean.mAlarmCreateTime;
			// Returns the number of rows deleted for this creation time, or -1 on a null bean or
			// an exception.
			ret = mContentResolver.delete(Uri.parse(ALARM_URI), where, new String[]{param});
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public long createAlarm(AlarmBean alarm) {
		if (alarm == null) {
			return -1l;
		}
		try {
			ContentValues values = new ContentValues();
			values.put("time", alarm.mAlarmTime);
			values.put("day", alarm.mAlarmDay);
			values.put("state", alarm.mAlarmState);
			if (!TextUtils.isEmpty(alarm.mAlarmCreateTime)) {
			    values.put("create_time", alarm.mAlarmCreateTime);
			} else {
			    // When no creation time is given, the current time in milliseconds becomes the key
			    // that updateAlarm and deleteAlarm match on later.
			    values.put("create_time", System.currentTimeMillis());
			}
			values.put("extend1", alarm.mExtend1);
			values.put("extend2", alarm.mExtend2);
			values.put("extend3", alarm.mExtend3);
			Uri uri = mContentResolver.insert(Uri.parse(ALARM_URI), values);
			if (uri != null) {
				// Returns the row id of the new alarm, or -1 when the insert gives no uri or
				// throws.
				return Long.parseLong(uri.getLastPathSegment());
			}
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1l;
	}
	
	@Override
	public long updateAlarm(AlarmBean alarm) {
		if (alarm == null) {
			return -1l;
		}
		try {
			int ret = -1;
			ContentValues values = new ContentValues();
			values.put("time", alarm.mAlarmTime);
			values.put("day", alarm.mAlarmDay);
			values.put("state", alarm.mAlarmState);
			if (!TextUtils.isEmpty(alarm.mAlarmCreateTime)) {
			    values.put("create_time", alarm.mAlarmCreateTime);
			}
			values.put("extend1", alarm.mExtend1);
			values.put("extend2", alarm.mExtend2);
			values.put("extend3", alarm.mExtend3);
			// Alarms are matched by create_time, so the creation time acts as the alarm's key. The
			// same value is written back only when it is non-empty.
			String where = "create_time = ? ";
			ret = mContentResolver.update(Uri.parse(ALARM_URI), values, where, new String[]{alarm.mAlarmCreateTime});
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public ArrayList<AlarmBean> getAlarmBeans() {
		ArrayList<AlarmBean> alarmBeans = new ArrayList<AlarmBean>();
		Cursor cursor = null;
		try {

			cursor = mContentResolver.query(Uri.parse(ALARM_URI), null,
					"create_time is not null order by create_time asc ", null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AlarmBean alarmbean = new AlarmBean();
					alarmbean.mAlarmTime = cursor
							.getString(cursor
									.getColumnIndex("time"));
					alarmbean.mAlarmState = cursor
							.getString(cursor
									.getColumnIndex("state"));
					alarmbean.mAlarmDay = cursor
							.getString(cursor
									.getColumnIndex("day"));
					alarmbean.mAlarmCreateTime = cursor
							.getString(cursor
									.getColumnIndex("create_time"));
					alarmbean.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					alarmbean.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					alarmbean.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					alarmBeans.add(alarmbean);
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
		return alarmBeans;
	}

	@Override
	public ArrayList<AlarmBean> getAlarmRemindBeans() {
		ArrayList<AlarmBean> alarmBeans = new ArrayList<AlarmBean>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(ALARM_URI), null,
					"state = ?  order by create_time asc ",
					new String[] { "1" }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AlarmBean alarmbean = new AlarmBean();
					alarmbean.mAlarmTime = cursor
							.getString(cursor
									.getColumnIndex("time"));
					alarmbean.mAlarmState = cursor
							.getString(cursor
									.getColumnIndex("state"));
					alarmbean.mAlarmDay = cursor
							.getString(cursor
									.getColumnIndex("day"));
					alarmbean.mAlarmCreateTime = cursor
							.getString(cursor
									.getColumnIndex("create_time"));
					alarmbean.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					alarmbean.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					alarmbean.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					alarmBeans.add(alarmbean);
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
		return alarmBeans;
	}
	
	
	@Override
	public long updatePmSite(ArrayList<SiteBean> pmList, String cityid) {
		// This starts at -1 and adds each inserted row id. For example, ids 7 and 8 give 14. It
		// stays -1 when nothing is inserted.
		long pisition = -1;
		Cursor cursor = null;
		String CITY_ID = "city_id";
		String AREA = "area";
		String PM_2 = "pm2";
		String PM_10 = "pm10";
		String PM_CO = "co";
		String PM_NO2 = "no2";
		String PM_SO2 = "so2";
		String PM_O3 = "o3";
		String PM_AQI = "aqi";
		String PM_AQIGRAD = "aqi_grad";
		String PM_LONGITUDE = "longitude";
		String PM_LATITUDE = "latitude";
		String PM_CITY_LONGITUDE = "city_longitude";
		String PM_CITY_LATITUDE = "city_latitude";
		String PM_TIME = "craw_time";
		 
		boolean needUpdate = true;
		try{
			//如果获取到的列表为空
			if(pmList == null ||pmList.size()<=0||TextUtils.isEmpty(cityid)){
				return pisition;
			}
			//如果表中已经有该城市数据
			cursor =  mContentResolver.query(Uri.parse(PM_SITE_URI),new String[]{PM_TIME},CITY_ID +" = ? ",new String[]{cityid}, null );
			if(cursor!=null && cursor.getCount()>0){
				if(cursor.moveToFirst()){
					long oldTime = cursor.getLong(cursor.getColumnIndex(PM_TIME));
					long time = pmList.get(0).site_time;
					// Only strictly newer data replaces a city's sites. The stored craw_time of
					// the first row is compared with site_time of the first list item. An equal or
					// older time leaves the table untouched and returns -1.
					if (oldTime < time) {
						// The old rows for the city are deleted before inserting, so the new list
						// replaces the stored rows instead of being appended to them.
						mContentResolver.delete(Uri.parse(PM_SITE_URI), CITY_ID + " = ?  ", new String[]{cityid});
					} else {
						needUpdate = false;
					}
 				}
			}
			if(needUpdate){
				for(int i=0;i<pmList.size();i++){
					ContentValues values = new ContentValues();
					SiteBean param = pmList.get(i);
					values.put(CITY_ID, param.site_city_id);
					values.put(AREA, param.site_area);
					values.put(PM_AQI, param.site_aqi);
					values.put(PM_AQIGRAD, param.site_aqigrad);
					values.put(PM_TIME,param.site_time);
					values.put(PM_2, param.pm_2);
					values.put(PM_10, param.pm_10);
					values.put(PM_CO, param.pm_co);
					values.put(PM_NO2, param.pm_no2);
					values.put(PM_SO2, param.pm_so2);
					values.put(PM_O3, param.pm_o3);
					values.put(PM_LATITUDE,param.latitude);
					values.put(PM_LONGITUDE,param.longitude);
					values.put(PM_CITY_LATITUDE,param.city_latitude);
					values.put(PM_CITY_LONGITUDE,param.city_longitude);
					Uri u = mContentResolver.insert(Uri.parse(PM_SITE_URI), values);
					if (u != null) {
						pisition += Long.parseLong(u.getLastPathSegment());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{	
			if(cursor!=null){
				cursor.close();
			}
		}
		return pisition;
	}

	@Override
	public ArrayList<SiteBean> getPmSiteList(String cityid) {
		String CITY_ID = "city_id";
		String AREA = "area";
		String PM_2 = "pm2";
		String PM_10 = "pm10";
		String PM_CO = "co";
		String PM_NO2 = "no2";
		String PM_SO2 = "so2";
		String PM_O3 = "o3";
		String PM_AQI = "aqi";
		String PM_AQIGRAD = "aqi_grad";
		String PM_LONGITUDE = "longitude";
		String PM_LATITUDE = "latitude";
		String PM_CITY_LONGITUDE = "city_longitude";
		String PM_CITY_LATITUDE = "city_latitude";
		String PM_TIME = "craw_time";
		ArrayList<SiteBean> pmSiteBeans= new ArrayList<SiteBean> ();
		Cursor cursor = null;
		try{
			// All stored sites for the city are read back, with craw_time as a long and the
			// coordinates as doubles, matching how updatePmSite stores them.
			cursor =  mContentResolver.query(Uri.parse(PM_SITE_URI),null,CITY_ID +" = ? ",new String[]{cityid}, null );
			if(cursor!=null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					SiteBean pmSiteBean = new SiteBean();
					pmSiteBean.site_city_id = cursor.getString(cursor.getColumnIndex(CITY_ID));
					pmSiteBean.site_area = cursor.getString(cursor.getColumnIndex(AREA));
					pmSiteBean.site_aqi = cursor.getString(cursor.getColumnIndex(PM_AQI));
					pmSiteBean.site_aqigrad = cursor.getString(cursor.getColumnIndex(PM_AQIGRAD));
					pmSiteBean.site_time = cursor.getLong(cursor.getColumnIndex(PM_TIME));
					pmSiteBean.pm_2 = cursor.getString(cursor.getColumnIndex(PM_2));
					pmSiteBean.pm_10 = cursor.getString(cursor.getColumnIndex(PM_10));
					pmSiteBean.pm_co = cursor.getString(cursor.getColumnIndex(PM_CO));
					pmSiteBean.pm_no2 = cursor.getString(cursor.getColumnIndex(PM_NO2));
					pmSiteBean.pm_so2 = cursor.getString(cursor.getColumnIndex(PM_SO2));
					pmSiteBean.pm_o3 = cursor.getString(cursor.getColumnIndex(PM_O3));
					pmSiteBean.latitude = cursor.getDouble(cursor.getColumnIndex(PM_LATITUDE));
					pmSiteBean.longitude = cursor.getDouble(cursor.getColumnIndex(PM_LONGITUDE));
					pmSiteBean.city_latitude = cursor.getDouble(cursor.getColumnIndex(PM_CITY_LATITUDE));
					pmSiteBean.city_longitude = cursor.getDouble(cursor.getColumnIndex(PM_CITY_LONGITUDE));
					pmSiteBeans.add(pmSiteBean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return pmSiteBeans;
		
	}

	@Override
	public long createPmHour(ArrayList<PmHourBean> pmHourBeans) {
		// A null or empty list returns -1 without touching the table.
		if(pmHourBeans==null || pmHourBeans.size()==0){
			return -1;
		}
		String CITY_ID = "city_id";
		String HOUR_AQI = "aqi";
		String HOUR_TIME = "time";
		String EXTEND_1 = "extend1";
		String EXTEND_2 = "extend2";
		String EXTEND_3 = "extend3";
		try {
			 long position = 0;
			 for( int i = 0; i < pmHourBeans.size(); i++) {
				 String cityId = pmHourBeans.get(i).mCityId;
				 // Entries with an empty city id are skipped. Each other city's old hourly rows
				 // are deleted before its new ones are inserted. A failed delete throws into the
				 // catch below, so the call returns -1.
				 if(!TextUtils.isEmpty(cityId)){
					//删除该城市已有数据
					deletePmHour(cityId);
					//插入
					ArrayList<PmHourDataBean> pmHourDataBeanTemp = pmHourBeans.get(i).mPmHourDataBeans;
					for(int j = 0; j < pmHourDataBeanTemp.size(); j++ ){
						ContentValues values = new ContentValues();
						values.put(CITY_ID, cityId);
						values.put(HOUR_AQI, pmHourDataBeanTemp.get(j).mHourAqi);
						values.put(HOUR_TIME, pmHourDataBeanTemp.get(j).mTime);
						values.put(EXTEND_1, pmHourDataBeanTemp.get(j).extend1);
						values.put(EXTEND_2, pmHourDataBeanTemp.get(j).extend2);
						values.put(EXTEND_3, pmHourDataBeanTemp.get(j).extend3);
						Uri u = mContentResolver.insert(Uri.parse(PM_HOUR), values);
						if(u != null){
							position+= Long.parseLong(u.getLastPathSegment());
						}
					}
				 }
			 }
			 // Returns the sum of the inserted row ids, or 0 when no insert produced a uri.
			 return position;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public ArrayList<PmHourDataBean> getPmHourDataBeans(String cityid) {
		String CITY_ID = "city_id";
		String HOUR_AQI = "aqi";
		String HOUR_TIME = "time";
		
		String EXTEND_1 = "extend1";
		ArrayList<PmHourDataBean> pmHourDataBeans = new ArrayList<PmHourDataBean>();		
		// An empty city id gives an empty list without a query.
		if(TextUtils.isEmpty(cityid)){
			return pmHourDataBeans;
		}
		Cursor cursor = null;
		try{
			// Rows come back sorted by the time column. Only time, aqi and extend1 are read into
			// each bean.
			cursor = mContentResolver.query(Uri.parse(PM_HOUR), null, CITY_ID+" = ? ", new String[]{cityid},HOUR_TIME); 
			if(cursor!=null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					PmHourDataBean pmHourDataBean = new PmHourDataBean();
					pmHourDataBean.mTime = cursor.getString(cursor.getColumnIndex(HOUR_TIME));
					pmHourDataBean.mHourAqi = cursor.getString(cursor.getColumnIndex(HOUR_AQI));
					pmHourDataBean.extend1 = cursor.getString(cursor.getColumnIndex(EXTEND_1));
					pmHourDataBeans.add(pmHourDataBean);
					cursor.moveToNext();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return pmHourDataBeans;
	}

	@Override
	public int deletePmHour(String cityid) {
		String CITY_ID = "city_id";
		// This has no try block of its own, so a provider exception reaches the caller. Returns
		// the number of rows removed.
		return mContentResolver.delete(Uri.parse(PM_HOUR), CITY_ID + " = ? ", new String[]{cityid});
	}

	@Override
	public int updateActualWeaCode(String cityId, String weaType) {
		try {
			// An empty weather type returns -1 without updating. Otherwise the result is the
			// number of rows matched for the city.
			if (TextUtils.isEmpty(weaType)) {
				return -1;
			}
			ContentValues values = new ContentValues();
			values.put("weather_type", weaType);
			return mContentResolver.update(Uri.parse(ACTUAL_URI), values,
					"city_id" + " = ? ",
					new String[] { cityId });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
	
	@Override
	public int getUsedWidgetId() {
		Cursor cursor = null;
		try {
			// The widget_skin_ID setting holds a skin fileName, which is looked up to get that
			// skin's numeric id.
			String widgetID = getSetValue("widget_skin_ID");
			if (StringUtils.stringIsNull(widgetID)) {
				return -1;
			}
			cursor = mContentResolver.query(Uri.parse(WIDGET_SKIN_URI),
					null, "fileName" + " = ?",
					new String[] { widgetID }, null);
			// Returns -1 when the setting is empty or no skin has that file name. If several
			// match, the first row's id is used.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				return id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}

}
