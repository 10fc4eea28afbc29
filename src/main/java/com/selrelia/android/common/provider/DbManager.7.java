package com.selrelia.android.common.provider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SettingUtils;
import com.selrelia.android.utils.SystemUtils;

/**
 * Reads city and setting rows through a ContentResolver; every public method is synchronized on
 * this instance, which also orders writes to the unit cache made from here.
 */
public class DbManager implements IDbManager {
    
	/**
	 * Every query dereferences this field, so it must be assigned before the first read; until
	 * then reads fail inside their try blocks and return their empty result.
	 */
	private ContentResolver mContentResolver = null;

	/**
	 * Final without an initializer, so each constructor must assign it before the object is used.
	 */
	private final String MYCITY_URI;
	private final String SET_URI;

	@Override
	public synchronized MyCityBean getMycity(String city_id) {
		if (TextUtils.isEmpty(city_id)) {
			return null;
		}
		MyCityBean mCityBean = new MyCityBean();
		Cursor mCursor = null;
		try {
			// Sorting on extend2, the column read into city_udpate_time, decides which row
			// moveToFirst picks when several share the id.
			mCursor = mContentResolver.query(Uri.parse(MYCITY_URI), null, "city_id = ? ", new String[] { city_id },
					"extend2");
			if (mCursor != null && mCursor.moveToFirst()) {
				mCityBean.city_ab = mCursor.getString(mCursor.getColumnIndex("city_ab"));
				mCityBean.city_is_default = mCursor.getString(mCursor.getColumnIndex("extend1"));
				mCityBean.city_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend2"));
				mCityBean.city_hasLocated = mCursor.getString(mCursor.getColumnIndex("extend3"));
				mCityBean.city_local_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend5"));
				mCityBean.city_life_update_time = mCursor.getString(mCursor.getColumnIndex("extend4"));
				mCityBean.city_data_from = mCursor.getString(mCursor.getColumnIndex("extend6"));
				mCityBean.city_tag_id = mCursor.getString(mCursor.getColumnIndex("city_tag_id"));
				mCityBean.city_custom_tag = mCursor.getString(mCursor.getColumnIndex("city_custom_tag"));
				mCityBean.city_remind_ids = mCursor.getString(mCursor.getColumnIndex("city_remind_ids"));
				mCityBean.city_is_add = mCursor.getString(mCursor.getColumnIndex("city_is_add"));
				mCityBean.timeZone = convertTimeZone(mCursor.getString(mCursor.getColumnIndex("time_zone")));
				// True only for the exact string "1"; null or any other value gives false.
				mCityBean.isResident =  "1".equals(mCursor.getString(mCursor.getColumnIndex("is_resident")));
				mCityBean.city_id = mCursor.getString(mCursor.getColumnIndex("city_id"));
				mCityBean.city_name = mCursor.getString(mCursor.getColumnIndex("name"));
				mCityBean.city_no = mCursor.getString(mCursor.getColumnIndex("city_no"));
				mCityBean.city_ph = mCursor.getString(mCursor.getColumnIndex("city_ph"));
				mCityBean.city_pic_path = mCursor.getString(mCursor.getColumnIndex("pic_path"));
				mCityBean.city_pic_url = mCursor.getString(mCursor.getColumnIndex("pic_url"));
				mCityBean.city_url = mCursor.getString(mCursor.getColumnIndex("city_url"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_url"));
				// Kept in its own try so a failure reading is_zhi does not skip the block below.
				try {
					mCityBean.isZhiVersion = mCursor.getString(mCursor.getColumnIndex("is_zhi"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// add new column
				try{
					mCityBean.aliasName = mCursor.getString(mCursor.getColumnIndex("alias_name"));
					mCityBean.parentCode = mCursor.getString(mCursor.getColumnIndex("parent_code"));
					mCityBean.parentName = mCursor.getString(mCursor.getColumnIndex("parent_name"));
					mCityBean.latitude = mCursor.getString(mCursor.getColumnIndex("latitude"));
					mCityBean.longitude = mCursor.getString(mCursor.getColumnIndex("longitude"));
					mCityBean.countryName = mCursor.getString(mCursor.getColumnIndex("country_name"));
					mCityBean.countryCode = mCursor.getString(mCursor.getColumnIndex("country_code"));
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an Error.
			if (mCursor != null) {
				mCursor.close();
			}
		}

		return mCityBean;
	}

	@Override
	public synchronized MyCityBean getMycity(Context context, String city_id) {
		return getMycity(city_id);
	}

	@Override
	public synchronized MyCityBean getMycityDefault() {
		MyCityBean mCityBean = new MyCityBean();
		Cursor mCursor = null;
		try {
			// The default city is the row whose extend1 holds the string '1'; with no sort order,
			// the provider decides which row comes first if several match.
			mCursor = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend1" + " = '1' ", null,
					null);
			if (mCursor != null && mCursor.moveToFirst()) {
				mCityBean.city_ab = mCursor.getString(mCursor.getColumnIndex("city_ab"));
				mCityBean.city_is_default = mCursor.getString(mCursor.getColumnIndex("extend1"));
				mCityBean.city_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend2"));
				mCityBean.city_hasLocated = mCursor.getString(mCursor.getColumnIndex("extend3"));
				mCityBean.city_local_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend5"));
				mCityBean.city_life_update_time = mCursor.getString(mCursor.getColumnIndex("extend4"));
				mCityBean.city_data_from = mCursor.getString(mCursor.getColumnIndex("extend6"));
				mCityBean.city_tag_id = mCursor.getString(mCursor.getColumnIndex("city_tag_id"));
				mCityBean.city_custom_tag = mCursor.getString(mCursor.getColumnIndex("city_custom_tag"));
				mCityBean.city_remind_ids = mCursor.getString(mCursor.getColumnIndex("city_remind_ids"));
				mCityBean.city_is_add = mCursor.getString(mCursor.getColumnIndex("city_is_add"));
				mCityBean.timeZone = convertTimeZone(mCursor.getString(mCursor.getColumnIndex("time_zone")));
				mCityBean.isResident =  "1".equals(mCursor.getString(mCursor.getColumnIndex("is_resident")));
				mCityBean.city_id = mCursor.getString(mCursor.getColumnIndex("city_id"));
				mCityBean.city_name = mCursor.getString(mCursor.getColumnIndex("name"));
				mCityBean.city_no = mCursor.getString(mCursor.getColumnIndex("city_no"));
				mCityBean.city_ph = mCursor.getString(mCursor.getColumnIndex("city_ph"));
				mCityBean.city_pic_path = mCursor.getString(mCursor.getColumnIndex("pic_path"));
				mCityBean.city_pic_url = mCursor.getString(mCursor.getColumnIndex("pic_url"));
				mCityBean.city_url = mCursor.getString(mCursor.getColumnIndex("city_url"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_url"));
				try {
					mCityBean.isZhiVersion = mCursor.getString(mCursor.getColumnIndex("is_zhi"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// add new column
				try{
					mCityBean.aliasName = mCursor.getString(mCursor.getColumnIndex("alias_name"));
					mCityBean.parentCode = mCursor.getString(mCursor.getColumnIndex("parent_code"));
					mCityBean.parentName = mCursor.getString(mCursor.getColumnIndex("parent_name"));
					mCityBean.latitude = mCursor.getString(mCursor.getColumnIndex("latitude"));
					mCityBean.longitude = mCursor.getString(mCursor.getColumnIndex("longitude"));
					mCityBean.countryName = mCursor.getString(mCursor.getColumnIndex("country_name"));
					mCityBean.countryCode = mCursor.getString(mCursor.getColumnIndex("country_code"));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dbtrace", "  e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("dbtrace", "  e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return mCityBean;
	}

	@Override
	public synchronized MyCityBean getMycityLocationed() {
		MyCityBean mCityBean = new MyCityBean();
		Cursor mCursor = null;
		try {
			// The located city is the row whose extend3 holds the string '1'; no sort order is
			// given, so with several matches the first row returned wins.
			mCursor = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend3" + " = '1' ", null,
					null);
			if (mCursor != null && mCursor.moveToFirst()) {
				mCityBean.city_ab = mCursor.getString(mCursor.getColumnIndex("city_ab"));
				mCityBean.city_is_default = mCursor.getString(mCursor.getColumnIndex("extend1"));
				mCityBean.city_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend2"));
				mCityBean.city_hasLocated = mCursor.getString(mCursor.getColumnIndex("extend3"));
				mCityBean.city_local_udpate_time = mCursor.getString(mCursor.getColumnIndex("extend5"));
				mCityBean.city_life_update_time = mCursor.getString(mCursor.getColumnIndex("extend4"));
				mCityBean.city_data_from = mCursor.getString(mCursor.getColumnIndex("extend6"));
				mCityBean.city_tag_id = mCursor.getString(mCursor.getColumnIndex("city_tag_id"));
				mCityBean.city_custom_tag = mCursor.getString(mCursor.getColumnIndex("city_custom_tag"));
				mCityBean.city_remind_ids = mCursor.getString(mCursor.getColumnIndex("city_remind_ids"));
				mCityBean.city_is_add = mCursor.getString(mCursor.getColumnIndex("city_is_add"));
				mCityBean.timeZone = convertTimeZone(mCursor.getString(mCursor.getColumnIndex("time_zone")));
				mCityBean.isResident =  "1".equals(mCursor.getString(mCursor.getColumnIndex("is_resident")));
				mCityBean.city_id = mCursor.getString(mCursor.getColumnIndex("city_id"));
				mCityBean.city_name = mCursor.getString(mCursor.getColumnIndex("name"));
				mCityBean.city_no = mCursor.getString(mCursor.getColumnIndex("city_no"));
				mCityBean.city_ph = mCursor.getString(mCursor.getColumnIndex("city_ph"));
				mCityBean.city_pic_path = mCursor.getString(mCursor.getColumnIndex("pic_path"));
				mCityBean.city_pic_url = mCursor.getString(mCursor.getColumnIndex("pic_url"));
				mCityBean.city_url = mCursor.getString(mCursor.getColumnIndex("city_url"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
				mCityBean.city_weather_pic_url = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_url"));
				try {
					mCityBean.isZhiVersion = mCursor.getString(mCursor.getColumnIndex("is_zhi"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// add new column
				try{
					mCityBean.aliasName = mCursor.getString(mCursor.getColumnIndex("alias_name"));
					mCityBean.parentCode = mCursor.getString(mCursor.getColumnIndex("parent_code"));
					mCityBean.parentName = mCursor.getString(mCursor.getColumnIndex("parent_name"));
					mCityBean.latitude = mCursor.getString(mCursor.getColumnIndex("latitude"));
					mCityBean.longitude = mCursor.getString(mCursor.getColumnIndex("longitude"));
					mCityBean.countryName = mCursor.getString(mCursor.getColumnIndex("country_name"));
					mCityBean.countryCode = mCursor.getString(mCursor.getColumnIndex("country_code"));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dbtrace", "  e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("dbtrace", "  e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return mCityBean;
	}

	@Override
	public synchronized String getSetValue(String set_type) {
		if (TextUtils.isEmpty(set_type)) {
			return null;
		}
		String set_value = null;
		// For unit_status a non-empty cached value in SettingUtils.mSettingFah is returned without
		// touching the database; the match ignores case, but the query below uses the type exactly
		// as given.
		if("unit_status".equalsIgnoreCase(set_type)){
			String settingFah = SettingUtils.mSettingFah;
			if(!TextUtils.isEmpty(settingFah)){
				return settingFah;
			}
		}
		
		Cursor mCursor = null;
		try {
			// The extra not-null test excludes rows with a null set_type; a null argument never
			// reaches here because empty types return early.
			mCursor = mContentResolver.query(Uri.parse(SET_URI), null, " set_type = ? and set_type is not null ",
					new String[] { set_type }, null);
			LogUtils.d("settingvalue", "getSetValue query data :" + set_type);
			if (mCursor != null && mCursor.moveToFirst()) {
				set_value = mCursor.getString(mCursor.getColumnIndex("set_value"));
				// Every successful read of unit_status refreshes the shared cache, so later calls
				// to getSetValue can skip the query.
				if("unit_status".equalsIgnoreCase(set_type)){
					SettingUtils.mSettingFah = set_value;
				}
			}else{
				// no stored value: reset the cached unit to the default
				if("unit_status".equalsIgnoreCase(set_type)){
					SettingUtils.mSettingFah = "0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtrace", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Error e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtrace", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return set_value;
	}

	@Override
	public synchronized String getSetValueFromDatabase(String set_type) {
		if (TextUtils.isEmpty(set_type)) {
			return null;
		}
		String set_value = null;
		
		Cursor mCursor = null;
		try {
			mCursor = mContentResolver.query(Uri.parse(SET_URI), null, " set_type = ? and set_type is not null ",
					new String[] { set_type }, null);
			LogUtils.d("settingvalue", "getSetValue query data :" + set_type);
			if (mCursor != null && mCursor.moveToFirst()) {
				set_value = mCursor.getString(mCursor.getColumnIndex("set_value"));
				if("unit_status".equalsIgnoreCase(set_type)){
					SettingUtils.mSettingFah = set_value;
				}
			}else{
				// no stored value: reset the cached unit to the default
				if("unit_status".equalsIgnoreCase(set_type)){
					SettingUtils.mSettingFah = "0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtrace", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Error e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtrace", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return set_value;
	}

	@Override
	public synchronized SetBean getSet(String set_type) {
		SetBean mSetBean = new SetBean();
		Cursor mCursor = null;
		try {
			mCursor = mContentResolver.query(Uri.parse(SET_URI), null, " set_type = ? and set_type is not null ",
					new String[] { set_type }, null);
			if (mCursor != null && mCursor.moveToFirst()) {
				mSetBean.type = set_type;
				mSetBean.value = mCursor.getString(mCursor.getColumnIndex("set_value"));
				mSetBean.note = mCursor.getString(mCursor.getColumnIndex("set_note"));
				mSetBean.extend1 = mCursor.getString(mCursor.getColumnIndex("extend1"));
				mSetBean.extend2 = mCursor.getString(mCursor.getColumnIndex("extend2"));
				mSetBean.extend3 = mCursor.getString(mCursor.getColumnIndex("extend3"));
				mSetBean.extend4 = mCursor.getString(mCursor.getColumnIndex("extend4"));
				mSetBean.extend5 = mCursor.getString(mCursor.getColumnIndex("extend5"));
			} else {
				// no such setting
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("dbtrace", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return mSetBean;
	}
	
	@Override
	public synchronized int updateSetValue(String set_type, String set_value) {
		if (!TextUtils.isEmpty(set_type)) {
			SetBean mSetBean = new SetBean();
			mSetBean.type = set_type;
			mSetBean.value = set_value;
			if("unit_status".equalsIgnoreCase(set_type)){
				SettingUtils.mSettingFah = set_value;
			}
			createSetting(mSetBean);
			return 0;
		}
		ContentValues mContentValues = new ContentValues();
		mContentValues.put("set_value", set_value);
		int retcode = mContentResolver.update(Uri.parse(SET_URI), mContentValues, "set_type = ? ",
				new String[] { set_type });
		return retcode;
	}
}
