package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.selrelia.android.utils.LogUtils;

/**
 * ContentProvider for sqlite
 */
public class DbProvider extends ContentProvider {

	/**
	 * Holds the table builders and upgrade steps. The create methods write each table with its
	 * full current column set. The modify, expand and update methods add columns to older tables
	 * with ALTER TABLE, and on failure they drop the table and recreate it.
	 */
	public class DatabaseWeather extends SQLiteOpenHelper {

		/**
		 * 雷达表
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createRadarTable(SQLiteDatabase db) {
			Cursor cursor = null;
			boolean success = false ;
			try {
				// The count from sqlite_master is 0 or 1, so RADAR is created only when absent and
				// a repeat call leaves existing rows untouched.
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='RADAR'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					// count(*) always yields exactly one row, so the result of moveToFirst needs
					// no check.
					cursor.moveToFirst();
					long radarCount = cursor.getLong(0);
					if (radarCount == 0) {
						// Logging sits in its own try so a logging failure cannot skip the CREATE
						// below.
						try {
							LogUtils.wtf("table-db", " createRadarTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// _id INTEGER with PRIMARY KEY (_id) makes _id an alias of the SQLite
						// rowid, so inserts that omit it get a new id. The declared type "long"
						// contains none of SQLite's affinity keywords, so time gets NUMERIC
						// affinity.
						db.execSQL("create table RADAR (_id INTEGER not null," +
								"city TEXT, " +
								"temper TEXT, " +
								"time long, " +
								"server TEXT, " +
								"data TEXT, " +
								"desc TEXT, " +
								"summary TEXT, " +
								"wea TEXT, " +
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createRadarTable has exists count = "+radarCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					// Without a cursor the table's existence is unknown, so creation is tried
					// anyway. If RADAR exists this throws and the method returns false.
					db.execSQL("create table RADAR (_id INTEGER not null," +
							"city TEXT, " +
							"temper TEXT, " +
							"time long, " +
							"server TEXT, " +
							"data TEXT, " +
							"desc TEXT, " +
							"summary TEXT, " +
							"wea TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"PRIMARY KEY (_id));");
				}
				// Reached both when the table was created and when it already existed. Any
				// exception from the query or the CREATE leaves success false.
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createRadarTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				// Closed in finally so the cursor is released even when the query or the CREATE
				// throws.
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}

		private void createWeatherEventTable(SQLiteDatabase db) {
				try {
						// There is no existence check. If WEATHER_EVENT exists the CREATE throws,
						// the exception is printed, and a repeat call changes nothing.
						db.execSQL("create table WEATHER_EVENT (_id INTEGER not null," +
										"id TEXT, " +
										"city_id TEXT, " +
										"desc TEXT, " +
										"start long, " +
										"end long, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		private void createAlmanacTable(SQLiteDatabase db) {
				try {
						// As with WEATHER_EVENT, an existing table makes this throw and the call
						// has no effect.
						db.execSQL("create table ALMANAC_DATA (_id INTEGER not null," +
										"id TEXT, " +
										"date TEXT, " +
										"good TEXT, " +
										"bad TEXT, " +
										"url TEXT, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}


		private void createUserScopesTable(SQLiteDatabase db) {
				try {
						// As with WEATHER_EVENT, an existing table makes this throw and the call
						// has no effect.
						db.execSQL("create table USER_SCOPES (_id INTEGER not null," +
										"id TEXT, " +
										"user_id TEXT, " +
										"vip_title TEXT, " +
										"vip_pic TEXT, " +
										"vip_level TEXT, " +
										"scopes_pic_download INTEGER, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		/**
		 * 创建钱包表
		 * @param db
		 */
		private void createWalletInfoTable(SQLiteDatabase db) {
				try {
						// As with WEATHER_EVENT, an existing table makes this throw and the call
						// has no effect.
						db.execSQL("create table WALLET_INFO (_id INTEGER not null," +
										"user_id TEXT, " +
										"bei_balance TEXT, " +
										"bei_today TEXT, " +
										"bei_total TEXT, " +
										"surplus_money TEXT, " +
										"total_money TEXT, " +
										"friends_num INTEGER, " +
										"invite_status TEXT, " +
										"invite_code TEXT, " +
										"exchange_rate INTEGER, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		/**
		 * Each call inserts one more row with no duplicate check, so it must run only once for a
		 * given ALARM table.
		 */
		private void insertDefaultAlarm(SQLiteDatabase db) {
				try {
						ContentValues initialValues = new ContentValues();
						initialValues.put("time", "08:00");
						initialValues.put("create_time", "1420041600000");
						initialValues.put("day", "1,2,3,4,5");
						initialValues.put("state", "0");
						// SQLiteDatabase.insert reports a failed insert by returning -1 rather
						// than throwing, and that result is ignored here.
						db.insert("ALARM", null, initialValues);
				} catch (Exception e) {
						e.printStackTrace();
				}
		}
		/**
		 * 广告表
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createAdvertTable(SQLiteDatabase db) {
			Cursor cursor = null;
			boolean success = false ;
			try {
				// Same existence check as RADAR: ADVERT is created only when sqlite_master has no
				// entry for it.
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='ADVERT'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					cursor.moveToFirst();
					long alarmCount = cursor.getLong(0);
					if (alarmCount == 0) {
						try {
							LogUtils.wtf("table-db", " createAdvertTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.execSQL("create table ADVERT (_id INTEGER not null," +
										"advertId TEXT, " +        //广告业务id
										"type TEXT, " +       //广告类型
										"pst TEXT, " +      //广告定位点
										"title TEXT, " +      //广告标题
										"desc TEXT, " +     //广告描述
										"keyWords TEXT, " +   //广告关键字
										"icon TEXT, " +
										"md5 TEXT, " +     //广告md5
										"link TEXT, " +
										"linkType long, " +     //链接类型
										"endTime TEXT, " +
										"extend1 TEXT, " +
										"extend2 TEXT, " +
										"extend3 TEXT, " +
										"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createAdvertTable has exists count = "+alarmCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					db.execSQL("create table ADVERT (_id INTEGER not null," +
									"advertId TEXT, " +        //广告业务id
									"type TEXT, " +       //广告类型
									"pst TEXT, " +      //广告定位点
									"title TEXT, " +      //广告标题
									"desc TEXT, " +     //广告描述
									"keyWords TEXT, " +   //广告关键字
									"icon TEXT, " +
									"md5 TEXT, " +     //广告md5
									"link TEXT, " +
									"linkType TEXT, " +     //链接类型
									"endTime TEXT, " +
									"extend1 TEXT, " +
									"extend2 TEXT, " +
									"extend3 TEXT, " +
									"PRIMARY KEY (_id));");
				}
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createAdvertTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}
		/**
		 * TTS
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createTtsTable(SQLiteDatabase db) {
			Cursor cursor = null;
			boolean success = false ;
			try {
				// Same existence check as RADAR, applied to TTS.
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='TTS'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					cursor.moveToFirst();
					long alarmCount = cursor.getLong(0);
					if (alarmCount == 0) {
						try {
							LogUtils.wtf("table-db", " createAlarmTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.execSQL("create table TTS (_id INTEGER not null," +
								"codes TEXT, " +
								"md5 TEXT, " +      //下载文件的md5
								"url TEXT, " +     //下载文件路径
								"type TEXT, " +   //文件类型
								"path TEXT, " +     //文件存储路径
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createalarmTable has exists count = "+alarmCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					db.execSQL("create table TTS (_id INTEGER not null," +
							"codes TEXT, " +
							"md5 TEXT, " +
							"url TEXT, " +
							"type TEXT, " +
							"path TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"PRIMARY KEY (_id));");
				}
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createalarmTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}

			/**
			 * 创建桌面运营背景表
			 * @param db
			 * @return 建表检查是否成功
			 */
			private boolean createWidgetOperationBgTable(SQLiteDatabase db) {
				Cursor cursor = null;
				boolean success = false ;
				try {
					// Same existence check as RADAR, applied to WIDGET_OPERATION_BG.
					String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='WIDGET_OPERATION_BG'";
					cursor = db.rawQuery(checkSql, null);
					if (cursor != null) {
						cursor.moveToFirst();
						long alarmCount = cursor.getLong(0);
						if (alarmCount == 0) {
							try {
								LogUtils.wtf("table-db", " createWidgetOperationBgTable not exists ");
							} catch (Exception e) {
								e.printStackTrace();
							}
							db.execSQL("create table WIDGET_OPERATION_BG (_id INTEGER not null," +
									"widget_id TEXT, " + //桌面运营的桌面id
									"widget_name TEXT, " +      //桌面运营的桌面名称
									"time TEXT, " +
									"activity_id TEXT, " +   //活动id
									"activity_name TEXT, " +     //活动名称
									"background_md5 TEXT, " + //背景md5
									"other1_md5 TEXT, " +
									"other2_md5 TEXT, " +
									"other3_md5 TEXT, " +
									"extend1 TEXT, " +
									"extend2 TEXT, " +
									"extend3 TEXT, " +
									"extend4 TEXT, " +
									"extend5 TEXT, " +
									"extend6 TEXT, " +
									"PRIMARY KEY (_id));");
						} else {
							try {
								LogUtils.wtf("table-db", " createXiaobingTable has exists count = "+alarmCount);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} else{
						db.execSQL("create table WIDGET_OPERATION_BG (_id INTEGER not null," +
								"widget_id TEXT, " + //桌面运营的桌面id
								"widget_name TEXT, " +      //桌面运营的桌面名称
								"time TEXT, " +
								"activity_id TEXT, " +   //活动id
								"activity_name TEXT, " +     //活动名称
								"background_md5 TEXT, " + //背景md5
								"other1_md5 TEXT, " +
								"other2_md5 TEXT, " +
								"other3_md5 TEXT, " +
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"extend4 TEXT, " +
								"extend5 TEXT, " +
								"extend6 TEXT, " +
								"PRIMARY KEY (_id));");
					}
					success = true;
				}catch (Exception e) {
					try {
						LogUtils.wtf("table-db", " createWidgetOperationBgTable getMessage  = " + e.getMessage());
					}catch (Exception ex) {
						ex.printStackTrace();
					}
				} finally {
					if(cursor != null)
					{
						try {
							cursor.close();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return success;
			}

			/******************************一下为数据库升级部分********************************/

		private void  modifyFristPageTable(SQLiteDatabase db){
				try{
					// ALTER TABLE ADD COLUMN throws when the column already exists. A partly or
					// fully applied upgrade therefore lands in the catch, which drops FIRSTPAGE
					// with all its rows.
					db.execSQL("ALTER TABLE FIRSTPAGE ADD COLUMN skip TEXT");
					db.execSQL("ALTER TABLE FIRSTPAGE ADD COLUMN seconds TEXT");

					// Only the first added column is checked. A missing seconds column is not
					// detected here.
					boolean insertSuccess = checkColumnExist(db,"FIRSTPAGE","skip");
					if(!insertSuccess)
					{
						try
						{
							LogUtils.wtf("weather-db", " modifyFristPageTable insert column failed, delete table, recreate ");
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						db.execSQL("DROP TABLE FIRSTPAGE");
						createFristPageTable(db);
					}
				} catch (Exception e) {
					// This DROP is outside any try, so if it fails the exception leaves this
					// method.
					db.execSQL("DROP TABLE FIRSTPAGE");
					createFristPageTable(db);
				}
		}

		private void modifyCityBGTable(SQLiteDatabase db){
			try{
				// If any of the four ALTERs fails, CITYBG loses its rows and is rebuilt by
				// createCityBgTable, which already has all four columns.
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN zip_url TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN zip_md5 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend10 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend11 TEXT");
				boolean insertSuccess = checkColumnExist(db,"CITYBG","zip_url");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyCityBGTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE CITYBG");
					createCityBgTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		private void updateCityBgTable59to60(SQLiteDatabase db){
			try{
				// Unlike the other steps there is no column check. Any failed ALTER, including one
				// for an existing column, discards all CITYBG rows.
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN is_video INTEGER");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN advert_id TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_url TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_path TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_md5 TEXT");
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		private void modifyIndexTable(SQLiteDatabase db){
			try{
				// All seven ALTERs must succeed. A failure on any of them drops EXP and rebuilds
				// it through createIndexNewTable.
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend4 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend5 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN color TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend6 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend7 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend8 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend9 TEXT");
				boolean insertSuccess = checkColumnExist(db,"EXP","extend4");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyIndexTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE EXP");
					createIndexNewTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE EXP");
				createIndexNewTable(db);
			}
		}

		/**
		 * 扩展ACTUAL表的extend4~extend6字段
		 * @param db
		 */
		private void expandActualTable(SQLiteDatabase db){
			try{
				// On failure ACTUAL is rebuilt by createActualTable, which includes extend4 to
				// extend6, so either path ends with these columns.
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend4 TEXT");
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend5 TEXT");
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend6 TEXT");
				boolean insertSuccess = checkColumnExist(db,"ACTUAL","extend4");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " expandActualTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE ACTUAL");
					createActualTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE ACTUAL");
				createActualTable(db);
			}
		}
		/**
		 * 扩展ACTUAL表的uv_index字段
		 * @param db
		 */
		private void expandActualTable47(SQLiteDatabase db){
			try{
				// On failure ACTUAL is rebuilt with every column, uv_index included, and its
				// stored rows are lost.
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN uv_index TEXT");//添加紫外线强度指数
				boolean insertSuccess = checkColumnExist(db,"ACTUAL","uv_index");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " expandActualTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE ACTUAL");
					createActualTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE ACTUAL");
				createActualTable(db);
			}
		}

		private void modifyCityBgTable(SQLiteDatabase db){
			try{
				// Same pattern as the other CITYBG steps: a failure drops the table and rebuilds
				// it with extend6 to extend9 present.
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend6 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend7 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend8 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend9 TEXT");
				boolean insertSuccess = checkColumnExist(db,"CITYBG","extend6");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyIndexTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE CITYBG");
					createCityBgTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		//获取实况天气
		public void createActualTable(SQLiteDatabase db) {
				try {
					// This column list must keep every column that the ACTUAL upgrade steps add,
					// because their fallback recreates the table from this statement. Only
					// SQLException is caught here.
					db.execSQL("create table ACTUAL (_id INTEGER not null," +
							"city_id TEXT, " +
							"date TEXT, " +
							"weather_type TEXT, " +
							"temp_curr TEXT, " +
							"humidity TEXT, " +
							"wind_vane TEXT, " +
							"wind_power TEXT, " +
							"wind_degree TEXT, " +
							"wind_visible TEXT, " +
							"fell_temp TEXT, " +
							"lunar_calendar TEXT, " +
							"week TEXT, " +
							"display TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"extend4 TEXT, " +
							"extend5 TEXT, " +
							"extend6 TEXT, " +
							"uv_index TEXT, " +
							"fell_desc TEXT, " +
							"fell_level TEXT, " +
							"desc_hour TEXT, " +
							"desc_forecast TEXT, " +
							"desc_radar TEXT, " +
							"desc_wea TEXT, " +
                                "PRIMARY KEY (_id));");
				} catch (SQLException e) {
						e.printStackTrace();
				}
		}

		public void createCityBgTable(SQLiteDatabase db) {
				try {
						// This column list must keep every column added by modifyCityBgTable,
						// modifyCityBGTable and updateCityBgTable59to60, since each of them falls
						// back to this statement. Only SQLException is caught here.
						db.execSQL("create table CITYBG (_id INTEGER not null," +
										"city_id TEXT, " +
										"city_no TEXT, " +
										"pic_url TEXT, " +
										"pic_path TEXT, " +
										"extend1 TEXT, " +
										"extend2 TEXT, " +
										"extend3 TEXT, " +
										"extend4 TEXT, " +
										"extend5 TEXT, " +
										"extend6 TEXT, "  +
										"extend7 TEXT, "  +
										"extend8 TEXT, "  +
										"extend9 TEXT, "  +
										"zip_url TEXT, "  +
										"zip_md5 TEXT, "  +
										"extend10 TEXT, "  +
										"extend11 TEXT, "  +
										"extend12 TEXT, "  +
										"is_video INTEGER, "  +
										"advert_id TEXT, "  +
										"video_url TEXT, "  +
										"video_path TEXT, "  +
										"video_md5 TEXT, "  +
										"extend13 TEXT, "  +
										"extend14 TEXT, "  +
										"extend15 TEXT, "  +
										"extend16 TEXT, "  +
								"PRIMARY KEY (_id));");
				} catch (SQLException e) {
						e.printStackTrace();
				}
		}

	}
}
