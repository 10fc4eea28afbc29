/*
 * Reacts to system and app broadcasts by starting weather updates, and schedules the alarms that
 * send its own refresh action back to it. onReceive does nothing until ProcessUtils reports the
 * app has been entered, then picks a branch by action; update branches hand the work to
 * ZMWorkManger on a TaskScheduler task. setAutoUpdateAlarm reads the update settings from
 * DbManager, works out the last-update time and elapsed minutes, and passes them to setAlarm.
 * setAlarm cancels the previous alarm and sets a repeating RTC alarm, plus a job on Android O and
 * later. setAlarmMorning sets a one-shot alarm delayed a few minutes around 6:00 and 7:00.
 */
package com.selrelia.android.weather.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.utils.ProcessUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.service.AutoUpdateJobService;
import com.selrelia.android.weather.utils.AlarmNoticeUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AutoUpdateReceiver extends BroadcastReceiver {
	private static final String TAG = "AutoWeather";
	private static final String NET_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final String DOT_IS_NET_CHANGED = "netChanged";

	/**
	 * Holds the AlarmManager from the most recent setAlarm or setAlarmMorning call.
	 */
	private AlarmManager am;

	private static final int TIME_DAY = 1000 * 60 * 60 * 24;
	private static final int TIME_HOUR = 1000 * 60 * 60;
	private static final int TIME_MINUTE = 1000 * 60;

	private static final String CITY = "city";

	private Thread getExponentDataThread = null;

	/**
	 * Minutes since the last update. setAutoUpdateAlarm sets it only when that gap exceeds an
	 * hour, and setAlarm reads it on boot; otherwise it keeps its earlier value, so
	 * setAutoUpdateAlarm must run first for it to be current.
	 */
	private long mMinute = 0;
	private final int MINUTE_SIXTY = 60;
	public final String UPDATE_TYPE = "update_type";

	private static int TIME_INTERVAL_HALF_HOUR = 1000 * 60 * 30;

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			printLog(TAG, "action=" + action);

			// Every action, boot included, is dropped until the app has been entered once.
			if (!ProcessUtils.isAppEntered(context)) {
				printLog(TAG, "App not init ");
				return;
			}


			if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
				try {
					ZMWorkManger.startWeatherWork(context);
					// Boot re-registers the periodic work and also runs one update right away.
					updateWeatherInBackground(context,false);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			} else if (WeatherUtils.getSetAutoWorkAction().equals(action)) {
				printLog(TAG, "UPDATE_AUTO_WORK");
				// 添加天气数据的周期执行室任务
				ZMWorkManger.startWeatherWork(context);

				// The periodic work is registered either way; an immediate update runs only when
				// this extra is explicitly true.
				boolean isAutoUpdateWeather = intent.getBooleanExtra(
						"auto_update", false);
				if (isAutoUpdateWeather) {
					printLog(TAG, "UPDATE_AUTO_WORK DO　AUTO_UPDATE");
					updateWeatherInBackground(context,false);
				}
			} else if (WeatherUtils.getRefreshAction().equals(action)) {
				// 自定义的定时服务
				printLog(TAG, "getRefreshAction ");
				// setAlarm and setAlarmMorning both fire this action, so each alarm ends up here.
				updateWeatherInBackground(context,false);
			} else if (NET_CHANGE.equalsIgnoreCase(action)) {
				printLog(TAG, "NET_CHANGE ");
				updateWeatherInBackground(context,false);
			} else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)
					|| Intent.ACTION_LOCALE_CHANGED.equals(action)) {
				//系统设置改变
				try {
					printLog(TAG, "SYSTEM_CONFIG_CHANGE  action=" + action);
					// WeatherUtils state is released before the widgets and data are rebuilt for
					// the new configuration or locale.
					WeatherUtils.release();
					WeatherWidgetUtil.updateAllWidget(context);
					DataManager.obtain().reloadData();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
				printLog(TAG, "TIMEZONE_CHANGED ");
			} else if ("com.selrelia.android.weater.ALARM_TEST".equals(action)) {
				try {
					// 测试用例
					String morningTime = intent.getStringExtra("morning");
					String eveningTime = intent.getStringExtra("evening");

					if (morningTime != null && !morningTime.isEmpty()) {
						if ("clear".equalsIgnoreCase(morningTime)) {
							PreferencesUtils.setStringPreference(context, "reminder_morning_time", "");
						} else {
							PreferencesUtils.setStringPreference(context,"reminder_morning_time", morningTime);
						}
					}
					if (eveningTime != null && !eveningTime.isEmpty()) {
						if ("clear".equalsIgnoreCase(eveningTime)) {
							PreferencesUtils.setStringPreference(context,"reminder_evening_time", "");
						} else {
							PreferencesUtils.setStringPreference(context,"reminder_evening_time", eveningTime);
						}
					}

					/* 提醒推送修改 */
					AlarmNoticeUtils.changeRemindNoticeNew(context);

				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.d("alarm", "test alarm error" + e.getMessage());
				}

			} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			}
		}
	}

	/**
	 * onReceive runs on the main thread, so the update is moved to a TaskScheduler task; every
	 * caller here passes isForceUpdate as false.
	 */
	private void updateWeatherInBackground(final Context context,final boolean isForceUpdate) {
		TaskScheduler.execute(new Runnable() {
			@Override
			public void run() {
				ZMWorkManger.doAutoUpdateWeather(context,isForceUpdate);
			}
		});
	}

	public void setAutoUpdateAlarm(Context context) {
		setAutoUpdateAlarm(context, false);
	}


	/**
	 * Scheduling happens only when update_state is "1"; any other value reaches setAlarm with
	 * interval 0, which cancels the alarm and job.
	 */
	public void setAutoUpdateAlarm(Context context, boolean bBootCompleted){

		int intervalTime = 0;
		long lastTime = 0;

		try {
			printLog("set alarm", "setAutoUpdateAlarm current " + System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String updateState = DbManager.getInstance(context).getSetValue("update_state");
		if ("1".equals(updateState)) {
			try {
				// 用户设置的数据更新间隔时间
				String interval = DbManager.getInstance(context).getSetValue("update_period");
				if (!TextUtils.isEmpty(interval)) {
					try {
						// update_period counts hours, because setAlarm multiplies it by TIME_HOUR.
						// An empty or unparsable value stays 0 and is then raised to 1.
						intervalTime = Integer.parseInt(interval);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				// A negative interval ends the process without scheduling anything.
				if (intervalTime < 0) {
					LogUtils.d("TAG", "auto update <0 kill process");
					android.os.Process.killProcess(android.os.Process.myPid());
					return;
				} else if (intervalTime == 0) {
					intervalTime = 1;
				}

				String time = DbManager.getInstance(context).getSetValue("update_time");
				try{
					long longDate = 0;
					try {
						longDate = Long.parseLong(time);
					}catch (NumberFormatException e) {}

					// A missing, unparsable, zero or future update_time is replaced by the current
					// time, so lastTime is not ahead of the clock.
					if (longDate == 0 || longDate > System.currentTimeMillis()) {
						time = String.valueOf(System.currentTimeMillis());
					}
				}catch (Exception e){
					e.printStackTrace();
				}

				if (!TextUtils.isEmpty(time)) {
					long longDate = 0;
					try {
						longDate = Long.parseLong(time);
					}catch (NumberFormatException e) {}
					Date date = new Date(longDate);
					lastTime = date.getTime();
				}
				long now = System.currentTimeMillis();
				try {
					printLog("set alarm", "set alarm with time : " + lastTime + "current " + now);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Example: a last update 150 minutes ago gives timeGap 9,000,000 ms, which is over
				// an hour, so mMinute becomes 150.
				long timeGap = now - lastTime;
				if (timeGap > TIME_HOUR){
					long minute = timeGap/TIME_MINUTE;
					mMinute = minute;
				}
				setAlarm(context, intervalTime, lastTime, bBootCompleted);
			} catch (Exception e) {
				// If anything above throws, setAlarm still runs with whatever interval and last
				// time had been reached.
				setAlarm(context, intervalTime, lastTime, bBootCompleted);
				e.printStackTrace();
			}
		}else{
			setAlarm(context, intervalTime, lastTime, bBootCompleted);
		}
	}

	public void setAlarm(Context context, int autoUpdate, long lastUpdateTime, boolean bBootCompleted) {
		try {
			printLog("receiver", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setAlarm autoUpdate:" + autoUpdate + " bBootCompleted:" + bBootCompleted + " lastUpdateTime:" + lastUpdateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(context, AutoUpdateReceiver.class);
		intent.setAction(WeatherUtils.getRefreshAction());
		intent.putExtra("IsAlarm", true);

		// Request code 0 and the same explicit intent give the same PendingIntent each time, which
		// is what lets cancel remove an alarm set by an earlier call.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0); //判断是否需要更新自己的
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (autoUpdate > 0) { // 用户设置了更新时间间隔
			// On O and later, job 10100 is cancelled here and scheduled again in each branch
			// below.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				//オレオ バージョン以降の登録をjobserviceで実施する
				AutoUpdateJobService.cancelJobServiceById(context, 10100);
			}

			am.cancel(pendingIntent);
			if (bBootCompleted){
				long minute;
				// Example with autoUpdate 2: mMinute 90 gives a first alarm in 120 - 90 = 30
				// minutes, while mMinute 150 already exceeds 120, so the alarm fires after 1
				// minute. The repeat is autoUpdate hours in both cases.
				if (mMinute >= autoUpdate * MINUTE_SIXTY){
					minute = 1;
				}else{
					minute = autoUpdate * MINUTE_SIXTY-mMinute;
				}

				long triggerTime = System.currentTimeMillis() + minute * TIME_MINUTE;

				// The job period is getTimeInterval() times the hour count; for example, 3 gives
				// 90 minutes on O and later.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					//オレオ　バージョン以降の登録をjobserviceで実施する
					AutoUpdateJobService.scheduleJobService(context, getTimeInterval()*autoUpdate);
				}
				try {
					LogUtils.d("reminder", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setAlarm autoUpdate:" + autoUpdate + " bBootCompleted:" + bBootCompleted + " triggerTime:" + getRepeatingTime(triggerTime) + " repeate:" + autoUpdate * TIME_HOUR);
				} catch (Exception e) {}

				am.setRepeating(AlarmManager.RTC, getRepeatingTime(triggerTime), autoUpdate * TIME_HOUR, pendingIntent);
			}else{
				long currentTimeLong = System.currentTimeMillis();
				try {
					printLog("receiver", "setAlarm autoUpdate:" + autoUpdate + " current:" + currentTimeLong + " lastUpdateTime:" + lastUpdateTime + " current-lastUpdateTime:" + (currentTimeLong - lastUpdateTime));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// When the last update was less than an hour ago, the first alarm lands at
				// lastUpdateTime plus one hour; an update 20 minutes ago fires in 40 minutes.
				if ((currentTimeLong - lastUpdateTime) > 0 && (currentTimeLong - lastUpdateTime) < TIME_HOUR) {
					long stime = currentTimeLong + TIME_HOUR - (currentTimeLong - lastUpdateTime);
					try {
						LogUtils.d("reminder", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setAlarm 1 autoUpdate:" + autoUpdate + " bBootCompleted:" + bBootCompleted + " triggerTime:" + getRepeatingTime(stime) + " repeate:" + autoUpdate * TIME_HOUR);
					} catch (Exception e) {}

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						AutoUpdateJobService.scheduleJobService(context, getTimeInterval()*autoUpdate);//オレオ　バージョン以降の登録をjobserviceで実施する
					}
					am.setRepeating(AlarmManager.RTC, getRepeatingTime(stime), autoUpdate * TIME_HOUR, pendingIntent);
				} else if ((currentTimeLong - lastUpdateTime) > 0 && (currentTimeLong - lastUpdateTime) > TIME_HOUR) {
					// When more than an hour has passed since the last update, the refresh fires
					// after one minute.
					long stime = currentTimeLong + TIME_MINUTE;
					try {
						LogUtils.d("reminder", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setAlarm2 autoUpdate:" + autoUpdate + " bBootCompleted:" + bBootCompleted + " triggerTime:" + getRepeatingTime(stime) + " repeate:" + autoUpdate * TIME_HOUR);
					} catch (Exception e) {}
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						AutoUpdateJobService.scheduleJobService(context,getTimeInterval()*autoUpdate);//オレオ　バージョン以降の登録をjobserviceで実施する
					}
					am.setRepeating(AlarmManager.RTC, getRepeatingTime(stime), autoUpdate * TIME_HOUR, pendingIntent);
				} else {
					// The remaining cases are a gap of zero or less, or exactly one hour; these
					// wait a full interval before the first alarm.
					int autoUpdateTime = autoUpdate * TIME_HOUR;
					long stime = currentTimeLong + autoUpdateTime;
					try {
						LogUtils.d("reminder", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setAlarm3 autoUpdate:" + autoUpdate + " bBootCompleted:" + bBootCompleted + " triggerTime:" + getRepeatingTime(stime) + " repeate:" + autoUpdateTime);
					} catch (Exception e) {}

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						AutoUpdateJobService.scheduleJobService(context,getTimeInterval()*autoUpdate);//オレオ　バージョン以降の登録をjobserviceで実施する
					}
					am.setRepeating(AlarmManager.RTC, getRepeatingTime(stime), autoUpdateTime, pendingIntent);
				}
			}
		} else { //没有设置更新时间间隔
			// An interval of 0 or less cancels both the job and the alarm and sets nothing new.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				AutoUpdateJobService.cancelJobServiceById(context, 10100);
			}
			am.cancel(pendingIntent);
		}
	}

	/**
	 * Returns its argument unchanged; every alarm start time passes through here.
	 */
	public long getRepeatingTime(long triggerAtMillis){
		return triggerAtMillis;
	}

	static int getTimeInterval() {
		// Half an hour in milliseconds on O and later, one hour otherwise; callers multiply it by
		// the hour count.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			return TIME_INTERVAL_HALF_HOUR;
		}
		return (int)AlarmManager.INTERVAL_HOUR;
	}

	public boolean setAlarmMorning(Context context) {
		long time = System.currentTimeMillis();
		long newTime = mixTime(time);
		
		try {
			printLog("receiver", "setAlarmMorning current:" + time + " newTime:" + newTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Outside 6:00–6:05 and 7:00–7:05, mixTime returns its input, so nothing is scheduled and
		// false is returned.
		if (time == newTime) {
			return false;
		}

		try {
			printLog("receiver", "setAlarmMorning newTime:" + Long.toString(newTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Intent intent = new Intent(context, AutoUpdateReceiver.class);
			intent.setAction(WeatherUtils.getRefreshAction());
			intent.putExtra("IsAlarm", true);

			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0); //判断是否需要更新自己的
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Stays 1 when update_period is missing or not a number, because the parse error
				// is caught.
				int interval = 1; //デフォルトインターバルは1時間
				String param = DbManager.getInstance(context).getSetValue("update_period");
				try {
					interval = Integer.parseInt(param);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				AutoUpdateJobService.scheduleJobService(context, interval*getTimeInterval());
			}
			am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Uses the same PendingIntent as setAlarm, so this one-shot alarm replaces any
			// repeating refresh alarm. The method returns true even if this block threw.
			am.cancel(pendingIntent);
			am.set(AlarmManager.RTC, newTime, pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	private long mixTime(long timeLong) {
		Date date = new Date();
		date.setTime(timeLong);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Minute bounds are inclusive and use local time; for example, 6:03 with a delay of 10
		// gives 6:13.
		if (6 == hour && minute >= 0 && minute <= 5) {
			return timeLong + randomInt() * TIME_MINUTE;
		} else if (7 == hour && minute >= 0 && minute <= 5) {
			return timeLong + randomInt() * TIME_MINUTE;
		}

		return timeLong;
	}
	
	private int randomInt() {
		Random random = new Random();
		int min=6, max=24;  
        // nextInt(19) yields 0 to 18, and adding 6 gives a delay of 6 to 24 minutes inclusive.
        return random.nextInt(max - min + 1) + min;
	}
	
	public static boolean isBeforeToday(long tt) {
		Calendar calendar = Calendar.getInstance();
		// Moves the calendar to today's local midnight; a time strictly earlier than that counts
		// as before today.
		clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);

		if (tt < calendar.getTimeInMillis()) {
			return true;
		}
		return false;
	}
	
	/**
	 * clear the given fields of the calendar
	 * @param calendar
	 * @param fields
	 */
	private static void clearCalendar(Calendar calendar, int ...fields) {
		try {
			for (int inta: fields) {
				// Sets each named field to 0; if one throws, the error is printed and the
				// remaining fields are skipped.
				calendar.set(inta, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void printLog(String prefix, String content) {
		try {
			// Each message is written twice, once as debug under a fixed tag and once through wtf
			// under the prefix; logging errors are swallowed.
			LogUtils.d("zyw", prefix + " " + content);
			LogUtils.wtf(prefix, content);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
