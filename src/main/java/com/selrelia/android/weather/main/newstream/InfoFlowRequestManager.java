/*
 * Fetches the news feed page by page and reports clicks, all through one shared instance. One
 * OkHttp client with body logging and 60-second timeouts backs three Retrofit objects, one per
 * base URL, and the create methods turn each into an InfoFlowService proxy. requestInfohubData and
 * requestInfoHubNews make a blocking call and carry the server session token and a static offset
 * from one page to the next. Every item received goes into a title-keyed cache, which
 * getCachedInfoHubNews returns until the device country changes. reportInfoHubEvent builds a JSON
 * click event, posts it to the report endpoint and returns whether the server accepted it.
 */
package com.selrelia.android.weather.main.newstream;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selrelia.android.utils.DeviceIdUtils;
import com.selrelia.android.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InfoFlowRequestManager {

    /**
     * Bound to BASE_URL and used for the news feed through createInfoFlowService.
     */
    private final Retrofit retrofit;
    /**
     * Bound to BASE_AD_URL and used by createInfoFlowAdService.
     */
    private final Retrofit adRetrofit;
    /**
     * Bound to BASE_REPORT_URL and used for click reports.
     */
    private final Retrofit reportRetrofit;
    /**
     * A JVM system property with the same key can replace each base URL; it is read once when the
     * class loads, and the built-in default applies when the property is absent.
     */
    public static final String BASE_URL = System.getProperty("infohub.news.url", "https://innews.infohubnews.app/");
    public static final String BASE_AD_URL = System.getProperty("infohub.ad.url", "https://api.infohubnews.app/");
    public static final String BASE_REPORT_URL = System.getProperty("infohub.report.url", "https://api2.infohubnews.app/");
    /**
     * Values are in milliseconds and apply to the one shared client, so 60000 allows up to 60
     * seconds each for connecting, writing and reading.
     */
    public static final int CONNECT_TIMEOUT = 60000;
    public static final int WRITE_TIMEOUT = 60000;
    public static final int READ_TIMEOUT = 60000;
    private static String TAG = "NewsInfohub";

    /**
     * Cache of every news item received, keyed by title so a repeated title is stored once;
     * LinkedHashMap keeps arrival order for getCachedInfoHubNews.
     */
    LinkedHashMap<String, InfoHubItem> mInfoHubItemMap = new LinkedHashMap<>();

    /**
     * Cleared when getCachedInfoHubNews sees that the country has changed.
     */
    public boolean hasGetAds = false;

    /**
     * Country code of the default Locale when it was last checked; it is static, so it outlives
     * any one manager instance.
     */
    public static String latestLanguage = Locale.getDefault().getCountry();

    private static int adOffset = 0;
    /**
     * Paging cursor that grows by the size of each news page received and is sent as the offset of
     * the next request.
     */
    private static int newOffset = 0;
    /**
     * Session token from the last reply; while it is null or empty, requests send init instead.
     */
    private String newsSession;

    /**
     * Half-hour slot number sent as ts with the latest news request.
     */
    private long latestTime = 0;

    private static InfoFlowRequestManager infoFlowRequestManager;

    /**
     * The constructor is private, so getInstance supplies the only instance; all three Retrofit
     * objects share one client and therefore one connection pool and one logger.
     */
    private InfoFlowRequestManager() {

        // Receives each log line from the interceptor; an empty line returns at once.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                s.substring(0, 1);
            }
        });

        // BODY level passes the headers and the full request and response bodies to the logger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        adRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_AD_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        reportRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_REPORT_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


    }

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both saw null from each building a manager.
     */
    public static InfoFlowRequestManager getInstance() {
        if (infoFlowRequestManager == null) {
            synchronized (InfoFlowRequestManager.class) {
                if (infoFlowRequestManager == null) {
                    infoFlowRequestManager = new InfoFlowRequestManager();
                }
            }
        }
        return infoFlowRequestManager;
    }

    /**
     * Each call builds a fresh proxy on the news base URL; the two methods below do the same for
     * the ad and report bases.
     */
    public InfoFlowService createInfoFlowService() {
        return retrofit.create(InfoFlowService.class);
    }

    public InfoFlowService createInfoFlowAdService() {
        return adRetrofit.create(InfoFlowService.class);
    }
    public InfoFlowService createReportInfoFlowService() {
        return reportRetrofit.create(InfoFlowService.class);
    }

    /**
     * Returns the cached items in arrival order. When the default Locale country differs from the
     * one last seen, it records the new country, clears the cache and the ad flag, and returns an
     * empty list. Example: the cache is filled under US and the device switches to DE; this call
     * returns empty, and the next call under DE returns whatever has been fetched since.
     */
    public List<InfoHubItem> getCachedInfoHubNews() {
        List<InfoHubItem> showlist = new ArrayList<>();
        LogUtils.d(TAG, "getCachedInfoHubNews: latestLanguage=" + latestLanguage +
                " current=" + Locale.getDefault().getCountry());
        if (!Locale.getDefault().getCountry().equals(latestLanguage)) {
            hasGetAds = false;
            latestLanguage = Locale.getDefault().getCountry();
            mInfoHubItemMap.clear();
        } else {
            showlist.addAll(mInfoHubItemMap.values());
        }
        return showlist;
    }

    /**
     * Any status, null included, leads to requestInfoHubNews with the shared newOffset; the status
     * is only logged.
     */
    public List<InfoHubItem> requestInfohubData(String status) {
        List<InfoHubItem> showlist = new ArrayList<>();
        LogUtils.d(TAG, "status:" + status);
        if ("".equals(status) || "0".equals(status)) {
            if (showlist.size() == 0) {
                showlist = requestInfoHubNews(newOffset);
            }
        } else {
            showlist = requestInfoHubNews(newOffset);
        }
        return showlist;
    }

    /**
     * 自然流 Item
     */
    public List<InfoHubItem> requestInfoHubNews(int offset) {
        // Blocking request for one page, asking for ten items. Retrofit's execute runs on the
        // calling thread, so on Android this must be called off the main thread.
        InfoFlowService infoFlowService = createInfoFlowService();
        Map<String, String> map = new HashMap<>();
        // Sends the session from the previous reply, or init before any reply has supplied one.
        map.put("session", !TextUtils.isEmpty(newsSession) ? newsSession : "init");
        map.put("lang", Locale.getDefault().getLanguage());
        map.put("cc", "zuimei_pad");
        map.put("c", "headline");
        map.put("cty", Locale.getDefault().getCountry());
        map.put("limit", "10");
        // The offset comes from the caller; requestInfohubData passes the shared newOffset.
        map.put("offset", "" + offset);
        //按半小时取整的时间戳
        latestTime = System.currentTimeMillis() / 1000 / 1800;
        // Seconds since the epoch divided by 1800 gives the half-hour slot: at 5399 s the value is
        // 2 and at 5400 s it becomes 3, so every request within one half hour sends the same ts.
        map.put("ts", "" + latestTime);

        Call<InfoHubResponse> infoHubNews = infoFlowService.getInfoHubNews(map);
        List<InfoHubItem> showlist = new ArrayList<>();

        try {
            // Retrofit gives a null body for a non-success HTTP status; in that case the empty
            // list is returned and offset and session stay as they were.
            InfoHubResponse infoHubResponse = infoHubNews.execute().body();
            if (infoHubResponse == null) {
                return showlist;
            }

            LogUtils.d(TAG, "getInfoHubNews: offset=" + offset);
            List<InfoHubItem> datas = infoHubResponse.getAds();
            if (null != datas && datas.size() > 0) {
                LogUtils.d(TAG, "getInfoHubNews: datas=" + datas.size());
                // The offset counts every item received, repeats included: two pages of ten move
                // it from 0 to 20 even if some titles were already cached.
                newOffset += datas.size();
                for (InfoHubItem item : datas) {
                    // An item whose title is already cached is left out of the returned page, so
                    // an item repeated across pages is shown once, and the first item seen with a
                    // given title is the one kept.
                    if (!mInfoHubItemMap.containsKey(item.getTitle())) {
                        mInfoHubItemMap.put(item.getTitle(), item);
                        showlist.add(item);
                    }
                }
            } else {
                LogUtils.d(TAG, "getInfoHubNews: no datas");
            }
            // The token is stored even when the page had no items, and it goes back to the server
            // with the next request.
            newsSession = infoHubResponse.getSession();

        } catch (IOException e) {
            // An I/O failure comes from execute before anything has changed, so the empty list is
            // returned and offset and session are untouched.
            e.printStackTrace();
        }
        return showlist;
    }

    /**
     * 上报点击事件
     */
    public boolean reportInfoHubEvent(Context context, String adId, long start, long end) {
        // Posts one click event and returns true only when the reply carries code 0; a null body,
        // any other code or an I/O error gives false. Like the news request, it blocks the calling
        // thread.
        InfoFlowService infoFlowService = createReportInfoFlowService();
        String deviceInfo = "";
        try {
            JSONObject obj = new JSONObject();
            String uid = DeviceIdUtils.getDeviceId(context);
            String deviceString= DeviceIdUtils.getDeviceId(context);
            LogUtils.d(TAG, "deviceString=" + deviceString + " uId: =" + uid);
            obj.put("uid", uid);
            obj.put("country", Locale.getDefault().getCountry());
            obj.put("cc", "zuimei_pad");
            obj.put("md", Build.MODEL);
            obj.put("br", Build.BRAND);
            obj.put("start_ts", start);
            obj.put("end_ts", end);

            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            JSONObject actionObj = new JSONObject();
            actionObj.put("type", "click");
            // The event time is in whole seconds since the epoch, while start and end are sent
            // exactly as passed in.
            actionObj.put("created_ts", System.currentTimeMillis()/1000);

            jsonObject.put("action", actionObj);

            JSONObject targetObj = new JSONObject();
            // One specific id value marks the target as an ad and every other id as an rss item;
            // the id itself is sent in both cases.
            if ("taboola".equals(adId)) {
                targetObj.put("type", "ad");
            } else {
                targetObj.put("type", "rss");
            }
            targetObj.put("id", adId);
            jsonObject.put("target", targetObj);

            array.put(jsonObject);

            obj.put("data", array);

            deviceInfo = obj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The built JSON text is sent as an application/json body in UTF-8.
        Call<IHReportResponse> reportInfoHubResponseCall = infoFlowService.reportInfoHubClick(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        deviceInfo));
        try {
            IHReportResponse execute = reportInfoHubResponseCall.execute().body();
            if (execute != null && execute.getCode() == 0) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
