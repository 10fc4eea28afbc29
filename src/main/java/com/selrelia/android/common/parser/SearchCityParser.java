/*
 * Builds a SearchCity from a JSON reply with a citys array, creating one CityBean per entry with
 * id, name, province, country, time zone, type and position. Unlike HotCitysParser, every nested
 * object in an entry is required, and scenic level is not read. It returns null only when
 * resultcode is empty or absent. Otherwise, any exception gives back the SearchCity with whatever
 * had been set before it.
 */
package com.selrelia.android.common.parser;

import android.text.TextUtils;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.SearchCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCityParser implements IParser<SearchCity> {

	@Override
	public SearchCity parse(String info) {
        
        SearchCity searchCity = new SearchCity();
        List<CityBean> data = new ArrayList<CityBean>();
        
        try {

            JSONObject jsonObj = new JSONObject(info);
            String resultCode = jsonObj.optString("resultcode");
            searchCity.resultCode = resultCode;
            searchCity.mServerDate = jsonObj.optString("servertime");
            // resultCode and server time are already set at this point, but the object is
            // discarded when the code is empty, so callers must handle null.
            if(TextUtils.isEmpty(resultCode)){
        		return null;
        	}
            // A missing citys key throws here, returning the result with cityList unset.
            JSONArray jsonArray = jsonObj.getJSONArray("citys");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    CityBean city_bean = new CityBean();
                    JSONObject object = jsonArray.getJSONObject(i);
                    String remote_city_id = object.optString("citycode");
                    String remote_city_name = object.optString("localizedname");
                    JSONObject timezoneObj = object.optJSONObject("timezone");
                    String remote_city_type = object.optString("type");
                    // timezone, administrativearea, country and geoposition must all be objects;
                    // any missing one throws and drops the whole list.
                    String timezone = timezoneObj.optString("name");
                    String remote_city_admin = "";
                    String remote_city_country = "";
                    JSONObject mproInfoObj = object.optJSONObject("administrativearea");
                    JSONObject countryObj = object.optJSONObject("country");
                    remote_city_admin = mproInfoObj.optString("localizedname");
                    remote_city_country = countryObj.optString("localizedname");
                    JSONObject longitudeobj = object.optJSONObject("geoposition");
                    String remote_city_longitude = longitudeobj.optString("longitude");
                    String remote_city_latitude = longitudeobj.optString("latitude");

                    city_bean.city_id = remote_city_id;
                    city_bean.city_name = remote_city_name;
                    // city_ph and the other _ph fields repeat the localized names.
                    city_bean.city_ph = remote_city_name;
                    city_bean.city_province = remote_city_admin;
                    city_bean.city_country = remote_city_country;
                    city_bean.city_country_ph = remote_city_country;
                    city_bean.city_province_ph = remote_city_admin;
                    
                    city_bean.timeZone = timezone;
                    
                    city_bean.city_type = remote_city_type;
                    city_bean.city_longitude = remote_city_longitude;
                    city_bean.city_latitude = remote_city_latitude;

                    data.add(city_bean);
                }
            }
            // Reached only when every entry has parsed; with an empty array the list is set but
            // empty.
            searchCity.cityList = data;
        } catch (Exception e) {
        }
        
        return searchCity;
    }

}
