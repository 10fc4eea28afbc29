/*
 * Collects string constants that name SQLite tables, their columns and pieces of CREATE TABLE
 * statements, grouped by feature. Every field of an interface is implicitly public, static and
 * final, and each one here is set from a literal. That makes each a compile-time constant that is
 * copied into the code that reads it, so every user must be recompiled after a value changes. A
 * column constant only means something together with a table-name constant, because many groups
 * reuse the same value (extend1, time, city_id) for columns of different tables. The SQL fragments
 * carry their own spaces and commas so they can be joined with table and column names into one
 * statement.
 */
package com.selrelia.android.common.provider;

/**
 * Holds only constants, with no methods. A class that implements it can use every name below
 * without a prefix; any other class writes TableColumn.NAME.
 */
public interface TableColumn {
    /**
     * Because this is a compile-time true, a branch written as if (DEBUG) is kept and always
     * taken. Setting it to false lets the compiler drop such branches, but only in classes
     * recompiled against the new value.
     */
    boolean DEBUG = true;
    // 数据库
    String KEY_ROWID = "_id";
    /**
     * These values carry a set_ prefix, so they differ from the plain type and note columns below
     * (REAL_TYPE, KEY_PM_NOTE). Code that builds SQL must use the constant, not a value guessed
     * from the member name.
     */
    String KEY_TYPE = "set_type";
    String KEY_VALUE = "set_value";
    String KEY_NOTE = "set_note";
    /**
     * start_time and end_time are distinct from the plain start and end used by TREND_START and
     * WEATHER_EVENT_START; the two spellings name different columns.
     */
    String KEY_START = "start_time";
    String KEY_END = "end_time";
    String KEY_DISPLAY = "display";
    /**
     * The value md5 recurs under ANGLE_MD5, WIDGET_SKIN_MD5, EXP_ITEM_MD5, TTS_RES_MD5,
     * DATABASE_TTS_MD5 and DATABASES_MD5, each in its own table.
     */
    String KEY_MD5 = "md5";
    
    // 专题以及视频等推广使用保存字段
    String KEY_CITYBG_ADVERT_ID = "advert_id";
    /**
     * zip_md5 and video_md5 are separate from each other and from the generic md5, so one row can
     * hold a checksum for the zip and for the video without the two colliding.
     */
    String KEY_CITYBG_ZIP_MD5 = "zip_md5";
    String KEY_CITYBG_IS_VIDEO = "is_video";
    String KEY_CITYBG_VIDEO_MD5 = "video_md5";
    String KEY_CITYBG_VIDEO_URL = "video_url";
    /**
     * video_path sits beside video_url, so a row can keep both the remote address and a local file
     * path.
     */
    String KEY_CITYBG_VIDEO_PATH = "video_path";
    String KEY_CITYBG_ZIP_URL = "zip_url";
    // 常用
    String KEY_EXTEND1 = "extend1";
    /**
     * The generic run goes from extend1 to extend16 with no gap. Many groups below reuse the same
     * values, up to extend9, for their own tables, so one value appears under many member names.
     */
    String KEY_EXTEND2 = "extend2";
    String KEY_EXTEND3 = "extend3";
    String KEY_EXTEND4 = "extend4";
    String KEY_EXTEND5 = "extend5";
    String KEY_EXTEND6 = "extend6";
    String KEY_EXTEND7 = "extend7";
    String KEY_EXTEND8 = "extend8";
    String KEY_EXTEND9 = "extend9";
    String KEY_EXTEND10 = "extend10";
    String KEY_EXTEND11 = "extend11";
    String KEY_EXTEND12 = "extend12";
    String KEY_EXTEND13 = "extend13";
    String KEY_EXTEND14 = "extend14";
    String KEY_EXTEND15 = "extend15";
    String KEY_EXTEND16 = "extend16";

    /**
     * This group stores the city name under city, while KEY_CITY_NAME below uses name. A query
     * must pick the constant that matches the table it reads.
     */
    String KEY_CITY_PREFECTURAL_AB = "city_ab";
    String KEY_CITY_PREFECTURAL_PH = "city_ph";
    String KEY_CITY_PREFECTURAL_NAME = "city";
    String KEY_CITY_PREFECTURAL_TW = "city_tw";

    String IS_QU = "is_qu";
    // 国家信息
    String KEY_CITY_COUNTRY = "country";
    /**
     * Each place name has a matching _ph column: country with country_ph here, province with
     * province_ph below, and name with ph in the next group.
     */
    String KEY_CITY_COUNTRY_PH = "country_ph";
    // 省份信息
    String KEY_CITY_PROVINCE = "province";
    String KEY_CITY_PROVINCE_PH = "province_ph";

    /**
     * The plain values name, ab and ph are used here, whereas the prefectural group above uses
     * city, city_ab and city_ph.
     */
    String KEY_CITY_NAME = "name";
    String KEY_CITY_AB = "ab";
    String KEY_CITY_PH = "ph";

    /**
     * The value city_id is reused by PM_HOUR_CITY, PM_FIVE_CITY, PM_RANK_CITY_ID, MODE_CIDY_ID,
     * AROUND_CIDY_ID, WIDGET_CITY_ID, LOCATION_CITY_ID and others. The real, hot and author-share
     * groups instead use cityid with no underscore, which is a different column.
     */
    String KEY_CITY_ID = "city_id";
    String KEY_CITY_NO = "city_no";
    String KEY_CITY_OLD_ID = "city_old_id";
    String KEY_CITY_POSTCODE = "postcode";
    String KEY_CITY_URL = "city_url";
    String KEY_CITY_PIC_PATH = "pic_path";
    String KEY_CITY_PIC_URL = "pic_url";
    String KEY_CITY_WEATHER_PIC_URL = "weather_pic_url";
    String KEY_CITY_WEATHER_PIC_PATH = "weather_pic_path";
    /**
     * update_time is also the base of three differently spelled MYCITY time columns below; they
     * are not interchangeable.
     */
    String KEY_CITY_UPDATE_TIME = "update_time";
    String KEY_CITY_UPDATE_UUID = "update_uuid";
    /**
     * These equal KEY_EXTEND1 to KEY_EXTEND5. A switch with case KEY_EXTEND1 and case
     * KEY_CITY_EXTEND1 will not compile, because both labels are the constant extend1.
     */
    String KEY_CITY_EXTEND1 = "extend1";
    String KEY_CITY_EXTEND2 = "extend2";
    String KEY_CITY_EXTEND3 = "extend3";
    String KEY_CITY_EXTEND4 = "extend4";
    String KEY_CITY_EXTEND5 = "extend5";

    // 我城市
    String KEY_MYCITY_AB = "city_ab";
    /**
     * KEY_MYCITY_AB, KEY_MYCITY_PH and KEY_MYCITY_NO equal KEY_CITY_PREFECTURAL_AB,
     * KEY_CITY_PREFECTURAL_PH and KEY_CITY_NO, so either name produces the same SQL.
     */
    String KEY_MYCITY_PH = "city_ph";
    String KEY_MYCITY_NO = "city_no";
    /**
     * city_sort is its own column, separate from the sort used by the healthy, around and TTS
     * groups.
     */
    String KEY_MYCITY_SORT = "city_sort";
    String KEY_MYCITY_ISDEFAULT = "city_is_default";
    String KEY_MYCITY_IS_FATHER = "is_father"; // 是否为父类城市
    String KEY_MYCITY_IS_ADD = "city_is_add";
    String KEY_MYCITY_TIME_ZONE = "time_zone";
    /**
     * city_tag_id differs from CITY_TAGS_ID, which is tag_id. A join between MYCITY and CITY_TAGS
     * has to name both columns explicitly.
     */
    String KEY_MYCITY_TAG_ID = "city_tag_id";
    String KEY_MYCITY_CUSTOM_TAG = "city_custom_tag";   //自定义标签tag
    String KEY_MYCITY_IS_RESIDENT = "is_resident";  //是否常住地
    String KEY_MYCITY_LIFE_UPDATE_TIME = "city_life_update_time";
    /**
     * SQLite compares identifiers case-insensitively, so city_hasLocated and CITY_HASLOCATED name
     * the same column in SQL. Java string comparisons, such as a map lookup keyed by column name,
     * are case-sensitive, however.
     */
    String KEY_MYCITY_HASLOCATED = "city_hasLocated";
    /**
     * city_local_udpate_time, city_udpate_time and city_life_update_time are three separate
     * columns, each spelled exactly as its value. Refer to them through the constants rather than
     * retyping them.
     */
    String KEY_MYCITY_LOCAL_UDPATE_TIME = "city_local_udpate_time";
    String KEY_MYCITY_UDPATE_TIME = "city_udpate_time";
    String KEY_MYCITY_URL = "city_url";
    /**
     * pic_path and pic_url equal the CITY group values, but the weather picture columns here gain
     * a city_ prefix: city_weather_pic_url against weather_pic_url. Copying a row between the two
     * tables therefore needs a column mapping.
     */
    String KEY_MYCITY_PIC_PATH = "pic_path";
    String KEY_MYCITY_PIC_URL = "pic_url";
    String KEY_MYCITY_WEATHER_PIC_URL = "city_weather_pic_url";
    String KEY_MYCITY_WEATHER_PIC_PATH = "city_weather_pic_path";
    String KEY_MYCITY_REMIND_IDS = "city_remind_ids";

