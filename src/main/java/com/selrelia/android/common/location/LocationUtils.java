/*
 * Turns raw positioning results into city data for the weather data layer and holds the helpers
 * around that work. The eager singleton from getInstance runs searchLocationCity. That method asks
 * WeatherDataController for the city at a coordinate, writes the answer into the caller's
 * LocationBean, stores the location as an ampersand-joined tag string through saveLocation, and
 * creates or keeps the located-city row in DbManager before it calls the listener. Two text
 * parsers, queryCityIdMix and queryQuId, use the suffix constants declared mid-class to normalize
 * Chinese province, city and county names and address strings, then log what they found. A
 * preference-gated debug path rotates through test LocationBeans read from a JSON file or from a
 * built-in list, and static helpers check provider state, Play services and longitude range,
 * reverse-geocode an address and flag garbled text.
 */
package com.selrelia.android.common.location;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.net.Communicate;
import com.selrelia.android.common.operation.WeatherDataController;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.request.ExpRequestNew;
import com.selrelia.android.common.utils.DistanceUtils;
import com.selrelia.android.utils.FileUtils;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位信息存储工具类
 */
public class LocationUtils {
    
    /**
     * Private, so the only instance is the eagerly created singleton that getInstance returns.
     */
    private LocationUtils() {
        
    }
    
    private Context context;


    private boolean isAmapLocating = false; // 是否已有进程正在进行高德定位
    private boolean located = false; // 是否已定位成功
    private String mLocatedCityName = "";
    private int mAmapRetryCount; // 定位失败重试次数

    /**
     * Set to true by searchLocationCity just before it saves a resolved location that has a city
     * or an address.
     */
    private boolean isListenerCalled = false;
    private LBSListener mListener;

    private long time_out = 60 * 1000;  // 1分钟超时

    /**
     * Stores the listener in mOnLocatedListener. searchLocationCity does not read this field; it
     * calls the listener passed to it as an argument.
     */
    public void setmOnLocatedListener(OnLocatedListener mOnLocatedListener) {
        this.mOnLocatedListener = mOnLocatedListener;
    }

    private OnLocatedListener mOnLocatedListener;

    Timer locationTimer = null;

    private boolean isServiceLocResult = false; // 是否已经收到service推送的定位结果

