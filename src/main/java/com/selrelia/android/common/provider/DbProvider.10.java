package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.common.utils.WidgetSkinUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.ResourceUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Content provider whose inner helper reads its assets and settings through mContext, so mContext
 * must be set before the helper creates or upgrades the database.
 */
public class DbProvider extends ContentProvider {
	
	private Context mContext;
	
	boolean debug = false;
	String cityName = "北京";
	String cityNameTaibei = "台北";
	
	/**
	 * Non-static inner class so the helper can read mContext, debug and the default city names of
	 * the enclosing provider.
	 */
	public class DatabaseWeather extends SQLiteOpenHelper{

		/**
		 * Upgrades by dropping every table and creating them again, so all stored rows are lost
		 * and only default data can repopulate them.
		 */
		private void upgradeDatabaseToVersion2(SQLiteDatabase db) {
			log("upgradeDatabaseToVersion2 reCreate table......");
			dropAll(db);
			createTable(db);
		}
		
		/**
		 * IF EXISTS makes each drop a no-op for a missing table; outside the try below, any
		 * failing drop throws and leaves the remaining tables in place.
		 */
		public void dropAll(SQLiteDatabase db){
			db.execSQL("DROP TABLE IF EXISTS PM");
            db.execSQL("DROP TABLE IF EXISTS MYCITY");
            db.execSQL("DROP TABLE IF EXISTS ACTUAL");
            db.execSQL("DROP TABLE IF EXISTS FORECAST");
            db.execSQL("DROP TABLE IF EXISTS EXP");
            db.execSQL("DROP TABLE IF EXISTS WARNING");
            db.execSQL("DROP TABLE IF EXISTS SETTING");
            db.execSQL("DROP TABLE IF EXISTS CITYBG");
            db.execSQL("DROP TABLE IF EXISTS FIRSTPAGE");
            db.execSQL("DROP TABLE IF EXISTS THEME");
            db.execSQL("DROP TABLE IF EXISTS WIDGET_INFO");
            db.execSQL("DROP TABLE IF EXISTS WIDGET_SKIN");
            db.execSQL("DROP TABLE IF EXISTS HOUR_WEATHER");
            db.execSQL("DROP TABLE IF EXISTS EVENT");
            db.execSQL("DROP TABLE IF EXISTS PM_RANK");
            db.execSQL("DROP TABLE IF EXISTS WEATHER_ACTIVITY");
            db.execSQL("DROP TABLE IF EXISTS XIAOBING");
            db.execSQL("DROP TABLE IF EXISTS ALARM");
            db.execSQL("DROP TABLE IF EXISTS PM_SITE");
            db.execSQL("DROP TABLE IF EXISTS TTS");
            db.execSQL("DROP TABLE IF EXISTS TTS_RES");
            db.execSQL("DROP TABLE IF EXISTS PM_HOUR");
            db.execSQL("DROP TABLE IF EXISTS PM_FIVE");
            db.execSQL("DROP TABLE IF EXISTS CITY_TAGS");
            db.execSQL("DROP TABLE IF EXISTS WEATHER_EVENT");
            db.execSQL("DROP TABLE IF EXISTS ALMANAC_DATA");
            db.execSQL("DROP TABLE IF EXISTS USER_SCOPES");
            db.execSQL("DROP TABLE IF EXISTS LOCATION_ADDRESS");
            db.execSQL("DROP TABLE IF EXISTS WALLET_INFO");
            // A failure among these three is printed and skipped, so NEWS and HOT_CITY are still
            // dropped.
            try{
            	db.execSQL("DROP TABLE IF EXISTS TREND");
            	db.execSQL("DROP TABLE IF EXISTS VIDEO");
            	db.execSQL("DROP TABLE IF EXISTS HEALTHY");
            }catch(Exception e){
            	e.printStackTrace();
            }
            db.execSQL("DROP TABLE IF EXISTS NEWS");
            db.execSQL("DROP TABLE IF EXISTS HOT_CITY");
		}
		
