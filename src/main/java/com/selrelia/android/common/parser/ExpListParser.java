/*
 * Turns a JSON reply holding a city's index entries into an ExpBeanNew, with one ExpBeanInfo per
 * entry. The top-level serverDate and the city code are copied onto every entry and onto the
 * result. It never returns null. When the data object or its inner data array is missing or empty,
 * or any step throws, the fields this method sets on the result stay unset.
 */
package com.selrelia.android.common.parser;

import com.selrelia.android.common.bean.ExpBeanInfo;
import com.selrelia.android.common.bean.ExpBeanNew;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpListParser implements IParser<ExpBeanNew> {

	@Override
	public ExpBeanNew parse(String info) {
		ExpBeanNew ebn = new ExpBeanNew();
		ArrayList<ExpBeanInfo> alEbis = new ArrayList<ExpBeanInfo>();
		try {
			JSONObject all = new JSONObject(info);
			JSONObject bobj = all.getJSONObject("data");
			if (bobj != null) {
				String city_id = bobj.optString("citycode");
				JSONArray cityinfolist = bobj.getJSONArray("data");
				if (cityinfolist != null && cityinfolist.length() > 0) {
					for(int i = 0; i < cityinfolist.length(); i++){
						ExpBeanInfo expBeanInfo = new ExpBeanInfo();
						JSONObject expobj = cityinfolist.getJSONObject(i);
						// type, sort and id are read as ints, so a missing or non-numeric value
						// becomes "0".
						String exp_type = String.valueOf(expobj.optInt("type"));
						String exp_sort = String.valueOf(expobj.optInt("sort"));
						String exp_id = String.valueOf(expobj.optInt("id"));
						String exp_smallicon = expobj.optString("smallIcon");
						String exp_cj_name = expobj.optString("name");
						
						// A missing levelList leaves the level fields of this item unset.
						JSONArray levellist = expobj.optJSONArray("levelList");
						if(levellist != null && levellist.length() > 0){
							// Only the first levelList entry is read; any later levels are
							// ignored.
							JSONObject expinfo = levellist.getJSONObject(0);
							String exp_date = expinfo.optString("date");
							String exp_level = expinfo.optString("levelId");
							String exp_link_url = expinfo.optString("link");
							String exp_desc = expinfo.optString("desc");
							String exp_link_type = expinfo.optString("linkType");
							expBeanInfo.exp_date = exp_date;
							expBeanInfo.exp_level = exp_level;
							expBeanInfo.exp_link_url = exp_link_url;
							expBeanInfo.exp_link_type = exp_link_type;
							expBeanInfo.exp_desc = exp_desc;
						}
						
						expBeanInfo.exp_update_time = all.optString("serverDate");
						expBeanInfo.exp_city_id = city_id;
						expBeanInfo.exp_name = exp_cj_name;
						expBeanInfo.exp_small_icon = exp_smallicon;
						expBeanInfo.exp_no = exp_id;
						expBeanInfo.exp_sort = exp_sort;
						expBeanInfo.exp_type = exp_type;
						
						alEbis.add(expBeanInfo);
					}
					
					// Set only after every entry has parsed, so a failure partway through the list
					// returns no list at all.
					ebn.exp_update_time = all.optString("serverDate");
					ebn.exp_city_id = city_id;
					ebn.expBeanInfos = alEbis;
				}
			}
			return ebn;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ebn;
	}


}