    /**
     * Coordinates are spelled in several ways: latitude and longitude here and in the site table,
     * lat and lng for location, hot_lat and hot_lont for hot cities, and city_latitude and
     * city_longitude in the site table.
     */
    String KEY_MYCITY_LAT = "latitude";
    String KEY_MYCITY_LNG = "longitude";
    String KEY_MYCITY_COUNTRY_NAME = "country_name";
    String KEY_MYCITY_COUNTRY_CODE = "country_code";
    String KEY_MYCITY_PARENT_NAME = "parent_name";
    String KEY_MYCITY_PARENT_CODE = "parent_code";

    String KEY_MYCITY_ALIAS_NAME = "alias_name";
    //是否为直辖市
    String KEY_MYCITY_IS_ZHI = "is_zhi";
    //城市数据来源
    String KEY_MYCITY_DATA_FROM = "city_data_from";

    // pm实况
    String KEY_PM_AQI = "quality";
    /**
     * The AQI number lives in the column quality (KEY_PM_AQI), and its text in aqi_desc. Most
     * other groups name their AQI column aqi.
     */
    String KEY_PM_AQI_DESC = "aqi_desc";
    String KEY_PM_TIME = "time";
    String KEY_PM_SO2 = "so2";
    String KEY_PM_CO = "co";
    String KEY_PM_NO2 = "no2";
    String KEY_PM_O3 = "o3";
    /**
     * The pm_ prefix keeps pm_suggest, pm_desc and pm_linkUrl apart from the plain suggest, desc
     * and note columns used elsewhere.
     */
    String KEY_PM_SUGGEST = "pm_suggest";
    String KEY_PM_DESC = "pm_desc";
    String KEY_PM_NOTE = "note";
    String KEY_PM_LINKURL = "pm_linkUrl";

    /**
     * This group defines only extend4 and extend5, with no extend1 to extend3.
     */
    String KEY_PM_EXTEND4 = "extend4";
    String KEY_PM_EXTEND5 = "extend5";

    // 小时预报
    String HOUR_TIME = "hour_time";
    /**
     * The hour_ prefix gives hour_temp and hour_wea, while the radar group stores similar values
     * as temper and wea.
     */
    String HOUR_TEMPER = "hour_temp";
    String HOUR_WEATHER = "hour_wea";

    /**
     * PM_HOUR and PM_FIVE use identical column values (time, aqi, city_id). Only the table
     * constant, DATABASE_PM_HOUR or DATABASE_PM_FIVE, tells them apart.
     */
    String PM_HOUR_TIME = "time";
    String PM_HOUR_AQI = "aqi";
    String PM_HOUR_CITY = "city_id";

    String PM_FIVE_TIME = "time";
    String PM_FIVE_AQI = "aqi";
    String PM_FIVE_CITY = "city_id";
    // 污染排名
    String PM_RANK_LVL = "lv";
    /**
     * The level column here is lv, while KEY_PM_LV uses lever and KEY_WARNING_LEVEL uses level.
     */
    String PM_RANK_TIME = "time";
    String PM_RANK_CITY_ID = "city_id";
    String PM_RANK_CITY = "city";
    String PM_RANK_PROVINCE = "province";
    String PM_RANK_AQI = "aqi";
    /**
     * PM_RANK_EXTEND is the unnumbered value extend, a column distinct from extend1.
     */
    String PM_RANK_EXTEND = "extend";
    String PM_RANK_EXTEND1 = "extend1";
    String PM_RANK_EXTEND2 = "extend2";
    String PM_RANK_EXTEND3 = "extend3";

    /**
     * The city key of the hourly table is hour_city, not city_id, so the rule that city_id links
     * the tables does not hold here.
     */
    String HOUR_CITY = "hour_city";
    String HOUR_EXTEND1 = "extend1";
    String HOUR_EXTEND2 = "extend2";
    String HOUR_EXTEND3 = "extend3";

    /**
     * The user key is uid, the same value as REAL_USER_ID, HOT_USER_ID and AUTHOR_USER_ID.
     * USER_SCOPES_USER_ID and WALLET_USER_ID use user_id instead.
     */
    String USER_ID = "uid";
    String USER_NAME = "name";
    String USER_NICK = "nick";
    String USER_ICON_LOCAL = "icon_local";
    String USER_ICON_URL = "icon_url";
    String USER_TOKEN = "token";
    /**
     * oid and other_token pair with uid and token above, so one row can carry two id and token
     * pairs.
     */
    String USER_OTHER_ID = "oid";
    String USER_OTHER_TOKEN = "other_token";
    String USER_IS_LOGIN = "is_login";
    String USER_EXTEND1 = "extend1";
    String USER_EXTEND2 = "extend2";

    /**
     * Table names are uppercase. SQLite matches identifiers without regard to case, so REAL and
     * real address the same table.
     */
    String DATABASE_USER = "USER";
    String DATABASE_SET = "SETTING";
    String DATABASE_REAL = "REAL";
    String DATABASE_MIX_REAL = "MIX_REAL";
    String DATABASE_MODE = "MODE";
    String DATABASE_ANGLE = "ANGLE";
    String DATABASE_AROUND = "AROUND";
    String DATABASE_HOT = "HOT";
    String DATABASE_PIC = "PIC";
    String DATABASE_AUTHOR = "AUTHOR";
    String DATABASE_AUTHOR_BG_SHARE = "AUTHOR_BG_SHARE";
    /**
     * GROUP on its own is an SQL keyword, and the stored table name is RGROUP. In the same way
     * GROUP_ORDER below is rorder rather than order.
     */
    String DATABASE_GROUP = "RGROUP";
    String DATABASE_ACTUAL = "ACTUAL";
    String DATABASE_OLD_CITY = "tbl_all_city"; // 获取旧版数据库的所有城市，热门城市
    String DATABASE_EVENT = "EVENT";
    String DATABASE_ALMANAC = "ALMANAC_DATA";
    String DATABASE_BAIKE = "BAIKE";
    String DATABASE_EXP = "EXP";
    String DATABASE_EXP_LIST = "EXP_LIST";
    String DATABASE_THEME = "THEME";
    String DATABASE_XIAOBING = "XIAOBING";
    String DATABASE_WIDGET_INFO = "WIDGET_INFO";
    String DATABASE_WIDGET_OPERATION_BG = "WIDGET_OPERATION_BG";

    /**
     * FORECAST and MORE_FORECAST are separate tables; the MORE_FORECAST_ columns below use short
     * camelCase values such as weaDay.
     */
    String DATABASE_FORECAST = "FORECAST";
    String DATABASE_MORE_FORECAST_URL = "MORE_FORECAST";
    String DATABASE_TTS = "TTS";
    String DATABASE_TTS_RES = "TTS_RES";