		/**
		 * insert / update default data
		 */
		private void insertDefaultData(SQLiteDatabase db) {
			Log.i("zuimei","db insertDefaultData");
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(mContext.getAssets().open("defaultData.txt"));
				BufferedReader br = new BufferedReader(isr);
				// Every line is run as one SQL statement; unlike exeSqlFromAssets, lines starting
				// with '#' are not skipped.
				String tt = br.readLine();
				while (tt != null) {
					System.out.println(tt);
					db.execSQL(tt);
					tt = br.readLine();
				}
				
				String theme = SystemUtils.getChangeTheme(mContext);
				if(debug){
					com.selrelia.android.utils.LogUtils.d("AutoUpdateReceiver", "getChangeTheme theme:" + theme);
				}
				// Left unchanged when StringUtils.stringIsNull reports no theme, so the value from
				// defaultData.txt stays.
				if(!StringUtils.stringIsNull(theme)){
					String sqlString = "UPDATE SETTING SET set_value = '"+ theme +"' WHERE set_type = 'using_theme';";
					if(debug){
						com.selrelia.android.utils.LogUtils.d("AutoUpdateReceiver", "getChangeTheme sql:" + sqlString);
					}
                    db.execSQL(sqlString);
				}

				// For TW the row with extend1 = '1' and city_id 01010101 gets the Taipei ids and
				// name; otherwise only that row's name is set.
				if (LanguageUtils.getLanguage(mContext) == LanguageUtils.SystemLanguage.TW) {
					//设置默认城市为台北
					try {
						String sql = "UPDATE MYCITY SET city_id = '01012801', city_old_id = '10086340101', name = '" + cityNameTaibei + "' WHERE extend1 = '1' and city_id = '01010101';";
						db.execSQL(sql);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					try {
						String sql = "UPDATE MYCITY SET name = '" + cityName + "' WHERE city_id = '01010101';";
						db.execSQL(sql);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Only runs when WidgetSkinUtils reports no city widget, so an existing widget
				// keeps its stored skin.
				if (!WidgetSkinUtils.isCityWidgetExist(mContext)) {
					try {
						String skinNameString = WidgetSkinUtils.getDefaultSKinName(mContext);
						String sqlString = "UPDATE SETTING SET set_value = '" + skinNameString + "' WHERE set_type = 'widget_skin_ID';";
						db.execSQL(sqlString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					String sqlString = "UPDATE SETTING SET set_value = 'pudonghuanvsheng' WHERE set_type = 'VOICE_NAME';";
					db.execSQL(sqlString);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Display names are rewritten from string resources only when
				// SystemUtils.isShowFunction is true.
				if(SystemUtils.isShowFunction(mContext)){
					covertPinyinToCN(db);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if(isr!=null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// 默认tootpan服务关闭
			if("02002".equals(ChannelUtil.getChannel(mContext))){
					try {
					  db.execSQL("UPDATE SETTING SET set_value = '" + "dsltransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
					  db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'tuopan_state';");
					}catch (Exception e) {
						e.printStackTrace();
					}
			}
			
			// 默认tootpan服务关闭
			if("02001".equals(ChannelUtil.getChannel(mContext))){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'tuopan_state';");
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			// IVVI 皮肤
			if(DeviceUtils.isIVVI()){
				try {
                     db.execSQL("UPDATE SETTING SET set_value = '" + "ivvitransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}				
			}
			// 酷派皮肤
			if(DeviceUtils.isCoolpad()){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "coolpadtransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}				
			}
			// 360
			if(DeviceUtils.is360UI()){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "qikuTransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}
			// 定制皮肤
			if ("11".equals(SystemUtils.getAppId(mContext))) {
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "widget_droi_build_in_default" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}
			
			// 默认tootpan服务关闭
			if("20".equals(SystemUtils.getAppId(mContext))){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'update_tuopan_notify';");
				}catch (Exception e) {
					e.printStackTrace();
				}
				//定时通知界面
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "6" + "' WHERE set_type = 'update_period';");
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
						
			// 更新自定义默认数据
			updateDefaultData(db);
		}

		/**
		 * 更新自定义默认数据
		 */
		private void updateDefaultData(SQLiteDatabase db){
			exeSqlFromAssets(mContext, db, "customData.txt");
		}

		/**
		 * Returns without running anything when context or database is null.
		 */
		private void exeSqlFromAssets(Context context, SQLiteDatabase database, String fileName){
			if(context == null || database == null ){
				return;
			}
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(mContext.getAssets().open(fileName));
				BufferedReader br = new BufferedReader(isr);
				String tt = br.readLine();
				while (tt != null) {
					// lines starting with '#' are comments
					if(tt.startsWith("#")){
						tt = br.readLine();
						continue;
					}
					// Only IOException is caught here. A failing statement throws SQLException to
					// the caller, and later lines are not run.
					database.execSQL(tt);
					tt = br.readLine();
				}
			} catch (IOException e) {
				LogUtils.d("Db",e.toString());
			} finally{
				if(isr!=null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		/**
		 * 转成中文
		 */
		private void covertPinyinToCN(SQLiteDatabase db){
			try {
				
				try{
					String sqlString = "UPDATE THEME SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_skin")+"'  WHERE id = '1';";
					db.execSQL(sqlString);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				//语音名称
				try {
					String sqlString = "UPDATE TTS_RES SET name = '"+ResourceUtils.getStringResource(mContext,"voice_putonghua")+"'  WHERE id = '1';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_skin")+"'  WHERE id = '0';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_city_skin")+"'  WHERE id = '3';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				{
					//透明皮肤名称
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_coollife_transparent_skin")+"'  WHERE id = '7';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_transparent_skin")+"'  WHERE id = '2';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_coolpad_transparent_skin")+"'  WHERE id = '16';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
				}
				
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Creates CITY_TAGS only when sqlite_master has no table with that name. Returns true when
		 * the check and any create finish without an exception, and false when either throws.
		 */
		private boolean createCityTagsTable(SQLiteDatabase db){
			Cursor cursor = null;
			long cityTagsTableExists = 0;
			boolean isExists = false;
			try{
				// The result is a single row holding the count, 0 or 1, which is read with
				// getLong(0).
				cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='CITY_TAGS'", null);  
			    if (cursor != null){  
			    	cursor.moveToFirst();
			    	cityTagsTableExists = cursor.getLong(0);
			        if(cityTagsTableExists == 0){  
			        	try{
			        	LogUtils.wtf("db-tags", " cityTagsTable not exists ");
			        	}catch(Exception e){
			        		e.printStackTrace();
			        	}
			    		isExists = false;
			    		db.execSQL("create table CITY_TAGS (_id INTEGER not null,tag_id TEXT, title TEXT, type TEXT, sorter TEXT, is_default_open TEXT, is_default_city_enedit TEXT, PRIMARY KEY (_id));");
			        }else{
			        	try{
			        	LogUtils.wtf("db-tags", " cityTagsTable has exists count = "+ cityTagsTableExists);
			        	}catch(Exception e){
			        		e.printStackTrace();
			        	}
			        	isExists = true;
			        } 
			    }else{
			    	db.execSQL("create table CITY_TAGS (_id INTEGER not null,tag_id TEXT, title TEXT, type TEXT, sorter TEXT, PRIMARY KEY (_id));");
			    }
			    isExists = true;
			}catch(Exception e){
				try{
				LogUtils.wtf("db-tags", " createCityTagsTable getMessage  = "+ e.getMessage());
				}catch(Exception e2){
					e2.printStackTrace();
				}
			}finally{
				if (cursor != null){  
			        try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}  
			    }
			}
			return isExists;
		}

		/**
		 * All helper messages use the "weather-db" tag.
		 */
		private void log(String message) {
			Log.i("weather-db", message);
		}
		
		private void modifyThemeForNewui(SQLiteDatabase db){

		}
	}

}
