/*
 * Builds a HotCity from a JSON reply whose data object holds a hotCity array and a hotScenic
 * array, mapping each entry to a CityBean by the same rules. The result code and server time are
 * copied first, then the city list, then the scenic list. Any exception silently ends parsing, so
 * a partial result is returned rather than null. For example, a missing hotScenic array still
 * keeps the parsed city list.
 */
package com.selrelia.android.common.parser;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.HotCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotCitysParser implements IParser<HotCity> {


    @Override
    public HotCity parse(String info) {
        HotCity hotcity = new HotCity();
        List<CityBean> citys = new ArrayList<CityBean>();
        List<CityBean> scenics = new ArrayList<CityBean>();
        try {
	        JSONObject json = new JSONObject(info);
	        hotcity.resultCode = json.optString("resultcode");
	        hotcity.mServerDate = json.optString("servertime");
			// optJSONObject gives null when data is absent, and the next line then throws, leaving
			// only the result code and server time set.
			JSONObject dataObj = json.optJSONObject("data");

			// getJSONArray throws when the key is missing, unlike the opt readers used for the
			// entries.
			JSONArray jsonArray = dataObj.getJSONArray("hotCity");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					CityBean city_bean = new CityBean();
					JSONObject object = jsonArray.getJSONObject(i);
					String remote_city_id = object.optString("citycode");
                    String remote_city_name = object.optString("localizedname");
					String remote_city_type = object.optString("type");
					String remote_city_admin = "";
					String remote_city_country = "";
					JSONObject mproInfoObj = object.optJSONObject("administrativearea");
					JSONObject countryObj = object.optJSONObject("country");
					// administrativearea and country must be present; without them these calls
					// throw and parsing stops for both lists. The timezone and geoposition below
					// are optional and default to empty strings.
					remote_city_admin = mproInfoObj.optString("localizedname");
					remote_city_country = countryObj.optString("localizedname");

					city_bean.city_id = remote_city_id;
					city_bean.city_name = remote_city_name;
					// The _ph fields are filled with the same localized names as the plain fields.
					city_bean.city_ph = remote_city_name;
					city_bean.city_province = remote_city_admin;
					city_bean.city_country = remote_city_country;
					city_bean.city_country_ph = remote_city_country;
					city_bean.city_province_ph = remote_city_admin;
					city_bean.city_type = remote_city_type;
					String remote_level = object.optString("scenicLevel");
					city_bean.city_scenic_level = remote_level;

					JSONObject timeZone = object.optJSONObject("timezone");
					String timeZoneName = "";
					if (timeZone != null) {
						timeZoneName = timeZone.optString("name");
					}
					city_bean.timeZone = timeZoneName;

					JSONObject gp = object.optJSONObject("geoposition");
					String cLatitude = "";
					String cLongitude = "";
					if (gp != null) {
						cLatitude = gp.optString("latitude");
						cLongitude = gp.optString("longitude");
					}

					city_bean.city_latitude = cLatitude;
					city_bean.city_longitude = cLongitude;
					citys.add(city_bean);
				}
			}

			// Assigned only after the whole loop, so one bad entry leaves cityList unset. It is
			// assigned before the scenic loop so that a scenic failure still keeps it.
			hotcity.cityList = citys;
			
			// Scenic entries go through the same mapping, including the required
			// administrativearea and country.
			JSONArray scenicArray = dataObj.getJSONArray("hotScenic");
			if (scenicArray != null && scenicArray.length() > 0) {
				for (int i = 0; i < scenicArray.length(); i++) {
					CityBean city_bean = new CityBean();
					JSONObject object = scenicArray.getJSONObject(i);
					String remote_city_id = object.optString("citycode");
					String remote_city_type = object.optString("type");
                    String remote_city_name = object.optString("localizedname");
					String remote_city_admin = "";
					String remote_city_country = "";
					JSONObject mproInfoObj = object.optJSONObject("administrativearea");
					JSONObject countryObj = object.optJSONObject("country");
					remote_city_admin = mproInfoObj.optString("localizedname");
					remote_city_country = countryObj.optString("localizedname");

					city_bean.city_id = remote_city_id;
					city_bean.city_name = remote_city_name;
					city_bean.city_ph = remote_city_name;
					city_bean.city_province = remote_city_admin;
					city_bean.city_country = remote_city_country;
					city_bean.city_country_ph = remote_city_country;
					city_bean.city_type = remote_city_type;
					city_bean.city_province_ph = remote_city_admin;
					String remote_level = object.optString("scenicLevel");
					city_bean.city_scenic_level = remote_level;

					JSONObject timeZone = object.optJSONObject("timezone");
					String timeZoneName = "";
					if (timeZone != null) {
						timeZoneName = timeZone.optString("name");
					}
					city_bean.timeZone = timeZoneName;

					JSONObject gp = object.optJSONObject("geoposition");
					String cLatitude = "";
					String cLongitude = "";
					if (gp != null) {
						cLatitude = gp.optString("latitude");
						cLongitude = gp.optString("longitude");
					}

					city_bean.city_latitude = cLatitude;
					city_bean.city_longitude = cLongitude;
					scenics.add(city_bean);
				}
			}
			// Like cityList, this is set only when every scenic entry has parsed.
			hotcity.scenicList = scenics;

        } catch (Exception e) {
        }

        return hotcity;
    }

}
