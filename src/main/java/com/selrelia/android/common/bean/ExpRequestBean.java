/*
 * Builds the JSON body of a batched index request, one JSON object per ExpRequestBean in the list.
 * Each object carries the city, a serupdate marker defaulting to "0", a codeType, and the
 * requested index id and type pairs with duplicate ids dropped. codeType is derived from the city
 * code and, for most codes, from the stored city record read through DbManager, so the given
 * context must reach that database.
 */
package com.selrelia.android.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON请求
 *
 */
public class ExpRequestBean implements Serializable {

	public static final long serialVersionUID = 1L;
	public String city;
	public String serUpdateTime;
	/**
	 * The requested indices; a null or empty list leaves the data key out of the JSON.
	 */
	public ArrayList<ExpInfo> data;

    /**
     * 判断是否本地生成数据：城市表city_data_from为1的城市
     */
    private static boolean isRequestAccuData(Context context, String cityCode){
        // Codes rejected by StringUtils.stringIsNull return false before any database lookup.
        if(StringUtils.stringIsNull(cityCode)){
            return false;
        }

        // If no stored record comes back as null, the overload below answers false.
        MyCityBean mCityInfo = DbManager.getInstance(context).getMycity(context, cityCode);
        return isRequestAccuData(context, mCityInfo);
    }

    /**
     * 判断是否本地生成数据：城市表city_data_from为1的城市
     */
    private static boolean isRequestAccuData(Context context, MyCityBean cityCode){
        if(cityCode == null){
            return false;
        }

        // True only when city_data_from equals "1"; any other value, including empty, gives false.
        if(cityCode != null && StringUtils.stringIsEqual(cityCode.city_data_from, "1")){
            //需要取Accu数据
            LogUtils.d("DataRequest","isRequestAccuData cityCode:" + cityCode.city_id + " true");
            return true;
        }
        LogUtils.d("DataRequest","isRequestAccuData cityCode:" + cityCode.city_id + " false");
        return false;
    }

    /**
     * Returns the JSON array text, or an empty string if building the outer array throws
     * JSONException. The list must be non-null because it is iterated directly.
     */
    public static String toJsonString(Context context,ArrayList<ExpRequestBean> list) {
        try {
            JSONArray array = new JSONArray();
            for (ExpRequestBean bean : list) {
                JSONObject object = new JSONObject();

                object.put("city", bean.city);
                if (!TextUtils.isEmpty(bean.serUpdateTime)) {
                    object.put("serupdate", bean.serUpdateTime);
                } else {
                    object.put("serupdate", "0");
                }
                // Errors in this block, including ones from the database lookup, are caught. The
                // object is still added, just without a codeType key.
                try {
                    //request codeType
                    //0：默认值；
                    //1：本地生成数据；
                    //2：r开头城市；
                    String codeType = "0";

                    // Codes starting with a lowercase "r" get codeType "2" without any lookup.
                    // Other codes get "1" only when the stored city has city_data_from "1", and
                    // "0" otherwise. For example, "r123" gives "2".
                    if (!TextUtils.isEmpty(bean.city) && bean.city.startsWith("r")) {
                        codeType = "2";
                    } else{

                        if (isRequestAccuData(context, bean.city)){
                            codeType = "1";
                        }

                    }
                    object.put("codeType", codeType);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean.data != null && bean.data.size() > 0) {
                    ArrayList<ExpInfo> data = bean.data;
                    if (data != null && data.size() > 0) {
                        JSONArray array1 = null;
                        try {
                            array1 = new JSONArray();
                            // The set keeps only the first entry for each id, so ids a, b, a
                            // produce two objects, a then b.
                            HashSet<String> set = new HashSet<String>();
                            for (ExpInfo info : data) {
                                if (!set.contains(info.id)) {
                                    JSONObject object1 = new JSONObject();
                                    object1.put("id", info.id);
                                    object1.put("type", info.type);
                                    array1.put(object1);
                                    set.add(info.id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // array1 is created before any put, so it is attached even after a failure
                        // partway through, holding the entries added before the failure.
                        object.put("data", array1);
                    }
                }
                array.put(object);
            }
            LogUtils.d("HttpRequest", array.toString());
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