    /**
     * This member uses the plural DATABASES_ prefix, like the advert columns near the end of the
     * interface; the prefix does not change the value.
     */
    String DATABASE_PM = "PM";
    String DATABASES_ADVERT = "ADVERT";
    String DATABASE_MYCITY = "MYCITY";
    String DATABASE_CITY_TAGS = "CITY_TAGS";
    String DATABASE_CITY = "CITY";
    String DATABASE_CITYBG = "CITYBG";
    String DATABASE_HOUR_WEATHER = "HOUR_WEATHER";
    String DATABASE_ALARM = "ALARM";
    String DATABASE_PM_SITE = "PM_SITE";
    String DATABASE_PM_HOUR = "PM_HOUR";
    String DATABASE_PM_FIVE = "PM_FIVE";
    String DATABASE_PM_RANK = "PM_RANK";
    String DATABASE_WARNING = "WARNING";
    String DATABASE_LOCATION_ADDRESS = "LOCATION_ADDRESS";
    String DATABASE_HOTCITY = "HOT_CITY";
    String DATABASE_COMM_AD = "COMM_AD";
    /**
     * Despite the DATABASE_ prefix, these five hold lowercase values in the style of column names,
     * unlike the uppercase table names.
     */
    String DATABASE_TTS_CODES = "codes";
    String DATABASE_TTS_URL = "url";
    String DATABASE_TTS_PATH = "path";
    String DATABASE_TTS_MD5 = "md5";
    String DATABASE_TTS_TYPE = "type";

    /**
     * DATABASE_RADAR is the only uppercase value in this group; the rest are lowercase
     * column-style values. The desc value is also an SQL keyword, as in ORDER BY x DESC.
     */
    String DATABASE_RADAR = "RADAR";
    String DATABASE_RADAR_TIME = "time";
    String DATABASE_RADAR_CITY = "city";
    String DATABASE_RADAR_TEMPER = "temper";
    String DATABASE_RADAR_WEATHER = "wea";
    String DATABASE_RADAR_SUMMARY = "summary";
    String DATABASE_RADAR_DESC = "desc";
    String DATABASE_RADAR_DATA = "data";
    /**
     * The stored column is server, although the member name ends in SERVER_TIME.
     */
    String DATABASE_RADAR_SERVER_TIME = "server";

    /**
     * These table names are not prefixed with WEATHER_ in their values except WEATHER_ACTIVITY and
     * WEATHER_EVENT; HEALTHY, NEWS, VIDEO and TREND stand alone.
     */
    String DATABASE_WEATHER_HEALTHY = "HEALTHY";
    String DATABASE_WEATHER_ACTIVITY = "WEATHER_ACTIVITY";
    String DATABASE_WEATHER_NEWS = "NEWS";
    String DATABASE_WEATHER_VIDEO = "VIDEO";
    String DATABASE_WEATHER_TREND = "TREND";
    String DATABASE_WEATHER_EVENT = "WEATHER_EVENT";

    // 建表语句片段
    String SQL_CREATE_TABLE = "create table ";
    /**
     * The fragments join to a statement header. For example, SQL_CREATE_TABLE + SQL_IF + SQL_NOT +
     * SQL_EXISTS + " " + DATABASE_CITY + SQL_LEFT_BRACKET gives "create table if not exists CITY
     * (". SQL_EXISTS has no trailing space, so the caller must add one before the table name.
     */
    String SQL_IF = "if ";
    String SQL_NOT = "not ";
    String SQL_EXISTS = "exists";
    /**
     * Both brackets start with a space, so " )" can follow a column type directly.
     */
    String SQL_LEFT_BRACKET = " (";
    String SQL_RIGHT_BRACKET = " )";
    /**
     * "));" closes a PRIMARY KEY ( list and the table's column list at once, and ends the
     * statement with a semicolon.
     */
    String SQL_DOUBLE_RIGHT_BRACKET = "));";
    /**
     * Ends in a comma with no trailing space, so the next column name follows directly, as in "_id
     * INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, ", which SQLite accepts.
     */
    String SQL_PRIMARY = " INTEGER PRIMARY KEY AUTOINCREMENT,";
    /**
     * For a composite key, a caller appends this fragment, the key columns separated by commas,
     * and then SQL_DOUBLE_RIGHT_BRACKET. For example, "PRIMARY KEY (" + "city_id, time" + "));".
     */
    String SQL_PRIMARY_KET_LEFT_BRAKCET = "PRIMARY KEY (";
    /**
     * Each type fragment ends with a comma, so the last column before SQL_RIGHT_BRACKET must be
     * written without one. Otherwise the statement reads "x TEXT,  )", and SQLite rejects it.
     */
    String SQL_INTEGER = " INTEGER, ";
    /**
     * Unlike SQL_INTEGER, this has no space after the comma. Concatenation still yields valid SQL,
     * because a column name may follow a comma directly.
     */
    String SQL_INTEGER_NOT_NULL = " INTEGER not null,";
    /**
     * The type name long contains none of SQLite's affinity substrings (INT, CHAR, CLOB, TEXT,
     * BLOB, REAL, FLOA, DOUB), so columns declared with it get NUMERIC affinity.
     */
    String SQL_LONG = " long, ";
    String SQL_REAL = " REAL, ";
    /**
     * Used for most string columns. As with SQL_INTEGER, the trailing ", " means it cannot end the
     * column list.
     */
    String SQL_TEXT = " TEXT, ";

    // 健康
    String HEALTHY_ID = "id";
    /**
     * The key of this table is id, while city and date are separate columns, so several rows can
     * share one city.
     */
    String HEALTHY_CITY = "city";
    String HEALTHY_DATE = "date";
    String HEALTHY_TIME = "time";
    String HEALTHY_NAME = "name";
    String HEALTHY_ICON = "icon";
    String HEALTHY_LEVEL = "level";
    /**
     * level_num and total sit next to the text level, so a row can hold a numeric value and the
     * top of its scale.
     */
    String HEALTHY_LEVEL_NUM = "level_num";
    String HEALTHY_LEVEL_TOTAL = "total";
    /**
     * desc is an SQL keyword (ORDER BY x DESC) and is used as a column name here and in many
     * groups below.
     */
    String HEALTHY_DESC = "desc";
    String HEALTHY_SUGGEST = "suggest";
    String HEALTHY_SORT = "sort";

    //广告相关的信息
    String DATABASE_AD = "AD";
    /**
     * Every column in the AD table carries an ad_ prefix, so none of them equals a generic column
     * such as md5 or extend1.
     */
    String AD_ID = "ad_id";
    String AD_TYPE = "ad_type";
    String AD_ICON = "ad_icon";
    /**
     * The icon checksum is ad_icon_md5 and the local file is ad_icon_path, next to the remote
     * ad_icon.
     */
    String AD_MD5 = "ad_icon_md5";
    String AD_PATH = "ad_icon_path";
    String AD_LINK = "ad_url";
    String AD_LINKTYPE = "ad_link_type";
    String AD_DESC = "ad_desc";
    String AD_DESC2 = "ad_desc2";
    String AD_TIME = "ad_time";
    String AD_EXTEND1 = "ad_extend1";
    String AD_EXTEND2 = "ad_extend2";
    String AD_EXTEND3 = "ad_extend3";

    /**
     * NEW_AD and NEW_AD_WINNOTICE are further table names, separate from AD, ADVERT, COMM_AD and
     * COMM_AD_CONTENT.
     */
    String DATABASE_NEW_AD = "NEW_AD";
    String DATABASE_NEW_AD_WINNOTICE = "NEW_AD_WINNOTICE";//竞价广告展示成功上报


    // 个人中心
    String DATABASE_USER_SCOPES = "USER_SCOPES"; // 用户权益
    /**
     * WALLET_INFO is the table whose columns are the WALLET_ group further down.
     */
    String DATABASE_WALLET_INFO = "WALLET_INFO";
    /**
     * The URL_ values are short keys such as invite_rule, not addresses; none of them contains a
     * scheme or a host.
     */
    String URL_INVITE_RULE = "invite_rule"; // 邀请规则
    String URL_INTEGAL_RULE = "integal_rule"; // 积分规则
    String URL_MEMBER = "member"; // 激活会员
    String URL_WITHDRAW_RECORD = "withdraw_record"; // 提现记录
    String URL_HOW_MAKE_MONEY = "make_money"; // 如何赚钱
    String URL_REWARD_POINTS = "reward_points"; // 如何获得赚宝
    String URL_HOME_H5 = "zuimei_h5"; // 首页H5
    String URL_POLICY = "policy";
    String URL_USER_AGREEMENT = "user_agreement";  //用户协议
    String URL_TERM_SERVICE = "term_service"; // 服务条款
    String URL_RANK_LIST = "rank_list"; // 排行榜
    String URL_SHARE_CODE = "share_code";
    String URL_SCENE_SHARE = "scene_share_url";
    String URL_WIDGET_HELP = "widget_help";

