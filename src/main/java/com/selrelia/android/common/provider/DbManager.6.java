package com.selrelia.android.common.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.utils.ProcessUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * +----------------------------------------------------------------------
 * 提供数据存储接口、提供数据读取接口
 * mycity：我的城市表
 * exp:存放生活指数表
 * actual:存放实况天气表
 * pm:存放pm2.5表，主要数据为pm2.5、pm10和质量等级
 * forecast:存放天气预报表
 * warning:存放灾害预报表
 * setting:存放设置表
 * +----------------------------------------------------------------------
 */
public class DbManager implements IDbManager {
	/**
	 * Most methods are synchronized on this instance so that the query-then-write steps of one
	 * call do not interleave with another's.
	 */
	private ContentResolver mContentResolver = null;

	private final String AUTHORITY;

	private final String ACTUAL_URI;

	private final String EXP_URI;

	private final String FORECAST_URI;

	private final String PM_URI;

	private final String WARNING_URI;

	private final String MYCITY_URI;

	private final String SET_URI;

	/**
	 * In the mycity table extend1 holds the default flag and extend3 the located flag, as "1" or
	 * "0".
	 */
	@Override
	public synchronized int updateMyCityLocal(String city_id, String city_name,
			String city_is_default, String city_hasLocated) {
		int result = 0;
		// The create path never sets result, so it always returns 0; only the update path returns
		// a row count.
		if (!TextUtils.isEmpty(city_id)) { //城市ID不为空，创建定位城市
			MyCityBean bean = new MyCityBean();
			bean.city_id = city_id;
			bean.city_name = city_name;
			bean.city_is_default = city_is_default;
			bean.city_hasLocated = city_hasLocated;
			bean.city_sort = "0";
			createMyLocationCity(bean);
		} else{//只更新
			ContentValues values = new ContentValues();
			values.put("extend1", city_is_default);
			values.put("extend3", city_hasLocated);
			result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
											 "city_id = ? ", new String[]{city_id});
		}
		return result;
	}

	@Override
	public synchronized int updateMycityDefault(String isDefault, String cityId, String hasLocated) {
		if (cityId != null && !TextUtils.isEmpty(cityId)) {
			String located = TextUtils.isEmpty(hasLocated) ? "0" : hasLocated;
			// Every row's default flag is cleared before the chosen city is set, so at most one
			// city ends up marked default.
			ContentValues reset = new ContentValues();
			reset.put("extend1", "0");
			ContentValues values = new ContentValues();
			values.put("extend1", isDefault);
			//先清除所有城市的默认标记
			mContentResolver.update(Uri.parse(MYCITY_URI), reset, "city_id is not null ", null);
			// The match also requires extend3 to equal the located flag, defaulting to "0" when
			// empty; if no row matches, the reset above leaves no city marked default.
			return mContentResolver.update(Uri.parse(MYCITY_URI), values,
										   "city_id = ?  and extend3 = ? ",
										   new String[]{cityId, located});
		}
		return -1;
	}

	@Override
	public synchronized int updateMyCitys(List<MyCityBean> beans) {
		int result = -1;
		// All rows with a city id are removed first, so the list fully replaces the stored cities
		// rather than merging with them.
		mContentResolver.delete(Uri.parse(MYCITY_URI), "city_id is not null", null);
		Iterator<MyCityBean> iterator = beans.iterator();
		while (iterator.hasNext()) {
			// Starts at -1 and adds each createMyCity result, so an empty list returns -1 after
			// every city row has been deleted.
			result = (int) (result + createMyCity(iterator.next()));
		}
		return result;
	}

	/**
	 * Marks cityId as default only when no city is already default; a located city also removes
	 * every other located row first.
	 */
	@Override
	public synchronized int updateMycityLoc(String cityId, String hasLocated) {
		if (cityId != null && !TextUtils.isEmpty(cityId)) {
			if ("1".equals(TextUtils.isEmpty(hasLocated) ? "0" : hasLocated)) {
				//删除其他定位城市
				mContentResolver.delete(Uri.parse(MYCITY_URI),
										"extend3 = 1 and city_id <> ?",
										new String[]{cityId});
			}
			boolean hasDefault = false;
			Cursor cursor = null;
			try {
				cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,
												"extend1 = 1 ", null, null);
				hasDefault = cursor != null && cursor.getCount() > 0;
			} catch (Exception e) {
				e.printStackTrace();
				// A failed query counts as having no default, so the city is still marked default.
				hasDefault = false;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			//已有默认城市时不再设置
			if (hasDefault) {
				return -1;
			}
			ContentValues values = new ContentValues();
			values.put("extend1", "1");
			return mContentResolver.update(Uri.parse(MYCITY_URI), values,
										   "city_id = ? ", new String[]{cityId});
		}
		return -1;
	}

	@Override
	public synchronized long createExp(ExpBean bean) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("city_id", bean.city_id);
		values.put("extend1", bean.exp_type);
		values.put("extend2", bean.exp_linkUrl);
		values.put("extend3", bean.exp_linkType);
		values.put("extend4", bean.exp_no);
		values.put("extend5", bean.exp_bigIcon);
		values.put("extend6", bean.exp_extend6);
		values.put("extend7", bean.exp_extend7);
		values.put("extend8", bean.exp_extend8);
		values.put("extend9", bean.exp_extend9);
		values.put("color", bean.exp_color);
		values.put("level", bean.exp_level);
		values.put("name", bean.exp_name);
		values.put("note", bean.exp_note);
		values.put("pic_url", bean.exp_pic_url);
		values.put("support", bean.exp_support);
		values.put("time", bean.exp_time);
		Cursor cursor = null;
		try {
			// Upsert key is city, index number (extend4) and time; the update path leaves id at
			// -1, and only an insert returns a row id.
			String selection = "city_id = ?  and extend4 = ?  and time = ? ";
			String[] args = {bean.city_id, bean.exp_no, bean.exp_time};
			cursor = mContentResolver.query(Uri.parse(EXP_URI), null, selection, args, "time ASC");
			//已存在则更新，否则插入
			if (cursor != null && cursor.getCount() > 0) {
				mContentResolver.update(Uri.parse(EXP_URI), values, selection, args);
			} else {
				Uri uri = mContentResolver.insert(Uri.parse(EXP_URI), values);
				if (uri != null) {
					id = Long.parseLong(uri.getLastPathSegment());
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
		return id;
	}

	@Override
	public synchronized long createActual(ActualBean bean) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("city_id", bean.actual_city_id);
		values.put("extend1", bean.actual_lowTemp);
		values.put("extend2", bean.actual_highTemp);
		values.put("extend3", bean.actual_pressure);
		values.put("extend4", bean.actual_radarSwitch);
		values.put("extend5", bean.actual_extend5);
		values.put("extend6", bean.actual_extend6);
		values.put("date", bean.actual_date);
		if (!TextUtils.isEmpty(bean.actual_display)) {
			values.put("display", bean.actual_display);
		}
		values.put("fell_temp", bean.actual_fell_temp);
		values.put("humidity", bean.actual_humidity);
		values.put("lunar_calendar", bean.actual_lunar_calendar);
		values.put("temp_curr", bean.actual_temp_curr);
		values.put("wind_visible", bean.actual_vis);
		values.put("weather_type", bean.actual_weather_type);
		values.put("week", bean.actual_week);
		values.put("wind_degree", bean.actual_wind_degree);
		values.put("wind_power", bean.actual_wind_power);
		values.put("wind_vane", bean.actual_wind_vane);
		values.put("fell_desc", bean.actual_fell_desc);
		values.put("fell_level", bean.actual_fell_level);
		values.put("uv_index", bean.actual_uv_index);
		try {
			// Description columns are left out when empty; since the old row is deleted, they then
			// take the table's defaults instead of keeping earlier text.
			if (!TextUtils.isEmpty(bean.forecastDesc)) {
				values.put("desc_forecast", bean.forecastDesc);
			}
			if (!TextUtils.isEmpty(bean.hourDesc)) {
				values.put("desc_hour", bean.hourDesc);
			}
			if (!TextUtils.isEmpty(bean.actual_desc)) {
				values.put("desc_wea", bean.actual_desc);
			}
			if (!TextUtils.isEmpty(bean.actual_radar_desc)) {
				values.put("desc_radar", bean.actual_radar_desc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//插入前删除
		mContentResolver.delete(Uri.parse(ACTUAL_URI), "city_id = ?", new String[]{bean.actual_city_id});
		Uri uri = mContentResolver.insert(Uri.parse(ACTUAL_URI), values);
		if (uri != null) {
			id = Long.parseLong(uri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * Joins the parts with "$$" placed before each non-empty part after the first. For ["a", "",
	 * "b"] the result is "a$$b"; for ["", "b"] it is "$$b". A null or empty list gives "".
	 */
	private String getRadarDesc(List<String> list) {
        if (list != null && list.size() > 0) {
            if (list.size() > 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0 && !TextUtils.isEmpty(list.get(i))) {
                        sb.append("$$");
                    }
                    sb.append(list.get(i));
                }
                return sb.toString();
            } else {
                return list.get(0);
            }
        } else {
            return "";
        }
    }

	@Override
	public synchronized long createPm(PmBean bean) {
		ContentValues values = new ContentValues();
		values.put("pm10", bean.pm_10);
		values.put("pm2", bean.pm_2);
		values.put("quality", bean.pm_aqi);
		values.put("city_id", bean.pm_city_id);
		// Optional pollutant fields are only written when non-empty, so on the update path an
		// existing row keeps its earlier values for them.
		if (!TextUtils.isEmpty(bean.pm_co)) {
			values.put("co", bean.pm_co);
		}
		if (!TextUtils.isEmpty(bean.pm_desc)) {
			values.put("extend1", bean.pm_desc);
		}
		if (!TextUtils.isEmpty(bean.pm_suggest)) {
			values.put("extend2", bean.pm_suggest);
		}
		values.put("extend3", bean.pm_linkUrl);
		values.put("extend5", bean.pm_extend5);
		values.put("guard", bean.pm_guard);
		values.put("lever", bean.pm_lv);
		if (!TextUtils.isEmpty(bean.pm_no2)) {
			values.put("no2", bean.pm_no2);
		}
		if (!TextUtils.isEmpty(bean.pm_note)) {
			values.put("note", bean.pm_note);
		}
		if (!TextUtils.isEmpty(bean.pm_o3)) {
			values.put("o3", bean.pm_o3);
		}
		if (!TextUtils.isEmpty(bean.pm_so2)) {
			values.put("so2", bean.pm_so2);
		}
		values.put("time", bean.pm_time);
		values.put("aqi_desc", bean.aqiDesc);
		long id = 0L;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(PM_URI), null, "city_id = ?",
											new String[]{bean.pm_city_id}, null);
			id = -1L;
			//已存在则更新，否则插入
			if (cursor != null && cursor.getCount() > 0) {
				// The update path returns the number of rows changed, while the insert path
				// returns the new row id, so callers cannot tell the two apart by value.
				id = mContentResolver.update(Uri.parse(PM_URI), values, "city_id = ?",
											 new String[]{bean.pm_city_id});
			} else {
				id = Long.parseLong(mContentResolver.insert(Uri.parse(PM_URI), values).getLastPathSegment());
			}
		} catch (NumberFormatException e) {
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
		return id;
	}

	@Override
	public synchronized long createForecast(ForecastBean bean) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("city_id", bean.forecast_city_id);
		values.put("extend1", bean.forecast_festival);
		values.put("extend2", bean.forecast_sunrise);
		values.put("extend3", bean.forecast_sunset);
		values.put("extend4", bean.forecast_extend4);
		values.put("extend5", bean.forecast_extend5);
		values.put("fell_temp", bean.forecast_fell_temp);
		values.put("humidity", bean.forecast_humidity);
		values.put("lunar_calendar", bean.forecast_lunar_calendar);
		values.put("temp_high", bean.forecast_temp_high);
		values.put("temp_low", bean.forecast_temp_low);
		values.put("time", bean.forecast_time);
		values.put("wind_visible", bean.forecast_vis);
		values.put("week", bean.forecast_week);
		values.put("wind_degree", bean.forecast_wind_degree);
		values.put("wind_power", bean.forecast_wind_power);
		values.put("wind_vane", bean.forecast_wind_vane);
		values.put("moon_name", bean.forecast_moon_name);
		values.put("moonrise", bean.forecast_moonrise);
		values.put("moonset", bean.forecast_moonset);
		values.put("new_moon_time", bean.forecast_new_moon);
		values.put("rain_probability", bean.forecast_rain);
		values.put("new_moon_time", bean.forecast_new_moon);

		//插入前删除
		if (!TextUtils.isEmpty(bean.forecast_city_id)) {
			// Only the row with the same city and time is replaced; with an empty city id nothing
			// is deleted and a duplicate can be inserted.
			mContentResolver.delete(Uri.parse(FORECAST_URI), "city_id = ? and time = ?", new String[]{bean.forecast_city_id, bean.forecast_time});
		}
		Uri uri = mContentResolver.insert(Uri.parse(FORECAST_URI), values);
		if (uri != null) {
			id = Long.parseLong(uri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * Not synchronized, unlike the single-bean version. The delete uses only the first bean's city
	 * id, so the list is expected to hold one city's forecasts.
	 */
	@Override
	public long createForecast(List<ForecastBean> beans) {
		if (beans != null && !beans.isEmpty()) {
			try {
				int counterSuccess = 0;
				Uri uri = Uri.parse(FORECAST_URI);
				String city_id = beans.get(0).forecast_city_id;
				ArrayList<ContentProviderOperation> list = new ArrayList<>();
				if (!TextUtils.isEmpty(city_id)) {
					list.add(ContentProviderOperation.newDelete(uri)
							.withSelection("city_id = ?",
									new String[]{city_id}).build());
				}
				for (ForecastBean bean : beans) {
					ContentValues values = new ContentValues();
					values.put("city_id", bean.forecast_city_id);
					values.put("extend1", bean.forecast_festival);
					values.put("extend2", bean.forecast_sunrise);
					values.put("extend3", bean.forecast_sunset);
					values.put("extend4", bean.forecast_extend4);
					values.put("extend5", bean.forecast_extend5);
					values.put("fell_temp", bean.forecast_fell_temp);
					values.put("humidity", bean.forecast_humidity);
					values.put("lunar_calendar", bean.forecast_lunar_calendar);
					values.put("temp_high", bean.forecast_temp_high);
					values.put("temp_low", bean.forecast_temp_low);
					values.put("time", bean.forecast_time);
					values.put("wind_visible", bean.forecast_vis);
					values.put("week", bean.forecast_week);
					values.put("wind_degree", bean.forecast_wind_degree);
					values.put("wind_power", bean.forecast_wind_power);
					values.put("wind_vane", bean.forecast_wind_vane);
					values.put("moon_name", bean.forecast_moon_name);
					values.put("moonrise", bean.forecast_moonrise);
					values.put("moonset", bean.forecast_moonset);
					values.put("new_moon_time", bean.forecast_new_moon);
					values.put("rain_probability", bean.forecast_rain);
					values.put("new_moon_time", bean.forecast_new_moon);
					list.add(ContentProviderOperation.newInsert(uri)
							.withValues(values).build());
				}
				ContentProviderResult[] results = mContentResolver.applyBatch(AUTHORITY, list);
				// The delete's result has no uri, so only successful inserts are counted; seven
				// beans fully inserted return 7.
				for (ContentProviderResult ret : results) {
					if (ret.uri != null) {
						counterSuccess++;
					}
				}
				return counterSuccess;
			} catch (RemoteException e) {
				LogUtils.wtf("db", e.getMessage());
			} catch (OperationApplicationException e) {
				LogUtils.wtf("db", e.getMessage());
			} catch (Throwable e) {
				LogUtils.wtf("db", e.getMessage());
			}
		}
		// Returned for a null or empty list and for any failure of the batch.
		return -1;
	}

	@Override
	public synchronized long createWarning(WarningBean bean) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("city_id", bean.warning_city_id);
		values.put("extend1", bean.warning_id);
		values.put("extend2", bean.warning_servertime);
		values.put("extend3", bean.warning_extend3);
		values.put("depart", bean.warning_depart);
		values.put("detail", bean.warning_detail);
		values.put("guide", bean.warning_guide);
		values.put("level", bean.warning_level);
		values.put("read", bean.warning_read);
		values.put("stand", bean.warning_stand);
		values.put("time", bean.warning_time);
		values.put("title", bean.warning_title);
		values.put("type", bean.warning_type);
		// A warning id is treated as unique across all cities, so a re-sent warning replaces its
		// earlier copy wherever it was stored.
		if (!TextUtils.isEmpty(bean.warning_id)) {
			mContentResolver.delete(Uri.parse(WARNING_URI),
									"city_id is not null and extend1 = ?",
									new String[]{bean.warning_id});
		}
		Uri uri = mContentResolver.insert(Uri.parse(WARNING_URI), values);
		if (uri != null) {
			id = Long.parseLong(uri.getLastPathSegment());
		}
		return id;
	}


	@Override
	public synchronized int updateWarningState(String cityId, String state) {
		// A city id that StringUtils.stringIsNull rejects returns 0 and changes nothing; a missing
		// state defaults to "1".
		if (StringUtils.stringIsNull(cityId)) {
			return 0;
		}
		if (StringUtils.stringIsNull(state)) {
			state = "1";
		}
		ContentValues values = new ContentValues();
		values.put("read", state);
		return mContentResolver.update(Uri.parse(WARNING_URI), values,
									   "city_id = ? ", new String[]{cityId});
	}

	@Override
	public synchronized int updateAllWarningState(String state) {
		if (StringUtils.stringIsNull(state)) {
			state = "1";
		}
		ContentValues values = new ContentValues();
		values.put("read", state);
		return mContentResolver.update(Uri
											   .parse(WARNING_URI), values, null, null);

	}

	@Override
	public synchronized int deleteWarningByCityId(String cityId) {
		return mContentResolver.delete(Uri.parse(WARNING_URI),
									   "city_id = ? ", new String[]{cityId});
	}

	/**
	 * Converts a list of strings to a comma delimited string of quoted SQL values
	 *
	 * @param strings the values to join
	 * @return a comma delimited string
	 */
	private String argsArrayToString(List<String> strings) {
		// Each value is wrapped in single quotes with inner quotes doubled, e.g. ["101", "a'b"]
		// gives 'a''b' as the second item: '101','a''b'. A null element becomes 'null' through
		// String.valueOf.
		StringBuilder sb = new StringBuilder();
		int len = strings.size();
		for (int i = 0; i < len; i++) {
			sb.append('\'');
			// escape quotes so a value cannot break out of the SQL literal
			sb.append(String.valueOf(strings.get(i)).replace("'", "''"));
			sb.append('\'');
			if (i < len - 1)
				sb.append(',');
		}
		return sb.toString();
	}

	/**
	 * Deletes warnings of every city not in cityIds. A null or empty list deletes nothing and
	 * returns -1. Not synchronized.
	 */
	@Override
	public int deleteWarningUnavaliable(ArrayList<String> cityIds) {
		int result = -1;
		try {
			if (cityIds != null && cityIds.size() > 0) {
				// The ids are placed inline, since NOT IN needs one placeholder per value and the
				// list length varies.
				final String selection = String.format("city_id NOT IN (%s)", argsArrayToString(cityIds));
				result = mContentResolver.delete(Uri.parse(WARNING_URI), selection, null);
				LogUtils.wtf("warnning", "delete unused warnnings : " + result + " sql: " + selection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public synchronized int deleteForecastByCityId(String cityId) {
		return mContentResolver.delete(Uri.parse(FORECAST_URI),
									   "city_id = ? ",
									   new String[]{cityId});
	}

	@Override
	public synchronized int deleteExpByCityId(String cityId) {
		return mContentResolver.delete(Uri.parse(EXP_URI),
									   "city_id = ? ",
									   new String[]{cityId});
	}

	@Override
	public synchronized long createSetting(SetBean bean) {
		long id = -1;
		try {
			//记录应用初始化完成标志
			if ("app_intial".equals(bean.type) && "1".equals(bean.value)) {
				ProcessUtils.appInit = "1";
			}
			ContentValues values = new ContentValues();
			values.put("extend1", bean.extend1);
			values.put("extend2", bean.extend2);
			values.put("extend3", bean.extend3);
			values.put("extend4", bean.extend4);
			values.put("extend5", bean.extend5);
			values.put("set_note", bean.note);
			values.put("set_type", bean.type);
			values.put("set_value", bean.value);
			//先删除再插入
			mContentResolver.delete(Uri.parse(SET_URI), "set_type = ?", new String[]{bean.type});
			Uri uri = mContentResolver.insert(Uri.parse(SET_URI), values);
			if (uri != null) {
				id = Long.parseLong(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("db_set", "  e.getMessage() = "+e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return id;
	}

	/**
	 * The selection has three placeholders, so titles is expected to hold exactly three setting
	 * types, one per placeholder.
	 */
	@Override
	public synchronized int deleteSetting(String[] titles) {
		return mContentResolver.delete(Uri.parse(SET_URI),
									   "set_type =? or set_type =? or set_type =?",
									   titles);
	}

	/**
	 * Creates the ContentValues when null and skips empty values, returning it so calls can be
	 * chained.
	 */
	private ContentValues putContent(ContentValues cv, String key, String value) {
		if (cv == null) {
			cv = new ContentValues();
		}
		if (!TextUtils.isEmpty(value)) {
			cv.put(key, value);
		}
		return cv;

	}
}
