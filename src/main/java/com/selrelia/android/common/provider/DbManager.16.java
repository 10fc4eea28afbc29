package com.selrelia.android.common.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HealthyTips;
import com.selrelia.android.common.bean.MoreForecast;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.common.bean.TextNews;
import com.selrelia.android.common.bean.WeatherHealthy;
import com.selrelia.android.common.bean.WeatherVideo;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-city rows are kept through a ContentResolver. Each save replaces a city's rows by deleting
 * them before inserting.
 */
public class DbManager implements IDbManager {

	private final String AUTHORITY;

	private final String VIDEO_URL;

    private final String HEALTHY_URL;

    private final String NEWS_URL;

    private final String MORE_FORECAST_URL;

	private ContentResolver mContentResolver = null;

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
}