    /**
     * INVITE_SHARE_MSG has no URL_ prefix but is a key of the same form, invite_share_msg.
     */
    String INVITE_SHARE_MSG = "invite_share_msg"; // 邀请好友文案
    String URL_INVITE_H5 = "invite_h5"; // 邀请好友
    String URL_XMB_H5 = "xmb_url";
    String URL_TYPHOON = "typhoon";// 台风
    String URL_ALARM_HELP = "alarm_help";

    // 新闻
    String TEXT_NEWS_ID = "id";
    /**
     * The news table reuses the plain values id, city, type, desc, url and time, shared with
     * several other tables.
     */
    String TEXT_NEWS_CITY = "city";
    String TEXT_NEWS_TYPE = "type";
    String TEXT_NEWS_TITLE = "title";
    String TEXT_NEWS_DESC = "desc";
    /**
     * The image column is image, so TEXT_NEWS_HEADIAMGE and EVENT_IMG resolve to the same value in
     * their own tables.
     */
    String TEXT_NEWS_HEADIAMGE = "image";
    String TEXT_NEWS_URL = "url";
    String TEXT_NEWS_SOURCE = "source";
    String TEXT_NEWS_PUBLISH_TIME = "time";
    String TEXT_NEWS_EXTEND1 = "extend1";
    String TEXT_NEWS_EXTEND2 = "extend2";
    String TEXT_NEWS_EXTEND3 = "extend3";

    // 视频
    String VIDEO_CITY = "city";
    /**
     * The video columns are city, url, thumb and time, with no prefix, so their values collide
     * with news and TTS columns if tables are joined.
     */
    String VIDEO_URL = "url";
    String VIDEO_THUMB = "thumb";
    String VIDEO_TIME = "time";

    /**
     * These two are keys of the same form as the URL_ group above, placed after the video group.
     */
    String URL_EXCHANGE_BULLETIN = "exchange_bulletin";
    String URL_ENERGY = "energy";

    // 底座模块
    String MODE_ID = "mid";
    /**
     * angle_ID here and angle_id in AROUND_ANGLE name the same column for SQLite, which ignores
     * case, but they are different Java strings.
     */
    String MODE_ANGLE_ID = "angle_ID";
    String MODE_NAME = "name";
    String MODE_ICON = "icon";
    String MODE_CONTENT = "content";
    /**
     * The value is city_id, whatever the spelling of the member name.
     */
    String MODE_CIDY_ID = "city_id";
    String MODE_EVENT = "event";
    String MODE_ICON_MD5 = "icon_md5";
    String MODE_REM_COUNT = "rem_count";
    String MODE_TMPL_NAME = "tmpl_name"; // 模板名称
    String MODE_TMPL_ID = "tmpl_id";
    /**
     * parent_mid refers to another row's mid (MODE_ID), so modes can form a parent and child
     * chain.
     */
    String MODE_PARENT_MID = "parent_mid";
    String MODE_SUB_MOD = "sub_mode";
    String MODE_ATTR = "attr";
    String MODE_MORE = "more";
    /**
     * mode_index is distinct from the sort columns used by the around and healthy groups.
     */
    String MODE_INDEX = "mode_index";
    String MODE_EXTEND1 = "extend1";
    String MODE_EXTEND2 = "extend2";
    String MODE_EXTEND3 = "extend3";
    String MODE_EXTEND4 = "extend4";
    String MODE_EXTEND5 = "extend5";
    // 视角
    String ANGLE_ID = "aid";
    /**
     * The angle id is aid, the same value as AROUND_ID. The two tables keep their own aid columns.
     */
    String ANGLE_NAME = "name";
    String ANGLE_ICON = "icon";
    String ANGLE_MD5 = "md5";
    String ANGLE_LOCAL_PATH = "path";
    String ANGLE_EXTEND1 = "extend1";
    String ANGLE_EXTEND2 = "extend2";
    String ANGLE_EXTEND3 = "extend3";
    String ANGLE_EXTEND4 = "extend4";
    String ANGLE_EXTEND5 = "extend5";
    // 周边
    String AROUND_ID = "aid";
    /**
     * AROUND_MODE_ID is mid, equal to MODE_ID, so around rows can be matched to mode rows on that
     * column.
     */
    String AROUND_MODE_ID = "mid";
    String AROUND_ANGLE = "angle_id";
    String AROUND_NAME = "name";
    String AROUND_ICON = "icon";
    String AROUND_ICON_MD5 = "icon_md5";
    String AROUND_CONTENT = "content";
    String AROUND_CIDY_ID = "city_id";
    String AROUND_EVENT = "event";
    /**
     * rcmd_desc is kept apart from the plain desc used elsewhere.
     */
    String AROUND_RCMD_DESC = "rcmd_desc";
    String AROUND_SORT = "sort";
    String AROUND_EXTEND1 = "extend1";
    String AROUND_EXTEND2 = "extend2";
    String AROUND_EXTEND3 = "extend3";
    String AROUND_EXTEND4 = "extend4";
    String AROUND_EXTEND5 = "extend5";

    /**
     * TREND uses plain start and end, unlike KEY_START and KEY_END, which are start_time and
     * end_time.
     */
    String TREND_CONTENT = "content";
    String TREND_CITY = "city";
    String TREND_START = "start";
    String TREND_END = "end";
    // 实况模块
    String REAL_CATEGORY = "category";
    /**
     * The REAL, HOT and AUTHOR_BG_SHARE groups share most values (cityid, uid, gid, pid, sid,
     * share_content), so a row can be copied between those tables column for column.
     */
    String REAL_CITYID = "cityid";
    String REAL_USER_ID = "uid";
    String REAL_GROUP_ID = "gid";
    String REAL_PHONE_SHARE_ID = "pid";
    String REAL_SHARE_ID = "sid";
    String REAL_SHARE_CONTENT = "share_content";
    String REAL_WEA_CONTENT = "wea_content";
    String REAL_TYPE = "type";
    String REAL_GEO = "geo";
    /**
     * REAL has a hot column; the HOT group below has none.
     */
    String REAL_HOT = "hot";
    String REAL_SHARE_TIME = "share_time";
    String REAL_LIKES = "likes";
    String REAL_COMMENTS = "comments";
    /**
     * REAL and HOT each define extend1 to extend8.
     */
    String REAL_EXTEND1 = "extend1";
    String REAL_EXTEND2 = "extend2";
    String REAL_EXTEND3 = "extend3";
    String REAL_EXTEND4 = "extend4";
    String REAL_EXTEND5 = "extend5";
    String REAL_EXTEND6 = "extend6";
    String REAL_EXTEND7 = "extend7";
    String REAL_EXTEND8 = "extend8";

    // table pictures(图片)
    String PIC_ORIGINAL_LOCAL = "original_local";
    /**
     * Original and thumbnail each have a local path, a size and a URL column.
     */
    String PIC_ORIGINAL_SIZE = "original_size";
    String PIC_ORIGINAL_URL = "original_url";
    String PIC_THUMB_LOCAL = "thumb_local";
    String PIC_THUMB_SIZE = "thumb_size";
    String PIC_THUMB_URL = "thumb_url";
    String PIC_EXTEND1 = "extend1";
    String PIC_EXTEND2 = "extend2";
    /**
     * The picture row links to a share through sid, the same value as REAL_SHARE_ID and
     * HOT_SHARE_ID.
     */
    String PIC_SHARE_ID = "sid";

    // table author(作者表)
    String AUTHOR_NICKNAME = "nickname";
    /**
     * desc is again an SQL keyword here.
     */
    String AUTHOR_DESC = "desc";
    String AUTHOR_SEX = "sex";
    String AUTHOR_CITY = "city";
    String AUTHOR_HEAD_URL = "head_url";
    String AUTHOR_BLOG_URL = "blog_url";
    String AUTHOR_BG_PIC_URL = "bg_pic_url";
    String AUTHOR_PIC_CNT = "pic_cnt";
    /**
     * The author's user key is uid, matching USER_ID in the USER table.
     */
    String AUTHOR_USER_ID = "uid";
    String AUTHOR_EXTEND1 = "extend1";
    String AUTHOR_EXTEND2 = "extend2";
    String AUTHOR_EXTEND3 = "extend3";
    String AUTHOR_EXTEND4 = "extend4";
    String AUTHOR_EXTEND5 = "extend5";

