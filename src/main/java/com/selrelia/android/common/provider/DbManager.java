package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class DbManager implements IDbManager {
	
    private final String AND = " and ";
    
    private final boolean isSpecialVersion=false;
    private final boolean isNewVersion=true;
    
    private Context mContext;
    
    private static IDbManager dbManager = null; 

    MyCompare mCompare = new MyCompare();
    
    // ContentProvider authority, derived from the package name
    private final String AUTHORITY ;
    
    private static String MATCHER_KEY = "com.selrelia.android.common.provider";
    
    //To 系统匹配Uris
    private final String ACTUAL_URI;

    private final String EXP_URI ;

    //To 天气预报更新
    private final String FORECAST_URI ;        

    private final String PM_URI ;
   
    private final String WARNING_URI ;
    
    private final String MYCITY_URI;
    
    //To 设置列表更新
    private final String SET_URI;
    
    //To 逐小时
    private final String HOUR_URI;
    
    //To pm5天信息
    private final String PM_FIVE;
    
    //To 城市背景图
    private final String CITYBG_URI;
    
    //启动页
    private final String FIRST_URI;
    
  //To 换肤信息
    private final String THEME_URI;
    
    //To 桌面显示插件后缀 信息
    private final String WIDGET_INFO_URI;
    
    //To 桌面显示插件Skin 信息
    private final String WIDGET_SKIN_URI;
    
    //To TTS语音包 文本资源
    private final String TTS_RES_URI;
    
  //To 气象事件
    private final String EVENT_URI;
    
    //To 百科
    private final String BAIKE_URI;
    
    //To pm全国排行榜
    private final String PM_RANK_URI;

    //To 活动
    private final String WEATHER_ACTIVITY_URI;

    //To WidgetOpBgParser
    private final String WIDGET_OPERATION_BG_URI;
    
  //To 闹钟
    private final String ALARM_URI;
    
  //To 本地语音数据表
    private final String TTS_URI;

  //To PM2.5城市站点数据表
    private final String PM_SITE_URI;
    
    //To 开机启动枪
    private final String ADVERT_URI;
    
    //To 雷达图请求
    private final String RADAR_URI;
    
  //To pm逐小时
    private final String PM_HOUR;
    
    //To 本地城市标签
    private final String CITY_TAGS_URI;
    
    //To 生活指数列表
    private final String EXP_LIST_URI;
    
    //To WeatherEvent
    private final String WEA_EVENT_URI;

    //To Union Almanac Data Database
    private final String ALMANAC_URI;
    
  //To USER_SCOPES
    private final String USER_SCOPES_URI;
    
    private final String LOCATION_ADDRESS_URI;
    
    private final String WALLET_INFO_URI;

    private final String TREND_URI;
    
    private final String VIDEO_URL;
    
    private final String HEALTHY_URL;
    
    //To 新闻表
    private final String NEWS_URL;

    //To 静态数据Url表
    private final String STATIC_URL;
    
  //To 分页更新
    private final String MORE_FORECAST_URL;

    private final String HOT_CITY;
    
    private ContentResolver mContentResolver = null;
    
    private HashMap<String, String> sortLocal=new HashMap<String, String>();
    
    protected String getAuthority(Context context) {
        return context.getPackageName()+".provider";
    }

    private DbManager(Context context) {
        mContext= context.getApplicationContext();
        mContentResolver=context.getContentResolver();
        // Every table URI below is built from this authority, so it must be set before them.
        AUTHORITY=getAuthority(context);
        // The Uri under which all data belongs
        String contentUri = "content://" + AUTHORITY;
        ACTUAL_URI = (contentUri+"/ACTUAL");
        EXP_URI = (contentUri+"/EXP");
        FORECAST_URI = (contentUri+"/FORECAST");        
        PM_URI = (contentUri+"/PM");
        WARNING_URI = (contentUri+"/WARNING");
        MYCITY_URI = (contentUri+"/MYCITY");
        SET_URI = (contentUri+"/SETTING");
        HOUR_URI = (contentUri+"/HOUR_URI");        
        PM_FIVE = (contentUri+"/PM_FIVE");
        CITYBG_URI=(contentUri+"/CITYBG");
        FIRST_URI=(contentUri+"/FIRSTPAGE");
        THEME_URI=(contentUri+"/THEME");
        WIDGET_INFO_URI=(contentUri+"/WIDGET_INFO");
        WIDGET_SKIN_URI=(contentUri+"/WIDGET_SKIN");
        TTS_RES_URI=(contentUri+"/TTS_RES");
        EVENT_URI=(contentUri+"/EVENT");
        BAIKE_URI=(contentUri+"/BAIKE");
        PM_RANK_URI=(contentUri+"/PM_RANK");
        WEATHER_ACTIVITY_URI=(contentUri+"/WEATHER_ACTIVITY");
        WIDGET_OPERATION_BG_URI=(contentUri+"/WIDGET_OPERATION_BG");
        ALARM_URI=(contentUri+"/ALARM");
        TTS_URI=(contentUri+"/TTS");
        PM_SITE_URI=(contentUri+"/PM_SITE");
        ADVERT_URI=(contentUri+"/ADVERT");
        RADAR_URI=(contentUri+"/RADAR");
        PM_HOUR=(contentUri+"/PM_HOUR");
        CITY_TAGS_URI=(contentUri+"/CITY_TAGS");
        EXP_LIST_URI=(contentUri+"/EXP_LIST");
        WEA_EVENT_URI=(contentUri+"/WEATHER_EVENT");
        ALMANAC_URI=(contentUri+"/ALMANAC_DATA");
        USER_SCOPES_URI=(contentUri+"/USER_SCOPES");
        LOCATION_ADDRESS_URI=(contentUri+"/LOCATION_ADDRESS");
        WALLET_INFO_URI=(contentUri+"/WALLET_INFO");
        TREND_URI = (contentUri+"/TREND");
        VIDEO_URL = (contentUri+"/VIDEO");
        HEALTHY_URL = (contentUri+"/HEALTHY");
        NEWS_URL = (contentUri+"/NEWS");
        STATIC_URL = (contentUri+"/STATIC_URL");
        MORE_FORECAST_URL = (contentUri+"/MORE_FORECAST");
        HOT_CITY = (contentUri + "/HOT_CITY");
    }
    
	/**
	 * Returns one shared instance. Only the first caller's context is used, and later contexts are
	 * ignored. The application context is stored so the singleton does not hold an activity.
	 */
	public static IDbManager getInstance(Context context) {
		if(dbManager==null){
			dbManager=new DbManager(context.getApplicationContext());
		}
		
		return dbManager;
	}

	/**
	 * Sorts ExpBean items in ascending order of the numeric value of exp_support, and equal values
	 * compare as 0. Both arguments are cast to ExpBean.
	 */
	public class MyCompare implements Comparator<Object>{

		@Override
		public int compare(Object object1, Object object2) { // 实现接口中的方法
			try{
				ExpBean p1 = (ExpBean)object1; // 强制转换
				ExpBean p2 = (ExpBean)object2;
				long s1 = getIntValue(p1.exp_support);
				long s2 = getIntValue(p2.exp_support);
				if(s1 > s2) {
					return 1;
				} else if(s1 < s2) {
					return -1;
				} else {
					return 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
		}
	}

    @Override
    public synchronized String getCityWeatherById(String cityId){
    	if(TextUtils.isEmpty(cityId)){
    		return null;
    	}
    	Cursor c = null;
    	try{
			c = mContentResolver.query(
					Uri.parse(ACTUAL_URI),
					new String[] { "weather_type" },
					" city_id = ? and city_id is not null ",
							new String[] { cityId }, null);

			if (c != null && c.moveToFirst()) {
				return c
						.getString(c
								.getColumnIndex("weather_type"));
			}
			return null;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = "+e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			      if (c != null) {
	                  c.close();
			      }
		}
		return null;
    }
    
	@Override
	public String getCityIdByName(String name) {
		if(TextUtils.isEmpty(name)){
    		return null;
    	}
		Cursor c = null;
		try {
			c = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					"name = ? ",
					new String[] { name }, null);

			if (c != null && c.moveToFirst()) {
				return c.getString(c
						.getColumnIndex("city_id"));
			}
			return "";

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error ne) {
		} finally {

			if (c != null) {

				c.close();
			}
		}
		return "";
	}

	@Override
	public synchronized String getMycityName(String cityId) {
		if(TextUtils.isEmpty(cityId)){
    		return null;
    	}
		Cursor c = null;
		try {
			c = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					"city_id = ? ",
					new String[] { cityId }, null);

			if (c != null && c.moveToFirst()) {
				return c.getString(c
						.getColumnIndex("name"));
			}
			return "";

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error ne) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = "
						+ ne.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The finally block still closes the cursor after this fallback value is computed.
			return getMycity(cityId).city_name;
		} finally {

			if (c != null) {

				c.close();
			}
		}
		return "";
	}

    @Override
    public synchronized ArrayList<ForecastBean> getCityForecast(String cityId){
       // Passing 0 days returns all forecast rows for the city.
       return getCityForecast(cityId, 0);
    }
    
    @Override
    public ArrayList<ForecastBean> getCityForecast(String city_id, int days) {
    	ArrayList<ForecastBean> data = new ArrayList<ForecastBean>();
    	
    	if(TextUtils.isEmpty(city_id)){
    		return data;
    	}
        
        Cursor c = null;
        
		try {
			// 获取符合该城市的数据，同时按时间排序,取得前days条数据
			if (days > 0) {
				c = mContentResolver.query(Uri.parse(FORECAST_URI), null,
						"city_id = ? order by time limit "
								+ days, new String[] { city_id }, null);
			}  else {
				c = mContentResolver.query(Uri.parse(FORECAST_URI), null,
						"city_id = ? order by time",
						new String[] { city_id }, null);
			}
             
            if (c != null) {
                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop adds
                // nothing.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    ForecastBean bean = new ForecastBean();
                    bean.forecast_city_id=city_id;
                    bean.forecast_festival=c.getString(c.getColumnIndex("extend1"));
                    bean.forecast_sunrise=c.getString(c.getColumnIndex("extend2"));
                    bean.forecast_sunset=c.getString(c.getColumnIndex("extend3"));
                    bean.forecast_extend4=c.getString(c.getColumnIndex("extend4"));
                    bean.forecast_extend5=c.getString(c.getColumnIndex("extend5"));
                    bean.forecast_fell_temp=getTempByLanAndFah(c.getString(c.getColumnIndex("fell_temp")));
                    bean.forecast_humidity=c.getString(c.getColumnIndex("humidity"));
                    bean.forecast_lunar_calendar=c.getString(c.getColumnIndex("lunar_calendar"));
                    bean.forecast_temp_high=getTempByLanAndFah(c.getString(c.getColumnIndex("temp_high")));
                    bean.forecast_temp_low=getTempByLanAndFah(c.getString(c.getColumnIndex("temp_low")));
                    bean.forecast_time=c.getString(c.getColumnIndex("time"));
                    bean.forecast_vis=c.getString(c.getColumnIndex("wind_visible"));
                    bean.forecast_week=c.getString(c.getColumnIndex("week"));
                    bean.forecast_wind_degree=c.getString(c.getColumnIndex("wind_degree"));
                    bean.forecast_wind_power=c.getString(c.getColumnIndex("wind_power"));
                    bean.forecast_wind_vane=c.getString(c.getColumnIndex("wind_vane"));
                    bean.forecast_moon_name=c.getString(c
							.getColumnIndex("moon_name"));
                    bean.forecast_moonrise=c.getString(c
							.getColumnIndex("moonrise"));
                    bean.forecast_moonset=c.getString(c
							.getColumnIndex("moonset"));
                    bean.forecast_new_moon=c.getString(c
							.getColumnIndex("new_moon_time"));
                    bean.forecast_rain=c.getString(c.getColumnIndex("rain_probability"));
                    data.add(bean);
                    c.moveToNext();
                }
            }
        } catch (Error e ){
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (c != null){
	        	c.close();
        	}
        }
        return data;
    }
    
	/**
	 * New Interface to get Actual Info;
	 * 
	 * @param city_id
	 * @return ActualBean Entry
	 */
    @Override
	public synchronized ActualBean getActual(String city_id) {
		return getActualInner(city_id);
	}
    
    // The radar argument is ignored; same as getActual(String).
    @Override
	public synchronized ActualBean getActual(String city_id,WeatherRadarBean radarList) {
		return getActualInner(city_id);
	}
	//Inner get latest ActualBean info from the content provider
	private ActualBean getActualInner(String city_id) {
    	ActualBean bean = new ActualBean();
    	
    	if(TextUtils.isEmpty(city_id)){
    		return bean;
    	}
    	
        Cursor c = null;
        try{
            c = mContentResolver.query(Uri.parse(ACTUAL_URI), null, "city_id = ? order by date desc limit 1", new String[]{city_id}, null);
            if (c != null && c.moveToFirst()) {
            	
            	bean.actual_city_id=city_id;
            	bean.actual_date=c.getString(c.getColumnIndex("date"));
            	bean.actual_display=c.getString(c.getColumnIndex("display"));
            	bean.actual_lowTemp=getTempByLanAndFah(c.getString(c.getColumnIndex("extend1")));
            	bean.actual_highTemp=getTempByLanAndFah(c.getString(c.getColumnIndex("extend2")));
            	bean.actual_pressure=c.getString(c.getColumnIndex("extend3"));
            	bean.actual_radarSwitch=c.getString(c.getColumnIndex("extend4"));
            	bean.actual_extend5=c.getString(c.getColumnIndex("extend5"));
            	bean.actual_extend6=c.getString(c.getColumnIndex("extend6"));
            	bean.actual_fell_temp=getTempByLanAndFah(c.getString(c.getColumnIndex("fell_temp")));
            	bean.actual_humidity=c.getString(c.getColumnIndex("humidity"));
            	bean.actual_lunar_calendar=c.getString(c.getColumnIndex("lunar_calendar"));
            	bean.actual_temp_curr=getTempByLanAndFah(c.getString(c.getColumnIndex("temp_curr")));
            	bean.actual_vis=c.getString(c.getColumnIndex("wind_visible"));
            	bean.actual_weather_type=c.getString(c.getColumnIndex("weather_type"));
            	bean.actual_week=c.getString(c.getColumnIndex("week"));
            	bean.actual_wind_degree=c.getString(c.getColumnIndex("wind_degree"));
            	bean.actual_wind_power=c.getString(c.getColumnIndex("wind_power"));
            	bean.actual_wind_vane=c.getString(c.getColumnIndex("wind_vane"));
            	
            	bean.actual_fell_desc=c.getString(c.getColumnIndex("fell_desc")); 
            	bean.actual_fell_level = c.getString(c.getColumnIndex("fell_level"));
            	bean.actual_uv_index = c.getString(c.getColumnIndex("uv_index"));
            	// The desc_* columns are read in their own try, so a failure here keeps the fields
            	// already filled above.
            	try {
                	bean.actual_desc=c.getString(c.getColumnIndex("desc_wea"));
                    bean.actual_radar_desc=c.getString(c.getColumnIndex("desc_radar")); 
                    bean.forecastDesc=c.getString(c.getColumnIndex("desc_forecast"));
                    bean.hourDesc=c.getString(c.getColumnIndex("desc_hour"));
				} catch (Exception e) {
					e.printStackTrace();
				}
                
            }
            
            // This runs even when no actual row matched. It is skipped if the query itself threw.
            bean.actual_weather_event = queryWeatherEvent(city_id);
            
        } catch (Error e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (c != null){
	        	c.close();
        	}
        }
        return bean;
    }
    
	@Override
	public int deleteRadar(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return -1;
		}

		int row = 0;
		try {
			row = mContentResolver.delete(Uri.parse(RADAR_URI),
					"city = ? ", new String[] { cityCode });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	@Override
	public long createRadar(WeatherRadarBean radar) {
		Cursor c = null;
		try {
			if (radar == null || TextUtils.isEmpty(radar.mCityCode)) {
				return -1;
			}

			try {
				c = mContentResolver.query(Uri.parse(RADAR_URI),
						new String[] { "city" },
						"city = ? ",
						new String[] { radar.mCityCode }, null);

				// an existing row for this city is updated instead
				if (c != null && c.getCount() > 0) {
					// The finally below closes the existence cursor only after updateRadar has
					// returned.
					return updateRadar(radar);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					try {
						c.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			ContentValues values = new ContentValues();
			values.put("city", radar.mCityCode);
			values.put("data", radar.mDataSeries);
			values.put("desc", radar.mDescription);
			values.put("server", radar.mServerTime);
			values.put("summary", radar.mSummary);
			values.put("temper", radar.mCurrentTemper);
			values.put("time", Long.valueOf(radar.mDataTime));
			values.put("wea", radar.mWeather);

			values.put("extend1", radar.mExtend1);
			values.put("extend2", radar.mExtend2);
			values.put("extend3", radar.mExtend3);

			Uri uri = mContentResolver
					.insert(Uri.parse(RADAR_URI), values);
			if (uri != null) {
				// This expects the provider to return a URI ending in a numeric row id. A
				// non-numeric segment throws, is caught and yields -1.
				return Long.parseLong(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public long updateRadar(WeatherRadarBean radar) {
		try {
			if (radar == null || TextUtils.isEmpty(radar.mCityCode)) {
				return -1;
			}

			ContentValues values = new ContentValues();
			values.put("city", radar.mCityCode);
			values.put("data", radar.mDataSeries);
			values.put("desc", radar.mDescription);
			values.put("server", radar.mServerTime);
			values.put("summary", radar.mSummary);
			values.put("temper", radar.mCurrentTemper);
			values.put("time", Long.valueOf(radar.mDataTime));
			values.put("wea", radar.mWeather);

			values.put("extend1", radar.mExtend1);
			values.put("extend2", radar.mExtend2);
			values.put("extend3", radar.mExtend3);
			
			return mContentResolver.update(Uri.parse(RADAR_URI), values,
					"city = ? ",
					new String[] { radar.mCityCode });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
	
}
