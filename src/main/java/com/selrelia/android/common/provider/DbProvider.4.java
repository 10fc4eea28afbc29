package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.provider.CommDbManager;
import java.util.ArrayList;

public class DbProvider extends ContentProvider {

    private static SQLiteDatabase mDatabase;

    private Context mContext;

    // whether log
	boolean debug = false;

	// 把widget皮肤设置切换为 widget_skin_city_new
	private void setWidgetSkinZuimei(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"widget_skin_ID"}, null, null, null);
			// The value is updated only when a widget_skin_ID row exists. No row is inserted when
			// it is absent.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				ContentValues values = new ContentValues();
				values.put("set_value", "widget_skin_city_new");
				db.update("SETTING", values, "set_type = ? ", new String[]{"widget_skin_ID"});
			}
		} catch (Exception e) {
			LogUtils.wtf("Weather_DB", "updateDatabaseTo65:" + e.getMessage());
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
	}

	// 把星座设置迁移到 CommDbManager
	private void updateDatabaseTo67(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"key_constellation"}, null, null, null);
			// If no key_constellation row exists, moveToFirst fails and getString throws. The
			// exception is caught and logged, so nothing is copied.
			if (cursor != null) {
				cursor.moveToFirst();
				String value = cursor.getString(cursor.getColumnIndex("set_value"));
				CommDbManager.getInstance(getContext()).updateValues("key_constellation", value);
			}
		} catch (Exception e) {
			LogUtils.wtf("Weather_DB", "updateDatabaseTo67:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void updateActualTable58to59(SQLiteDatabase db) {
		try {
			// Both ALTERs share one try block. If the first one fails, for example because the
			// column already exists, the second is skipped.
			db.execSQL("ALTER TABLE ACTUAL ADD COLUMN fell_desc TEXT ");
			db.execSQL("ALTER TABLE ACTUAL ADD COLUMN fell_level TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updatePmTable58to59(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE PM ADD COLUMN aqi_desc TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 正在使用主题5时，切回主题1
	private void updateDBTable55to56(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"using_theme"}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String theme = cursor.getString(cursor.getColumnIndex("set_value"));
				// Only a stored using_theme value of "5", compared ignoring case, is switched back
				// to theme 1. Any other value is left unchanged.
				if (!TextUtils.isEmpty(theme) && theme.equalsIgnoreCase("5")) {
					ContentValues values = new ContentValues();
					values.put("in_use", "0");
					// Every row currently in use is cleared first, so afterwards only theme 1 is
					// marked in use. The same ContentValues is reused, and put overwrites in_use.
					db.update("THEME", values, "in_use =1", null);
					values.put("in_use", "1");
					db.update("THEME", values, "id = 1", null);

					ContentValues settingValues = new ContentValues();
					settingValues.put("set_value", "1");
					db.update("SETTING", settingValues, "set_type = ? ", new String[]{"using_theme"});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d("upgrade", "updateDBTable55to56 exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch (Exception e) {}
			}
		}
	}

    /**
     * Creates and upgrades the database.
     */
    public class DatabaseWeather extends SQLiteOpenHelper {

        private static final String TAG = "provider-db";

        public DatabaseWeather(Context context) {
            // The version given here is the target of onUpgrade. Every step chain must reach it,
            // or the final check drops all tables.
            super(context, "IcmWeatherProvider.db", null, 77);
            // This sets the outer provider's context, not a field of the helper.
            mContext = context;
        }

        /** create table */
        public void onCreate(SQLiteDatabase db) {
        	try {
        		LogUtils.wtf("db", "DbHelper createTable");
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        	
            createTable(db);
        }

        /** update table step by step */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            log("Upgrading database from version " + oldVersion + " to "
                    + newVersion + ".");
            LogUtils.e(TAG, "dbProvider  city onUpgrade  " + oldVersion + "-" + newVersion);
            try {
            	LogUtils.wtf("db", "DbHelper onUpgrade " + oldVersion + "-" + newVersion);
            } catch(Exception e) {
            	e.printStackTrace();
            }
            LogUtils.wtf("zcg_test", "DbHelper onUpgrade " + oldVersion + "-" + newVersion);
            // Version 1 is handled on its own. It runs only the version 2 upgrade and returns, so
            // none of the later steps below run for it. If that upgrade throws, the Throwable is
            // logged and the transaction ends without success, so its changes roll back.
            if (oldVersion == 1) {
            	if (newVersion > 1 && oldVersion <= newVersion) {
            		db.beginTransaction();
            		try {
            			try {
                        	LogUtils.wtf("db", "DbHelper upgradeDatabaseToVersion2 " + oldVersion + "-" + newVersion);
                        } catch(Exception e) {
                        	e.printStackTrace();
                        }
            		    upgradeDatabaseToVersion2(db);
                        db.setTransactionSuccessful();
                    }
            		catch (Throwable ex) {
                        LogUtils.d(TAG, ex.getMessage(), ex);
                    }
                    finally {
                        db.endTransaction();
                    }
            	}
            	return;
            }

            // the version the upgrade started from
            final int originalVersion = oldVersion;

            // The steps form one chain. Each block sets oldVersion to the next value, so the
            // following block runs in the same call. The order of the blocks is therefore the
            // order of migration. Start versions 2 to 23 all enter the chain here.
            if (oldVersion <= 23) {
        		// refrush weather database
        		if (createWeatherTable(db)) {
        			restoreWeatherInfoToDB(db);
        		}
        		
        		// The weather data is restored only when the table was created successfully.
        		oldVersion = 24;
        	}
        	
        	if (oldVersion == 24) {        		
				// create hour table
        		createHourTable(db);
        		oldVersion = 25;
        	}
        	
        	if (oldVersion == 25) {
        		// 创建widget皮肤表
        		createWidgetSkinTable(db);
        		insertWidgetSkinData(db, true);
        		
        		oldVersion = 26;
        	}
        	
        	if (oldVersion == 26) {
        		// 插入widget皮肤数据
        		insertWidgetSkinData(db, false);
        		oldVersion = 27;
        	}
        	
        	if (oldVersion == 27) {
            	//－－－－－－－－－创建 预警信息列表 表－－－－－－－－－－
            	createEventTable(db);
            	oldVersion = 28;
        	}
            
			if (oldVersion == 28) {
            	// 创建百科表
            	try {
            		createBaikeTable(db);
            		// 创建排行榜表
					createPmRankTable(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
            	oldVersion = 29;
        	}
			
			if (oldVersion == 29) {
				// There are no schema changes for this version. It only moves the chain forward.
				oldVersion = 30;
			}
			if (oldVersion == 30) {
				// recreate rank table
				try {
					// Dropping before recreating discards every existing PM_RANK row.
					db.execSQL("DROP TABLE IF EXISTS PM_RANK");
					createPmRankTable(db);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				oldVersion = 31;
			}
			if (oldVersion == 31) {
				createWeatherActivityTable(db);
				oldVersion = 32;
			}

        	if (oldVersion == 32) {
        		createXiaobingTable(db);
				oldVersion = 33;
        	}
			
			if (oldVersion == 33) {
				// 创建widget运营背景表
				createWidgetOperationBgTable(db);
				
				oldVersion = 34;
			}
			
			if (oldVersion == 34) {
				modifyIndexTable(db);
				// This goes directly to 36, so the block for 35 runs only for databases that
				// started at 35.
				oldVersion = 36;
            }

			if (oldVersion == 35) {
                modifyIndexTable(db);
                oldVersion = 36;
            }
			
			if (oldVersion == 36) {
				// 创建Alarm表
				createAlarmTable(db);
				oldVersion = 37;
			}

			if (oldVersion == 37) {
				// PM站点表
				createPmSiteTable(db);
				// 创建播报播报指定城市数据表
				createTtsTable(db);

				// the alarm table already existed before this upgrade
				if (originalVersion > 36) {
					// When the start version was 36 or lower, the step for 36 has just created the
					// alarm table in this same call, so it is not modified here.
					modifyAlarmTable(db);
				}
				oldVersion = 38;
			}
			
			if (oldVersion == 38) {
				createAdvertTable(db);
			    oldVersion = 39;  
            }
			
			if (oldVersion == 39) {
				expandActualTable(db);
				// 创建雷达数据表
				createRadarTable(db);
                oldVersion = 40;  
            }

			if (oldVersion == 40) {				
				modifyCityBgTable(db);

				try {
					// using_theme is reset to 1 regardless of its current value. Any failure is
					// ignored.
					String sql = "UPDATE SETTING SET set_value = '1' WHERE set_type = 'using_theme';";
					db.execSQL(sql);	
				}
				catch (Exception e) {
				}
				
				oldVersion = 41;
			}
			
			if (oldVersion == 41) {
				// tts res table
				createTtsResTable(db);
				// set tts data
				insertTtsResData(db);

				// 拼音转中文
				covertPinyinToCN(db);

				oldVersion = 42;
			}
			
			if (oldVersion == 42) {
				modifyFristPageTable(db);
				oldVersion = 43;
            }
			
			if (oldVersion == 43) {
				// drop all tables
				dropAll(db);
                // create all tables
                createTable(db);
				// After dropAll and createTable, this jumps straight to 58, so steps 44 through 57
				// never run for this path. Steps from 58 onward still run on the freshly created
				// tables, and all earlier rows are lost.
				oldVersion = 58;
            }
			
			if (oldVersion == 44) {
				// PM小时表
				createPmHourTable(db);
				// PM五天表
				createPmFiveTable(db);
				oldVersion = 45;
			}
			
			if (oldVersion == 45) {
				upgradeCityBg(db);
				oldVersion = 46;
			}
			
			if (oldVersion == 46) {				
				updatePmSiteTable47(db);

				updateForecastTable47(db);

				updateMyCityTable47(db);
				
				expandActualTable47(db);
				
				// 预警图文介绍表
				createExpListTable(db);
				
				// 预警图文天气表
				createWeatherEventTable(db);
				
				// 皇历表
				createAlmanacTable(db);
				
				// 城市栏目表
				createCityTagsTable(db);
				
				// 个人权益表
				createUserScopesTable(db);
				
				// 清空所有城市的更新时间
				clearUpdateTime(db);
				
				oldVersion = 47;
			}
			
			if (oldVersion == 47) {
				updateWidgetSkinTable(db);
				oldVersion = 48;
			}
			
			if (oldVersion == 48) {
				updateMyCityTagsTable(db);
				oldVersion = 49;
			}
			
			if (oldVersion == 49) {				
				createLocationAddressTable(db);
				oldVersion = 50;
			}
			
			if (oldVersion == 50) {				
				modifyThemeForNewui(db);
				oldVersion = 51;
			}
			
			if (oldVersion == 51) {
				updateMyCityTable52(db);
				updateUserScopesTabale52(db);
				oldVersion = 52;
			}

			if (oldVersion == 52) {
				updateMyCityTable52to53(db);
				oldVersion = 53;
			}
			
			if (oldVersion == 53) {
				updateMyCityTable53to54(db);
				oldVersion = 54;
			}
			
			if (oldVersion == 54) {
				updateMyCityTable54to55(db);
				oldVersion = 55;
			}
			
			if (oldVersion == 55) {
				updateDBTable55to56(db);
				oldVersion = 56;
			}
			
			if (oldVersion == 56) {
				createWalletInfoTable(db);
				oldVersion = 57;
			}
			
			if (oldVersion == 57) {
				try {// udpate表格
					String sql = "UPDATE SETTING SET set_value = '0' WHERE set_type = 'unit_status';";
					if(debug) LogUtils.d("cityprovider", "update unit sql:" + sql);
					db.execSQL(sql);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Cursor tempCursor = null;
				try {
					String query = " SELECT * FROM SETTING WHERE set_type='using_theme' AND set_value='35'";
					tempCursor = db.rawQuery(query, null);
					// The theme is reset to 1 only when theme 35 is the one in use.
					if (tempCursor != null && tempCursor.getCount() > 0) {
						String updateTheme = "UPDATE SETTING SET set_value = '1' WHERE set_type = 'using_theme';";
                        if(debug) LogUtils.d("cityprovider", "update theme 35 sql:" + updateTheme);
						db.execSQL(updateTheme);
					} 
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (tempCursor != null) {
						try { tempCursor.close(); } catch (Exception e) {}
					}
				}
				
				oldVersion = 58;
			}
			
			if (oldVersion == 58) {
				updateActualTable58to59(db);
				updatePmTable58to59(db);
				
				oldVersion = 59;
			}
			
			if (oldVersion == 59) {
				updateDbto60(db);
				updateCityBgTable59to60(db);
				
				oldVersion = 60;
			}
			
			if (oldVersion == 60) {
				updateDbto61(db);
				
				oldVersion = 61;
			}
			if (oldVersion == 61) {
				updateDbto62(db);
				
				oldVersion = 62;
			}
			if (oldVersion == 62) {
				updateDbto63(db);
				
				oldVersion = 63;
			}
			
			if (oldVersion == 63) {
				updateDatabaseTo64(db);
				
				oldVersion = 64;
			}
			
			if (oldVersion == 64) {
				updateDatabaseTo65(db);
				
				oldVersion = 65;
			}
			
			if (oldVersion == 65) {
				updateDatabaseTo66(db);
				
				oldVersion = 66;
			}
			
			if (oldVersion == 66) {
				updateDatabaseTo67(db);
				oldVersion = 67;
			}

			if (oldVersion == 67) {
				createStaticUrl(db);
				oldVersion = 68;
			}
			
			if (oldVersion == 68) {
				// There are no schema changes for this version. It only moves the chain forward.
				oldVersion = 69;
			}
			
			if (oldVersion == 69) {
				setWidgetSkinZuimei(db);
				deleteExpRelated(db);
				oldVersion = 70;
			}
			
			if (oldVersion == 70) {
				createMoreForeCast(db);
				oldVersion = 71;
			}
			
			if (oldVersion == 71) {
				updateDatabaseTo72(db);
				oldVersion = 72;
			}
			
			if (oldVersion == 72) {
				updateDatabaseTo73(db);
				oldVersion = 73;
			}
			
			if (oldVersion == 73) {
				updateDatabaseTo74(db);
				oldVersion = 74;
			}
			
			if (oldVersion == 74) {
				updateDatabaseTo75(db);
				oldVersion = 75;
			}
			
			if (oldVersion == 75) {
				updateDatabaseTo76(db);
				oldVersion = 76;
			}
			if(oldVersion == 76) {
				createHotCityTable(db);
				oldVersion = 77;
			}
			
            // Any start version whose chain of steps does not end exactly at newVersion loses
            // every table's data here, because all tables are dropped and rebuilt. Raising the
            // version passed to the constructor therefore needs a matching step after the 76 step.
            if (oldVersion != newVersion) {
            	dropAll(db);
                createTable(db);
            }
        }
    }

    private boolean checkSpecialVersion(Context context) {
		// This always returns false, and the context is not used.
		return false;
	}
   
    @Override
    public ContentProviderResult[] applyBatch(
    		ArrayList<ContentProviderOperation> operations)
    		throws OperationApplicationException {
    	// The database is opened lazily and kept in a static field, so every provider instance
    	// shares it.
    	if (mDatabase == null) {
    		mDatabase = getDatabase(getContext());
    	}
    	
    	// One transaction wraps the whole batch on the shared database. If any operation throws,
    	// the finally block ends it without success and the exception propagates, so null is never
    	// returned after a failure.
    	mDatabase.beginTransaction();
    	ContentProviderResult results[] = null;
    	try {
    		results =  super.applyBatch(operations);

    		mDatabase.setTransactionSuccessful();
    	}
    	finally {
    		mDatabase.endTransaction();
    	}
    	return results;
    }
	
	private void clearUpdateTime(SQLiteDatabase db) {
		// Both updates touch every MYCITY row. If the first one fails, the second is skipped.
		try {
			String sql2 = "UPDATE MYCITY SET extend2 = '0';";
			db.execSQL(sql2);

			String sql5 = "UPDATE MYCITY SET extend5 = '0';";
			db.execSQL(sql5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 地址信息表
	 */
	private boolean createLocationAddressTable(SQLiteDatabase db) {
		boolean isSuccess = false;
		Cursor cursor = null;
		try {
			// Counting matching rows in sqlite_master lets this run on a database that already has
			// the table without failing on CREATE.
			String query = " SELECT count(*) FROM sqlite_master WHERE type='table' AND name='LOCATION_ADDRESS'";
			cursor = db.rawQuery(query, null);
			if (cursor != null) {
				cursor.moveToFirst();
				long count = cursor.getLong(0);
				if (count == 0)
				{
		        	try {
	        			LogUtils.wtf("zyw", " cityTagsTable not exists ");
		        	} catch(Exception e) {
		        		e.printStackTrace();
		        	}
					db.execSQL("create table LOCATION_ADDRESS (_id INTEGER not null,address_id TEXT, address TEXT, city_id TEXT, lat TEXT, lng TEXT, full_address TEXT, PRIMARY KEY (_id));");
				} else {
		        	try {
	        			LogUtils.wtf("zyw", " cityTagsTable has exists count = " + count);
		        	} catch(Exception e) {
		        		e.printStackTrace();
		        	}
				}
			} else {
				// A null cursor skips the existence check and creates the table directly.
				db.execSQL("create table LOCATION_ADDRESS (_id INTEGER not null,address_id TEXT, address TEXT, city_id TEXT, lat TEXT, lng TEXT, full_address TEXT, PRIMARY KEY (_id));");
			}

			// This is true both when the table was created and when it already existed.
			isSuccess = true;
		} catch (Exception e) {
			try {
				LogUtils.wtf("zyw", " createCityTagsTable getMessage  = " + e.getMessage());
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch(Exception e) { e.printStackTrace(); }
			}
		}

		return isSuccess;
	}
	
	private void updateMyCityTable52(SQLiteDatabase db) {
		try {
			// add column full_address
			db.execSQL("ALTER TABLE LOCATION_ADDRESS ADD COLUMN full_address TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateUserScopesTabale52(SQLiteDatabase db) {
		try {
			// add column vipLevel
			db.execSQL("ALTER TABLE USER_SCOPES ADD COLUMN vip_level TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createHotCityTable(SQLiteDatabase db) {
		// There is no existence check. If HOT_CITY is already present, the CREATE error is caught
		// and printed.
		try {
			// 热门城市表
			String sql1 = "";
			sql1 += "create table HOT_CITY (";
			sql1 += "_id INTEGER not null,";
			sql1 += "scenic_level TEXT, ";
			sql1 += "country_name TEXT, ";
			sql1 += "country_id TEXT, ";
			sql1 += "hot_city_code TEXT, "; 
			sql1 += "local_name TEXT, "; 
			sql1 += "hot_timezone TEXT, "; 
			sql1 += "hot_lat TEXT, ";
			sql1 += "hot_lont TEXT, ";
			sql1 += "hot_sparelocalname TEXT, ";
			sql1 += "hot_type TEXT, ";
			sql1 += "hot_admin_name TEXT, ";
			sql1 += "hot_admin_id TEXT, ";
			sql1 += "PRIMARY KEY (_id)";
			sql1 += ");";

			db.execSQL(sql1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