    /**
     * The almanac key is id; date is a separate column.
     */
    String ALMANAC_GOOD = "good"; // 宜
    String ALMANAC_BAD = "bad"; // 不宜
    String ALMANAC_DATE = "date";
    String ALMANAC_ID = "id";
    String ALMANAC_URL = "url";

    /**
     * These are extra forecast columns whose values do not clash with the KEY_FORECAST_ group
     * below.
     */
    String FORECAST_MOON_NAME = "moon_name";
    String FORECAST_MOONRISE = "moonrise"; // 月起
    String FORECAST_MOONSET = "moonset"; // 月落
    String FORECAST_RAIN_PROBABILITY = "rain_probability";// 降雨概率
    String FORECAST_NEW_MOON_TIME = "new_moon_time"; // 下一个新月时间

    /**
     * Same values as the REAL group except that hot is missing, so copying a REAL row into HOT
     * must drop that column.
     */
    String HOT_CITYID = "cityid";
    String HOT_CATEGORY = "category";
    String HOT_USER_ID = "uid";
    String HOT_GROUP_ID = "gid";
    String HOT_PHONE_SHARE_ID = "pid";
    String HOT_SHARE_ID = "sid";
    String HOT_SHARE_CONTENT = "share_content";
    String HOT_WEA_CONTENT = "wea_content";
    String HOT_TYPE = "type";
    String HOT_GEO = "geo";
    String HOT_SHARE_TIME = "share_time";
    String HOT_LIKES = "likes";
    String HOT_COMMENTS = "comments";
    String HOT_EXTEND1 = "extend1";
    String HOT_EXTEND2 = "extend2";
    String HOT_EXTEND3 = "extend3";
    String HOT_EXTEND4 = "extend4";
    String HOT_EXTEND5 = "extend5";
    String HOT_EXTEND6 = "extend6";
    String HOT_EXTEND7 = "extend7";
    String HOT_EXTEND8 = "extend8";

    /**
     * The group key is id, and partic_count and share_time are kept in the same row.
     */
    String GROUP_ID = "id";
    String GROUP_ICON_URL = "icon_url";
    String GROUP_ICON_LOCAL = "icon_local";
    String GROUP_NAME = "name";
    String GROUP_PARTIC_COUNT = "partic_count"; // 参与数
    String GROUP_CONTENT = "content";
    String GROUP_SHARE_TIME = "share_time"; // 分享时间
    String GROUP_ACT_TYPE = "act_type";
    String GROUP_CONTENT1 = "content1";
    String GROUP_CONTENT2 = "content2";
    /**
     * The stored value is rorder, not order, which is an SQL keyword.
     */
    String GROUP_ORDER = "rorder";
    String GROUP_SOURCE_TYPE = "source_type";
    String GROUP_TYPE = "type";
    String GROUP_EXTEND1 = "extend1";
    String GROUP_EXTEND2 = "extend2";

    // XiaoBing
    String XIAOBING_ROOT_ID = "root_id";
    /**
     * Messages carry root_id, local_id and msg_id; rows can be looked up by any of the three
     * columns.
     */
    String XIAOBING_LOCAL_ID = "local_id";
    String XIAOBING_MSG_ID = "msg_id";
    String XIAOBING_GROUP_ID = "group_id";
    String XIAOBING_USER_ID = "user_id";
    String XIAOBING_MSG_MODE = "msg_mode";
    String XIAOBING_MSG_TYPE = "msg_type";
    String XIAOBING_MSG_STATUS = "msg_status";
    String XIAOBING_MSG_CONTENT = "msg_content";
    String XIAOBING_MSG_TIME = "msg_time";
    /**
     * recv_time is separate from msg_time, so both timestamps can be stored for one message.
     */
    String XIAOBING_RECEIVED_TIME = "recv_time";

    String XIAOBING_MSG_IMAGE_THUMBNAIL = "image_thumb";
    String XIAOBING_MSG_IMAGE_URL = "image_url";
    String XIAOBING_EXTEND1 = "extend1";
    String XIAOBING_EXTEND2 = "extend2";
    String XIAOBING_EXTEND3 = "extend3";

    /**
     * TTS_RES columns are plain values (id, name, path, url, md5), shared with many other tables.
     */
    String TTS_RES_ID = "id";
    String TTS_RES_NAME = "name";
    String TTS_RES_TRY_URL = "try_url";
    String TTS_RES_PATH = "path";
    String TTS_RES_URL = "url";
    String TTS_RES_ICON = "icon";
    String TTS_RES_HOT = "hot";
    String TTS_RES_EXTEND1 = "extend1";
    String TTS_RES_EXTEND2 = "extend2";
    String TTS_RES_EXTEND3 = "extend3";
    String TTS_RES_SIZE = "size";
    /**
     * fileName is mixed case, as is WIDGET_SKIN_FILE_NAME; SQLite treats FILENAME as the same
     * identifier.
     */
    String TTS_RES_FILE_NAME = "fileName";
    String TTS_RES_MD5 = "md5";
    String TTS_RES_STATE = "state";
    String TTS_RES_SORT = "sort";
    String TTS_RES_VERSION = "version";
    String TTS_RES_USER_COUNT = "user_count";
    String TTS_RES_RANK = "rank";

    // firstData
    String DATABASE_FIRSTPAGE = "FIRSTPAGE";
    /**
     * The FRISTPAGE_ members hold seconds and skip, columns of the FIRSTPAGE table named just
     * above them.
     */
    String FRISTPAGE_SECONDS = "seconds";
    String FRISTPAGE_SKIP = "skip";

    // adv
    String COMM_AD_ID = "ad_id";
    /**
     * Every COMM_AD column has an ad_ prefix. Several equal AD group values: ad_id, ad_url,
     * ad_type and ad_desc appear in both.
     */
    String COMM_AD_STARTTIME = "ad_starttime";
    String COMM_AD_ENDTIME = "ad_endtime";
    String COMM_AD_SLOTID = "ad_slotid";
    /**
     * The member names use IOCN, but the values are spelled icon, such as ad_iconUrl.
     */
    String COMM_AD_IOCN_URL = "ad_iconUrl";
    String COMM_AD_IOCN_MD5 = "ad_iconMd5";
    String COMM_AD_IOCN_NATIVEPATH = "ad_iconNativePath";
    String COMM_AD_WIDTH = "ad_width";
    String COMM_AD_HEIGHT = "ad_height";
    String COMM_AD_SKIP = "ad_skip";
    String COMM_AD_SKIPSECONDS = "ad_skipSeconds";
    String COMM_AD_DATATYPE = "ad_dataType";
    String COMM_AD_CREATIVE_TYPE = "ad_creativetype";
    String COMM_AD_INTERTYPE = "ad_intertype";
    String COMM_AD_IMAGE_URL = "ad_imgUrl";
    String COMM_AD_IMAGE_MD5 = "ad_imgMd5";
    /**
     * ad_imgNativePath and ad_img_nativepath (COMM_AD_IMG_NATIVEPATH) differ by underscores and
     * not only by case, so even SQLite treats them as two separate columns.
     */
    String COMM_AD_IMAGE_NATIVEPAYH = "ad_imgNativePath";
    String COMM_AD_URL = "ad_url";
    String COMM_AD_TITLE = "ad_title";
    String COMM_AD_MSG = "ad_msg";
    String COMM_AD_PKGNAME = "ad_pkgname";
    String COMM_AD_APPSIZE = "ad_appsize";
    String COMM_AD_APPVER = "ad_appver";
    String COMM_AD_APPCLASSNAME = "ad_appClassName";
    String COMM_AD_PKGACTION = "ad_pkgAction";
    String COMM_AD_MD5 = "ad_md5";
    String COMM_AD_EXTEND1 = "ad_extend1";
    String COMM_AD_EXTEND2 = "ad_extend2";
    String COMM_AD_EXTEND3 = "ad_extend3";
    String COMM_AD_EXTEND4 = "ad_extend4";
    String COMM_AD_EXTEND5 = "ad_extend5";
    String COMM_AD_CANCEL_ICON = "ad_cancelIcon";
    String COMM_AD_CANCEL_ICON_NATIVEPATH = "ad_cancelIconNativePath";
    String COMM_AD_CANCEL_ICON_MD5 = "ad_cancelIconMd5";

