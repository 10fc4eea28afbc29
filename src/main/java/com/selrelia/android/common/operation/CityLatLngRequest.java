/*
 * Resolves a city's latitude and longitude, using the copy stored through DbManager when it is
 * usable and otherwise asking the server. updateCityLatLng runs the checks and sends the request.
 * parseResponse stores the server's answer and then reads the row back, so callers receive the
 * values as the database returns them.
 */
package com.selrelia.android.common.operation;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.net.Communicate;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CityLatLngRequest {

	public static Map<String, Double> updateCityLatLng(Context context, String cityId) {
		Map<String, Double> result = null;
		// With no active network or an empty city id, null is returned at once, even when
		// coordinates are already stored.
		if (!NetworkUtils.isNetworkActive(context)) {
			return result;
		}
		if (TextUtils.isEmpty(cityId)) {
			return result;
		}
		try {
			result = DbManager.getInstance(context).queryMyCityLatLng(cityId);
			// Stored coordinates are used only when both are zero or above. A negative value, a
			// missing key or any exception in this block falls through to a server request.
			if (result != null && !result.isEmpty() && result.get("latitude") >= 0 && result.get("longitude") >= 0) {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", cityId);

		String getResponse = Communicate.getCommonResponse(context, "2079", params);

		LogUtils.d("zyw", "getUrl getResponse>>" + getResponse);
		if (getResponse == null) {
			return null;
		}
		getResponse = StringUtils.deleteSpecialChar(getResponse);

		LogUtils.d("zyw", "getUrl Response>>" + getResponse);
		try {
			result = parseResponse(context, getResponse);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}
	private static Map<String, Double> parseResponse(Context context, String response) {
		Map<String, Double> latLng = null;
		try {
			JSONObject entireData = new JSONObject(response);
			// optInt reads a missing rtnCode as 0, so a reply without it counts as success.
			int rtnCode = entireData.optInt("rtnCode");
			if (rtnCode != 0) {
				return latLng;
			}
			
			JSONObject data = entireData.optJSONObject("data");
			if (data != null) {
				Map<String, String> latLngStr = new HashMap<String, String>();
				latLngStr.put("latitude", data.optString("lat"));
				latLngStr.put("longitude", data.optString("long"));
				// The row written and re-read is keyed by the cityId in the reply, not by the id
				// that was asked for.
				String cityId = data.optString("cityId");
				DbManager.getInstance(context).updateMyCityLatLng(cityId, latLngStr);
				latLng = DbManager.getInstance(context).queryMyCityLatLng(cityId);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return latLng;
	}
	
}
