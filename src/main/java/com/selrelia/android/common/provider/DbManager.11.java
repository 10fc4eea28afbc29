package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.FirstBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.ThemeBean;
import com.selrelia.android.common.utils.ProcessUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each method issues separate ContentResolver calls on one of four content URIs, with no
 * transaction, so a failure partway through keeps whatever earlier steps already changed.
 */
public class DbManager implements IDbManager {

	private ContentResolver mContentResolver = null;
	private final String MYCITY_URI;
	private final String CITYBG_URI;
	private final String FIRST_URI;
	private final String THEME_URI;

	

	@Override
	public int updateMycityDefaultFirstly(String city_id) {
		// Null or empty id returns -1 before anything is deleted.
		if(city_id == null || TextUtils.isEmpty(city_id)){
			return -1;
		}
		//删除其他定位城市
		mContentResolver.delete(Uri.parse(MYCITY_URI), "extend3" + " = 1 and city_id <> ?", new String[] { city_id });
		//先查询是否有设置默认
		Cursor cur = null;
		boolean isDefault = false;
		try {
			// After the delete above, only this city can still carry extend3 = 1, so a hit returns
			// -1 without touching extend1. A failed query leaves isDefault false and falls through
			// to the update.
			cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend3" + " = 1 ", null, null);
			if (cur != null && cur.getCount() > 0) {
				isDefault = true;
			}
		} catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		} finally {
			if(cur != null){
				cur.close();
			}
		}
		if (isDefault) {
			//有设置默认,不再设置默认
			return -1;
		} else {
			ContentValues values = new ContentValues();
			values.put("extend1", "1");
			// Number of rows updated, 0 when no row has this city_id.
			return mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[] { city_id });
		}
	}
	
	/**
	 * 根据城市id删除背景图片
	 */
	@Override
	public int deleteCityBgByCityID(String cityId) {
		LogUtils.wtf("icmweather", "deleteCityBgByCityID2 " + cityId);
		if(TextUtils.isEmpty(cityId)){
			return -1;
		}
		// Background rows are keyed by city and the theme in use; with no theme nothing is changed
		// and -1 is returned.
		String themeId = getSetValue("using_theme");
		int count = -1;
		if (!TextUtils.isEmpty(themeId)) {
			updateMyCityBgUrl(cityId, "", "", "", "", System.currentTimeMillis() + "");
			// Only rows whose extend4 is '0' or null are removed.
			count = mContentResolver.delete(Uri.parse(CITYBG_URI), "city_id = ? and extend1 = ? and " + " (extend4 = '0' or extend4 is null)",
					new String[] { cityId, themeId });
			LogUtils.wtf("icmweather", "deleteCityBgByCityID2 " + cityId + " ret: " + count);
			if (count == 0) {
				// 没有删除到记录时清空背景图字段
				ContentValues cv = new ContentValues();
				cv.put("city_no", "");
				cv.put("pic_path", "");
				cv.put("pic_url", "");
				count = mContentResolver.update(Uri.parse(CITYBG_URI), cv, "city_id = ? and extend1 = ? and " + " (extend4 = '0' or extend4 is null)",
						new String[] { cityId, themeId });
			}
		}
		// -1 without a theme, otherwise the count from the delete or, when that was 0, from the
		// blanking update.
		return count;
	}
	
	/**
	 * 创建闪屏
	 */
	@Override
	public long createFirst(FirstBean f) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("extend1", f.extend1);
		values.put("extend2", f.extend2);
		values.put("extend3", f.extend3);
		values.put("extend4", f.extend4);
		values.put("extend5", f.extend5);
		values.put("end_time", f.end_time);
		values.put("md5", f.md5);
		values.put("pic_path", f.pic_path);
		values.put("pic_url", f.pic_url);
		values.put("start_time", f.start_time);
		values.put("seconds", f.senonds);
		values.put("skip", f.skip);
		// Clearing every row with a non-null md5 first keeps at most one such splash row; the
		// delete stands even if the insert below fails.
		mContentResolver.delete(Uri.parse(FIRST_URI), "md5" + " is not null ", null);
		Uri ret = mContentResolver.insert(Uri.parse(FIRST_URI), values);
		if (ret != null) {
			// The id is the last path segment of the returned Uri; a non-numeric segment throws
			// NumberFormatException out of this method. A null Uri leaves -1.
			id = Long.parseLong(ret.getLastPathSegment());
		}
		return id;
	}
	
	
	/**
	 * 删除闪屏
	 */
	@Override
	public int deleteFirst() {
		return mContentResolver.delete(Uri.parse(FIRST_URI), "md5" + " is not null ", null);
	}

	/**
	 * 获取闪屏
	 */
	@Override
	public FirstBean getFirst() {
		Cursor cur = null;
		FirstBean bean = new FirstBean();
		try {
			// Several rows can match; the one with the greatest extend1 is taken.
			cur = mContentResolver.query(Uri.parse(FIRST_URI), null, " " + "md5" + " is not null ", null, "extend1" + " desc ");
			if (cur != null && cur.moveToFirst()) {
				bean.end_time = cur.getString(cur.getColumnIndex("end_time"));
				bean.md5 = cur.getString(cur.getColumnIndex("md5"));
				bean.pic_path = cur.getString(cur.getColumnIndex("pic_path"));
				bean.pic_url = cur.getString(cur.getColumnIndex("pic_url"));
				bean.start_time = cur.getString(cur.getColumnIndex("start_time"));
				bean.extend1 = cur.getString(cur.getColumnIndex("extend1"));
				bean.extend2 = cur.getString(cur.getColumnIndex("extend2"));
				bean.extend3 = cur.getString(cur.getColumnIndex("extend3"));
				bean.extend4 = cur.getString(cur.getColumnIndex("extend4"));
				bean.extend5 = cur.getString(cur.getColumnIndex("extend5"));
				bean.senonds = cur.getString(cur.getColumnIndex("seconds"));
				bean.skip = cur.getString(cur.getColumnIndex("skip"));
			} else {
				// No row gives null, but an exception while reading returns the partly filled bean
				// instead.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return bean;
	}

	@Override
	public MyCityBean getNotifyCity(Context context) {
		return getMycityLocationed(context);
	}

	// 查询默认城市
	@Override
	public MyCityBean getDefaultCity() {
		Cursor cur = null;
		MyCityBean bean = new MyCityBean();
		try {
			// A row with extend1 = '1' wins; a row with extend3 = '1' is only the fallback.
			cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend1" + " = '1' ", null, null);
			// 默认城市要能查到
			if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
				// 如果查询出默认城市就使用默认城市
				bean.city_ab = cur.getString(cur.getColumnIndex("city_ab"));
				bean.city_is_default = cur.getString(cur.getColumnIndex("extend1"));
				bean.city_life_update_time = cur.getString(cur.getColumnIndex("extend2"));
				bean.city_hasLocated = cur.getString(cur.getColumnIndex("extend3"));
				bean.city_id = cur.getString(cur.getColumnIndex("city_id"));
				bean.city_name = cur.getString(cur.getColumnIndex("name"));
				bean.city_no = cur.getString(cur.getColumnIndex("city_no")); // 城市no
				bean.city_ph = cur.getString(cur.getColumnIndex("city_ph")); // 城市ph
				bean.city_pic_path = cur.getString(cur.getColumnIndex("pic_path"));
				bean.city_pic_url = cur.getString(cur.getColumnIndex("pic_url"));
				bean.city_url = cur.getString(cur.getColumnIndex("city_url"));
				bean.city_weather_pic_path = cur.getString(cur.getColumnIndex("city_weather_pic_path"));
				bean.city_weather_pic_url = cur.getString(cur.getColumnIndex("city_weather_pic_url"));
				
				String tz = cur.getString(cur.getColumnIndex("time_zone"));
				bean.timeZone = convertTimeZone(tz);
				bean.isResident = "1".equals(cur.getString(cur.getColumnIndex("is_resident")));
				
				// Optional columns are read in their own try so a failure here keeps the fields
				// already set.
				try {
					bean.aliasName = cur.getString(cur.getColumnIndex("alias_name"));
					bean.parentCode = cur.getString(cur.getColumnIndex("parent_code"));
					bean.parentName = cur.getString(cur.getColumnIndex("parent_name"));
					bean.latitude = cur.getString(cur.getColumnIndex("latitude"));
					bean.longitude = cur.getString(cur.getColumnIndex("longitude"));
					bean.countryName = cur.getString(cur.getColumnIndex("country_name"));
					bean.countryCode = cur.getString(cur.getColumnIndex("country_code"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Closed and cleared before the second query so finally closes only the cursor
				// still open.
				if (cur != null) {
					cur.close();
					cur = null;
				}
				// 没有默认城市时查询定位城市
				cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend3" + " = '1' ", null, null);
				if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
					// 如果查询出定位城市就使用定位城市
					bean.city_ab = cur.getString(cur.getColumnIndex("city_ab"));
					bean.city_is_default = cur.getString(cur.getColumnIndex("extend1"));
					bean.city_life_update_time = cur.getString(cur.getColumnIndex("extend2"));
					bean.city_hasLocated = cur.getString(cur.getColumnIndex("extend3"));
					bean.city_id = cur.getString(cur.getColumnIndex("city_id"));
					bean.city_name = cur.getString(cur.getColumnIndex("name"));
					bean.city_no = cur.getString(cur.getColumnIndex("city_no")); // 城市no
					bean.city_ph = cur.getString(cur.getColumnIndex("city_ph")); // 城市ph
					bean.city_pic_path = cur.getString(cur.getColumnIndex("pic_path"));
					bean.city_pic_url = cur.getString(cur.getColumnIndex("pic_url"));
					bean.city_url = cur.getString(cur.getColumnIndex("city_url"));
					bean.city_weather_pic_path = cur.getString(cur.getColumnIndex("city_weather_pic_path"));
					bean.city_weather_pic_url = cur.getString(cur.getColumnIndex("city_weather_pic_url"));
					
					String tz = cur.getString(cur.getColumnIndex("time_zone"));
					bean.timeZone = convertTimeZone(tz);
					bean.isResident = "1".equals(cur.getString(cur.getColumnIndex("is_resident")));
					
					// Only this located-city branch reads is_zhi, and only the default branch
					// reads the country fields.
					try {
						bean.isZhiVersion = cur.getString(cur.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						bean.aliasName = cur.getString(cur.getColumnIndex("alias_name"));
						bean.parentCode = cur.getString(cur.getColumnIndex("parent_code"));
						bean.parentName = cur.getString(cur.getColumnIndex("parent_name"));
						bean.latitude = cur.getString(cur.getColumnIndex("latitude"));
						bean.longitude = cur.getString(cur.getColumnIndex("longitude"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a column read that throws, yields this fixed fallback id and
			// name; fields copied before the failure keep their values.
			bean.city_id = "01010101";
			bean.city_name = "beijing";
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		// With neither a default nor a located row this is an empty bean, never null.
		return bean;
	}
	@Override
	public MyCityBean getDefaultCity(Context context){
		MyCityBean parseBean = getDefaultCity();

		try {
			// The name is replaced only once the app has been entered, and only with a non-empty
			// name from getCity; any exception keeps the bean as it was.
			if(ProcessUtils.isAppEntered(context)){
				//如果特殊处理没有城市名字的情况
				CityBean city = getCity(parseBean.city_id);
				if(city == null){
					//为空不处理
					return parseBean;
				} else {
					String name = city.city_name;
					if(!StringUtils.stringIsNull(name)){
						parseBean.city_name = name;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parseBean;
	}
	
	/**
	 * 插入主题
	 */
	@Override
	public boolean createTheme(ArrayList<ThemeBean> themelist, boolean deleteOld) {
		// A false deleteOld rejects the call outright, so rows are never appended to an existing
		// list and nothing is deleted on this path.
		if (themelist == null || themelist.size() <= 0 || !deleteOld) {
			return false;
		}
		//清空主题列表
		mContentResolver.delete(Uri.parse(THEME_URI), "id" + " is not null ", null);
		Iterator<ThemeBean> iter = themelist.iterator();
		while (iter.hasNext()) {
			ThemeBean themebean = (ThemeBean) iter.next();
			ContentValues values = new ContentValues();
			// Empty fields are left out of the insert rather than stored as empty strings.
			if (!TextUtils.isEmpty(themebean.mThemeId)) {
				values.put("id", themebean.mThemeId);
			}
			if (!TextUtils.isEmpty(themebean.mThemeName)) {
				values.put("name", themebean.mThemeName);
			}
			if (!TextUtils.isEmpty(themebean.mHot)) {
				values.put("hot", themebean.mHot);
			}
			if (!TextUtils.isEmpty(themebean.isUsing)) {
				values.put("in_use", themebean.isUsing);
			}
			if (!TextUtils.isEmpty(themebean.mRank)) {
				values.put("rank", themebean.mRank);
			}
			if (!TextUtils.isEmpty(themebean.mRecommended)) {
				values.put("recommend", themebean.mRecommended);
			}
			if (!TextUtils.isEmpty(themebean.mUrl)) {
				values.put("url", themebean.mUrl);
			}
			if (!TextUtils.isEmpty(themebean.mLocal)) {
				values.put("local", themebean.mLocal);
			}
			if (!TextUtils.isEmpty(themebean.mUser)) {
				values.put("user", themebean.mUser);
			}
			if (!TextUtils.isEmpty(themebean.mDesc)) {
				values.put("desc", themebean.mDesc);
			}
			if (!TextUtils.isEmpty(themebean.mExtend1)) {
				values.put("extend1", themebean.mExtend1);
			}
			if (!TextUtils.isEmpty(themebean.mExtend2)) {
				values.put("extend2", themebean.mExtend2);
			}
			if (!TextUtils.isEmpty(themebean.mExtend3)) {
				values.put("extend3", themebean.mExtend3);
			}
			Uri ret = mContentResolver.insert(Uri.parse(THEME_URI), values);
			if (null != ret) {
				// The parsed id is discarded; a non-numeric segment throws and stops the remaining
				// inserts after the table was already cleared.
				Long.parseLong(ret.getLastPathSegment());
			}
		}
		// true once the table was cleared, whatever the individual inserts returned.
		return true;
	}

	/**
	 * 设置默认的主题
	 */
	@Override
	public int updateDefaultTheme(String theme_id, String isUsing) {
		int updateID = -1;
		if (TextUtils.isEmpty(theme_id)) {
			return updateID;
		}
		ContentValues values = new ContentValues();
		try {
			// 置所有主题取消
			values.put("in_use", "0");
			// The two updates are separate calls; an exception between them leaves no theme in use
			// and returns the first update's count.
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "in_use" + " =1", null);

			// 设置默认主题
			values.put("in_use", isUsing);
			// Only this second count is returned. If theme_id matches no row, every theme has
			// already been deselected above and 0 comes back.
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "id" + " = ?", new String[] { theme_id });
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}

	/**
	 * 取消所有主题的选中
	 */
	@Override
	public int deselectAllTheme() {
		int updateID = -1;
		ContentValues values = new ContentValues();
		try {
			// 置所有主题取消
			values.put("in_use", "0");
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "in_use" + " =1", null);
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}
	
	/**
	 * 更新某个主题的状态
	 */
	@Override
	public int updateThemeStatus(String themeId, String status) {
		int updateID = -1;
		if (TextUtils.isEmpty(themeId)) {
			return updateID;
		}
		ContentValues values = new ContentValues();
		try {
			// The status goes into extend1, the column getThemes sorts by in descending order.
			values.put("extend1", status);
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "id" + " = ?", new String[] { themeId });
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}

	@Override
	public ArrayList<ThemeBean> getThemes() {
		Cursor cur = null;
		ArrayList<ThemeBean> retList = new ArrayList<ThemeBean>();
		try {
			cur = mContentResolver.query(Uri.parse(THEME_URI), null, " " + "id" + " is not null ", null, "extend1" + " desc ");
			// null means the query failed or gave no cursor; no rows gives an empty list, since
			// isAfterLast is true on an empty cursor.
			if (cur != null) {
				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					ThemeBean themebean = new ThemeBean();
					themebean.mThemeId = cur.getString(cur.getColumnIndex("id")); // 主题ID
					themebean.mThemeName = cur.getString(cur.getColumnIndex("name")); // 主题的名字
					themebean.mDesc = cur.getString(cur.getColumnIndex("desc"));
					themebean.mHot = cur.getString(cur.getColumnIndex("hot"));
					themebean.mRank = cur.getString(cur.getColumnIndex("rank"));
					themebean.mRecommended = cur.getString(cur.getColumnIndex("recommend"));
					themebean.mUrl = cur.getString(cur.getColumnIndex("url"));
					themebean.mLocal = cur.getString(cur.getColumnIndex("local"));
					themebean.mUser = cur.getString(cur.getColumnIndex("user"));
					themebean.isUsing = cur.getString(cur.getColumnIndex("in_use"));
					themebean.mExtend1 = cur.getString(cur.getColumnIndex("extend1"));
					themebean.mExtend2 = cur.getString(cur.getColumnIndex("extend2"));
					themebean.mExtend3 = cur.getString(cur.getColumnIndex("extend3"));
					retList.add(themebean);
					cur.moveToNext();
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return retList;
	}

}