    String COMM_AD_CONTENT = "ad_content";
    String COMM_AD_DESC = "ad_desc";
    String COMM_AD_KEYWORDS = "ad_keywords";
    String COMM_AD_TYPE = "ad_type";
    String COMM_AD_SHOWLIMIT = "ad_showLimit";
    String COMM_AD_SORT = "ad_sort";
    String COMM_AD_CANCEL_ICON_PST = "ad_cancelIconPst";
    String COMM_AD_IMG_NATIVEPATH = "ad_img_nativepath";
    String COMM_AD_PHONE = "ad_phone";
    String COMM_AD_MAIL = "ad_mail";
    String COMM_AD_EVENTTYPE = "ad_eventtype";
    /**
     * The three win-notice columns store the method, the URL and its parameters separately.
     */
    String COMM_AD_WINNOTICEMETH = "ad_winNoticeMeth";
    String COMM_AD_WINNOTICEURL = "ad_winNoticeUrl";
    String COMM_AD_WINNOTICEURLPARAM = "ad_winNoticeUrlParam";
    String COMM_AD_ORIGIN = "ad_origin";
    String COMM_AD_SPACE_TYPE = "ad_space_type";
    String COMM_AD_HOT_RECT = "ad_hotRect"; //热区


    /**
     * The widget row is keyed by widget_id, the same value as OPERATION_WIDGET_ID.
     */
    String WIDGET_WIDGET_ID = "widget_id";
    /**
     * The stored value is md5, shared with KEY_MD5 and others.
     */
    String WIDGET_SKIN_MD5 = "md5";
    String WIDGET_USE_DEFAULT = "useDefault";
    String WIDGET_LOCATED = "located";
    String WIDGET_ALPHA = "alpha";
    String WIDGET_STYLE = "style";
    String WIDGET_CITY_ID = "city_id";
    String WIDGET_THEME = "theme";
    String WIDGET_EXTEND1 = "extend1";
    String WIDGET_EXTEND2 = "extend2";
    String WIDGET_EXTEND3 = "extend3";

    String WIDGET_EXTEND4 = "extend4";
    String WIDGET_EXTEND5 = "extend5";

    // 插件运营背景
    String OPERATION_WIDGET_ID = "widget_id";
    /**
     * widget_id appears here and in WIDGET_INFO, so operation backgrounds can be matched to
     * widgets on that column.
     */
    String OPERATION_WIDGET_NAME = "widget_name";
    String OPERATION_ACTIVITY_ID = "activity_id";
    String OPERATION_ACTIVITY_NAME = "activity_name";
    String OPERATION_BACKGROUND_MD5 = "background_md5";
    String OPERATION_OTHER1_MD5 = "other1_md5";
    String OPERATION_OTHER2_MD5 = "other2_md5";
    String OPERATION_OTHER3_MD5 = "other3_md5";
    String OPERATION_TIME = "time";
    String OPERATION_EXTEND1 = "extend1";
    String OPERATION_EXTEND2 = "extend2";
    String OPERATION_EXTEND3 = "extend3";
    String OPERATION_EXTEND4 = "extend4";
    String OPERATION_EXTEND5 = "extend5";
    String OPERATION_EXTEND6 = "extend6";

    /**
     * USER_SCOPES uses user_id, not uid as in USER.
     */
    String USER_SCOPES_ID = "id";
    String USER_SCOPES_USER_ID = "user_id";
    String USER_SCOPES_PIC_DOWNLOAD = "scopes_pic_download";
    String USER_SCOPES_VIP_PIC = "vip_pic";
    String USER_SCOPES_VIP_LEVEL = "vip_level";
    String USER_SCOPES_VIP_TITLE = "vip_title";

    // 收益钱包
    String WALLET_USER_ID = "user_id";
    /**
     * WALLET_BALANCE is stored as surplus_money, not balance.
     */
    String WALLET_TOTAL_MONEY = "total_money";  //总银贝
    String WALLET_BALANCE = "surplus_money";    //可提现金额
    String WALLET_BEI_TOTAL = "bei_total";      //赚贝总数
    String WALLET_BEI_BALANCE = "bei_balance";   //可用赚贝
    String WALLET_BEI_TODAY = "bei_today";      //今日赚贝
    String WALLET_INVITE_CODE = "invite_code";  //邀请码
    String WALLET_INVITE_STATUS = "invite_status"; //邀请状态
    String WALLET_FRIEND_NUM = "friends_num";   //好友数量
    String WALLET_EXCHANGE_RATE = "exchange_rate"; //赚贝兑换比例

    //====================天气预警
    String KEY_WARNING_TIME = "time";
    /**
     * The warning row has its own warning_id alongside the plain type, level and time columns.
     */
    String KEY_WARNING_TYPE = "type";
    String KEY_WARNING_LEVEL = "level";
    String KEY_WARNING_TITLE = "title";
    String KEY_WARNING_DEPART = "depart"; // 发布单位
    String KEY_WARNING_READ = "read";
    String KEY_WARNING_EXTEND3 = "extend3";
    String KEY_WARNING_EXTEND4 = "extend4";
    String KEY_WARNING_ID = "warning_id";
    String KEY_WARNING_DETAIL = "detail"; // 预警详细
    String KEY_WARNING_GUIDE = "guide"; // 避险指南
    String KEY_WARNING_STAND = "stand"; // 预警级别标准
    /**
     * warning_servertime is separate from time, so the server's time and the warning time are two
     * columns.
     */
    String KEY_WARNING_SERVERTIME = "warning_servertime"; // 服务器返回的时间

    // 实况字段
    String KEY_ACTUAL_WEATHER_TYPE = "weather_type";
    /**
     * The ACTUAL group mixes snake_case (temp_curr) and camelCase (highTemp, radarSwitch) values;
     * queries must use them exactly.
     */
    String KEY_ACTUAL_DESC = "desc_wea";
    String KEY_ACTUAL_FORECAST_DESC = "desc_forecast";
    String KEY_ACTUAL_HOUR_DESC = "desc_hour";
    String KEY_ACTUAL_RADAR_DESC = "desc_radar";
    String KEY_ACTUAL_LUNAR_CALENDAR = "lunar_calendar"; // 农历
    String KEY_ACTUAL_WEEK = "week";
    String KEY_ACTUAL_FELL_TEMP = "fell_temp";
    String KEY_ACTUAL_FELL_LEVEL = "fell_level";
    String KEY_ACTUAL_FELL_DESC = "fell_desc";
    String KEY_ACTUAL_DATE = "date";
    String KEY_ACTUAL_DISPLAY = "display";
    String KEY_ACTUAL_HIGHTEMP = "highTemp";
    String KEY_ACTUAL_LOWTEMP = "lowTemp";
    /**
     * KEY_PM_GUARD, the column guard, is declared among the ACTUAL columns.
     */
    String KEY_PM_GUARD = "guard";
    String KEY_ACTUAL_TEMP_CURR = "temp_curr";
    String KEY_ACTUAL_WIND_VANE = "wind_vane";
    String KEY_ACTUAL_WIND_DEGREE = "wind_degree";
    String KEY_ACTUAL_WIND_POWER = "wind_power";
    String KEY_ACTUAL_HUMIDITY = "humidity";
    String KEY_ACTUAL_PRESSURE = "pressure";
    /**
     * KEY_ACTUAL_VIS and KEY_FORECAST_VIS are both wind_visible.
     */
    String KEY_ACTUAL_VIS = "wind_visible";
    String KEY_ACTUAL_UV_INDEX = "uv_index";
    String KEY_ACTUAL_EXTEND5 = "extend5";
    String KEY_ACTUAL_EXTEND6 = "extend6";
    String KEY_ACTUAL_RADARSWITCH = "radarSwitch";

