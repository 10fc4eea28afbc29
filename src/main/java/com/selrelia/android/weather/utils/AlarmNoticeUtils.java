/*
 * Works out and schedules the daily morning and evening weather reminders. The morning time starts
 * from today's sunrise for the reminder city, read from DbManager's forecast rows, or 07:00 when
 * none is found, plus a random 0–29 minutes; the evening time is 19:30 plus a random offset under
 * one hour. Each drawn time is stored in preferences with today's date key, so later calls on the
 * same day reuse it instead of drawing again. setAlarmDay and setAlarmNight use separate cached
 * AlarmManager references in static fields and either cancel or register an RTC_WAKEUP alarm for a
 * given PendingIntent, moving past times one day ahead. changeRemindNotice and setBootRemindAlarm
 * are the entry points, and both check the notify_state setting before the times are worked out.
 */
package com.selrelia.android.weather.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 天气提醒 - 早晚提醒的定时闹钟
 */
public class AlarmNoticeUtils {
    /**
     * Log tags used by the cancel paths of setAlarmDay and setAlarmNight.
     */
    private static final String LOGSO = "so";
    private static final String UNSUPPORTED = "unsupported";

	/**
	 * Static references, filled lazily and kept for the process; both managers come from the same
	 * ALARM_SERVICE, and the split only decides which setter uses which.
	 */
	private static AlarmManager alarmManager;//morning
	private static PendingIntent pendingIntent;
    private static AlarmManager nightAlarmManager;//night
    private static PendingIntent nightPendingIntent;

    public static final String TAG = "reminder";
    /**
     * Fallback morning time when today's sunrise is unavailable; getSunTime reads only its hour
     * and minute fields.
     */
    private static final String REMIND_MORNING = "07:00";//早上07点
    /**
     * Base evening time; getRandomHourPlus moves it to somewhere from 19:30 to just before 20:30.
     */
    public static final String REMIND_EVENING = "19:30";//晚上19:30
    private static final String TIME_SEPARATOR = ":";
    /**
     * 60,000 ms; getRandomPlus multiplies it by a whole number of minutes.
     */
    public static final long one_minute = 60 * 1000l;