    /**
     * Returns an empty string on every path. A null bean, or a longitude that isDoubleLocate
     * rejects, returns before any field is read.
     */
    public String queryAbroadCityId(final Context context,LocationBean paramLocationBean){
        if (paramLocationBean == null)return "";
        if(!isDoubleLocate(paramLocationBean.latitude,paramLocationBean.longitude))return "";
        try {
            String local = paramLocationBean.city;
            String province = paramLocationBean.province;
            String country = paramLocationBean.country;
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 从定位信息中解析省、市、区县名称；神农架返回固定城市id，其余情况返回空串
     *
     * @param paramLocationBean 定位信息
     */

    public String queryCityIdMix(final Context context, LocationBean paramLocationBean) {
        // A null bean or a longitude outside −180..180 gives an empty string before any parsing
        // starts.
        if (paramLocationBean == null)
            return "";
        if (!isDoubleLocate(paramLocationBean.latitude, paramLocationBean.longitude))
            return "";

        String county = paramLocationBean.county;
        String city = paramLocationBean.city;
        // province starts as an empty string rather than null, so the endsWith and contains calls
        // below cannot throw on a missing province field.
        String province = "";
        if (!TextUtils.isEmpty(paramLocationBean.province))
            province = paramLocationBean.province;
        String address = paramLocationBean.address;

        // Any runtime exception in the parsing below is caught by the outer catch, and the method
        // then returns the empty string. Examples are a null city while a county is present, or a
        // negative index when an expected marker is absent.
        try {
            // Province normalization. A trailing 省 is cut (陕西省 becomes 陕西). An autonomous region
            // containing one of the five listed names is reduced to that short name, and one
            // matching none stays unchanged. Any 香港, or 澳门 in either script, maps to the canonical
            // constant. A trailing 市 is cut (北京市 becomes 北京). Only the first matching rule applies
            // because of the else-if chain.
            if (!TextUtils.isEmpty(province)) {
                if (province.endsWith(PROVINCE)) {
                    province = province.substring(0, province.lastIndexOf(PROVINCE));
                } else if (province.endsWith(ZI_ZHI_QU)) {
                    if(province.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(province.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(province.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(province.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(province.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }
                } else if (province.contains(XIANG_GANG)) {
                    province = XIANG_GANG;
                } else if (province.contains(AO_MEN)|| province.contains(AO_MEN_TW)) {
                    province = AO_MEN;
                } else if (province.endsWith(CITY)) {
                    // indexOf finds the first 市, so everything from that first occurrence onward
                    // is dropped, not only the suffix.
                    province = province.substring(0, province.indexOf(CITY));
                }

            }

            // This city pass runs only when a county is present, and it needs a non-null city
            // field. A null city makes endsWith throw, and the outer catch ends the method with an
            // empty string.
            if (!TextUtils.isEmpty(county)) {
                if (city.endsWith(CITY)) {
                    city = city.substring(0, city.lastIndexOf(CITY));
                } else if (city.contains(XIANG_GANG)) {
                    city = XIANG_GANG;
                } else if (city.contains(AO_MEN)|| city.contains(AO_MEN_TW)) {
                    city = AO_MEN;
                } else if (city.contains(ZHI_XIA_XIAN)) {
                    // A city field naming the province-level directly administered county unit is
                    // cleared. The address branch for that label further down may fill the city
                    // again.
                    city = "";
                } else if(city.contains(ZI_ZHI_ZHOU)){
                    // Scans autonomousArray in order and keeps the first short name the city
                    // contains; for example, 恩施土家族苗族自治州 becomes 恩施. If nothing matches, the loop
                    // ends with i equal to the length, and the guard after it leaves the city as
                    // it was.
                    int i = 0;
                    for (; i < autonomousArray.length; ++i){
                        if(city.contains(autonomousArray[i]))break;
                    }
                    if(i < autonomousArray.length && city.contains(autonomousArray[i])){
                        city = autonomousArray[i];
                    }
                } else if (city.endsWith(COUNTY)) {
                    city = city.substring(0, city.lastIndexOf(COUNTY));
                } else if (city.endsWith(DI_QU)) {
                    // replace removes every 地区 in the name, not just a trailing one.
                    city = city.replace(DI_QU, "");
                }
                // 单独处理神农架
                if (county.contains(SHEN_NONG_JIA)) {
                    // The fixed id is returned before any county or address parsing, so a 神农架
                    // county never reaches the code below.
                    return "0101140702";
                } else if (county.endsWith(ZI_ZHI_XIAN) && county.contains("族")) {
                    county.substring(0, county.indexOf("族") - 1);
                    county.substring(0, county.indexOf("族") - 2);
                    county.substring(0, county.indexOf("族"));
                }

                if (county.endsWith(COUNTY)) {
                    county.substring(0, county.lastIndexOf(COUNTY));
                } else if (county.endsWith(REGION)) {
                    county.substring(0, county.lastIndexOf(REGION));
                } else if (county.endsWith(CITY)) {
                    county.substring(0, county.lastIndexOf(CITY));
                } else if (county.endsWith(XING_ZHENG_WEI_YUAN_HUI)) {
                    county.substring(0, county.lastIndexOf(XING_ZHENG_WEI_YUAN_HUI));
                } else if(county.endsWith(QI)){
                    county.substring(0, county.lastIndexOf(QI));
                } else if(county.endsWith(MENG)){
                    county.substring(0, county.lastIndexOf(MENG));
                }
            }

            // Second city pass, run whether or not a county exists. Suffixes are stripped in a
            // fixed order: 市, then 县, then 盟, then 地区, then any 直辖市 text. The 市, 盟 and 地区 rules
            // use replace, which drops every occurrence in the name. For example, 吐鲁番地区 becomes
            // 吐鲁番.
            if (!TextUtils.isEmpty(city)) {
                if (city.endsWith(CITY)) {
                    city = city.replace(CITY, "");
                }
                if (city.endsWith(COUNTY)) {
                    city = city.substring(0, city.lastIndexOf(COUNTY));
                }
                if (city.endsWith(MENG)) {
                    city = city.replace(MENG, "");
                }
                if (city.endsWith(DI_QU)) {
                    city = city.replace(DI_QU, "");
                }
                if (city.contains("直辖市")) {
                    city = city.replace("直辖市", "");
                }
                if (city.contains(XIANG_GANG))
                    city = XIANG_GANG;
                else if (city.contains(AO_MEN)|| city.contains(AO_MEN_TW))
                    city = AO_MEN;

                try {
					if (city.contains(ZI_ZHI_ZHOU)) {
						city = city.substring(0, city.lastIndexOf(ZI_ZHI_ZHOU));
					}
				} catch (Exception e) { }
            }

            // Address parsing runs only when the address mentions 县, 区 or 市, and its results
            // overwrite the province and city taken from the fields. The branches are tried in
            // order, and the first whose marker appears wins: direct county unit, 地区, 自治州, 自治区, 市,
            // then 省 without 市.
            if (!TextUtils.isEmpty(address) && (address.contains(COUNTY)
                    || address.contains(REGION)
                    || address.contains(CITY))) {
                // CHINA is two characters long, so substring(2) drops exactly the 中国 prefix. For
                // example, 中国陕西省西安市 becomes 陕西省西安市.
                if(address.startsWith(CHINA)){
                    address = address.substring(2);
                }
                String district = "";
                if (address.contains(ZHI_XIA_XIAN)) {// 处理省直辖县级行政单位
                    String local = address;
                    if(local.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(local.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(local.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(local.contains(GUANG_XI) || address.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(local.contains(XI_ZANG) || address.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }else if(address.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                    }

                    // The ZHI_XIA_XIAN label is eight characters, so +8 starts right after it, and
                    // the end index +1 keeps the first 市. Example: 湖北省直辖县级行政单位仙桃市 gives province
                    // 湖北 from the 省 rule and city 仙桃市, trimmed to 仙桃 below. Without a 市, the text
                    // up to the second 县 is used, because the label itself contains a 县.
                    if (address.contains(CITY)) {
                        city = address.substring(address.indexOf(ZHI_XIA_XIAN) + 8, address.indexOf(CITY) + 1);
                    } else if(address.indexOf(COUNTY,address.indexOf(COUNTY) + 1) > -1){
                        city = address.substring(address.indexOf(ZHI_XIA_XIAN) + 8,
                                address.indexOf(COUNTY,address.indexOf(COUNTY) + 1) + 1);
                    }else{
                        city = "";
                    }
                    if (city.endsWith(CITY)) {
                        city = city.substring(0, city.indexOf(CITY));
                    } else if (city.endsWith(COUNTY)) {
                        city = city.substring(0, city.indexOf(COUNTY));
                    }
                    // In this branch the district is the same name as the city.
                    district = city;
                } else if (address.contains(DI_QU)) {
                    String local = address;
                    if (local.contains(ZI_ZHI_QU)) {
                        if(local.contains(XIN_JIANG)){
                            province = XIN_JIANG;
                        }else if(local.contains(NING_XIA)){
                            province = NING_XIA;
                        }else if(local.contains(NEI_MENG_GU)){
                            province = NEI_MENG_GU;
                        }else if(local.contains(GUANG_XI)){
                            province = GUANG_XI;
                        }else if(local.contains(XI_ZANG)){
                            province = XI_ZANG;
                        }
                        // 自治区 is three characters, so +3 starts after its last occurrence, and the
                        // city runs up to the first 地区. Example: 新疆维吾尔自治区阿克苏地区库车县 gives province
                        // 新疆 and city 阿克苏. Without 自治区 or 省, the city keeps its earlier value.
                        city = address.substring(address.lastIndexOf(ZI_ZHI_QU) + 3, address.indexOf(DI_QU));
                    } else if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        city = address.substring(address.indexOf(PROVINCE)+1,address.indexOf(DI_QU));
                    }
                    if (address.contains(COUNTY)) {
                        // 地区 is two characters, so +2 starts after its last occurrence, and the
                        // end index +1 keeps the last 县 (or, failing that, the last 市). The sample
                        // above gives 库车县, which the next step trims to 库车.
                        district = address.substring(address.lastIndexOf(DI_QU) + 2, address.lastIndexOf(COUNTY) + 1);
                    } else if (address.contains(CITY)) {
                        district = address.substring(address.lastIndexOf(DI_QU) + 2, address.lastIndexOf(CITY) + 1);
                    }
                    if (district.endsWith(COUNTY)) {
                        district = district.substring(0, district.indexOf(COUNTY));
                    } else if (district.endsWith(CITY)) {
                        district = district.substring(0, district.indexOf(CITY));
                    }
                } else if (address.contains(ZI_ZHI_ZHOU)) { // 处理自治州
                    String local = address;
                    if (local.contains(ZI_ZHI_QU)) {
                        if(local.contains(XIN_JIANG)){
                            province = XIN_JIANG;
                        }else if(local.contains(NING_XIA)){
                            province = NING_XIA;
                        }else if(local.contains(NEI_MENG_GU)){
                            province = NEI_MENG_GU;
                        }else if(local.contains(GUANG_XI)){
                            province = GUANG_XI;
                        }else if(local.contains(XI_ZANG)){
                            province = XI_ZANG;
                        }
                        address.substring(address.indexOf(ZI_ZHI_QU) + 3, address.indexOf(ZI_ZHI_ZHOU) + 3);
                    } else if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        address.substring(address.indexOf(PROVINCE)+1,address.indexOf(ZI_ZHI_ZHOU) + 3);
                    }
                    // The district runs from just after the first 自治州 (three characters) to the
                    // last 县, or else the last 市, and the suffix is then trimmed. The city keeps
                    // the value from the field-based passes in this branch.
                    if (address.contains(COUNTY)) {
                        district = address.substring(address.indexOf(ZI_ZHI_ZHOU) + 3, address.lastIndexOf(COUNTY) + 1);
                    } else if (address.contains(CITY)) {
                        district = address.substring(address.indexOf(ZI_ZHI_ZHOU) + 3, address.lastIndexOf(CITY) + 1);
                    }
                    if (district.endsWith(COUNTY)) {
                        district = district.substring(0, district.indexOf(COUNTY));
                    } else if (district.endsWith(CITY)) {
                        district = district.substring(0, district.indexOf(CITY));
                    }
                } else if(address.contains(ZI_ZHI_QU)){
                    String local = address;
                    if(local.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(local.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(local.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(local.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(local.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }
                    // 处理自治区
                    if(province == NEI_MENG_GU && address.contains(MENG)){
                        address.substring(address.lastIndexOf(ZI_ZHI_QU) + 3,address.indexOf(MENG) + 1);
                        String tmp = address.substring(address.indexOf(MENG)+1,address.length());
                        if(tmp.contains(CITY)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(CITY));
                        }else if(tmp.contains(COUNTY)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(COUNTY));
                        }else if(tmp.contains(QI)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(QI) + 1);
                        }
                    }
                    // city is the text between the last 自治区 and the first 市. For example,
                    // 广西壮族自治区南宁市青秀区 gives 南宁. An address with no 市 makes indexOf return −1, so
                    // substring throws and the outer catch ends the method.
                    city = address.substring(address.lastIndexOf(ZI_ZHI_QU) + 3, address.indexOf(CITY));
                    String tmp = address.substring(address.indexOf(CITY)+1,address.length());
                    // The district spans from just after the first 市 to the last 区, 县 or 市 in the
                    // remainder, checked in that order. In the sample above this gives 青秀区, which
                    // the step below trims to 青秀.
                    if(tmp.contains(REGION)){
                        district = address.substring(address.indexOf(CITY)+1,address.lastIndexOf(REGION)+1);
                    }else if(tmp.contains(COUNTY)){
                        district = address.substring(address.indexOf(CITY)+1,address.lastIndexOf(COUNTY) + 1);
                    }else if(tmp.contains(CITY)){
                        district = address.substring(address.indexOf(CITY)+1,address.lastIndexOf(CITY) + 1);
                    }

                    if(district.endsWith(REGION)){
                        district = district.substring(0, district.indexOf(REGION));
                    }else if(district.endsWith(COUNTY)){
                        district = district.substring(0, district.indexOf(COUNTY));
                    }else if(district.endsWith(CITY)){
                        district = district.substring(0, district.indexOf(CITY));
                    }
                } else if (address.contains(CITY)) {
                    // With 省 present, province is the text before it and city is the text between
                    // 省 and the first 市. Otherwise city is everything before the first 市. Example:
                    // 陕西省西安市雁塔区高新管委会 gives 陕西 and 西安, and tmp becomes 雁塔区高新管委会.
                    String local = address;
                    if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        city = address.substring(address.indexOf(PROVINCE)+1,address.indexOf(CITY));
                    }else{
                        city = address.substring(0,address.indexOf(CITY));
                    }
                    String tmp = address.substring(address.indexOf(CITY)+1,address.length());
                    // When the remainder holds both 市 and 县, there are three cases. If the first 市
                    // comes before the first 县, the district runs through that 市. Otherwise, if
                    // some 市 follows the last 县, it runs through the first 县. Otherwise it is
                    // empty. With only one kind of marker, 县 beats 区, which beats 市, so the sample
                    // above yields 雁塔区.
                    if(tmp.contains(CITY) && tmp.contains(COUNTY)){
                        if(tmp.indexOf(CITY) < tmp.indexOf(COUNTY)){
                            district = tmp.substring(0,tmp.indexOf(CITY)+1);
                        }else if(tmp.lastIndexOf(CITY) > tmp.lastIndexOf(COUNTY)){
                            district = tmp.substring(0,tmp.indexOf(COUNTY)+1);
                        }else{
                            district = "";
                        }
                    }else if(tmp.contains(COUNTY)){
                        district = tmp.substring(0,tmp.indexOf(COUNTY)+1);
                    }else if(tmp.contains(REGION)){
                        district = tmp.substring(0,tmp.indexOf(REGION)+1);
                    }else if(tmp.contains(CITY)){
                        district = tmp.substring(0,tmp.indexOf(CITY)+1);
                    }else{
                        district = "";
                    }

                    // With both 市 and 县 in the remainder, whichever of them appears last decides
                    // where the district is cut. With only one kind, the single 县, 区 or 市 suffix
                    // is dropped, so 雁塔区 becomes 雁塔.
                    if (tmp.contains(CITY) && tmp.contains(COUNTY)) {
                        if (tmp.lastIndexOf(CITY) < tmp.lastIndexOf(COUNTY)) {
                            district = district.substring(0, district.indexOf(CITY));
                        } else if (tmp.lastIndexOf(CITY) > tmp.lastIndexOf(COUNTY)) {
                            district = district.substring(0, district.indexOf(COUNTY));
                        }
                    } else if(district.endsWith(COUNTY)){
                        district = district.substring(0, district.indexOf(COUNTY));
                    } else if(district.endsWith(REGION)){
                        district = district.substring(0, district.indexOf(REGION));
                    } else if(district.endsWith(CITY)){
                        district = district.substring(0, district.indexOf(CITY));
                    }
                } else if(!address.contains(CITY) && address.contains(PROVINCE)){
                    // For an address with 省 but no 市, province is the text before the first 省. The
                    // district lies between the last 省 and the first 县, or else the first 区, and
                    // the second assignment recomputes it without the suffix. For example,
                    // 海南省陵水黎族自治县 yields 海南 and 陵水黎族自治.
                    province = address.substring(0,address.indexOf(PROVINCE));
                    if (address.contains(COUNTY)) {
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1, address.indexOf(COUNTY) + 1);
                    } else if (address.contains(REGION)) {
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1, address.indexOf(REGION) + 1);
                    } else {
                        district = "";
                    }

                    if (address.contains(COUNTY)) {
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1, address.indexOf(COUNTY));
                    } else if (address.contains(REGION)) {
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1, address.indexOf(REGION));
                    }
                }

                // This debug line, under the zcg_new tag, is the only place the address-derived
                // district is used in this method.
                LogUtils.d("zcg_new", "NOT FOUND:" + province + " " + city + " " + district);
            }

            // Without a city the method returns early. Otherwise a last cleanup repeats the
            // suffix, 直辖市, 香港/澳门 and 自治州 rules on the city before the empty string is returned
            // below.
            if (TextUtils.isEmpty(city)) {
                return "";
            }

            if (city.endsWith(CITY)) {
                city = city.replace(CITY, "");
            }
            if (city.endsWith(COUNTY)) {
                city = city.substring(0, city.lastIndexOf(COUNTY));
            }
            if (city.endsWith(MENG)) {
                city = city.replace(MENG, "");
            }

            if (city.contains("直辖市")) {
                city = city.replace("直辖市", "");
            }

            if(city.contains(XIANG_GANG)){
                city = XIANG_GANG;
            }else if(city.contains(AO_MEN)|| city.contains(AO_MEN_TW)){
                city = AO_MEN;
            }
            try {
				if (city.contains(ZI_ZHI_ZHOU)) {
					city= city.substring(0, city.lastIndexOf(ZI_ZHI_ZHOU));
				}
			} catch (Exception e) { }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 从定位信息中解析省、市、区县名称；神农架返回固定城市id，其余情况返回空串
    public String queryQuId(final Context context,LocationBean paramLocationBean){
        // Same early exits as queryCityIdMix: a null bean or a rejected longitude gives an empty
        // string.
        if (paramLocationBean == null)return "";
        if(!isDoubleLocate(paramLocationBean.latitude,paramLocationBean.longitude))return "";

        String county = paramLocationBean.county;
        String city = paramLocationBean.city;
        String province = "";
        if(!TextUtils.isEmpty(paramLocationBean.province))province = paramLocationBean.province;
        String address = paramLocationBean.address;

        try {
            // Province normalization identical to queryCityIdMix. A trailing 省 or 市 is cut, and
            // the five autonomous regions and 香港/澳门 are reduced to their short names.
            if (!TextUtils.isEmpty(province)) {
                if (province.endsWith(PROVINCE)){
                    province = province.substring(0,province.lastIndexOf(PROVINCE));
                }else if(province.endsWith(ZI_ZHI_QU)){
                    if(province.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(province.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(province.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(province.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(province.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }
                }else if(province.contains(XIANG_GANG)){
                    province = XIANG_GANG;
                }else if(province.contains(AO_MEN)|| province.contains(AO_MEN_TW)){
                    province = AO_MEN;
                }else if(province.endsWith(CITY)){
                    province = province.substring(0,province.indexOf(CITY));
                }

            }

            // The second city pass below is an else branch, so here it runs only when the county
            // is empty. With a county present, the city gets only the single suffix rule chosen in
            // this chain.
            if (!TextUtils.isEmpty(county)) {
                if (city.endsWith(CITY)){
                    city = city.substring(0,city.lastIndexOf(CITY));
                }else if(city.contains(XIANG_GANG)){
                    city = XIANG_GANG;
                }else if(city.contains(AO_MEN)|| city.contains(AO_MEN_TW)){
                    city = AO_MEN;
                }else if(city.contains(ZHI_XIA_XIAN)) {
                    city = "";
                }else if(city.contains(ZI_ZHI_ZHOU)){
                    int i = 0;
                    for (; i < autonomousArray.length; ++i){
                        if(city.contains(autonomousArray[i]))break;
                    }
                    if(i < autonomousArray.length && city.contains(autonomousArray[i])){
                        city = autonomousArray[i];
                    }
                }else if(city.endsWith(COUNTY)){
                    city = city.substring(0,city.lastIndexOf(COUNTY));
                }else if(city.endsWith(DI_QU)){
                    city = city.replace(DI_QU, "");
                }

                // The 神农架 check comes after the city normalization above. A null city with a
                // non-empty county therefore throws first, and the catch returns an empty string.
                if (county.contains(SHEN_NONG_JIA)) {
                    // 单独处理神农架
                    return "0101140702";
                } else if (county.endsWith(ZI_ZHI_XIAN)) {
                    if (county.contains("族")) {
                        county.substring(0, county.indexOf("族") - 1);
                        county.substring(0, county.indexOf("族") - 2);
                        county.substring(0, county.indexOf("族"));
                    }
                    county.substring(0, 2);
                }

                if (county.endsWith(COUNTY)){
                    county.substring(0, county.lastIndexOf(COUNTY));
                }else if (county.endsWith(REGION)){
                    county.substring(0, county.lastIndexOf(REGION));
                }else if (county.endsWith(CITY)){
                    county.substring(0, county.lastIndexOf(CITY));
                }else if(county.endsWith(XING_ZHENG_WEI_YUAN_HUI)){
                    county.substring(0, county.lastIndexOf(XING_ZHENG_WEI_YUAN_HUI));
                }
            } else if (!TextUtils.isEmpty(city)) {
                if (city.endsWith(CITY)){
                    city = city.replace(CITY,"");
                }
                if (city.endsWith(COUNTY)){
                    city = city.substring(0,city.lastIndexOf(COUNTY));
                }
                if (city.endsWith(MENG)){
                    city = city.replace(MENG,"");
                }
                if (city.endsWith(DI_QU)){
                    city = city.replace(DI_QU,"");
                }
                if (city.contains("直辖市")){
                    city = city.replace("直辖市","");
                }
                if(city.contains(XIANG_GANG)){
                    city = XIANG_GANG;
                } else if(city.contains(AO_MEN)|| city.contains(AO_MEN_TW)){
                    city = AO_MEN;
                }
                try {
					if(city.contains(ZI_ZHI_ZHOU)){
						city = city.substring(0,city.lastIndexOf(ZI_ZHI_ZHOU));
					}
				} catch (Exception e) { }
            }

            // Address parsing follows queryCityIdMix except that a leading 中国 is not removed. An
            // address that starts with it keeps those two characters in any province cut at the
            // first 省; for example, 中国陕西省 gives 中国陕西.
            if (!TextUtils.isEmpty(address) &&
                    (address.contains(COUNTY) || address.contains(REGION) || address.contains(CITY))) {
                String district = "";
                if (address.contains(ZHI_XIA_XIAN)){
                    String local = address;
                    if(address.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(local.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(local.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(local.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(local.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }else if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                    }

                    if(address.contains(CITY)){
                        // +8 skips the eight-character direct-county label, and the end index +1
                        // keeps the first 市. Without a 市, the text runs through the second 县,
                        // since the label holds the first one.
                        city = address.substring(address.indexOf(ZHI_XIA_XIAN) + 8,address.indexOf(CITY) + 1);
                    }else if(address.indexOf(COUNTY,address.indexOf(COUNTY) + 1) > -1){
                        city = address.substring(address.indexOf(ZHI_XIA_XIAN) + 8,address.indexOf(COUNTY,address.indexOf(COUNTY) + 1) + 1);
                    }else{
                        city = "";
                    }
                    if(city.endsWith(CITY)){
                        city = city.substring(0,city.indexOf(CITY));
                    }else if(city.endsWith(COUNTY)){
                        city = city.substring(0,city.indexOf(COUNTY));
                    }
                    district = city;
                }else if(address.contains(DI_QU)){
                    String local = address;
                    if(local.contains(ZI_ZHI_QU)){
                        if(address.contains(XIN_JIANG)){
                            province = XIN_JIANG;
                        }else if(local.contains(NING_XIA)){
                            province = NING_XIA;
                        }else if(local.contains(NEI_MENG_GU)){
                            province = NEI_MENG_GU;
                        }else if(local.contains(GUANG_XI)){
                            province = GUANG_XI;
                        }else if(local.contains(XI_ZANG)){
                            province = XI_ZANG;
                        }
                        // +3 skips the three-character 自治区, so the city is the text between its
                        // last occurrence and the first 地区.
                        city = address.substring(address.lastIndexOf(ZI_ZHI_QU) + 3,address.indexOf(DI_QU));
                    }else if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        city = address.substring(address.indexOf(PROVINCE)+1,address.indexOf(DI_QU));
                    }
                    if(address.contains(COUNTY)){
                        // +2 skips the two-character 地区, and the district runs through the last 县,
                        // or else the last 市, before the suffix is trimmed.
                        district = address.substring(address.lastIndexOf(DI_QU) + 2,address.lastIndexOf(COUNTY) + 1);
                    }else if(address.contains(CITY)){
                        district = address.substring(address.lastIndexOf(DI_QU) + 2,address.lastIndexOf(CITY) + 1);
                    }
                    if(district.endsWith(COUNTY)){
                        district = district.substring(0,district.indexOf(COUNTY));
                    }else if(district.endsWith(CITY)){
                        district = district.substring(0,district.indexOf(CITY));
                    }
                }else if(address.contains(ZI_ZHI_ZHOU)){
                    String local = address;
                    if(local.contains(ZI_ZHI_QU)){
                        if(address.contains(XIN_JIANG)){
                            province = XIN_JIANG;
                        }else if(local.contains(NING_XIA)){
                            province = NING_XIA;
                        }else if(local.contains(NEI_MENG_GU)){
                            province = NEI_MENG_GU;
                        }else if(local.contains(GUANG_XI)){
                            province = GUANG_XI;
                        }else if(local.contains(XI_ZANG)){
                            province = XI_ZANG;
                        }
                        address.substring(address.indexOf(ZI_ZHI_QU) + 3,address.indexOf(ZI_ZHI_ZHOU) + 3);
                    }else if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        address.substring(address.indexOf(PROVINCE)+1,address.indexOf(ZI_ZHI_ZHOU)+3);
                    }
                    if(address.contains(COUNTY)){
                        district = address.substring(address.indexOf(ZI_ZHI_ZHOU)+3,address.lastIndexOf(COUNTY) + 1);
                    }else if(address.contains(CITY)){
                        district = address.substring(address.indexOf(ZI_ZHI_ZHOU)+3,address.lastIndexOf(CITY) + 1);
                    }
                    if(district.endsWith(COUNTY)){
                        district = district.substring(0,district.indexOf(COUNTY));
                    }else if(district.endsWith(CITY)){
                        district = district.substring(0,district.indexOf(CITY));
                    }
                }else if(address.contains(ZI_ZHI_QU)){
                    String local = address;
                    if(local.contains(XIN_JIANG)){
                        province = XIN_JIANG;
                    }else if(local.contains(NING_XIA)){
                        province = NING_XIA;
                    }else if(local.contains(NEI_MENG_GU)){
                        province = NEI_MENG_GU;
                    }else if(local.contains(GUANG_XI)){
                        province = GUANG_XI;
                    }else if(local.contains(XI_ZANG)){
                        province = XI_ZANG;
                    }
                    // Reference comparison: this holds only when province is the NEI_MENG_GU
                    // constant assigned earlier in this method.
                    if(province == NEI_MENG_GU && address.contains(MENG)){
                        address.substring(address.lastIndexOf(ZI_ZHI_QU) + 3,address.indexOf(MENG) + 1);
                        String tmpMeng = address.substring(address.indexOf(MENG)+1,address.length());
                        if(tmpMeng.contains(CITY)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(CITY));
                        }else if(tmpMeng.contains(COUNTY)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(COUNTY));
                        }else if(tmpMeng.contains(QI)){
                            district = address.substring(address.indexOf(MENG)+1,address.indexOf(QI) + 1);
                        }
                    }

                    // The city runs from after the last 自治区 to the first 市. No 市 in the address
                    // makes indexOf −1, and the resulting exception is caught below.
                    city = address.substring(address.lastIndexOf(ZI_ZHI_QU)+3,address.indexOf(CITY));
                    String tmpCity = address.substring(address.indexOf(CITY)+1,address.length());
                    if(tmpCity.contains(REGION)){
                        district = address.substring(address.indexOf(CITY)+1,address.lastIndexOf(REGION) + 1);
                    }else if(tmpCity.contains(COUNTY)){
                        district = address.substring(address.indexOf(CITY) + 1,address.lastIndexOf(COUNTY) + 1);
                    }else if(tmpCity.contains(CITY)){
                        district = address.substring(address.indexOf(CITY)+1,address.lastIndexOf(CITY) + 1);
                    }

                    if(district.endsWith(REGION)){
                        district = district.substring(0,district.indexOf(REGION));
                    }else if(district.endsWith(COUNTY)){
                        district = district.substring(0,district.indexOf(COUNTY));
                    }else if(district.endsWith(CITY)){
                        district = district.substring(0,district.indexOf(CITY));
                    }
                }else if(address.contains(CITY)){
                    String local = address;
                    // Province is the text before 省 when present, and city is the text up to the
                    // first 市. tmpCity, the remainder, is scanned for the district with the same
                    // precedence rules as queryCityIdMix.
                    if(local.contains(PROVINCE)){
                        province = address.substring(0,address.indexOf(PROVINCE));
                        city = address.substring(address.indexOf(PROVINCE) + 1,address.indexOf(CITY));
                    }else{
                        city = address.substring(0,address.indexOf(CITY));
                    }

                    String tmpCity = address.substring(address.indexOf(CITY)+1,address.length());
                    if(tmpCity.contains(CITY) && tmpCity.contains(COUNTY)){
                        if(tmpCity.indexOf(CITY) < tmpCity.indexOf(COUNTY)){
                            district = tmpCity.substring(0,tmpCity.indexOf(CITY) + 1);
                        }else if(tmpCity.lastIndexOf(CITY) > tmpCity.lastIndexOf(COUNTY)){
                            district = tmpCity.substring(0,tmpCity.indexOf(COUNTY) + 1);
                        }else{
                            district = "";
                        }
                    }else if(tmpCity.contains(COUNTY)){
                        district = tmpCity.substring(0,tmpCity.indexOf(COUNTY) + 1);
                    }else if(tmpCity.contains(REGION)){
                        district = tmpCity.substring(0,tmpCity.indexOf(REGION) + 1);
                    }else if(tmpCity.contains(CITY)){
                        district = tmpCity.substring(0,tmpCity.indexOf(CITY) + 1);
                    }else{
                        district = "";
                    }

                    if(tmpCity.contains(CITY) && tmpCity.contains(COUNTY)){
                        if(tmpCity.lastIndexOf(CITY) < tmpCity.lastIndexOf(COUNTY)){
                            district = district.substring(0,district.indexOf(CITY));
                        }else if(tmpCity.lastIndexOf(CITY) > tmpCity.lastIndexOf(COUNTY)){
                            district = district.substring(0,district.indexOf(COUNTY));
                        }
                    }else{
                        if(district.endsWith(COUNTY)){
                            district = district.substring(0,district.indexOf(COUNTY));
                        }else if(district.endsWith(REGION)){
                            district = district.substring(0,district.indexOf(REGION));
                        }else if(district.endsWith(CITY)){
                            district = district.substring(0,district.indexOf(CITY));
                        }
                    }

                }else if(!address.contains(CITY) && address.contains(PROVINCE)){
                    // An address with 省 but no 市 takes the district between the last 省 and the
                    // first 县 or 区. The second pass drops that suffix.
                    province = address.substring(0,address.indexOf(PROVINCE));
                    if(address.contains(COUNTY)){
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1,address.indexOf(COUNTY) + 1);
                    }else if(address.contains(REGION)){
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1,address.indexOf(REGION) + 1);
                    }else{
                        district = "";
                    }
                    if(address.contains(COUNTY)){
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1,address.indexOf(COUNTY));
                    }else if(address.contains(REGION)){
                        district = address.substring(address.lastIndexOf(PROVINCE) + 1,address.indexOf(REGION));
                    }
                }
                // Debug output of the parsed province, city and district under the zcg_new tag.
                LogUtils.d("zcg_new", "NOT FOUND:" + province + " " + city + " " + district);
            }

            // Final city cleanup. Here the 香港 and 澳门 checks are separate ifs, and a trailing 地区 is
            // not stripped in this pass.
            if (!TextUtils.isEmpty(city)){
                if (city.endsWith(CITY)){
                    city = city.replace(CITY,"");
                }
                if (city.endsWith(COUNTY)){
                    city = city.substring(0,city.lastIndexOf(COUNTY));
                }
                if (city.endsWith(MENG)){
                    city = city.replace(MENG,"");
                }
                if (city.contains("直辖市")){
                    city = city.replace("直辖市","");
                }

                if(city.contains(XIANG_GANG)){
                    city = XIANG_GANG;
                }

                if(city.contains(AO_MEN)|| city.contains(AO_MEN_TW)){
                    city = AO_MEN;
                }

                try {
					if(city.contains(ZI_ZHI_ZHOU)){
						city = city.substring(0,city.lastIndexOf(ZI_ZHI_ZHOU));
					}
				} catch (Exception e) { }
            }


            if(!TextUtils.isEmpty(address) && address.contains(CITY)){
                if(address.contains(ZI_ZHI_ZHOU)){
                    address.substring(address.lastIndexOf(ZI_ZHI_ZHOU)+3,address.lastIndexOf(CITY));
                }

                if(address.contains(ZI_ZHI_QU)){
                    address.substring(address.lastIndexOf(ZI_ZHI_QU)+3,address.lastIndexOf(CITY));
                }

                if(address.contains(PROVINCE)){
                    address.substring(address.lastIndexOf(PROVINCE)+1,address.lastIndexOf(CITY));
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Several hard-coded offsets above depend on these lengths. ZHI_XIA_XIAN is eight characters.
     * ZI_ZHI_QU and ZI_ZHI_ZHOU are three. CHINA and DI_QU are two. PROVINCE, CITY, COUNTY,
     * REGION, MENG and QI are one each.
     */
    private static final String AO_MEN = "澳门";
    private static final String AO_MEN_TW = "澳門";
    private static final String CHINA = "中国";
    private static final String ZHI_XIA_XIAN = "直辖县级行政单位";
    private static final String ZI_ZHI_QU = "自治区";
    private static final String XIANG_GANG = "香港";
    private static final String ZI_ZHI_XIAN = "自治县";
    private static final String PROVINCE = "省";
    private static final String CITY = "市";
    private static final String COUNTY = "县";
    private static final String XING_ZHENG_WEI_YUAN_HUI = "行政委员会";
    private static final String MENG = "盟";
    private static final String ZI_ZHI_ZHOU = "自治州";
    private static final String XIN_JIANG = "新疆";
    private static final String NING_XIA = "宁夏";
    private static final String NEI_MENG_GU = "内蒙古";
    private static final String GUANG_XI = "广西";
    private static final String XI_ZANG = "西藏";
    private static final String SHEN_NONG_JIA = "神农架";
    private static final String DI_QU = "地区";
    private static final String QI = "旗";
    private static final String REGION = "区";
    /**
     * Short names of autonomous prefectures, matched with contains in array order, so the first
     * name found in a city wins. A city containing none of them is left unchanged.
     */
    private static String[] autonomousArray = {
            "延边","恩施",
            "湘西","阿坝",
            "甘孜","凉山",
            "黔东南","黔南",
            "黔西南","楚雄",
            "红河","文山",
            "西双版纳","大理",
            "德宏","怒江",
            "迪庆","临夏",
            "甘南","海南",
            "海北","海西",
            "黄南","果洛",
            "玉树","伊犁",
            "博尔塔拉","昌吉",
            "巴音郭勒","克孜勒苏"
    };

    private static final String TAI_WAN = "台湾";

    /**
     * Writes the bean as &key=value pairs in a fixed order (lat, long, cityName, address, county,
     * province, dsInfo) and passes the string to LocationCityUtils. getLocationTag reads a value
     * back by its key. A null field is appended as the text null. Any exception, including one
     * from a null bean, is printed and ignored.
     */
    public static void saveLocation(final Context context, LocationBean paramLocationBean){
        try{
            StringBuffer localStringBuffer = new StringBuffer();
            localStringBuffer.append("&lat=");
            localStringBuffer.append(paramLocationBean.latitude);
            localStringBuffer.append("&long=");
            localStringBuffer.append(paramLocationBean.longitude);
            localStringBuffer.append("&cityName=");
            localStringBuffer.append(paramLocationBean.city);
            localStringBuffer.append("&address=");
            localStringBuffer.append(paramLocationBean.address);
            localStringBuffer.append("&county=");
            localStringBuffer.append(paramLocationBean.county);
            localStringBuffer.append("&province=");
            localStringBuffer.append(paramLocationBean.province);
            localStringBuffer.append("&dsInfo=");
            localStringBuffer.append(paramLocationBean.dsInfo);
            LocationCityUtils.saveLocationAddress(context, localStringBuffer.toString());
        }catch (Exception localException){
            localException.printStackTrace();
        }
    }

    /**
     * Returns the text after the first occurrence of paramString2, up to the next &. It returns an
     * empty string when either argument is empty or the key is absent. Example:
     * ("&lat=34.2&long=108.9", "&long=") gives 108.9. A key at the very end gives an empty string,
     * since splitting an empty string yields one empty element.
     */
    public static String getLocationTag(String paramString1, String paramString2){
        String str = "";
        if(!TextUtils.isEmpty(paramString1) && !TextUtils.isEmpty(paramString2) && paramString1.contains(paramString2)){
            paramString1 = paramString1.substring(paramString1.indexOf(paramString2) + paramString2.length());
            try{
                paramString1 = paramString1.split("&")[0];
            }catch (Exception e){
                e.printStackTrace();
                paramString1 = str;
            }
        }else{
            paramString1 = str;
        }
        return paramString1;
    }

    /**
     * Runs off the calling thread through TaskScheduler. When DistanceUtils says a report is due,
     * it sends the ds info from LocationCityUtils under the key desInfo through Communicate with
     * the fixed request code shown.
     */
    private void reportLocation(final Context paramContext){
        TaskScheduler.execute(new Runnable() {
            public void run() {
                if(DistanceUtils.needReportLocation(paramContext)){
                    String str = LocationCityUtils.getDsInfo(paramContext);
                    HashMap<String, String> localHashMap = new HashMap<String, String>();
                    localHashMap.put("desInfo", str);
                    Communicate.getCommonResponse(paramContext, "2107", localHashMap);
                }
            }
        });
    }

    /**
     * Logs at info level with a LocationUtil prefix, then logs the bare text again through wtf.
     * Each call has its own try, so a failure in the first does not skip the second.
     */
    public static final void printCustomizeLogI(Context context,String content){
        try {
            LogUtils.i(TAG,"LocationUtil " + content);
        } catch (Exception localException) {
        }

        try {
            LogUtils.wtf(TAG,content);
        } catch (Exception localException) {
        }
    }

    /**
     * Same pattern as printCustomizeLogI at error level: a prefixed error line, then the bare text
     * through wtf, each in its own try.
     */
    public static final void printCustomizeLogE(Context context, String content){
        try {
            LogUtils.e(TAG, "LocationUtil " + content);
        } catch (Exception localException) {
        }

        try {
            LogUtils.wtf(TAG,content);
        } catch (Exception localException) {
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled, and false only when
     * both are off. A null context throws.
     */
    public static final boolean isOPen(Context context){
        LocationManager localLocationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gb1 = localLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean gb2 = localLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return gb1 || gb2;
    }

    /**
     * Opens the system location-source settings screen only when Build.BRAND contains the literal
     * checked here. On every other device it does nothing.
     */
    public static final void openGPS(Context context){
        if(Build.BRAND.contains("lephone")){
            context.startActivity( new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        }
    }

    /**
     * 单例模式LBS定位具体实现
     */
    private static final LocationUtils location = new LocationUtils();

    private static String TAG = "location";

    private static String mLocateCityCode = "";

    /**
     * Always returns the same eagerly built instance, so instance state such as mIndex and
     * mTestBeans is shared by every caller.
     */
    public static LocationUtils getInstance(){
        return location;
    }

    /**
     * Reverse-geocodes with the default locale, asking for at most one result, and returns that
     * result's feature name. A null context, an empty result or an IOException gives an empty
     * string. Geocoder exceptions other than IOException are not caught here, and a result without
     * a feature name makes the method return null.
     */
    public static String getAddress(Context context, double la, double lg){
        String address = "";
        if(context == null){
            return "";
        }
        try{
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(la, lg, 1);

            if ((addresses != null) && (addresses.size() > 0)){
                for (int i = 0; i < addresses.size(); i++){
                    Address ad = addresses.get(i);
                    if (ad != null){
                        address = ad.getFeatureName();
                        String street = ad.getThoroughfare();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Despite the name, this is also true for the general punctuation, CJK symbols and
     * punctuation, and halfwidth/fullwidth form blocks, not only for ideographs.
     */
    public static boolean isChinese(char c){
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)
                || (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
            return true;
        }
        return false;
    }

    /**
     * Reports text as garbled when more than 40 percent of the characters left after removing
     * whitespace and punctuation are neither letters, digits nor in the blocks isChinese accepts.
     * Example: a☆☆ has 2 such characters out of 3, a ratio of 0.67, so it returns true. Each
     * counted character is also printed to standard output.
     */
    public static boolean isMessyCode(String strName){
        // Every alternative can match an empty run, and \s covers the others, so replaceAll simply
        // removes all whitespace characters.
        Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
        Matcher m = p.matcher(strName);
        String after = m.replaceAll("");
        String temp = after.replaceAll("\\p{P}", "");
        char[] ch = temp.trim().toCharArray();
        float chLength = ch.length;
        float count = 0;
        for (int i = 0; i < ch.length; i++){
            char c = ch[i];
            if (!Character.isLetterOrDigit(c)){
                if (!isChinese(c)){
                    count = count + 1;
                    System.out.print(c);
                }
            }
        }
        // An empty or all-punctuation input gives 0/0, which is NaN as a float. NaN > 0.4 is
        // false, so such input is reported as not garbled.
        float result = count / chLength;
        if (result > 0.4) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Filled on the first getTestBean call, from the file or the built-in JSON, then reused by
     * every later call.
     */
    private List<LocationBean> mTestBeans;

    /**
     * Absolute path read by loadTestFile. A readable JSON array there replaces the built-in
     * samples.
     */
    private static final String FILE_PATH = "/sdcard/location_test.json";
    /**
     * Returns null unless the use_test_location preference is true. Otherwise it hands out the
     * test beans in rotation.
     */
    private LocationBean getTestBean(Context context){
        try {
            if(!this.isEnableTest(context)){
                return null;
            }
            if (mTestBeans == null) {
                String json = "[{\"province\":\"陕西省\",\"city\":\"西安\",\"county\":\"雁塔区\",\"dsInfo\":\"高新管委会\",\"address\":\"陕西省西安市雁塔区高新管委会\",\"adcode\":\"610113\"},{\"province\":\"陕西省\",\"city\":\"西安\",\"county\":\"长安区\",\"dsInfo\":\"张明家\",\"address\":\"樱花广场\",\"adcode\":\"610116\"},{\"province\":\"北京\",\"city\":\"北京\",\"county\":\"朝阳区\",\"dsInfo\":\"朝阳公园\",\"address\":\"朝阳公园\",\"adcode\":\"110105\"}]";
                List<LocationBean> testBeans = Json2Bean(new JSONArray(json));
                // The file takes precedence. The built-in list is parsed anyway and is used only
                // when loadTestFile returns null.
                mTestBeans = loadTestFile();
                if(mTestBeans == null){
                    mTestBeans = testBeans;
                }
            }
            int size = mTestBeans.size();
            // mIndex keeps growing, and the modulo maps it onto the list: with three beans, calls
            // 0, 1, 2 and 3 return entries 0, 1, 2 and 0. An empty array in the file makes size
            // zero, so the modulo throws ArithmeticException and the catch returns null.
            int index = mIndex%size;
            mIndex ++;
            return mTestBeans.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isEnableTest(Context context){
        return PreferencesUtils.getBooleanPreference(context, "use_test_location");
    }

    /**
     * Builds one LocationBean per array element using optString, so missing keys become empty
     * strings. adCode falls back to the lowercase adcode key used by the built-in samples.
     * Elements that are not objects are skipped. Null or empty input gives an empty list.
     */
    private List<LocationBean> Json2Bean(JSONArray jsonArray){
        List<LocationBean> beans = new ArrayList<>();
        if(jsonArray == null || jsonArray.length() == 0){
            return beans;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LocationBean bean = new LocationBean();
                bean.county = jsonObject.optString("county");
                bean.city = jsonObject.optString("city");
                bean.dsInfo= jsonObject.optString("dsInfo");
                bean.address = jsonObject.optString("address");
                bean.province = jsonObject.optString("province");
                bean.adCode = jsonObject.optString("adCode", jsonObject.optString("adcode"));
                beans.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * Returns null when the file is missing or loadJsonFile fails. An existing file holding an
     * empty array gives an empty list rather than null.
     */
    private List<LocationBean> loadTestFile(){
        File file = FileUtils.getFileByPath(FILE_PATH);
        JSONArray array = null;
        if (FileUtils.isFileExists(file)) {
            array = loadJsonFile(file);
        }
        if (array == null) {
            return null;
        }
        return Json2Bean(array);
    }

    /**
     * Call counter behind getTestBean's rotation. Because it lives in the singleton, all callers
     * advance one shared rotation.
     */
    private int mIndex = 0;
    /**
     * Reads the whole file in 1024-byte chunks and decodes it with ByteArrayOutputStream.toString,
     * which uses the platform default charset. It returns null for an empty file, for a missing
     * file, and for read or JSON errors such as a top-level object instead of an array. Errors are
     * logged, and the stream is closed in finally on every path.
     */
    private JSONArray loadJsonFile(File file){
        StringBuilder str = new StringBuilder("");
        FileInputStream datain = null;
        try {
            datain = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // read returns −1 at end of stream; the > 0 test also stops the loop on a zero-length
            // read.
            while ((len = datain.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
            str.append(bytes.toString());
            if (!str.toString().isEmpty()) {
                JSONArray jsonArray = new JSONArray(str.toString());
                return jsonArray;
            }
        } catch (FileNotFoundException e) {
            LogUtils.d(TAG,e.getMessage());
        } catch (IOException e) {
            LogUtils.d(TAG,e.getMessage());
        } catch (JSONException e) {
            LogUtils.d(TAG,e.getMessage());
        } finally {
            if(datain != null){
                try {
                    datain.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 根据经纬度查询定位城市，并且保存定位信息到本地
     *
     * @param isQueryExp 是否刷新我的城市天气信息
     */
    public long searchLocationCity(final Context context, final LocationBean location, boolean isQueryExp, final OnLocatedListener listener) {
        // The return value is −1 when no usable city was found, 0 when the located city id equals
        // the stored one, and otherwise whatever createMyLocationCityEx returns. In this method,
        // location is the parameter, which shadows the static singleton of the same name.
        long updateNum = -1;

        CityWeatherInfoBean info = null;
        // The lookup is made directly on the calling thread. Any exception is printed and leaves
        // info null, which takes the failure path at the end; that path still calls the listener.
        try {
            LogUtils.wtf(LocationUtils.TAG, "search request start : " + location.latitude + "-" + location.longitude + "-" + location.mScenicPoi);
            info = new WeatherDataController().getLocationCityWeather(context, location.latitude, location.longitude, location.mScenicPoi, location.city, location.province);
            LogUtils.wtf(LocationUtils.TAG, "search request end");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing response or a missing myCityBean goes to the final else-if, which only calls
        // the listener and returns −1.
        if (info != null && info.myCityBean != null) {
            MyCityBean mBean = info.myCityBean;

            // This early return calls the listener, like the null-result path at the end of the
            // method.
            if (mBean == null || TextUtils.isEmpty(mBean.city_id)) {
                LogUtils.wtf(LocationUtils.TAG, "searchLocationCity city info null:  " + mBean);
                if (listener != null) {
                    listener.onLocated(context, location);
                }
                return updateNum;
            }

            LogUtils.wtf(LocationUtils.TAG, "insertScenicCity request : " + mBean.toString());
            if (mBean != null) {
                DataAnalyticsUtils.onEvent(context, "oversea_location_data_success");
                // Copies id, name, time zone and city_ph into a CityBean. It then writes the
                // server's city name, code and country data back into the caller's LocationBean,
                // so the listener sees those values rather than the input ones.
                CityBean mCityBean = new CityBean();
                mCityBean.city_name = mBean.city_name;
                mCityBean.city_id = mBean.city_id;
                mCityBean.timeZone = mBean.timeZone;
                mCityBean.city_province = mBean.city_ph;

                location.mLocatedCity = mCityBean;
                location.cityCode = mBean.city_id;
                location.city = mBean.city_name;
                location.country = mBean.countryName;
                location.countyCode = mBean.countryCode;

                // 移动后经纬度保存
                mBean.latitude = String.valueOf(location.latitude);
                mBean.longitude = String.valueOf(location.longitude);

                // location.city was just set from city_name, so this save runs whenever city_name
                // or the address is non-empty. It raises isListenerCalled and stores the tag
                // string through saveLocation.
                if (location != null && (!TextUtils.isEmpty(location.city) || !TextUtils.isEmpty(location.address))) {
                    isListenerCalled = true;
                    LogUtils.wtf(LocationUtils.TAG, "save location : " + location.toString());
                    LocationUtils.saveLocation(context, location);
                    printCustomizeLogI(context, "insertLocatedCity  " + location.toString());
                }

                // Compares against the id stored as the located city. When none is stored, or the
                // id differs, the located-city row is created from mBean and isChange is set. An
                // equal id clears isChange, calls the listener and returns 0 without the first-run
                // and refresh steps below.
                String locatedCode = DbManager.getInstance(context).getMyCityIdLocationed();
                if (TextUtils.isEmpty(locatedCode)) {
                    location.isChange = true;
                    updateNum = DbManager.getInstance(context).createMyLocationCityEx(mBean);
                } else if (!StringUtils.stringIsEqual(location.cityCode, locatedCode)) {
                    location.isChange = true;
                    updateNum = DbManager.getInstance(context).createMyLocationCityEx(mBean);
                } else if (StringUtils.stringIsEqual(location.cityCode, locatedCode)) {
                    location.isChange = false;
                    if (listener != null) {
                        listener.onLocated(context, location);
                    }
                    return 0;
                }


                try {
                    // Runs only until the firstIntial preference is set. It flags the new city as
                    // located and resident, then sets the preference so later relocations skip
                    // this step. Failures are printed and do not stop the listener call.
                    if (!PreferencesUtils.getBooleanPreference(context, "firstIntial")) {
                        DbManager.getInstance(context).updateMycityLoc(location.cityCode, "1");
                        DbManager.getInstance(context).updateMyCityResidentStatus(location.cityCode, true, true);
                        PreferencesUtils.setBooleanPreference(context, "firstIntial", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With isQueryExp, requests exp data in one batch for every city from getMycitys,
                // not only the located one. Failures are printed, and the listener is still
                // called.
                if (isQueryExp) {
                    LogUtils.d(TAG, "request radar and exp for relcating...");
                    try {
                        new ExpRequestNew().getCitysExpBatch(context, DbManager
                                .getInstance(context).getMycitys());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.onLocated(context, location);
                }
            } else {
                DataAnalyticsUtils.onEvent(context, "oversea_location_data_fail");
                if (listener != null) {
                    listener.onLocated(context, location);
                }
                return -1;
            }

        } else if (listener != null) {
            // 城市解析失败
            listener.onLocated(context, location);
        }

        return updateNum;
    }

    /**
     * Returns true only when Play services report SUCCESS. Any other status, such as missing or
     * needing an update, gives false.
     */
    public static boolean isSupportGooglePlayService(Context context){
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Accepts any latitude and returns true when the longitude lies in the closed range −180 to
     * 180. For example, 200.0 gives false, and NaN also gives false because both comparisons fail.
     */
    public static boolean isDoubleLocate(double la,double lg){
        return (-180.0D <= lg) && (180.0D >= lg);
    }
}