    /**
     * Many forecast values equal ACTUAL ones: week, humidity, wind_vane, wind_degree, wind_power,
     * fell_temp and lunar_calendar.
     */
    String KEY_FORECAST_TIME = "time";
    String KEY_FORECAST_WEEK = "week";
    String KEY_FORECAST_TEMP_LOW = "temp_low";
    String KEY_FORECAST_TEMP_HIGH = "temp_high";
    String KEY_FORECAST_HUMIDITY = "humidity";
    String KEY_FORECAST_WIND_VANE = "wind_vane";
    String KEY_FORECAST_WIND_DEGREE = "wind_degree";
    String KEY_FORECAST_WIND_POWER = "wind_power";
    String KEY_FORECAST_VIS = "wind_visible";
    String KEY_FORECAST_SUNRISE = "sunrise";
    String KEY_FORECAST_SUNSET = "sunset";
    String KEY_FORECAST_FELL_TEMP = "fell_temp";
    String KEY_FORECAST_FESTIVAL = "festival";
    String KEY_FORECAST_LUNAR_CALENDAR = "lunar_calendar";
    /**
     * The forecast group defines extend2 to extend5 only, with no extend1.
     */
    String KEY_FORECAST_EXTEND2 = "extend2";
    String KEY_FORECAST_EXTEND3 = "extend3";
    String KEY_FORECAST_EXTEND4 = "extend4";
    String KEY_FORECAST_EXTEND5 = "extend5";

    /**
     * These values are short camelCase keys such as weaNight and aqiLevel.
     */
    String MORE_FORECAST_MAX = "max"; // 最高温
    String MORE_FORECAST_MIN = "min"; // 最低温
    String MORE_FORECAST_WEATHER_NIGHT = "weaNight"; // 夜天气
    String MORE_FORECAST_WEATHER_DAY = "weaDay"; // 日天气
    String MORE_FORECAST_WEATHER_AQI_LEVEL = "aqiLevel"; // AQI字段
    String MORE_FORECAST_WEATHER_AQI = "aqi"; // AQI字段
    String MORE_FORECAST_DATE = "date"; //日期

    /**
     * pm2 and pm10 sit beside lever, which differs from PM_RANK_LVL (lv) and KEY_WARNING_LEVEL
     * (level).
     */
    String KEY_PM_10 = "pm10";
    String KEY_PM_2 = "pm2";
    String KEY_PM_LV = "lever";

    /**
     * These values match the REAL group, including hot, so a share row can be stored in either
     * table with the same column list.
     */
    String AUTHOR_BG_SHARE_ID = "sid";
    String AUTHOR_BG_SHARE_USER_ID = "uid";
    String AUTHOR_BG_SHARE_GROUP_ID = "gid";
    String AUTHOR_BG_SHARE_PHONE_SHARE_ID = "pid";
    String AUTHOR_BG_SHARE_CITYID = "cityid";
    String AUTHOR_BG_SHARE_CATEGORY = "category";
    String AUTHOR_BG_SHARE_TYPE = "type";
    String AUTHOR_BG_SHARE_GEO = "geo";
    String AUTHOR_BG_SHARE_CONTENT = "share_content";
    String AUTHOR_BG_SHARE_WEA_CONTENT = "wea_content";
    String AUTHOR_BG_SHARE_HOT = "hot";
    String AUTHOR_BG_SHARE_TIME = "share_time";
    String AUTHOR_BG_SHARE_COMMENTS = "comments";
    String AUTHOR_BG_SHARE_LIKES = "likes";
    String AUTHOR_BG_SHARE_EXTEND1 = "extend1";
    String AUTHOR_BG_SHARE_EXTEND2 = "extend2";
    String AUTHOR_BG_SHARE_EXTEND3 = "extend3";
    String AUTHOR_BG_SHARE_EXTEND4 = "extend4";
    String AUTHOR_BG_SHARE_EXTEND5 = "extend5";
    String AUTHOR_BG_SHARE_EXTEND6 = "extend6";
    String AUTHOR_BG_SHARE_EXTEND7 = "extend7";
    String AUTHOR_BG_SHARE_EXTEND8 = "extend8";

    /**
     * sort and sort_local are two columns, so a server order and a local order can both be kept.
     */
    String EXP_ITEM_ID = "id";
    String EXP_ITEM_SORT = "sort";
    String EXP_ITEM_TITLE = "title";
    String EXP_ITEM_DESC = "desc";
    String EXP_ITEM_PIC = "pic";
    String EXP_ITEM_MD5 = "md5";
    String EXP_ITEM_SORT_LOCAL = "sort_local";
    String EXP_ITEM_EDITABLE = "editable";
    String EXP_ITEM_SELECTED = "selected";

    /**
     * Some KEY_EXP_ values carry an exp_ prefix and some do not (name, time, level, note), so
     * check each value before writing SQL.
     */
    String KEY_EXP_NO = "exp_no";
    String KEY_EXP_TYPE = "exp_type";
    String KEY_EXP_NAME = "name";
    String KEY_EXP_DESC = "exp_desc";
    String KEY_EXP_SMALLICON = "exp_smallIcon";
    String KEY_EXP_BIGICON = "exp_bigIcon";
    String KEY_EXP_LINKURL = "exp_linkUrl";
    String KEY_EXP_LINKTYPE = "exp_linkType";
    String KEY_EXP_TIME = "time";
    String KEY_EXP_LEVEL = "level";
    String KEY_EXP_COLOR = "color";
    String KEY_EXP_NOTE = "note";
    String KEY_EXP_SUPPORT = "support";
    String KEY_EXP_DATE = "exp_date";
    String KEY_EXP_SORT = "exp_sort";
    String KEY_EXP_PIC_URL = "pic_url";
    String KEY_EXP_EXTEND6 = "extend6";
    String KEY_EXP_EXTEND7 = "extend7";
    String KEY_EXP_EXTEND8 = "extend8";
    String KEY_EXP_EXTEND9 = "extend9";

    /**
     * Most hot-city values carry a hot_ prefix, except local_name, country_id, country_name and
     * scenic_level.
     */
    String HOTCITY_LOCAL_NAME = "local_name";
    String HOTCITY_COUNTRY_ID = "country_id";
    String HOTCITY_COUNTRY_NAME = "country_name";
    String HOTCITY_ADMINISTRATIVEARE_ID = "hot_admin_id";
    String HOTCITY_SCENICLEVEL = "scenic_level";
    String HOTCITY_ADMINISTRATIVEARE_NAME = "hot_admin_name";
    String HOTCITY_TIMEZONE = "hot_timezone";
    String HOTCITY_TYPE = "hot_type";
    String HOTCITY_SPARELOCALIZEDNAME = "hot_sparelocalname";
    String HOTCITY_LATITUDE = "hot_lat";
    /**
     * The longitude column is stored as hot_lont.
     */
    String HOTCITY_LONGITUDE = "hot_lont";
    String HOTCITY_CITY_CODE = "hot_city_code";

    /**
     * The site table has both city_latitude and city_longitude and the plain latitude and
     * longitude, so one row holds two coordinate pairs.
     */
    String DATABASE_SITE_AREA = "area";
    String DATABASE_SITE_TIME = "craw_time";
    String DATABASE_SITE_CITY_ID = "city_id";
    String DATABASE_SITE_CITY_LON = "city_longitude";
    String DATABASE_SITE_CITY_LAT = "city_latitude";
    String DATABASE_SITE_SO_2 = "so2";
    String DATABASE_SITE_NO_2 = "no2";
    String DATABASE_SITE_CO = "co";
    String DATABASE_SITE_O_3 = "o3";
    String DATABASE_SITE_PM_2 = "pm2";
    String DATABASE_SITE_PM_10 = "pm10";
    String DATABASE_SITE_AQI = "aqi";
    String DATABASE_SITE_AQI_GRAD = "aqi_grad";
    String DATABASE_SITE_LAT = "latitude";
    String DATABASE_SITE_LON = "longitude";
    String DATABASE_SITE_EXTEND1 = "extend1";
    String DATABASE_SITE_EXTEND2 = "extend2";
    String DATABASE_SITE_EXTEND3 = "extend3";

