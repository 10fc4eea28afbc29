package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import com.selrelia.android.common.utils.WeatherUtils;

/**
 * Read-only view of the weather database. Each matched URI code maps either to one table queried
 * as-is, or, for codes 8 and 9, to a cursor built in memory with fixed column names.
 */
public class DbProvider extends ContentProvider {

    /**
     * Must be filled with the URI patterns before query runs. Otherwise match() is called on null.
     */
    private static UriMatcher sURLMatcher;

    /**
     * Codes 8 and 9 return their own cursors. Every other code only picks tableName and falls
     * through to the single db.query at the end.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        log("query url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());

        String tableName = null;
        // 使用UriMatcher进行uri匹配，然后获取相应的表名
        switch (sURLMatcher.match(uri)) {
            case 1:
                tableName = "ACTUAL";
                break;
            case 33:
                tableName = "EXP_LIST";
                break;
            case 3:
                tableName = "FORECAST";
                break;
            case 20:
                tableName = "PM_RANK";
                break;
            case 2:
                tableName = "EXP";
                break;
            case 6:
                tableName = "MYCITY";
                break;
            case 7:
                tableName = "SETTING";
                break;
            case 27:
                tableName = "ADVERT";
                break;
            case 5:
                tableName = "WARNING";
                break;
            case 4:
                tableName = "PM";
                break;
            case 30:
                tableName = "PM_HOUR";
                break;
            case 31:
                tableName = "PM_FIVE";
                break;
            case 22:
                tableName = "XIAOBING";
                break;
            case 12:
                tableName = "FIRSTPAGE";
                break;
            case 14:
                tableName = "WIDGET_INFO";
                break;
            case 10:
                tableName = "CITYBG";
                break;
            case 34:
                tableName = "WEATHER_EVENT";
                break;
            case 13:
                tableName = "THEME";
                break;
            case 16:
                tableName = "HOUR_WEATHER";
                break;
            case 18:
                tableName = "EVENT";
                break;
            case 38:
                tableName = "WALLET_INFO";
                break;
            case 35:
                tableName = "ALMANAC_DATA";
                break;
            case 36:
                tableName = "USER_SCOPES";
                break;
            case 46:
                tableName = "HOT_CITY";
                break;
            case 43:
                tableName = "STATIC_URL";
                break;
            case 44:
                tableName = "MORE_FORECAST";
                break;
            case 32:
                tableName = "CITY_TAGS";
                break;
            case 28:
                tableName = "RADAR";
                break;
            case 19:
                tableName = "BAIKE";
                break;
            case 42:
                tableName = "NEWS";
                break;
            case 29:
                tableName = "TTS_RES";
                break;
            case 41:
                tableName = "HEALTHY";
                break;
            case 40:
                tableName = "VIDEO";
                break;
            case 39:
                tableName = "TREND";
                break;
            case 37:
                tableName = "LOCATION_ADDRESS";
                break;
            case 21:
                tableName = "WEATHER_ACTIVITY";
                break;
            case 17:
                tableName = "WIDGET_SKIN";
                break;
            case 26:
                tableName = "TTS";
                break;
            case 24:
                tableName = "ALARM";
                break;
            case 25:
                tableName = "PM_SITE";
                break;
            case 23:
                tableName = "WIDGET_OPERATION_BG";
                break;
            // Ignores projection, selection and sortOrder, and returns a fixed eight-column
            // cursor. Starred cities (extend1 descending) come first, then insertion order by
            // ROWID.
            case 8: {
                // City list built from MYCITY
                Cursor cursor = null;
                try {
                    // col_country_ph, col_city_ph and col_city_name_tw all read b.extend6, so
                    // these three output columns always hold the same value.
                    String sql = "select b.city_old_id as col_city_id"
                            + " , b.extend6 as col_country_ph"
                            + ", b.city_ab as col_city_ab, "
                            + "b.extend6 as col_city_ph"
                            + ",  b.name as col_city_name, "
                            + "b.extend6 as col_city_name_tw , "
                            + "b.extend1 as col_city_order, "
                            + " b.extend3 as col_extend_1"
                            + " from " + " MYCITY " + "b " +
                            " order by b.extend1 desc, b.ROWID asc ";

                    cursor = db.rawQuery(sql, selectionArgs);
                    String[] mCityColumns = new String[] {
                            "col_city_id", "col_country_ph", "col_city_ab",
                            "col_city_ph", "col_city_name",
                            "col_city_name_tw", "col_city_order",
                            "col_extend_1"
                    };
                    MatrixCursor cursor_new = new MatrixCursor(mCityColumns);
                    // A failure on any row stops the loop, and only the rows added before it are
                    // returned.
                    try {
                        while (cursor != null && cursor.moveToNext()) {
                            String cityId = cursor.getString(cursor.getColumnIndex("col_city_id"));
                            String country = "";
                            try {
                                country = cursor.getString(cursor.getColumnIndex("col_country_ph"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_ab = "";
                            try {
                                city_ab = cursor.getString(cursor.getColumnIndex("col_city_ab"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String phone_code = "";
                            try {
                                phone_code = cursor.getString(cursor.getColumnIndex("col_city_ph"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_name = "";
                            try {
                                city_name = cursor.getString(cursor.getColumnIndex("col_city_name"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_name_tw = "";
                            try {
                                city_name_tw = cursor.getString(cursor.getColumnIndex("col_city_name_tw"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // Maps the stored order flag so that 1 becomes 0 and any other value,
                            // including NULL read as 0, becomes -1.
                            int city_order = (1 == cursor.getInt(cursor.getColumnIndex("col_city_order"))) ? 0 : -1;
                            String city_extend = cursor.getString(cursor.getColumnIndex("col_extend_1"));
                            if ("1".equals(city_extend)) {
                                city_extend = "1";
                            }

                            cursor_new.addRow(new Object[] {
                                    cityId, country, city_ab, phone_code, city_name, city_name_tw, city_order, city_extend
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The MatrixCursor holds its own row values, so the source cursor can be
                    // closed in finally before the caller reads the result.
                    return cursor_new;
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
            case 9: {
                // With no selection, this URI is a plain query on the CITY table.
                if (null == selection) {
                    tableName = "CITY";
                    break;
                }
                // The city id is the text between the first " = " and the first " and ", so
                // selection must look like "city_old_id = '101' and ..."; without both markers
                // indexOf gives -1 and substring throws, outside any catch. Example: "city_old_id
                // = '101' and x" gives "'101'".
                String selectField = selection.substring(selection
                        .indexOf(" = ") + 3, selection.indexOf(" and "));
                // The parsed value is bound as a parameter to both sql and sql2, never spliced
                // into the SQL text.
                String[] cityArgs = new String[] { selectionValue(selectField) };
                String sql = "select b.city_old_id as col_city_id"
                        + " , a.time as col_datadate"
                        + ", a.wind_visible as col_weather_type, "
                        + "a.fell_temp as col_temperature_curr, "
                        + "a.temp_low as col_temperature_low , "
                        + "a.temp_high as col_temperature_high , "
                        + "a.humidity as col_humidity, "
                        + "a.wind_degree as col_wind_vane"
                        + ", a.wind_power as col_wind_power"
                        + " , a.lunar_calendar as col_lunar_calendar"
                        + ", a.week as col_week"
                        + ",  a.extend1 as col_weather_desc"
                        + "  from MYCITY b left join forecast a where a.city_id = b.city_id "
                        + " and b.city_old_id = ?"
                        + " order by name ,time asc";

                String sql2 = "select weather_type,extend1,extend2,temp_curr"
                        + " from actual a"
                        + " where city_id = (select city_id from MYCITY where city_old_id = ?)";
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, cityArgs);
                    String[] mForecastColumns = new String[] {
                            "col_city_id",
                            "col_datadate",
                            "col_weather_type",
                            "col_temperature_curr",
                            "col_temperature_low",
                            "col_temperature_high",
                            "col_humidity",
                            "col_wind_vane",
                            "col_wind_power",
                            "col_lunar_calendar",
                            "col_week",
                            "col_weather_desc"
                    };
                    MatrixCursor cursor_new = new MatrixCursor(mForecastColumns);
                    // The first forecast row is skipped
                    if (cursor != null) {
                        // Together with the loop below, this leaves the first emitted row at
                        // position 1. The ordering is by name then time, so that row is the second
                        // forecast entry for the city.
                        cursor.moveToNext();
                    }
                    while (cursor != null && cursor.moveToNext()) {
                        String city_OLD_ID = "";
                        String datedate = "";
                        String weather_type = "";
                        String temperature_low = "";
                        String temperature_high = "";
                        String temperature_curr = "";
                        String humidity = "";
                        String wind_direction = "";
                        String wind_power = "";
                        String lunar_calendar = "";
                        String week_day = "";
                        String weather_desc = "";
                        // Any failure while reading a row keeps the fields read so far, leaves the
                        // rest as "", and still adds the row.
                        try {
                            city_OLD_ID = cursor.getString(cursor.getColumnIndex("col_city_id"));
                            datedate = cursor.getString(cursor.getColumnIndex("col_datadate"));
                            temperature_low = cursor.getString(cursor.getColumnIndex("col_temperature_low"));
                            temperature_high = cursor.getString(cursor.getColumnIndex("col_temperature_high"));
                            temperature_curr = cursor.getString(cursor.getColumnIndex("col_temperature_curr"));
                            weather_type = cursor.getString(cursor.getColumnIndex("col_weather_type"));
                            // Today's row takes its values from the actual weather
                            if (cursor.getPosition() == 1) {
                                // sql2 runs only for the row at position 1. The low, high, current
                                // and type values come from ACTUAL when a row exists there;
                                // otherwise the forecast values stay.
                                Cursor actualCursor = null;
                                try {
                                    actualCursor = db.rawQuery(sql2, cityArgs);
                                    if (actualCursor != null && actualCursor.moveToFirst()) {
                                        weather_type = actualCursor.getString(actualCursor.getColumnIndex("weather_type"));
                                        temperature_low = actualCursor.getString(actualCursor.getColumnIndex("extend1"));
                                        temperature_high = actualCursor.getString(actualCursor.getColumnIndex("extend2"));
                                        temperature_curr = actualCursor.getString(actualCursor.getColumnIndex("temp_curr"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (actualCursor != null) {
                                        actualCursor.close();
                                    }
                                }
                            }

                            humidity = cursor.getString(cursor
                                    .getColumnIndex("col_humidity"));
                            wind_direction = cursor
                                    .getString(cursor
                                            .getColumnIndex("col_wind_vane"));
                            wind_power = cursor.getString(cursor
                                    .getColumnIndex("col_wind_power"));
                            lunar_calendar = cursor
                                    .getString(cursor
                                            .getColumnIndex("col_lunar_calendar"));
                            week_day = cursor.getString(cursor
                                    .getColumnIndex("col_week"));
                            // weather_type, possibly replaced from ACTUAL, feeds only this
                            // description lookup.
                            weather_desc = WeatherUtils
                                    .getWeatherDescFromResource(getContext(),
                                            weather_type);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // The col_weather_type column is always filled with 0 here, not with
                        // weather_type.
                        cursor_new.addRow(new Object[] {
                                city_OLD_ID, datedate,
                                0,
                                temperature_curr, temperature_low,
                                temperature_high, humidity,
                                wind_direction, wind_power, lunar_calendar,
                                week_day, weather_desc
                        });
                    }

                    return cursor_new;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                // Reached only if building the forecast cursor threw. The original selection and
                // arguments then go to a plain query on WIDGET_INFO.
                tableName = "WIDGET_INFO";
                break;
            }
            default:
                // Covers any URI with no code listed above, including UriMatcher.NO_MATCH.
                throw new IllegalStateException("Unrecognized URI:" + uri);
        }
        // For table codes, projection, selection, arguments and sort order pass straight to SQLite
        // on the chosen table.
        return db.query(tableName, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    /**
     * Strips one pair of enclosing single quotes and turns doubled quotes back into one, so
     * "'O''Hare'" becomes "O'Hare". A value not wrapped in quotes is only trimmed.
     */
    private static String selectionValue(String field) {
        String value = field.trim();
        // The length check stops a lone "'" from counting as both the opening and the closing
        // quote.
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length() - 1).replace("''", "'");
        }
        return value;
    }
}
