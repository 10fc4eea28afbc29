package com.selrelia.android.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.selrelia.android.common.bean.CityTagBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ExpItem;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class DbManager implements IDbManager  {

	private Context mContext;
	private ContentResolver mContentResolver = null;	
	private final String EXP_URI;
	private final String EXP_LIST_URI;
	
	private final String MYCITY_URI;
	private final String CITY_TAGS_URI;
		
	private HashMap<String, String> sortLocal;
	
	/**
	 * Close failures are only printed, so callers can run this from finally blocks without masking
	 * an earlier result.
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor == null) {
			return;
		}
		try {
			cursor.close();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized ExpBean getExpOfUltraviolet(String cityID) {
		
		if(TextUtils.isEmpty(cityID)) {
			return null;
		}
		
		Cursor cursor = null;		
		ExpBean exp = null;
		
		try {
			// Only rows whose extend1 is not '0' and whose extend4 equals "10" match. With time
			// ascending, the first row is the earliest one. Returns null for an empty cityID, when
			// no row matches, or when the query throws.
			cursor = mContentResolver.query(Uri.parse(EXP_URI), 
					null,
					"city_id" + " = ? "+ " and " + "extend1" + " <> '0' " + " and " + "extend4" + " = ? ",
					new String[] { cityID, "10" },
					"time" + " ASC");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					exp = new ExpBean();
					exp.city_id = cityID;
					exp.exp_type = cursor.getString(cursor.getColumnIndex("extend1"));
					exp.exp_linkUrl = cursor.getString(cursor.getColumnIndex("extend2"));
					exp.exp_linkType = cursor.getString(cursor.getColumnIndex("extend3"));
					exp.exp_no = cursor.getString(cursor.getColumnIndex("extend4"));
					// exp_no and exp_bigIcon are both read from extend4.
					exp.exp_bigIcon = cursor.getString(cursor.getColumnIndex("extend4"));
					exp.exp_level = cursor.getString(cursor.getColumnIndex("level"));
					exp.exp_name = cursor.getString(cursor.getColumnIndex("name"));
					exp.exp_note = cursor.getString(cursor.getColumnIndex("note"));
					exp.exp_pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
					exp.exp_support = cursor.getString(cursor.getColumnIndex("support"));
					exp.exp_time = cursor.getString(cursor.getColumnIndex("time"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			closeCursor(cursor);
		}
		
		return exp;
	}
	
	/**
	 * Returns value unchanged when StringUtils.stringIsNull reports it, when
	 * SystemUtils.isShowUnitSetup is false, when unit_status is not "1", or when the conversion
	 * throws.
	 */
	private String getTempByLanAndFah(Context context,String value) {
		try{
		 	if (StringUtils.stringIsNull(value)) {
		        return value;
    		}
		 	
		 	if (!SystemUtils.isShowUnitSetup(context)) {
		        return value;
		    }
		 	
		    String status = getSetValue("unit_status");
		    if (StringUtils.stringIsEqual(status, "1")) {
		        // Celsius to Fahrenheit, with the cast cutting toward zero: 25 gives (int)45.0 +
		        // 32 = 77, and -3 gives (int)-5.4 + 32 = -5 + 32 = 27.
		        int tempInt = StringUtils.convertStringToInt(value);
		        tempInt = (int) (tempInt * 1.8) + 32;
		        value = Integer.toString(tempInt);
		    }
		    return value;
		}catch(Exception e){
			e.printStackTrace();
		}
		return value;
	}
	
	@Override
	public String getTempByLanAndFah(String value){
		return getTempByLanAndFah(mContext, value);
	}
	
	@Override
	public synchronized int updateCityTags(ArrayList<CityTagBean> tags){
		if (tags == null || tags.size()<=0) {
			return -1;
		}
		try{
			// Every tag is deleted before the new ones are inserted, and nothing groups these
			// calls. If an insert throws, the table keeps only the tags inserted so far and -1 is
			// returned. Null or empty input returns -1 and leaves the existing tags in place.
			mContentResolver.delete(Uri.parse(CITY_TAGS_URI), "tag_id" + " is not null", null);
			for (CityTagBean tag : tags) {
				ContentValues cvs = new ContentValues();				
				cvs.put("tag_id", tag.id);
				cvs.put("title", tag.title);
				cvs.put("type", tag.type);
				cvs.put("is_default_open", tag.isDefaultOpen);
				cvs.put("is_default_city_enedit", tag.isDefaultCityEnedit);
				mContentResolver.insert(Uri.parse(CITY_TAGS_URI), cvs);			
			}	
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public synchronized ArrayList<CityTagBean> getCityTags(String type){
		ArrayList<CityTagBean> list = new ArrayList<CityTagBean>();
		Cursor cursor = null;
		try {
			String order = "sorter desc ";
			// As in getExpList, the ORDER BY rides in the selection string and sortOrder is null.
			// Highest sorter comes first.
			cursor = mContentResolver.query(Uri.parse(CITY_TAGS_URI), null, 
					"type" + " = ? "
							+ " and " + "tag_id" + " is not null"
							+ " order by " + order,
					new String[] { type }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					CityTagBean city = new CityTagBean();
					city.id = cursor.getString(cursor.getColumnIndex("tag_id"));
					city.title = cursor.getString(cursor.getColumnIndex("title"));
					city.isDefaultOpen = cursor.getString(cursor.getColumnIndex("is_default_open"));
					city.isDefaultCityEnedit = cursor.getString(cursor.getColumnIndex("is_default_city_enedit"));
					city.type = type;
					list.add(city);
					cursor.moveToNext();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			closeCursor(cursor);
		}
		return list;
	}
	
	@Override
	public synchronized int updateMyCityTagAndRemind(MyCityBean city){
		if(city==null){
			return -1;
		}
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_custom_tag", city.city_custom_tag);
			cvs.put("city_tag_id", city.city_tag_id);
			cvs.put("city_remind_ids", city.city_remind_ids);
			// Returns 0 even when no row has this city_id, because the update count is not
			// checked. The same holds for the other MYCITY_URI updates below.
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { city.city_id });
            return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public synchronized int updateCityCustomTag(String cityId, String customTag){
		// Only a null tag is rejected, so an empty string can be stored to clear the custom tag.
		if(customTag==null || TextUtils.isEmpty(cityId)){
			return -1;
		}
		
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_custom_tag", customTag);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityId });
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public int setCityTag(String cityID, String tagID){
		int result = -1;
		if(TextUtils.isEmpty(tagID)){
			return -1;
		}
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_tag_id", tagID);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityID });
			result = 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public synchronized int setCityRemindIds(String cityId, String remindIds){
		// An empty remindIds is rejected, so this method cannot clear the remind ids.
		if(TextUtils.isEmpty(cityId) || TextUtils.isEmpty(remindIds)){
			return -1;
		}
		
		try{
			ContentValues cvs = new ContentValues();
			cvs.put("city_remind_ids", remindIds);
			mContentResolver.update(Uri.parse(MYCITY_URI), cvs, "city_id" + " = ? ", new String[] { cityId });
			return 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public ArrayList<ExpItem> getExpList(){
		ArrayList<ExpItem> list = new ArrayList<ExpItem>();
		Cursor cursor = null;
		try {
			// sortOrder is null, so the ORDER BY goes inside the selection string. The cast makes
			// "10" sort after "9", where a plain text sort would put it before "2".
			cursor = mContentResolver.query(Uri.parse(EXP_LIST_URI), 
					null, 
					"id is not null order by  cast(sort_local as int ) asc",
					null, 
					null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String itemId = cursor.getString(cursor.getColumnIndex("id"));
					ExpItem item = new ExpItem();
					item.exp_id = itemId;
					item.exp_title = cursor.getString(cursor.getColumnIndex("title"));
					item.exp_desc = cursor.getString(cursor.getColumnIndex("desc"));
					item.exp_isEdit = cursor.getString(cursor.getColumnIndex("editable"));
					item.exp_md5 = cursor.getString(cursor.getColumnIndex("md5"));
					item.exp_pic = cursor.getString(cursor.getColumnIndex("pic"));
					item.exp_sorter = cursor.getString(cursor.getColumnIndex("sort"));
					item.exp_selected = cursor.getString(cursor.getColumnIndex("selected"));
					item.exp_sorter_local = cursor.getString(cursor.getColumnIndex("sort_local"));
					item.exp_extend1 = cursor.getString(cursor.getColumnIndex("extend1"));
					item.exp_extend2 = cursor.getString(cursor.getColumnIndex("extend2"));
					item.exp_extend3 = cursor.getString(cursor.getColumnIndex("extend3"));
					list.add(item);
					cursor.moveToNext();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			if(cursor!=null){
				try{
					cursor.close();	
				} 
				catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Saves the sort_local of every unselected row into sortLocal before deleting those rows, so
	 * an item deleted here and sent again by the server gets its old position back. Entries are
	 * added without clearing the map; updateExpList clears it first. Only rows with both a
	 * non-empty id and a non-empty sort_local are saved. Returns the number of rows deleted, or 0
	 * if the delete throws.
	 */
	public int deleteExpUnselected(){
		//保存已经排序的指数
		Cursor cur1 = null;
        try{
            cur1 = mContentResolver.query(Uri.parse(EXP_LIST_URI),
                    null,
                    "selected" + "  is null or " + "selected" + "  = '0'",
                    null,
                    null);
            if (cur1 != null) {
                cur1.moveToFirst();
                while (!cur1.isAfterLast()) {
                    String itemId = cur1.getString(cur1.getColumnIndex("id"));
                    String sorterLocal = cur1.getString(cur1.getColumnIndex("sort_local"));
                    if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(sorterLocal)) {
                        sortLocal.put(itemId, sorterLocal);
                    }
                    cur1.moveToNext();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (cur1 != null) {
				try{
					cur1.close();	
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		int result = 0;
		try{
			result = mContentResolver.delete(Uri.parse(EXP_LIST_URI),
					                   "selected" + "  is null or " + "selected" + "  = '0'", 
					                   null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public ArrayList<ExpItem> getExpSelectedList(){
		//选中指数获取和全部指数相同
		return getExpList();
	}
	
	@Override
	public int updateExpList(ArrayList<ExpItem> list){
		
		int insertCount = 0;
        
		if(list!=null && list.size()>0){
			
			try {
				// Clearing and then deleting must happen before the id diff and the insert loop
				// below. Otherwise sortLocal would still hold positions from an earlier call, and
				// rows deleted here would be counted as present.
				sortLocal.clear();
				
				//保存已经排序的指数
				deleteExpUnselected();
			} catch (Exception e) {
				e.printStackTrace();
			}

            // 为 false 时，选中状态取服务器下发的 extend1
            boolean use = true;
            // use stays true only when the "exp_changed" setting is "1" and rows are still left
            // after the unselected ones were dropped. When it is false, a non-empty server extend1
            // overwrites the local selected value.
            try {
                String version = getInstance(mContext).getSetValue("exp_changed");
                if (!TextUtils.isEmpty(version) && "1".equalsIgnoreCase(version)) {
                    use = true;
                } else {
                    use = false;
                }	                
                
                ArrayList<ExpItem> expArrayList = getExpList(); //得到我的指数列表
                if( expArrayList == null || expArrayList.size() <= 0) {
                	use = false;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			try{
				
				ArrayList<ExpItem> cursor = getExpSelectedList();
				
				ArrayList<String> idList = new ArrayList<String>();
				
				/* 判断是否需要删除已有指数 */
				for(int j=0; j<cursor.size(); j++){
					String exp_id = cursor.get(j).exp_id;
					idList.add(exp_id);
				}
				
				/* 如果相同不删除，不同就删除 */
				for(int j = 0; j < list.size(); j++) { 
			    	ExpItem item = list.get(j);
			    	String exp_id = item.exp_id;
			    	
			    	if( idList.contains(exp_id)) { //包含
			    		idList.remove(exp_id); //移除保留的ID
			    	} 
				}
				
				/* 删除之前已经存在，本次没有下发的指数 */
				if(idList.size() > 0) {
					
					for(String id : idList) {
						LogUtils.d("exp_info", "server delete database ID: " + id);
						mContentResolver.delete(Uri.parse(EXP_LIST_URI), 
								"id" + " " + " = ?", new String[] { id });
					}			
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}			
	    	
			/* 新的和老的指数ID相同就更新指数，不同就新增 */
		   for(int j=0; j<list.size(); j++){
		        ExpItem item = list.get(j);
		        
		        String exp_id = item.exp_id;
		        // This query sits outside the try, so an exception thrown by query leaves the
		        // method instead of skipping just this item.
		        Cursor cursor = mContentResolver.query(Uri.parse(EXP_LIST_URI),
		                    null, 
		                    "id" + " == ? " , 
		                    new String[]{exp_id},
		                    null);
		        
	            try{
	            	if (cursor != null && cursor.getCount() > 0 ) {
	                   //update
	                	ContentValues cvs = new ContentValues();
	                	cvs.put("id", item.exp_id);
	               		cvs.put("title", item.exp_title);
	               		cvs.put("desc", item.exp_desc);
	               		cvs.put("md5", item.exp_md5);
	               		cvs.put("pic", item.exp_pic);
	               		cvs.put("editable", item.exp_isEdit);
	               		cvs.put("sort", item.exp_sorter);
	                    if( !TextUtils.isEmpty(item.exp_extend1) && !use) {
	                   	 	cvs.put("selected", item.exp_extend1);
		                }

		                cvs.put("extend1", item.exp_extend1);
		                cvs.put("extend2", item.exp_extend2);
		                cvs.put("extend3", item.exp_extend3);
	                   
	               		// 根据ID更新指数
	                	try{
	                		int update = mContentResolver.update(Uri.parse(EXP_LIST_URI), cvs, 
	                				"id" + " = ?",
	                				new String[] { item.exp_id });
	                		
	                		insertCount += update;
	                	}catch(Exception e){
	                		e.printStackTrace();
	                	}
	               	   
	               } else {
	                   //insert	                   
	            		ContentValues cvs = new ContentValues();
	            		cvs.put("id", item.exp_id);
	            		cvs.put("title", item.exp_title);
	            		cvs.put("desc", item.exp_desc);
	            		cvs.put("md5", item.exp_md5);
	            		cvs.put("pic", item.exp_pic);
	            		cvs.put("editable", item.exp_isEdit);
	            		cvs.put("sort", item.exp_sorter);
	            		// sort_local precedence is the position saved before the delete, then the
	            		// item's own local sorter, then the server sort. Example: id "5" was
	            		// unselected with sort_local "3" and is sent again with sort "8"; it is
	            		// re-inserted with "3".
	            		try {
				    		 if( sortLocal.containsKey(item.exp_id)){  //包含就从 sort_local 里面获取
				    			 cvs.put("sort_local", sortLocal.get(item.exp_id));
				           	 } else { //不包含的时候，就去寻找数据
				           		 if(!TextUtils.isEmpty(item.exp_sorter_local)) {
				           			 cvs.put("sort_local", item.exp_sorter_local);				           			
				           		 } else {//还是没有，就用服务器的排序
				           			 cvs.put("sort_local", item.exp_sorter);
				           		 }
				           	 }
	            		} catch (Exception e) {
	            			e.printStackTrace();
	            		}
	            		
	            		// An editable item is always inserted as selected "1", whatever extend1 or
	            		// exp_selected say.
	            		if (!TextUtils.isEmpty(item.exp_isEdit) && "1".equalsIgnoreCase(item.exp_isEdit)) { //1 = 可编辑 0= 不可编辑
	            			cvs.put("selected", "1");
	                    } else if( !TextUtils.isEmpty(item.exp_extend1) && !use) {
	                   	 	cvs.put("selected", item.exp_extend1);
	                    } else {
	                    	cvs.put("selected", item.exp_selected);
	                    }

	            		cvs.put("extend1", item.exp_extend1);
	            		cvs.put("extend2", item.exp_extend2);
	            		cvs.put("extend3", item.exp_extend3);
	            		
	            		Uri insertUri = mContentResolver.insert(Uri.parse(EXP_LIST_URI), cvs);
	      
	                    try {
	                        long currentInsert = Long.parseLong(insertUri.getLastPathSegment());
	                        insertCount = (int) (insertCount + currentInsert);
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }  
	                  
	               }
	            } catch(Exception e) {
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
 		    }
		}

		return insertCount;
	}
	
	@Override
	public int sortExpObject(ExpItem item1,ExpItem item2){
		int updateCount = 0;
		if (item1 != null && item2 != null) {
			try{
				ContentValues cvs = new ContentValues();
				cvs.put("id", item1.exp_id);
				if( !TextUtils.isEmpty(item1.exp_sorter_local)) {
			       	 cvs.put("sort_local", item1.exp_sorter_local);
			    }
		    	try{
		    		int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
		    				cvs,
		            		"id" + " = ?",
		            		new String[] { item1.exp_id });
		    		updateCount += result;
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
	    	}catch(Exception e){
				e.printStackTrace();
		    }
			
			try{
				ContentValues cvs = new ContentValues();
				cvs.put("id", item2.exp_id);
				if( !TextUtils.isEmpty(item2.exp_sorter_local)) {
		       	 	cvs.put("sort_local", item2.exp_sorter_local);		            		
				}

				try{
					int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
		    				cvs,
		        			"id" + " = ?",
		        			new String[] { item2.exp_id });
					updateCount += result;
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
		return updateCount;
	}
	
	@Override
	public int updateExpSelected(ExpItem exp) {
		int updateCount = 0;
		if(exp!=null){
			try{
				ContentValues cvs = new ContentValues();
	    		cvs.put("id", exp.exp_id);
	    		// A null exp_selected is stored as null. deleteExpUnselected treats null the same
	    		// as '0'.
	    		cvs.put("selected", exp.exp_selected);
				try {
					int result = mContentResolver.update(Uri.parse(EXP_LIST_URI), 
							cvs,  
							"id" + " = ?", 
							new String[] { exp.exp_id });
					updateCount += result;
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
		}	
		return updateCount;
	}
	

}
