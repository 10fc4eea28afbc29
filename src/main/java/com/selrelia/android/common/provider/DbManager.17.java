package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ExpBeanInfo;
import com.selrelia.android.common.bean.ExpBeanNew;
import com.selrelia.android.common.bean.ExpItem;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HotCity;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class DbManager implements IDbManager{
	
	private ContentResolver mContentResolver = null;
	private HashMap<String, String> sortLocal;
	private final String EXP_URI;
	private final String WARNING_URI;
	private final String HOT_CITY;
	@Override
	public long createHotCity(HotCity hotCity) {

		long result = 0;
		ContentValues initialValues = new ContentValues();
		try {
			if (hotCity != null && hotCity.cityList != null
					&& hotCity.cityList.size() > 0) {
				for (CityBean cityBen : hotCity.cityList) {
					initialValues.put("scenic_level", cityBen.city_scenic_level);
					initialValues.put("country_name", cityBen.city_country);
					initialValues.put("hot_city_code", cityBen.city_id);
					initialValues.put("local_name", cityBen.city_name);
					initialValues.put("hot_timezone", cityBen.timeZone);
					initialValues.put("hot_lat", cityBen.city_latitude);
					initialValues.put("hot_lont", cityBen.city_longitude);
					initialValues.put("hot_type", cityBen.city_type);
					initialValues.put("hot_admin_name", cityBen.city_province);
					Uri express = mContentResolver.insert(Uri.parse(HOT_CITY), initialValues);
					if (express != null) {
						// Adds up the new row ids, not a row count. For example, ids 5 and 6 give
						// 11. An Exception returns -1, but an Error keeps the partial sum.
						result += Long.parseLong(express.getLastPathSegment());
					}
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			return -1;
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc2) {
				exc2.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public long deleteHotCity() {
		try {
			// Matches every row that has a hot city code. It returns 0 whatever the number of rows
			// removed, and -1 only on an exception.
			String where = "hot_city_code is not null";
			mContentResolver.delete(Uri.parse(HOT_CITY), where, null);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	@Override
	public HotCity getHotCity() {
		HotCity hotCity = new HotCity();
		Cursor cur = null;
		ArrayList<CityBean> localsList = new ArrayList<CityBean>();
		ArrayList<CityBean> cityList = new ArrayList<CityBean>();
		try {
			String where = "hot_city_code is not null ";
			cur = mContentResolver.query(Uri.parse(HOT_CITY), null, where, null, null);
			CityBean cityBen = null;
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					cityBen = new CityBean();
					cityBen.city_scenic_level = cur.getString(cur.getColumnIndex("scenic_level"));
					cityBen.city_country = cur.getString(cur.getColumnIndex("country_name"));
					cityBen.city_id = cur.getString(cur.getColumnIndex("hot_city_code"));
					cityBen.city_name = cur.getString(cur.getColumnIndex("local_name"));
					cityBen.timeZone = cur.getString(cur.getColumnIndex("hot_timezone"));
					cityBen.city_latitude = cur.getString(cur.getColumnIndex("hot_lat"));
					cityBen.city_longitude = cur.getString(cur.getColumnIndex("hot_lont"));
					cityBen.city_type = cur.getString(cur.getColumnIndex("hot_type"));
					cityBen.city_province = cur.getString(cur.getColumnIndex("hot_admin_name"));
					// Rows typed "City" in any letter case go into cityList. Every other type goes
					// into scenicList.
					if ("City".equalsIgnoreCase(cityBen.city_type)) {
						localsList.add(cityBen);
					} else {
						cityList.add(cityBen);
					}
					cur.moveToNext();
				}
			}
			// Reached only when the loop finishes. After a failure the bean keeps whatever lists
			// HotCity starts with.
			hotCity.cityList = localsList;
			hotCity.scenicList = cityList;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Error e) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return hotCity;
	}

	@Override
	public void createEXP(ExpBeanNew expBeanNew) {
		ContentValues initialValues = new ContentValues();
		try {
			// A null expBeanNew throws here and is swallowed by the catch below, so nothing is
			// written.
			if (expBeanNew.expBeanInfos != null && expBeanNew.expBeanInfos.size() > 0) {
				for (ExpBeanInfo expBeanInfo : expBeanNew.expBeanInfos) {
					initialValues.put("city_id", expBeanInfo.exp_city_id);
					initialValues.put("exp_linkUrl", expBeanInfo.exp_link_url);
					initialValues.put("exp_linkType", expBeanInfo.exp_link_type);
					initialValues.put("exp_no", expBeanInfo.exp_no);
					initialValues.put("level", expBeanInfo.exp_level);
					initialValues.put("name", expBeanInfo.exp_name);
					initialValues.put("exp_smallIcon", expBeanInfo.exp_small_icon);
					initialValues.put("exp_type", expBeanInfo.exp_type);
					initialValues.put("exp_date", expBeanInfo.exp_date);
					initialValues.put("exp_desc", expBeanInfo.exp_desc);
					initialValues.put("time", expBeanInfo.exp_update_time);
					String sort = getExpSortById(expBeanInfo.exp_city_id, expBeanInfo.exp_no);
					// "-1" means no stored row or an empty city id, so the incoming exp_sort is
					// used. Otherwise the locally stored order is kept over the new value.
					if ("-1".equals(sort)) {
						initialValues.put("exp_sort", String.valueOf(expBeanInfo.exp_sort));
					} else {
						initialValues.put("exp_sort", sort);
					}
					mContentResolver.delete(Uri.parse(EXP_URI),
							"city_id = ?  and exp_no = ? ",
							new String[] { expBeanInfo.exp_city_id, expBeanInfo.exp_no });
					Uri express = mContentResolver.insert(Uri.parse(EXP_URI), initialValues);
					if (express != null) {
						Long.parseLong(express.getLastPathSegment());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + error.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getExpSortById(String cityId, String code) {
		String sort = "-1";
		Cursor cur = null;
		try {
			// An empty city id skips the query and returns "-1", which makes createEXP fall back
			// to the incoming sort.
			if (TextUtils.isEmpty(cityId)) {
				return sort;
			}
			cur = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id = ?  and exp_no = ? ", new String[] {
							cityId, code }, null);
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					// With several matching rows, the last row's exp_sort wins. It stays "-1" when
					// nothing matches or the query fails.
					sort = cur.getString(cur.getColumnIndex("exp_sort"));
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc3) {
				exc3.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return sort;
	}

	@Override
	public ExpBeanNew getExpBean(String cityId) {
		ExpBeanNew expBeanNew = new ExpBeanNew();
		ArrayList<ExpBeanInfo> expBeanInfos = new ArrayList<ExpBeanInfo>();
		Cursor cur = null;
		try {
			// An empty city id returns a bean whose expBeanInfos was never assigned.
			if (TextUtils.isEmpty(cityId)) {
				return expBeanNew;
			}
			cur = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id = ? ", new String[] { cityId }, "exp_sort ASC");
			ExpBeanInfo expBeanInfo = null;
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					expBeanInfo = new ExpBeanInfo();
					expBeanInfo.exp_city_id = cur.getString(cur.getColumnIndex("city_id"));
					expBeanInfo.exp_link_url = cur.getString(cur.getColumnIndex("exp_linkUrl"));
					expBeanInfo.exp_link_type = cur.getString(cur.getColumnIndex("exp_linkType"));
					expBeanInfo.exp_no = cur.getString(cur.getColumnIndex("exp_no"));
					expBeanInfo.exp_level = cur.getString(cur.getColumnIndex("level"));
					expBeanInfo.exp_name = cur.getString(cur.getColumnIndex("name"));
					expBeanInfo.exp_small_icon = cur.getString(cur.getColumnIndex("exp_smallIcon"));
					expBeanInfo.exp_type = cur.getString(cur.getColumnIndex("exp_type"));
					expBeanInfo.exp_date = cur.getString(cur.getColumnIndex("exp_date"));
					expBeanInfo.exp_desc = cur.getString(cur.getColumnIndex("exp_desc"));
					expBeanInfo.exp_update_time = cur.getString(cur.getColumnIndex("time"));
					expBeanInfo.exp_sort = cur.getString(cur.getColumnIndex("exp_sort"));
					expBeanInfos.add(expBeanInfo);
					cur.moveToNext();
				}
			}
			expBeanNew.expBeanInfos = expBeanInfos;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc3) {
				exc3.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return expBeanNew;
	}
	
	@Override
	public synchronized int createCityWthInfo(CityWeatherInfoBean weatherBean) {
		int result = -1;
		if(weatherBean == null){
			return result;
		}
		try{
			//实况信息
			if(weatherBean.mActualBean != null && !TextUtils.isEmpty(weatherBean.mActualBean.actual_city_id)){
				createActual(weatherBean.mActualBean);
			}
			
			if(weatherBean.mPmBean != null && !TextUtils.isEmpty(weatherBean.mPmBean.aqi_serverDate)){
				createPm(weatherBean.mPmBean);
			}
			
			// hourly weather
			if (weatherBean.mHourWeathers != null && weatherBean.mHourWeathers.size() > 0) {
				createHours(weatherBean.mHourWeathers);
			}
			
			// forecast
			ArrayList<ForecastBean> mForecastBeans = weatherBean.mForecastBeans;
			if(mForecastBeans != null && mForecastBeans.size() > 0){
				createForecast(mForecastBeans);
			}
			
			// warnings: replace the city's stored warnings
			ArrayList<WarningBean> mWarningBeans = weatherBean.mWarningBeans;
			if(mWarningBeans != null && mWarningBeans.size() > 0){
				String where = "city_id = ?";
				// All warnings are taken to share the first warning's city id. That city's old
				// warnings are deleted before the new ones are inserted, so none are kept
				// alongside.
				mContentResolver.delete(Uri.parse(WARNING_URI), where,new String[]{mWarningBeans.get(0).warning_city_id});
				for(int i = 0; i < mWarningBeans.size(); i++){
					createWarning(mWarningBeans.get(i));
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
	}

	private boolean checkSpecialVersion() {
		return false;
	}

	private CityBean getCity(Context context, String cityId) {
		return null;
	}

	private CityBean getCity(String cityId) {
		return null;
	}

	private int getDatabaseVersion() {
		return 0;
	}

	private String getSuperiorCityId(MyCityBean mcb) {
		return "";
	}

	private boolean isCoverDataWithRadar(WeatherRadarBean radarBean) {
		return false;
	}

	// weather codes 3..28, except 18 and 20, count as rain or snow
	public static boolean isRainOrSnow(int weatherCode) {
		// For example, 3 and 28 are true, while 18, 20 and 29 are false.
		return weatherCode >= 3 && weatherCode <= 28 && weatherCode != 18 && weatherCode != 20;
	}

	private boolean isSelected(String selected) {
		return true;
	}

	public class MyCompare implements java.util.Comparator<Object>{
		@Override
		public int compare(Object arg0, Object arg1) {
			try {
				ExpBean m1 = (ExpBean) arg0;
				ExpBean m2 = (ExpBean) arg1;
				// Ascending by support, so lower support sorts first. Arguments that are not
				// ExpBean fall to the catch and return 1.
				long support1 = getIntValue(m1.exp_support);
				long support2 = getIntValue(m2.exp_support);
				if (support1 > support2){
					return 1;
				}else if(support1 < support2){
					return -1;
				}else{
					return 0;
				}
			} catch (Exception exc) {
				exc.printStackTrace();
				return 1;
			}
		}
	}
	public class ExpComparator implements Comparator<ExpItem>{

		@Override
		public int compare(ExpItem arg0, ExpItem arg1) {
			try {
				// ids 2, 100 and 16 come first in that order, then selected items by local sort
				if ("16".equalsIgnoreCase(arg0.exp_id)
						&& !"2".equalsIgnoreCase(arg1.exp_id)
						&& !"100".equalsIgnoreCase(arg1.exp_id)) {
					return -1;
				} else if ("16".equalsIgnoreCase(arg1.exp_id)
						&& !"2".equalsIgnoreCase(arg0.exp_id)
						&& !"100".equalsIgnoreCase(arg0.exp_id)) {
					return 1;
				} else if ("100".equalsIgnoreCase(arg0.exp_id)
						&& !"2".equalsIgnoreCase(arg1.exp_id)) {
					return -1;
				} else if ("100".equalsIgnoreCase(arg1.exp_id)
						&& !"2".equalsIgnoreCase(arg0.exp_id)) {
					return 1;
				} else if ("2".equalsIgnoreCase(arg0.exp_id)){
						return -1;
				} else if("2".equalsIgnoreCase(arg1.exp_id)){
						return 1;
				} else if (isSelected(arg0.exp_selected)
						&& isSelected(arg1.exp_selected)) {
						long sortl = getIntValue(arg0.exp_sorter_local);
						long sortl1 = getIntValue(arg1.exp_sorter_local);
						if (sortl > sortl1) {
							return 1;
						} else if (sortl < sortl1) {
							return -1;
						} else {
							return 0;
						}
				} else if (isSelected(arg0.exp_selected)) {
						return -1;
				} else if(isSelected(arg1.exp_selected)){
						return 1;
				} else {
						long sort1 = getIntValue(arg0.exp_sorter_local);
						long sort2 = getIntValue(arg1.exp_sorter_local);
						if (sort1 > sort2) {
							return 1;
						} else if (sort1 < sort2) {
							return -1;
						} else {
							return 0;
						}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
				return 1;
			}
		}
		
	}
	/**
	 * 按本地排序值排序，未设置时按支持率排序
	 */
	public class ExpCompare implements java.util.Comparator<Object>{
		@Override
		public int compare(Object arg0, Object arg1) {
			try {
				ExpBean m1 = (ExpBean) arg0;
				ExpBean m2 = (ExpBean) arg1;
				// A negative sortLocal counts as unset. For example, sortLocal -1 with support 40
				// against sortLocal 5 compares 40 with 5, so the second bean sorts first.
				int sort1 = m1.sortLocal;
				int sort2 = m2.sortLocal;
				if(sort1 < 0){
					sort1 = getIntValue(m1.exp_support);
				}
				if(sort2 < 0){
					sort2 = getIntValue(m2.exp_support);
				} 
				if (sort1 > sort2){
					return 1;
				}else if(sort1 < sort2){
					return -1;
				}else{
					return 0;
				}
			} catch (Exception exc) {
				exc.printStackTrace();
				// A failed cast or value lookup orders the first argument after the second.
				return 1;
			}
		}
	}

	String getCityIdByName(String cityName, String provinceName) {
		return "";
	}
	@Override
	public String getMycityUpdateTime(String cityId) {
		return null;
	}
	@Override
	public void updateMyCity(MyCityBean mcb) {

		
	}
	@Override
	public long updateMyCityDataTime(String cityId, String time) {

		return 0;
	}
@Override
public int deleteWalletInfo(String cityId) {
	
	return 0;
}
}
