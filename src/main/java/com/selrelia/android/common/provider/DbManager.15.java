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
import com.selrelia.android.common.bean.AddressBean;
import com.selrelia.android.common.bean.AlmanacBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmMainBean;
import com.selrelia.android.common.bean.WeatherEvent;
import com.selrelia.android.common.bean.WeatherTrend;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements IDbManager over a ContentResolver, one URI per table. Many methods log exceptions and
 * return a sentinel (-1, 0, null or an empty list) instead of throwing, so callers must check the
 * result.
 */
public class DbManager implements IDbManager {
	private Context mContext;

	private ContentResolver mContentResolver = null;

	private final String AUTHORITY;

	// uri
	private final String MYCITY_URI;
	private final String WEA_EVENT_URI;
	private final String ALMANAC_URI;
	private final String USER_SCOPES_URI;
	private final String LOCATION_ADDRESS_URI;
	private final String TREND_URI;

	@Override
	public int saveWeatherEvent(WeatherEvent weatherEvent) {
		int res = -1;
		if (null == weatherEvent) { return res; }

		// Keeps at most one event per city: any existing row is deleted before the insert. If the
		// insert fails after the delete, the city has no event and -1 is returned.
		WeatherEvent w = queryWeatherEvent(weatherEvent.cityId);

		if ( null != w) {
			// 删除旧的数据
			try {
				mContentResolver.delete(Uri.parse(WEA_EVENT_URI), "city_id = ? ", new String[] {weatherEvent.cityId});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 插入新的数据
		try {
			ContentValues values = new ContentValues();
			values.put("city_id", weatherEvent.cityId);
			values.put("id", weatherEvent.id);
			values.put("desc", weatherEvent.desc);
			values.put("start", weatherEvent.start);
			values.put("end", weatherEvent.end);
			Uri uri = mContentResolver.insert(Uri.parse(WEA_EVENT_URI), values);
			if (uri != null) {
				// The new row id is the last segment of the returned URI; the cast to int keeps
				// only its low 32 bits.
				res = (int) Long.parseLong(uri.getLastPathSegment());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	@Override
	public WeatherEvent queryWeatherEvent(String cityId) {

		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(WEA_EVENT_URI), null, "city_id = ? ", new String[]{cityId}, null);

			// Only the first matching row is read; null means no event or a failed query.
			if( cursor != null && cursor.moveToFirst() ){

				WeatherEvent weatherEvent = new WeatherEvent();
				weatherEvent.cityId = cityId;

				weatherEvent.id = cursor.getString(cursor.getColumnIndex("id"));
				weatherEvent.desc = cursor.getString(cursor.getColumnIndex("desc"));
				weatherEvent.start = cursor.getLong(cursor.getColumnIndex("start"));
				weatherEvent.end = cursor.getLong(cursor.getColumnIndex("end"));

				return weatherEvent;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}

		return null;
	}

	@Override
	public int saveAlmanacData(List<AlmanacBean> list) {

		int res = -1;
		if (null == list) { return res; }

		// An empty list returns -1 and leaves the old almanac rows in place; only a non-empty list
		// replaces them.
		if ( !list.isEmpty() ) {
			//删除旧的数据
			try {
				mContentResolver.delete(Uri.parse(ALMANAC_URI), null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 插入新的数据
			ArrayList<ContentProviderOperation>operations = new ArrayList<ContentProviderOperation>();
			for (AlmanacBean almanacData : list) {

				ContentValues values = new ContentValues();
				values.put("date", almanacData.date);
				values.put("good", almanacData.good);
				values.put("bad", almanacData.bad);
				values.put("url", almanacData.url);
				// withYieldAllowed lets the provider yield between inserts during a long batch
				// instead of holding one lock for all of it.
				operations.add( ContentProviderOperation.newInsert(
						Uri.parse(ALMANAC_URI)).withValues(values)
						.withYieldAllowed(true).build());

			}

			ContentProviderResult[] contentProviderResults = null;
			try {
				// applyBatch sends the batch to the provider by AUTHORITY, so it must be the
				// authority of ALMANAC_URI. The delete above is not part of the batch: if the
				// batch throws, the table stays empty and -1 is returned.
				contentProviderResults = mContentResolver.applyBatch(
						AUTHORITY, operations);
				res = contentProviderResults.length;
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}

		return res;
	}

	@Override
	public List<AlmanacBean> queryAlmanacData() {

		Cursor cursor = null;
		List<AlmanacBean> list = new ArrayList<AlmanacBean>();
		try {
			cursor = mContentResolver.query(Uri.parse(ALMANAC_URI), null, null, null, null);
			// A missing cursor or an empty table yields an empty list, never null.
			if( cursor == null || !cursor.moveToFirst() ){
				return list;
			}

			do {
				AlmanacBean almanacData = new AlmanacBean();

				almanacData.date = cursor.getString(cursor.getColumnIndex("date"));
				almanacData.good = cursor.getString(cursor.getColumnIndex("good"));
				almanacData.bad = cursor.getString(cursor.getColumnIndex("bad"));
				almanacData.url = cursor.getString(cursor.getColumnIndex("url"));

				list.add(almanacData);

			} while (cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}

		return list;
	}

	@Override
	public void deleteUserScopes() {
		try {
			mContentResolver.delete(Uri.parse(USER_SCOPES_URI), null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized int updateMycityIsAdd(String cityID, String isAdd) {
		if ( null == cityID || TextUtils.isEmpty(cityID)) { return -1;}
		// An empty flag is stored as "0". Unlike the save methods, resolver exceptions here reach
		// the caller.
		if ( TextUtils.isEmpty(isAdd) ) {
			isAdd = "0";
		}

		ContentValues values = new ContentValues();
		values.put("city_is_add", isAdd);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityID});
		return res;
	}

	
	@Override
	public synchronized int deleteLocationCityRepeat() {
		int res = -1;
		String locationCityID = getMyCityIdLocationed();
		if (TextUtils.isEmpty(locationCityID)) { return res; }
		// Removes duplicate rows for the located city id but keeps the row whose extend3 is '1'.
		String selectionStr = "city_id" + " = ?  and "
				+ "extend3" + " <> '1' ";
		try {
			res = mContentResolver.delete(Uri.parse(MYCITY_URI), selectionStr, new String[]{ locationCityID });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	@Override
	public synchronized int addLocationCityAddress(AddressBean addressInfo) {
		int established_addressid = 0;
		if (null == addressInfo) { return established_addressid; }
		try {
			// Deleting by address_id first makes this an upsert. 0 means a null argument, a failed
			// insert, or a non-numeric id segment.
			mContentResolver.delete(Uri.parse(LOCATION_ADDRESS_URI), "address_id = ?", new String[] {addressInfo.addressId});
			
			ContentValues values = new ContentValues();
			values.put("address_id", addressInfo.addressId);
			values.put("city_id", addressInfo.cityId);
			values.put("address", addressInfo.address);
			values.put("lat", addressInfo.lat);
			values.put("lng", addressInfo.lng);
			values.put("full_address", addressInfo.fullAddress);
			Uri uri = mContentResolver.insert(Uri.parse(LOCATION_ADDRESS_URI), values);
			if (uri != null) {
				established_addressid = Integer.parseInt(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return established_addressid;
	}
	
	@Override
	public synchronized ArrayList<AddressBean> getCityAddress(String cityID) {
		ArrayList<AddressBean> lst = new ArrayList<AddressBean>();
		if (TextUtils.isEmpty(cityID)) { return lst; }
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(LOCATION_ADDRESS_URI), null,
					"city_id = ?", new String[]{cityID}, null);
			if( cursor != null && cursor.moveToFirst() ) {
				do {
					AddressBean address = new AddressBean();
					address.addressId   = cursor.getString(cursor.getColumnIndex("address_id"));
					address.address     = cursor.getString(cursor.getColumnIndex("address"));
					address.lat         = cursor.getString(cursor.getColumnIndex("lat"));
					address.lng         = cursor.getString(cursor.getColumnIndex("lng"));
					address.cityId      = cursor.getString(cursor.getColumnIndex("city_id"));
					address.fullAddress = cursor.getString(cursor.getColumnIndex("full_address"));
					lst.add(address);
				} while(cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return lst;
	}
	
	@Override
	public synchronized int deleteLocationCityAddress(String addressId) {
		int res = -1;
		if (TextUtils.isEmpty(addressId)) {
			return res;
		}
		try {
			res = mContentResolver.delete(Uri.parse(LOCATION_ADDRESS_URI), "address_id = ?", new String[]{addressId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public synchronized ArrayList<PmMainBean> getPmWeatherMainDatas(ArrayList<MyCityBean> citys) {
		// Returns null, not an empty list, for a null or empty input. Otherwise the result has one
		// bean per city in input order, each looked up by city_id.
		if (citys != null && citys.size() > 0) {
			ArrayList<PmMainBean> lst = new ArrayList<PmMainBean>();
			for (MyCityBean local : citys) {
				PmMainBean bean = new PmMainBean();
				bean.cityCode = local.city_id;
				bean.pmData = getInstance(mContext).getPm(local.city_id);
				bean.actual = getInstance(mContext).getActual(local.city_id);
				lst.add(bean);
			}
			return lst;
		} else {
			return null;
		}
	}
	
	@Override
	public synchronized Map<String, Double> queryMyCityLatLng(String city_id) {
		if (TextUtils.isEmpty(city_id)) {
			return null;
		}
		Map<String, Double> map = new HashMap<String, Double>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					"city_id = ? ", new String[]{city_id}, "extend2");

			if (cursor != null && cursor.moveToFirst()) {
				String lat = cursor.getString(cursor.getColumnIndex("latitude"));
				String lng = cursor.getString(cursor.getColumnIndex("longitude"));
				double latitude = Double.parseDouble(lat);
				double longtitude = Double.parseDouble(lng);
				map.put("latitude", latitude);
				map.put("longitude", longtitude);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (Error e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}

	/**
	 * 更新城市经纬度
	 * @param cityCode 城市code
	 * @param datas 更新的数据
	 */
	@Override
	public synchronized int updateMyCityLatLng(String cityCode,Map<String, String> datas) {
		// Both coordinates must be non-empty or nothing is written. cityCode is not checked here.
		if ( datas == null || datas.isEmpty()) { return -1; }
		if (TextUtils.isEmpty(datas.get("latitude"))) { return -1; }
		if (TextUtils.isEmpty(datas.get("longitude"))) { return -1; }
		try {
			ContentValues values = new ContentValues();
			values.put("latitude", datas.get("latitude"));
			values.put("longitude", datas.get("longitude"));
			int res = mContentResolver.update(Uri.parse(MYCITY_URI), values,
					"city_id = ? ", new String[]{cityCode});
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	@Override
	public void updateMyCityResidentStatus(String cityCode, boolean isOpen, boolean isResident) {
		if (TextUtils.isEmpty(cityCode)) {
			return;
		}
		ContentValues values = new ContentValues();
		if (!isOpen) {
			values.put("is_resident", "0");
			// With isOpen false, this first clears is_resident on every row whose extend3 is not
			// '1'. The same values object is reused, and the put below overwrites is_resident, so
			// the second update writes only this city's flag.
			mContentResolver.update(Uri.parse(MYCITY_URI), values, "extend3" + " <> '1'", null);

		}
		values.put("is_resident", isResident ? "1" : "0");
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	@Override
	public void updateMyCityUserAdd(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("city_is_add", "1");
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	private int queryMyCityResidentCount() {
		// -1 means the query failed or returned no cursor; otherwise this is the number of rows
		// with is_resident '1'.
		int res = -1;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,"is_resident = ? ",
					new String[] { "1" }, null);
			if (cursor != null) {
				res = cursor.getCount();
			}
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return res;
	}
	
	@Override
	public void updateMyCityTimeZone(String cityCode, String timeZone) {
		if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(timeZone)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("time_zone", timeZone);
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	/**
	 * Example inputs: "+8" or "-5" become "GMT+8" or "GMT-5", a bare "8" becomes "GMT+8", and
	 * "GMT+8" or "Asia/Shanghai" pass through unchanged. An empty zone uses the device default.
	 */
	private String convertTimeZone(String zone) {
		String timeZone = "";
		if (TextUtils.isEmpty(zone)) {
			timeZone = TimeZone.getDefault().getID();
		} else if (zone.startsWith("+") || zone.startsWith("-")) {
			timeZone = "GMT" + zone;
		} else if (zone.startsWith("GMT") || zone.contains("/")) {
			timeZone = zone;
		} else {
			timeZone ="GMT+" + zone;
		}
		return timeZone;
	}
	
	@Override
	public synchronized String getMycityLifeTime(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) { return null; }
		Cursor cursor = null;
		try {
			ArrayList<ExpBean> expBeans = getExp(cityCode);
			if (expBeans == null || expBeans.size() <= 0) {
				return null;
			}
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"extend4"},
					"city_id = ? ", new String[]{cityCode}, null);

			if (cursor != null && cursor.moveToFirst()) {
				String extend_4 = cursor.getString(cursor.getColumnIndex("extend4"));
				return extend_4;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Only an Error (not an Exception) falls back to the city name. A city with no exp
			// data returns null, and a city with exp data but no row returns "".
			return getMycity(cityCode).city_name;//  if op db error, return city_name
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}
	
	@Override
	public synchronized int updateMyCityZhiState(String cityCode, String isZhi) {
		if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(isZhi)) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("is_zhi", isZhi);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
		return res;
	}
	
	@Override
	public synchronized int updateMyCityNameAndTimeZone(MyCityBean city) {
		if (city == null || TextUtils.isEmpty(city.city_id) || TextUtils.isEmpty(city.city_name)) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("name", city.city_name);
		values.put("time_zone", city.timeZone);
		values.put("city_ph", city.city_ph);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{city.city_id});
		return res;
	}
	
	@Override
	public synchronized long createTrend(WeatherTrend wt ) {
		try {
			
			if (null == wt || TextUtils.isEmpty(wt.cityCode) ) {return -1;}
			ContentValues values = new ContentValues();
			values.put("city", wt.cityCode);
			values.put("content", wt.trend);
			values.put("start", wt.startTime);
			values.put("end", wt.endTime);
			
			// Replaces any trend for the city, so each city has at most one. Returns -1 for a
			// missing city code or a failed insert.
			mContentResolver.delete(Uri.parse(TREND_URI), "city" + " = ?", new String[]{wt.cityCode});	
			Uri uri = mContentResolver.insert(Uri.parse(TREND_URI), values);
			if (uri != null) {
				return Long.parseLong(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return -1;
	}
	
	@Override
	public synchronized int deleteTrend(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return -1;
		}
		// Resolver exceptions here reach the caller; only an empty city code returns -1.
		int res = mContentResolver.delete(Uri.parse(TREND_URI), "city" + " =? ", new String[]{cityCode});
		return res;
	}
	
	@Override
	public synchronized WeatherTrend getTrend(String cityId) {
		WeatherTrend trend = null;
		if (TextUtils.isEmpty(cityId)) {
			return trend;
		}
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(TREND_URI), null, "city" + " =? ",
					new String[]{cityId}, null);
			LogUtils.d("getTrend", "getTrend query data :" + cityId);

			// trend stays null when no row matches or the query fails.
			if (cursor != null && cursor.moveToFirst()) {
				trend = new WeatherTrend();
				trend.cityCode  = cityId;
				trend.trend     = cursor.getString( cursor.getColumnIndex("content") );
				trend.startTime = cursor.getString( cursor.getColumnIndex("start") );
				trend.endTime   = cursor.getString( cursor.getColumnIndex("end") );
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} catch (Error e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return trend;
	}

}
