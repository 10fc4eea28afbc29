package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;

/**
 * Reads and writes city background rows through the content provider at CITYBG_URI. Rows whose
 * extend4 is '0' or null are ordinary backgrounds, while getWidgetCityBg reads rows with extend4 =
 * '1'. Every read closes its cursor in finally and, on any exception, returns whatever it has
 * built so far instead of throwing.
 */
public class DbManager implements IDbManager{

	private ContentResolver mContentResolver = null;
	private final String CITYBG_URI;

	/**
	 * Returns every ordinary background of a theme, newest extend2 first. An empty or null theme
	 * is treated as "1". The result is never null and is empty when nothing matches or the query
	 * fails.
	 */
	@Override
	public ArrayList<CityBgBean> getCityBgsFromTheme(String themeName) {
		ArrayList<CityBgBean> beans = new ArrayList<CityBgBean>();
		if(TextUtils.isEmpty(themeName)){
			themeName = "1";
		}

		Cursor cursor = null;
		try {
			if(!TextUtils.isEmpty(themeName)){
				StringBuilder sb = new StringBuilder();
				// Theme "1" also matches rows with no extend1. AND binds tighter than OR, so those
				// null-extend1 rows are returned whatever their extend4 holds.
				if("1".equalsIgnoreCase(themeName)){
					sb.append("extend1 is null or ");
				}
				String commonSelection = sb.toString() + " extend1 = ? and (extend4 = '0' or extend4 is null)";
				
				// extend2 holds the time written by updateMyCityBgTime, so sorting it descending
				// puts the latest background first.
				cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, commonSelection, new String[]{themeName}, "extend2 desc");
				if(cursor != null){
					// On an empty cursor moveToFirst leaves it after the last row, so the loop
					// body never runs.
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						CityBgBean bgBean = new CityBgBean();
						bgBean.city_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
						bgBean.city_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
						bgBean.city_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
						bgBean.city_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
						bgBean.city_id = cursor.getString(cursor.getColumnIndex("city_id"));
						bgBean.city_no = cursor.getString(cursor.getColumnIndex("city_no"));
						bgBean.city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
						bgBean.city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
						bgBean.isVideo = (1 == cursor.getInt(cursor.getColumnIndex("is_video")));
						bgBean.adId = cursor.getString(cursor.getColumnIndex("advert_id"));
						bgBean.city_video_url = cursor.getString(cursor.getColumnIndex("video_url"));
						bgBean.city_video_path = cursor.getString(cursor.getColumnIndex("video_path"));
						bgBean.city_video_md5 = cursor.getString(cursor.getColumnIndex("video_md5"));
						
						// If any read in this block throws, the fields already read are kept and
						// the row is still added. The inner block does the same for extend12 to
						// extend16, so a failure there leaves extend10 and extend11 filled.
						try {
							bgBean.city_zip_md5 = cursor.getString(cursor.getColumnIndex("zip_md5"));
							bgBean.city_zip_url = cursor.getString(cursor.getColumnIndex("zip_url"));
							bgBean.city_extend10 = cursor.getString(cursor.getColumnIndex("extend10"));
							bgBean.city_extend11 = cursor.getString(cursor.getColumnIndex("extend11"));
							try {
								bgBean.city_extend12 = cursor.getString(cursor.getColumnIndex("extend12"));
								bgBean.city_extend13 = cursor.getString(cursor.getColumnIndex("extend13"));
								bgBean.city_extend14 = cursor.getString(cursor.getColumnIndex("extend14"));
								bgBean.city_extend15 = cursor.getString(cursor.getColumnIndex("extend15"));
								bgBean.city_extend16 = cursor.getString(cursor.getColumnIndex("extend16"));

							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						beans.add(bgBean);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return beans;
	}


	@Override
	public int deleteCityBgByCityNo(String cityNo) {
		if(TextUtils.isEmpty(cityNo)){
			return -1;
		}
		LogUtils.wtf("icmweather", "deleteCityBgByCityNo " + cityNo);
		return mContentResolver.delete(Uri.parse(CITYBG_URI), "city_no = ?  and (extend4 = '0' or extend4 is null)" , new String[]{cityNo});
	}


	/**
	 * Returns the newest matching background, or an empty new bean when the "using_theme" setting
	 * is empty, nothing matches or the query fails; it never returns null. An extend3 of '0' in a
	 * row matches any requested extend3, and callers pass "1" by day and "2" by night.
	 */
	@Override
	public CityBgBean getCityBg(String cityID, String extend3, int type) {

		CityBgBean bgBean = new CityBgBean();
		Cursor cursor = null;
		try {
			String usingTheme = getSetValue("using_theme");
			if(TextUtils.isEmpty(usingTheme)){
				return bgBean;
			}
			
			// 主题为 "1" 时按 extend9 区分：type 为 1 只取 extend9 = '1' 的记录，否则只取 extend9 为空或 '0' 的记录
			boolean isAdvert = "1".equals(usingTheme);
			if(isAdvert){
				if(type == 1){
					cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id = ? and (extend3 = ? or extend3 = '0') and extend1 = ? and extend9 = '1' and  (extend4 = '0' or extend4 is null)", new String[]{cityID, extend3, usingTheme}, "extend2 desc");
				}else{
					cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id = ?  and (extend3 = ? or extend3 = '0') and extend1 = ? and  (extend4 = '0' or extend4 is null) and  (extend9 = '0' or extend9 is null or extend9 is '')", new String[]{cityID, extend3, usingTheme}, "extend2 desc");
				}
			}else{
				cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id = ?  and (extend3 = ? or extend3 = '0') and extend1 = ? and (extend4 = '0' or extend4 is null)", new String[]{cityID, extend3, usingTheme}, "extend2 desc");
			}
			if(cursor != null && cursor.moveToFirst()){
				bgBean.city_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				bgBean.city_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				bgBean.city_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
				bgBean.city_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
				bgBean.city_id = cursor.getString(cursor.getColumnIndex("city_id"));
				bgBean.city_no = cursor.getString(cursor.getColumnIndex("city_no"));
				bgBean.city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
				bgBean.city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
				bgBean.isVideo = (1 == cursor.getInt(cursor.getColumnIndex("is_video")));
				bgBean.adId = cursor.getString(cursor.getColumnIndex("advert_id"));
				bgBean.city_video_url = cursor.getString(cursor.getColumnIndex("video_url"));
				bgBean.city_video_path = cursor.getString(cursor.getColumnIndex("video_path"));
				bgBean.city_video_md5 = cursor.getString(cursor.getColumnIndex("video_md5"));
				
				try {
					bgBean.city_zip_md5 = cursor.getString(cursor.getColumnIndex("zip_md5"));
					bgBean.city_zip_url = cursor.getString(cursor.getColumnIndex("zip_url"));
					bgBean.city_extend10 = cursor.getString(cursor.getColumnIndex("extend10"));
					bgBean.city_extend11 = cursor.getString(cursor.getColumnIndex("extend11"));
					try {
						bgBean.city_extend12 = cursor.getString(cursor.getColumnIndex("extend12"));
						bgBean.city_extend13 = cursor.getString(cursor.getColumnIndex("extend13"));
						bgBean.city_extend14 = cursor.getString(cursor.getColumnIndex("extend14"));
						bgBean.city_extend15 = cursor.getString(cursor.getColumnIndex("extend15"));
						bgBean.city_extend16 = cursor.getString(cursor.getColumnIndex("extend16"));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		
		return bgBean;
	
	}


	@Override
	public long createWidgetCityBg(CityBgBean cityBgBean) {
		ContentValues cv = new ContentValues();
		cv.put("extend1", cityBgBean.city_extend1);
		cv.put("extend2", cityBgBean.city_extend2);
		cv.put("extend3", cityBgBean.city_extend3);
		cv.put("extend4", cityBgBean.city_extend4);
		cv.put("city_id", cityBgBean.city_id);
		cv.put("city_no", cityBgBean.city_no);
		cv.put("pic_path", cityBgBean.city_pic_path);
		cv.put("pic_url", cityBgBean.city_pic_url);
		mContentResolver.delete(Uri.parse(CITYBG_URI), "city_id = ? and extend4 = ?", new String[]{cityBgBean.city_id, String.valueOf(cityBgBean.city_extend4)});
		LogUtils.wtf("icmweather", "createCityBg  delete cityID: " + cityBgBean.city_id);
		mContentResolver.insert(Uri.parse(CITYBG_URI), cv);
		return -1;
	}


	@Override
	public ArrayList<CityBgBean> getWidgetCityBgs(String cityID, String extend4) {
		ArrayList<CityBgBean> beans = new ArrayList<CityBgBean>();
		if(TextUtils.isEmpty(cityID))
			return beans;

		Cursor cursor = null;
		try {
			// Selection arguments cannot be null, and String.valueOf turns a null extend4 into the
			// text "null", so a null extend4 matches only rows storing that text, not SQL NULL.
			cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id = ? and extend4 = ?", new String[]{cityID, String.valueOf(extend4)}, "extend2 desc");
			if(cursor != null){
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					CityBgBean bgBean = new CityBgBean();
					bgBean.city_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
					bgBean.city_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
					bgBean.city_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					bgBean.city_id = cursor.getString(cursor.getColumnIndex("city_id"));
					bgBean.city_no = cursor.getString(cursor.getColumnIndex("city_no"));
					bgBean.city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
					bgBean.city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					bgBean.city_extend10 = cursor.getString(cursor.getColumnIndex("extend10"));
					bgBean.city_extend11 = cursor.getString(cursor.getColumnIndex("extend11"));
					
					try {
						bgBean.city_extend12 = cursor.getString(cursor.getColumnIndex("extend12"));
						bgBean.city_extend13 = cursor.getString(cursor.getColumnIndex("extend13"));
						bgBean.city_extend14 = cursor.getString(cursor.getColumnIndex("extend14"));
						bgBean.city_extend15 = cursor.getString(cursor.getColumnIndex("extend15"));
						bgBean.city_extend16 = cursor.getString(cursor.getColumnIndex("extend16"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					beans.add(bgBean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return beans;
	}


	@Override
	public CityBgBean getWidgetCityBg(String cityID, String extend3) {
		CityBgBean bgBean = new CityBgBean();
		if(TextUtils.isEmpty(cityID))
			return bgBean;

		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id = ? and extend3 = ?  and extend4 = '1'", new String[]{cityID, extend3}, "extend2 desc");
			if(cursor != null && cursor.moveToFirst()){
				bgBean.city_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				bgBean.city_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				bgBean.city_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
				bgBean.city_id = cursor.getString(cursor.getColumnIndex("city_id"));
				bgBean.city_no = cursor.getString(cursor.getColumnIndex("city_no"));
				bgBean.city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
				bgBean.city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
				bgBean.city_extend10 = cursor.getString(cursor.getColumnIndex("extend10"));
				bgBean.city_extend11 = cursor.getString(cursor.getColumnIndex("extend11"));
				
				try {
					bgBean.city_extend12 = cursor.getString(cursor.getColumnIndex("extend12"));
					bgBean.city_extend13 = cursor.getString(cursor.getColumnIndex("extend13"));
					bgBean.city_extend14 = cursor.getString(cursor.getColumnIndex("extend14"));
					bgBean.city_extend15 = cursor.getString(cursor.getColumnIndex("extend15"));
					bgBean.city_extend16 = cursor.getString(cursor.getColumnIndex("extend16"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return bgBean;
	}


	@Override
	public int deleteWidgetCityBgByCityID(String cityID, String extend4) {
		if(TextUtils.isEmpty(cityID)){
			return -1;
		}
		// 先清空该城市的背景图片地址
		updateMyCityBgUrl(cityID, "", "", "", "", String.valueOf(System.currentTimeMillis()));
		// With a non-null bound string, IS compares like =, so a null extend4 again becomes the
		// text "null".
		int count = mContentResolver.delete(Uri.parse(CITYBG_URI), "city_id = ? and extend4 is ?" , new String[]{cityID, String.valueOf(extend4)});
		
		// The city id and the count are logged with no separator between them.
		LogUtils.wtf("icmweather", "deleteCityBgByCityID " + cityID +count);
		return count;
	}

	/**
	 * 更新定位城市到数据库中
	 * @return -1 参数错误，1 有变化，0 无变化
	 */
	@Override
	public long createMyLocationCityWithSource(CityBean cityBean, String data_tag) {
		// cityBean is dereferenced here before any check, so it must not be null.
		LogUtils.wtf("location", "located cityID:" + cityBean.city_id);
		if(TextUtils.isEmpty(cityBean.city_id)){
			return -1;
		}
		MyCityBean mycityLocationed = getMycityLocationed();
		// Relocating to the city that is already stored changes nothing and returns 0.
		if(TextUtils.isEmpty(cityBean.city_id) || cityBean.city_id.equals(mycityLocationed.city_id)){
			return 0;
		}
		mycityLocationed.city_id = cityBean.city_id;
		mycityLocationed.city_name = cityBean.city_name;
		mycityLocationed.city_hasLocated = "1";	// 有定位的
		mycityLocationed.city_udpate_time = "";
		mycityLocationed.city_data_from = data_tag;// 城市数据来源
		mycityLocationed.city_is_add = "";
		mycityLocationed.city_remind_ids = "";
		mycityLocationed.city_custom_tag = "";
		mycityLocationed.city_tag_id = "";
		mycityLocationed.city_ab = cityBean.city_prefectural_level;
		
		// Day or night picks the background kind: "1" by day, "2" by night. getCityBg is called
		// with type 1, so on theme "1" only extend9 = '1' rows qualify.
		boolean isNight = DateUtils.isCurrentTimeNight();
		String type = "1";
		if(isNight){
			type = "2";
		}
		CityBgBean bgBean = getCityBg(cityBean.city_id, type, 1);
		if(bgBean != null){
			mycityLocationed.city_no = bgBean.city_no;
			mycityLocationed.city_pic_path = bgBean.city_pic_path;
			mycityLocationed.city_pic_url = bgBean.city_pic_url;
		}else{
			mycityLocationed.city_no = "";
			mycityLocationed.city_pic_path = "";
			mycityLocationed.city_pic_url = "";
		}
	
		mycityLocationed.aliasName = cityBean.city_aliasName;
		mycityLocationed.parentCode = cityBean.city_parentCode;
		mycityLocationed.parentName = cityBean.city_parentName;
		mycityLocationed.latitude = cityBean.city_latitude;
		mycityLocationed.longitude = cityBean.city_longitude;
		mycityLocationed.countryCode = cityBean.city_country_code;
		mycityLocationed.countryName = cityBean.city_country_name;
		createMyLocationCity(mycityLocationed);
		// 1 is returned whatever the write did.
		return 1;
	}
	
	/**
	 * 更新定位城市到数据库中
	 * @return -1 参数错误，0 无变化，否则为写入结果
	 */
	@Override
	public long createMyLocationCityEx(MyCityBean cityBean) {
		if (cityBean == null || TextUtils.isEmpty(cityBean.city_id)) {
			return -1;
		}
		MyCityBean mycityLocationed = getMycityLocationed();
		boolean isEmptyLocated = TextUtils.isEmpty(mycityLocationed.city_id);
		String nightType = "2";
		// This branch needs an existing located city, so the first location ever falls through to
		// the new-record branch below.
		if(!isEmptyLocated && !cityBean.city_id.equals(mycityLocationed.city_id)){
			mycityLocationed.city_id = cityBean.city_id;
			mycityLocationed.city_name = cityBean.city_name;
			mycityLocationed.city_hasLocated = "1";	// 有定位的
			mycityLocationed.city_udpate_time = "";
			
			if (TextUtils.isEmpty(mycityLocationed.city_id)) {// 表示新增城市
				mycityLocationed.city_is_add = "1";
			} else {// 表示该城市之前添加过
				mycityLocationed.city_is_add = "0";
			}
			
			if (TextUtils.isEmpty(mycityLocationed.city_id)) {
				mycityLocationed.city_is_default = "1";
			} else {
				mycityLocationed.city_is_default = "0";
			}
			mycityLocationed.isFather = "0";
			mycityLocationed.city_custom_tag = "";
			mycityLocationed.city_tag_id = "";
			mycityLocationed.city_custom_tag = "";
			mycityLocationed.city_remind_ids = "";
			mycityLocationed.city_life_update_time = "";
			mycityLocationed.city_local_udpate_time = "";
			
			mycityLocationed.timeZone = cityBean.timeZone;
			mycityLocationed.city_ph = cityBean.city_ph;
			mycityLocationed.aliasName = cityBean.aliasName;
			mycityLocationed.parentName = cityBean.parentName;
			mycityLocationed.parentCode = cityBean.parentCode;
			mycityLocationed.latitude = cityBean.latitude;
			mycityLocationed.longitude = cityBean.longitude;
			mycityLocationed.countryCode = cityBean.countryCode;
			mycityLocationed.countryName = cityBean.countryName;
			
			// Same day/night rule as above: "1" by day, nightType ("2") at night.
			String type = !DateUtils.isCurrentTimeNight() ? "1" : nightType;
			CityBgBean bgBean = getCityBg(cityBean.city_id, type, 1);
			if(bgBean != null){
				mycityLocationed.city_no = bgBean.city_no;
				mycityLocationed.city_pic_path = bgBean.city_pic_path;
				mycityLocationed.city_pic_url = bgBean.city_pic_url;
			}else{
				mycityLocationed.city_no = "";
				mycityLocationed.city_pic_path = "";
				mycityLocationed.city_pic_url = "";
			}
		
			return createMyLocationCity(mycityLocationed);
		}
		
		// 之前没有定位城市，新建一条记录
		if(TextUtils.isEmpty(mycityLocationed.city_id)){
			MyCityBean newBean = new MyCityBean();
			newBean.city_id = cityBean.city_id;
			newBean.city_name = cityBean.city_name;
			newBean.city_hasLocated = "1";	// 有定位的
			newBean.city_udpate_time = "";
			newBean.city_is_add = "1";
			newBean.timeZone = cityBean.timeZone;
			newBean.city_ph = cityBean.city_ph;
			newBean.aliasName = cityBean.aliasName;
			newBean.parentName = cityBean.parentName;
			newBean.parentCode = cityBean.parentCode;
			newBean.latitude = cityBean.latitude;
			newBean.longitude = cityBean.longitude;
			newBean.countryCode = cityBean.countryCode;
			newBean.countryName = cityBean.countryName;
			
			if (TextUtils.isEmpty(newBean.city_id)) {
				newBean.city_is_add = "1";
			} else {
				newBean.city_is_add = "0";
			}
			
			if (TextUtils.isEmpty(newBean.city_id)) {
				newBean.city_is_default = "1";
			} else {
				newBean.city_is_default = "0";
			}
			newBean.isFather = "0";
			newBean.city_custom_tag = "";
			newBean.city_tag_id = "";
			newBean.city_custom_tag = "";
			newBean.city_remind_ids = "";
			newBean.city_life_update_time = "";
			newBean.city_local_udpate_time = "";
			
			String type = !DateUtils.isCurrentTimeNight() ? "1" : nightType;
			CityBgBean bgBean = getCityBg(cityBean.city_id, type, 1);
			if(bgBean != null){
				newBean.city_no = bgBean.city_no;
				newBean.city_pic_path = bgBean.city_pic_path;
				newBean.city_pic_url = bgBean.city_pic_url;
			}else{
				newBean.city_no = "";
				newBean.city_pic_path = "";
				newBean.city_pic_url = "";
			}
			
			return createMyLocationCity(newBean);
		}
		return 0;
	}
	
	@Override
	public long createMyLocationCityEx(String cityid, String cityName) {
		if (TextUtils.isEmpty(cityid) || TextUtils.isEmpty(cityName)) {
			return -1;
		}
		MyCityBean mycityLocationed = getMycityLocationed();
		if(TextUtils.isEmpty(cityid) || cityid.equals(mycityLocationed.city_id)){
			return 0;
		}
		
		mycityLocationed.city_id = cityid;
		mycityLocationed.city_name = cityName;
		mycityLocationed.city_hasLocated = "1";	// 有定位的
		mycityLocationed.city_udpate_time = "";
		String type = "";
		boolean isNight = DateUtils.isCurrentTimeNight();
		if(isNight){
			type = "2";
		}else{
			type = "1";
		}
		CityBgBean bgBean = getCityBg(cityid, type, 1);
		if(bgBean != null){
			mycityLocationed.city_no = bgBean.city_no;
			mycityLocationed.city_pic_path = bgBean.city_pic_path;
			mycityLocationed.city_pic_url = bgBean.city_pic_url;
		}else{
			mycityLocationed.city_no = "";
			mycityLocationed.city_pic_path = "";
			mycityLocationed.city_pic_url = "";
		}
	
		createMyLocationCity(mycityLocationed);
		return 1;
	}
	
	/**
	 * 更新城市背景时间，没有记录时新增一条
	 */
	@Override
	public void updateMyCityBgTime(String cityID, String time) {
		if(TextUtils.isEmpty(cityID)){
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("extend2", time);
		int updateCount = mContentResolver.update(Uri.parse(CITYBG_URI), cv, "city_id = ? and (extend4 = '0' or extend4 is null)", new String[]{cityID});
		// A count of 0 means no ordinary row exists for this city yet. A second call then updates
		// the inserted row instead of adding another.
		if(updateCount <= 0){
			cv.put("city_id", cityID);
			mContentResolver.insert(Uri.parse(CITYBG_URI), cv);
		}
	}

}
