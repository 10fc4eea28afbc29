/*
 * Chooses and drives the weather animation for the current city. getmAnimType maps the city's
 * weather code from DataManager to an ANIM_TYPE, using today's sunrise and sunset to split clear
 * weather into day and night. updateAnim swaps the matching AnimationLayout into the root,
 * building each type once and caching it. The task runnable calls the current layout's run about
 * every 42 ms until stop is set or the layout is cleared; onPause and onResume toggle stop, and
 * release drops cached layouts.
 */
package com.selrelia.android.weather.main.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.ApplicationContextHolder;
import com.selrelia.android.weather.DataManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 天气动画
 */
public class WeatherAnimator implements ApplicationContextHolder{
	
	private static final String TAG = "weatheranima";
	
	/**
	 * NULL means no animation matches the code; updateAnim ignores it and keeps the current
	 * layout.
	 */
	public enum ANIM_TYPE {
		NULL,
		SUN,
		SUNNIGHT,
		CLOUDY,
		OVERCAST,
		RAIN,
		SNOW,
		SANDSTORM,
		HAZE,
	}
	
	/** 上下文 */
	private Context mContext;
	/** 天气动画父类容器 */
	private ViewGroup mRoot;
	/** 动画是否处于运行状态 */
	private boolean isRunning;
	/**
	 * Set by onPause; task checks it on every frame and ends its loop when it is true.
	 */
	private boolean stop;
	
	private Handler mHandler = new Handler();
	
	private ANIM_TYPE mAnimType = ANIM_TYPE.NULL;
	private AnimationLayout mAnimLayout;
	private HashMap<ANIM_TYPE, AnimationLayout> mAnimLayoutMap;
	
	public WeatherAnimator(Context context, ViewGroup root) {
		mRoot = root;
		mContext = context;
		mAnimLayoutMap = new HashMap<ANIM_TYPE, AnimationLayout>();
	}
	
	/**
	 * 获取当前天气数据的动画类型
	 * @return
	 */
	private ANIM_TYPE getmAnimType() {
		CityWeatherInfoBean cityBean = DataManager.obtain().getCurrentCityWeather();
		// Stays -1 when the city, its actual data or its type string is missing, which falls
		// through to NULL, as do codes not listed below.
		int weatherType = -1;
		if(cityBean != null && cityBean.mActualBean != null  && !StringUtils.stringIsNull(cityBean.mActualBean.actual_weather_type)) {
			weatherType = StringUtils.convertStringToInt(cityBean.mActualBean.actual_weather_type);
		}
		ANIM_TYPE animType = ANIM_TYPE.NULL;
		if(weatherType == 0) {
			//判断是否为夜晚。
			boolean isNight = isNight(cityBean);
			if(isNight) {
				animType = ANIM_TYPE.SUNNIGHT;
			}else {
				animType = ANIM_TYPE.SUN;
			}
		}else if(weatherType == 1) {
			animType = ANIM_TYPE.CLOUDY;
		}else if(weatherType == 2) {
			animType = ANIM_TYPE.OVERCAST;
		}else if(weatherType == 4 || weatherType == 5) {
			animType = ANIM_TYPE.RAIN;
		}else if(weatherType >= 6 && weatherType <= 12
				|| weatherType >= 21 && weatherType <= 25
				|| weatherType == 19
				|| weatherType == 3)  {
			animType = ANIM_TYPE.RAIN;
		}else if(weatherType >= 13 && weatherType <= 17
				|| weatherType >= 26 && weatherType <= 28) {
			animType = ANIM_TYPE.SNOW;
		}else if(weatherType == 18
				|| weatherType == 35) {
			animType = ANIM_TYPE.HAZE;
		}else if(weatherType == 20
				|| weatherType >= 29 && weatherType <=31) {
			animType = ANIM_TYPE.SANDSTORM;
		}else if(weatherType == 53) {
			animType = ANIM_TYPE.HAZE;
		}
		return animType;
	}
	
	/**
	 * 获取屏幕宽度
	 * @param activity
	 * @return
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}
	
	/**
	 * 开始播放动画
	 */
	public void startAnim() {
		if (!isRunning) {
			// isRunning only becomes true once task first runs, 100 ms later.
			mHandler.postDelayed(task, 100);
		}
	}
	
	public boolean isAnimRunning() {
		return isRunning;
	}
	
