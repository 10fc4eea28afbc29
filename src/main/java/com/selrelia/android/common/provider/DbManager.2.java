package com.selrelia.android.common.provider;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;

/**
 * description: 数据库管理类
 */
public class DbManager implements IDbManager {
	
	/**
	 * Must be set before any query. While it is null, each query throws inside its try, so
	 * getRadarBean returns null and the list methods return an empty list.
	 */
	private ContentResolver mContentResolver = null;
	
	/** 指数 URI**/
	private final String EXP_URI;
	/** 雷达云图 URI **/
	private final String RADAR_URI;
	
	/**
	 * description: 获取雷达云图数据
	 * @param city
	 * @return
	 */
	@Override
	public WeatherRadarBean getRadarBean(String city) {
		
		// Stays null when no row matches or the query fails, so callers must check for null.
		WeatherRadarBean bean = null;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(RADAR_URI), null, "city = ? ", new String[] { city }, null);
			// Only the first matching row is read. Further rows for the same city are ignored.
			if (cursor != null && cursor.moveToFirst()) {
				bean = new WeatherRadarBean();
				bean.mCityCode = cursor.getString(cursor.getColumnIndex("city"));
				bean.mCurrentTemper = cursor.getString(cursor.getColumnIndex("temper"));
				bean.mDataSeries = cursor.getString(cursor.getColumnIndex("data"));
				bean.mDataTime = cursor.getLong(cursor.getColumnIndex("time"));
				bean.mDescription = cursor.getString(cursor.getColumnIndex("desc"));
				bean.mServerTime = cursor.getString(cursor.getColumnIndex("server"));
				bean.mSummary = cursor.getString(cursor.getColumnIndex("summary"));
				bean.mWeather = cursor.getString(cursor.getColumnIndex("wea"));
				bean.mExtend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				bean.mExtend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				bean.mExtend3 = cursor.getString(cursor.getColumnIndex("extend3"));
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
		return bean;
	}

	/**
	 * 获取最近3天指数数据
	 * @param city_id：城市id
	 * @param date: 日期
	 */
	@Override
	public synchronized ArrayList<ExpBean> getExpOfThreeDays(String city_id, String date) {

		// Returned as is for empty input, so callers always get a list and never null.
		ArrayList<ExpBean> datas = new ArrayList<ExpBean>();
		Cursor cursor = null;
		if (TextUtils.isEmpty(city_id))
			return datas;
		
		if (TextUtils.isEmpty(date))
			return datas;
		
		try {
			// Here extend1 holds the index type and extend4 the date. Rows of type '0' are
			// dropped, only rows for the given date are kept, and they are ordered by time
			// ascending.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), null,
				"city_id" + " = ? "
				+ " and " + "extend1" + " <> '0' "
				+ " and " + "extend4" + " = ? ",
				new String[] { city_id, date  }, "time" + " ASC");
			if (cursor != null) {
				// On an empty cursor isAfterLast() is true, so the loop does not run.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor.getString(cursor.getColumnIndex("extend1")); // 指数类型
					bean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
					bean.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
					bean.exp_no = cursor.getString(cursor.getColumnIndex("extend4")); // 日期
					bean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend5"));
					bean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor.getString(cursor.getColumnIndex("extend7"));
					bean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
					
					bean.exp_level = cursor.getString(cursor.getColumnIndex("level"));
					bean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					bean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					bean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					bean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					bean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
					datas.add(bean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// Beans added before the failure stay in the list, so an error can return a partial
			// result.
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

		return datas;
	}
	/**
	 * 获取指数数据
	 * 
	 * @param city_id
	 *            ：城市id
	 */
	@Override
	public synchronized ArrayList<ExpBean> getExp(String city_id) {

		ArrayList<ExpBean> datas = new ArrayList<ExpBean>();
		Cursor cursor = null;
		if (TextUtils.isEmpty(city_id))
			return datas;

		try {
			// Unlike getExpOfThreeDays, columns are read by their own names and rows are ordered
			// by support.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), null,
				"city_id" + " = ? ",
				new String[] { city_id }, "support");
			LogUtils.d("EXP", "initial cursor 1 " + city_id);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor.getString(cursor.getColumnIndex("exp_type")); 			// 指数类型
					bean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("exp_linkUrl"));
					bean.exp_linkType = cursor.getString(cursor.getColumnIndex("exp_linkType"));
					bean.exp_no = cursor.getString(cursor.getColumnIndex("exp_no"));
					// The column mapping differs from getExpOfThreeDays: the big icon comes from
					// extend4 and exp_extend7 comes from level.
					bean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
					bean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
					bean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor.getString(cursor.getColumnIndex("level")); 
					bean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
					
					// exp_level holds the current China date, not a column value.
					bean.exp_level = DateUtils.getChinaDate();
					bean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					bean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					bean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					bean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					bean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
					bean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
					datas.add(bean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Logged on every path, including after an exception, with the count collected so far.
			LogUtils.d("EXP", "close cursor 1:" + datas.size());
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return datas;
	}
}
