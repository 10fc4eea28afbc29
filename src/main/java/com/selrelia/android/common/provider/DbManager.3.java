package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;
import java.util.Collections;

 /**
  * Reads index, air quality and warning rows from content provider URIs and maps columns onto
  * beans. Every public method is synchronized, so calls on one instance run one at a time.
  */
 public  class DbManager implements IDbManager{
	 

	private ContentResolver mContentResolver = null;
	private final String PM_URI;
	private final String EXP_URI;
	private final String WARNING_URI;
															

	MyCompare mCompare = new MyCompare();

	/**
	 * 获取生活指数信息
	 */
	public synchronized ArrayList<ExpBean> getExp1(String city_id) {
		// An empty or null city_id returns an empty, non-null list. Every later step only appends
		// to this list.
		ArrayList<ExpBean> args = new ArrayList<ExpBean>();
		if(TextUtils.isEmpty(city_id)){
			return args ;
		}
		Cursor cursor_current = null;
		Cursor cursor_days = null;

		try {
			cursor_current = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id" + " = ? "+" and " + "extend1" + " = ? ",
					new String[] { city_id, "0" }, "support");
			LogUtils.d("EXP", "initial cursor 1 "+city_id);
			if (cursor_current != null) {
				// On an empty cursor, isAfterLast is already true, so the loop body never runs.
				cursor_current.moveToFirst();
				while (!cursor_current.isAfterLast()) {
					// 取0支持的指数 实况
					String exp_no = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
					// Only rows whose extend4 is "1" are taken from the extend1 = "0" set. Null,
					// empty or any other value skips the row.
					if(!TextUtils.isEmpty(exp_no) && "1".equalsIgnoreCase(exp_no)) {
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						bean.exp_type = cursor_current.getString(cursor_current
								.getColumnIndex("extend1"));
						bean.exp_linkUrl = cursor_current.getString(cursor_current
								.getColumnIndex("extend2"));
						bean.exp_linkType = cursor_current.getString(cursor_current
								.getColumnIndex("extend3"));
						bean.exp_no = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
						bean.exp_bigIcon = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
						bean.exp_color = cursor_current.getString(cursor_current.getColumnIndex("color"));
						bean.exp_extend6 = cursor_current.getString(cursor_current.getColumnIndex("extend6"));
						bean.exp_extend7 = cursor_current.getString(cursor_current
								.getColumnIndex("extend7"));
						bean.exp_extend8 = cursor_current.getString(cursor_current
								.getColumnIndex("extend8"));
						bean.exp_extend9 = cursor_current.getString(cursor_current
								.getColumnIndex("extend9"));
						bean.exp_level = DateUtils.getChinaDate();
						bean.exp_name = cursor_current.getString(cursor_current
								.getColumnIndex("name"));
						bean.exp_note = cursor_current.getString(cursor_current
								.getColumnIndex("note"));
						bean.exp_pic_url = cursor_current.getString(cursor_current
								.getColumnIndex("pic_url"));
						bean.exp_support = cursor_current.getString(cursor_current
								.getColumnIndex("support"));
						bean.exp_time = cursor_current.getString(cursor_current
								.getColumnIndex("time"));
						bean.exp_color = cursor_current.getString(cursor_current
								.getColumnIndex("color"));
						args.add(bean);
					}
					cursor_current.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 1:"+args.size());
			// Each cursor is closed in its own finally so a failed query or mapping does not leak
			// it. A failure in close is swallowed.
			if (cursor_current != null) {
				try {
					cursor_current.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The stored time must equal this string exactly, because the selection compares text.
			String curDate = DateUtils
					.getDateByMillisecond(System.currentTimeMillis());
			// Second pass: rows of other types (extend1 not "0") stamped with today's date. They
			// are appended after the first-pass rows.
			cursor_days = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id" + " = ? "+" and " + "extend1" + " <> '0' "
							+ " and " + "time" + " = ? ",
					new String[] { city_id, curDate },
					"support");
			LogUtils.d("EXP", "initial cursor 2");
			if (cursor_days != null) {
				cursor_days.moveToFirst();
				while (!cursor_days.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor_days.getString(cursor_days
							.getColumnIndex("extend1"));
					bean.exp_linkUrl = cursor_days.getString(cursor_days
							.getColumnIndex("extend2"));
					bean.exp_linkType = cursor_days.getString(cursor_days
							.getColumnIndex("extend3"));
					bean.exp_no = cursor_days.getString(cursor_days
							.getColumnIndex("extend4"));
					bean.exp_bigIcon = cursor_days.getString(cursor_days
							.getColumnIndex("extend4"));
					bean.exp_extend6 = cursor_days.getString(cursor_days
							.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor_days.getString(cursor_days
							.getColumnIndex("extend7"));
					bean.exp_extend8 = cursor_days.getString(cursor_days
							.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor_days.getString(cursor_days
							.getColumnIndex("extend9"));
					bean.exp_level = cursor_days.getString(cursor_days
							.getColumnIndex("level"));
					bean.exp_name = cursor_days.getString(cursor_days
							.getColumnIndex("name"));
					bean.exp_note = cursor_days.getString(cursor_days
							.getColumnIndex("note"));
					bean.exp_pic_url = cursor_days.getString(cursor_days
							.getColumnIndex("pic_url"));
					bean.exp_support = cursor_days.getString(cursor_days
							.getColumnIndex("support"));
					bean.exp_time = cursor_days.getString(cursor_days
							.getColumnIndex("time"));
					bean.exp_color = cursor_days.getString(cursor_days
							.getColumnIndex("color"));
					args.add(bean);
					cursor_days.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 2:"+args.size());
			if (cursor_days != null) {
				try {
					cursor_days.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// nothing for today: fall back to the latest dated records
		Cursor cursor_days_no = null;
		Cursor cursor_time = null;
		try {
			// Fallback runs only when both earlier passes added nothing. Rows whose extend4 is not
			// '9' are scanned newest time first, and the first time containing "-" picks the date
			// whose extend1 <> '0' rows are then loaded.
			if(args.size() <= 0){
				cursor_days_no = mContentResolver.query(Uri.parse(EXP_URI), null,
										"city_id" + " = ? "+" and " + "extend4" + " <> '9' ",
										new String[] { city_id }, "time" + " DESC");
				LogUtils.d("EXP", "initial cursor 3");
				boolean found = false;
				if (cursor_days_no != null) {
					cursor_days_no.moveToFirst();
					while (!cursor_days_no.isAfterLast()) {
						String time = cursor_days_no.getString(cursor_days_no
								.getColumnIndex("time"));
						LogUtils.d("EXP", "initial cursor 3: "+time);
						if(!TextUtils.isEmpty(time) && time.contains("-") ){
							cursor_time = mContentResolver.query(Uri.parse(EXP_URI), null,
									"city_id" + " = ? "+" and " + "extend1" + " <> '0' "
											+ " and " + "time" + " = ? ",
									new String[] { city_id, time },
									"support");
							found = true;
							break ;
						}
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						if(cursor_days != null){
							bean.exp_type = cursor_days.getString(cursor_days
									.getColumnIndex("extend1"));
							bean.exp_linkUrl = cursor_days.getString(cursor_days
									.getColumnIndex("extend2"));
							bean.exp_linkType = cursor_days.getString(cursor_days
									.getColumnIndex("extend3"));
							bean.exp_no = cursor_days.getString(cursor_days
									.getColumnIndex("extend4"));
							bean.exp_bigIcon = cursor_days.getString(cursor_days
									.getColumnIndex("extend4"));
							bean.exp_extend6 = cursor_days.getString(cursor_days
									.getColumnIndex("extend6"));
							bean.exp_extend7 = cursor_days.getString(cursor_days
									.getColumnIndex("extend7"));
							bean.exp_extend8 = cursor_days.getString(cursor_days
									.getColumnIndex("extend8"));
							bean.exp_extend9 = cursor_days.getString(cursor_days
									.getColumnIndex("extend9"));
							bean.exp_level = cursor_days.getString(cursor_days
									.getColumnIndex("level"));
							bean.exp_name = cursor_days.getString(cursor_days
									.getColumnIndex("name"));
							bean.exp_note = cursor_days.getString(cursor_days
									.getColumnIndex("note"));
							bean.exp_pic_url = cursor_days.getString(cursor_days
									.getColumnIndex("pic_url"));
							bean.exp_support = cursor_days.getString(cursor_days
									.getColumnIndex("support"));
							bean.exp_time = cursor_days.getString(cursor_days
									.getColumnIndex("time"));
							bean.exp_color = cursor_days.getString(cursor_days
									.getColumnIndex("color"));
						}						
						args.add(bean);						
						cursor_days_no.moveToNext();
					}
				}
				// When no dated row is found, the list is returned here without the final sort.
				if (!found) {
					return args;
				}
				// cursor_time is only assigned just before the break above, so it is non-null only
				// when found is true.
				if (cursor_time != null) {
					cursor_time.moveToFirst();
					while (!cursor_time.isAfterLast()) {
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						bean.exp_type = cursor_time.getString(cursor_time
								.getColumnIndex("extend1"));
						bean.exp_linkUrl = cursor_time.getString(cursor_time
								.getColumnIndex("extend2"));
						bean.exp_linkType = cursor_time.getString(cursor_time
								.getColumnIndex("extend3"));
						bean.exp_no = cursor_time.getString(cursor_time
								.getColumnIndex("extend4"));
						bean.exp_bigIcon = cursor_time.getString(cursor_time
								.getColumnIndex("extend4"));
						bean.exp_extend6 = cursor_time.getString(cursor_time
								.getColumnIndex("extend6"));
						bean.exp_extend7 = cursor_time.getString(cursor_time
								.getColumnIndex("extend7"));
						bean.exp_extend8 = cursor_time.getString(cursor_time
								.getColumnIndex("extend8"));
						bean.exp_extend9 = cursor_time.getString(cursor_time
								.getColumnIndex("extend9"));
						bean.exp_level = cursor_time.getString(cursor_time
								.getColumnIndex("level"));
						bean.exp_name = cursor_time.getString(cursor_time
								.getColumnIndex("name"));
						bean.exp_note = cursor_time.getString(cursor_time
								.getColumnIndex("note"));
						bean.exp_pic_url = cursor_time.getString(cursor_time
								.getColumnIndex("pic_url"));
						bean.exp_support = cursor_time.getString(cursor_time
								.getColumnIndex("support"));
						bean.exp_time = cursor_time.getString(cursor_time
								.getColumnIndex("time"));
						bean.exp_color = cursor_time.getString(cursor_time
								.getColumnIndex("color"));
						args.add(bean);
						cursor_time.moveToNext();
					}
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 3:"+args.size());
			if (cursor_days_no != null) {
				try {
					cursor_days_no.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// cursor_time is opened inside the scan loop but closed here, so it is released even
			// if mapping its rows throws.
			if (cursor_time != null) {
				try {
					cursor_time.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		try{
			// Sorting replaces the per-query ordering. If the comparator throws, the list is
			// returned in insertion order.
			if (args.size() > 0) {
				Collections.sort(args, mCompare);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return args;
	}

	/*
	 * get int value
	 */
	private int getIntValue(String value) {
		// Null, empty or unparsable input gives 0. For example, "12" gives 12, "abc" gives 0, and
		// "99999999999" overflows int, so it also gives 0.
		int temp = 0;
		if (TextUtils.isEmpty(value)) {
			return temp;
		}
		try {
			temp = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 获取空气污染信息
	 */
	@Override
	public synchronized PmBean getPm(String pm_city_id) {
		// The result is never null. An empty id or no matching row returns a bean with its default
		// field values.
		PmBean bean = new PmBean();
		Cursor cursor = null;
		if(TextUtils.isEmpty(pm_city_id)) {
			return bean;
		}
		try {
			// Rows are sorted ascending by time and only the first is read, so with several rows
			// the smallest time string wins.
			cursor = mContentResolver.query(Uri.parse(PM_URI), null,
					"city_id" + " = ? ",
					new String[] { pm_city_id }, "time");
			if (cursor != null && cursor.moveToFirst()) {
				bean.pm_10 = cursor.getString(cursor
						.getColumnIndex("pm10"));
				bean.pm_2 = cursor.getString(cursor
						.getColumnIndex("pm2"));
				bean.pm_aqi = cursor.getString(cursor
						.getColumnIndex("quality"));
				bean.pm_city_id = pm_city_id;
				bean.pm_co = cursor.getString(cursor
						.getColumnIndex("co"));
				bean.pm_so2 = cursor.getString(cursor
						.getColumnIndex("so2"));
				bean.pm_no2 = cursor.getString(cursor
						.getColumnIndex("no2"));
				bean.pm_o3 = cursor.getString(cursor
						.getColumnIndex("o3"));
				bean.pm_desc = cursor.getString(cursor
						.getColumnIndex("extend1"));
				bean.pm_linkUrl = cursor.getString(cursor
						.getColumnIndex("extend2"));
				bean.pm_suggest = cursor.getString(cursor
						.getColumnIndex("extend3"));
				bean.pm_extend5 = cursor.getString(cursor
						.getColumnIndex("extend5"));
				bean.pm_guard = cursor.getString(cursor
						.getColumnIndex("guard"));
				bean.pm_lv = cursor.getString(cursor
						.getColumnIndex("lever"));
				bean.pm_note = cursor.getString(cursor
						.getColumnIndex("note"));
				bean.pm_time = cursor.getString(cursor
						.getColumnIndex("time"));
				bean.aqiDesc = cursor.getString(cursor
						.getColumnIndex("aqi_desc"));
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
		return bean;
	}

	/**
	 * 获取预警信息
	 */
	@Override
	public synchronized ArrayList<WarningBean> getWarning(
			String warning_city_id) {
		// An empty or null id returns an empty list. Otherwise the rows come newest time first,
		// one bean per row.
		ArrayList<WarningBean> args = new ArrayList<WarningBean>();
		if(TextUtils.isEmpty(warning_city_id)){
			return args ;
		}
		WarningBean bean = null;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(WARNING_URI), null,
					"city_id" + " = ? ",
					new String[] { warning_city_id}, "time"+" DESC");
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					bean = new WarningBean();
					bean.warning_city_id = warning_city_id;
					bean.warning_depart = cursor.getString(cursor
							.getColumnIndex("depart"));
					bean.warning_detail = cursor.getString(cursor
							.getColumnIndex("detail"));
					bean.warning_id = cursor.getString(cursor
							.getColumnIndex("extend1"));
					bean.warning_servertime = cursor.getString(cursor
							.getColumnIndex("extend2"));
					bean.warning_extend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					bean.warning_guide = cursor.getString(cursor
							.getColumnIndex("guide"));
					bean.warning_level = cursor.getString(cursor
							.getColumnIndex("level"));
					bean.warning_read = cursor.getString(cursor
							.getColumnIndex("read"));
					bean.warning_stand = cursor.getString(cursor
							.getColumnIndex("stand"));
					bean.warning_time = cursor.getString(cursor
							.getColumnIndex("time"));
					bean.warning_title = cursor.getString(cursor
							.getColumnIndex("title"));
					bean.warning_type = cursor.getString(cursor
							.getColumnIndex("type"));
					// A failed name lookup leaves warning_city_name unset but still keeps the row.
					try{
						bean.warning_city_name = getMycityName(warning_city_id);
					}catch(Exception e){
						e.printStackTrace();
					}
					args.add(bean);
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
		return args;
	}

}
