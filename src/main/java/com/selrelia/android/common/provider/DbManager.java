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
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.WarningBean;
import java.util.Collections;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.utils.ProcessUtils;
import com.selrelia.android.utils.StringUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import com.selrelia.android.common.bean.SetBean;
import java.util.List;
import com.selrelia.android.utils.SettingUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.common.bean.PmHourBean;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.FirstBean;
import com.selrelia.android.common.bean.ThemeBean;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.bean.WidgetSkinBean;
import com.selrelia.android.common.bean.AlarmBean;
import com.selrelia.android.common.bean.EventDetails;
import com.selrelia.android.common.bean.SiteBean;
import com.selrelia.android.common.bean.CityTagBean;
import com.selrelia.android.common.bean.ExpItem;
import com.selrelia.android.common.bean.AddressBean;
import com.selrelia.android.common.bean.AlmanacBean;
import com.selrelia.android.common.bean.PmMainBean;
import com.selrelia.android.common.bean.WeatherEvent;
import com.selrelia.android.common.bean.WeatherTrend;
import java.util.Map;
import java.util.TimeZone;
import com.selrelia.android.common.bean.HealthyTips;
import com.selrelia.android.common.bean.MoreForecast;
import com.selrelia.android.common.bean.TextNews;
import com.selrelia.android.common.bean.WeatherHealthy;
import com.selrelia.android.common.bean.WeatherVideo;
import com.selrelia.android.common.bean.ExpBeanInfo;
import com.selrelia.android.common.bean.ExpBeanNew;
import com.selrelia.android.common.bean.HotCity;

/**
 * description: 数据库管理类
 *
  * Reads index, air quality and warning rows from content provider URIs and maps columns onto
  * beans. Every public method is synchronized, so calls on one instance run one at a time.
 *
 * 封装 数据库操作
 *
 * Reads and writes saved cities and their weather rows through a ContentResolver. Most writes are
 * synchronized on this instance.
 *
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
 *
 * Reads city and setting rows through a ContentResolver; every public method is synchronized on
 * this instance, which also orders writes to the unit cache made from here.
 *
 * Reads and writes weather data for cities through a ContentResolver under AUTHORITY. Most public
 * methods are synchronized on this instance, so they run one at a time.
 *
 * Reads and writes two provider tables through a ContentResolver: my-city rows at MYCITY_URI and
 * city background rows at CITYBG_URI. A background row is live when extend4 is '0' or null.
 * createCityBg replaces only live rows, and the per-city queries return only live rows. The list
 * queries return an empty list instead of null and log exceptions rather than throwing them.
 *
 * Reads and writes city background rows through the content provider at CITYBG_URI. Rows whose
 * extend4 is '0' or null are ordinary backgrounds, while getWidgetCityBg reads rows with extend4 =
 * '1'. Every read closes its cursor in finally and, on any exception, returns whatever it has
 * built so far instead of throwing.
 *
 * Each method issues separate ContentResolver calls on one of four content URIs, with no
 * transaction, so a failure partway through keeps whatever earlier steps already changed.
 *
 * Reads and writes theme, city background, widget and widget skin rows through a ContentResolver
 * and maps their columns onto beans. Most methods catch failures and report them as null, -1 or an
 * empty list instead of throwing.
 *
 * Reads and writes events, alarms, PM sites, hourly PM values and widget skins through the content
 * resolver. Failures are caught and printed, then reported as an empty list or -1 rather than
 * thrown.
 *
 * Implements IDbManager over a ContentResolver, one URI per table. Many methods log exceptions and
 * return a sentinel (-1, 0, null or an empty list) instead of throwing, so callers must check the
 * result.
 *
 * Per-city rows are kept through a ContentResolver. Each save replaces a city's rows by deleting
 * them before inserting.
 */
public class DbManager implements IDbManager {
	
    private final String AND = " and ";
    
    private final boolean isSpecialVersion=false;
    private final boolean isNewVersion=true;
    
    private Context mContext;
    
    private static DbManager dbManager = null; 

    MyCompare mCompare = new MyCompare();
    
    // ContentProvider authority, derived from the package name
    private final String AUTHORITY ;
    
    private static String MATCHER_KEY = "com.selrelia.android.common.provider";
    
    //To 系统匹配Uris
    private final String ACTUAL_URI;

	/** 指数 URI**/
    private final String EXP_URI ;

    //To 天气预报更新
    private final String FORECAST_URI ;        

    private final String PM_URI ;
   
    private final String WARNING_URI ;
    
	/**
	 * Final without an initializer, so each constructor must assign it before the object is used.
	 */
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
	/** 雷达云图 URI **/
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
    
