package com.selrelia.android.common.provider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.ThemeBean;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.bean.WidgetSkinBean;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes theme, city background, widget and widget skin rows through a ContentResolver
 * and maps their columns onto beans. Most methods catch failures and report them as null, -1 or an
 * empty list instead of throwing.
 */
public class DbManager implements IDbManager {

	private final String THEME_URI;
	private final String CITYBG_URI;
	private final String WIDGET_INFO_URI;
	private final String WIDGET_SKIN_URI;
	private ContentResolver mContentResolver = null;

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
				mContentResolver.update(Uri.parse(WIDGET_SKIN_URI),
									cv, "id = ?", new String[]{(String) cv.get("id")});
				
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
}
