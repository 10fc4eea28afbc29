/*
 * Fetches weather parts (current conditions, hourly, daily, warnings, life index) and horoscopes,
 * answering from an ACache disk cache when it can and from the network otherwise. Each public
 * request concatenates a cache Observable with a network Observable and takes the first item, so
 * the network stream is subscribed only when the cache stream completes empty. Weather network
 * fetches first obtain an API key from WeatherUtil, then call the ApiFactory controller on the io
 * scheduler. All weather parts for a city live in one DrarinoWeather JSON record keyed by city id
 * plus language; each part fetch reads it, sets its part and writes it back.
 */
package com.drarino.weather.ui.weather.data;

import android.content.Context;
import android.text.TextUtils;

import com.drarino.weather.http.ApiFactory;
import com.drarino.weather.model.FakeWeather;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.model.constellation.Prediction;
import com.drarino.weather.model.heweather.DailyWeatherBean;
import com.drarino.weather.model.heweather.HourlyWeatherBean;
import com.drarino.weather.model.heweather.LifeIndexBean;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.LifeTypeBean;
import com.drarino.weather.model.heweather.NowAirBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.NowWeatherBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.utils.ACache;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.SettingsUtil;
import com.drarino.weather.utils.WeatherUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class WeatherFetcher {
  /**
   * Shared cache holding both the merged weather records and horoscope JSON; its monitor is also
   * the lock that the daily, life, now and warning merges hold during their read-modify-write.
   */
  private ACache mCache;
  /**
   * Lifetime passed to every mCache.put; the 1800 initializer is replaced in the constructor by
   * the cache's own configured value.
   */
  private int cacheTimeLength = 1800;
  /**
   * These tags pick which part getLocalCache(cityId, tag) requires; being final and initialized
   * with literals, they are constant expressions and may serve as switch case labels.
   */
  private final String TAG_HOURLY = "hourly";
  private final String TAG_DAILY = "daily";
  private final String TAG_NOW = "Now";
  private final String TAG_WARN = "warn";
  private final String TAG_LIFE = "life";

  /**
   * Needs the Context only to obtain the ACache instance; cacheTimeLength is read from it once
   * here, so a later change to that setting does not reach an existing fetcher.
   */
  public WeatherFetcher(Context context) {
    mCache = ACache.get(context);
    cacheTimeLength = mCache.getCacheTime();
    LogUtils.d("WeatherFetcher", "方法：WeatherFetcher: " + cacheTimeLength);
  }

  /**
   * Marks an icon code as day or night from the hour in a time string, mutating and returning the
   * same bean. The hour is the two characters starting 11 from the end, which fits a time with
   * offset: a value ending in 15:40+08:00 yields 15, and since 6 <= 15 <= 19 the icon becomes icon
   * + "d"; hour 20 or 5 gives icon + "n". An empty or null obsTime reaches Integer.parseInt
   * unchanged and throws NumberFormatException, as does a non-numeric slice.
   */
  private NowHourlyBean dealIcon(NowHourlyBean now, String obsTime, String icon) {
    int houer = Integer.parseInt(!TextUtils.isEmpty(obsTime) ?
        obsTime.substring(obsTime.length() - 11, obsTime.length() - 9) : obsTime);
    if (houer >= 6 && houer <= 19) {
      now.setIcon(icon + "d");
    } else {
      now.setIcon(icon + "n");
    }
    return now;
  }

  /**
   * Same key-then-request chain as the other raw fetchers: the key Observable is flatMapped into
   * an air-quality request for the city in the current language, run on the io scheduler.
   */
  private Observable<NowWeatherBean<NowAirBean>> getAirWeather(final String cityId) {
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<NowWeatherBean<NowAirBean>>>() {
          @Override
          public Observable<NowWeatherBean<NowAirBean>> call(String key) {
            return ApiFactory.getWeatherController()
                .getAir(key, cityId, AppUtil.getLanguage())
                .subscribeOn(Schedulers.io());
          }
        });
  }

  /**
   * Fetches all five parts in parallel with zip, which calls the combiner once, after every source
   * has emitted, and fails if any source errors. The record is built fresh rather than merged, so
   * it replaces whatever was cached for this city and language. A network stream is built only
   * when SettingsUtil.getWeatherSrc() returns 0; other values return null.
   */
  private Observable<IFakeWeather> getAllWeatherFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return Observable.zip(getNowWeather(cityId), getHourlyWeather(cityId), getDailyWeather(cityId), getWarning(cityId), getLifeIndex(cityId),
          new Func5<NowWeatherBean<NowHourlyBean>, List<NowHourlyBean>, DailyWeatherBean, WarningBean, LifeIndexBean, IFakeWeather>() {
            @Override
            public IFakeWeather call(NowWeatherBean<NowHourlyBean> nowHourlyBeanNowWeatherBean, List<NowHourlyBean> hourlyBeans, DailyWeatherBean dailyWeatherBean, WarningBean warning, LifeIndexBean lifeIndexBeen) {
              DrarinoWeather drarinoWeather = new DrarinoWeather();
              FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
              basic.setCityId(cityId);
              basic.setCityName(cityName);
              drarinoWeather.setBasic(basic);
              if (nowHourlyBeanNowWeatherBean != null) {
                NowHourlyBean now = nowHourlyBeanNowWeatherBean.getNow();
                String icon = now.getIcon();
                String obsTime = now.getObsTime();
                // The icon is recomputed from the observation time, so the stored icon already
                // carries its d or n suffix.
                drarinoWeather.setNow(dealIcon(now, obsTime, icon));
              }
              // hourlyBeans arrives already suffixed by getHourlyWeather and is null when the
              // response had no hourly list; it is stored as is.
              drarinoWeather.setHourly(hourlyBeans);
              if (dailyWeatherBean != null && dailyWeatherBean.getDaily() != null) {
                drarinoWeather.setDaily_forecast(dailyWeatherBean.getDaily());
              }
              if (warning != null) {
                drarinoWeather.setWarning(warning.getWarning());
              }
              if (lifeIndexBeen != null && lifeIndexBeen.getDaily() != null) {
                List<LifeTypeBean> daily = lifeIndexBeen.getDaily();
                // Groups life-index entries by date into a LinkedHashMap so groups keep the order
                // in which each date first appears: entries dated A, A, B become two groups, A
                // with two items and then B with one.
                LinkedHashMap<String, List<LifeTypeBean>> listMap = daily.stream()
                    .collect(Collectors.groupingBy(LifeTypeBean::getDate, LinkedHashMap::new, Collectors.toList()));
                List<LifeListBean> lifeList = new ArrayList<>();
                for (Map.Entry<String, List<LifeTypeBean>> entry : listMap.entrySet()) {
                  LifeListBean bean = new LifeListBean();
                  bean.setGroupDate(entry.getKey());
                  bean.setTypeList(entry.getValue());
                  lifeList.add(bean);
                }
                drarinoWeather.setLifeIndex(lifeList);
              }
              // Writes the complete record under cityId + language, the same key the part fetchers
              // and getLocalCache read.
              mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
              return drarinoWeather;
            }
          });
    }
    return null;
  }

  /**
   * Resolves the API key and then requests the daily forecast on the io scheduler. The log line
   * only prints the key Observable's toString; that Observable is not subscribed to there.
   */
  private Observable<DailyWeatherBean> getDailyWeather(final String cityId) {
    LogUtils.d("oupengweather--------", "WeatherUtil.getInstance().getWeatherKey()=" + WeatherUtil.getInstance().getWeatherKey().toString());
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<DailyWeatherBean>>() {
          @Override
          public Observable<DailyWeatherBean> call(String key) {
            LogUtils.d("oupengweather--------", "getDailyWeather result:" + cityId);
            return ApiFactory.getWeatherController()
                .getDailyWeather(key, cityId, AppUtil.getLanguage())
                .subscribeOn(Schedulers.io());
          }
        });
  }

  /**
   * Merges a fresh daily forecast into the cached record for this city and language, creating a
   * record with only the basic city info when nothing usable is cached. The lock on mCache covers
   * read, update and write, so another merge holding the same lock cannot write in between and
   * have its part dropped. Built only when the source setting is 0.
   */
  private Observable<IFakeWeather> getDailyWeatherFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return getDailyWeather(cityId)
          .map(new Func1<DailyWeatherBean, IFakeWeather>() {
            @Override
            public IFakeWeather call(DailyWeatherBean dailyWeather) {
              synchronized (mCache) {
              String json = mCache.getAsString(cityId + AppUtil.getLanguage());
              DrarinoWeather drarinoWeather = DrarinoWeather.fromJson(json);
              // When fromJson yields null for the cached string, a new record is started with just
              // the city id and name.
              if (drarinoWeather == null) {
                drarinoWeather = new DrarinoWeather();
                FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
                basic.setCityId(cityId);
                basic.setCityName(cityName);
                drarinoWeather.setBasic(basic);
              }
              // A null response or list leaves any cached daily forecast in place, but the record
              // is still written back.
              if (dailyWeather != null && dailyWeather.getDaily() != null) {
                drarinoWeather.setDaily_forecast(dailyWeather.getDaily());
              }
              mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
              LogUtil.d("oupengweather", "getDailyWeatherFromNetwork: " + drarinoWeather.toJson().toString());
              return drarinoWeather;
              }
            }
          });
    }
    LogUtil.d("oupengweather", "getDailyWeatherFromNetwork: is null");
    return null;
  }

  /**
   * Fetches the horoscope for a sign in the horoscope language and, on success, stores the lucky
   * numbers of list entries 0 and 1 as today's and tomorrow's before caching the JSON. The
   * response must hold at least two entries and both must be Prediction instances, otherwise get
   * or the cast throws inside map and the stream errors. The cache key is language followed by
   * sign, the reverse order from the weather keys.
   */
  private Observable<Constellation> getHoroscope(final String sign) {
    return ApiFactory.getWeatherController()
        .getHoroscope(AppUtil.getHoroscopeLanguage(), sign)
        .subscribeOn(Schedulers.io())
        .map(new Func1<Constellation, Constellation>() {
          @Override
          public Constellation call(Constellation constellation) {
            if (constellation != null) {
              StarChartFetcher.setTodayLuckyNum(((Prediction) constellation.getLists().get(0)).getLuckyNumber());
              StarChartFetcher.setTomorrowLuckyNum(((Prediction) constellation.getLists().get(1)).getLuckyNumber());
              mCache.put(AppUtil.getHoroscopeLanguage() + sign, constellation.toJson(), cacheTimeLength);
            }
            return constellation;
          }
        });
  }

  /**
   * Emits the cached horoscope for the current horoscope language and sign, or completes empty on
   * a miss so the concat in requestHoroscopeData moves on to the network. On a hit first() there
   * takes the item and unsubscribes.
   */
  private Observable<Constellation> getHoroscopeCache(final String sign) {
    return Observable.unsafeCreate(new Observable.OnSubscribe<Constellation>() {
      @Override
      public void call(Subscriber<? super Constellation> subscriber) {
        String json = mCache.getAsString(AppUtil.getHoroscopeLanguage() + sign);
        Constellation constellation = Constellation.fromJson(json);
        if(constellation==null){
          subscriber.onCompleted();
        } else{
          subscriber.onNext(constellation);
          LogUtil.d("Constellation", "缓存call: " + Constellation.fromJson(mCache.getAsString(AppUtil.getHoroscopeLanguage() + sign)).toJson());
        }
      }
    });
  }

  /**
   * Merges a fresh hourly list into the cached record. The list is assigned unconditionally, so a
   * null list from getHourlyWeather clears the cached hourly data. Built only when the source
   * setting is 0.
   */
  private Observable<IFakeWeather> getHourWeatherFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return getHourlyWeather(cityId)
          .map(new Func1<List<NowHourlyBean>, IFakeWeather>() {
            @Override
            public IFakeWeather call(List<NowHourlyBean> hourlyWeather) {
              String json = mCache.getAsString(cityId + AppUtil.getLanguage());
              DrarinoWeather drarinoWeather = DrarinoWeather.fromJson(json);
              if (drarinoWeather == null) {
                drarinoWeather = new DrarinoWeather();
                FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
                basic.setCityId(cityId);
                basic.setCityName(cityName);
                drarinoWeather.setBasic(basic);
              }
              drarinoWeather.setHourly(hourlyWeather);
              mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
              LogUtil.d("oupengweather", "getHourWeatherFromNetwork: " + drarinoWeather.toJson().toString());
              return drarinoWeather;
            }
          });
    }
    LogUtil.d("oupengweather", "getHourWeatherFromNetwork: is null");
    return null;
  }

  /**
   * Fetches hourly forecasts and rewrites each bean's icon with dealIcon from its forecast time
   * fxTime, so hours 6 to 19 get d icons. The returned list holds the same bean objects as the
   * response. Emits null when the response or its hourly list is missing.
   */
  private Observable<List<NowHourlyBean>> getHourlyWeather(final String cityId) {
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<HourlyWeatherBean>>() {
          @Override
          public Observable<HourlyWeatherBean> call(String key) {
            return ApiFactory.getWeatherController()
                .getHourlyWeather(key, cityId, AppUtil.getLanguage())
                .subscribeOn(Schedulers.io());
          }
        }).map(new Func1<HourlyWeatherBean, List<NowHourlyBean>>() {
          @Override
          public List<NowHourlyBean> call(HourlyWeatherBean hourlyWeatherBean) {
            if (hourlyWeatherBean != null && hourlyWeatherBean.getHourly() != null) {
              List<NowHourlyBean> mHourlyWeatherBeanList = new ArrayList<>();

              for (NowHourlyBean weatherBean : hourlyWeatherBean.getHourly()) {
                String icon = weatherBean.getIcon();
                String obsTime = weatherBean.getFxTime();
                mHourlyWeatherBeanList.add(dealIcon(weatherBean, obsTime, icon));

              }
              return mHourlyWeatherBeanList;
            }
            return null;
          }
        });
  }

  /**
   * Resolves the key and requests life indices for the city in the current language; the fixed
   * type list "1,2,3,5" is sent as given.
   */
  private Observable<LifeIndexBean> getLifeIndex(final String cityId) {
    LogUtils.d("oupengweather--------", "WeatherUtil.getInstance().getWeatherKey()=" + WeatherUtil.getInstance().getWeatherKey().toString());
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<LifeIndexBean>>() {
          @Override
          public Observable<LifeIndexBean> call(String key) {
            LogUtils.d("oupengweather--------", "getLifeIndex result:" + cityId);
            return ApiFactory.getWeatherController()
                .getLifeIndex(key, cityId, AppUtil.getLanguage(), "1,2,3,5")
                .subscribeOn(Schedulers.io());
          }
        });
  }

  /**
   * Merges the life index into the cached record under the mCache lock, grouping entries by date
   * as getAllWeatherFromNetwork does, so entries for dates A, B, A yield groups A with two
   * entries, then B. A null response keeps the cached life index. Built only when the source
   * setting is 0.
   */
  private Observable<IFakeWeather> getLifeIndexFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return getLifeIndex(cityId).map(new Func1<LifeIndexBean, IFakeWeather>() {
        @Override
        public IFakeWeather call(LifeIndexBean lifeIndexBean) {
          synchronized (mCache) {
          String json = mCache.getAsString(cityId + AppUtil.getLanguage());
          DrarinoWeather drarinoWeather = DrarinoWeather.fromJson(json);
          if (drarinoWeather == null) {
            drarinoWeather = new DrarinoWeather();
            FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
            basic.setCityId(cityId);
            basic.setCityName(cityName);
            drarinoWeather.setBasic(basic);
          }
          if (lifeIndexBean != null && lifeIndexBean.getDaily() != null) {
            List<LifeTypeBean> daily = lifeIndexBean.getDaily();
            LinkedHashMap<String, List<LifeTypeBean>> listMap = daily.stream()
                .collect(Collectors.groupingBy(LifeTypeBean::getDate, LinkedHashMap::new, Collectors.toList()));
            List<LifeListBean> lifeList = new ArrayList<>();
            for (Map.Entry<String, List<LifeTypeBean>> entry : listMap.entrySet()) {
              LifeListBean bean = new LifeListBean();
              bean.setGroupDate(entry.getKey());
              bean.setTypeList(entry.getValue());
              lifeList.add(bean);
            }
            drarinoWeather.setLifeIndex(lifeList);
          }
          mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
          LogUtil.d("oupengweather", "getLifeIndexFromNetwork: " + drarinoWeather.toJson().toString());
          return drarinoWeather;
          }
        }
      });
    }
    LogUtil.d("oupengweather", "getLifeIndexFromNetwork: is null");
    return null;
  }

  /**
   * Resolves the key and requests current conditions for the city in the current language on the
   * io scheduler.
   */
  private Observable<NowWeatherBean<NowHourlyBean>> getNowWeather(final String cityId) {
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<NowWeatherBean<NowHourlyBean>>>() {
          @Override
          public Observable<NowWeatherBean<NowHourlyBean>> call(String key) {
            return ApiFactory.getWeatherController()
                .getNowWeather(key, cityId, AppUtil.getLanguage())
                .subscribeOn(Schedulers.io());
          }
        });
  }

  /**
   * Merges current conditions into the cached record under the mCache lock, with the icon suffixed
   * by dealIcon from the observation time. A null response keeps the cached value; other source
   * settings return null.
   */
  private Observable<IFakeWeather> getNowWeatherFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return getNowWeather(cityId)
          .map(new Func1<NowWeatherBean<NowHourlyBean>, IFakeWeather>() {
            @Override
            public IFakeWeather call(NowWeatherBean<NowHourlyBean> nowWeatherBean) {
              synchronized (mCache) {
              String json = mCache.getAsString(cityId + AppUtil.getLanguage());
              DrarinoWeather drarinoWeather = DrarinoWeather.fromJson(json);
              if (drarinoWeather == null) {
                drarinoWeather = new DrarinoWeather();
                FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
                basic.setCityId(cityId);
                basic.setCityName(cityName);
                drarinoWeather.setBasic(basic);
              }
              if (nowWeatherBean != null) {
                NowHourlyBean now = nowWeatherBean.getNow();
                String icon = now.getIcon();
                String obsTime = now.getObsTime();
                drarinoWeather.setNow(dealIcon(now, obsTime, icon));
              }
              mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
              return drarinoWeather;
              }
            }
          });
    }
    return null;
  }

  /**
   * Resolves the key and requests weather warnings for the city in the current language on the io
   * scheduler.
   */
  private Observable<WarningBean> getWarning(final String cityId) {
    return WeatherUtil.getInstance().getWeatherKey()
        .flatMap(new Func1<String, Observable<WarningBean>>() {
          @Override
          public Observable<WarningBean> call(String key) {
            return ApiFactory.getWeatherController()
                .getWarning(key, cityId, AppUtil.getLanguage())
                .subscribeOn(Schedulers.io());
          }
        });
  }

  /**
   * Merges warnings into the cached record under the mCache lock. When the response exists its
   * warning list replaces the cached one, even if that list is null.
   */
  private Observable<IFakeWeather> getWarningFromNetwork(final String cityId, final String cityName) {
    if (SettingsUtil.getWeatherSrc() == 0) {
      return getWarning(cityId).map(new Func1<WarningBean, IFakeWeather>() {
        @Override
        public IFakeWeather call(WarningBean warningBeans) {
          synchronized (mCache) {
          String json = mCache.getAsString(cityId + AppUtil.getLanguage());
          DrarinoWeather drarinoWeather = DrarinoWeather.fromJson(json);
          if (drarinoWeather == null) {
            drarinoWeather = new DrarinoWeather();
            FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
            basic.setCityId(cityId);
            basic.setCityName(cityName);
            drarinoWeather.setBasic(basic);
          }
          if (warningBeans != null) {
            drarinoWeather.setWarning(warningBeans.getWarning());
          }
          LogUtil.d("oupengweather", "网络获取 warn: " + (warningBeans != null ? warningBeans.getWarning() : null));
          mCache.put(cityId + AppUtil.getLanguage(), drarinoWeather.toJson(), cacheTimeLength);
          return drarinoWeather;
          }
        }
      });
    }
    return null;
  }

  /**
   * Cache-first daily fetch: concat subscribes to the cache stream first and first() stops at its
   * item, so the network is asked only when the cached record lacks a daily forecast. If both
   * streams complete empty, first() signals NoSuchElementException.
   */
  public Observable<IFakeWeather> requestFetchDailyData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage(), TAG_DAILY),
            getDailyWeatherFromNetwork(location, cityName))
        .first();
  }

  /**
   * Same cache-then-network pattern for the hourly part, with the cache checked under TAG_HOURLY.
   */
  public Observable<IFakeWeather> requestFetchHourData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage(), TAG_HOURLY),
            getHourWeatherFromNetwork(location, cityName))
        .first();
  }

  /**
   * Same cache-then-network pattern for the life index, with the cache checked under TAG_LIFE.
   */
  public Observable<IFakeWeather> requestFetchLifeData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage(), TAG_LIFE),
            getLifeIndexFromNetwork(location, cityName))
        .first();
  }

  /**
   * Same cache-then-network pattern for current conditions, with the cache checked under TAG_NOW.
   */
  public Observable<IFakeWeather> requestFetchNowWeatherData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage(), TAG_NOW),
            getNowWeatherFromNetwork(location, cityName))
        .first();
  }

  /**
   * Same cache-then-network pattern for warnings, with the cache checked under TAG_WARN.
   */
  public Observable<IFakeWeather> requestFetchWarningData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage(), TAG_WARN),
            getWarningFromNetwork(location, cityName))
        .first();
  }

  /**
   * Full fetch: the cache answers only if its record holds all five parts; otherwise all five are
   * requested together and the record is rebuilt.
   */
  public Observable<IFakeWeather> requestFetchWeatherData(final String location, final String cityName) {
    return Observable
        .concat(
            getLocalCache(location + AppUtil.getLanguage()),
            getAllWeatherFromNetwork(location, cityName))
        .first();
  }

  /**
   * Cache-first horoscope: the network request runs only when no cached horoscope exists for the
   * current language and sign.
   */
  public Observable<Constellation> requestHoroscopeData(final String sign) {
    return Observable.concat(
        getHoroscopeCache(sign),
        getHoroscope(sign)
    )
    .first();
  }

  /**
   * Callers pass the full cache key, city id plus language, as cityId. Emits the cached record
   * only when it parses and hourly, daily, now, warning and life index are all non-null; any
   * missing part completes empty, so requestFetchWeatherData falls through to the network. The
   * record is parsed a second time for the log line.
   */
  private Observable<IFakeWeather> getLocalCache(final String cityId) {
    return Observable.unsafeCreate(new Observable.OnSubscribe<IFakeWeather>() {
      @Override
      public void call(Subscriber<? super IFakeWeather> subscriber) {
        String json = mCache.getAsString(cityId);
        IFakeWeather weather = DrarinoWeather.fromJson(json);
        if (weather == null || weather.getFakeForecastHourly() == null || weather.getFakeForecastDaily() == null
            || weather.getFakeNow() == null
            || weather.getWaring() == null
            || weather.getFakeLifeIndex() == null
            ) {
          subscriber.onCompleted();
          return;
        } else {
          subscriber.onNext(weather);
          LogUtil.d("oupengweather", "缓存call: " + DrarinoWeather.fromJson(mCache.getAsString(cityId)).toJson());
        }
      }
    });
  }

  /**
   * Like getLocalCache(cityId) but requires only the part named by tag. A hit emits and returns
   * before any onCompleted; a miss breaks out of the switch and completes. Example: TAG_DAILY with
   * a cached record whose daily forecast is null breaks, then completes, so the daily network
   * fetch runs.
   */
  private Observable<IFakeWeather> getLocalCache(final String cityId, final String tag) {
    return Observable.unsafeCreate(new Observable.OnSubscribe<IFakeWeather>() {
      @Override
      public void call(Subscriber<? super IFakeWeather> subscriber) {
        String json = mCache.getAsString(cityId);
        IFakeWeather weather = DrarinoWeather.fromJson(json);
        if (weather != null) {
          switch (tag) {
            case TAG_HOURLY:
              if (weather.getFakeForecastHourly() != null) {
                LogUtil.d("oupengweather", "onNext: hourly");
                subscriber.onNext(weather);
                return;
              }
              break;
            case TAG_DAILY:
              if (weather.getFakeForecastDaily() != null) {
                LogUtil.d("oupengweather", "onNext: daily");
                subscriber.onNext(weather);
                return;
              }
              break;
            case TAG_NOW:
              if (weather.getFakeNow() != null) {
                LogUtil.d("oupengweather", "onNext: Now");
                subscriber.onNext(weather);
                return;
              }
              break;
            case TAG_WARN:
              if (weather.getWaring() != null) {
                LogUtil.d("oupengweather", "onNext: warn");
                subscriber.onNext(weather);
                return;
              }
              break;
            case TAG_LIFE:
              if (weather.getFakeLifeIndex() != null) {
                LogUtil.d("oupengweather", "onNext: life");
                subscriber.onNext(weather);
                return;
              }
              break;
            default:
              subscriber.onCompleted();
              LogUtil.d("oupengweather", "onCompleted ");
              break;
          }
          subscriber.onCompleted();
          LogUtil.d("oupengweather", "tag 标识跳出 ");
        } else {
          subscriber.onCompleted();
          LogUtil.d("oupengweather", "cache 为 null ，onCompleted ");
        }
      }
    });
  }

  /**
   * Combines the daily and current-conditions requests; zip waits for one item from each. The
   * combiner rereads the cached record, which the network merges may just have written, and fills
   * daily or now from the emitted values only where the record lacks them. Example: with no cached
   * entry a new record gets its daily forecast from dailyBean and now from nowWeatherBeen. The
   * combined result is not written back to the cache.
   */
  public Observable<IFakeWeather> requestZipFetchDailyData(final String location, final String cityName) {
    return Observable.zip(requestFetchDailyData(location, cityName),
        requestFetchNowWeatherData(location, cityName), new Func2<IFakeWeather, IFakeWeather, IFakeWeather>() {
          @Override
          public IFakeWeather call(IFakeWeather dailyBean, IFakeWeather nowWeatherBeen) {
            String json = mCache.getAsString(location + AppUtil.getLanguage());
            DrarinoWeather fakeWeather = DrarinoWeather.fromJson(json);
            if (fakeWeather == null) {
              fakeWeather = new DrarinoWeather();
              FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
              basic.setCityId(location);
              basic.setCityName(cityName);
              fakeWeather.setBasic(basic);
            }
            if (fakeWeather.getDaily_forecast() == null) {
              fakeWeather.setDaily_forecast(dailyBean.getFakeForecastDaily());
            }
            if (fakeWeather.getFakeNow() == null) {
              fakeWeather.setNow(nowWeatherBeen.getFakeNow());
            }
            return fakeWeather;
          }
        });
  }

  /**
   * Same as requestZipFetchDailyData for hourly data: the cached record is preferred, and hourly
   * and now are taken from the emitted items only where it has none.
   */
  public Observable<IFakeWeather> requestZipFetchHourData(final String location, final String cityName) {
    return Observable.zip(requestFetchHourData(location, cityName),
        requestFetchNowWeatherData(location, cityName), new Func2<IFakeWeather, IFakeWeather, IFakeWeather>() {
          @Override
          public IFakeWeather call(IFakeWeather bean, IFakeWeather nowWeatherBeen) {
            String json = mCache.getAsString(location + AppUtil.getLanguage());
            DrarinoWeather fakeWeather = DrarinoWeather.fromJson(json);
            if (fakeWeather == null) {
              fakeWeather = new DrarinoWeather();
              FakeWeather.FakeBasic basic = new FakeWeather.FakeBasic();
              basic.setCityId(location);
              basic.setCityName(cityName);
              fakeWeather.setBasic(basic);
            }
            if (fakeWeather.getHourly() == null) {
              fakeWeather.setHourly(bean.getFakeForecastHourly());
            }
            if (fakeWeather.getFakeNow() == null) {
              fakeWeather.setNow(nowWeatherBeen.getFakeNow());
            }
            return fakeWeather;
          }
        });
  }

}