    // 定位地址信息
    String LOCATION_ADDRESS_ID = "address_id";
    /**
     * The address row keys on address_id and stores lat, lng and city_id beside the address text.
     */
    String LOCATION_FULL_ADDRESS = "full_address";
    String LOCATION_ADDRESS = "address";
    String LOCATION_LAT = "lat";
    String LOCATION_LNG = "lng";
    String LOCATION_CITY_ID = "city_id";

    //用户标签
    String CITY_TAGS_ID = "tag_id";
    /**
     * The order column is sorter, not sort.
     */
    String CITY_TAGS_TITLE = "title";
    String CITY_TAGS_SORTER = "sorter";
    String CITY_TAGS_TYPE = "type";

    //提醒界面的缓存
    String CITY_REMIND_IS_DEFAULT_OPEN = "is_default_open";
    /**
     * These two are boolean-named columns with no table constant defined next to them.
     */
    String CITY_REMIND_IS_DEFAULT_CITY_ENEDIT = "is_default_city_enedit";


    /**
     * The skin table's md5 is not among these columns; WIDGET_SKIN_MD5 is defined in the widget
     * group above as md5.
     */
    String DATABASE_WIDGET_SKIN = "WIDGET_SKIN";
    String WIDGET_SKIN_NAME = "name";
    String WIDGET_SKIN_STATE = "state";
    String WIDGET_SKIN_ID = "id";
    String WIDGET_SKIN_DESC = "desc";
    String WIDGET_SKIN_ICON = "icon";
    String WIDGET_SKIN_SIZE = "size";
    String WIDGET_SKIN_TYPE = "type";
    String WIDGET_SKIN_RANK = "rank";
    String WIDGET_SKIN_USERCOUNT = "userCount";
    String WIDGET_SKIN_DLURL = "dlurl";
    String WIDGET_SKIN_FILE_NAME = "fileName";
    String WIDGET_SKIN_HOT = "hot";
    String WIDGET_SKIN_PATH = "path";
    String WIDGET_SKIN_PICS = "pics";
    String WIDGET_SKIN_ABST = "abst";
    String WIDGET_SKIN_AUTHOR = "author";
    String WIDGET_SKIN_TIME = "time";
    String WIDGET_SKIN_EXTEND1 = "extend1";
    String WIDGET_SKIN_EXTEND2 = "extend2";
    String WIDGET_SKIN_EXTEND3 = "extend3";

    /**
     * COMM_AD_CONTENT is a separate table name, distinct from COMM_AD.
     */
    String DATABASE_COMM_AD_CONTENT = "COMM_AD_CONTENT";

    //最新动态
    String WEATHER_ACTIVITY_ID = "id";
    /**
     * The activity row keeps two background pairs: bg_url with bg_md5, and pallet_bg_url with
     * pallet_bg_md5.
     */
    String WEATHER_ACTIVITY_NAME = "name";
    String WEATHER_ACTIVITY_ICON = "icon";
    String WEATHER_ACTIVITY_BG_URL = "bg_url"; //背景图网络地址
    String WEATHER_ACTIVITY_BG_MD5 = "bg_md5";
    String WEATHER_ACTIVITY_TYPE = "type";
    String WEATHER_ACTIVITY_STATE = "state";
    String WEATHER_ACTIVITY_EXTEND1 = "extend1";
    String WEATHER_ACTIVITY_LUANCHER_TYPE = "launcher_type";
    String WEATHER_ACTIVITY_ABST = "abst";
    String WEATHER_ACTIVITY_PALLET_TYPE = "pallet_type";
    String WEATHER_ACTIVITY_PALLET_URL = "pallet_bg_url"; //背景图网络地址
    String WEATHER_ACTIVITY_PALLET_MD5 = "pallet_bg_md5";
    String WEATHER_ACTIVITY_EXTEND2 = "extend2";
    String WEATHER_ACTIVITY_SHOW_WEBVIEW_TYPE = "show_webview_type";
    String WEATHER_ACTIVITY_WEBVIEW_URL = "webview_url"; // 活动h5地址
    String WEATHER_ACTIVITY_DESC = "desc"; // 活动介绍
    String WEATHER_ACTIVITY_EXTEND3 = "extend3";


    /**
     * The event window uses plain start and end, like TREND.
     */
    String WEATHER_EVENT_ID = "id";
    String WEATHER_EVENT_START = "start";
    String WEATHER_EVENT_END = "end";
    String WEATHER_EVENT_DESC= "desc";

    // 事件
    String EVENT_ID = "id";
    /**
     * ctime and ptime are two separate time columns; the notification icon and image each have
     * their own _md5 column.
     */
    String EVENT_TYPE = "type";
    String EVENT_TITLE = "title";
    String EVENT_SUBTITLE = "sub_title";
    String EVENT_CONTENT = "content";
    String EVENT_IMG = "image";
    String EVENT_URL = "url";
    String EVENT_CTIME = "ctime";
    String EVENT_PTIME = "ptime";
    String EVENT_NOTIFY_ICON = "n_icon";
    String EVENT_NOTIFY_ICON_MD5 = "n_icon_md5";
    String EVENT_NOTIFY_IMG = "n_img";
    String EVENT_NOTIFY_IMG_MD5 = "n_img_md5";
    String EVENT_EXTEND1 = "extend1";
    String EVENT_EXTEND2 = "extend2";
    String EVENT_EXTEND3 = "extend3";

    // 百科
    String BAIKE_CITY_ID = "city_id";
    /**
     * The baike row is keyed by city_id plus info_index, the latter a separate column from type.
     */
    String BAIKE_CITY_INFO = "city_info";
    String BAIKE_INDEX = "info_index";
    String BAIKE_TYPE = "type";
    String BAIKE_TIME = "time";
    String BAIKE_MSG_TITLE = "title";
    String BAIKE_MSG_CONTENT = "content";
    String BAIKE_BUTTON_NAME = "b_name";
    String BAIKE_BUTTON_ICON = "b_icon";
    String BAIKE_BUTTON_URL = "b_url";
    String BAIKE_EXTEND1 = "extend1";
    String BAIKE_EXTEND2 = "extend2";
    String BAIKE_EXTEND3 = "extend3";

    /**
     * user, recommend and local are declared beside the theme columns, but none of these three
     * values is a column constant used elsewhere here.
     */
    String KEY_THEME_USER = "user";
    String KEY_THEME_RECOMMEND = "recommend";
    String KEY_THEME_LOCAL = "local";

    /**
     * in_use is the stored value for KEY_THEME_IS_USING.
     */
    String KEY_THEME_ID = "id";
    String KEY_THEME_NAME = "name";
    String KEY_THEME_DESC = "desc";
    String KEY_THEME_URL = "url";
    String KEY_THEME_RANK = "rank";
    String KEY_THEME_HOT = "hot";
    String KEY_THEME_EXTEND1 = "extend1";
    String KEY_THEME_EXTEND2 = "extend2";
    String KEY_THEME_EXTEND3 = "extend3";
    String KEY_THEME_IS_USING = "in_use";

    /**
     * STATIC_URL is a table name; the URL_ keys above are plain strings of the same form as its
     * possible rows.
     */
    String DATABASE_STATIC_URL = "STATIC_URL";

    //闹钟数据库
    String DATABASE_ALARM_TIME = "time";
    /**
     * The alarm columns are time, day, state and create_time, all plain values shared with other
     * tables.
     */
    String DATABASE_ALARM_DAY = "day";
    String DATABASE_ALARM_STATE = "state";
    String DATABASE_ALARM_CREATE_TIME = "create_time";

    /**
     * These advert columns use camelCase values (advertId, keyWords, linkType, endTime) without
     * the ad_ prefix used by AD and COMM_AD.
     */
    String DATABASES_TYPE = "type";
    String DATABASES_ADVERTID = "advertId";
    String DATABASES_ICON = "icon";
    String DATABASES_LINK = "link";
    String DATABASES_TITLE = "title";
    String DATABASES_DESC = "desc";
    String DATABASES_MD5 = "md5";
    String DATABASES_PST = "pst";
    String DATABASES_KEYMWORDS = "keyWords";
    String DATABASES_LINKYPE = "linkType";
    String DATABASES_ENDTIME = "endTime";
    String DATABASE_ADVERT_EXTEND1 = "extend1";
    String DATABASE_ADVERT_EXTEND2 = "extend2";
    String DATABASE_ADVERT_EXTEND3 = "extend3";

}