	/**
	 * Must be set before any query. While it is null, each query throws inside its try, so
	 * getRadarBean returns null and the list methods return an empty list.
	 * Most methods are synchronized on this instance so that the query-then-write steps of one
	 * call do not interleave with another's.
	 * Every query dereferences this field, so it must be assigned before the first read; until
	 * then reads fail inside their try blocks and return their empty result.
	 */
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
	public static DbManager getInstance(Context context) {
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
	
	/**
	 * description: 获取雷达云图数据
	 * @param city
	 * @return
	 */
	@Override
	public WeatherRadarBean getRadarBean(String city) {
		
		// Stays null when no row matches or the query fails, so callers must check for null.
		WeatherRadarBean bean = null;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(RADAR_URI), null, "city = ? ", new String[] { city }, null);
			// Only the first matching row is read. Further rows for the same city are ignored.
			if (cursor != null && cursor.moveToFirst()) {
				bean = new WeatherRadarBean();
				bean.mCityCode = cursor.getString(cursor.getColumnIndex("city"));
				bean.mCurrentTemper = cursor.getString(cursor.getColumnIndex("temper"));
				bean.mDataSeries = cursor.getString(cursor.getColumnIndex("data"));
				bean.mDataTime = cursor.getLong(cursor.getColumnIndex("time"));
				bean.mDescription = cursor.getString(cursor.getColumnIndex("desc"));
				bean.mServerTime = cursor.getString(cursor.getColumnIndex("server"));
				bean.mSummary = cursor.getString(cursor.getColumnIndex("summary"));
				bean.mWeather = cursor.getString(cursor.getColumnIndex("wea"));
				bean.mExtend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				bean.mExtend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				bean.mExtend3 = cursor.getString(cursor.getColumnIndex("extend3"));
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
		return bean;
	}

	/**
	 * 获取最近3天指数数据
	 * @param city_id：城市id
	 * @param date: 日期
	 */
	@Override
	public synchronized ArrayList<ExpBean> getExpOfThreeDays(String city_id, String date) {

		// Returned as is for empty input, so callers always get a list and never null.
		ArrayList<ExpBean> datas = new ArrayList<ExpBean>();
		Cursor cursor = null;
		if (TextUtils.isEmpty(city_id))
			return datas;
		
		if (TextUtils.isEmpty(date))
			return datas;
		
		try {
			// Here extend1 holds the index type and extend4 the date. Rows of type '0' are
			// dropped, only rows for the given date are kept, and they are ordered by time
			// ascending.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), null,
				"city_id" + " = ? "
				+ " and " + "extend1" + " <> '0' "
				+ " and " + "extend4" + " = ? ",
				new String[] { city_id, date  }, "time" + " ASC");
			if (cursor != null) {
				// On an empty cursor isAfterLast() is true, so the loop does not run.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor.getString(cursor.getColumnIndex("extend1")); // 指数类型
					bean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
					bean.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
					bean.exp_no = cursor.getString(cursor.getColumnIndex("extend4")); // 日期
					bean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend5"));
					bean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor.getString(cursor.getColumnIndex("extend7"));
					bean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
					
					bean.exp_level = cursor.getString(cursor.getColumnIndex("level"));
					bean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					bean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					bean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					bean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					bean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
					datas.add(bean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// Beans added before the failure stay in the list, so an error can return a partial
			// result.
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

		return datas;
	}
	/**
	 * 获取指数数据
	 * 
	 * @param city_id
	 *            ：城市id
	 */
	@Override
	public synchronized ArrayList<ExpBean> getExp(String city_id) {

		ArrayList<ExpBean> datas = new ArrayList<ExpBean>();
		Cursor cursor = null;
		if (TextUtils.isEmpty(city_id))
			return datas;

		try {
			// Unlike getExpOfThreeDays, columns are read by their own names and rows are ordered
			// by support.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), null,
				"city_id" + " = ? ",
				new String[] { city_id }, "support");
			LogUtils.d("EXP", "initial cursor 1 " + city_id);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor.getString(cursor.getColumnIndex("exp_type")); 			// 指数类型
					bean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("exp_linkUrl"));
					bean.exp_linkType = cursor.getString(cursor.getColumnIndex("exp_linkType"));
					bean.exp_no = cursor.getString(cursor.getColumnIndex("exp_no"));
					// The column mapping differs from getExpOfThreeDays: the big icon comes from
					// extend4 and exp_extend7 comes from level.
					bean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
					bean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
					bean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor.getString(cursor.getColumnIndex("level")); 
					bean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
					
					// exp_level holds the current China date, not a column value.
					bean.exp_level = DateUtils.getChinaDate();
					bean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					bean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					bean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					bean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					bean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
					bean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
					datas.add(bean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Logged on every path, including after an exception, with the count collected so far.
			LogUtils.d("EXP", "close cursor 1:" + datas.size());
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return datas;
	}

	/**
	 * 获取生活指数信息
	 */
	public synchronized ArrayList<ExpBean> getExp1(String city_id) {
		// An empty or null city_id returns an empty, non-null list. Every later step only appends
		// to this list.
		ArrayList<ExpBean> args = new ArrayList<ExpBean>();
		if(TextUtils.isEmpty(city_id)){
			return args ;
		}
		Cursor cursor_current = null;
		Cursor cursor_days = null;

		try {
			cursor_current = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id" + " = ? "+" and " + "extend1" + " = ? ",
					new String[] { city_id, "0" }, "support");
			LogUtils.d("EXP", "initial cursor 1 "+city_id);
			if (cursor_current != null) {
				// On an empty cursor, isAfterLast is already true, so the loop body never runs.
				cursor_current.moveToFirst();
				while (!cursor_current.isAfterLast()) {
					// 取0支持的指数 实况
					String exp_no = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
					// Only rows whose extend4 is "1" are taken from the extend1 = "0" set. Null,
					// empty or any other value skips the row.
					if(!TextUtils.isEmpty(exp_no) && "1".equalsIgnoreCase(exp_no)) {
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						bean.exp_type = cursor_current.getString(cursor_current
								.getColumnIndex("extend1"));
						bean.exp_linkUrl = cursor_current.getString(cursor_current
								.getColumnIndex("extend2"));
						bean.exp_linkType = cursor_current.getString(cursor_current
								.getColumnIndex("extend3"));
						bean.exp_no = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
						bean.exp_bigIcon = cursor_current.getString(cursor_current.getColumnIndex("extend4"));
						bean.exp_color = cursor_current.getString(cursor_current.getColumnIndex("color"));
						bean.exp_extend6 = cursor_current.getString(cursor_current.getColumnIndex("extend6"));
						bean.exp_extend7 = cursor_current.getString(cursor_current
								.getColumnIndex("extend7"));
						bean.exp_extend8 = cursor_current.getString(cursor_current
								.getColumnIndex("extend8"));
						bean.exp_extend9 = cursor_current.getString(cursor_current
								.getColumnIndex("extend9"));
						bean.exp_level = DateUtils.getChinaDate();
						bean.exp_name = cursor_current.getString(cursor_current
								.getColumnIndex("name"));
						bean.exp_note = cursor_current.getString(cursor_current
								.getColumnIndex("note"));
						bean.exp_pic_url = cursor_current.getString(cursor_current
								.getColumnIndex("pic_url"));
						bean.exp_support = cursor_current.getString(cursor_current
								.getColumnIndex("support"));
						bean.exp_time = cursor_current.getString(cursor_current
								.getColumnIndex("time"));
						bean.exp_color = cursor_current.getString(cursor_current
								.getColumnIndex("color"));
						args.add(bean);
					}
					cursor_current.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 1:"+args.size());
			// Each cursor is closed in its own finally so a failed query or mapping does not leak
			// it. A failure in close is swallowed.
			if (cursor_current != null) {
				try {
					cursor_current.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The stored time must equal this string exactly, because the selection compares text.
			String curDate = DateUtils
					.getDateByMillisecond(System.currentTimeMillis());
			// Second pass: rows of other types (extend1 not "0") stamped with today's date. They
			// are appended after the first-pass rows.
			cursor_days = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id" + " = ? "+" and " + "extend1" + " <> '0' "
							+ " and " + "time" + " = ? ",
					new String[] { city_id, curDate },
					"support");
			LogUtils.d("EXP", "initial cursor 2");
			if (cursor_days != null) {
				cursor_days.moveToFirst();
				while (!cursor_days.isAfterLast()) {
					ExpBean bean = new ExpBean();
					bean.city_id = city_id;
					bean.exp_type = cursor_days.getString(cursor_days
							.getColumnIndex("extend1"));
					bean.exp_linkUrl = cursor_days.getString(cursor_days
							.getColumnIndex("extend2"));
					bean.exp_linkType = cursor_days.getString(cursor_days
							.getColumnIndex("extend3"));
					bean.exp_no = cursor_days.getString(cursor_days
							.getColumnIndex("extend4"));
					bean.exp_bigIcon = cursor_days.getString(cursor_days
							.getColumnIndex("extend4"));
					bean.exp_extend6 = cursor_days.getString(cursor_days
							.getColumnIndex("extend6"));
					bean.exp_extend7 = cursor_days.getString(cursor_days
							.getColumnIndex("extend7"));
					bean.exp_extend8 = cursor_days.getString(cursor_days
							.getColumnIndex("extend8"));
					bean.exp_extend9 = cursor_days.getString(cursor_days
							.getColumnIndex("extend9"));
					bean.exp_level = cursor_days.getString(cursor_days
							.getColumnIndex("level"));
					bean.exp_name = cursor_days.getString(cursor_days
							.getColumnIndex("name"));
					bean.exp_note = cursor_days.getString(cursor_days
							.getColumnIndex("note"));
					bean.exp_pic_url = cursor_days.getString(cursor_days
							.getColumnIndex("pic_url"));
					bean.exp_support = cursor_days.getString(cursor_days
							.getColumnIndex("support"));
					bean.exp_time = cursor_days.getString(cursor_days
							.getColumnIndex("time"));
					bean.exp_color = cursor_days.getString(cursor_days
							.getColumnIndex("color"));
					args.add(bean);
					cursor_days.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 2:"+args.size());
			if (cursor_days != null) {
				try {
					cursor_days.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// nothing for today: fall back to the latest dated records
		Cursor cursor_days_no = null;
		Cursor cursor_time = null;
		try {
			// Fallback runs only when both earlier passes added nothing. Rows whose extend4 is not
			// '9' are scanned newest time first, and the first time containing "-" picks the date
			// whose extend1 <> '0' rows are then loaded.
			if(args.size() <= 0){
				cursor_days_no = mContentResolver.query(Uri.parse(EXP_URI), null,
										"city_id" + " = ? "+" and " + "extend4" + " <> '9' ",
										new String[] { city_id }, "time" + " DESC");
				LogUtils.d("EXP", "initial cursor 3");
				boolean found = false;
				if (cursor_days_no != null) {
					cursor_days_no.moveToFirst();
					while (!cursor_days_no.isAfterLast()) {
						String time = cursor_days_no.getString(cursor_days_no
								.getColumnIndex("time"));
						LogUtils.d("EXP", "initial cursor 3: "+time);
						if(!TextUtils.isEmpty(time) && time.contains("-") ){
							cursor_time = mContentResolver.query(Uri.parse(EXP_URI), null,
									"city_id" + " = ? "+" and " + "extend1" + " <> '0' "
											+ " and " + "time" + " = ? ",
									new String[] { city_id, time },
									"support");
							found = true;
							break ;
						}
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						if(cursor_days_no != null){
							bean.exp_type = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend1"));
							bean.exp_linkUrl = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend2"));
							bean.exp_linkType = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend3"));
							bean.exp_no = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend4"));
							bean.exp_bigIcon = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend4"));
							bean.exp_extend6 = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend6"));
							bean.exp_extend7 = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend7"));
							bean.exp_extend8 = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend8"));
							bean.exp_extend9 = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("extend9"));
							bean.exp_level = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("level"));
							bean.exp_name = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("name"));
							bean.exp_note = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("note"));
							bean.exp_pic_url = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("pic_url"));
							bean.exp_support = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("support"));
							bean.exp_time = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("time"));
							bean.exp_color = cursor_days_no.getString(cursor_days_no
									.getColumnIndex("color"));
						}						
						args.add(bean);						
						cursor_days_no.moveToNext();
					}
				}
				// When no dated row is found, the list is returned here without the final sort.
				if (!found) {
					return args;
				}
				// cursor_time is only assigned just before the break above, so it is non-null only
				// when found is true.
				if (cursor_time != null) {
					cursor_time.moveToFirst();
					while (!cursor_time.isAfterLast()) {
						ExpBean bean = new ExpBean();
						bean.city_id = city_id;
						bean.exp_type = cursor_time.getString(cursor_time
								.getColumnIndex("extend1"));
						bean.exp_linkUrl = cursor_time.getString(cursor_time
								.getColumnIndex("extend2"));
						bean.exp_linkType = cursor_time.getString(cursor_time
								.getColumnIndex("extend3"));
						bean.exp_no = cursor_time.getString(cursor_time
								.getColumnIndex("extend4"));
						bean.exp_bigIcon = cursor_time.getString(cursor_time
								.getColumnIndex("extend4"));
						bean.exp_extend6 = cursor_time.getString(cursor_time
								.getColumnIndex("extend6"));
						bean.exp_extend7 = cursor_time.getString(cursor_time
								.getColumnIndex("extend7"));
						bean.exp_extend8 = cursor_time.getString(cursor_time
								.getColumnIndex("extend8"));
						bean.exp_extend9 = cursor_time.getString(cursor_time
								.getColumnIndex("extend9"));
						bean.exp_level = cursor_time.getString(cursor_time
								.getColumnIndex("level"));
						bean.exp_name = cursor_time.getString(cursor_time
								.getColumnIndex("name"));
						bean.exp_note = cursor_time.getString(cursor_time
								.getColumnIndex("note"));
						bean.exp_pic_url = cursor_time.getString(cursor_time
								.getColumnIndex("pic_url"));
						bean.exp_support = cursor_time.getString(cursor_time
								.getColumnIndex("support"));
						bean.exp_time = cursor_time.getString(cursor_time
								.getColumnIndex("time"));
						bean.exp_color = cursor_time.getString(cursor_time
								.getColumnIndex("color"));
						args.add(bean);
						cursor_time.moveToNext();
					}
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LogUtils.d("EXP", "close cursor 3:"+args.size());
			if (cursor_days_no != null) {
				try {
					cursor_days_no.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// cursor_time is opened inside the scan loop but closed here, so it is released even
			// if mapping its rows throws.
			if (cursor_time != null) {
				try {
					cursor_time.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		try{
			// Sorting replaces the per-query ordering. If the comparator throws, the list is
			// returned in insertion order.
			if (args.size() > 0) {
				Collections.sort(args, mCompare);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return args;
	}

	/*
	 * get int value
	 */
	private int getIntValue(String value) {
		// Null, empty or unparsable input gives 0. For example, "12" gives 12, "abc" gives 0, and
		// "99999999999" overflows int, so it also gives 0.
		int temp = 0;
		if (TextUtils.isEmpty(value)) {
			return temp;
		}
		try {
			temp = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 获取空气污染信息
	 */
	@Override
	public synchronized PmBean getPm(String pm_city_id) {
		// The result is never null. An empty id or no matching row returns a bean with its default
		// field values.
		PmBean bean = new PmBean();
		Cursor cursor = null;
		if(TextUtils.isEmpty(pm_city_id)) {
			return bean;
		}
		try {
			// Rows are sorted ascending by time and only the first is read, so with several rows
			// the smallest time string wins.
			cursor = mContentResolver.query(Uri.parse(PM_URI), null,
					"city_id" + " = ? ",
					new String[] { pm_city_id }, "time");
			if (cursor != null && cursor.moveToFirst()) {
				bean.pm_10 = cursor.getString(cursor
						.getColumnIndex("pm10"));
				bean.pm_2 = cursor.getString(cursor
						.getColumnIndex("pm2"));
				bean.pm_aqi = cursor.getString(cursor
						.getColumnIndex("quality"));
				bean.pm_city_id = pm_city_id;
				bean.pm_co = cursor.getString(cursor
						.getColumnIndex("co"));
				bean.pm_so2 = cursor.getString(cursor
						.getColumnIndex("so2"));
				bean.pm_no2 = cursor.getString(cursor
						.getColumnIndex("no2"));
				bean.pm_o3 = cursor.getString(cursor
						.getColumnIndex("o3"));
				bean.pm_desc = cursor.getString(cursor
						.getColumnIndex("extend1"));
				bean.pm_linkUrl = cursor.getString(cursor
						.getColumnIndex("extend2"));
				bean.pm_suggest = cursor.getString(cursor
						.getColumnIndex("extend3"));
				bean.pm_extend5 = cursor.getString(cursor
						.getColumnIndex("extend5"));
				bean.pm_guard = cursor.getString(cursor
						.getColumnIndex("guard"));
				bean.pm_lv = cursor.getString(cursor
						.getColumnIndex("lever"));
				bean.pm_note = cursor.getString(cursor
						.getColumnIndex("note"));
				bean.pm_time = cursor.getString(cursor
						.getColumnIndex("time"));
				bean.aqiDesc = cursor.getString(cursor
						.getColumnIndex("aqi_desc"));
			}

		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bean;
	}

	/**
	 * 获取预警信息
	 */
	@Override
	public synchronized ArrayList<WarningBean> getWarning(
			String warning_city_id) {
		// An empty or null id returns an empty list. Otherwise the rows come newest time first,
		// one bean per row.
		ArrayList<WarningBean> args = new ArrayList<WarningBean>();
		if(TextUtils.isEmpty(warning_city_id)){
			return args ;
		}
		WarningBean bean = null;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(WARNING_URI), null,
					"city_id" + " = ? ",
					new String[] { warning_city_id}, "time"+" DESC");
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					bean = new WarningBean();
					bean.warning_city_id = warning_city_id;
					bean.warning_depart = cursor.getString(cursor
							.getColumnIndex("depart"));
					bean.warning_detail = cursor.getString(cursor
							.getColumnIndex("detail"));
					bean.warning_id = cursor.getString(cursor
							.getColumnIndex("extend1"));
					bean.warning_servertime = cursor.getString(cursor
							.getColumnIndex("extend2"));
					bean.warning_extend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					bean.warning_guide = cursor.getString(cursor
							.getColumnIndex("guide"));
					bean.warning_level = cursor.getString(cursor
							.getColumnIndex("level"));
					bean.warning_read = cursor.getString(cursor
							.getColumnIndex("read"));
					bean.warning_stand = cursor.getString(cursor
							.getColumnIndex("stand"));
					bean.warning_time = cursor.getString(cursor
							.getColumnIndex("time"));
					bean.warning_title = cursor.getString(cursor
							.getColumnIndex("title"));
					bean.warning_type = cursor.getString(cursor
							.getColumnIndex("type"));
					// A failed name lookup leaves warning_city_name unset but still keeps the row.
					try{
						bean.warning_city_name = getMycityName(warning_city_id);
					}catch(Exception e){
						e.printStackTrace();
					}
					args.add(bean);
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return args;
	}

	/**
	 * Every public read here is synchronized on this instance, so queries run one at a time. The
	 * nested calls reenter the same monitor on the same thread.
	 */
	@Override
	public synchronized ArrayList<WarningBean> getAllWarning(){
		ArrayList<WarningBean> wbinfoList = new ArrayList<WarningBean>();
		Cursor cursor = null;
		try {
			// Warnings with no city_id are skipped. The rest come in ascending order of read, and
			// by time descending within each read value.
			cursor = mContentResolver.query(Uri.parse(WARNING_URI), null, 
					"city_id is not null " , null, "read ASC, time DESC");
			if(cursor != null){
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop never runs
				// and an empty list is returned.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){				
					WarningBean bean = new WarningBean();
					String cityid = cursor.getString(cursor.getColumnIndex("city_id"));
					bean.warning_city_id = cityid;
					bean.warning_depart = cursor.getString(cursor.getColumnIndex("depart"));
					bean.warning_detail = cursor.getString(cursor.getColumnIndex("detail"));
					bean.warning_id = cursor.getString(cursor.getColumnIndex("extend1"));
					bean.warning_servertime = cursor.getString(cursor.getColumnIndex("extend2"));
					bean.warning_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					bean.warning_guide = cursor.getString(cursor.getColumnIndex("guide"));
					bean.warning_level = cursor.getString(cursor.getColumnIndex("level"));
					bean.warning_read= cursor.getString(cursor.getColumnIndex("read"));
					bean.warning_stand = cursor.getString(cursor.getColumnIndex("stand"));
					bean.warning_time = cursor.getString(cursor.getColumnIndex("time"));
					bean.warning_title = cursor.getString(cursor.getColumnIndex("title"));
					bean.warning_type = cursor.getString(cursor.getColumnIndex("type"));
					try{
						// A failed city-name lookup leaves warning_city_name null but still keeps
						// the warning.
						bean.warning_city_name = getMycityName(cityid);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					wbinfoList.add(bean);
				
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return wbinfoList;
	}

	/**
	 * 获取我的城市列表
	 */
	@Override
	public synchronized ArrayList<MyCityBean> getMycitys(){
		Cursor cursor = null;
		ArrayList<MyCityBean> mycitysList = new ArrayList<MyCityBean>();
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null, 
					"city_id is not null order by extend3 desc ", null, null); 
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					MyCityBean mycity = new MyCityBean();	
					String city_ab = cursor.getString(cursor.getColumnIndex("city_ab"));
					mycity.city_ab = city_ab;
					String city_is_default = cursor.getString(cursor.getColumnIndex("extend1"));
					mycity.city_is_default = city_is_default;
					String city_udpate_time = cursor.getString(cursor.getColumnIndex("extend2"));//city_udpate_time
					mycity.city_udpate_time = city_udpate_time;
					String city_hasLocated = cursor.getString(cursor.getColumnIndex("extend3"));//city_hasLocated
					mycity.city_hasLocated = city_hasLocated;
					String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
					mycity.city_id = city_id;
					String city_name = cursor.getString(cursor.getColumnIndex("name"));
					mycity.city_name = city_name;
					String city_no = cursor.getString(cursor.getColumnIndex("city_no"));
					mycity.city_no = city_no;
					String city_ph = cursor.getString(cursor.getColumnIndex("city_ph"));
					mycity.city_ph = city_ph;
					String city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
					mycity.city_pic_path = city_pic_path;
					String city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					mycity.city_pic_url = city_pic_url;
					String city_url = cursor.getString(cursor.getColumnIndex("city_url"));
					mycity.city_url = city_url;
					String city_weather_pic_path = cursor.getString(cursor.getColumnIndex("city_weather_pic_path"));
					mycity.city_weather_pic_path = city_weather_pic_path;
					String city_weather_pic_url = cursor.getString(cursor.getColumnIndex("city_weather_pic_url"));
					mycity.city_weather_pic_url = city_weather_pic_url;
					String isfather = cursor.getString(cursor.getColumnIndex("is_father"));
					mycity.isFather = isfather;
					mycity.city_data_from = cursor.getString(cursor.getColumnIndex("extend6"));
					try{
						mycity.city_local_udpate_time = cursor.getString(cursor.getColumnIndex("extend5"));
					}catch(Exception ex){}
					mycity.city_tag_id = cursor.getString(cursor.getColumnIndex("city_tag_id"));
					mycity.city_custom_tag = cursor.getString(cursor.getColumnIndex("city_custom_tag"));
					mycity.city_remind_ids = cursor.getString(cursor.getColumnIndex("city_remind_ids"));
					mycity.city_is_add = cursor.getString(cursor.getColumnIndex("city_is_add"));
					int timeZoneIndex = cursor.getColumnIndex("time_zone");
					// getColumnIndex gives -1 when the table has no such column. In that case the
					// field keeps its default.
					if(timeZoneIndex > 0){
						String time_zone = cursor.getString(timeZoneIndex);
						mycity.timeZone = convertTimeZone(time_zone);
					}
					int isResidentIndex = cursor.getColumnIndex("is_resident");
					if(isResidentIndex > 0){
						String isResident = cursor.getString(isResidentIndex);
						// Only the exact string "1" counts as resident. Null or any other value is
						// false.
						mycity.isResident =  "1".equals(isResident)?true:false;
					}
					try {
						mycity.isZhiVersion = cursor.getString(cursor.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The first failing read in this group skips the remaining fields of the
					// group, but the row is still added.
					try {
						mycity.aliasName = cursor.getString(cursor.getColumnIndex("alias_name"));
						mycity.parentCode = cursor.getString(cursor.getColumnIndex("parent_code"));
						mycity.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
						mycity.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
						mycity.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
						mycity.countryName = cursor.getString(cursor.getColumnIndex("country_name"));
						mycity.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
					} catch(Exception ex) {
						ex.printStackTrace();
					}

				 	mycitysList.add(mycity);
					cursor.moveToNext();
					}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mycitysList;
	}

	@Override
	public synchronized ArrayList<MyCityBean> getMycitysExcludeAccweather() {

		Cursor cursor = null;
		ArrayList<MyCityBean> mycitysList = new ArrayList<MyCityBean>();
		try {
			// Keeps only cities whose extend6 (read as city_data_from in getMycitys) is empty, '0'
			// or null. Unlike getMycitys, this loop does not read extend6, extend5 or is_father.
			String where = "city_id is not null and (" +
					"extend6" + " = '' " +
					"or " + "extend6" + " = '0' " +
					"or " + "extend6" + " is null) " +
					"order by " + "extend3" + " desc ";

			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					where, null, null);
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					MyCityBean mycity = new MyCityBean();
					String city_ab = cursor.getString(cursor.getColumnIndex("city_ab"));
					mycity.city_ab = city_ab;
					String city_is_default = cursor.getString(cursor.getColumnIndex("extend1"));
					mycity.city_is_default = city_is_default;
					String city_udpate_time = cursor.getString(cursor.getColumnIndex("extend2"));//city_udpate_time
					mycity.city_udpate_time = city_udpate_time;
					String city_hasLocated = cursor.getString(cursor.getColumnIndex("extend3"));//city_hasLocated
					mycity.city_hasLocated = city_hasLocated;
					String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
					mycity.city_id = city_id;
					String city_name = cursor.getString(cursor.getColumnIndex("name"));
					mycity.city_name = city_name;
					String city_no = cursor.getString(cursor.getColumnIndex("city_no"));
					mycity.city_no = city_no;
					String city_ph = cursor.getString(cursor.getColumnIndex("city_ph"));
					mycity.city_ph = city_ph;
					String city_pic_path = cursor.getString(cursor.getColumnIndex("pic_path"));
					mycity.city_pic_path = city_pic_path;
					String city_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					mycity.city_pic_url = city_pic_url;
					String city_url = cursor.getString(cursor.getColumnIndex("city_url"));
					mycity.city_url = city_url;
					String city_weather_pic_path = cursor.getString(cursor.getColumnIndex("city_weather_pic_path"));
					mycity.city_weather_pic_path = city_weather_pic_path;
					String city_weather_pic_url = cursor.getString(cursor.getColumnIndex("city_weather_pic_url"));
					mycity.city_weather_pic_url = city_weather_pic_url;

					mycity.city_tag_id = cursor.getString(cursor.getColumnIndex("city_tag_id"));
					mycity.city_custom_tag = cursor.getString(cursor.getColumnIndex("city_custom_tag"));
					mycity.city_remind_ids = cursor.getString(cursor.getColumnIndex("city_remind_ids"));
					mycity.city_is_add = cursor.getString(cursor.getColumnIndex("city_is_add"));
					int timeZoneIndex = cursor.getColumnIndex("time_zone");
					if(timeZoneIndex > 0){
						String time_zone = cursor.getString(timeZoneIndex);
						mycity.timeZone = convertTimeZone(time_zone);
					}
					int isResidentIndex = cursor.getColumnIndex("is_resident");
					if(isResidentIndex > 0){
						String isResident = cursor.getString(isResidentIndex);
						mycity.isResident =  "1".equals(isResident)?true:false;
					}
					try {
						mycity.isZhiVersion = cursor.getString(cursor.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						mycity.aliasName = cursor.getString(cursor.getColumnIndex("alias_name"));
						mycity.parentCode = cursor.getString(cursor.getColumnIndex("parent_code"));
						mycity.parentName = cursor.getString(cursor.getColumnIndex("parent_name"));
						mycity.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
						mycity.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
						mycity.countryName = cursor.getString(cursor.getColumnIndex("country_name"));
						mycity.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
					} catch(Exception ex) {
						ex.printStackTrace();
					}

					mycitysList.add(mycity);
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mycitysList;
	}

	@Override
	public synchronized ArrayList<MyCityBean> getMycitys(Context context) {
		// The context argument is ignored. This uses the resolver held by the instance.
		return getMycitys();
	}

	@Override
	public synchronized ArrayList<String> getMycityNamesExcetpLocation(){
		ArrayList<String> nameList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"name"}, 
					"city_id is not null and " + "extend3" + " <> '1' ", null, null);
			if(cursor != null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					String city_name = cursor.getString(cursor.getColumnIndex("name")); 
					nameList.add(city_name);
					cursor.moveToNext();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return nameList;
	}
	
	@Override
	public synchronized String getMyCityIdLocationed(){
		Cursor cursor = null;
		String str = "";
		try {
			// If several rows match, only the first city_id is returned. When none match, the
			// result stays the empty string.
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, 
					"extend3" + " = 1 ", null, null);
			if(null != cursor && cursor.moveToFirst()){
				int index = cursor.getColumnIndex("city_id");
				str = cursor.getString(index);	
			}				
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return str;
	}

	@Override
	public synchronized CityWeatherInfoBean getCityWthInfo(String cityid) {
		// Uses the stored context, not one supplied by the caller.
		return getCityWthInfoInner(mContext, cityid);
	}

	private synchronized CityWeatherInfoBean getCityWthInfoInner(
			Context context, String cityid) {
		// A null or empty id returns null. Any other id always gives a bean, with each part left
		// null if its own step failed.
		if(TextUtils.isEmpty(cityid)){
			return null;
		}
		// 获取天气相关所有数据
		CityWeatherInfoBean info = new CityWeatherInfoBean();
		// 雷达
		try {
			info.mRadarBean = getRadarBean(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 生活指数
		try {
			info.mExpBeans = getExp(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 逐小时天气
		try {
			// Radar is loaded first because the hourly and live steps take it as input. If the
			// radar step failed, they get null.
			info.mHourWeathers = getCityHour(cityid, info.mRadarBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 灾害预警
		try {
			info.mWarningBeans = getWarning(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 实况
		try{
			info.mActualBean = getActual(cityid, info.mRadarBean);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			info.mCityId = cityid;
			info.myCityBean = getMycity(cityid);
			// If getMycity returns null, this line throws and mCityName stays unset, while mCityId
			// is already set.
			info.mCityName = info.myCityBean.city_name;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			CityBean cb = null;
			// The full city record is read only once the app has been entered. Otherwise a blank
			// CityBean is used. Either way, the my-city fields below overwrite the matching
			// fields.
			if (ProcessUtils.isAppEntered(context)) {
				cb = getCity(cityid);
			}
			if(null == cb) {
				cb = new CityBean();
			}
			MyCityBean mycity = info.myCityBean;
			if(null != mycity) {
				cb.city_id = mycity.city_id;
				cb.city_name = mycity.city_name;
				cb.timeZone = mycity.timeZone;
				cb.city_province = mycity.city_ph;
				cb.city_country = mycity.countryName;
				cb.city_country_code = mycity.countryCode;
				cb.city_parentName = mycity.parentName;
				cb.city_parentCode = mycity.parentCode;
				cb.city_latitude = mycity.latitude;
				cb.city_longitude = mycity.longitude;
			}
			info.mCityBean = cb;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 预报
		try {
			info.mForecastBeans = getCityForecast(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
				
		try {
			info.mPmBean = getPm(cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 5天的pm2.5数据
		try {
			info.mPmFiveBeans = getPmFiveBeans(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 24小时的pm2.5数据
		try {
			info.mHourPmBeans = getPmHourDataBeans(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// AQI
		try{
			// The key is the prefix plus the id. For example, cityid "123" reads the setting
			// "aqi_123".
			info.mAqiDesc = getSetValue("aqi_" + cityid);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		// 生活指数9：限行
		try{
			info.carLimit = getExpOfThreeDays(cityid, "9");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// 天气趋势
		try{
			info.mTrend = getTrend(cityid);			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// 天气视频
				try{
					info.mVideo = getVideo(cityid);			
				}catch(Exception ex){
					ex.printStackTrace();
				}
		// 健康指数
		try {
			info.mHealthy = getHealthy(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 趣味天气
		try {
			info.mTextNews = getTextNews(cityid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 更多预报
		info.moreForecast = getMoreForecast(cityid, info.mForecastBeans, info.mPmFiveBeans);
		
		return info;
	}

	private ActualBean updateActualWithRadar(ActualBean actualBean, WeatherRadarBean radarBean) {
		if(radarBean == null) {
			return actualBean;
		}

		// With no radar data, the actual bean is returned as is. The weather type is replaced by
		// radar mExtend2 only when isCoverDataWithRadar passes and the bean is not null.
		if(actualBean != null && isCoverDataWithRadar(radarBean)) {
			actualBean.actual_weather_type = radarBean.mExtend2;
		}

		return actualBean;
	}

	private ArrayList<HourWeather> updateHourWeatherWidthRadar(ArrayList<HourWeather> hourWeathers, WeatherRadarBean radarBean) {
		// A null or empty list, or a failed isCoverDataWithRadar check, returns the input
		// unchanged. If changeHourData throws or yields null or an empty list, the original hours
		// are returned, so callers never get an empty list back when the input had entries.
		if(hourWeathers == null || hourWeathers.size() <= 0 || !isCoverDataWithRadar(radarBean)) {
			return hourWeathers;
		}

		ArrayList<HourWeather> list = hourWeathers;
		try {
			list = changeHourData(hourWeathers,radarBean.mExtend2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(list != null && list.size() >0) {
			return list;
		}
		return hourWeathers;
	}

    private synchronized CityWeatherInfoBean doRewriteDataWithRadar(Context context, CityWeatherInfoBean data) {
        if (data == null || data.mActualBean == null || data.mRadarBean == null) {
            return data;
        }
        String targetRadarLastCode = data.mRadarBean.mExtend2;
        boolean isRadar = true;
        // An mExtend3 of "0" turns the rewrite off; any other value, or none, leaves it on.
        if(!TextUtils.isEmpty(data.mRadarBean.mExtend3) && "0".equals(data.mRadarBean.mExtend3)){
            isRadar = false;
        }

        if (!TextUtils.isEmpty(targetRadarLastCode) && isRadar) {
            // 当前时间小于1个小时才会被刷新
            if (System.currentTimeMillis() - data.mRadarBean.mDataTime < 3600 * 1000) {

                LogUtils.d(
                        "radar_actual",
                        "do modify actual flag: " + data.mRadarBean.mExtend1
                                + " target Code: " + targetRadarLastCode);
                data.mActualBean.actual_weather_type = targetRadarLastCode;
                LogUtils.d("wea_radar", "do rewrite actual to : " + targetRadarLastCode);

                if (data.mHourWeathers != null && data.mHourWeathers.size() > 0) {
                    ArrayList<HourWeather> list = new ArrayList<HourWeather>();
                    try {
                        list = changeHourData(data.mHourWeathers, targetRadarLastCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the hourly list is left as it was; an empty result also
                        // leaves the old list in place.
                        list = data.mHourWeathers;
                    }
                    if (list.size() > 0) {
                        data.mHourWeathers = list;
                    }
                }
            }
        }

        return data;
    }


    private ArrayList<HourWeather> changeHourData(ArrayList<HourWeather> src, String targetRadar) {

        ArrayList<HourWeather> result = new ArrayList<>();

        if (TextUtils.isEmpty(targetRadar)) {
            return src;
        }

        String hourStart;
        hourStart = getTimeHourAndMinute(System.currentTimeMillis());
        int indexStart = 0;
        String strLocalTime = "00:00";
        for (indexStart = 0; indexStart < src.size(); indexStart++) {
            HourWeather temp = src.get(indexStart);
            try {
                Date date = new Date();
                date.setTime(temp.mTime);
                SimpleDateFormat localTimeStrFormat = new SimpleDateFormat("HH:00");
                // If formatting fails, strLocalTime keeps the previous entry's value, or "00:00"
                // for the first.
                strLocalTime = localTimeStrFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hourStart.equals(strLocalTime)) {
                break;
            }
        }
        // 未找到当前小时则从第一个开始
        if (indexStart >= src.size()) {
            indexStart = 0;
        }
        // A match at index 23 also restarts the window at index 0.
        if (indexStart == 23) {
            indexStart = 0;
        }
        // Entries at indexStart, indexStart + 1 and indexStart + 2 get the radar code, e.g.
        // indexStart 5 changes entries 5, 6 and 7. The objects are changed in place, so src sees
        // the new codes too.
        for (int i = 0; i < src.size(); i++) {
            int offset = i - indexStart;
            if (offset >= 0 && offset < 3) {
                HourWeather temp = src.get(i);
                if (!targetRadar.equalsIgnoreCase(temp.mWeatherCode)) {
                    temp.mWeatherCode = targetRadar;
                }
                result.add(temp);
            } else {
                result.add(src.get(i));
            }
        }

        return result;
    }

    /**
     * Truncates to the hour in the default time zone, e.g. 14:37 gives "14:00", so it can be
     * compared with the hourly entries.
     */
    private String getTimeHourAndMinute(long millions) {
        Date date = new Date();
        date.setTime(millions);
        SimpleDateFormat localTimeStrFormat = new SimpleDateFormat("HH:00");
        return localTimeStrFormat.format(date);
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfoEx(Context context, String city_id) {
        CityWeatherInfoBean info = getCityWthInfoInner(context, city_id);
        if (info == null) {
            return null;
        }

        return info;
    }


    /**
     * 获取城市的名字，优先取我的城市中的名字
     */
    @Override
    public String getCityNameByLan(Context context,CityBean json) {
        String name = "";
        if (json != null) {
            // A name saved in the user's city list wins; the city bean's name is used only when
            // that is empty.
            MyCityBean myCity = getMycity(json.city_id);
            if (myCity != null) {
                name = myCity.city_name;
            }

            if (!TextUtils.isEmpty(name)) {
                return name;
            }

            if (json != null) {
                name = json.city_name;
            }
        }
        return name;
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfo(MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id))
            return null;
        // Uses the stored mContext, not a caller context; attaches the given bean and marks the
        // result located when city_hasLocated is "1".
        CityWeatherInfoBean info = getCityWthInfoInner(mContext, city.city_id);
        if (info != null) {
            info.myCityBean = city;
        }
        if ("1".equals(city.city_hasLocated)) {
            if (info != null) {
                info.isLocated = true;
            }
        }
        return info;
    }

    @Override
    public synchronized CityWeatherInfoBean getCityWthInfoEx(Context context, MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id))
            return null;
        CityWeatherInfoBean info = getCityWthInfoEx(context, city.city_id);
        if ("1".equals(city.city_hasLocated)) {
            if (info != null) {
                info.isLocated = true;
            }
        }
        return info;
    }

    @Override
    public synchronized long createMyLocationCityEx(String city_id) {
        LogUtils.wtf("location", "located cityID:" + city_id);
        if (TextUtils.isEmpty(city_id)) {
            return -1;
        }

        MyCityBean locatedCityBean = getMycityLocationed();
        // When getCity finds nothing, cityBean is null and the two-argument overload returns -1.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(locatedCityBean.city_id)) {
            CityBean cityBean = this.getCity(city_id);
            if (cityBean != null && !TextUtils.isEmpty(cityBean.city_id)) {
                return this.createMyLocationCityEx(cityBean.city_id, cityBean);
            } else {
                return this.createMyLocationCityEx(city_id, cityBean);
            }

        }
        return -1;
    }

    public synchronized long createMyLocationCityEx(String city_id, String city_name, String city_pv, String cityNo) {
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(city_name)) {
            return -1;
        }
        MyCityBean city = getMycityLocationed();
        // Fields not set here keep the previous located city's values; returns 1 on write, 0 when
        // the id is unchanged.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(city.city_id)) {
            city.city_id = city_id;
            city.city_name = city_name;
            city.city_hasLocated = "1";
            city.city_udpate_time = "";
            city.city_ph = city_pv;
            city.city_data_from = cityNo;
            city.city_custom_tag = "";
            city.city_tag_id = "";
            city.city_custom_tag = "";
            city.city_is_add = "0";
            city.city_remind_ids = "";
            city.isFather = "0";
            this.createMyLocationCity(city);
            return 1;
        }

        return 0;
    }

    public synchronized long createMyLocationCityEx(String city_id, CityBean cityBean) {
        if (cityBean == null) {
            return -1;
        }
        String city_name = cityBean.city_name;
        String city_pv = cityBean.city_ph;
        String city_no = cityBean.city_no;
        String city_weather_pic_path = cityBean.city_weather_pic_path;
        if (TextUtils.isEmpty(city_id) || TextUtils.isEmpty(city_name)) {
            return -1;
        }
        MyCityBean city = getMycityLocationed();
        MyCityBean cityDef = getDefaultCity();
        // The located bean is reused as a template. Returns 1 after writing the new located city,
        // 0 when the id equals the current one, -1 on missing input.
        if (!TextUtils.isEmpty(city_id) && !city_id.equals(city.city_id)) {

            // city_is_add becomes "0" when a located city already exists and "1" when there was
            // none.
            if (!TextUtils.isEmpty(city.city_id)) {
                city.city_is_add = "0";
            } else {
                city.city_is_add = "1";
            }

            if (!TextUtils.isEmpty(cityDef.city_id)) {
                city.city_is_default = "0";
            } else {
                // 添加定位城市（默认城市为空时，则设置定位城市为默认城市。）
                city.city_is_default = "1";
            }
            city.city_id = city_id;
            city.city_name = city_name;
            city.city_hasLocated = "1";
            city.city_weather_pic_path = city_weather_pic_path;
            city.city_udpate_time = "";
            city.city_ph = city_pv;
            city.city_data_from = city_no;
            city.city_custom_tag = "";
            city.city_tag_id = "";
            city.city_custom_tag = "";
            city.city_remind_ids = "";
            city.city_life_update_time = "";
            city.city_local_udpate_time = "";
            city.latitude = cityBean.city_latitude;
            city.longitude = cityBean.city_longitude;
            city.countryName = cityBean.city_country_name;
            city.countryCode = cityBean.city_country_code;
            city.isFather = "0";
            city.timeZone = cityBean.timeZone;
            city.city_ab = cityBean.city_prefectural_level;
            this.createMyLocationCity(city);

            return 1;
        }

        return 0;
    }

    @Override
    public synchronized long createMyLocationCity(MyCityBean myCityBean) {
        if (myCityBean == null || TextUtils.isEmpty(myCityBean.city_id)) {
            return -1;
        }

        MyCityBean location = getMycityLocationed();
        String locationCityId = location.city_id;

        // Same id and same data source as the current located city means nothing changes; 0 is
        // returned before any write.
        if (StringUtils.stringIsEqual(myCityBean.city_id, locationCityId) && StringUtils.stringIsEqual(myCityBean.city_data_from, location.city_data_from)) {
            return 0;
        }
        try {
            ArrayList<MyCityBean> cityList = getMycitys(mContext);
            Iterator<MyCityBean> iterator = cityList.iterator();
            // 同名同省的城市只更新第一条
            while (iterator.hasNext()) {
                MyCityBean tempBean = iterator.next();
                // Only the first saved city with the same name and province but a different id is
                // re-pointed to the new id; any later matches keep their old ids.
                if (StringUtils.stringIsEqual(tempBean.city_name, myCityBean.city_name) && StringUtils.stringIsEqual(tempBean.city_ph, myCityBean.city_ph)
                        && !StringUtils.stringIsEqual(tempBean.city_id, myCityBean.city_id)) {
                    ContentValues values = new ContentValues();
                    values.put("city_id", myCityBean.city_id);
                    values.put("extend6", myCityBean.city_data_from);
                    values.put("time_zone", myCityBean.timeZone);
                    mContentResolver.update(Uri.parse(MYCITY_URI),
                            values, "city_id = ? ", new String[]{tempBean.city_id});
                    LogUtils.wtf("city chongfu", tempBean.city_id + ":->" + myCityBean.city_id + " name:" + tempBean.city_name + "pv:" + tempBean.city_ph);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read only after the same-name rename above, so a row just re-pointed to the new id
        // counts as already present and is flagged, not inserted again.
        MyCityBean defaultCity = getMycity(myCityBean.city_id);


        if (!TextUtils.isEmpty(locationCityId)) {
            boolean oldLocated = location.isResident;
            ContentValues values = new ContentValues();
            String strCityID = getSuperiorCityId(myCityBean);
            ArrayList<MyCityBean> cityList = getInstance(mContext).getMycitys(mContext);
            for (MyCityBean city : cityList) {
                // Non-located cities other than the one from getSuperiorCityId get is_father
                // cleared.
                if (StringUtils.stringIsEqual(city.city_hasLocated, "0") && !StringUtils.stringIsEqual(city.city_id, strCityID)) {
                    ContentValues valuesOther = new ContentValues();
                    valuesOther.put("is_father", "0");

                    mContentResolver.update(Uri.parse(MYCITY_URI), valuesOther, "city_id = ? ", new String[]{city.city_id});
                }

            }

            boolean canLocationed = (StringUtils.stringIsEqual(location.city_tag_id, "1")
                    || StringUtils.stringIsEqual(location.city_is_add, "1")) ? true
                    : false;
            if (canLocationed) {
                // With 9 or more saved cities, the old located city is kept only when the new city
                // is already in the table; otherwise it is left flagged and removed below.
                if (getInstance(mContext).getMycityNum() >= 9 && !StringUtils.stringIsEqual(defaultCity.city_id, myCityBean.city_id)) {
                    canLocationed = false;
                }
            }
            // Clearing extend3 (the located flag written from city_hasLocated) keeps the old
            // located city as a normal row, because the deletes below match only extend3 = "1".
            if (canLocationed) {
                values.put("extend3", "0");
                mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{locationCityId});
            }

            try {

                int count = 0;
                // With 9 or more cities the old located row is deleted even if it was added by
                // hand; below that count a row with city_is_add = "1" is kept.
                if (cityList != null && cityList.size() >= 9) {
                    count = mContentResolver.delete(
                            Uri.parse(MYCITY_URI), "extend3"
                                    + " = ? " + " and " + "city_id"
                                    + " = ? ", new String[]{
                                    "1", locationCityId});
                } else {
                    // 城市数未满时不删除手动添加的城市
                    count = mContentResolver.delete(
                            Uri.parse(MYCITY_URI), "extend3"
                                    + " = ? " + " and " + "city_id"
                                    + " = ? " + " and " + "city_is_add"
                                    + " <> ? ", new String[]{
                                    "1", locationCityId, "1"});
                }
                LogUtils.wtf("location", "createMyLocationCity: already have delete cityID:" + locationCityId);

                // Weather rows go only when a city row was really deleted, so a kept city keeps
                // its actual, forecast and warning data.
                if (count > 0) {
                    mContentResolver.delete(Uri.parse(ACTUAL_URI),
                            "city_id = ? ", new String[]{locationCityId});
                    mContentResolver.delete(Uri.parse(FORECAST_URI),
                            "city_id = ? ", new String[]{locationCityId});
                    mContentResolver.delete(Uri.parse(WARNING_URI),
                            "city_id = ? ", new String[]{locationCityId});
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 清除所有城市的定位标志
        {
            // Every row's located flag is cleared before one is set again, so at most the row set
            // below ends up flagged.
            ContentValues valuess = new ContentValues();
            valuess.put("extend3", "0");
            mContentResolver.update(Uri.parse(MYCITY_URI), valuess,
                    "city_id" + " is not null ", null);
        }

        // 城市已在表中时，将其标记为定位城市
        if (StringUtils.stringIsEqual(defaultCity.city_id, myCityBean.city_id)) {
            ContentValues values = new ContentValues();
            values.put("extend3", "1");
            mContentResolver.update(
                    Uri.parse(MYCITY_URI),
                    values,
                    "city_id" + " = ? ",
                    new String[]{defaultCity.city_id});
            return -1;
        } else {
            int returnId = -1;
            LogUtils.wtf("location", "createMyLocationCity: " + myCityBean.city_id + " name:" + myCityBean.city_name + " cityupdatetime: " + myCityBean.city_udpate_time);
            ContentValues values = new ContentValues();
            values.put("city_id", myCityBean.city_id);
            values.put("name", myCityBean.city_name);
            values.put("city_no", myCityBean.city_no);
            values.put("city_ph", myCityBean.city_ph);
            values.put("pic_path", myCityBean.city_pic_path);
            values.put("pic_url", myCityBean.city_pic_url);
            values.put("city_ab", myCityBean.city_ab);
            values.put(
                    "city_weather_pic_path",
                    myCityBean.city_weather_pic_path);
            values.put("city_weather_pic_url",
                    myCityBean.city_weather_pic_url);
            values.put("extend1",
                    myCityBean.city_is_default);
            values.put("extend2",
                    myCityBean.city_udpate_time);
            values.put("extend3",
                    myCityBean.city_hasLocated);
            values.put("city_old_id", "");
            values.put("extend4",
                    myCityBean.city_life_update_time);
            values.put("extend5",
                    myCityBean.city_local_udpate_time);
            values.put("extend6", myCityBean.city_data_from);
            values.put("city_tag_id", myCityBean.city_tag_id);
            values.put("city_custom_tag",
                    myCityBean.city_custom_tag);
            values.put("city_remind_ids",
                    myCityBean.city_remind_ids);
            values.put("city_is_add",
                    myCityBean.city_is_add);
            values.put("time_zone", myCityBean.timeZone);
            String residentFalg = myCityBean.isResident ? "1" : "0";
            values.put("is_resident", residentFalg);

            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                // Returns the new row id from the last path segment of the insert URI; the
                // sustained time is stored only when the insert returned a URI.
                returnId = Integer.parseInt(uri.getLastPathSegment());

                updateSetValue("location_city_sustained_time", String
                        .valueOf(System.currentTimeMillis()));
            }
            return returnId;
        }
    }

    @Override
    public synchronized long createMyCity(String city_id, boolean isDefault, boolean hasLocated) {
        if (TextUtils.isEmpty(city_id)) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("city_id", city_id); // 添加城市
            values.put("extend1", isDefault ? "1" : "0");// 标识是否为默认城市：1是/0否
            values.put("extend3", hasLocated ? "1" : "0");// 标识是否为定位城市：1是/0否
            // Name, province and time zone come from the city table only when the id is found
            // there; otherwise just the id and the flags are stored.
            CityBean cityObject = this.getCity(city_id);
            if (cityObject != null) {
                values.put("name", cityObject.city_name);
                values.put("city_no",
                        cityObject.city_no);
                values.put("city_ph", cityObject.city_ph);
                values.put("city_ab", cityObject.city_ab);
                values.put("city_old_id", "");
                values.put("time_zone", cityObject.timeZone);
            }
            values.put("city_tag_id", "");
            values.put("city_custom_tag", "");
            values.put("city_remind_ids", "");
            values.put("city_is_add", "");
            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                return Long.parseLong(uri.getLastPathSegment());
            } else {
                return -1;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        return -1;
    }

    @Override
    public synchronized long createMyCity(MyCityBean city) {
        if (city == null || TextUtils.isEmpty(city.city_id)) {
            return -1;
        }
        try {

            ContentValues values = new ContentValues();
            values.put("city_id", city.city_id);
            values.put("name", city.city_name);
            values.put("city_no", city.city_no);
            values.put("city_ph", city.city_ph);
            values.put("pic_path", city.city_pic_path);
            values.put("pic_url", city.city_pic_url);
            values.put("city_ab", city.city_ab);
            values.put("city_weather_pic_path",
                    city.city_weather_pic_path);
            values.put("city_weather_pic_url",
                    city.city_weather_pic_url);
            values.put("extend1", city.city_is_default);
            values.put("extend2", city.city_udpate_time);
            values.put("extend3", city.city_hasLocated);
            values.put("extend4", city.city_life_update_time);
            values.put("extend5", city.city_local_udpate_time);
            values.put("extend6", city.city_data_from);
            values.put("city_tag_id", city.city_tag_id);
            values.put("city_custom_tag",
                    city.city_custom_tag);
            values.put("city_remind_ids",
                    city.city_remind_ids);
            values.put("city_is_add", city.city_is_add);
            values.put("time_zone", city.timeZone);
            values.put("is_resident", city.isResident ? "1" : "0");
            try {
                values.put("alias_name", city.aliasName);
                values.put("parent_code", city.parentCode);
                values.put("parent_name", city.parentName);
                // Latitude and longitude are left out of the insert when empty.
                if (!TextUtils.isEmpty(city.latitude)) {
                    values.put("latitude", city.latitude);
                }
                if (!TextUtils.isEmpty(city.longitude)) {
                    values.put("longitude",
                            city.longitude);
                }
                values.put("country_code", city.countryCode);
                values.put("country_name", city.countryName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("city_old_id", "");
            Uri uri = mContentResolver.insert(Uri.parse(MYCITY_URI), values);
            if (null != uri) {
                return Long.parseLong(uri.getLastPathSegment());
            } else {
                return -1;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }

        }

        return -1;
    }

    @Override
    public synchronized int deleteMyCityByCityId(String city_id) {
        int count = 0;
        boolean isChange = true;

        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI),
                    null, "city_id" + " = ? ", new String[]{city_id}, null);
            // More than one row with this id means the shared weather data must stay; if the query
            // fails, isChange stays true and the data is removed.
            isChange = !(cursor != null && cursor.getCount() > 1); //   多于一条数据则不删除相关天气数据

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The row flagged as located (extend3 = "1") is never deleted here.
        count = mContentResolver.delete(
                Uri.parse(MYCITY_URI),
                "city_id" + " = ?  and " + "extend3" + " <> '1' ",
                new String[]{city_id});
        // 删除失败或该城市还有其他记录时直接返回
        if (count <= 0 || !isChange) {
            return count;
        }

        try {
            mContentResolver.delete(Uri.parse(PM_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(ACTUAL_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(FORECAST_URI),
                    "city_id = ? ", new String[]{city_id});
            mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ? ",
                    new String[]{city_id});
            mContentResolver.delete(Uri.parse(EXP_URI), "city_id = ? ",
                    new String[]{city_id});

            // Per-city settings are keyed as "aqi_" plus the id, e.g. "aqi_" + "101" gives
            // "aqi_101".
            mContentResolver.delete(Uri.parse(SET_URI),
                    "set_type" + " = ? ", new String[]{"aqi_"
                            + city_id});

            deleteHealthy(city_id);

            deleteTrend(city_id);

            deleteVideo(city_id);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return count;
    }

    @Override
    public int updateMyCityTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        // extend2 is the column that createMyCity fills from city_udpate_time.
        values.put("extend2", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

    @Override
    public int updateMyCityLocalTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        // extend5 is the column filled from city_local_udpate_time.
        values.put("extend5", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }


    @Override
    public int updateLocateQuId(String cityId, String quId) {
        if(TextUtils.isEmpty(cityId))return -1;
        int result = 0;
        ContentValues values = new ContentValues();
        // The value is stored in the city_weather_pic_url column.
        values.put("city_weather_pic_url", quId);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

    @Override
    public int resetIndexTime() {
        int result = 0;
        ContentValues values = new ContentValues();
        // Sets extend4, the column filled from city_life_update_time, to "0" on every row.
        values.put("extend4", "0");
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                null, null);
        return result;
    }

    @Override
    public int updateMyCityIndexTime(String cityId, String time) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("extend4", time);
        result = mContentResolver.update(Uri.parse(MYCITY_URI), values,
                "city_id = ? ", new String[]{cityId});
        return result;
    }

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
				mCityBean.city_weather_pic_path = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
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
				mCityBean.city_weather_pic_path = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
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
				mCityBean.city_weather_pic_path = mCursor.getString(mCursor.getColumnIndex("city_weather_pic_path"));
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

    /**
     * Writes actual, pm, exp, forecast and warning data for each city bean. Parts that are null or
     * empty are skipped.
     */
    @Override
    public synchronized int createWth(ArrayList<CityWeatherInfoBean> beans) {

        // An empty list returns -1 and writes nothing. Otherwise 0 is returned whatever the
        // individual writes did.
        if (beans.size() < 1) {
            return -1;
        }
        for (int index = 0; index < beans.size(); index++) {
            CityWeatherInfoBean bean = beans.get(index);
            if (bean.mActualBean != null)
                createActual(bean.mActualBean);
            if (bean.mPmBean != null)
                createPm(bean.mPmBean);

            // exp 删除老的数据

            ArrayList<ExpBean> expBeans = bean.mExpBeans;
            if (expBeans != null && expBeans.size() > 0) {
                // Logging is guarded so a logging failure cannot stop the database writes.
                try {
                    LogUtils.wtf("exp", "create exp with cityweather request: " + expBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // All exp beans are deleted under the first bean's city_id before reinserting, so
                // they must share one city. Otherwise rows from the previous fetch would pile up.
                mContentResolver.delete(Uri.parse(EXP_URI), "city_id = ?", new String[]{expBeans.get(0).city_id});
                for (int i = 0; i < expBeans.size(); i++) {
                    createExp(expBeans.get(i));
                }
            }

            ArrayList<ForecastBean> forecastBeans = bean.mForecastBeans;
            if (forecastBeans != null && forecastBeans.size() > 0) {
                createForecast(forecastBeans);
            }
            // warning 先删除老的信息
            ArrayList<WarningBean> warningBeans = bean.mWarningBeans;
            if (warningBeans != null && warningBeans.size() > 0) {
                // Same rule as for exp: old warnings for the first bean's city are cleared so the
                // new list replaces them.
                mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ?", new String[]{warningBeans.get(0).warning_city_id});
                for (int i = 0; i < warningBeans.size(); i++) {
                    createWarning(warningBeans.get(i));
                }
            }
        }
        return 0;
    }

    /**
     * 获取自定义中的所有城市的数量
     *
     * @return 城市数量
     */
    @Override
    public synchronized int getMycityNum() {
        String selection = "city_id is not null ";

        Cursor c = null;
        int count = 0;
        try {
            c = mContentResolver.query(Uri.parse(MYCITY_URI), null, selection,
                    null, null);
            // Count is only taken when the cursor has a first row, so an empty result or a null
            // cursor gives 0.
            if (null != c && c.moveToFirst()) {
                count = c.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // An Error during the query also reports 0 instead of propagating.
            return 0;
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return count;
    }

    /**
     * 保存24Hour 天气
     */
    @Override
    public synchronized long createHours(ArrayList<HourWeather> bean) {
        if (bean == null || bean.isEmpty()) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(HOUR_URI);
            String cityId = bean.get(0).cityCode;

            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

            // Old rows are removed by the first item's city code, so every item in the list is
            // taken to belong to that city. With an empty code, nothing is deleted and the new
            // rows are added beside the old ones.
            if (!TextUtils.isEmpty(cityId)) {
                operations.add(ContentProviderOperation.newDelete(uri)
                        .withSelection("hour_city = ?", new String[]{cityId}).build());
            }

            for (HourWeather mBean : bean) {
                ContentValues values = new ContentValues();
                values.put("hour_city", mBean.cityCode);
                values.put("extend1", mBean.mExtend1);
                values.put("extend2", mBean.mExtend2);
                values.put("extend3", mBean.mExtend3);
                values.put("hour_temp", mBean.mTemperature);
                values.put("hour_time", Long.valueOf(mBean.mTime));
                values.put("hour_wea", mBean.mWeatherCode);
                operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
            }
            int count = 0;
            // Delete and inserts go in one batch, so readers of this city see either the old hours
            // or the new ones, depending on the provider. Only insert results carry a uri, so 24
            // hours build 25 operations and return 24.
            ContentProviderResult[] results = mContentResolver.applyBatch(AUTHORITY, operations);
            for (ContentProviderResult result : results) {
                if (result.uri != null) {
                    count++;
                }
            }
            return count;
        } catch (RemoteException e) {
            LogUtils.wtf("db", e.getMessage());
            return -1;
        } catch (OperationApplicationException e) {
            LogUtils.wtf("db", e.getMessage());
            return -1;
        } catch (Throwable t) {
            LogUtils.wtf("db", t.getMessage());
            return -1;
        }
    }

    @Override
    public ArrayList<HourWeather> getCityHour(String cityId) {
        return getCityHourInner(cityId);
    }

    @Override
    public synchronized ArrayList<HourWeather> getCityHour(String cityId, WeatherRadarBean weatherRadar) {
        return getCityHourInner(cityId);
    }

    /**
     * Reads every hourly row for one city.
     */
    private ArrayList<HourWeather> getCityHourInner(String cityId) {
        ArrayList<HourWeather> weathers = new ArrayList<HourWeather>();
        // An empty id returns an empty list without a query. The list is never null.
        if (TextUtils.isEmpty(cityId)) {
            return weathers;
        }

        Cursor c = null;
        try {
            if (!TextUtils.isEmpty(cityId)) {
                c = mContentResolver.query(Uri.parse(HOUR_URI), null, "hour_city = ? ",
                        new String[]{cityId}, null);
                if (c != null) {
                    c.moveToFirst();

                    while (!c.isAfterLast()) {
                        HourWeather forecast = new HourWeather();
                        forecast.cityCode = c.getString(c.getColumnIndex("hour_city"));
                        forecast.mExtend1 = c.getString(c.getColumnIndex("extend1"));
                        forecast.mExtend2 = c.getString(c.getColumnIndex("extend2"));
                        forecast.mExtend3 = c.getString(c.getColumnIndex("extend3"));
                        String hourTemp = c.getString(c.getColumnIndex("hour_temp"));
                        forecast.mTemperature = getTempByLanAndFah(hourTemp);
                        // An unparsable hour_time leaves mTime at the bean's default rather than
                        // dropping the row.
                        try {
                            forecast.mTime = Long.parseLong(c.getString(c.getColumnIndex("hour_time")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        forecast.mWeatherCode = c.getString(c.getColumnIndex("hour_wea"));
                        weathers.add(forecast);
                        c.moveToNext();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Error e) {
            try {
                LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return weathers;
    }

    /**
     * 功能:根据城市名称 获取MyCity cityid
     */
    @Override
    public synchronized String getMyCityIdByName(String cityName) {
        Cursor cursor = null;

        try {
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "name = ?", new String[]{cityName}, null);
            // No match returns "", not null.
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            return cursor.getString(cursor.getColumnIndex("city_id"));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 功能:获取当前定位城市
     */
    @Override
    public MyCityBean getMycityLocationed(Context context) {
        // The context is ignored. The call goes to the no-argument overload.
        return getMycityLocationed();
    }

    /**
     * 功能:获取当前定位城市城市ID
     */
    @Override
    public synchronized String getMyCityIdDefault() {
        String result = "";
        Cursor loc = null;
        try {
            // The row flagged extend1 = 1 wins, and the extend3 = 1 row is only the fallback.
            // Returns "" when neither exists or a query fails.
            loc = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "extend1" + " = 1 ", null, null);
            if (loc != null && loc.moveToFirst()) {
                result = loc.getString(loc.getColumnIndex("city_id"));
            } else {
                try {
                    // close the first cursor before it is replaced
                    if (loc != null) {
                        loc.close();
                        loc = null;
                    }
                    loc = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"city_id"}, "extend3" + " = 1 ", null, null);
                    if (loc != null && loc.getCount() > 0 && loc.moveToFirst()) {
                        result = loc.getString(loc.getColumnIndex("city_id"));
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (loc != null) {
                try {
                    loc.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 5小时aqi
     */
    @Override
    public long createPmFive(PmHourBean pmBean) {
        if (pmBean == null || TextUtils.isEmpty(pmBean.mCityId)) {
            return -1;
        }

        try {
            long cont = 0;
            String cityId = pmBean.mCityId;
            // Old rows are deleted before the new list is read, so if mPmHourDataBeans is null the
            // city is left with no rows and -1 is returned.
            deletePmFive(cityId);
            ArrayList<PmHourDataBean> aqiDatas = pmBean.mPmHourDataBeans;
            for (int index = 0; index < aqiDatas.size(); index++) {
                ContentValues resultValues = new ContentValues();
                resultValues.put("city_id", cityId);
                resultValues.put("aqi", aqiDatas.get(index).mHourAqi);
                resultValues.put("time", aqiDatas.get(index).mTime);
                resultValues.put("extend1", aqiDatas.get(index).extend1);
                resultValues.put("extend2", aqiDatas.get(index).extend2);
                resultValues.put("extend3", aqiDatas.get(index).extend3);
                Uri result = mContentResolver.insert(Uri.parse(PM_FIVE), resultValues);
                if (result != null) {
                    cont += Long.parseLong(result.getLastPathSegment());
                }
            }
            return cont;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取五小时
     */
    @Override
    public ArrayList<PmHourDataBean> getPmFiveBeans(String cityId) {
        ArrayList<PmHourDataBean> beans = new ArrayList<PmHourDataBean>();
        if (TextUtils.isEmpty(cityId)) {
            return beans;
        }

        Cursor c = null;
        try {
            // Ordered by the time column ascending. Only time, aqi and extend1 are read back.
            c = mContentResolver.query(Uri.parse(PM_FIVE), null, "city_id = ? ",
                    new String[]{cityId}, "time");

            if (c != null) {
                c.moveToFirst();

                while (!c.isAfterLast()) {
                    PmHourDataBean pmBeans = new PmHourDataBean();
                    pmBeans.mTime = c.getString(c.getColumnIndex("time"));
                    pmBeans.mHourAqi = c.getString(c.getColumnIndex("aqi"));
                    pmBeans.extend1 = c.getString(c.getColumnIndex("extend1"));
                    beans.add(pmBeans);
                    c.moveToNext();
                }
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return beans;
    }


    /**
     * 根据城市id删除
     */
    @Override
    public int deletePmFive(String cityId) {
        return mContentResolver.delete(Uri.parse(PM_FIVE), "city_id = ? ",
                new String[]{cityId});
    }

    /**
     * 更新雷达描述
     */
    @Override
    public long updateRadarDesc(String inCityId, String inDesc) {

        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inDesc)) {
            return iRet;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("city_id", inCityId);
            values.put("display", inDesc);
            // Returns the number of actual rows updated, or -1 for empty input or a failure. The
            // text goes into the display column.
            iRet = mContentResolver.update(Uri.parse(ACTUAL_URI), values, "city_id = ?",
                    new String[]{inCityId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public long updateForecastLink(String inCityId, String inForecastLink) {
        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inForecastLink)) {
            return iRet;
        }

        try {
            // The link lives in shared preferences under "forecast_link_" + id, not in a table.
            PreferencesUtils.setStringPreference(this.mContext, "forecast_link_" + inCityId, inForecastLink);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public String getForecastLink(String cityId) {
        String iRet = "";

        if (TextUtils.isEmpty(cityId)) {
            return iRet;
        }

        try {
            // Returns "" for an empty id or on failure.
            iRet = PreferencesUtils.getStringPreference(this.mContext, "forecast_link_" + cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public long updateRadarCycle(String inCityId, String inCycle) {

        long iRet = -1;

        if (TextUtils.isEmpty(inCityId) || TextUtils.isEmpty(inCycle)) {
            return iRet;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("city_id", inCityId);
            values.put("extend5", inCycle);
            // The cycle is stored in the extend5 column of the city's actual row. Returns rows
            // updated, or -1.
            iRet = mContentResolver.update(Uri.parse(ACTUAL_URI), values, "city_id = ?",
                    new String[]{inCityId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    /**
     * 功能: 根据城市名称删除city
     * 返回: 删除mycity表的结果记录数，-1：没有找到城市；0：没有记录删除；大于0 ：删除数目
     */
    @Override
    public int deleteMyCityByCityName(String cityName) {
        int result = -1;
        String cityId = getCityIdByName(cityName, "");
        if (!TextUtils.isEmpty(cityId)) {
            // Rows flagged extend3 = '1' are never removed by this call.
            result = mContentResolver.delete(Uri.parse(MYCITY_URI), "city_id = ?  and " + "extend3" + " <> '1' ", new String[]{cityId});
            // Delete never returns a negative count, so the related tables are always cleared once
            // an id is found, even when the mycity row is kept because its extend3 is '1'.
            if (result > -1) {
                // 删除pm实况
                mContentResolver.delete(Uri.parse(PM_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除实况
                mContentResolver.delete(Uri.parse(ACTUAL_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除预报
                mContentResolver.delete(Uri.parse(FORECAST_URI), "city_id = ? ",
                        new String[]{cityId});
                // 删除预警
                mContentResolver.delete(Uri.parse(WARNING_URI), "city_id = ? ",
                        new String[]{cityId});

                // 删除这个类型的信息
                try {
                    // Settings are keyed per city by type, for example id "42" gives set_type
                    // "aqi_42".
                    mContentResolver.delete(Uri.parse(SET_URI), "set_type = ? ",
                            new String[]{"aqi_" + cityId});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleanup failures here are only printed, so the count from the mycity delete is
                // still returned.
                try {
                    deleteHealthy(cityId);
                    deleteTrend(cityId);
                    deleteVideo(cityId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }


    /**
     * 功能:获取明天是否限行信息
     */
    @Override
    public ExpBean getExpTomorrowCarLimit(String city_id) {
        Cursor cursor = null;
        ExpBean expBean = null;
        try {
            // Tomorrow is now plus 86,400,000 ms (24 × 60 × 60 × 1000), then formatted by
            // DateUtils to match the time column.
            String tomorrow = DateUtils.getDateByMillisecond(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            String selection = "city_id = ?  and " + "time = ? and (" + "extend1" + " = '2' or " + "extend1" + " = '3' ) ";
            cursor = mContentResolver.query(Uri.parse(EXP_URI), null
                    , selection, new String[]{city_id, tomorrow}
                    , "support");
            LogUtils.d("EXP", "initial cursor 2");
            // Each row replaces expBean, so the last row in support order is returned. The result
            // is null when no row matches or the query fails.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String exp_no = cursor.getString(cursor.getColumnIndex("extend4"));
                    expBean = new ExpBean();
                    expBean.city_id = city_id;
                    expBean.exp_no = exp_no;
                    expBean.exp_type = cursor.getString(cursor.getColumnIndex("extend1"));
                    expBean.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
                    expBean.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
                    expBean.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
                    expBean.exp_level = cursor.getString(cursor.getColumnIndex("level"));
                    expBean.exp_name = cursor.getString(cursor.getColumnIndex("name"));
                    expBean.exp_color = cursor.getString(cursor.getColumnIndex("color"));
                    expBean.exp_extend6 = cursor.getString(cursor.getColumnIndex("extend6"));
                    expBean.exp_extend7 = cursor.getString(cursor.getColumnIndex("extend7"));
                    expBean.exp_extend8 = cursor.getString(cursor.getColumnIndex("extend8"));
                    expBean.exp_extend9 = cursor.getString(cursor.getColumnIndex("extend9"));
                    expBean.exp_note = cursor.getString(cursor.getColumnIndex("note"));
                    expBean.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
                    expBean.exp_support = cursor.getString(cursor.getColumnIndex("support"));
                    expBean.exp_time = cursor.getString(cursor.getColumnIndex("time"));
                    cursor.moveToNext();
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
        return expBean;
    }
	
	@Override
	public ArrayList<MyCityBean> getMycitysLocalAndDefault() {
        ArrayList<MyCityBean> cities = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows with extend3 '1' are returned. extend1 fills city_is_default and extend3
            // fills city_hasLocated, so every returned bean has city_hasLocated "1".
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI),
                    new String[]{"city_id", "name", "extend1", "extend3"},
                    "city_id is not null and extend3 = '1' ",
                    null, null);
            if (null != cursor) {
                MyCityBean city = null;
                int cityDefautCol = cursor.getColumnIndex("extend1");
                int cityLocCol = cursor.getColumnIndex("extend3");
                int cityIdCol = cursor.getColumnIndex("city_id");
                int cityNameCol = cursor.getColumnIndex("name");
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop does
                // not run and the list stays empty. On a failure, the list holds the rows read so
                // far.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    city = new MyCityBean();
                    city.city_is_default = cursor.getString(cityDefautCol);
                    city.city_hasLocated = cursor.getString(cityLocCol);
                    city.city_id = cursor.getString(cityIdCol);
                    city.city_name = cursor.getString(cityNameCol);
                    cities.add(city);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return cities;
	}
	
	@Override
	public String getCityName(String cityId) {
		String cityName = null;
		// Returns null when getMycity finds no city for this id.
		MyCityBean city = getMycity(cityId);
		if(city != null){
			cityName = city.city_name;
		}
		return cityName;
	}

	@Override
	public ArrayList<String> getMycityNames() {
        ArrayList<String> cityNames = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI),
                    new String[]{"name"}, "city_id is not null ", null, null);
            if (null != cursor) {
                int cityNameCol = cursor.getColumnIndex("name");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // A NULL name is added as read, so the list can contain null entries.
                    cityNames.add(cursor.getString(cityNameCol));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return cityNames;
	}

	@Override
    public int updateMyCityBgUrl(String cityId, String location, String bgMd5, String picPath, String picUrl, String typeIds) {//更新城市HomeBg
        // Returns -1 for an empty cityId. Otherwise it returns the number of rows updated, which
        // is 0 when no row has that city_id.
        if (TextUtils.isEmpty(cityId)) {
            return -1;
        }

        ContentValues cv = new ContentValues();
        int updateCount;
        // The background md5 is stored in the city_no column, which getMityBgMd5 reads back.
        cv.put("city_no", bgMd5);
        cv.put("pic_url", picUrl);
        cv.put("pic_path", picPath);
        updateCount = mContentResolver.update(Uri.parse(MYCITY_URI), cv, "city_id = ? ",
                new String[]{cityId});
        return updateCount;
    }

    @Override
    public String getMityBgMd5(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            return "";
        }
        String bgMd5 = "";

        Cursor cursor = null;
        try {
            int bgMd5Col;
            cursor = mContentResolver.query(Uri.parse(MYCITY_URI),
                    new String[]{"city_no"},
                    "city_id = ? ", new String[]{cityId},
                    null);
            // Only the first matching row is read. The method returns "" for an empty id, when no
            // row matches, or when the query throws.
            if (null != cursor && cursor.moveToFirst()) {
                bgMd5Col = cursor.getColumnIndex("city_no");
                bgMd5 = cursor.getString(bgMd5Col);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return bgMd5;
    }

    @Override
    public long createCityBg(CityBgBean cityBg) {
        // While the using_theme setting is empty, this returns -1 without touching either table.
        if (TextUtils.isEmpty(getSetValue("using_theme"))) { //未开启换肤功能的
            return -1;
        }

        ContentValues cv = new ContentValues();
        cv.put("extend2", cityBg.city_extend2);
        cv.put("extend3", cityBg.city_extend3);
        cv.put("extend6", cityBg.city_extend6);
        cv.put("extend7", cityBg.city_extend7);
        cv.put("extend8", cityBg.city_extend8);
        cv.put("extend9", cityBg.city_extend9);

        cv.put("zip_url", cityBg.city_zip_url);
        cv.put("zip_md5", cityBg.city_zip_md5);

        cv.put("extend10", cityBg.city_extend10);
        cv.put("extend11", cityBg.city_extend11);
        try {
            cv.put("extend12", cityBg.city_extend12);
            cv.put("extend13", cityBg.city_extend13);
            cv.put("extend14", cityBg.city_extend14);
            cv.put("extend15", cityBg.city_extend15);
            cv.put("extend16", cityBg.city_extend16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cv.put("city_id", cityBg.city_id);
        cv.put("city_no", cityBg.city_no);
        cv.put("pic_path", cityBg.city_pic_path);
        cv.put("pic_url", cityBg.city_pic_url);
        cv.put("is_video", cityBg.isVideo ? 1 : 0);
        cv.put("advert_id", cityBg.adId);
        cv.put("video_url", cityBg.city_video_url);
        cv.put("video_path", cityBg.city_video_path);
        cv.put("video_md5", cityBg.city_video_md5);
        try {
        	// The log call is wrapped so that a failure while building or writing the message
        	// cannot stop the insert.
        	LogUtils.wtf("icmweather", "createCityBg param : ex1" + cityBg.city_extend1 + "cityID: " + cityBg.city_id + "ex3" + cityBg.city_extend3 + "ex4" + cityBg.city_extend4+" ex12 = " + cityBg.city_extend12);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are replaced by group before the insert. With extend1 "1" and a non-empty extend3,
        // the group is city_id, extend1, extend3 and the extend9 kind. Only rows whose extend4 is
        // '0' or null are removed, so rows with any other extend4 are kept.
        if (!TextUtils.isEmpty(cityBg.city_extend1) && "1".equalsIgnoreCase(cityBg.city_extend1) && !TextUtils.isEmpty(cityBg.city_extend3)) {
            cv.put("extend1", cityBg.city_extend1);

            // An empty or non-numeric extend9 counts as kind 0. For example, "abc" falls back to 0
            // and takes the second delete.
            int bgIdType = 0;
            try {
                if (!TextUtils.isEmpty(cityBg.city_extend9)) {
                    bgIdType = Integer.parseInt(cityBg.city_extend9);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (bgIdType == 1) {
                int delcount = mContentResolver.delete(Uri.parse(CITYBG_URI),
                        "city_id = ? and extend1 = ? and extend3 = ?  and extend9 = ? and (extend4 = '0' or extend4 is null) ",
                        new String[]{cityBg.city_id, cityBg.city_extend1, cityBg.city_extend3, cityBg.city_extend9});
                try {
                    LogUtils.wtf("icmweather", "located createCityBg delete cityBgId : ex1" + cityBg.city_extend1 + "cityID: " + cityBg.city_id + "ex3" + cityBg.city_extend3 + "ex4" + cityBg.city_extend4+" ex12 = " + cityBg.city_extend12+"count"+delcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This delete only removes rows whose extend9 is '0', null or empty. Rows with
                // another extend9 value, such as "2", stay next to the new row.
                int delcount = mContentResolver.delete(Uri.parse(CITYBG_URI),
                        "city_id = ? and extend1 = ? and extend3 = ? and  (extend4 = '0' or extend4 is null) and (extend9 = '0' or extend9 is null or extend9 is '')",
                        new String[]{cityBg.city_id, cityBg.city_extend1, cityBg.city_extend3});
                try {
                    LogUtils.wtf("icmweather", "createCityBg delete cityBgId : ex1" + cityBg.city_extend1 + "cityID: " + cityBg.city_id + "ex3" + cityBg.city_extend3 + "ex4" + cityBg.city_extend4+" ex12 = " + cityBg.city_extend12+"count"+delcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (!TextUtils.isEmpty(cityBg.city_extend1)) {
            cv.put("extend1", cityBg.city_extend1);
            //删除本地相同的
            int delCount = mContentResolver.delete(Uri.parse(CITYBG_URI),
                    "city_id = ? and extend1 = ? and  (extend4 = '0' or extend4 is null)",
                    new String[]{cityBg.city_id, cityBg.city_extend1});
            try {
                LogUtils.wtf("icmweather", "createCityBg delete cityBgId not default : ex1" + cityBg.city_extend1 + "cityID: " + cityBg.city_id + "ex3" + cityBg.city_extend3 + "ex4" + cityBg.city_extend4+" ex12 = " + cityBg.city_extend12+"count"+delCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The new row is always live (extend4 "0"). That is the state the deletes above and the
        // per-city queries look for.
        cv.put("extend4", "0");
        LogUtils.wtf("icmweather", "createCityBg  delete cityID: " + cityBg.city_id+" ex12 = " + cityBg.city_extend12);
        // The deletes have already run at this point. If the insert returns null, the old rows are
        // gone and the method returns -1.
        Uri uri = mContentResolver.insert(Uri.parse(CITYBG_URI), cv);
        if (null != uri) {
            cv.clear();
            //一个城市更换背景会把城市的分享图片和MD5都更新
            cv.put("city_no", cityBg.city_no);
            cv.put("pic_path", cityBg.city_pic_path);
            cv.put("pic_url", cityBg.city_pic_url);

            // The my-city row takes the new city_no, pic_path and pic_url only after a successful
            // insert.
            mContentResolver.update(Uri.parse(MYCITY_URI), cv, "city_id = ? and  (extend4 = '0' or extend4 is null)", new String[]{cityBg.city_id});
            LogUtils.wtf("icmweather", "createCityBg  insert cityID: " + cityBg.city_id+" ex12 = " + cityBg.city_extend12);
            // The id is the last path segment of the inserted Uri, so a Uri ending in /42 gives
            // 42. A non-numeric segment throws NumberFormatException out of this method.
            return Long.parseLong(uri.getLastPathSegment());
        } else {
            LogUtils.wtf("icmweather", "createCityBg  insert error cityID: " + cityBg.city_id+" ex12 = " + cityBg.city_extend12);
        }
        return -1;
    }

    @Override
    public long updateCityBg(CityBgBean cityBg) {
    	// Returns -1 without updating while the using_theme setting is empty. Otherwise it returns
    	// the number of rows changed.
    	String usingBg = getSetValue("using_theme");
        if (TextUtils.isEmpty(usingBg)) { //未开启换肤功能的
            return -1;
        }

        ContentValues cv = new ContentValues();
        int updateCount;
        putContent(cv, "extend2", cityBg.city_extend2);
        putContent(cv, "extend3", cityBg.city_extend3);
        putContent(cv, "extend6", cityBg.city_extend6);
        putContent(cv, "extend7", cityBg.city_extend7);
        putContent(cv, "extend8", cityBg.city_extend8);
        putContent(cv, "extend9", cityBg.city_extend9);

        
        putContent(cv, "zip_url", cityBg.city_zip_url);
        putContent(cv, "zip_md5", cityBg.city_zip_md5);
        
        putContent(cv, "extend10", cityBg.city_extend10);
        putContent(cv, "extend11", cityBg.city_extend11);
        try {
        	putContent(cv, "extend12", cityBg.city_extend12);
        	putContent(cv, "extend13", cityBg.city_extend13);
        	putContent(cv, "extend14", cityBg.city_extend14);
        	putContent(cv, "extend15", cityBg.city_extend15);
        	putContent(cv, "extend16", cityBg.city_extend16);
		} catch (Exception e) {
			e.printStackTrace();
		}

        
        putContent(cv, "city_id", cityBg.city_id);
        putContent(cv, "city_no", cityBg.city_no);
        putContent(cv, "pic_path", cityBg.city_pic_path);
        putContent(cv, "pic_url", cityBg.city_pic_url);
        cv.put("is_video", cityBg.isVideo ? 1 : 0);
        cv.put("advert_id", cityBg.adId);
        cv.put("video_url", cityBg.city_video_url);
        cv.put("video_path", cityBg.city_video_path);
        cv.put("video_md5", cityBg.city_video_md5);
        
        // The bean's city_id and city_no select the rows to change, and the same values are
        // written back. This call therefore never moves a background to another city_no.
        updateCount = mContentResolver.update(Uri.parse(CITYBG_URI), cv, "city_id = ? and city_no = ? ",
                new String[]{cityBg.city_id, cityBg.city_no});
        try {
        	LogUtils.wtf("icmweather", "update citybg cityID: " + cityBg.city_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateCount;
    }

    @Override
    public ArrayList<CityBgBean> getCityBgs() {
        ArrayList<CityBgBean> cityBgs = new ArrayList<CityBgBean>();
        Cursor cursor = null;
        try {
            int city_extend1Col;
            int city_extend2Col;
            int city_extend3Col;
            int city_extend6Col;
            int city_idCol;
            int cityNoCol;
            int picPathCol;
            int picUrlCol;
            int isVideoCol;
            int adIdCol;
            int microVideoUrlCol;
            int microVideoPathCol;
            int microVideoMd5Col;

            int cityZipUrlCol;
            int cityZipMd5Col;
            int cityEx10Col;
            int cityEx11Col;
            
            int cityEx12Col;
            int cityEx13Col;
            int cityEx14Col;
            int cityEx15Col;
            int cityEx16Col;
            
            // Rows are sorted by extend2 descending, in SQLite's order for the stored values.
            // Unlike the per-city overloads, this one ignores using_theme and extend4 and returns
            // every row that has a city_id.
            String sortOrder = "extend2 desc";
            cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null, "city_id  is not null", null, sortOrder);
            if (null != cursor) {
            	try {
            		city_extend1Col = cursor.getColumnIndex("extend1");
                    city_extend2Col = cursor.getColumnIndex("extend2");
                    city_extend3Col = cursor.getColumnIndex("extend3");
                    city_extend6Col = cursor.getColumnIndex("extend6");
                    city_idCol = cursor.getColumnIndex("city_id");
                    cityNoCol = cursor.getColumnIndex("city_no");
                    picPathCol = cursor.getColumnIndex("pic_path");
                    picUrlCol = cursor.getColumnIndex("pic_url");
                    isVideoCol = cursor.getColumnIndex("is_video");
                    adIdCol = cursor.getColumnIndex("advert_id");
                    microVideoUrlCol = cursor.getColumnIndex("video_url");
                    microVideoPathCol = cursor.getColumnIndex("video_path");
                    microVideoMd5Col = cursor.getColumnIndex("video_md5");
                    cityZipUrlCol = cursor.getColumnIndex("zip_url");
                    cityZipMd5Col =  cursor.getColumnIndex("zip_md5");
                    cityEx10Col = cursor.getColumnIndex("extend10");
                    cityEx11Col = cursor.getColumnIndex("extend11");
                    
                    cityEx12Col = cursor.getColumnIndex("extend12");
                    cityEx13Col = cursor.getColumnIndex("extend13");
                    cityEx14Col = cursor.getColumnIndex("extend14");
                    cityEx15Col = cursor.getColumnIndex("extend15");
                    cityEx16Col = cursor.getColumnIndex("extend16");
                    
                    CityBgBean cityBg;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        cityBg = new CityBgBean();
                        cityBg.city_extend1 = cursor.getString(city_extend1Col);
                        cityBg.city_extend2 = cursor.getString(city_extend2Col);
                        cityBg.city_extend3 = cursor.getString(city_extend3Col);
                        cityBg.city_extend6 = cursor.getString(city_extend6Col);
                        cityBg.city_id = cursor.getString(city_idCol);
                        cityBg.city_no = cursor.getString(cityNoCol);
                        cityBg.city_pic_path = cursor.getString(picPathCol);
                        cityBg.city_pic_url = cursor.getString(picUrlCol);
                        // is_video is written as 1 or 0, and any other stored value reads back as
                        // false.
                        cityBg.isVideo = 1 == cursor.getInt(isVideoCol);
                        cityBg.adId = cursor.getString(adIdCol);
                        cityBg.city_video_url = cursor.getString(microVideoUrlCol);
                        cityBg.city_video_path = cursor.getString(microVideoPathCol);
                        cityBg.city_video_md5 = cursor.getString(microVideoMd5Col);
                        
                        // getColumnIndex returns -1 for a column the table lacks, and reading
                        // index -1 throws. The inner catches keep the row with those fields unset
                        // instead of dropping it.
                        try {
                        	 cityBg.city_zip_md5 = cursor.getString(cityZipMd5Col);
                        	 cityBg.city_zip_url = cursor.getString(cityZipUrlCol);       
                             cityBg.city_extend10 = cursor.getString(cityEx10Col);
                             cityBg.city_extend11 = cursor.getString(cityEx11Col);
                             
                             try {
                            	 cityBg.city_extend12 = cursor.getString(cityEx12Col);
                                 cityBg.city_extend13 = cursor.getString(cityEx13Col);
                                 cityBg.city_extend14 = cursor.getString(cityEx14Col);
                                 cityBg.city_extend15 = cursor.getString(cityEx15Col);
                                 cityBg.city_extend16 = cursor.getString(cityEx16Col);  
							} catch (Exception e) {
								e.printStackTrace();
							}                             
						} catch (Exception e) {
							e.printStackTrace();
						}

                        cityBgs.add(cityBg);
                            
                        cursor.moveToNext();
                    }
            	} catch (Exception e) {
            		e.printStackTrace();
				}

            } 
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
            	try {
            		cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
                
            }
        }

        return cityBgs;
    }

    @Override
    public ArrayList<CityBgBean> getCityBgs(String cityId, int bgIdType) {
        ArrayList<CityBgBean> cityBgs = new ArrayList<CityBgBean>();
        Cursor cursor = null;
        try {
            // An empty using_theme gives an empty list, not null.
            String usingBg = getSetValue("using_theme");
            if (TextUtils.isEmpty(usingBg)) {
                return cityBgs;
            }
            
            String sortOrder = "extend2 desc";
            // The using_theme value is also the extend1 filter. Only when it is "1" does bgIdType
            // choose an extend9 kind, matching the groups createCityBg deletes: 1 selects extend9
            // '1', and anything else selects '0', null or empty.
            if ("1".equals(usingBg)) {
                if (bgIdType == 1) {
                    cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null,
                            "city_id = ? and extend1 = ? and extend9 = '1' and  (extend4 = '0' or extend4 is null)",
                            new String[]{cityId, usingBg}, sortOrder);
                } else {
                    cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null,
                            "city_id = ? and extend1 = ? and  (extend4 = '0' or extend4 is null) and  (extend9 = '0' or extend9 is null or extend9 is '')",
                            new String[]{cityId, usingBg}, sortOrder);
                }
            } else {
                // Any other non-empty using_theme returns every live row for this city and
                // extend1, whatever extend9 holds.
                cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null,
                        "city_id = ? and extend1 = ? and  (extend4 = '0' or extend4 is null)",
                        new String[]{cityId, usingBg}, sortOrder);
            }

            
            if (null != cursor) {
            	
            	try {
            		int city_extend1Col = cursor.getColumnIndex("extend1");
                    
                    int city_extend2Col = cursor.getColumnIndex("extend2");
                    
                    int city_extend3Col = cursor.getColumnIndex("extend3");
                    int city_extend6Col = cursor.getColumnIndex("extend6");
                    int city_idCol = cursor.getColumnIndex("city_id");
                    int cityNoCol = cursor.getColumnIndex("city_no");
                    int picPathCol = cursor.getColumnIndex("pic_path");
                    int picUrlCol = cursor.getColumnIndex("pic_url");
                    int isVideoCol = cursor.getColumnIndex("is_video");
                    int adIdCol = cursor.getColumnIndex("advert_id");
                    int microVideoUrlCol = cursor.getColumnIndex("video_url");
                    int microVideoPathCol = cursor.getColumnIndex("video_path");
                    int microVideoMd5Col = cursor.getColumnIndex("video_md5");
                    
                    int cityZipUrlCol = cursor.getColumnIndex("zip_url");
                    int cityZipMd5Col =  cursor.getColumnIndex("zip_md5");
                    int cityEx10Col = cursor.getColumnIndex("extend10");
                    int cityEx11Col = cursor.getColumnIndex("extend11");
                    
                    int cityEx12Col = cursor.getColumnIndex("extend12");
                    int cityEx13Col = cursor.getColumnIndex("extend13");
                    int cityEx14Col = cursor.getColumnIndex("extend14");
                    int cityEx15Col = cursor.getColumnIndex("extend15");
                    int cityEx16Col = cursor.getColumnIndex("extend16");
                    
                    
                    CityBgBean cityBg;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        cityBg = new CityBgBean();
                        cityBg.city_extend1 = cursor.getString(city_extend1Col);
                        cityBg.city_extend2 = cursor.getString(city_extend2Col);
                        cityBg.city_extend3 = cursor.getString(city_extend3Col);
                        cityBg.city_extend6 = cursor.getString(city_extend6Col);
                        cityBg.city_id = cursor.getString(city_idCol);
                        cityBg.city_no = cursor.getString(cityNoCol);
                        cityBg.city_pic_path = cursor.getString(picPathCol);
                        cityBg.city_pic_url = cursor.getString(picUrlCol);
                        cityBg.isVideo = 1 == cursor.getInt(isVideoCol);
                        cityBg.adId = cursor.getString(adIdCol);
                        cityBg.city_video_url = cursor.getString(microVideoUrlCol);
                        cityBg.city_video_path = cursor.getString(microVideoPathCol);
                        cityBg.city_video_md5 = cursor.getString(microVideoMd5Col);
                        
                        
                        try {
                          	 cityBg.city_zip_md5 = cursor.getString(cityZipMd5Col);
                          	 cityBg.city_zip_url = cursor.getString(cityZipUrlCol);       
                               cityBg.city_extend10 = cursor.getString(cityEx10Col);
                               cityBg.city_extend11 = cursor.getString(cityEx11Col); 
                               
                               try {
                              	 cityBg.city_extend12 = cursor.getString(cityEx12Col);
                                   cityBg.city_extend13 = cursor.getString(cityEx13Col);
                                   cityBg.city_extend14 = cursor.getString(cityEx14Col);
                                   cityBg.city_extend15 = cursor.getString(cityEx15Col);
                                   cityBg.city_extend16 = cursor.getString(cityEx16Col); 
                                   
							} catch (Exception e) {
								e.printStackTrace();
							}                               
  						} catch (Exception e) {
  							e.printStackTrace();
  						}                        
                        
                        cityBgs.add(cityBg);
                        cursor.moveToNext();
                    }
            		
            	} catch (Exception e) {
            		e.printStackTrace();
				}
        } 
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
            	try {
            		cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
                
            }
        }

        return cityBgs;
    }

    @Override
    public ArrayList<CityBgBean> getCityBgs2(String cityId, String mainMl) {
        ArrayList<CityBgBean> cityBgs = new ArrayList<CityBgBean>();
        Cursor cursor = null;
        try {
            // An empty mainMl is read as "1". Unlike getCityBgs(String, int), this method ignores
            // using_theme and does not filter on extend9.
            if (TextUtils.isEmpty(mainMl)) {
            	mainMl = "1";
            }
            if (TextUtils.isEmpty(mainMl)) {
                return cityBgs;
            }


                cursor = mContentResolver.query(Uri.parse(CITYBG_URI), null,
                        "city_id = ? and extend1 = ? and (extend4 = '0' or extend4 is null)",
                        new String[]{cityId, mainMl}, "extend2 desc");

            
            if (null != cursor) {           	
            	
            	try {
            		int city_extend1Col = cursor.getColumnIndex("extend1");
                    
                    int city_extend2Col = cursor.getColumnIndex("extend2");
                    
                    int city_extend3Col = cursor.getColumnIndex("extend3");
                    int city_extend6Col = cursor.getColumnIndex("extend6");
                    int city_idCol = cursor.getColumnIndex("city_id");
                    int cityNoCol = cursor.getColumnIndex("city_no");
                    int picPathCol = cursor.getColumnIndex("pic_path");
                    int picUrlCol = cursor.getColumnIndex("pic_url");
                    int isVideoCol = cursor.getColumnIndex("is_video");
                    int adIdCol = cursor.getColumnIndex("advert_id");
                    int microVideoUrlCol = cursor.getColumnIndex("video_url");
                    int microVideoPathCol = cursor.getColumnIndex("video_path");
                    int microVideoMd5Col = cursor.getColumnIndex("video_md5");
                    
                    int cityZipUrlCol = cursor.getColumnIndex("zip_url");
                    int cityZipMd5Col =  cursor.getColumnIndex("zip_md5");
                    int cityEx10Col = cursor.getColumnIndex("extend10");
                    int cityEx11Col = cursor.getColumnIndex("extend11");
                    
                    int cityEx12Col = cursor.getColumnIndex("extend12");
                    int cityEx13Col = cursor.getColumnIndex("extend13");
                    int cityEx14Col = cursor.getColumnIndex("extend14");
                    int cityEx15Col = cursor.getColumnIndex("extend15");
                    int cityEx16Col = cursor.getColumnIndex("extend16");
                    
                    
                    CityBgBean cityBg;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        cityBg = new CityBgBean();
                        cityBg.city_extend1 = cursor.getString(city_extend1Col);
                        cityBg.city_extend2 = cursor.getString(city_extend2Col);
                        cityBg.city_extend3 = cursor.getString(city_extend3Col);
                        cityBg.city_extend6 = cursor.getString(city_extend6Col);
                        cityBg.city_id = cursor.getString(city_idCol);
                        cityBg.city_no = cursor.getString(cityNoCol);
                        cityBg.city_pic_path = cursor.getString(picPathCol);
                        cityBg.city_pic_url = cursor.getString(picUrlCol);
                        cityBg.isVideo = 1 == cursor.getInt(isVideoCol);
                        cityBg.adId = cursor.getString(adIdCol);
                        cityBg.city_video_url = cursor.getString(microVideoUrlCol);
                        cityBg.city_video_path = cursor.getString(microVideoPathCol);
                        cityBg.city_video_md5 = cursor.getString(microVideoMd5Col);
                        
                        
                        
                        try {
                        	cityBg.city_zip_md5 = cursor.getString(cityZipMd5Col);
                        	cityBg.city_zip_url = cursor.getString(cityZipUrlCol);       
                            cityBg.city_extend10 = cursor.getString(cityEx10Col);
                            cityBg.city_extend11 = cursor.getString(cityEx11Col); 
                            
                               try {
                              	 cityBg.city_extend12 = cursor.getString(cityEx12Col);
                                   cityBg.city_extend13 = cursor.getString(cityEx13Col);
                                   cityBg.city_extend14 = cursor.getString(cityEx14Col);
                                   cityBg.city_extend15 = cursor.getString(cityEx15Col);
                                   cityBg.city_extend16 = cursor.getString(cityEx16Col); 
                                   
							} catch (Exception e) {
								e.printStackTrace();
							}                               
						} catch (Exception e) {
							e.printStackTrace();
						}
                        
                        cityBgs.add(cityBg);
                        cursor.moveToNext();
                    }
            		
            	} catch (Exception e) {
            		e.printStackTrace();
				}
               
            } 
            
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + error.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
            
		}finally {
            if (null != cursor) {
            	try {
            		cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
                
            }
        }

        return cityBgs;
    }	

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
			
			if (isEmptyLocated) {// 表示新增城市
				mycityLocationed.city_is_add = "1";
			} else {// 表示该城市之前添加过
				mycityLocationed.city_is_add = "0";
			}
			
			if (TextUtils.isEmpty(getDefaultCity().city_id)) {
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
			
			if (isEmptyLocated) {
				newBean.city_is_add = "1";
			} else {
				newBean.city_is_add = "0";
			}
			
			if (TextUtils.isEmpty(getDefaultCity().city_id)) {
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

	

	@Override
	public int updateMycityDefaultFirstly(String city_id) {
		// Null or empty id returns -1 before anything is deleted.
		if(city_id == null || TextUtils.isEmpty(city_id)){
			return -1;
		}
		//删除其他定位城市
		mContentResolver.delete(Uri.parse(MYCITY_URI), "extend3" + " = 1 and city_id <> ?", new String[] { city_id });
		//先查询是否有设置默认
		Cursor cur = null;
		boolean isDefault = false;
		try {
			// If any city already carries extend1 = 1, a hit returns -1 without touching extend1.
			// A failed query leaves isDefault false and falls through to the update.
			cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend1" + " = 1 ", null, null);
			if (cur != null && cur.getCount() > 0) {
				isDefault = true;
			}
		} catch(Exception e){
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		} finally {
			if(cur != null){
				cur.close();
			}
		}
		if (isDefault) {
			//有设置默认,不再设置默认
			return -1;
		} else {
			ContentValues values = new ContentValues();
			values.put("extend1", "1");
			// Number of rows updated, 0 when no row has this city_id.
			return mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[] { city_id });
		}
	}
	
	/**
	 * 根据城市id删除背景图片
	 */
	@Override
	public int deleteCityBgByCityID(String cityId) {
		LogUtils.wtf("icmweather", "deleteCityBgByCityID2 " + cityId);
		if(TextUtils.isEmpty(cityId)){
			return -1;
		}
		// Background rows are keyed by city and the theme in use; with no theme nothing is changed
		// and -1 is returned.
		String themeId = getSetValue("using_theme");
		int count = -1;
		if (!TextUtils.isEmpty(themeId)) {
			updateMyCityBgUrl(cityId, "", "", "", "", System.currentTimeMillis() + "");
			// Only rows whose extend4 is '0' or null are removed.
			count = mContentResolver.delete(Uri.parse(CITYBG_URI), "city_id = ? and extend1 = ? and " + " (extend4 = '0' or extend4 is null)",
					new String[] { cityId, themeId });
			LogUtils.wtf("icmweather", "deleteCityBgByCityID2 " + cityId + " ret: " + count);
			if (count == 0) {
				// 没有删除到记录时清空背景图字段
				ContentValues cv = new ContentValues();
				cv.put("city_no", "");
				cv.put("pic_path", "");
				cv.put("pic_url", "");
				count = mContentResolver.update(Uri.parse(CITYBG_URI), cv, "city_id = ? and extend1 = ? and " + " (extend4 = '0' or extend4 is null)",
						new String[] { cityId, themeId });
			}
		}
		// -1 without a theme, otherwise the count from the delete or, when that was 0, from the
		// blanking update.
		return count;
	}
	
	/**
	 * 创建闪屏
	 */
	@Override
	public long createFirst(FirstBean f) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put("extend1", f.extend1);
		values.put("extend2", f.extend2);
		values.put("extend3", f.extend3);
		values.put("extend4", f.extend4);
		values.put("extend5", f.extend5);
		values.put("end_time", f.end_time);
		values.put("md5", f.md5);
		values.put("pic_path", f.pic_path);
		values.put("pic_url", f.pic_url);
		values.put("start_time", f.start_time);
		values.put("seconds", f.senonds);
		values.put("skip", f.skip);
		// Clearing every row with a non-null md5 first keeps at most one such splash row; the
		// delete stands even if the insert below fails.
		mContentResolver.delete(Uri.parse(FIRST_URI), "md5" + " is not null ", null);
		Uri ret = mContentResolver.insert(Uri.parse(FIRST_URI), values);
		if (ret != null) {
			// The id is the last path segment of the returned Uri; a non-numeric segment throws
			// NumberFormatException out of this method. A null Uri leaves -1.
			id = Long.parseLong(ret.getLastPathSegment());
		}
		return id;
	}
	
	
	/**
	 * 删除闪屏
	 */
	@Override
	public int deleteFirst() {
		return mContentResolver.delete(Uri.parse(FIRST_URI), "md5" + " is not null ", null);
	}

	/**
	 * 获取闪屏
	 */
	@Override
	public FirstBean getFirst() {
		Cursor cur = null;
		FirstBean bean = new FirstBean();
		try {
			// Several rows can match; the one with the greatest extend1 is taken.
			cur = mContentResolver.query(Uri.parse(FIRST_URI), null, " " + "md5" + " is not null ", null, "extend1" + " desc ");
			if (cur != null && cur.moveToFirst()) {
				bean.end_time = cur.getString(cur.getColumnIndex("end_time"));
				bean.md5 = cur.getString(cur.getColumnIndex("md5"));
				bean.pic_path = cur.getString(cur.getColumnIndex("pic_path"));
				bean.pic_url = cur.getString(cur.getColumnIndex("pic_url"));
				bean.start_time = cur.getString(cur.getColumnIndex("start_time"));
				bean.extend1 = cur.getString(cur.getColumnIndex("extend1"));
				bean.extend2 = cur.getString(cur.getColumnIndex("extend2"));
				bean.extend3 = cur.getString(cur.getColumnIndex("extend3"));
				bean.extend4 = cur.getString(cur.getColumnIndex("extend4"));
				bean.extend5 = cur.getString(cur.getColumnIndex("extend5"));
				bean.senonds = cur.getString(cur.getColumnIndex("seconds"));
				bean.skip = cur.getString(cur.getColumnIndex("skip"));
			} else {
				// No row gives null, but an exception while reading returns the partly filled bean
				// instead.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return bean;
	}

	@Override
	public MyCityBean getNotifyCity(Context context) {
		return getMycityLocationed(context);
	}

	// 查询默认城市
	@Override
	public MyCityBean getDefaultCity() {
		Cursor cur = null;
		MyCityBean bean = new MyCityBean();
		try {
			// A row with extend1 = '1' wins; a row with extend3 = '1' is only the fallback.
			cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend1" + " = '1' ", null, null);
			// 默认城市要能查到
			if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
				// 如果查询出默认城市就使用默认城市
				bean.city_ab = cur.getString(cur.getColumnIndex("city_ab"));
				bean.city_is_default = cur.getString(cur.getColumnIndex("extend1"));
				bean.city_life_update_time = cur.getString(cur.getColumnIndex("extend4"));
				bean.city_hasLocated = cur.getString(cur.getColumnIndex("extend3"));
				bean.city_id = cur.getString(cur.getColumnIndex("city_id"));
				bean.city_name = cur.getString(cur.getColumnIndex("name"));
				bean.city_no = cur.getString(cur.getColumnIndex("city_no")); // 城市no
				bean.city_ph = cur.getString(cur.getColumnIndex("city_ph")); // 城市ph
				bean.city_pic_path = cur.getString(cur.getColumnIndex("pic_path"));
				bean.city_pic_url = cur.getString(cur.getColumnIndex("pic_url"));
				bean.city_url = cur.getString(cur.getColumnIndex("city_url"));
				bean.city_weather_pic_path = cur.getString(cur.getColumnIndex("city_weather_pic_path"));
				bean.city_weather_pic_url = cur.getString(cur.getColumnIndex("city_weather_pic_url"));
				
				String tz = cur.getString(cur.getColumnIndex("time_zone"));
				bean.timeZone = convertTimeZone(tz);
				bean.isResident = "1".equals(cur.getString(cur.getColumnIndex("is_resident")));
				
				// Optional columns are read in their own try so a failure here keeps the fields
				// already set.
				try {
					bean.aliasName = cur.getString(cur.getColumnIndex("alias_name"));
					bean.parentCode = cur.getString(cur.getColumnIndex("parent_code"));
					bean.parentName = cur.getString(cur.getColumnIndex("parent_name"));
					bean.latitude = cur.getString(cur.getColumnIndex("latitude"));
					bean.longitude = cur.getString(cur.getColumnIndex("longitude"));
					bean.countryName = cur.getString(cur.getColumnIndex("country_name"));
					bean.countryCode = cur.getString(cur.getColumnIndex("country_code"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Closed and cleared before the second query so finally closes only the cursor
				// still open.
				if (cur != null) {
					cur.close();
					cur = null;
				}
				// 没有默认城市时查询定位城市
				cur = mContentResolver.query(Uri.parse(MYCITY_URI), null, "extend3" + " = '1' ", null, null);
				if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
					// 如果查询出定位城市就使用定位城市
					bean.city_ab = cur.getString(cur.getColumnIndex("city_ab"));
					bean.city_is_default = cur.getString(cur.getColumnIndex("extend1"));
					bean.city_life_update_time = cur.getString(cur.getColumnIndex("extend4"));
					bean.city_hasLocated = cur.getString(cur.getColumnIndex("extend3"));
					bean.city_id = cur.getString(cur.getColumnIndex("city_id"));
					bean.city_name = cur.getString(cur.getColumnIndex("name"));
					bean.city_no = cur.getString(cur.getColumnIndex("city_no")); // 城市no
					bean.city_ph = cur.getString(cur.getColumnIndex("city_ph")); // 城市ph
					bean.city_pic_path = cur.getString(cur.getColumnIndex("pic_path"));
					bean.city_pic_url = cur.getString(cur.getColumnIndex("pic_url"));
					bean.city_url = cur.getString(cur.getColumnIndex("city_url"));
					bean.city_weather_pic_path = cur.getString(cur.getColumnIndex("city_weather_pic_path"));
					bean.city_weather_pic_url = cur.getString(cur.getColumnIndex("city_weather_pic_url"));
					
					String tz = cur.getString(cur.getColumnIndex("time_zone"));
					bean.timeZone = convertTimeZone(tz);
					bean.isResident = "1".equals(cur.getString(cur.getColumnIndex("is_resident")));
					
					// Only this located-city branch reads is_zhi, and only the default branch
					// reads the country fields.
					try {
						bean.isZhiVersion = cur.getString(cur.getColumnIndex("is_zhi"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						bean.aliasName = cur.getString(cur.getColumnIndex("alias_name"));
						bean.parentCode = cur.getString(cur.getColumnIndex("parent_code"));
						bean.parentName = cur.getString(cur.getColumnIndex("parent_name"));
						bean.latitude = cur.getString(cur.getColumnIndex("latitude"));
						bean.longitude = cur.getString(cur.getColumnIndex("longitude"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a column read that throws, yields this fixed fallback id and
			// name; fields copied before the failure keep their values.
			bean.city_id = "01010101";
			bean.city_name = "beijing";
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		// With neither a default nor a located row this is an empty bean, never null.
		return bean;
	}
	@Override
	public MyCityBean getDefaultCity(Context context){
		MyCityBean parseBean = getDefaultCity();

		try {
			// The name is replaced only once the app has been entered, and only with a non-empty
			// name from getCity; any exception keeps the bean as it was.
			if(ProcessUtils.isAppEntered(context)){
				//如果特殊处理没有城市名字的情况
				CityBean city = getCity(parseBean.city_id);
				if(city == null){
					//为空不处理
					return parseBean;
				} else {
					String name = city.city_name;
					if(!StringUtils.stringIsNull(name)){
						parseBean.city_name = name;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parseBean;
	}
	
	/**
	 * 插入主题
	 */
	@Override
	public boolean createTheme(ArrayList<ThemeBean> themelist, boolean deleteOld) {
		// A false deleteOld rejects the call outright, so rows are never appended to an existing
		// list and nothing is deleted on this path.
		if (themelist == null || themelist.size() <= 0 || !deleteOld) {
			return false;
		}
		//清空主题列表
		mContentResolver.delete(Uri.parse(THEME_URI), "id" + " is not null ", null);
		Iterator<ThemeBean> iter = themelist.iterator();
		while (iter.hasNext()) {
			ThemeBean themebean = (ThemeBean) iter.next();
			ContentValues values = new ContentValues();
			// Empty fields are left out of the insert rather than stored as empty strings.
			if (!TextUtils.isEmpty(themebean.mThemeId)) {
				values.put("id", themebean.mThemeId);
			}
			if (!TextUtils.isEmpty(themebean.mThemeName)) {
				values.put("name", themebean.mThemeName);
			}
			if (!TextUtils.isEmpty(themebean.mHot)) {
				values.put("hot", themebean.mHot);
			}
			if (!TextUtils.isEmpty(themebean.isUsing)) {
				values.put("in_use", themebean.isUsing);
			}
			if (!TextUtils.isEmpty(themebean.mRank)) {
				values.put("rank", themebean.mRank);
			}
			if (!TextUtils.isEmpty(themebean.mRecommended)) {
				values.put("recommend", themebean.mRecommended);
			}
			if (!TextUtils.isEmpty(themebean.mUrl)) {
				values.put("url", themebean.mUrl);
			}
			if (!TextUtils.isEmpty(themebean.mLocal)) {
				values.put("local", themebean.mLocal);
			}
			if (!TextUtils.isEmpty(themebean.mUser)) {
				values.put("user", themebean.mUser);
			}
			if (!TextUtils.isEmpty(themebean.mDesc)) {
				values.put("desc", themebean.mDesc);
			}
			if (!TextUtils.isEmpty(themebean.mExtend1)) {
				values.put("extend1", themebean.mExtend1);
			}
			if (!TextUtils.isEmpty(themebean.mExtend2)) {
				values.put("extend2", themebean.mExtend2);
			}
			if (!TextUtils.isEmpty(themebean.mExtend3)) {
				values.put("extend3", themebean.mExtend3);
			}
			Uri ret = mContentResolver.insert(Uri.parse(THEME_URI), values);
			if (null != ret) {
				// The parsed id is discarded; a non-numeric segment throws and stops the remaining
				// inserts after the table was already cleared.
				Long.parseLong(ret.getLastPathSegment());
			}
		}
		// true once the table was cleared, whatever the individual inserts returned.
		return true;
	}

	/**
	 * 设置默认的主题
	 */
	@Override
	public int updateDefaultTheme(String theme_id, String isUsing) {
		int updateID = -1;
		if (TextUtils.isEmpty(theme_id)) {
			return updateID;
		}
		ContentValues values = new ContentValues();
		try {
			// 置所有主题取消
			values.put("in_use", "0");
			// The two updates are separate calls; an exception between them leaves no theme in use
			// and returns the first update's count.
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "in_use" + " =1", null);

			// 设置默认主题
			values.put("in_use", isUsing);
			// Only this second count is returned. If theme_id matches no row, every theme has
			// already been deselected above and 0 comes back.
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "id" + " = ?", new String[] { theme_id });
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}

	/**
	 * 取消所有主题的选中
	 */
	@Override
	public int deselectAllTheme() {
		int updateID = -1;
		ContentValues values = new ContentValues();
		try {
			// 置所有主题取消
			values.put("in_use", "0");
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "in_use" + " =1", null);
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}
	
	/**
	 * 更新某个主题的状态
	 */
	@Override
	public int updateThemeStatus(String themeId, String status) {
		int updateID = -1;
		if (TextUtils.isEmpty(themeId)) {
			return updateID;
		}
		ContentValues values = new ContentValues();
		try {
			// The status goes into extend1, the column getThemes sorts by in descending order.
			values.put("extend1", status);
			updateID = mContentResolver.update(Uri.parse(THEME_URI), values, "id" + " = ?", new String[] { themeId });
		} catch (Exception e) {
			e.printStackTrace();
			return updateID;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return updateID;
		}
		return updateID;
	}

	@Override
	public ArrayList<ThemeBean> getThemes() {
		Cursor cur = null;
		ArrayList<ThemeBean> retList = new ArrayList<ThemeBean>();
		try {
			cur = mContentResolver.query(Uri.parse(THEME_URI), null, " " + "id" + " is not null ", null, "extend1" + " desc ");
			// null means the query failed or gave no cursor; no rows gives an empty list, since
			// isAfterLast is true on an empty cursor.
			if (cur != null) {
				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					ThemeBean themebean = new ThemeBean();
					themebean.mThemeId = cur.getString(cur.getColumnIndex("id")); // 主题ID
					themebean.mThemeName = cur.getString(cur.getColumnIndex("name")); // 主题的名字
					themebean.mDesc = cur.getString(cur.getColumnIndex("desc"));
					themebean.mHot = cur.getString(cur.getColumnIndex("hot"));
					themebean.mRank = cur.getString(cur.getColumnIndex("rank"));
					themebean.mRecommended = cur.getString(cur.getColumnIndex("recommend"));
					themebean.mUrl = cur.getString(cur.getColumnIndex("url"));
					themebean.mLocal = cur.getString(cur.getColumnIndex("local"));
					themebean.mUser = cur.getString(cur.getColumnIndex("user"));
					themebean.isUsing = cur.getString(cur.getColumnIndex("in_use"));
					themebean.mExtend1 = cur.getString(cur.getColumnIndex("extend1"));
					themebean.mExtend2 = cur.getString(cur.getColumnIndex("extend2"));
					themebean.mExtend3 = cur.getString(cur.getColumnIndex("extend3"));
					retList.add(themebean);
					cur.moveToNext();
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			return null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return retList;
	}

	@Override
	public ThemeBean getThemeById(String themeId) {
		ThemeBean themeBean = null;
		Cursor cursor = null;
		try {
			// Only the first matching row is read. Returns null when nothing matches or the query
			// fails.
			cursor = mContentResolver.query(Uri.parse(THEME_URI), null, "id = ? ", 
					new String[] {themeId}, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				themeBean = new ThemeBean();
				themeBean.mThemeId = cursor.getString(cursor.getColumnIndex("id"));
				themeBean.mThemeName = cursor.getString(cursor.getColumnIndex("name"));
				themeBean.mDesc = cursor.getString(cursor.getColumnIndex("desc"));
				themeBean.mHot = cursor.getString(cursor.getColumnIndex("hot"));
				themeBean.mRank = cursor.getString(cursor.getColumnIndex("rank"));
				themeBean.mRecommended = cursor.getString(cursor.getColumnIndex("recommend"));
				themeBean.mUrl = cursor.getString(cursor.getColumnIndex("url"));
				themeBean.mLocal = cursor.getString(cursor.getColumnIndex("local"));
				themeBean.mUser = cursor.getString(cursor.getColumnIndex("user"));
				themeBean.isUsing = cursor.getString(cursor.getColumnIndex("in_use"));
				themeBean.mExtend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				themeBean.mExtend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				themeBean.mExtend3 = cursor.getString(cursor.getColumnIndex("extend3"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return themeBean;
	}

	/* (non-Javadoc)
	 * @see com.selrelia.android.common.provider.IDbManager#getUsingTheme()
	 */
	@Override
	public ThemeBean getUsingTheme() {
		ThemeBean themeBean = null;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(THEME_URI), null, 
					" in_use = '1' ", null, "extend1 desc ");
			// The bean is built before the row check, so a query with no matching row yields an
			// empty ThemeBean with all fields null, not null. Null comes only from a null cursor
			// or an exception.
			themeBean = new ThemeBean();
			if (cursor == null) {
				return null;
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				themeBean.mThemeId = cursor.getString(cursor.getColumnIndex("id"));
				themeBean.mThemeName = cursor.getString(cursor.getColumnIndex("name"));
				themeBean.mDesc = cursor.getString(cursor.getColumnIndex("desc"));
				themeBean.mHot = cursor.getString(cursor.getColumnIndex("hot"));
				themeBean.mRank = cursor.getString(cursor.getColumnIndex("rank"));
				themeBean.mRecommended = cursor.getString(cursor.getColumnIndex("recommend"));
				themeBean.mUrl = cursor.getString(cursor.getColumnIndex("url"));
				themeBean.mLocal = cursor.getString(cursor.getColumnIndex("local"));
				themeBean.mUser = cursor.getString(cursor.getColumnIndex("user"));
				themeBean.isUsing = cursor.getString(cursor.getColumnIndex("in_use"));
				themeBean.mExtend1 = cursor.getString(cursor.getColumnIndex("extend1"));
				themeBean.mExtend2 = cursor.getString(cursor.getColumnIndex("extend2"));
				themeBean.mExtend3 = cursor.getString(cursor.getColumnIndex("extend3"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return themeBean;
	}

	/* (non-Javadoc)
	 * @see com.selrelia.android.common.provider.IDbManager#getWidgetInfo(java.lang.String)
	 */
	@Override
	public WidgetInfo getWidgetInfo(String widgetId) {
		WidgetInfo widget = null;
		Cursor cursor = null;
		try {
			// Only the first row with this widget_id is read. Returns null when nothing matches or
			// an exception is caught.
			cursor = mContentResolver.query(Uri.parse(WIDGET_INFO_URI), null,
					"widget_id = ?", new String[] { widgetId }, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				widget = new WidgetInfo();
				widget.widgetId = cursor.getString(cursor
						.getColumnIndex("widget_id"));
				widget.cityId = cursor.getString(cursor
						.getColumnIndex("city_id"));
				widget.located = cursor.getString(cursor
						.getColumnIndex("located"));
				widget.style = cursor.getString(cursor
						.getColumnIndex("style"));
				widget.theme = cursor.getString(cursor
						.getColumnIndex("theme"));
				widget.useDefault = cursor.getString(cursor
						.getColumnIndex("useDefault"));
				widget.alpha = cursor.getString(cursor
						.getColumnIndex("alpha"));
				widget.extend1 = cursor.getString(cursor
						.getColumnIndex("extend1"));
				widget.extend2 = cursor.getString(cursor
						.getColumnIndex("extend2"));
				widget.extend3 = cursor.getString(cursor
						.getColumnIndex("extend3"));
				widget.extend4 = cursor.getString(cursor
						.getColumnIndex("extend4"));
				widget.extend5 = cursor.getString(cursor
						.getColumnIndex("extend5"));
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dev", "getWidgetInfo  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return widget;
	}

	@Override
	public int updateWidgetInfo(String widgetId, String cityId, String located,
			String userDefault, String style, String theme, String alpha, String extend1, 
			String extend2, String extend3,String extend4,String extend5) {
		ContentValues cv = new ContentValues();
		int updateCount = -1;
		try {
			// Empty or null arguments are left out of the values, so a column can never be cleared
			// to empty through this method; it keeps its old value. Returns -1 when widgetId is
			// empty or the update fails, otherwise the number of rows changed.
			if (!TextUtils.isEmpty(widgetId)) {
				if (!TextUtils.isEmpty(cityId)) {
					cv.put("city_id", cityId);
				}
				if (!TextUtils.isEmpty(located)) {
					cv.put("located", located);
				}
				if (!TextUtils.isEmpty(style)) {
					cv.put("style", style);
				}
				if (!TextUtils.isEmpty(userDefault)) {
					cv.put("useDefault", userDefault);
				}
				if (!TextUtils.isEmpty(theme)) {
					cv.put("theme", theme);
				}
				if (!TextUtils.isEmpty(alpha)) {
					cv.put("alpha", alpha);
				}
				if (!TextUtils.isEmpty(extend1)) {
					cv.put("extend1", extend1);
				}
				if (!TextUtils.isEmpty(extend2)) {
					cv.put("extend2", extend2);
				}
				if (!TextUtils.isEmpty(extend3)) {
					cv.put("extend3", extend3);
				}
				if (!TextUtils.isEmpty(extend4)) {
					cv.put("extend4", extend4);
				}
				if (!TextUtils.isEmpty(extend5)) {
					cv.put("extend5", extend5);
				}
				updateCount = mContentResolver.update(
						Uri.parse(WIDGET_INFO_URI), cv, "widget_id = ?", new String[] {widgetId});
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
			}
		} catch (Error e) {
			try {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return updateCount;
	}
	
	@Override
	public Uri saveWidgetInfo(String widgetId, String cityId, String located, String userDefault,
							  String style, String theme, String alpha, String extend1,
							  String extend2, String extend3,String extend4,String extend5) {
		ContentValues cv = new ContentValues();
		Uri uri = null;
		try {
			// Nothing is inserted when widgetId is empty. Empty optional fields are omitted, so
			// the provider's column defaults apply to them. Returns null on skip or failure.
			if (!TextUtils.isEmpty(widgetId)) {
				cv.put("widget_id", widgetId);
				if (!TextUtils.isEmpty(cityId)) {
					cv.put("city_id", cityId);
				}
				if (!TextUtils.isEmpty(located)) {
					cv.put("located", located);
				}
				if (!TextUtils.isEmpty(style)) {
					cv.put("style", style);
				}
				if (!TextUtils.isEmpty(userDefault)) {
					cv.put("useDefault", userDefault);
				}
				if (!TextUtils.isEmpty(theme)) {
					cv.put("theme", theme);
				}
				if (!TextUtils.isEmpty(alpha)) {
					cv.put("alpha", alpha);
				}
				if (!TextUtils.isEmpty(extend1)) {
					cv.put("extend1", extend1);
				}
				if (!TextUtils.isEmpty(extend2)) {
					cv.put("extend2", extend2);
				}
				if (!TextUtils.isEmpty(extend3)) {
					cv.put("extend3", extend3);
				}
				if (!TextUtils.isEmpty(extend4)) {
					cv.put("extend4", extend4);
				}
				if (!TextUtils.isEmpty(extend5)) {
					cv.put("extend5", extend5);
				}
				uri = mContentResolver.insert(Uri.parse(WIDGET_INFO_URI), cv);
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
			}
		} catch (Error e) {
			e.printStackTrace();
		}
		return uri;
	}

	@Override
	public int deleteWidgetInfo(String widgetId) {
		int updateCount = -1;
		try {
			if (!TextUtils.isEmpty(widgetId)) {
				// Returns -1 when widgetId is empty or the delete fails, otherwise the number of
				// rows deleted.
				updateCount = mContentResolver.delete(Uri.parse(WIDGET_INFO_URI),
						"widget_id = ?", new String[] { widgetId });
			}
		} catch (Exception e) {
			try {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
			}
		} catch (Error e) {
			e.printStackTrace();
		}
		return updateCount;
	}
	
	/**
	 * 更新citybg数据中不区分默认和本地图片的记录
	 */
	@Override
	public int updateThemeTypeToDefault() {
		// Only rows whose extend1 is null are touched, so rows that already carry a value keep it.
		// Returns the number of rows changed, or -1 on failure.
		ContentValues cv = new ContentValues();
		cv.put("extend1", "dafault");
		try {
			return mContentResolver.update(Uri.parse(CITYBG_URI), 
				cv, "extend1 is null", null);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return -1;
	}
	
	@Override
	public Uri createWidgetSkin(WidgetSkinBean widgetSkinBean) {
		ContentValues cv = new ContentValues();
		Uri uri = null;
		try {
			// A null bean inserts nothing and returns null. Empty text fields are left out of the
			// row.
			if (widgetSkinBean != null) {
				if (!TextUtils.isEmpty(widgetSkinBean.id)) {
					cv.put("id", widgetSkinBean.id);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.hot)) {
					cv.put("hot", widgetSkinBean.hot);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.icon)) {
					cv.put("icon", widgetSkinBean.icon);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.md5)) {
					cv.put("md5", widgetSkinBean.md5);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.name)) {
					cv.put("name", widgetSkinBean.name);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.path)) {
					cv.put("path", widgetSkinBean.path);
				}
				if (widgetSkinBean.pics != null) {
					List<String> pics = widgetSkinBean.pics;
					String picsSplitString = "";
					// Pictures are joined with "~", so ["a.png", "b.png"] is stored as
					// "a.png~b.png". An empty list stores "", and queryWidgetSkin reads that back
					// as a null pics list. A picture name must not contain "~", or it comes back
					// split in two.
					for (int i = 0; i < pics.size(); i++) {
						if (i != 0) {
							picsSplitString = picsSplitString + "~";
						}
						picsSplitString = picsSplitString + pics.get(i);
					}
					cv.put("pics", picsSplitString);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.rank)) {
					cv.put("rank", widgetSkinBean.rank);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.size)) {
					cv.put("size", widgetSkinBean.size);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.state)) {
					cv.put("state", widgetSkinBean.state);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.time)) {
					cv.put("time", widgetSkinBean.time);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.userCount)) {
					cv.put("userCount", widgetSkinBean.userCount);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.abst)) {
					cv.put("abst", widgetSkinBean.abst);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.author)) {
					cv.put("author", widgetSkinBean.author);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.desc)) {
					cv.put("desc", widgetSkinBean.desc);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.dlurl)) {
					cv.put("dlurl", widgetSkinBean.dlurl);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.type)) {
					cv.put("type", widgetSkinBean.type);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.extend1)) {
					cv.put("extend1", widgetSkinBean.extend1);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.extend2)) {
					cv.put("extend2", widgetSkinBean.extend2);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.extend3)) {
					cv.put("extend3", widgetSkinBean.extend3);
				}
				if (!TextUtils.isEmpty(widgetSkinBean.fileName)) {
					cv.put("fileName", widgetSkinBean.fileName);
				}
				
				uri = mContentResolver.insert(Uri.parse(WIDGET_SKIN_URI), cv);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
		}
		return uri;
	}
	
	@Override
	public boolean updateWidgetSkin(ContentValues cv) {
		if (cv != null) {
			try {
				// The row is matched by the "id" inside cv, so that key must be present as a
				// String. The id is also written back with its own value.
				return mContentResolver.update(Uri.parse(WIDGET_SKIN_URI),
									cv, "id = ?", new String[]{(String) cv.get("id")}) > 0;
				
			} catch (Exception e) {
				LogUtils.wtf("dev", "  e.getMessage() = " + e.getMessage());
			}
		}
		return false;
	}
	
	@Override
	public ArrayList<WidgetSkinBean> queryWidgetSkin(String selection, String[] selectionArgs) {
		// The list is never null. After an exception it holds only the rows read before the
		// failure.
		ArrayList<WidgetSkinBean> packages = new ArrayList<WidgetSkinBean>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(WIDGET_SKIN_URI), null, 
					selection, selectionArgs, "cast (extend1 as int) asc ");
		
			if (cursor != null) {
				// On an empty cursor moveToFirst fails and isAfterLast is already true, so the
				// loop does not run and the list stays empty.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					WidgetSkinBean widgetSkinBean = new WidgetSkinBean();
					widgetSkinBean.id = cursor.getString(cursor.getColumnIndex("id"));
					widgetSkinBean.md5 = cursor.getString(cursor.getColumnIndex("md5"));
					widgetSkinBean.name = cursor.getString(cursor.getColumnIndex("name"));
					widgetSkinBean.path = cursor.getString(cursor.getColumnIndex("path"));
					String picsSplitString = cursor.getString(cursor.getColumnIndex("pics"));
					if (!TextUtils.isEmpty(picsSplitString)) {
						// String.split drops trailing empty parts, so a stored "a~" reads back as
						// ["a"].
						String[] pics = picsSplitString.split("~");
						List<String> picList = new ArrayList<String>();
						for (int i = 0; i < pics.length; i++) {
							picList.add(pics[i]);
						}
						widgetSkinBean.pics = picList;
					}
					widgetSkinBean.hot = cursor.getString(cursor.getColumnIndex("hot"));
					widgetSkinBean.icon = cursor.getString(cursor.getColumnIndex("icon"));
					widgetSkinBean.rank = cursor.getString(cursor.getColumnIndex("rank"));
					widgetSkinBean.size = cursor.getString(cursor.getColumnIndex("size"));
					widgetSkinBean.state = cursor.getString(cursor.getColumnIndex("state"));
					widgetSkinBean.time = cursor.getString(cursor.getColumnIndex("time"));
					widgetSkinBean.userCount = cursor.getString(cursor.getColumnIndex("userCount"));
					widgetSkinBean.abst = cursor.getString(cursor.getColumnIndex("abst"));
					widgetSkinBean.author = cursor.getString(cursor.getColumnIndex("author"));
					widgetSkinBean.desc = cursor.getString(cursor.getColumnIndex("desc"));
					widgetSkinBean.dlurl = cursor.getString(cursor.getColumnIndex("dlurl"));
					widgetSkinBean.type = cursor.getString(cursor.getColumnIndex("type"));
					widgetSkinBean.extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
					widgetSkinBean.extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
					widgetSkinBean.extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					widgetSkinBean.fileName = cursor.getString(cursor.getColumnIndex("fileName"));
					
					packages.add(widgetSkinBean);
					cursor.moveToNext();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return packages;
	}
	
	@Override
	public String deleteWidgetSkin(String selection, String[] selectionArgs) {
		// Unlike the other methods, exceptions from the delete reach the caller. A null selection
		// passes no filter to the provider.
		mContentResolver.delete(Uri.parse(WIDGET_SKIN_URI), selection, selectionArgs);
		return "success";
	}

	@Override
	public boolean changeCurrentWidgetSkin(ContentValues cv) {
		try {
			// The chosen skin is written first, then every other skin still in state 3 is set to
			// state 2, leaving at most one skin in state 3 besides this one. cv must hold a String
			// "id". True is returned even when either step fails.
			updateWidgetSkin(cv);
			// set every other skin in state 3 back to state 2
			ContentValues values = new ContentValues();
			values.put("state", "2");
			mContentResolver.update(Uri.parse(WIDGET_SKIN_URI), 
						values, "id != ? and state = '3'", new String[] {String.valueOf((String) cv.get("id"))});
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		
		return true;
	}
	
	@Override
	public ArrayList<WidgetInfo> queryWidgetInfo(String selection, String[] selectionArgs) {
		// The list is never null. An empty result or an early failure returns whatever rows were
		// read so far.
		ArrayList<WidgetInfo> widgets = new ArrayList<WidgetInfo>();
		Cursor cursor = null;
		try {
		    cursor = mContentResolver.query(Uri.parse(WIDGET_INFO_URI), null,
		            selection, selectionArgs, null);
		    if (cursor != null) {
		        cursor.moveToFirst();
		        while (!cursor.isAfterLast()) {
		            WidgetInfo info = new WidgetInfo();
		            info.widgetId = cursor.getString(cursor
		                    .getColumnIndex("widget_id"));
		            info.cityId = cursor.getString(cursor
		                    .getColumnIndex("city_id"));
		            info.located = cursor.getString(cursor
		                    .getColumnIndex("located"));
		            info.style = cursor.getString(cursor.getColumnIndex("style"));
		            info.theme = cursor.getString(cursor.getColumnIndex("theme"));
		            info.useDefault = cursor.getString(cursor
		                    .getColumnIndex("useDefault"));
		            info.alpha = cursor.getString(cursor.getColumnIndex("alpha"));
		            info.extend1 = cursor.getString(cursor
		                    .getColumnIndex("extend1"));
		            info.extend2 = cursor.getString(cursor
		                    .getColumnIndex("extend2"));
		            info.extend3 = cursor.getString(cursor
		                    .getColumnIndex("extend3"));
		            info.extend4 = cursor.getString(cursor
		                    .getColumnIndex("extend4"));
		            info.extend5 = cursor.getString(cursor
		                    .getColumnIndex("extend5"));
		            widgets.add(info);
		            cursor.moveToNext();
		        }
		    }
		} catch (Exception e) {
		    LogUtils.wtf("dev", "getWidgetInfo  e.getMessage() = " + e.getMessage());
		} finally {
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return widgets;
	}

	/**
	 * Returns every event with an id, oldest ctime first. If reading fails partway, the rows
	 * already read are still returned; the list is never null.
	 */
	@Override
	public ArrayList<EventDetails> getEventList() {
		ArrayList<EventDetails> eventDetails = new ArrayList<EventDetails>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(EVENT_URI), null,
					"id is not null ", null, "ctime asc ");
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					EventDetails detail = new EventDetails();
					detail.mEventId = cursor.getString(cursor
							.getColumnIndex("id"));
					detail.mEventImage = cursor.getString(cursor
							.getColumnIndex("image"));
					detail.mEventNotifyIcon = cursor
							.getString(cursor
									.getColumnIndex("n_icon"));
					detail.mEventNotifyIconMd5 = cursor
							.getString(cursor
									.getColumnIndex("n_icon_md5"));
					detail.mEventNotifyImage = cursor
							.getString(cursor
									.getColumnIndex("n_img"));
					detail.mEventNotifyImageMd5 = cursor
							.getString(cursor
									.getColumnIndex("n_img_md5"));
					detail.mEventNotifyType = cursor
							.getString(cursor
									.getColumnIndex("type"));
					detail.mEventPublicTime = cursor
							.getString(cursor
									.getColumnIndex("ptime"));
					detail.mEventSubTitle = cursor
							.getString(cursor
									.getColumnIndex("sub_title"));
					detail.mEventTime = cursor
							.getString(cursor
									.getColumnIndex("ctime"));
					detail.mEventTitle = cursor
							.getString(cursor
									.getColumnIndex("title"));
					detail.mEventUrl = cursor
							.getString(cursor
									.getColumnIndex("url"));
					detail.mEventContent = cursor
							.getString(cursor
									.getColumnIndex("content"));
					detail.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					detail.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					detail.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));

					eventDetails.add(detail);
					cursor.moveToNext();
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
		return eventDetails;
	}

	@Override
	public long createEventList(ArrayList<EventDetails> eventList) {
		try {
			// event表每次存入新的数据之前，保证该表中之前的event 都已经被删除
			if (eventList != null && eventList.size() > 0) {
				mContentResolver.delete(Uri.parse(EVENT_URI), "id is not null",
						null);
				// The result is the sum of the inserted row ids. For example, ids 3, 4 and 5 give
				// 12. Inserts that return no uri add nothing.
				long pisition = 0;
				for (EventDetails eventDetails : eventList) {
					ContentValues values = new ContentValues();
					values.put("id",
							eventDetails.mEventId);
					values.put("content",
							eventDetails.mEventContent);
					values.put("ctime",
							eventDetails.mEventTime);
					values.put("ptime",
							eventDetails.mEventPublicTime);
					values.put("image",
							eventDetails.mEventImage);
					values.put("title",
							eventDetails.mEventTitle);
					values.put("sub_title",
							eventDetails.mEventSubTitle);
					values.put("type",
							eventDetails.mEventNotifyType);
					values.put("url",
							eventDetails.mEventUrl);
					values.put("n_icon",
							eventDetails.mEventNotifyIcon);
					values.put("n_icon_md5",
							eventDetails.mEventNotifyIconMd5);
					values.put("n_img",
							eventDetails.mEventNotifyImage);
					values.put("n_img_md5",
							eventDetails.mEventNotifyImageMd5);
					values.put("extend1",
							eventDetails.mExtend1);
					values.put("extend2",
							eventDetails.mExtend2);
					values.put("extend3",
							eventDetails.mExtend3);
					Uri u = mContentResolver
							.insert(Uri.parse(EVENT_URI), values);
					if (u != null) {
						pisition += Long.parseLong(u.getLastPathSegment());
					}
				}
				return pisition;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		}
		return -1;
	}

	@Override
	public long createEvent(EventDetails event) {
		long pisition = -1;
		// A null event or an empty id is rejected before any query.
		if (event == null || TextUtils.isEmpty(event.mEventId)) {
			return -1L;
		}
		Cursor cursor = null;
		boolean isExists = false;
		try {
			cursor = mContentResolver.query(Uri.parse(EVENT_URI),
					new String[] { "id" },
					"id = ?", new String[] { event.mEventId }, "ptime desc ");
			if (cursor != null && cursor.getCount() > 0) {
				// event id 一样的情况
				isExists = true;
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

		// An event whose id is already stored is not inserted again, and -1 is returned.
		if (!isExists) {
			ContentValues values = new ContentValues();
			values.put("id", event.mEventId);
			values.put("content", event.mEventContent);
			values.put("ctime", event.mEventTime);
			values.put("ptime", event.mEventPublicTime);
			values.put("image", event.mEventImage);
			values.put("title", event.mEventTitle);
			values.put("sub_title",
					event.mEventSubTitle);
			values.put("type", event.mEventNotifyType);
			values.put("url", event.mEventUrl);
			values.put("n_icon",
					event.mEventNotifyIcon);
			values.put("n_icon_md5",
					event.mEventNotifyIconMd5);
			values.put("n_img",
					event.mEventNotifyImage);
			values.put("n_img_md5",
					event.mEventNotifyImageMd5);
			values.put("extend1", event.mExtend1);
			values.put("extend2", event.mExtend2);
			values.put("extend3", event.mExtend3);
			Uri u = mContentResolver.insert(Uri.parse(EVENT_URI), values);
			if (u != null) {
				pisition = Long.parseLong(u.getLastPathSegment());
			}
		}
		return pisition;
	}

	@Override
	public int deleteAlarm(AlarmBean alarmBean) {
		if (alarmBean == null) {
			return -1;
		}
		try {
			int ret = -1;
			String where = "create_time = ? ";
			String param = alarmBean.mAlarmCreateTime;
			// Returns the number of rows deleted for this creation time, or -1 on a null bean or
			// an exception.
			ret = mContentResolver.delete(Uri.parse(ALARM_URI), where, new String[]{param});
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public long createAlarm(AlarmBean alarm) {
		if (alarm == null) {
			return -1l;
		}
		try {
			ContentValues values = new ContentValues();
			values.put("time", alarm.mAlarmTime);
			values.put("day", alarm.mAlarmDay);
			values.put("state", alarm.mAlarmState);
			if (!TextUtils.isEmpty(alarm.mAlarmCreateTime)) {
			    values.put("create_time", alarm.mAlarmCreateTime);
			} else {
			    // When no creation time is given, the current time in milliseconds becomes the key
			    // that updateAlarm and deleteAlarm match on later.
			    values.put("create_time", System.currentTimeMillis());
			}
			values.put("extend1", alarm.mExtend1);
			values.put("extend2", alarm.mExtend2);
			values.put("extend3", alarm.mExtend3);
			Uri uri = mContentResolver.insert(Uri.parse(ALARM_URI), values);
			if (uri != null) {
				// Returns the row id of the new alarm, or -1 when the insert gives no uri or
				// throws.
				return Long.parseLong(uri.getLastPathSegment());
			}
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1l;
	}
	
	@Override
	public long updateAlarm(AlarmBean alarm) {
		if (alarm == null) {
			return -1l;
		}
		try {
			int ret = -1;
			ContentValues values = new ContentValues();
			values.put("time", alarm.mAlarmTime);
			values.put("day", alarm.mAlarmDay);
			values.put("state", alarm.mAlarmState);
			if (!TextUtils.isEmpty(alarm.mAlarmCreateTime)) {
			    values.put("create_time", alarm.mAlarmCreateTime);
			}
			values.put("extend1", alarm.mExtend1);
			values.put("extend2", alarm.mExtend2);
			values.put("extend3", alarm.mExtend3);
			// Alarms are matched by create_time, so the creation time acts as the alarm's key. The
			// same value is written back only when it is non-empty.
			String where = "create_time = ? ";
			ret = mContentResolver.update(Uri.parse(ALARM_URI), values, where, new String[]{alarm.mAlarmCreateTime});
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public ArrayList<AlarmBean> getAlarmBeans() {
		ArrayList<AlarmBean> alarmBeans = new ArrayList<AlarmBean>();
		Cursor cursor = null;
		try {

			cursor = mContentResolver.query(Uri.parse(ALARM_URI), null,
					"create_time is not null order by create_time asc ", null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AlarmBean alarmbean = new AlarmBean();
					alarmbean.mAlarmTime = cursor
							.getString(cursor
									.getColumnIndex("time"));
					alarmbean.mAlarmState = cursor
							.getString(cursor
									.getColumnIndex("state"));
					alarmbean.mAlarmDay = cursor
							.getString(cursor
									.getColumnIndex("day"));
					alarmbean.mAlarmCreateTime = cursor
							.getString(cursor
									.getColumnIndex("create_time"));
					alarmbean.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					alarmbean.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					alarmbean.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					alarmBeans.add(alarmbean);
					cursor.moveToNext();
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
		return alarmBeans;
	}

	@Override
	public ArrayList<AlarmBean> getAlarmRemindBeans() {
		ArrayList<AlarmBean> alarmBeans = new ArrayList<AlarmBean>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(ALARM_URI), null,
					"state = ?  order by create_time asc ",
					new String[] { "1" }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AlarmBean alarmbean = new AlarmBean();
					alarmbean.mAlarmTime = cursor
							.getString(cursor
									.getColumnIndex("time"));
					alarmbean.mAlarmState = cursor
							.getString(cursor
									.getColumnIndex("state"));
					alarmbean.mAlarmDay = cursor
							.getString(cursor
									.getColumnIndex("day"));
					alarmbean.mAlarmCreateTime = cursor
							.getString(cursor
									.getColumnIndex("create_time"));
					alarmbean.mExtend1 = cursor
							.getString(cursor
									.getColumnIndex("extend1"));
					alarmbean.mExtend2 = cursor
							.getString(cursor
									.getColumnIndex("extend2"));
					alarmbean.mExtend3 = cursor
							.getString(cursor
									.getColumnIndex("extend3"));
					alarmBeans.add(alarmbean);
					cursor.moveToNext();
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
		return alarmBeans;
	}
	
	
	@Override
	public long updatePmSite(ArrayList<SiteBean> pmList, String cityid) {
		// This starts at -1 and adds each inserted row id. For example, ids 7 and 8 give 14. It
		// stays -1 when nothing is inserted.
		long pisition = -1;
		Cursor cursor = null;
		String CITY_ID = "city_id";
		String AREA = "area";
		String PM_2 = "pm2";
		String PM_10 = "pm10";
		String PM_CO = "co";
		String PM_NO2 = "no2";
		String PM_SO2 = "so2";
		String PM_O3 = "o3";
		String PM_AQI = "aqi";
		String PM_AQIGRAD = "aqi_grad";
		String PM_LONGITUDE = "longitude";
		String PM_LATITUDE = "latitude";
		String PM_CITY_LONGITUDE = "city_longitude";
		String PM_CITY_LATITUDE = "city_latitude";
		String PM_TIME = "craw_time";
		 
		boolean needUpdate = true;
		try{
			//如果获取到的列表为空
			if(pmList == null ||pmList.size()<=0||TextUtils.isEmpty(cityid)){
				return pisition;
			}
			//如果表中已经有该城市数据
			cursor =  mContentResolver.query(Uri.parse(PM_SITE_URI),new String[]{PM_TIME},CITY_ID +" = ? ",new String[]{cityid}, null );
			if(cursor!=null && cursor.getCount()>0){
				if(cursor.moveToFirst()){
					long oldTime = cursor.getLong(cursor.getColumnIndex(PM_TIME));
					long time = pmList.get(0).site_time;
					// Only strictly newer data replaces a city's sites. The stored craw_time of
					// the first row is compared with site_time of the first list item. An equal or
					// older time leaves the table untouched and returns -1.
					if (oldTime < time) {
						// The old rows for the city are deleted before inserting, so the new list
						// replaces the stored rows instead of being appended to them.
						mContentResolver.delete(Uri.parse(PM_SITE_URI), CITY_ID + " = ?  ", new String[]{cityid});
					} else {
						needUpdate = false;
					}
 				}
			}
			if(needUpdate){
				for(int i=0;i<pmList.size();i++){
					ContentValues values = new ContentValues();
					SiteBean param = pmList.get(i);
					values.put(CITY_ID, param.site_city_id);
					values.put(AREA, param.site_area);
					values.put(PM_AQI, param.site_aqi);
					values.put(PM_AQIGRAD, param.site_aqigrad);
					values.put(PM_TIME,param.site_time);
					values.put(PM_2, param.pm_2);
					values.put(PM_10, param.pm_10);
					values.put(PM_CO, param.pm_co);
					values.put(PM_NO2, param.pm_no2);
					values.put(PM_SO2, param.pm_so2);
					values.put(PM_O3, param.pm_o3);
					values.put(PM_LATITUDE,param.latitude);
					values.put(PM_LONGITUDE,param.longitude);
					values.put(PM_CITY_LATITUDE,param.city_latitude);
					values.put(PM_CITY_LONGITUDE,param.city_longitude);
					Uri u = mContentResolver.insert(Uri.parse(PM_SITE_URI), values);
					if (u != null) {
						pisition += Long.parseLong(u.getLastPathSegment());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{	
			if(cursor!=null){
				cursor.close();
			}
		}
		return pisition;
	}

	@Override
	public ArrayList<SiteBean> getPmSiteList(String cityid) {
		String CITY_ID = "city_id";
		String AREA = "area";
		String PM_2 = "pm2";
		String PM_10 = "pm10";
		String PM_CO = "co";
		String PM_NO2 = "no2";
		String PM_SO2 = "so2";
		String PM_O3 = "o3";
		String PM_AQI = "aqi";
		String PM_AQIGRAD = "aqi_grad";
		String PM_LONGITUDE = "longitude";
		String PM_LATITUDE = "latitude";
		String PM_CITY_LONGITUDE = "city_longitude";
		String PM_CITY_LATITUDE = "city_latitude";
		String PM_TIME = "craw_time";
		ArrayList<SiteBean> pmSiteBeans= new ArrayList<SiteBean> ();
		Cursor cursor = null;
		try{
			// All stored sites for the city are read back, with craw_time as a long and the
			// coordinates as doubles, matching how updatePmSite stores them.
			cursor =  mContentResolver.query(Uri.parse(PM_SITE_URI),null,CITY_ID +" = ? ",new String[]{cityid}, null );
			if(cursor!=null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					SiteBean pmSiteBean = new SiteBean();
					pmSiteBean.site_city_id = cursor.getString(cursor.getColumnIndex(CITY_ID));
					pmSiteBean.site_area = cursor.getString(cursor.getColumnIndex(AREA));
					pmSiteBean.site_aqi = cursor.getString(cursor.getColumnIndex(PM_AQI));
					pmSiteBean.site_aqigrad = cursor.getString(cursor.getColumnIndex(PM_AQIGRAD));
					pmSiteBean.site_time = cursor.getLong(cursor.getColumnIndex(PM_TIME));
					pmSiteBean.pm_2 = cursor.getString(cursor.getColumnIndex(PM_2));
					pmSiteBean.pm_10 = cursor.getString(cursor.getColumnIndex(PM_10));
					pmSiteBean.pm_co = cursor.getString(cursor.getColumnIndex(PM_CO));
					pmSiteBean.pm_no2 = cursor.getString(cursor.getColumnIndex(PM_NO2));
					pmSiteBean.pm_so2 = cursor.getString(cursor.getColumnIndex(PM_SO2));
					pmSiteBean.pm_o3 = cursor.getString(cursor.getColumnIndex(PM_O3));
					pmSiteBean.latitude = cursor.getDouble(cursor.getColumnIndex(PM_LATITUDE));
					pmSiteBean.longitude = cursor.getDouble(cursor.getColumnIndex(PM_LONGITUDE));
					pmSiteBean.city_latitude = cursor.getDouble(cursor.getColumnIndex(PM_CITY_LATITUDE));
					pmSiteBean.city_longitude = cursor.getDouble(cursor.getColumnIndex(PM_CITY_LONGITUDE));
					pmSiteBeans.add(pmSiteBean);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return pmSiteBeans;
		
	}

	@Override
	public long createPmHour(ArrayList<PmHourBean> pmHourBeans) {
		// A null or empty list returns -1 without touching the table.
		if(pmHourBeans==null || pmHourBeans.size()==0){
			return -1;
		}
		String CITY_ID = "city_id";
		String HOUR_AQI = "aqi";
		String HOUR_TIME = "time";
		String EXTEND_1 = "extend1";
		String EXTEND_2 = "extend2";
		String EXTEND_3 = "extend3";
		try {
			 long position = 0;
			 for( int i = 0; i < pmHourBeans.size(); i++) {
				 String cityId = pmHourBeans.get(i).mCityId;
				 // Entries with an empty city id are skipped. Each other city's old hourly rows
				 // are deleted before its new ones are inserted. A failed delete throws into the
				 // catch below, so the call returns -1.
				 if(!TextUtils.isEmpty(cityId)){
					//删除该城市已有数据
					deletePmHour(cityId);
					//插入
					ArrayList<PmHourDataBean> pmHourDataBeanTemp = pmHourBeans.get(i).mPmHourDataBeans;
					for(int j = 0; j < pmHourDataBeanTemp.size(); j++ ){
						ContentValues values = new ContentValues();
						values.put(CITY_ID, cityId);
						values.put(HOUR_AQI, pmHourDataBeanTemp.get(j).mHourAqi);
						values.put(HOUR_TIME, pmHourDataBeanTemp.get(j).mTime);
						values.put(EXTEND_1, pmHourDataBeanTemp.get(j).extend1);
						values.put(EXTEND_2, pmHourDataBeanTemp.get(j).extend2);
						values.put(EXTEND_3, pmHourDataBeanTemp.get(j).extend3);
						Uri u = mContentResolver.insert(Uri.parse(PM_HOUR), values);
						if(u != null){
							position+= Long.parseLong(u.getLastPathSegment());
						}
					}
				 }
			 }
			 // Returns the sum of the inserted row ids, or 0 when no insert produced a uri.
			 return position;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public ArrayList<PmHourDataBean> getPmHourDataBeans(String cityid) {
		String CITY_ID = "city_id";
		String HOUR_AQI = "aqi";
		String HOUR_TIME = "time";
		
		String EXTEND_1 = "extend1";
		ArrayList<PmHourDataBean> pmHourDataBeans = new ArrayList<PmHourDataBean>();		
		// An empty city id gives an empty list without a query.
		if(TextUtils.isEmpty(cityid)){
			return pmHourDataBeans;
		}
		Cursor cursor = null;
		try{
			// Rows come back sorted by the time column. Only time, aqi and extend1 are read into
			// each bean.
			cursor = mContentResolver.query(Uri.parse(PM_HOUR), null, CITY_ID+" = ? ", new String[]{cityid},HOUR_TIME); 
			if(cursor!=null){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					PmHourDataBean pmHourDataBean = new PmHourDataBean();
					pmHourDataBean.mTime = cursor.getString(cursor.getColumnIndex(HOUR_TIME));
					pmHourDataBean.mHourAqi = cursor.getString(cursor.getColumnIndex(HOUR_AQI));
					pmHourDataBean.extend1 = cursor.getString(cursor.getColumnIndex(EXTEND_1));
					pmHourDataBeans.add(pmHourDataBean);
					cursor.moveToNext();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return pmHourDataBeans;
	}

	@Override
	public int deletePmHour(String cityid) {
		String CITY_ID = "city_id";
		// This has no try block of its own, so a provider exception reaches the caller. Returns
		// the number of rows removed.
		return mContentResolver.delete(Uri.parse(PM_HOUR), CITY_ID + " = ? ", new String[]{cityid});
	}

	@Override
	public int updateActualWeaCode(String cityId, String weaType) {
		try {
			// An empty weather type returns -1 without updating. Otherwise the result is the
			// number of rows matched for the city.
			if (TextUtils.isEmpty(weaType)) {
				return -1;
			}
			ContentValues values = new ContentValues();
			values.put("weather_type", weaType);
			return mContentResolver.update(Uri.parse(ACTUAL_URI), values,
					"city_id" + " = ? ",
					new String[] { cityId });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
	
	@Override
	public int getUsedWidgetId() {
		Cursor cursor = null;
		try {
			// The widget_skin_ID setting holds a skin fileName, which is looked up to get that
			// skin's numeric id.
			String widgetID = getSetValue("widget_skin_ID");
			if (StringUtils.stringIsNull(widgetID)) {
				return -1;
			}
			cursor = mContentResolver.query(Uri.parse(WIDGET_SKIN_URI),
					null, "fileName" + " = ?",
					new String[] { widgetID }, null);
			// Returns -1 when the setting is empty or no skin has that file name. If several
			// match, the first row's id is used.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				return id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}
	
	/**
	 * Close failures are only printed, so callers can run this from finally blocks without masking
	 * an earlier result.
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor == null) {
			return;
		}
		try {
			cursor.close();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized ExpBean getExpOfUltraviolet(String cityID) {
		
		if(TextUtils.isEmpty(cityID)) {
			return null;
		}
		
		Cursor cursor = null;		
		ExpBean exp = null;
		
		try {
			// Only rows whose extend1 is not '0' and whose extend4 equals "10" match. With time
			// ascending, the first row is the earliest one. Returns null for an empty cityID, when
			// no row matches, or when the query throws.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), 
					null,
					"city_id" + " = ? "+ " and " + "extend1" + " <> '0' " + " and " + "extend4" + " = ? ",
					new String[] { cityID, "10" },
					"time" + " ASC");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					exp = new ExpBean();
					exp.city_id = cityID;
					exp.exp_type = cursor.getString(cursor.getColumnIndex("extend1"));
					exp.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
					exp.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
					exp.exp_no = cursor.getString(cursor.getColumnIndex("extend4"));
					// exp_no and exp_bigIcon are both read from extend4.
					exp.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
					exp.exp_level = cursor.getString(cursor.getColumnIndex("level"));
					exp.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					exp.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					exp.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					exp.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					exp.exp_time = cursor.getString(cursor.getColumnIndex("time"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			closeCursor(cursor);
		}
		
		return exp;
	}
	
	/**
	 * Returns value unchanged when StringUtils.stringIsNull reports it, when
	 * SystemUtils.isShowUnitSetup is false, when unit_status is not "1", or when the conversion
	 * throws.
	 */
	private String getTempByLanAndFah(Context context,String value) {
		try{
		 	if (StringUtils.stringIsNull(value)) {
		        return value;
    		}
		 	
		 	if (!SystemUtils.isShowUnitSetup(context)) {
		        return value;
		    }
		 	
		    String status = getSetValue("unit_status");
		    if (StringUtils.stringIsEqual(status, "1")) {
		        // Celsius to Fahrenheit, with the cast cutting toward zero: 25 gives (int)45.0 +
		        // 32 = 77, and -3 gives (int)-5.4 + 32 = -5 + 32 = 27.
		        int tempInt = StringUtils.convertStringToInt(value);
		        tempInt = (int) (tempInt * 1.8) + 32;
		        value = Integer.toString(tempInt);
		    }
		    return value;
		}catch(Exception e){
			e.printStackTrace();
		}
		return value;
	}
	
	@Override
	public String getTempByLanAndFah(String value){
		return getTempByLanAndFah(mContext, value);
	}
	
	@Override
	public synchronized int updateCityTags(ArrayList<CityTagBean> tags){
		if (tags == null || tags.size()<=0) {
			return -1;
		}
		try{
			// Every tag is deleted before the new ones are inserted, and nothing groups these
			// calls. If an insert throws, the table keeps only the tags inserted so far and -1 is
			// returned. Null or empty input returns -1 and leaves the existing tags in place.
			mContentResolver.delete(Uri.parse(CITY_TAGS_URI), "tag_id" + " is not null", null);
			for (CityTagBean tag : tags) {
				ContentValues cvs = new ContentValues();				
				cvs.put("tag_id", tag.id);
				cvs.put("title", tag.title);
				cvs.put("type", tag.type);
				cvs.put("is_default_open", tag.isDefaultOpen);
				cvs.put("is_default_city_enedit", tag.isDefaultCityEnedit);
				mContentResolver.insert(Uri.parse(CITY_TAGS_URI), cvs);			
			}	
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public synchronized ArrayList<CityTagBean> getCityTags(String type){
		ArrayList<CityTagBean> list = new ArrayList<CityTagBean>();
		Cursor cursor = null;
		try {
			String order = "sorter desc ";
			// As in getExpList, the ORDER BY rides in the selection string and sortOrder is null.
			// Highest sorter comes first.
			cursor = mContentResolver.query(Uri.parse(CITY_TAGS_URI), null, 
					"type" + " = ? "
							+ " and " + "tag_id" + " is not null"
							+ " order by " + order,
					new String[] { type }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					CityTagBean city = new CityTagBean();
					city.id = cursor.getString(cursor.getColumnIndex("tag_id"));
					city.title = cursor.getString(cursor.getColumnIndex("title"));
					city.isDefaultOpen = cursor.getString(cursor.getColumnIndex("is_default_open"));
					city.isDefaultCityEnedit = cursor.getString(cursor.getColumnIndex("is_default_city_enedit"));
					city.type = type;
					list.add(city);
					cursor.moveToNext();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			closeCursor(cursor);
		}
		return list;
	}
	
	@Override
	public synchronized int updateMyCityTagAndRemind(MyCityBean city){
		if(city==null){
			return -1;
		}
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_custom_tag", city.city_custom_tag);
			cvs.put("city_tag_id", city.city_tag_id);
			cvs.put("city_remind_ids", city.city_remind_ids);
			// Returns 0 even when no row has this city_id, because the update count is not
			// checked. The same holds for the other MYCITY_URI updates below.
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { city.city_id });
            return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public synchronized int updateCityCustomTag(String cityId, String customTag){
		// Only a null tag is rejected, so an empty string can be stored to clear the custom tag.
		if(customTag==null || TextUtils.isEmpty(cityId)){
			return -1;
		}
		
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_custom_tag", customTag);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityId });
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public int setCityTag(String cityID, String tagID){
		int result = -1;
		if(TextUtils.isEmpty(tagID)){
			return -1;
		}
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_tag_id", tagID);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityID });
			result = 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public synchronized int setCityRemindIds(String cityId, String remindIds){
		// An empty remindIds is rejected, so this method cannot clear the remind ids.
		if(TextUtils.isEmpty(cityId) || TextUtils.isEmpty(remindIds)){
			return -1;
		}
		
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_remind_ids", remindIds);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityId });
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public ArrayList<ExpItem> getExpList(){
		ArrayList<ExpItem> list = new ArrayList<ExpItem>();
		Cursor cursor = null;
		try {
			// sortOrder is null, so the ORDER BY goes inside the selection string. The cast makes
			// "10" sort after "9", where a plain text sort would put it before "2".
			cursor = mContentResolver.query(Uri.parse(EXP_LIST_URI), 
					null, 
					"id is not null order by  cast(sort_local as int ) asc",
					null, 
					null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String itemId = cursor.getString(cursor.getColumnIndex("id"));
					ExpItem item = new ExpItem();
					item.exp_id = itemId;
					item.exp_title = cursor.getString(cursor.getColumnIndex("title"));
					item.exp_desc = cursor.getString(cursor.getColumnIndex("desc"));
					item.exp_isEdit = cursor.getString(cursor.getColumnIndex("editable"));
					item.exp_md5 = cursor.getString(cursor.getColumnIndex("md5"));
					item.exp_pic = cursor.getString(cursor.getColumnIndex("pic"));
					item.exp_sorter = cursor.getString(cursor.getColumnIndex("sort"));
					item.exp_selected = cursor.getString(cursor.getColumnIndex("selected"));
					item.exp_sorter_local = cursor.getString(cursor.getColumnIndex("sort_local"));
					item.exp_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
					item.exp_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
					item.exp_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					list.add(item);
					cursor.moveToNext();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			if(cursor!=null){
				try{
					cursor.close();	
				} 
				catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Saves the sort_local of every unselected row into sortLocal before deleting those rows, so
	 * an item deleted here and sent again by the server gets its old position back. Entries are
	 * added without clearing the map; updateExpList clears it first. Only rows with both a
	 * non-empty id and a non-empty sort_local are saved. Returns the number of rows deleted, or 0
	 * if the delete throws.
	 */
	public int deleteExpUnselected(){
		//保存已经排序的指数
		Cursor cur1 = null;
        try{
            cur1 = mContentResolver.query(Uri.parse(EXP_LIST_URI),
                    null,
                    "selected" + "  is null or " + "selected" + "  = '0'",
                    null,
                    null);
            if (cur1 != null) {
                cur1.moveToFirst();
                while (!cur1.isAfterLast()) {
                    String itemId = cur1.getString(cur1.getColumnIndex("id"));
                    String sorterLocal = cur1.getString(cur1.getColumnIndex("sort_local"));
                    if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(sorterLocal)) {
                        sortLocal.put(itemId, sorterLocal);
                    }
                    cur1.moveToNext();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (cur1 != null) {
				try{
					cur1.close();	
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		int result = 0;
		try{
			result = mContentResolver.delete(Uri.parse(EXP_LIST_URI),
					                   "selected" + "  is null or " + "selected" + "  = '0'", 
					                   null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public ArrayList<ExpItem> getExpSelectedList(){
		//选中指数获取和全部指数相同
		return getExpList();
	}
	
	@Override
	public int updateExpList(ArrayList<ExpItem> list){
		
		int insertCount = 0;
        
		if(list!=null && list.size()>0){
			
			try {
				// Clearing and then deleting must happen before the id diff and the insert loop
				// below. Otherwise sortLocal would still hold positions from an earlier call, and
				// rows deleted here would be counted as present.
				sortLocal.clear();
				
				//保存已经排序的指数
				deleteExpUnselected();
			} catch (Exception e) {
				e.printStackTrace();
			}

            // 为 false 时，选中状态取服务器下发的 extend1
            boolean use = true;
            // use stays true only when the "exp_changed" setting is "1" and rows are still left
            // after the unselected ones were dropped. When it is false, a non-empty server extend1
            // overwrites the local selected value.
            try {
                String version = getInstance(mContext).getSetValue("exp_changed");
                if (!TextUtils.isEmpty(version) && "1".equalsIgnoreCase(version)) {
                    use = true;
                } else {
                    use = false;
                }	                
                
                ArrayList<ExpItem> expArrayList = getExpList(); //得到我的指数列表
                if( expArrayList == null || expArrayList.size() <= 0) {
                	use = false;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			try{
				
				ArrayList<ExpItem> cursor = getExpSelectedList();
				
				ArrayList<String> idList = new ArrayList<String>();
				
				/* 判断是否需要删除已有指数 */
				for(int j=0; j<cursor.size(); j++){
					String exp_id = cursor.get(j).exp_id;
					idList.add(exp_id);
				}
				
				/* 如果相同不删除，不同就删除 */
				for(int j = 0; j < list.size(); j++) { 
			    	ExpItem item = list.get(j);
			    	String exp_id = item.exp_id;
			    	
			    	if( idList.contains(exp_id)) { //包含
			    		idList.remove(exp_id); //移除保留的ID
			    	} 
				}
				
				/* 删除之前已经存在，本次没有下发的指数 */
				if(idList.size() > 0) {
					
					for(String id : idList) {
						LogUtils.d("exp_info", "server delete database ID: " + id);
						mContentResolver.delete(Uri.parse(EXP_LIST_URI), 
								"id" + " " + " = ?", new String[] { id });
					}			
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}			
	    	
			/* 新的和老的指数ID相同就更新指数，不同就新增 */
		   for(int j=0; j<list.size(); j++){
		        ExpItem item = list.get(j);
		        
		        String exp_id = item.exp_id;
		        // This query sits outside the try, so an exception thrown by query leaves the
		        // method instead of skipping just this item.
		        Cursor cursor = mContentResolver.query(Uri.parse(EXP_LIST_URI),
		                    null, 
		                    "id" + " == ? " , 
		                    new String[]{exp_id},
		                    null);
		        
	            try{
	            	if (cursor != null && cursor.getCount() > 0 ) {
	                   //update
	                	ContentValues cvs = new ContentValues();
	                	cvs.put("id", item.exp_id);
	               		cvs.put("title", item.exp_title);
	               		cvs.put("desc", item.exp_desc);
	               		cvs.put("md5", item.exp_md5);
	               		cvs.put("pic", item.exp_pic);
	               		cvs.put("editable", item.exp_isEdit);
	               		cvs.put("sort", item.exp_sorter);
	                    if( !TextUtils.isEmpty(item.exp_extend1) && !use) {
	                   	 	cvs.put("selected", item.exp_extend1);
		                }

		                cvs.put("extend1", item.exp_extend1);
		                cvs.put("extend2", item.exp_extend2);
		                cvs.put("extend3", item.exp_extend3);
	                   
	               		// 根据ID更新指数
	                	try{
	                		int update = mContentResolver.update(Uri.parse(EXP_LIST_URI), cvs, 
	                				"id" + " = ?",
	                				new String[] { item.exp_id });
	                		
	                		insertCount += update;
	                	}catch(Exception e){
	                		e.printStackTrace();
	                	}
	               	   
	               } else {
	                   //insert	                   
	            		ContentValues cvs = new ContentValues();
	            		cvs.put("id", item.exp_id);
	            		cvs.put("title", item.exp_title);
	            		cvs.put("desc", item.exp_desc);
	            		cvs.put("md5", item.exp_md5);
	            		cvs.put("pic", item.exp_pic);
	            		cvs.put("editable", item.exp_isEdit);
	            		cvs.put("sort", item.exp_sorter);
	            		// sort_local precedence is the position saved before the delete, then the
	            		// item's own local sorter, then the server sort. Example: id "5" was
	            		// unselected with sort_local "3" and is sent again with sort "8"; it is
	            		// re-inserted with "3".
	            		try {
				    		 if( sortLocal.containsKey(item.exp_id)){  //包含就从 sort_local 里面获取
				    			 cvs.put("sort_local", sortLocal.get(item.exp_id));
				           	 } else { //不包含的时候，就去寻找数据
				           		 if(!TextUtils.isEmpty(item.exp_sorter_local)) {
				           			 cvs.put("sort_local", item.exp_sorter_local);				           			
				           		 } else {//还是没有，就用服务器的排序
				           			 cvs.put("sort_local", item.exp_sorter);
				           		 }
				           	 }
	            		} catch (Exception e) {
	            			e.printStackTrace();
	            		}
	            		
	            		// An editable item is always inserted as selected "1", whatever extend1 or
	            		// exp_selected say.
	            		if (!TextUtils.isEmpty(item.exp_isEdit) && "1".equalsIgnoreCase(item.exp_isEdit)) { //1 = 可编辑 0= 不可编辑
	            			cvs.put("selected", "1");
	                    } else if( !TextUtils.isEmpty(item.exp_extend1) && !use) {
	                   	 	cvs.put("selected", item.exp_extend1);
	                    } else {
	                    	cvs.put("selected", item.exp_selected);
	                    }

	            		cvs.put("extend1", item.exp_extend1);
	            		cvs.put("extend2", item.exp_extend2);
	            		cvs.put("extend3", item.exp_extend3);
	            		
	            		Uri insertUri = mContentResolver.insert(Uri.parse(EXP_LIST_URI), cvs);
	      
	                    try {
	                        long currentInsert = Long.parseLong(insertUri.getLastPathSegment());
	                        insertCount = (int) (insertCount + currentInsert);
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }  
	                  
	               }
	            } catch(Exception e) {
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
 		    }
		}

		return insertCount;
	}
	
	@Override
	public int sortExpObject(ExpItem item1,ExpItem item2){
		int updateCount = 0;
		if (item1 != null && item2 != null) {
			try{
				ContentValues cvs = new ContentValues();
				cvs.put("id", item1.exp_id);
				if( !TextUtils.isEmpty(item1.exp_sorter_local)) {
			       	 cvs.put("sort_local", item1.exp_sorter_local);
			    }
		    	try{
		    		int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
		    				cvs,
		            		"id" + " = ?",
		            		new String[] { item1.exp_id });
		    		updateCount += result;
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
	    	}catch(Exception e){
				e.printStackTrace();
		    }
			
			try{
				ContentValues cvs = new ContentValues();
				cvs.put("id", item2.exp_id);
				if( !TextUtils.isEmpty(item2.exp_sorter_local)) {
		       	 	cvs.put("sort_local", item2.exp_sorter_local);		            		
				}

				try{
					int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
		    				cvs,
		        			"id" + " = ?",
		        			new String[] { item2.exp_id });
					updateCount += result;
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
		return updateCount;
	}
	
	@Override
	public int updateExpSelected(ExpItem exp) {
		int updateCount = 0;
		if(exp!=null){
			try{
				ContentValues cvs = new ContentValues();
	    		cvs.put("id", exp.exp_id);
	    		// A null exp_selected is stored as null. deleteExpUnselected treats null the same
	    		// as '0'.
	    		cvs.put("selected", exp.exp_selected);
				try {
					int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
							cvs,  
							"id" + " = ?", 
							new String[] { exp.exp_id });
					updateCount += result;
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
		}	
		return updateCount;
	}

	@Override
	public int saveWeatherEvent(WeatherEvent weatherEvent) {
		int res = -1;
		if (null == weatherEvent) { return res; }

		// Keeps at most one event per city: any existing row is deleted before the insert. If the
		// insert fails after the delete, the city has no event and -1 is returned.
		WeatherEvent w = queryWeatherEvent(weatherEvent.cityId);

		if ( null != w) {
			// 删除旧的数据
			try {
				mContentResolver.delete(Uri.parse(WEA_EVENT_URI), "city_id = ? ", new String[] {weatherEvent.cityId});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 插入新的数据
		try {
			ContentValues values = new ContentValues();
			values.put("city_id", weatherEvent.cityId);
			values.put("id", weatherEvent.id);
			values.put("desc", weatherEvent.desc);
			values.put("start", weatherEvent.start);
			values.put("end", weatherEvent.end);
			Uri uri = mContentResolver.insert(Uri.parse(WEA_EVENT_URI), values);
			if (uri != null) {
				// The new row id is the last segment of the returned URI; the cast to int keeps
				// only its low 32 bits.
				res = (int) Long.parseLong(uri.getLastPathSegment());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	@Override
	public WeatherEvent queryWeatherEvent(String cityId) {

		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(WEA_EVENT_URI), null, "city_id = ? ", new String[]{cityId}, null);

			// Only the first matching row is read; null means no event or a failed query.
			if( cursor != null && cursor.moveToFirst() ){

				WeatherEvent weatherEvent = new WeatherEvent();
				weatherEvent.cityId = cityId;

				weatherEvent.id = cursor.getString(cursor.getColumnIndex("id"));
				weatherEvent.desc = cursor.getString(cursor.getColumnIndex("desc"));
				weatherEvent.start = cursor.getLong(cursor.getColumnIndex("start"));
				weatherEvent.end = cursor.getLong(cursor.getColumnIndex("end"));

				return weatherEvent;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}

		return null;
	}

	@Override
	public int saveAlmanacData(List<AlmanacBean> list) {

		int res = -1;
		if (null == list) { return res; }

		// An empty list returns -1 and leaves the old almanac rows in place; only a non-empty list
		// replaces them.
		if ( !list.isEmpty() ) {
			//删除旧的数据
			try {
				mContentResolver.delete(Uri.parse(ALMANAC_URI), null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 插入新的数据
			ArrayList<ContentProviderOperation>operations = new ArrayList<ContentProviderOperation>();
			for (AlmanacBean almanacData : list) {

				ContentValues values = new ContentValues();
				values.put("date", almanacData.date);
				values.put("good", almanacData.good);
				values.put("bad", almanacData.bad);
				values.put("url", almanacData.url);
				// withYieldAllowed lets the provider yield between inserts during a long batch
				// instead of holding one lock for all of it.
				operations.add( ContentProviderOperation.newInsert(
						Uri.parse(ALMANAC_URI)).withValues(values)
						.withYieldAllowed(true).build());

			}

			ContentProviderResult[] contentProviderResults = null;
			try {
				// applyBatch sends the batch to the provider by AUTHORITY, so it must be the
				// authority of ALMANAC_URI. The delete above is not part of the batch: if the
				// batch throws, the table stays empty and -1 is returned.
				contentProviderResults = mContentResolver.applyBatch(
						AUTHORITY, operations);
				res = contentProviderResults.length;
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}

		return res;
	}

	@Override
	public List<AlmanacBean> queryAlmanacData() {

		Cursor cursor = null;
		List<AlmanacBean> list = new ArrayList<AlmanacBean>();
		try {
			cursor = mContentResolver.query(Uri.parse(ALMANAC_URI), null, null, null, null);
			// A missing cursor or an empty table yields an empty list, never null.
			if( cursor == null || !cursor.moveToFirst() ){
				return list;
			}

			do {
				AlmanacBean almanacData = new AlmanacBean();

				almanacData.date = cursor.getString(cursor.getColumnIndex("date"));
				almanacData.good = cursor.getString(cursor.getColumnIndex("good"));
				almanacData.bad = cursor.getString(cursor.getColumnIndex("bad"));
				almanacData.url = cursor.getString(cursor.getColumnIndex("url"));

				list.add(almanacData);

			} while (cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}

		return list;
	}

	@Override
	public void deleteUserScopes() {
		try {
			mContentResolver.delete(Uri.parse(USER_SCOPES_URI), null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized int updateMycityIsAdd(String cityID, String isAdd) {
		if ( null == cityID || TextUtils.isEmpty(cityID)) { return -1;}
		// An empty flag is stored as "0". Unlike the save methods, resolver exceptions here reach
		// the caller.
		if ( TextUtils.isEmpty(isAdd) ) {
			isAdd = "0";
		}

		ContentValues values = new ContentValues();
		values.put("city_is_add", isAdd);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityID});
		return res;
	}

	
	@Override
	public synchronized int deleteLocationCityRepeat() {
		int res = -1;
		String locationCityID = getMyCityIdLocationed();
		if (TextUtils.isEmpty(locationCityID)) { return res; }
		// Removes duplicate rows for the located city id but keeps the row whose extend3 is '1'.
		String selectionStr = "city_id" + " = ?  and "
				+ "extend3" + " <> '1' ";
		try {
			res = mContentResolver.delete(Uri.parse(MYCITY_URI), selectionStr, new String[]{ locationCityID });
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	@Override
	public synchronized int addLocationCityAddress(AddressBean addressInfo) {
		int established_addressid = 0;
		if (null == addressInfo) { return established_addressid; }
		try {
			// Deleting by address_id first makes this an upsert. 0 means a null argument, a failed
			// insert, or a non-numeric id segment.
			mContentResolver.delete(Uri.parse(LOCATION_ADDRESS_URI), "address_id = ?", new String[] {addressInfo.addressId});
			
			ContentValues values = new ContentValues();
			values.put("address_id", addressInfo.addressId);
			values.put("city_id", addressInfo.cityId);
			values.put("address", addressInfo.address);
			values.put("lat", addressInfo.lat);
			values.put("lng", addressInfo.lng);
			values.put("full_address", addressInfo.fullAddress);
			Uri uri = mContentResolver.insert(Uri.parse(LOCATION_ADDRESS_URI), values);
			if (uri != null) {
				established_addressid = Integer.parseInt(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return established_addressid;
	}
	
	@Override
	public synchronized ArrayList<AddressBean> getCityAddress(String cityID) {
		ArrayList<AddressBean> lst = new ArrayList<AddressBean>();
		if (TextUtils.isEmpty(cityID)) { return lst; }
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(LOCATION_ADDRESS_URI), null,
					"city_id = ?", new String[]{cityID}, null);
			if( cursor != null && cursor.moveToFirst() ) {
				do {
					AddressBean address = new AddressBean();
					address.addressId   = cursor.getString(cursor.getColumnIndex("address_id"));
					address.address     = cursor.getString(cursor.getColumnIndex("address"));
					address.lat         = cursor.getString(cursor.getColumnIndex("lat"));
					address.lng         = cursor.getString(cursor.getColumnIndex("lng"));
					address.cityId      = cursor.getString(cursor.getColumnIndex("city_id"));
					address.fullAddress = cursor.getString(cursor.getColumnIndex("full_address"));
					lst.add(address);
				} while(cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return lst;
	}
	
	@Override
	public synchronized int deleteLocationCityAddress(String addressId) {
		int res = -1;
		if (TextUtils.isEmpty(addressId)) {
			return res;
		}
		try {
			res = mContentResolver.delete(Uri.parse(LOCATION_ADDRESS_URI), "address_id = ?", new String[]{addressId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public synchronized ArrayList<PmMainBean> getPmWeatherMainDatas(ArrayList<MyCityBean> citys) {
		// Returns null, not an empty list, for a null or empty input. Otherwise the result has one
		// bean per city in input order, each looked up by city_id.
		if (citys != null && citys.size() > 0) {
			ArrayList<PmMainBean> lst = new ArrayList<PmMainBean>();
			for (MyCityBean local : citys) {
				PmMainBean bean = new PmMainBean();
				bean.cityCode = local.city_id;
				bean.pmData = getInstance(mContext).getPm(local.city_id);
				bean.actual = getInstance(mContext).getActual(local.city_id);
				lst.add(bean);
			}
			return lst;
		} else {
			return null;
		}
	}
	
	@Override
	public synchronized Map<String, Double> queryMyCityLatLng(String city_id) {
		if (TextUtils.isEmpty(city_id)) {
			return null;
		}
		Map<String, Double> map = new HashMap<String, Double>();
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,
					"city_id = ? ", new String[]{city_id}, "extend2");

			if (cursor != null && cursor.moveToFirst()) {
				String lat = cursor.getString(cursor.getColumnIndex("latitude"));
				String lng = cursor.getString(cursor.getColumnIndex("longitude"));
				double latitude = Double.parseDouble(lat);
				double longtitude = Double.parseDouble(lng);
				map.put("latitude", latitude);
				map.put("longitude", longtitude);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (Error e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}

	/**
	 * 更新城市经纬度
	 * @param cityCode 城市code
	 * @param datas 更新的数据
	 */
	@Override
	public synchronized int updateMyCityLatLng(String cityCode,Map<String, String> datas) {
		// Both coordinates must be non-empty or nothing is written. cityCode is not checked here.
		if ( datas == null || datas.isEmpty()) { return -1; }
		if (TextUtils.isEmpty(datas.get("latitude"))) { return -1; }
		if (TextUtils.isEmpty(datas.get("longitude"))) { return -1; }
		try {
			ContentValues values = new ContentValues();
			values.put("latitude", datas.get("latitude"));
			values.put("longitude", datas.get("longitude"));
			int res = mContentResolver.update(Uri.parse(MYCITY_URI), values,
					"city_id = ? ", new String[]{cityCode});
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	@Override
	public void updateMyCityResidentStatus(String cityCode, boolean isOpen, boolean isResident) {
		if (TextUtils.isEmpty(cityCode)) {
			return;
		}
		ContentValues values = new ContentValues();
		if (!isOpen) {
			values.put("is_resident", "0");
			// With isOpen false, this first clears is_resident on every row whose extend3 is not
			// '1'. The same values object is reused, and the put below overwrites is_resident, so
			// the second update writes only this city's flag.
			mContentResolver.update(Uri.parse(MYCITY_URI), values, "extend3" + " <> '1'", null);

		}
		values.put("is_resident", isResident ? "1" : "0");
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	@Override
	public void updateMyCityUserAdd(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("city_is_add", "1");
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	private int queryMyCityResidentCount() {
		// -1 means the query failed or returned no cursor; otherwise this is the number of rows
		// with is_resident '1'.
		int res = -1;
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), null,"is_resident = ? ",
					new String[] { "1" }, null);
			if (cursor != null) {
				res = cursor.getCount();
			}
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return res;
	}
	
	@Override
	public void updateMyCityTimeZone(String cityCode, String timeZone) {
		if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(timeZone)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("time_zone", timeZone);
		mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
	}
	
	/**
	 * Example inputs: "+8" or "-5" become "GMT+8" or "GMT-5", a bare "8" becomes "GMT+8", and
	 * "GMT+8" or "Asia/Shanghai" pass through unchanged. An empty zone uses the device default.
	 */
	private String convertTimeZone(String zone) {
		String timeZone = "";
		if (TextUtils.isEmpty(zone)) {
			timeZone = TimeZone.getDefault().getID();
		} else if (zone.startsWith("+") || zone.startsWith("-")) {
			timeZone = "GMT" + zone;
		} else if (zone.startsWith("GMT") || zone.contains("/")) {
			timeZone = zone;
		} else {
			timeZone ="GMT+" + zone;
		}
		return timeZone;
	}
	
	@Override
	public synchronized String getMycityLifeTime(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) { return null; }
		Cursor cursor = null;
		try {
			ArrayList<ExpBean> expBeans = getExp(cityCode);
			if (expBeans == null || expBeans.size() <= 0) {
				return null;
			}
			cursor = mContentResolver.query(Uri.parse(MYCITY_URI), new String[]{"extend4"},
					"city_id = ? ", new String[]{cityCode}, null);

			if (cursor != null && cursor.moveToFirst()) {
				String extend_4 = cursor.getString(cursor.getColumnIndex("extend4"));
				return extend_4;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Only an Error (not an Exception) falls back to the city name. A city with no exp
			// data returns null, and a city with exp data but no row returns "".
			return getMycity(cityCode).city_name;//  if op db error, return city_name
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}
	
	@Override
	public synchronized int updateMyCityZhiState(String cityCode, String isZhi) {
		if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(isZhi)) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("is_zhi", isZhi);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{cityCode});
		return res;
	}
	
	@Override
	public synchronized int updateMyCityNameAndTimeZone(MyCityBean city) {
		if (city == null || TextUtils.isEmpty(city.city_id) || TextUtils.isEmpty(city.city_name)) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("name", city.city_name);
		values.put("time_zone", city.timeZone);
		values.put("city_ph", city.city_ph);
		int res = mContentResolver.update(Uri.parse(MYCITY_URI), values, "city_id = ? ", new String[]{city.city_id});
		return res;
	}
	
	@Override
	public synchronized long createTrend(WeatherTrend wt ) {
		try {
			
			if (null == wt || TextUtils.isEmpty(wt.cityCode) ) {return -1;}
			ContentValues values = new ContentValues();
			values.put("city", wt.cityCode);
			values.put("content", wt.trend);
			values.put("start", wt.startTime);
			values.put("end", wt.endTime);
			
			// Replaces any trend for the city, so each city has at most one. Returns -1 for a
			// missing city code or a failed insert.
			mContentResolver.delete(Uri.parse(TREND_URI), "city" + " = ?", new String[]{wt.cityCode});	
			Uri uri = mContentResolver.insert(Uri.parse(TREND_URI), values);
			if (uri != null) {
				return Long.parseLong(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return -1;
	}
	
	@Override
	public synchronized int deleteTrend(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return -1;
		}
		// Resolver exceptions here reach the caller; only an empty city code returns -1.
		int res = mContentResolver.delete(Uri.parse(TREND_URI), "city" + " =? ", new String[]{cityCode});
		return res;
	}
	
	@Override
	public synchronized WeatherTrend getTrend(String cityId) {
		WeatherTrend trend = null;
		if (TextUtils.isEmpty(cityId)) {
			return trend;
		}
		Cursor cursor = null;
		try {
			cursor = mContentResolver.query(Uri.parse(TREND_URI), null, "city" + " =? ",
					new String[]{cityId}, null);
			LogUtils.d("getTrend", "getTrend query data :" + cityId);

			// trend stays null when no row matches or the query fails.
			if (cursor != null && cursor.moveToFirst()) {
				trend = new WeatherTrend();
				trend.cityCode  = cityId;
				trend.trend     = cursor.getString( cursor.getColumnIndex("content") );
				trend.startTime = cursor.getString( cursor.getColumnIndex("start") );
				trend.endTime   = cursor.getString( cursor.getColumnIndex("end") );
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} catch (Error e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return trend;
	}

	@Override
	public synchronized long createVideo(WeatherVideo video) {
		try {
			if (video == null || TextUtils.isEmpty(video.cityCode)) {
				return -1;
			}
			ContentValues values = new ContentValues();
			values.put("city", video.cityCode);
			values.put("url", video.videoUrl);
			values.put("thumb", video.videoThumb);
			values.put("time", video.publishTime);
			values.put("extend1", video.videoTitle);

			// Deleting first keeps at most one video row per city.
			mContentResolver.delete(Uri.parse(VIDEO_URL), "city = ?", new String[] { video.cityCode });

			Uri uri = mContentResolver.insert(Uri.parse(VIDEO_URL), values);

			if (uri != null) {
				// The new row's id is read from the last path segment of the returned Uri; parsing
				// it can throw, and that ends in -1.
				return Long.parseLong(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			try {
				LogUtils.wtf("zyw", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		// -1 means a null video, an empty city code, or a failed insert.
		return -1;
	}

	@Override
	public synchronized int deleteVideo(String city) {
		if (TextUtils.isEmpty(city)) {
			// -1 for an empty city, otherwise the number of rows deleted.
			return -1;
		}

		return mContentResolver.delete(Uri.parse(VIDEO_URL), "city =? ", new String[] { city });
	}

	@Override
	public synchronized WeatherVideo getVideo(String cityCode) {
		if (TextUtils.isEmpty(cityCode)) {
			return null;
		}

		Cursor cursor = null;
		WeatherVideo video = null;

		try {
			cursor = mContentResolver.query(Uri.parse(VIDEO_URL), null, "city =? ", new String[] { cityCode }, null);

			LogUtils.d("getTrend", "getTrend query data :" + cityCode);
			// Only the first matching row is read; null when nothing matches or the query fails.
			if (cursor != null && cursor.moveToFirst()) {

				video = new WeatherVideo();
				video.cityCode = cityCode;
				video.videoUrl = cursor.getString(cursor.getColumnIndex("url"));
				video.videoThumb = cursor.getString(cursor.getColumnIndex("thumb"));
				video.publishTime = cursor.getLong(cursor.getColumnIndex("time"));
				video.videoTitle = cursor.getString(cursor.getColumnIndex("extend1"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} catch (Error e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("zyw", " getSetValue e.getMessage() = " + SystemUtils.getExceptionCause(e));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return video;
	}

	@Override
	public long createHealthy(ArrayList<HealthyTips> items) {
		try {
			if (items != null && items.size() > 0) {
				// Only the first item's city is cleared, so every item is expected to share that
				// city. If the delete fails, the inserts still run.
				try {
					HealthyTips first = items.get(0);

					if (items != null) {
						deleteHealthy(first.cityCode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				ArrayList<ContentProviderOperation> mOperations = new ArrayList<ContentProviderOperation>();

				for (HealthyTips tips : items) {
					ContentValues values = new ContentValues();
					values.put("city", tips.cityCode);
					values.put("id", tips.id);
					values.put("level", tips.level);
					values.put("level_num", tips.levelNum);
					values.put("total", tips.levelTotal);
					values.put("time", tips.publishTime);
					values.put("desc", tips.desc);
					values.put("date", tips.date);
					values.put("sort", tips.sort);
					values.put("icon", tips.iconUrl);
					values.put("name", tips.name);
					values.put("suggest", tips.suggest);
					mOperations.add(ContentProviderOperation.newInsert(Uri.parse(HEALTHY_URL)).withValues(values)
							.build());
				}
				// The inserts go through as one batch under AUTHORITY. A failure is only printed.
				mContentResolver.applyBatch(AUTHORITY, mOperations);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always 0, whether or not anything was written.
		return 0;
	}

	@Override
	public int deleteHealthy(String city) {
		// 0 for an empty city, otherwise the number of rows deleted.
		if (TextUtils.isEmpty(city)) {
			return 0;
		}

		return mContentResolver.delete(Uri.parse(HEALTHY_URL), "city = ? ", new String[] { city });
	}

	@Override
	public ArrayList<WeatherHealthy> getHealthy(String city) {
		if (TextUtils.isEmpty(city)) {
			return null;
		}

		Cursor cursor = null;
		ArrayList<HealthyTips> lists = null;
		ArrayList<WeatherHealthy> wh = null;
		try {
			cursor = mContentResolver.query(Uri.parse(HEALTHY_URL), null, "city = ? ", new String[] { city }, "sort");
			LogUtils.d("EXP", "initial cursor 1 " + city);
			if (cursor != null && cursor.getCount() > 0) {
				lists = new ArrayList<HealthyTips>();
				HealthyTips tips;
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					tips = new HealthyTips();
					tips.cityCode = city;
					tips.id = cursor.getString(cursor.getColumnIndex("id"));

					tips.name = cursor.getString(cursor.getColumnIndex("name"));
					tips.publishTime = cursor.getLong(cursor.getColumnIndex("time"));
					tips.date = cursor.getString(cursor.getColumnIndex("date"));

					tips.level = cursor.getString(cursor.getColumnIndex("level"));
					tips.levelNum = cursor.getInt(cursor.getColumnIndex("level_num"));
					tips.levelTotal = cursor.getInt(cursor.getColumnIndex("total"));
					tips.sort = cursor.getInt(cursor.getColumnIndex("sort"));
					tips.iconUrl = cursor.getString(cursor.getColumnIndex("icon"));
					tips.suggest = cursor.getString(cursor.getColumnIndex("suggest"));	
					tips.desc = cursor.getString(cursor.getColumnIndex("desc"));					
					lists.add(tips);
					cursor.moveToNext();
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

		if (lists != null && lists.size() > 0) {
			wh = new ArrayList<WeatherHealthy>();
			HashMap<String, WeatherHealthy> weatherHealthys = new HashMap<String, WeatherHealthy>();

			for (int i = 0; i < lists.size(); i++) {
				HealthyTips h = lists.get(i);
				// Tips that share an id form one group. The group's name, icon, time and sort come
				// from the first row seen, which has the lowest sort because the query orders by
				// sort.
				if (weatherHealthys.containsKey(h.id)) {
					WeatherHealthy w = weatherHealthys.get(h.id);
					ArrayList<HealthyTips> hs = w.mHealthys;
					hs.add(h);
					// Within a group, tips are ordered by comparing their date strings as text.
					Collections.sort(hs, new Comparator<HealthyTips>() {
						@Override
						public int compare(HealthyTips lhs, HealthyTips rhs) {
							return lhs.date.compareTo(rhs.date);
						}
					});
					w.mHealthys = hs;
				} else {
					WeatherHealthy w = new WeatherHealthy();
					w.cityCode = h.cityCode;
					w.id = h.id;
					w.name = h.name;
					w.icon = h.iconUrl;
					w.time = h.publishTime;
					w.sort = h.sort;
					ArrayList<HealthyTips> hs = new ArrayList<HealthyTips>();
					hs.add(h);
					w.mHealthys = hs;
					weatherHealthys.put(h.id, w);
				}
			}
			wh.addAll(weatherHealthys.values());

			// Groups are ordered by ascending sort. HashMap order is lost, so this sort fixes the
			// final order.
			Collections.sort(wh, new Comparator<WeatherHealthy>() {
				@Override
				public int compare(WeatherHealthy lhs, WeatherHealthy rhs) {
					if (lhs.sort > rhs.sort) {
						return 1;
					} else if (lhs.sort < rhs.sort) {
						return -1;
					}
					return 0;
				}
			});
		}

		// Null when city is empty or no rows match; otherwise one entry per distinct id.
		return wh;
	}

    @Override
    public long createTextNews(ArrayList<TextNews> items) {
        try {
            if (items != null && items.size() > 0) {
                try {
                    TextNews first = items.get(0);

                    // Only the first item's city is cleared, so every item is expected to share
                    // that city. If the delete fails, the inserts still run.
                    if (items != null) {
                        deleteTextNews(first.cityCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<ContentProviderOperation> mOperations = new ArrayList<ContentProviderOperation>();

                for (TextNews news : items) {
                    ContentValues values = new ContentValues();
                    values.put("city", news.cityCode);
                    values.put("id", news.id);
                    values.put("title", news.title);
                    values.put("source", news.source);
                    values.put("image", news.headImage);
                    values.put("time", news.publishTime);
                    values.put("desc", news.desc);
                    values.put("url", news.url);
                    values.put("type", news.type);
                    mOperations.add(ContentProviderOperation.newInsert(Uri.parse(NEWS_URL)).withValues(values)
                            .build());
                }
                mContentResolver.applyBatch(AUTHORITY, mOperations);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always 0, whether or not anything was written.
        return 0;
    }

    @Override
    public int deleteTextNews(String city) {
        // 0 for an empty city, otherwise the number of rows deleted.
        if (TextUtils.isEmpty(city)) {
            return 0;
        }

        return mContentResolver.delete(Uri.parse(NEWS_URL), "city = ? ", new String[] { city });
    }

    @Override
    public ArrayList<TextNews> getTextNews(String city) {
        if (TextUtils.isEmpty(city)) {
            return null;
        }

        Cursor cursor = null;
        ArrayList<TextNews> lists = null;
        try {
            // Rows come back in ascending time order.
            cursor = mContentResolver.query(Uri.parse(NEWS_URL), null, "city = ? ", new String[] { city }, "time");
            LogUtils.d("EXP", "initial cursor 1 " + city);
            if (cursor != null && cursor.getCount() > 0) {
                lists = new ArrayList<TextNews>();
                TextNews news;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    news = new TextNews();
                    news.cityCode = city;
                    // The stored city column replaces the argument, so the row's own value wins.
                    news.cityCode = cursor.getString(cursor.getColumnIndex("city"));
                    news.id = cursor.getString(cursor.getColumnIndex("id"));
                    news.title = cursor.getString(cursor.getColumnIndex("title"));
                    news.publishTime = cursor.getString(cursor.getColumnIndex("time"));
                    news.source = cursor.getString(cursor.getColumnIndex("source"));
                    news.headImage = cursor.getString(cursor.getColumnIndex("image"));
                    news.desc = cursor.getString(cursor.getColumnIndex("desc"));
                    news.url = cursor.getString(cursor.getColumnIndex("url"));
                    news.type = cursor.getString(cursor.getColumnIndex("type"));
                    lists.add(news);
                    cursor.moveToNext();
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
        // Null when city is empty or no rows match.
        return lists;
    }

    @Override
    public void saveMoreForecast(MoreForecast moreForecast) {
        // An empty or null list leaves the old rows in place; old rows are deleted only when new
        // ones will be inserted.
        if (moreForecast != null && moreForecast.mForecastList != null && !moreForecast.mForecastList.isEmpty()) {
            //删除旧数据
            mContentResolver.delete(Uri.parse(MORE_FORECAST_URL), "city_id=?", new String[] { moreForecast.cityId });
            //插入新数据
            ArrayList<ContentProviderOperation> mOperations = new ArrayList<ContentProviderOperation>();

            for (MoreForecast.ForecastItem item : moreForecast.mForecastList) {
                ContentValues values = new ContentValues();
                values.put("city_id", moreForecast.cityId);
                values.put("min", item.min);
                values.put("max", item.max);
                values.put("weaDay", item.weaDay);
                values.put("weaNight", item.weaNight);
                values.put("aqi", item.aqi);
                values.put("aqiLevel", item.aqiLevel);
                values.put("date", item.date);
                mOperations.add(ContentProviderOperation.newInsert(Uri.parse(MORE_FORECAST_URL)).withValues(values)
                        .build());
            }
            try {
                // The delete above runs outside this batch, so a failed insert leaves the city
                // with no rows.
                mContentResolver.applyBatch(AUTHORITY, mOperations);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MoreForecast getMoreForecast(String cityId) {
        // 获取空气质数据
        ArrayList<PmHourDataBean> pmDatas = getPmFiveBeans(cityId);

        return getMoreForecast(cityId, getCityForecast(cityId), pmDatas);
    }

    @Override
    public MoreForecast getMoreForecast(String cityId, List<ForecastBean> fores, List<PmHourDataBean> pmDatas) {
        MoreForecast moreForecast = new MoreForecast();
        moreForecast.cityId = cityId;
        moreForecast.mobileLink = getForecastLink(cityId);
        moreForecast.mForecastList = new ArrayList<MoreForecast.ForecastItem>();

        //填充空气质量数据
        Map<String, PmHourDataBean> pmFiveDays = new HashMap<String, PmHourDataBean>();
        // Air data is used only when there are at least seven entries; with fewer, the stored aqi
        // columns stay. A later entry with the same mTime replaces an earlier one.
        if (pmDatas != null && pmDatas.size() > 6) {
            for (int i = 0; i < pmDatas.size(); i++) {
                PmHourDataBean pm = pmDatas.get(i);
                pmFiveDays.put(pm.mTime, pm);
            }
        }

        //填充天气数据
        Map<String, String> forecastMap = new HashMap<String, String>();
        // Forecasts are used only when there are at least seven. A time ending in " 00:00:00" is
        // cut to its date part so it matches the stored date column.
        if (fores != null && fores.size() > 6) {
            for (int i = 0; i < fores.size(); i++) {
                ForecastBean forst = fores.get(i);
                forecastMap.put(forst.forecast_time.replace(" 00:00:00", ""), forst.forecast_vis);
            }
        }

        Cursor cursor = null;
        try {
            // Rows are read in ascending date order.
            cursor = mContentResolver.query(Uri.parse(MORE_FORECAST_URL), null, "city_id = ? ", new String[] { cityId }, "date");
            MoreForecast.ForecastItem item;
            if (cursor != null && cursor.getCount() > 0) {
                // These lists stay null when the city has no stored rows; only mForecastList is
                // always non-null.
                moreForecast.mRainList = new ArrayList<MoreForecast.ForecastItem>();
                moreForecast.mHighList = new ArrayList<MoreForecast.ForecastItem>();
                moreForecast.mLowList = new ArrayList<MoreForecast.ForecastItem>();
                String dateStr = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    item = new MoreForecast.ForecastItem();
                    item.cityId = cityId;
                    item.date = cursor.getString(cursor.getColumnIndex("date"));
                    item.min = cursor.getString(cursor.getColumnIndex("min"));
                    item.max = cursor.getString(cursor.getColumnIndex("max"));
                    item.weaDay = cursor.getString(cursor.getColumnIndex("weaDay"));
                    item.weaNight = cursor.getString(cursor.getColumnIndex("weaNight"));
                    item.aqi = cursor.getString(cursor.getColumnIndex("aqi"));
                    item.aqiLevel = cursor.getString(cursor.getColumnIndex("aqiLevel"));
                    if (forecastMap.containsKey(item.date)) {
                        String vis = forecastMap.get(item.date);
                        if (!TextUtils.isEmpty(vis)) {
                            // "a/b" gives "a" as day weather and "b" as night weather. With no
                            // slash, the single value is used for both.
                            String[] forecastArray = vis.split("/");
                            if (forecastArray.length > 1) {
                                item.weaDay = forecastArray[0];
                                item.weaNight = forecastArray[1];
                            } else {
                                item.weaDay = forecastArray[0];
                                item.weaNight = forecastArray[0];
                            }
                        }
                    }
                    //更新aqi
                    if (pmFiveDays.containsKey(item.date)) {
                        // Air values for the same date replace the stored aqi and aqiLevel.
                        PmHourDataBean pm = pmFiveDays.get(item.date);
                        if (pm != null) {
                            item.aqi = pm.mHourAqi;
                            item.aqiLevel = pm.extend1;
                        }
                    }
                    //只统计今天及以后的数据
                    if (item.date.compareTo(dateStr) >= 0) {
                        // A non-numeric weaDay throws outside the inner try, so the outer catch
                        // ends the whole read; rows already added stay in mForecastList and no
                        // later rows are read.
                        int weaDay = Integer.parseInt(item.weaDay);
                        // Only these weather codes count as precipitation days: 3 to 17, 21 to 28,
                        // and 34. Any other code is not counted.
                        if ((weaDay >= 3 && weaDay <= 17)	// 降水
                                || (weaDay >=21 && weaDay <= 28)
                                || weaDay == 34) {
                            moreForecast.precipitationDays++;
                            //保存雨天数据
                            if (moreForecast.mRainList != null) {
                                moreForecast.mRainList.add(item);
                            }
                        }
                        //判断酷暑
                        try {
                            if (Integer.parseInt(item.max) > 35) {
                                //保存高温数据
                                if (moreForecast.mHighList != null) {
                                    moreForecast.mHighList.add(item);
                                }
                            }
                            //判断寒冬
                            if (Integer.parseInt(item.min) < -6) {
                                //保存低温数据
                                if (moreForecast.mLowList != null) {
                                    moreForecast.mLowList.add(item);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every row is listed, including past days and rows whose temperatures failed
                    // to parse.
                    moreForecast.mForecastList.add(item);
                    cursor.moveToNext();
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
        return moreForecast;
    }
	@Override
	public long createHotCity(HotCity hotCity) {

		long result = 0;
		ContentValues initialValues = new ContentValues();
		try {
			if (hotCity != null && hotCity.cityList != null
					&& hotCity.cityList.size() > 0) {
				for (CityBean cityBen : hotCity.cityList) {
					initialValues.put("scenic_level", cityBen.city_scenic_level);
					initialValues.put("country_name", cityBen.city_country);
					initialValues.put("hot_city_code", cityBen.city_id);
					initialValues.put("local_name", cityBen.city_name);
					initialValues.put("hot_timezone", cityBen.timeZone);
					initialValues.put("hot_lat", cityBen.city_latitude);
					initialValues.put("hot_lont", cityBen.city_longitude);
					initialValues.put("hot_type", cityBen.city_type);
					initialValues.put("hot_admin_name", cityBen.city_province);
					Uri express = mContentResolver.insert(Uri.parse(HOT_CITY), initialValues);
					if (express != null) {
						// Adds up the new row ids, not a row count. For example, ids 5 and 6 give
						// 11. An Exception returns -1, but an Error keeps the partial sum.
						result += Long.parseLong(express.getLastPathSegment());
					}
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			return -1;
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc2) {
				exc2.printStackTrace();
			}
		}
		return result;
	}
	@Override
	public long deleteHotCity() {
		try {
			// Matches every row that has a hot city code. It returns 0 whatever the number of rows
			// removed, and -1 only on an exception.
			String where = "hot_city_code is not null";
			mContentResolver.delete(Uri.parse(HOT_CITY), where, null);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	@Override
	public HotCity getHotCity() {
		HotCity hotCity = new HotCity();
		Cursor cur = null;
		ArrayList<CityBean> localsList = new ArrayList<CityBean>();
		ArrayList<CityBean> cityList = new ArrayList<CityBean>();
		try {
			String where = "hot_city_code is not null ";
			cur = mContentResolver.query(Uri.parse(HOT_CITY), null, where, null, null);
			CityBean cityBen = null;
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					cityBen = new CityBean();
					cityBen.city_scenic_level = cur.getString(cur.getColumnIndex("scenic_level"));
					cityBen.city_country = cur.getString(cur.getColumnIndex("country_name"));
					cityBen.city_id = cur.getString(cur.getColumnIndex("hot_city_code"));
					cityBen.city_name = cur.getString(cur.getColumnIndex("local_name"));
					cityBen.timeZone = cur.getString(cur.getColumnIndex("hot_timezone"));
					cityBen.city_latitude = cur.getString(cur.getColumnIndex("hot_lat"));
					cityBen.city_longitude = cur.getString(cur.getColumnIndex("hot_lont"));
					cityBen.city_type = cur.getString(cur.getColumnIndex("hot_type"));
					cityBen.city_province = cur.getString(cur.getColumnIndex("hot_admin_name"));
					// Rows typed "City" in any letter case go into cityList. Every other type goes
					// into scenicList.
					if ("City".equalsIgnoreCase(cityBen.city_type)) {
						localsList.add(cityBen);
					} else {
						cityList.add(cityBen);
					}
					cur.moveToNext();
				}
			}
			// Reached only when the loop finishes. After a failure the bean keeps whatever lists
			// HotCity starts with.
			hotCity.cityList = localsList;
			hotCity.scenicList = cityList;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Error e) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return hotCity;
	}

	@Override
	public void createEXP(ExpBeanNew expBeanNew) {
		ContentValues initialValues = new ContentValues();
		try {
			// A null expBeanNew throws here and is swallowed by the catch below, so nothing is
			// written.
			if (expBeanNew.expBeanInfos != null && expBeanNew.expBeanInfos.size() > 0) {
				for (ExpBeanInfo expBeanInfo : expBeanNew.expBeanInfos) {
					initialValues.put("city_id", expBeanInfo.exp_city_id);
					initialValues.put("exp_linkUrl", expBeanInfo.exp_link_url);
					initialValues.put("exp_linkType", expBeanInfo.exp_link_type);
					initialValues.put("exp_no", expBeanInfo.exp_no);
					initialValues.put("level", expBeanInfo.exp_level);
					initialValues.put("name", expBeanInfo.exp_name);
					initialValues.put("exp_smallIcon", expBeanInfo.exp_small_icon);
					initialValues.put("exp_type", expBeanInfo.exp_type);
					initialValues.put("exp_date", expBeanInfo.exp_date);
					initialValues.put("exp_desc", expBeanInfo.exp_desc);
					initialValues.put("time", expBeanInfo.exp_update_time);
					String sort = getExpSortById(expBeanInfo.exp_city_id, expBeanInfo.exp_no);
					// "-1" means no stored row or an empty city id, so the incoming exp_sort is
					// used. Otherwise the locally stored order is kept over the new value.
					if ("-1".equals(sort)) {
						initialValues.put("exp_sort", String.valueOf(expBeanInfo.exp_sort));
					} else {
						initialValues.put("exp_sort", sort);
					}
					mContentResolver.delete(Uri.parse(EXP_URI),
							"city_id = ?  and exp_no = ? ",
							new String[] { expBeanInfo.exp_city_id, expBeanInfo.exp_no });
					Uri express = mContentResolver.insert(Uri.parse(EXP_URI), initialValues);
					if (express != null) {
						Long.parseLong(express.getLastPathSegment());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + error.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getExpSortById(String cityId, String code) {
		String sort = "-1";
		Cursor cur = null;
		try {
			// An empty city id skips the query and returns "-1", which makes createEXP fall back
			// to the incoming sort.
			if (TextUtils.isEmpty(cityId)) {
				return sort;
			}
			cur = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id = ?  and exp_no = ? ", new String[] {
							cityId, code }, null);
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					// With several matching rows, the last row's exp_sort wins. It stays "-1" when
					// nothing matches or the query fails.
					sort = cur.getString(cur.getColumnIndex("exp_sort"));
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc3) {
				exc3.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return sort;
	}

	@Override
	public ExpBeanNew getExpBean(String cityId) {
		ExpBeanNew expBeanNew = new ExpBeanNew();
		ArrayList<ExpBeanInfo> expBeanInfos = new ArrayList<ExpBeanInfo>();
		Cursor cur = null;
		try {
			// An empty city id returns a bean whose expBeanInfos was never assigned.
			if (TextUtils.isEmpty(cityId)) {
				return expBeanNew;
			}
			cur = mContentResolver.query(Uri.parse(EXP_URI), null,
					"city_id = ? ", new String[] { cityId }, "exp_sort ASC");
			ExpBeanInfo expBeanInfo = null;
			if (cur != null) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					expBeanInfo = new ExpBeanInfo();
					expBeanInfo.exp_city_id = cur.getString(cur.getColumnIndex("city_id"));
					expBeanInfo.exp_link_url = cur.getString(cur.getColumnIndex("exp_linkUrl"));
					expBeanInfo.exp_link_type = cur.getString(cur.getColumnIndex("exp_linkType"));
					expBeanInfo.exp_no = cur.getString(cur.getColumnIndex("exp_no"));
					expBeanInfo.exp_level = cur.getString(cur.getColumnIndex("level"));
					expBeanInfo.exp_name = cur.getString(cur.getColumnIndex("name"));
					expBeanInfo.exp_small_icon = cur.getString(cur.getColumnIndex("exp_smallIcon"));
					expBeanInfo.exp_type = cur.getString(cur.getColumnIndex("exp_type"));
					expBeanInfo.exp_date = cur.getString(cur.getColumnIndex("exp_date"));
					expBeanInfo.exp_desc = cur.getString(cur.getColumnIndex("exp_desc"));
					expBeanInfo.exp_update_time = cur.getString(cur.getColumnIndex("time"));
					expBeanInfo.exp_sort = cur.getString(cur.getColumnIndex("exp_sort"));
					expBeanInfos.add(expBeanInfo);
					cur.moveToNext();
				}
			}
			expBeanNew.expBeanInfos = expBeanInfos;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + e.getMessage());
			} catch (Exception exc1) {
				exc1.printStackTrace();
			}
		} catch (Error er) {
			try {
				LogUtils.wtf("dbtag", "  e.getMessage() = " + er.getMessage());
			} catch (Exception exc3) {
				exc3.printStackTrace();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return expBeanNew;
	}
	
	@Override
	public synchronized int createCityWthInfo(CityWeatherInfoBean weatherBean) {
		int result = -1;
		if(weatherBean == null){
			return result;
		}
		try{
			//实况信息
			if(weatherBean.mActualBean != null && !TextUtils.isEmpty(weatherBean.mActualBean.actual_city_id)){
				createActual(weatherBean.mActualBean);
			}
			
			if(weatherBean.mPmBean != null && !TextUtils.isEmpty(weatherBean.mPmBean.aqi_serverDate)){
				createPm(weatherBean.mPmBean);
			}
			
			// hourly weather
			if (weatherBean.mHourWeathers != null && weatherBean.mHourWeathers.size() > 0) {
				createHours(weatherBean.mHourWeathers);
			}
			
			// forecast
			ArrayList<ForecastBean> mForecastBeans = weatherBean.mForecastBeans;
			if(mForecastBeans != null && mForecastBeans.size() > 0){
				createForecast(mForecastBeans);
			}
			
			// warnings: replace the city's stored warnings
			ArrayList<WarningBean> mWarningBeans = weatherBean.mWarningBeans;
			if(mWarningBeans != null && mWarningBeans.size() > 0){
				String where = "city_id = ?";
				// All warnings are taken to share the first warning's city id. That city's old
				// warnings are deleted before the new ones are inserted, so none are kept
				// alongside.
				mContentResolver.delete(Uri.parse(WARNING_URI), where,new String[]{mWarningBeans.get(0).warning_city_id});
				for(int i = 0; i < mWarningBeans.size(); i++){
					createWarning(mWarningBeans.get(i));
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
	}

	private boolean checkSpecialVersion() {
		return false;
	}

	private CityBean getCity(Context context, String cityId) {
		return null;
	}

	private CityBean getCity(String cityId) {
		return null;
	}

	private int getDatabaseVersion() {
		return 0;
	}

	private String getSuperiorCityId(MyCityBean mcb) {
		return "";
	}

	private boolean isCoverDataWithRadar(WeatherRadarBean radarBean) {
		return false;
	}

	// weather codes 3..28, except 18 and 20, count as rain or snow
	public static boolean isRainOrSnow(int weatherCode) {
		// For example, 3 and 28 are true, while 18, 20 and 29 are false.
		return weatherCode >= 3 && weatherCode <= 28 && weatherCode != 18 && weatherCode != 20;
	}

	private boolean isSelected(String selected) {
		return true;
	}
	public class ExpComparator implements Comparator<ExpItem>{

		@Override
		public int compare(ExpItem arg0, ExpItem arg1) {
			try {
				// ids 2, 100 and 16 come first in that order, then selected items by local sort
				if ("16".equalsIgnoreCase(arg0.exp_id)
						&& !"2".equalsIgnoreCase(arg1.exp_id)
						&& !"100".equalsIgnoreCase(arg1.exp_id)) {
					return -1;
				} else if ("16".equalsIgnoreCase(arg1.exp_id)
						&& !"2".equalsIgnoreCase(arg0.exp_id)
						&& !"100".equalsIgnoreCase(arg0.exp_id)) {
					return 1;
				} else if ("100".equalsIgnoreCase(arg0.exp_id)
						&& !"2".equalsIgnoreCase(arg1.exp_id)) {
					return -1;
				} else if ("100".equalsIgnoreCase(arg1.exp_id)
						&& !"2".equalsIgnoreCase(arg0.exp_id)) {
					return 1;
				} else if ("2".equalsIgnoreCase(arg0.exp_id)){
						return -1;
				} else if("2".equalsIgnoreCase(arg1.exp_id)){
						return 1;
				} else if (isSelected(arg0.exp_selected)
						&& isSelected(arg1.exp_selected)) {
						long sortl = getIntValue(arg0.exp_sorter_local);
						long sortl1 = getIntValue(arg1.exp_sorter_local);
						if (sortl > sortl1) {
							return 1;
						} else if (sortl < sortl1) {
							return -1;
						} else {
							return 0;
						}
				} else if (isSelected(arg0.exp_selected)) {
						return -1;
				} else if(isSelected(arg1.exp_selected)){
						return 1;
				} else {
						long sort1 = getIntValue(arg0.exp_sorter_local);
						long sort2 = getIntValue(arg1.exp_sorter_local);
						if (sort1 > sort2) {
							return 1;
						} else if (sort1 < sort2) {
							return -1;
						} else {
							return 0;
						}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
				return 1;
			}
		}
		
	}
	/**
	 * 按本地排序值排序，未设置时按支持率排序
	 */
	public class ExpCompare implements java.util.Comparator<Object>{
		@Override
		public int compare(Object arg0, Object arg1) {
			try {
				ExpBean m1 = (ExpBean) arg0;
				ExpBean m2 = (ExpBean) arg1;
				// A negative sortLocal counts as unset. For example, sortLocal -1 with support 40
				// against sortLocal 5 compares 40 with 5, so the second bean sorts first.
				int sort1 = m1.sortLocal;
				int sort2 = m2.sortLocal;
				if(sort1 < 0){
					sort1 = getIntValue(m1.exp_support);
				}
				if(sort2 < 0){
					sort2 = getIntValue(m2.exp_support);
				} 
				if (sort1 > sort2){
					return 1;
				}else if(sort1 < sort2){
					return -1;
				}else{
					return 0;
				}
			} catch (Exception exc) {
				exc.printStackTrace();
				// A failed cast or value lookup orders the first argument after the second.
				return 1;
			}
		}
	}

	String getCityIdByName(String cityName, String provinceName) {
		return "";
	}
	@Override
	public String getMycityUpdateTime(String cityId) {
		return null;
	}
	@Override
	public void updateMyCity(MyCityBean mcb) {

		
	}
	@Override
	public long updateMyCityDataTime(String cityId, String time) {

		return 0;
	}
@Override
public int deleteWalletInfo(String cityId) {
	
	return 0;
}
	
}
