/*
 * Serves the single comm_data SQLite table through a content provider whose authority is the
 * package name plus ".utils.provider", the same string CommDbManager builds. One database handle
 * and one open helper live in static fields, so every provider method shares them. getDatabase
 * opens them lazily and closeDatabase releases them. Insert, query, update and delete each resolve
 * the URI through the matcher registered in onCreate, and applyBatch runs a whole operation list
 * inside one transaction on the shared handle.
 */
package com.selrelia.android.utils.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selrelia.android.utils.LogUtils;

import java.util.ArrayList;

public class CommDbProvider extends ContentProvider {

    private final String TAG = "CommDbProvider";

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "CommProvider.db";
    private static final int TABLE_DATA = 0;

    private Context mContext;

    private static DataBaseAD mDbAD = null;
    private static SQLiteDatabase mDatabase = null;
    /**
     * True only while applyBatch runs, which keeps notifyChange silent inside a batch.
     */
    private boolean mIsInTransaction = false;
    private static final UriMatcher sURLMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);
    private static String MATCHER_KEY = "";

    public CommDbProvider() {
    }

    /**
     * Opens the database at creation and registers the comm_data path, which is the only URI the
     * matcher resolves.
     */
    public boolean onCreate() {
        LogUtils.wtf(TAG, "ADDB provider oncreate ");
        mDatabase = getDatabase(getContext());
        MATCHER_KEY = getAuthority(getContext());
        sURLMatcher.addURI(MATCHER_KEY, "comm_data", TABLE_DATA);
        return true;
    }

    protected final String getAuthority(Context context) {
        return context.getPackageName() + ".utils.provider";
    }

    public static SQLiteDatabase getMyDatabase() {
        return CommDbProvider.mDatabase;
    }

    public int update(Uri uri, ContentValues values, String whereClause,
                      String[] whereArgs) {
        String dataTable = "";
        // Only the comm_data path is mapped to a table name.
        int match = this.sURLMatcher.match(uri);
        switch (match) {
            case TABLE_DATA:
                dataTable = "comm_data";
                break;
            default:
                break;
        }
        return getDatabase(getContext()).update(dataTable, values, whereClause,
                whereArgs);
    }

    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = getDatabase(getContext());
        long id = 0;
        String dataTable = "";
        int match = this.sURLMatcher.match(uri);
        switch (match) {
            case TABLE_DATA:
                dataTable = "comm_data";
                break;
            default:
                break;
        }
        try {
            // REPLACE on the UNIQUE comm_key column turns an insert of an existing key into an
            // overwrite, which CommDbManager's batch update depends on.
            id = db.insertWithOnConflict(dataTable, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            LogUtils.wtf(TAG, "insert table, match:"+match+" message:"+e.getMessage());
            e.printStackTrace();
        }

        if (id > 0) {
            uri = Uri.parse("content://" + dataTable + "/" + id);
        } else {
            uri = null;
            LogUtils.wtf(TAG, "insert table, match:"+match);
        }
        return uri;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String dataTable = "";
        int deleteCount = -1;

        int match = this.sURLMatcher.match(uri);
        switch (match) {
            case TABLE_DATA:
                dataTable = "comm_data";
                break;
            default:
                break;
        }
        SQLiteDatabase db = getDatabase(getContext());
        // Returns the number of rows SQLiteDatabase.delete reports as removed.
        deleteCount = db.delete(dataTable, selection, selectionArgs);
        return deleteCount;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Any projection column containing a single quote, a double dash or an asterisk makes the
        // whole query return a null cursor; a null or empty projection passes through unchecked.
        if (projection != null && projection.length > 0) {
            for (String column : projection) {
                if (column.contains("'") || column.contains("--")
                        || column.contains("*")) {
                    return null;
                }
            }
        }
        String dataTable = "";
        int match = this.sURLMatcher.match(uri);
        switch (match) {
            case TABLE_DATA:
                dataTable = "comm_data";
                break;
            default:
                break;
        }
        return getDatabase(getContext()).query(dataTable, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Reopens the handle if closeDatabase or a failed open left the field null.
        if(mDatabase == null){
            mDatabase = getDatabase(getContext());
        }
        // Every operation in the list runs inside this one transaction. If any operation throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all earlier operations
        // in the batch.
        mDatabase.beginTransaction();
        mIsInTransaction = true;
        try {
            final ContentProviderResult[] results = super
                    .applyBatch(operations);
            mDatabase.setTransactionSuccessful();
            return results;
        } finally {
            mDatabase.endTransaction();
            mIsInTransaction = false;
        }
    }

    /**
     * Notifies observers of a URI built from the authority string alone, and only outside a batch
     * and when a context is available.
     */
    protected void notifyChange() {
        // if we're not in a transaction, notify listeners
        if (!mIsInTransaction && getContext() != null) {
            final Uri uri = Uri.parse(MATCHER_KEY);
            getContext().getContentResolver().notifyChange(uri, null,
                    false);
        }
    }

    /**
     * Open helper for CommProvider.db at version 1; its constructor also stores the context in the
     * enclosing provider's field.
     */
    public class DataBaseAD extends SQLiteOpenHelper {
        public DataBaseAD(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                LogUtils.wtf(TAG, "DataBaseAd createTable");
            } catch (Exception e) {
                e.printStackTrace();
            }
            createTable(db);
        }

        public void createTable(SQLiteDatabase db) {
            LogUtils.wtf(TAG, "ADDB provider createTable ");
            createCommDataTable(db);
        }

        private void createCommDataTable(SQLiteDatabase db) {
            // Creates the only table; apart from the implicit rowid there is no key column, and
            // the UNIQUE constraint on comm_key keeps one row per key.
            db.execSQL("CREATE TABLE " + TableColumn.TABLE_NAME + "(" + TableColumn.COMM_KEY + " TEXT UNIQUE,"
                    + TableColumn.COMM_VALUE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.d(TAG, "DataBaseAD onUpgrade " + oldVersion + "-" + newVersion);
            // Only an upgrade from version 1 to a higher version is handled, by dropping and
            // recreating the table, which discards every stored pair. If that throws, the error is
            // logged and the transaction ends without success, so the drop is rolled back.
            if (oldVersion == 1) {
                if (newVersion > 1 && oldVersion <= newVersion) {
                    db.beginTransaction();
                    try {
                        dropAll(db);
                        createTable(db);
                        db.setTransactionSuccessful();
                    } catch (Throwable ex) {
                        LogUtils.d(TAG, ex.getMessage(), ex);
                    } finally {
                        db.endTransaction();
                    }
                    return;
                }
            }
        }

        public void dropAll(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TableColumn.TABLE_NAME);
        }
    }

    /**
     * Creates the static helper once; later calls return it whatever context they pass.
     */
    public synchronized DataBaseAD getInstance(Context context) {
        if (mDbAD == null) {
            mContext = context;
            mDbAD = new DataBaseAD(context);
        }
        return mDbAD;
    }

    /**
     * Reuses the shared handle while it is open; otherwise it asks the helper for a writable
     * database, and if that throws it returns whatever the field already holds.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (mDatabase != null && (mDatabase.isOpen())) {
            return mDatabase;
        }
        try {
            mDatabase = getInstance(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDatabase;
    }

    /**
     * close database
     */
    public static void closeDatabase() {
        // Ends any open transaction before closing, then nulls both the handle and the helper so
        // the next getDatabase builds fresh ones. A failure while closing the handle is printed
        // and does not stop the helper from being closed.
        try {
            if (mDatabase != null) {
                try {
                    if (mDatabase.inTransaction()) {
                        mDatabase.endTransaction();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }catch (Error e) {
                    e.printStackTrace();
                }
                mDatabase.close();
                mDatabase = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mDbAD != null) {
                mDbAD.close();
                mDbAD = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }
}
