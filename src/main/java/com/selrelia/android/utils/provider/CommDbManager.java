/*
 * Stores string key/value pairs in the comm_data table served by CommDbProvider, with a static
 * in-memory map in front of it. A single instance is built once from the application context. It
 * derives the provider URI from the package name in the same way the provider builds its
 * authority, so both must keep the same suffix. Reads check the map before querying, and writes go
 * to the provider first, reaching the map only when the provider call does not throw.
 */
package com.selrelia.android.utils.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selrelia.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommDbManager implements ICommDbManager{

    private ContentResolver mContentResolver = null;

    private static CommDbManager dbManager = null;
    private static Context mContext ;
    private String COMM_DATA_URI = "";
    private String NEW_AD_URI_WINNOTICE = "";
    private static String MATCHER_KEY = "";
    /**
     * Static read-through cache shared by all callers; it holds only keys that were found or
     * written, and release() empties it without touching the database.
     */
    private static HashMap<String, String> mValuesMap = new HashMap<String, String>();

    private CommDbManager(Context context) {
        mContext = context.getApplicationContext();
        mContentResolver = context.getContentResolver();
        MATCHER_KEY = getAuthority(context);
        // The authority plus the comm_data path is the only URI that the provider's matcher maps
        // to a table.
        COMM_DATA_URI = "content://" + MATCHER_KEY + "/comm_data";
    }

    protected final String getAuthority(Context context) {
        return context.getPackageName() + ".utils.provider";
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore the context
     * they pass.
     */
    public static CommDbManager getInstance(Context context) {
        if (dbManager == null) {
            dbManager = new CommDbManager(context.getApplicationContext());
            mContext = context.getApplicationContext();
        }
        return dbManager;
    }

    /**
     * Returns an empty string for an empty key, on a miss and on any query error. Only a found row
     * is cached, so a missing key goes to the provider on every call.
     */
    @Override
    public String getValues(String key) {
        if(TextUtils.isEmpty(key))
            return "";
        try {
            if (!TextUtils.isEmpty(key) && mValuesMap.containsKey(key))
                return mValuesMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = "";
        Cursor cursor = null;
        try {
            // comm_key is UNIQUE in the schema, so at most one row matches and only the first row
            // is read.
            cursor = mContentResolver.query(Uri.parse(COMM_DATA_URI), new String[]{TableColumn.COMM_VALUE}, TableColumn.COMM_KEY + " is not null and " + TableColumn.COMM_KEY + "=?", new String[]{key}, null);
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex(TableColumn.COMM_VALUE));
                mValuesMap.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Null key or value is ignored. The choice between insert and update reads the current value
     * through getValues, which may itself fill the cache from the provider.
     */
    @Override
    public void updateValues(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(TableColumn.COMM_KEY, key);
            values.put(TableColumn.COMM_VALUE, value);
            try {
                // insertValues rethrows provider failures, so a failed insert lands in the catch
                // below and returns before the cache is touched.
                if (StringUtils.stringIsNull(getValues(key))) {
                    insertValues(values);
                } else {
                    mContentResolver.update(Uri.parse(COMM_DATA_URI), values, TableColumn.COMM_KEY + " = ? ", new String[]{key});
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // The cache takes the new value only when the provider write above did not throw.
                mValuesMap.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every entry is sent as an insert, and the provider's REPLACE conflict handling turns inserts
     * on existing keys into overwrites. The cache is filled only after the batch succeeds.
     */
    public void updateValues(Map<String, String> values){
        if (values == null || values.isEmpty())
            return;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            ContentValues cv = new ContentValues();
            cv.put(TableColumn.COMM_KEY, entry.getKey());
            cv.put(TableColumn.COMM_VALUE, entry.getValue());
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Uri.parse(COMM_DATA_URI)).withValues(cv);
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }
        try {
            // The batch goes to the authority built in the constructor, and the provider runs it
            // in one transaction, so either every entry is written or none is.
            mContentResolver.applyBatch(MATCHER_KEY, operations);
            mValuesMap.putAll(values);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rethrows any provider exception as a RuntimeException so that updateValues skips its cache
     * write.
     */
    private  void insertValues(ContentValues values) {
        try {
            mContentResolver.insert(Uri.parse(COMM_DATA_URI), values);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Null keys are ignored, and the cache entry is dropped only when the provider delete returns
     * without throwing.
     */
    @Override
    public void deleteValues(String key) {
        if (key == null)
            return;
        try {
            mContentResolver.delete(Uri.parse(COMM_DATA_URI), TableColumn.COMM_KEY + " = ? ", new String[]{key});
            mValuesMap.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the static cache only; the instance and the database stay, and later reads reload
     * values from the provider.
     */
    public static void release() {
        if (mValuesMap != null)
            mValuesMap.clear();
    }


}