	/**
	 * 更新天气的动画
	 * @param isStart
	 */
	public void updateAnim(boolean isStart) {
		
		ANIM_TYPE animType = getmAnimType();
		
		// A NULL type, or the type already shown, keeps the current layout and only resets it when
		// isStart is true.
		if (animType != ANIM_TYPE.NULL && animType != mAnimType) {
			
			mAnimType = animType;
			// startAnim posts task with a delay instead of running it, so the layout chosen below
			// is already in mAnimLayout when task first runs.
			if (isStart) {
				startAnim();
			}
			
			// A cached layout's view is re-added to the emptied root.
			if (mAnimLayoutMap.get(animType) != null) {
				mAnimLayout = mAnimLayoutMap.get(animType);
				mRoot.removeAllViews();
				mRoot.addView(mAnimLayout.getView());
				return;
			}
			
			if (mAnimLayout != null) {
				mRoot.removeAllViews();
			}
			
			if(animType == ANIM_TYPE.SUN) {
				mAnimLayout = new SunnyLayout(mContext, mRoot);
			}else if(animType == ANIM_TYPE.SUNNIGHT) {
				mAnimLayout = new SunnyNightLayout(mContext, mRoot);
			}else if(animType == ANIM_TYPE.CLOUDY) {
				mAnimLayout = new CloudyLayout(mContext, mRoot);
			}else if(animType == ANIM_TYPE.RAIN) {
				mAnimLayout = new RainLayout(mContext, mRoot);
			}else if(animType == ANIM_TYPE.OVERCAST) {
				mAnimLayout = new OvercastLayout(mContext,mRoot);
			}else if(animType == ANIM_TYPE.SNOW) {
				mAnimLayout = new SnowLayout(mContext,mRoot);
			}else if(animType == ANIM_TYPE.SANDSTORM) {
				mAnimLayout = new SandstormLayout(mContext,mRoot);
			}else if(animType == ANIM_TYPE.HAZE) {
				mAnimLayout = new HazeLayout(mContext,mRoot);
			}
			if (mAnimLayout != null) {
				mAnimLayoutMap.put(animType, mAnimLayout);
			}
		}else {
			if (mAnimLayout != null && isStart) {
				mAnimLayout.reset();
			}
		}
		
	}
	
	/**
	 * 根据今天的日出日落时间判断当前是否为夜晚
	 * @param cityBean
	 * @return
	 */
	private boolean isNight(CityWeatherInfoBean cityBean) {
		boolean isNight = false;//判断是日出还是日落
		if(cityBean != null && cityBean.mActualBean != null && !"-1".equals(cityBean.mActualBean.actual_weather_type) && !TextUtils.isEmpty(cityBean.mActualBean.actual_weather_type)) {
			if(cityBean.mForecastBeans != null && cityBean.mForecastBeans.size() > 0) {
				//取得今天时间。
				String todayStr = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd 00:00:00");
				for(int i = 0 ; i < cityBean.mForecastBeans.size() ; i ++) {
					ForecastBean fastBean = cityBean.mForecastBeans.get(i);
					// Only the forecast whose forecast_time matches today's midnight string is
					// used, and the loop stops at the first match.
					if(!TextUtils.isEmpty(todayStr) && todayStr.equals(fastBean.forecast_time)) {
						try {
							long sunriseTime = 0;
							long sunsetTime = 0;
							if(!TextUtils.isEmpty(fastBean.forecast_sunrise)) {
								// Any parse failure below lands in the catch, so isNight stays
								// false (day).
								if(fastBean.forecast_sunrise.contains(":")) { //如果日出和日落是时:分的格式，换算成今天对应的毫秒
									sunriseTime = getSunTime(fastBean.forecast_sunrise);
									sunsetTime = getSunTime(fastBean.forecast_sunset);
								}else { //否则直接按毫秒数解析
									sunriseTime = Long.valueOf(fastBean.forecast_sunrise);
									sunsetTime = Long.valueOf(fastBean.forecast_sunset);
								}
							}
							// A zero from either time, such as a value without a minute part,
							// leaves it as day.
							if(sunriseTime != 0 && sunsetTime != 0) {
								long nowTime = System.currentTimeMillis();
								//获取当前时间
								if(nowTime < sunriseTime || nowTime > sunsetTime) {//判断当前时间是否大于日落，小于日出，则是晚上
									isNight = true;
								}
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		}
		return isNight;
	}
	
	/**
	 * Returns today's date at the given hour and minute, keeping the current seconds and
	 * milliseconds; "06:30" gives today at 06:30.
	 */
	private static long getSunTime(String time) {
		if(StringUtils.stringIsNull(time)) {
			return 0;
		}
		String[] array = time.split(":");
		if(array.length < 2) {
			return 0;
		}
		int hour = Integer.parseInt(array[0]);
		int min = Integer.parseInt(array[1]);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		long targetTime = calendar.getTimeInMillis();
		return targetTime;
	}
	
	
	public void release() {
		//停止动画任务
		mHandler.removeCallbacks(task);
		Iterator<Map.Entry<ANIM_TYPE, AnimationLayout>> it = mAnimLayoutMap.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<ANIM_TYPE, AnimationLayout> entry = it.next();
			// Each release runs in its own try, so one failure does not skip the rest.
			try {
				entry.getValue().release();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		mAnimLayoutMap.clear();
		// With no layout, the task loop ends at its next tick.
		mAnimLayout = null;
	}
	public void onPause() {
		stop = true;
		//停止动画
	}
	
	public void onResume() {
		//开启动画状态
		if(stop) {
			startAnim();
		}
		stop = false;
		
	}

	Runnable task = new Runnable() {
		@Override
		public void run() {
			if (mAnimLayout != null && !stop) {
				isRunning = true;
				mAnimLayout.run();
				// Reposts on the root view every 42 ms, about 24 frames per second; when the
				// layout is null or stop is set, the loop ends and isRunning becomes false.
				mRoot.postDelayed(this, 42);
			} else {
				isRunning = false;
			}
		}
	};
	
}