    /**
     * Obtains the alarm managers for the morning and night reminders
     */
    public static void getAlarmManager(Context context) {
        // Each field is fetched only once, so later calls keep the cached instance and need the
        // context only on the first call.
        if(alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}

        if(nightAlarmManager == null) {
            nightAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
	}

	/**
	 * When flag is true, cancels any alarm for this PendingIntent and sets one RTC_WAKEUP alarm at
	 * c's instant; when false, it only cancels. c is read as an absolute instant, not as a time of
	 * day. Example: a call at 08:00 with c at 07:00 today finds the time passed and adds
	 * INTERVAL_DAY (86,400,000 ms), so the alarm fires at 07:00 tomorrow. Every step catches its
	 * own exceptions, so failures show only in the log.
	 */
	public static void setAlarmDay(Context context,PendingIntent intent, Calendar c, boolean flag) {
        try {
            LogUtils.d(TAG, "set alarm : " + intent + "/" + flag);
            try {
                // Looked up here too, so the method works even if getAlarmManager was never
                // called.
                if(alarmManager == null) {
                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE );
                }
                LogUtils.wtf(TAG,"setAlarm morning:" + c.getTimeInMillis() + "/flag:" + flag + "/current: " + System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(flag) {
                try {
                    // Clears any earlier alarm for an equal intent before the new one is set; if
                    // cancel throws and the log call then fails as well, the method returns
                    // without setting anything.
                    alarmManager.cancel(intent);
                } catch (Exception e) {
                    try {
                        LogUtils.d(UNSUPPORTED,"Cancel The Alarm Before Set Alarm");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
                try {
                    // a time already passed today is moved to the next day
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + AlarmManager.INTERVAL_DAY, intent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    LogUtils.wtf(TAG,"setAlarm morning:canceled ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Cancel-only path: with flag false no alarm is set, whatever time c holds.
                    alarmManager.cancel(intent);
                    LogUtils.d(LOGSO,"the alarm has been canceled!");
                } catch (Exception e) {
                    try {
                        LogUtils.d(UNSUPPORTED,"Cancel Alarm");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Same cancel-then-set logic as setAlarmDay, but on nightAlarmManager; because both references
     * reach the same system service, the two alarms stay apart only through the different
     * PendingIntents the caller passes.
     */
    public static void setAlarmNight(Context context,PendingIntent intent, Calendar c, boolean flag) {
        try {
            // Unlike in setAlarmDay, this lookup sits outside an inner try, so a failure here is
            // caught only by the outer catch and ends the call.
            if(nightAlarmManager == null) {
                nightAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE );
            }
            try {
                LogUtils.wtf(TAG,"setAlarm Night:" + c.getTimeInMillis() + "/flag:" + flag + "/current: " + System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(flag) {
                try {
                    nightAlarmManager.cancel(intent);
                } catch (Exception e) {
                    try {
                        LogUtils.d(UNSUPPORTED,"Cancel The Alarm Before Set Alarm");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
                try {
                    // a time already passed today is moved to the next day
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        nightAlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + AlarmManager.INTERVAL_DAY, intent);
                    } else {
                        nightAlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    LogUtils.wtf(TAG,"setAlarm evening:canceled ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    nightAlarmManager.cancel(intent);
                    LogUtils.d(LOGSO,"the alarm has been canceled!");
                } catch (Exception e) {
                    try {
                        LogUtils.d(UNSUPPORTED,"Cancel Alarm");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 早晚的提醒
	 */
	public static void changeRemindNotice(Context context) {
		try {
            // The managers are cached first, so they exist before the reminder times are worked
            // out.
            getAlarmManager(context);
            changeRemindNoticeNew(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * fetch today's sunrise and sunset of the reminder city from the database
     */
    private static String[] getSunriseAndSunset(Context context) {
        // Both slots stay null unless a forecast row for today has both sunrise and sunset, so
        // callers must check result[0] for emptiness.
        String[] result = new String[2];
        try {
            DbManager manger = DbManager.getInstance(context);
            // The reminder city is stored by name under notify_city; an empty value means the
            // default city is used.
            String cityNoticed = manger.getSetValue("notify_city");
            String noticeCityId = "";
            if(TextUtils.isEmpty(cityNoticed)) {
                noticeCityId = manger.getMyCityIdDefault();
            } else {
                noticeCityId = manger.getMyCityIdByName(cityNoticed);
                // A stored name that no longer maps to a city is replaced by the default city, and
                // the setting is rewritten so later lookups find that name.
                if(TextUtils.isEmpty(noticeCityId)) {
                    MyCityBean info = manger.getMycityDefault();
                    noticeCityId = info.city_id;
                    cityNoticed = info.city_name;
                    manger.updateSetValue("notify_city", cityNoticed);
                }
            }
            if(TextUtils.isEmpty(noticeCityId)) {
                LogUtils.wtf(TAG, "remind city null");
                return result;
            }
            // Rows are scanned for the one whose forecast_time equals today's string from
            // getForecastTimeString; the first match wins.
            ArrayList<ForecastBean> futrueDaysList = manger.getCityWthInfo(noticeCityId).mForecastBeans;
            ForecastBean weekist = null;
            if(futrueDaysList != null && futrueDaysList.size() > 0) {
                String today = getForecastTimeString();
                for (int i = 0; i < futrueDaysList.size(); i++) {
                    ForecastBean weaBean = futrueDaysList.get(i);
                    String forecastTime = weaBean.forecast_time;// 当天的日出日落返回yyyy-MM-dd 00:00:00
                    if (!TextUtils.isEmpty(today) && today.equals(forecastTime)) {// 一周内日出和日落
                        weekist = weaBean;
                        break;
                    }
                }
            }
            // Sunrise and sunset are taken only as a pair; if either is empty, both slots stay
            // null.
            if(weekist != null) {
                String sunrise = weekist.forecast_sunrise;
                String sunset = weekist.forecast_sunset;
                if(!TextUtils.isEmpty(sunrise) && !TextUtils.isEmpty(sunset)) {
                    result[0] = sunrise;
                    result[1] = sunset;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats today as yyyy-MM-dd followed by the literal text 00:00:00, because digits and colons
     * are not pattern letters in SimpleDateFormat; this matches forecast_time values stamped at
     * midnight. A null result makes the caller's isEmpty check skip every row.
     */
    private static String getForecastTimeString() {
        String rtnStr = null;
        try {
            long currentMillis = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            rtnStr = sdf.format(new Date(currentMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtnStr;
    }

    /**
     * get today's time for the given HH:mm, or tomorrow's if tomorrow is set
     */
    private static long getSunTime(String timeStr, boolean tomorrow) {
        // Stays 0 when timeStr is null or not in H:m form, so a bad string gives the epoch instead
        // of an exception.
        long timeLong = 0l;
        try {
            // Only the first two fields are read, so "06:12" and "06:12:30" both give 06:12;
            // seconds and milliseconds keep their values from the moment of the call, unlike in
            // getCalendar.
            String[] splits = timeStr.split(TIME_SEPARATOR);
            int hour = Integer.parseInt(splits[0]);
            int min = Integer.parseInt(splits[1]);
            Calendar c = Calendar.getInstance();
            Calendar inner = Calendar.getInstance();
            inner.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, min);
            if(tomorrow) {
                // Adding one to the day of the month relies on Calendar's lenient rollover, so the
                // last day of a month moves to the first of the next.
                c.set(Calendar.DAY_OF_MONTH, (inner.get(Calendar.DAY_OF_MONTH) + 1));
            }
            timeLong = c.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeLong;
    }

    /**
     * Reads notify_state and, when reminders are on (any non-empty value other than "0"), works
     * out the morning and evening times and logs them. Either path can persist new times, because
     * the two getters store freshly drawn values. With reminder_test_flag set, a positive
     * reminder_test_morning or reminder_test_night replaces that half's time; a zero or negative
     * value falls back to the normal calculation for that half only.
     */
    public static void changeRemindNoticeNew(Context context) {
        try {
            LogUtils.wtf(TAG, "check reminder changeRemindNoticeNew ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String stateReminder = DbManager.getInstance(context).getSetValue("notify_state");
            if (!TextUtils.isEmpty(stateReminder)
                    && !"0".equals(stateReminder)) {// 开启
                boolean testFlag = PreferencesUtils.getBooleanPreference(context, "reminder_test_flag");
                if(testFlag) {// 这里是调试使用的
                    long timeLong_moring = 0l;
                    long timeLong_night = 0l;
                    long setLongMoring = PreferencesUtils.getLongPreference(context, "reminder_test_morning");
                    long setLongNight = PreferencesUtils.getLongPreference(context, "reminder_test_night");
                    if(setLongMoring <= 0) {// 未设置测试时间
                        setLongMoring = getMorningReminderTime(context);
                    }
                    if(setLongNight <= 0) {
                        setLongNight = getNightReminderTime(context);
                    }
                    timeLong_moring = setLongMoring;
                    timeLong_night = setLongNight;
                    try {
                        LogUtils.wtf(TAG, "changeRemindNoticeNew use test time : " + timeLong_moring + " night: " + timeLong_night);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {

                    long timeLong_moring = getMorningReminderTime(context);
                    long timeLong_night = getNightReminderTime(context);
                    try {
                        LogUtils.wtf(TAG, "changeRemindNoticeNew use default time : " + timeLong_moring + " night: " + timeLong_night);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取早上提醒时间
     */
    private static long getMorningReminderTime(Context context) {
        // today is a yyyyMMdd key that is compared with the date stored when a time was last
        // drawn.
        String today = DateUtils.formatCurrentTime(DATA_TYPE);
        String reminderDate_morning = PreferencesUtils.getStringPreference(context, "reminder_set_date_morning");
        long morningAlarmTime = PreferencesUtils.getLongPreference(context, "reminder_morning_time_long");
        long currentTimeMillis = System.currentTimeMillis();
        long timeLong_moring = 0;
        try {
            LogUtils.wtf(TAG, "changeRemindNoticeNew current date:" + today + " reminderDate: " + reminderDate_morning + "morning: " + morningAlarmTime + "current: " + currentTimeMillis);
            LogUtils.d("text", "changeRemindNoticeNew current date:" + today + " reminderDate: " + reminderDate_morning + "morning: " + morningAlarmTime + "current: " + currentTimeMillis);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 用户已经设置过时间 -- 表示已经运行了的
        if(!reminderDate_morning.isEmpty()
                && reminderDate_morning.equalsIgnoreCase(today)
                && morningAlarmTime != 0) {//在同一天 -- 已确定时间
            // Same-day case: a time drawn earlier today is reused even after it has passed, so
            // repeated calls on one day never draw again.
            timeLong_moring = morningAlarmTime;
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use tomorrow morning :" + timeLong_moring);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if(morningAlarmTime > currentTimeMillis) {// 没有到今天要设置的提醒时间点
            // A time stored under another day's key is still kept while it lies in the future.
            timeLong_moring = morningAlarmTime;
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use record morning :" + timeLong_moring);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {// 重新随机
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use random for morning :" + today);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Otherwise a new time is drawn: today's sunrise if present, else 07:00, plus 0–29
            // random minutes; for example, a 06:10 sunrise gives a time from 06:10 to 06:39. The
            // sunrise string goes under reminder_morning_time, and the result and today's key are
            // stored so the first branch matches on the next call.
            String mor = REMIND_MORNING;
            try {
                String[] result = getSunriseAndSunset(context);
                if(result!= null && result.length > 0 && !TextUtils.isEmpty(result[0])) {
                    mor = result[0];// 日出时间
                    PreferencesUtils.setStringPreference(context, "reminder_morning_time", mor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeLong_moring = getSunTime(mor, false); // 今天提醒
            timeLong_moring = getRandomPlus(timeLong_moring);
            PreferencesUtils.setLongPreference(context, "reminder_morning_time_long", timeLong_moring);
            PreferencesUtils.setStringPreference(context, "reminder_set_date_morning", today);
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew finally  random alarm day:" + timeLong_moring);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeLong_moring;
    }

    /**
     * 获取晚上提醒时间
     */
    private static long getNightReminderTime(Context context) {
        // Mirrors getMorningReminderTime with the evening keys; the differences are the base time,
        // which is always 19:30, and the wider random offset.
        String today = DateUtils.formatCurrentTime(DATA_TYPE);
        long nightAlarmTime = PreferencesUtils.getLongPreference(context, "reminder_evening_time_long");
        String reminderDate_night = PreferencesUtils.getStringPreference(context, "reminder_set_date_evening");
        long currentTimeMillis = System.currentTimeMillis();
        long timeLong_night = 0;
        try {
            LogUtils.wtf(TAG, "changeRemindNoticeNew current date:" + today + " reminderDate: " + reminderDate_night + "evening: " + nightAlarmTime + "current: " + currentTimeMillis);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // 用户已经设置过时间 -- 表示已经运行了的
        if(!reminderDate_night.isEmpty()
                && reminderDate_night.equalsIgnoreCase(today)
                && nightAlarmTime != 0) {//在同一天 -- 已确定时间
            timeLong_night = nightAlarmTime;
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use tomorrow evening :" + timeLong_night);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if(nightAlarmTime > currentTimeMillis) {// 没有到今天要设置的提醒时间点
            timeLong_night = nightAlarmTime;
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use record night :" + timeLong_night);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {// 重新随机
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew use random for night :" + today);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // 19:30 plus up to 3,599,999 ms gives a time from 19:30 to just before 20:30; unlike
            // the morning path, the offset is in milliseconds, not whole minutes.
            timeLong_night = getSunTime(REMIND_EVENING, false); // 今天提醒
            timeLong_night = getRandomHourPlus(timeLong_night);
            PreferencesUtils.setLongPreference(context, "reminder_evening_time_long", timeLong_night);
            PreferencesUtils.setStringPreference(context, "reminder_set_date_evening", today);
            try {
                LogUtils.wtf(TAG, "changeRemindNoticeNew finally  random alarm night: " + timeLong_night);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeLong_night;
    }

    /**
     * Builds a Calendar for today at the given H:m with seconds and milliseconds zeroed; a string
     * without a colon and two numeric parts makes split or parseInt throw, and nothing here
     * catches it.
     */
    public static Calendar getCalendar(String standardTime) {
        Calendar c = Calendar.getInstance(); //取当前时间
        String[] splits = standardTime.split(TIME_SEPARATOR);
        int hour = Integer.parseInt(splits[0]);
        int min = Integer.parseInt(splits[1]);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Date pattern passed to DateUtils.formatCurrentTime to form the per-day keys stored with the
     * reminder times.
     */
    private static final String DATA_TYPE = "yyyyMMdd";
    /**
     * Adds a whole number of minutes from 0 to 29, since nextInt(30) excludes 30; the largest
     * shift is 29 × 60,000 = 1,740,000 ms.
     */
    private static long getRandomPlus(long sunTimeLong) {
        Random r = new Random();
        sunTimeLong += (r.nextInt(30) * one_minute);// random in 30 minutes
        return sunTimeLong;
    }

    /**
     * Adds 0 to 3,599,999 ms chosen uniformly, so the result usually does not fall on a minute
     * boundary.
     */
    private static long getRandomHourPlus(long l) {
        Random r = new Random();
        l += r.nextInt(60 * 60 * 1000);// random in one hour
        return l;
    }

    /**
     * Wraps an absolute millisecond time, such as a stored reminder time, as a Calendar for
     * setAlarmDay or setAlarmNight.
     */
    public static Calendar getCalendar(long timeLong) {
        Calendar c = Calendar.getInstance(); //取当前时间
        c.setTimeInMillis(timeLong);
        return c;
    }

    /**
     * Same as getCalendar(String), but returns epoch milliseconds for today at that minute.
     */
    public static long getCalendarTime(String standardTime) {
        Calendar c = Calendar.getInstance(); //取当前时间
        String[] splits = standardTime.split(TIME_SEPARATOR);
        int hour = Integer.parseInt(splits[0]);
        int min = Integer.parseInt(splits[1]);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 开机启动时重新注册天气提醒
     */
    public static void setBootRemindAlarm(Context context) {
        try {
            // 0 关闭 1开启
            String stateReminder = DbManager.getInstance(context.getApplicationContext()).getSetValue("notify_state");
            // Only the exact value "1" re-registers here, while changeRemindNoticeNew treats any
            // non-empty value other than "0" as on.
            if ("1".equals(stateReminder)) {
                getAlarmManager(context.getApplicationContext());
                changeRemindNotice(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    // for test reminder
    public static void testReminderTimer(Context context) {
        String stateReminder = DbManager.getInstance(context).getSetValue("notify_state");
        if (!TextUtils.isEmpty(stateReminder) && !"0".equals(stateReminder)) {// 开启
            String mor = REMIND_MORNING;
            try {
                String[] result = getSunriseAndSunset(context);
                if(result!= null && result.length > 0 && !TextUtils.isEmpty(result[0])) {
                    mor = result[0];// 日出时间
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.d("reminder_timer", "reminder_tt begin  time: " + mor + "    evening: " + REMIND_EVENING);
            long timeLong_moring = getSunTime(mor, false); // 今天提醒 -- 日出
            long timeLong_night = getSunTime(REMIND_EVENING, false);// 今天提醒 -- 晚上

            LogUtils.d("reminder_timer", "before random:" + timeLong_moring + "--" + timeLong_night);

            long timeLong_moring_fixed = getRandomPlus(timeLong_moring);
            long timeLong_night_fixed = getRandomHourPlus(timeLong_night);
            // Subtracting the base times leaves only the offsets: 0 to 1,740,000 ms for the
            // morning and 0 to 3,599,999 ms for the evening.
            LogUtils.d("reminder_timer", "after random plus :" + (timeLong_moring_fixed- timeLong_moring) + "--" + (timeLong_night_fixed- timeLong_night));

            Calendar finalMorning = getCalendar(timeLong_moring_fixed);
            Calendar finalNight = getCalendar(timeLong_night_fixed);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            LogUtils.d("reminder_timer", "reminder_tt final  time: " + sdf.format(finalMorning.getTime()) + " evening: " + sdf.format(finalNight.getTime()));
        }
    }
}
