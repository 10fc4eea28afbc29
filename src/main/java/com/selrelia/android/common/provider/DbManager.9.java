package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;

/**
 * Reads and writes two provider tables through a ContentResolver: my-city rows at MYCITY_URI and
 * city background rows at CITYBG_URI. A background row is live when extend4 is '0' or null.
 * createCityBg replaces only live rows, and the per-city queries return only live rows. The list
 * queries return an empty list instead of null and log exceptions rather than throwing them.
 */
public class DbManager implements IDbManager {
	private ContentResolver mContentResolver = null;
    private final String MYCITY_URI;
    private final String CITYBG_URI;
	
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
}
