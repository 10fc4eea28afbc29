/*
 * Shows the user's saved cities with each city's weather, and lets the user reorder them by
 * dragging, delete them, set or clear a default city, and open the city-add screen. Cities load
 * from DbManager into mCityArrayList, which fixes the row order. Weather beans load per city into
 * mCityWeatherInfoBeans and into mCityWeatherMap, keyed by city id, and the adapter reads both
 * when it binds a row. Messages posted to mHandler (registered with UiHandler) and results from
 * the ProxyListener callback trigger reloads and redraws. Change flags gathered during the visit
 * go into the result intent and, in onPause, into a city-list refresh request.
 */
package com.selrelia.android.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityTagBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.ResponseBean;
import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.common.controller.Result;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.http.RequestController;
import com.selrelia.android.weather.utils.LocationAddressUtils;
import com.selrelia.android.weather.utils.ToastUtils;
import com.selrelia.android.weather.utils.UiHandler;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.view.slideanddraglistview.Menu;
import com.selrelia.android.weather.view.slideanddraglistview.MenuItem;
import com.selrelia.android.weather.view.slideanddraglistview.SlideAndDragListView;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity itself is the listener for clicks, scrolling, dragging, sliding, menu items and
 * item deletion, so every list event lands in a method of this class.
 */
public class CityManagerEx extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener,
        SlideAndDragListView.OnDragListener, SlideAndDragListView.OnSlideListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener {

    private static final String TAG = CityManagerEx.class.getSimpleName();

    private String TAG_SET = "/1set";
    private String TAG_UNSET = "/2unset";


    /**
     * Cap on saved cities. The add button refuses once the list holds this many: with 9 cities a
     * toast shows and the add screen is not started.
     */
    private final int TOTAL_CITY_COUNT = 9;

    private View mImageAdd;
    private TextView mTextEdit;
    private TextView mTextConfirm;
    private TextView mTextTip;

    /**
     * Typed to MyCityBean. It gets the same list instance that reOrder and deleteCity change.
     */
    private SlideAndDragListView<MyCityBean> mListView;
    private SDListViewAdpter mSDAdapter;
    /**
     * mMenu holds the three swipe items. mEmptyMenu holds none and is swapped in during edit mode,
     * so a swipe there opens no actions.
     */
    private Menu mMenu;
    private Menu mEmptyMenu;

    /**
     * Row order of the screen. Row 0 is special: it never gets drag, delete or swipe-menu items,
     * and it becomes the fallback default city.
     */
    private ArrayList<MyCityBean> mCityArrayList = new ArrayList<MyCityBean>();
    /**
     * Built by getCityWeathers, which skips cities with no stored weather, so an index here need
     * not match the same index in mCityArrayList. The lookups therefore check the city id with
     * isWeatherOfCity before trusting a position.
     */
    private List<CityWeatherInfoBean> mCityWeatherInfoBeans = new ArrayList<CityWeatherInfoBean>();

    /**
     * True while the drag handles and delete buttons are shown. The Edit and Confirm texts, the
     * swipe menu and getView all follow it.
     */
    private boolean mEditeMode = false;
    Bitmap bgBitmap;
    /**
     * When true, a weather callback posts MSG_ALL_REQUST instead of reloading, and the row whose
     * index equals the position field shows the refreshing icon.
     */
    public boolean mAllRefresh = false;
    String cityBackground;
    /**
     * Index returned in the "index" extra when leaving through the back button or back key.
     * getView also compares it with each row while mAllRefresh is set.
     */
    public int position = 0;
    /**
     * onActivityResult uses this value as the id of the added city.
     */
    public String cityId="";

    private String cityCode;
    /**
     * onActivityResult acts only on a RESULT_OK reply carrying this request code.
     */
    private final int REQUEST_ADD_CITY = 18;

    /**
     * Set when a city is deleted, the default changes or an add result arrives. It is sent as
     * "isNeedRefreshCityList" and makes notifyHome ask for a city-list refresh.
     */
    private boolean isModify = false;
    /**
     * Set by the add paths and cleared by every delete, so the "OnlyaddCity" extra stays true only
     * while no city was removed during the visit.
     */
    private boolean bOnlyAdd = false;

    /**
     * onPause refreshes all widgets when this is set and then clears it.
     */
    private boolean setDefault = false;//标记是否设置了默认城市,设置了刷新Tile

    /**
     * Comma-terminated list of deleted city ids sent as "deleteCity". Deleting ids "12" and then
     * "34" gives "12,34,". notifyHome resets it to empty.
     */
    private String mDeleteCityId;
    /**
     * Comma-terminated list of added city ids sent as "addCity". deleteCity removes a deleted id
     * from this text by string replacement.
     */
    private String mAddCityId;

    /************************************************************************/
    /**
     * 消息处理
     *
     */
    private final int MSG_REFRESH_LIST = 0;
    /**
     * Message codes handled by mHandler. Each value must stay distinct, because the switch
     * dispatches on msg.what alone.
     */
    private final int MSG_SET_DEFAULT_CITY = 1;
    private final int MSG_ADD_CITY = 2;
    private final int MSG_ADD_CITY_CALLBACK = 3;
    private final int MSG_EDIT_CITY = 4;
    private final int MSG_EDIT_CONFIRM = 5;
    private final int MSG_ALL_REQUST = 7;
    private final int MSG_ALL_CITY_OK = 6;
    private final int MSG_CALLBAK_OK = 8;
    private final int MSG_UPDATE_TAG = 9;
    private final int MSG_UPDATE_DEFAULT = 10;
    /**
     * Handled by the case that writes an address into row 0's tag view.
     */
    private final int MSG_REFRESH_ADDRESS = 56;
    /************************************************************************/

    private String mLocated = "0";
    /**
     * 当前定位城市位置信息
     */
    private int currentCidtyIndex = -1;
    private long lastUpdateTime = 0;

    //当前点击的城市位置
    private int mCurrentPos = -1;

    private boolean mhasChanage = false;

    /**
     * Becomes false after MSG_ADD_CITY. While false, leaving through the back button or back key
     * sets the launcher result intent. Starting a drag or deleting a city sets it back to true.
     */
    private boolean mOperation = true;


    /**
     * Maps tag id to tag title. It is loaded with getCityTags("0") in onCreate, reloaded by
     * MSG_UPDATE_TAG when empty, and read by getView for rows whose tag id is not "-1".
     */
    Map<String, String> tagsMap = new HashMap<String, String>();

    /**
     * Only redraws the list. Each redrawn row reads its weather again through getActualTemp and
     * getActualImg, which pick up whatever getCityWeathers last stored.
     */
    void requestCityWeatherAndClearAnim() {
        if (mSDAdapter != null) {
            mSDAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 释放位图
     *
     * @param bitmap
     */
    public static void recycle(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Created while the activity is constructed, so it runs on the main thread's looper and its
     * cases may touch views. onCreate registers it with UiHandler, and onDestroy unregisters it
     * and sets it to null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                this.obtainMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            switch (msg.what) {
                // Full reload: the city list comes from the database again, and getCityWeathers
                // rebuilds the weather list and also refreshes mCityWeatherMap and cityWeathers.
                case MSG_REFRESH_LIST: {
                    mCityArrayList = DbManager.getInstance(CityManagerEx.this).getMycitys();
                    mCityWeatherInfoBeans = getCityWeathers(CityManagerEx.this, mCityArrayList);
                    if (mSDAdapter != null) {
                        mSDAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // Writes the default flag for msg.obj's city to the database only. An empty or
                // missing city id skips the write but still redraws. The in-memory flags are left
                // as they are; MSG_UPDATE_DEFAULT is the case that sets them.
                case MSG_SET_DEFAULT_CITY: {
                    MyCityBean bean = (MyCityBean) msg.obj;
                    if (bean != null && !TextUtils.isEmpty(bean.city_id)) {
                        DbManager.getInstance(getApplicationContext()).updateMycityDefault("" + 1, bean.city_id, bean.city_hasLocated);
                    }
                    if (mSDAdapter != null) {
                        mSDAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // Marks only the city whose id matches msg.obj with "1" and sets every other city
                // to "0". The change is made in memory only, with no database write.
                case MSG_UPDATE_DEFAULT: {
                    MyCityBean bean = (MyCityBean) msg.obj;
                    for (MyCityBean mycity : mCityArrayList) {
                        if (StringUtils.stringIsEqual(mycity.city_id, bean.city_id)) {
                            mycity.city_is_default = "1";
                        } else {
                            mycity.city_is_default = "0";
                        }
                    }
                    if (mSDAdapter != null) {
                        mSDAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // msg.obj is a string list: index 0 is the id, 1 the name and, when there are more
                // than three entries, 3 the time zone. Index 2 is not read. The flags set here
                // make leaving the screen report an add.
                case MSG_ADD_CITY: {
                    mhasChanage = true;
                    bOnlyAdd = true;//add city
                    mOperation = false;
                    try {
                        List<String> list = (List<String>) msg.obj;
                        // Reuses the cached weather list when it is non-empty and only copies its
                        // entries into mCityWeatherMap. Otherwise it reads every city's weather
                        // from the database.
                        mCityWeatherInfoBeans = cityWeathers;
                        if (mCityWeatherInfoBeans == null || mCityWeatherInfoBeans.size() <= 0) {
                            mCityWeatherInfoBeans = getCityWeathers(getApplicationContext(), mCityArrayList);
                        } else {
                            try {
                                for (CityWeatherInfoBean weatherInfoBean : cityWeathers) {
                                    if (weatherInfoBean != null && weatherInfoBean.myCityBean != null && !TextUtils.isEmpty(weatherInfoBean.myCityBean.city_id)) {
                                        mCityWeatherMap.put(weatherInfoBean.myCityBean.city_id, weatherInfoBean);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        if (list != null && list.size() > 0) {
                            String id = list.get(0);
                            // A list with a single entry throws here. The outer catch then
                            // swallows it, and no city is appended.
                            String name = list.get(1);
                            String timZone = "";
                            if (list.size() > 3) {
                                timZone = list.get(3);
                            }
                            try {
                                MyCityBean myCityBean = new MyCityBean();
                                // With an empty id the new bean is still appended, with its fields
                                // left at their defaults.
                                if (!TextUtils.isEmpty(id)) {
                                    myCityBean.city_id = id;
                                    myCityBean.city_name = name;
                                    myCityBean.city_is_default = "0";
                                    myCityBean.city_hasLocated = "0";
                                    myCityBean.timeZone = timZone;
                                }
                                mCityArrayList.add(myCityBean);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The Edit or Confirm control appears only once at least two cities
                            // exist, matching the rule in initView.
                            if (mCityArrayList.size() > 1) {
                                if (mEditeMode == true) {
                                    mTextEdit.setVisibility(View.GONE);
                                    mTextConfirm.setVisibility(View.VISIBLE);
                                } else {
                                    mTextEdit.setVisibility(View.VISIBLE);
                                    mTextConfirm.setVisibility(View.GONE);
                                }
                                // position becomes the new city's index, e.g. 2 after a third city is
                                // added. It is sent back as the "index" extra.
                                position = mCityArrayList.size() - 1;
                            }
                            if (mSDAdapter != null) {
                                mSDAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

                // Appends a city built from the callback bean's id and name. Unlike MSG_ADD_CITY
                // it changes neither position nor mOperation. A null bean still appends an empty
                // MyCityBean.
                case MSG_ADD_CITY_CALLBACK: {
                    try {
                        CityWeatherInfoBean infoBean = (CityWeatherInfoBean) msg.obj;
                        try {
                            mCityWeatherInfoBeans = cityWeathers;
                            if (mCityWeatherInfoBeans == null || mCityWeatherInfoBeans.size() <= 0) {
                                mCityWeatherInfoBeans = getCityWeathers(getApplicationContext(), mCityArrayList);
                            } else {
                                try {
                                    for (CityWeatherInfoBean weatherInfoBean : cityWeathers) {
                                        if (weatherInfoBean != null && weatherInfoBean.myCityBean != null && !TextUtils.isEmpty(weatherInfoBean.myCityBean.city_id)) {
                                            mCityWeatherMap.put(weatherInfoBean.myCityBean.city_id, weatherInfoBean);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MyCityBean myCityBean = new MyCityBean();
                        if (infoBean != null) {
                            myCityBean.city_id = infoBean.mCityId;
                            myCityBean.city_name = infoBean.mCityName;
                        }
                        mCityArrayList.add(myCityBean);
                        if (mSDAdapter != null) {
                            mSDAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                // The redraw is what shows the drag handles and delete buttons, because getView
                // reads mEditeMode. The analytics call is guarded so a failure there cannot stop
                // the redraw.
                case MSG_EDIT_CITY: {
                    if (mSDAdapter != null) {
                        try {
                            DataAnalyticsUtils.onEvent(CityManagerEx.this, "city_click_edit");
                        } catch (Exception e) {
                        }
                        mSDAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // Redraw after leaving edit mode, which hides the per-row controls again.
                case MSG_EDIT_CONFIRM: {
                    try {
                        if (mCityArrayList != null) {
                            mSDAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }
                break;

                case MSG_ALL_CITY_OK: {
                    // The check reads the city id carried in the message, and the request is sent
                    // for that same city.
                    String cityId = ((String) msg.obj);
                    if (!TextUtils.isEmpty(cityId)) {
                        RequestController.getInstance().sendGetCityWeatherReq(CityManagerEx.this, cityId, 0, "7", -1);
                    }
                }
                break;

                // 刷新列表
                case MSG_CALLBAK_OK: {
                    requestCityWeatherAndClearAnim();
                }
                break;

                // Copies the custom tag, tag id and remind ids from msg.obj onto every in-memory
                // city with the same id. Nothing is written to the database here.
                case MSG_UPDATE_TAG: {
                    if (tagsMap.size() <= 0) {
                        List<CityTagBean> tags = DbManager.getInstance(getApplicationContext()).getCityTags("0");
                        for (CityTagBean bean : tags) {
                            tagsMap.put(bean.id, bean.title);
                        }
                    }

                    MyCityBean beantag = (MyCityBean) msg.obj;

                    for (MyCityBean mycity : mCityArrayList) {
                        if (StringUtils.stringIsEqual(mycity.city_id, beantag.city_id)) {
                            mycity.city_custom_tag = beantag.city_custom_tag;
                            mycity.city_tag_id = beantag.city_tag_id;
                            mycity.city_remind_ids = beantag.city_remind_ids;
                        }
                    }
                    if (mSDAdapter != null) {
                        mSDAdapter.notifyDataSetChanged();
                    }

                }
                break;

                case MSG_REFRESH_ADDRESS: {
                    try {
                        String address = (String) msg.obj;
                        //没有自定义标签则显示定位地址
                        View viewTag = mListView.getChildAt(0 - mListView.getFirstVisiblePosition());
                        // The child is offset by the first visible position, so it is list row 0's
                        // view, if shown. The address is shown only for a located
                        // city with no tag id and a language other than English. With row 0 not
                        // present, the exception is caught below.
                        TextView tv = (TextView) viewTag.findViewById(R.id.cm_city_tag);
                        MyCityBean myCityBeanTag = mCityArrayList.get(0);
                        // If row 0 has a tag id, its tag view is left untouched.
                        if (TextUtils.isEmpty(myCityBeanTag.city_tag_id)) {
                            if ("1".equals(myCityBeanTag.city_hasLocated)) {
                                if (!TextUtils.isEmpty(address) && LanguageUtils.SystemLanguage.EN != LanguageUtils.getLanguage(CityManagerEx.this.getApplicationContext())) {
                                    tv.setText(address);
                                    tv.setVisibility(View.VISIBLE);
                                } else {
                                    tv.setVisibility(View.GONE);
                                }
                            } else {
                                tv.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Last weather list built by getCityWeathers. initData and the add cases reuse it to avoid a
     * database read. A fresh activity starts with it empty, so the first load always reads the
     * database.
     */
    ArrayList<CityWeatherInfoBean> cityWeathers = new ArrayList<CityWeatherInfoBean>();
    /**
     * City id to weather bean. getActualTemp and getActualImg look here before falling back to the
     * positional list.
     */
    private HashMap<String, CityWeatherInfoBean> mCityWeatherMap = new HashMap<String, CityWeatherInfoBean>();

    /**
     * Order matters. The status bar is styled before the layout is set. The tags and data load
     * before initView, because initView reads the city count to decide the Edit control and the
     * first getView needs tag titles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar(); //修改状态栏样式

        setContentView(R.layout.city_manager_layout);

        // The same returnResult instance is removed again in onDestroy.
        ProxyListener.getIns().addResultCallback(returnResult);
        UiHandler.getInstance().setCityManagerHandler(mHandler);

        // 获取标签
        List<CityTagBean> tags = DbManager.getInstance(getApplicationContext()).getCityTags("0");
        for (CityTagBean bean : tags) {
            tagsMap.put(bean.id, bean.title);
        }

        mDeleteCityId = "";
        mAddCityId = "";


        initData();

        initView();

        DataAnalyticsUtils.onEvent(getApplicationContext(), "open_city_manager");
    }

    /**
     * Wires the header controls, the back button, the adapter, the swipe menu and every list
     * listener. The Edit control is hidden when one city or none is saved.
     */
    private void initView() {

        mImageAdd = findViewById(R.id.city_add_layout);

        mTextEdit = (TextView) findViewById(R.id.cm_editor_text);
        mTextEdit.setVisibility(View.VISIBLE);

        if (mCityArrayList.size() <= 1) {
            mTextEdit.setVisibility(View.GONE);
        }

        mTextConfirm = (TextView) findViewById(R.id.cm_confirm_text);
        mTextTip = (TextView) findViewById(R.id.tip_city);

        mImageAdd.setOnClickListener(this);
        mTextEdit.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);


        //返回主页面
        ImageView imageView = (ImageView) findViewById(R.id.back_image);
        // Matches the back-key handling. The result intent is set only while mOperation is false.
        // In edit mode the tap confirms the edit and keeps the screen open. Otherwise a pending
        // reorder is saved on the UI thread before finishing.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mOperation == false) {
                    Intent intent = new Intent();
                    intent.setAction("com.selrelia.android.weather.action.launcher");
                    intent.putExtra("index", position);
                    intent.putExtra("isNeedRefreshCityList", isModify);
                    intent.putExtra("OnlyaddCity", bOnlyAdd);
                    intent.putExtra("setDefault", setDefault);
                    intent.putExtra("deleteCity", mDeleteCityId);
                    intent.putExtra("addCity", mAddCityId);
                    intent.putExtra("setCurrent", true);
                    setResult(Activity.RESULT_OK, intent);
                }

                // 编辑模式下先确认编辑，不关闭页面
                if (mEditeMode) {
                    // Runs onClick's confirm branch, which saves any reorder on a background
                    // thread and leaves edit mode.
                    mTextConfirm.performClick();
                    return;
                }
                // 保存排序信息
                if (isReorder) {
                    DbManager.getInstance(CityManagerEx.this).updateMyCitys(mCityArrayList);
                    Log.w("sort", "update city sort :" + mCityArrayList.size() + "/" + mCityArrayList);
                }
                finish();

            }
        });

        //城市列表
        mListView = (SlideAndDragListView) findViewById(R.id.cm_sadlistview);

        mSDAdapter = new SDListViewAdpter(this);
        mSDAdapter.setCheckedListener(new OnDefaultCityCheckedListener() {
            @Override
            public void onDefaultCityChecked(int pos, boolean isChecked) {
                updateDefaultCity(pos, isChecked);
                mSDAdapter.notifyDataSetChanged();
            }
        });

        // Must run before setMenu, because mMenu is created there.
        initMenu();
        mListView.setMenu(mMenu);
        mListView.setAdapter(mSDAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnDragListener(this, mCityArrayList);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
        mListView.setOnScrollListener(this);
    }


    /**
     * 返回主页面
     *
     * @param position
     */
    private void launchHome(int position) {
        Intent intent = new Intent();
        intent.setAction("com.selrelia.android.weather.action.launcher");
        intent.putExtra("index", position);
        intent.putExtra("isNeedRefreshCityList", isModify);
        intent.putExtra("OnlyaddCity", bOnlyAdd);
        intent.putExtra("setDefault", setDefault);
        intent.putExtra("deleteCity", mDeleteCityId);
        intent.putExtra("addCity", mAddCityId);
        intent.putExtra("setCurrent", true);
        setResult(Activity.RESULT_OK, intent);

        try {
            DataAnalyticsUtils.onEvent(CityManagerEx.this, "city_click_to_city");
        } catch (Exception e) {
        }
        finish();

    }


    /**
     * Required by OnScrollListener. Scrolling needs no handling here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 加载数据库保存的城市数据
     */
    private void initData() {
        if (mCityArrayList == null || mCityArrayList.size() <= 0) {
            mCityArrayList = DbManager.getInstance(this).getMycitys();
        }

        mCityWeatherInfoBeans = cityWeathers;
        if (mCityWeatherInfoBeans == null || mCityWeatherInfoBeans.size() <= 0) {
            mCityWeatherInfoBeans = getCityWeathers(getApplicationContext(), mCityArrayList);
        }
    }

    /**
     * One database read per city. Cities without stored weather are skipped, so three cities with
     * the middle one missing give two beans, at indexes 0 and 1, for cities 0 and 2. Each bean
     * with a city id also goes into mCityWeatherMap. cityWeathers is replaced only when the input
     * list is non-empty. On an exception the partly filled list is returned.
     */
    private ArrayList<CityWeatherInfoBean> getCityWeathers(Context context, ArrayList<MyCityBean> myCities) {
        ArrayList<CityWeatherInfoBean> weatherInfoBeans = new ArrayList<CityWeatherInfoBean>();
        try {
            if (myCities != null && myCities.size() > 0) {
                for (int i = 0; i < myCities.size(); i++) {
                    MyCityBean bean = myCities.get(i);
                    CityWeatherInfoBean cityWeatherInfoBean = DbManager.getInstance(context).getCityWthInfoEx(context, bean);
                    if (cityWeatherInfoBean != null) {
                        weatherInfoBeans.add(cityWeatherInfoBean);

                        try {
                            if (cityWeatherInfoBean.myCityBean != null && !TextUtils.isEmpty(cityWeatherInfoBean.myCityBean.city_id)) {
                                mCityWeatherMap.put(cityWeatherInfoBean.myCityBean.city_id, cityWeatherInfoBean);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                cityWeathers = weatherInfoBeans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherInfoBeans;
    }


    //获取气温
    private String getActualTemp(int pos) {
        String actualTemp = null;
        String actual_highTemp = "10";
        String actual_lowTemp = "0";
        ArrayList<ForecastBean> forecast = null;
        CityWeatherInfoBean cityWeatherInfoBean = null;
        try {
            String cityId = mCityArrayList.get(pos).city_id;
            if (mCityWeatherMap.containsKey(cityId)) {// 优先从Map中取
                cityWeatherInfoBean = mCityWeatherMap.get(cityId);
                forecast = cityWeatherInfoBean.mForecastBeans;
            } else if (mCityWeatherInfoBeans != null && mCityWeatherInfoBeans.size() > pos && isWeatherOfCity(mCityWeatherInfoBeans.get(pos), cityId)) {
                cityWeatherInfoBean = mCityWeatherInfoBeans.get(pos);
                forecast = cityWeatherInfoBean.mForecastBeans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cityWeatherInfoBean != null && cityWeatherInfoBean.mActualBean != null && !TextUtils.isEmpty(cityWeatherInfoBean.mActualBean.actual_highTemp)) {
            actual_highTemp = cityWeatherInfoBean.mActualBean.actual_highTemp;
            actual_lowTemp = cityWeatherInfoBean.mActualBean.actual_lowTemp;
        } else {
            SimpleDateFormat simpleDateFormat;
            String curTime = null;
            try {
                long systemCurrentTime = System.currentTimeMillis();
                // The zeros and colons in the pattern are not pattern letters, so today is
                // formatted as a date followed by the literal midnight time. It must equal
                // forecast_time exactly to match, and it uses the default locale and time zone.
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                curTime = simpleDateFormat.format(new Date(systemCurrentTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (forecast != null && forecast.size() > 0) {
                for (int i = 0; i < forecast.size(); i++) {
                    ForecastBean forecastBean = forecast.get(i);
                    if (!TextUtils.isEmpty(curTime) && curTime.equals(forecastBean.forecast_time)) {
                        actual_highTemp = forecastBean.forecast_temp_high;
                        actual_lowTemp = forecastBean.forecast_temp_low;
                        break;
                    }
                }
            }
        }
        actualTemp = actual_highTemp + getString(R.string.weather_du) + getString(R.string.weather_dao) + actual_lowTemp + getString(R.string.weather_du);
        return actualTemp;
    }

    /**
     * Returns ic_default when no weather is found. When weather exists but its type maps to
     * ic_default, the refreshing icon is returned instead, so getView can tell missing weather
     * from an unknown type.
     */
    private int getActualImg(int pos) {
        int weatherImg = R.drawable.ic_default;
        ActualBean actual = null;
        try {
            String cityId = mCityArrayList.get(pos).city_id;
            if (mCityWeatherMap.containsKey(cityId)) {// 优先从Map中取
                actual = mCityWeatherMap.get(cityId).mActualBean;
            } else if (mCityWeatherInfoBeans != null && mCityWeatherInfoBeans.size() > pos && isWeatherOfCity(mCityWeatherInfoBeans.get(pos), cityId)) {
                actual = mCityWeatherInfoBeans.get(pos).mActualBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (actual != null) {
                weatherImg = WeatherUtils.getWeatherSmallIcon(this, actual.actual_weather_type);
                if (weatherImg == R.drawable.ic_default) {//兼容处理
                    weatherImg = R.drawable.simple_ic_refresh_refreshing;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherImg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProxyListener.getIns().removeResultCallback(returnResult);
        UiHandler.getInstance().setCityManagerHandler(null);
        mHandler = null;
        Log.w("cityManager", "onDestroy destroy city data : " + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Replaces the field with an empty list. The adapter reads the field, so its count becomes
        // 0.
        mCityArrayList = new ArrayList<MyCityBean>();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cm_editor_text) {
            mEditeMode = true;
            mTextEdit.setVisibility(View.GONE);
            mTextConfirm.setVisibility(View.VISIBLE);
            Message msg = mHandler.obtainMessage(MSG_EDIT_CITY);
            msg.what = MSG_EDIT_CITY;
            msg.sendToTarget();
            // An empty menu while editing, so a swipe cannot open delete or default actions
            // alongside the drag handles.
            mListView.setMenu(mEmptyMenu);
        } else if (v.getId() == R.id.cm_confirm_text) {
            if (isReorder) {
                try {
                    // A snapshot is taken so that later UI changes to mCityArrayList do not affect
                    // the order being saved. isReorder is cleared only after the background save
                    // finishes.
                    final ArrayList<MyCityBean> sortedCitys = new ArrayList<MyCityBean>(mCityArrayList);
                    new Thread() {
                        @Override
                        public void run() {
                            DbManager.getInstance(CityManagerEx.this).updateMyCitys(sortedCitys);
                            ProxyListener.getIns().refreshCityList(null);
                            isReorder = false;
                        }
                    }.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            mEditeMode = false;
            mTextEdit.setVisibility(View.VISIBLE);
            mTextConfirm.setVisibility(View.GONE);
            // The Edit control stays hidden with one city or none, even after confirming.
            if (mCityArrayList.size() <= 1) {
                mTextEdit.setVisibility(View.GONE);
            }
            Message msg = mHandler.obtainMessage(MSG_EDIT_CONFIRM);
            msg.what = MSG_EDIT_CONFIRM;
            msg.sendToTarget();
            mListView.setMenu(mMenu);
        } else if (v.getId() == R.id.city_add_layout) {
            if (mCityArrayList.size() >= TOTAL_CITY_COUNT) {
                ToastUtils.makeText(this, R.string.add_city_max, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(CityManagerEx.this, CityAdd.class);
            try {
                intent.putExtra("city_code", cityCode);
                intent.putExtra("mCurrentIndex", currentCidtyIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("city_bg", cityBackground);
            intent.putExtra("citybg", 1);
            intent.putExtra("from", 1);
            // Tells onPause that CityAdd is covering this screen, so notifyHome is skipped.
            // onResume clears the flag.
            isCityAddLaunched = true;
            startActivity(intent);
            try {
                DataAnalyticsUtils.onEvent(CityManagerEx.this, "city_click_add_city");
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_CITY) {
            try {
                isModify = true;
                bOnlyAdd = true;//add city
                String name = data.getStringExtra("nm"); // 城市名称
                String ph = data.getStringExtra("pvNm"); // 省份
                MyCityBean myCityBean = new MyCityBean();
                myCityBean.city_id = cityId;
                myCityBean.city_name = name;
                myCityBean.city_ph = ph;
                myCityBean.city_hasLocated = "0";
                mAddCityId += cityId;
                mAddCityId += ",";
                List<String> list = new ArrayList<String>();
                list.add(cityId);
                list.add(name);
                list.add(ph);
                // Strictly greater than the cap, so with exactly 9 cities no toast is shown here.
                if (mCityArrayList.size() > TOTAL_CITY_COUNT) {
                    ToastUtils.makeText(this, R.string.add_city_max, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    private boolean isCityAddLaunched = false;

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("city", "citymanager onPause");
        long st = System.currentTimeMillis();

        if (setDefault) {
            WeatherWidgetUtil.updateAllWidget(this);
            setDefault = false;
        }
        if (isCityAddLaunched == false) {
            notifyHome();
        }
        DataAnalyticsUtils.onPause(this);
        long et = System.currentTimeMillis();
        LogUtils.d("city", "citymanager onPause cost : " + (et - st) + " ms");

    }

    @Override
    protected void onResume() {
        super.onResume();
        isCityAddLaunched = false;
        DataAnalyticsUtils.onResume(this);
    }

    /**
     * 通知主页面刷新数据
     */
    private void notifyHome() {
        if (isModify || bOnlyAdd) {//add city
            ProxyListener.getIns().refreshCityList(null);
            isModify = false;
            bOnlyAdd = false;
            setDefault = false;
            mDeleteCityId = "";
            mAddCityId = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("city", "citymanager onKeyDown" + keyCode + "/" + mEditeMode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEditeMode) {
                if (isReorder) {
                    try {
                        final ArrayList<MyCityBean> sortedCitys = new ArrayList<MyCityBean>(mCityArrayList);
                        new Thread() {
                            @Override
                            public void run() {
                                DbManager.getInstance(CityManagerEx.this).updateMyCitys(sortedCitys);
                                ProxyListener.getIns().refreshCityList(null);
                                isReorder = false;
                            }
                        }.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mEditeMode = false;
                mTextEdit.setVisibility(View.VISIBLE);
                mTextConfirm.setVisibility(View.GONE);
                Message msg = mHandler.obtainMessage(MSG_EDIT_CONFIRM);
                msg.what = MSG_EDIT_CONFIRM;
                msg.sendToTarget();
                return true;
            }
            if (mOperation == false) {
                Intent intent = new Intent();
                intent.setAction("com.selrelia.android.weather.action.launcher");
                intent.putExtra("index", position);
                intent.putExtra("isNeedRefreshCityList", isModify);
                intent.putExtra("OnlyaddCity", bOnlyAdd);
                intent.putExtra("setDefault", setDefault);
                intent.putExtra("deleteCity", mDeleteCityId);
                intent.putExtra("addCity", mAddCityId);
                intent.putExtra("setCurrent", true);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception ex) {
        }
    }

    /**
     * 初始化菜单
     */
    public void initMenu() {
        int textColor = Color.parseColor("#ffffff");

        mMenu = new Menu(false);
        mEmptyMenu = new Menu(false);

        MenuItem deleteItem = new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.cm_item_delete))
                .setBackground(getResources().getDrawable(R.drawable.cm_color_delete)).setDirection(-1).setText("删除").setTextSize(18).setTextColor(textColor)
                .build();
        mMenu.addItem(deleteItem);

        MenuItem defaultSetItem = new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.cm_item_delete))
                .setBackground(getResources().getDrawable(R.drawable.cm_color_default)).setIcon(getResources().getDrawable(R.drawable.ic_city_defualt))
                .setDirection(-1).setTextSize(8)
                .setTextColor(textColor).build();
        mMenu.addItem(defaultSetItem);

        MenuItem defaultCanleItem = new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.cm_item_delete))
                .setBackground(getResources().getDrawable(R.drawable.cm_color_default)).setIcon(getResources().getDrawable(R.drawable.ic_city_home_remove))
                .setDirection(-1).setTextSize(8)
                .setTextColor(textColor).build();
        mMenu.addItem(defaultCanleItem);

    }

    /****************************Adpater***********************************/
    class SDListViewAdpter extends BaseAdapter {
        private Context context;

        public SDListViewAdpter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            if (mCityArrayList != null) {
                return mCityArrayList.size();
            }

            return 0;
        }

        @Override
        public Object getItem(int position) {
            Object obj = null;
            try {
                obj = mCityArrayList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            if (observer != null) {
                try {
                    super.unregisterDataSetObserver(observer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomViewHolder viewHolder;
            final View v;
            if (convertView == null) {
                viewHolder = new CustomViewHolder();
                v = LayoutInflater.from(CityManagerEx.this).inflate(R.layout.my_city_list_item, null);
                viewHolder.cityName = (TextView) v.findViewById(R.id.cm_city_name);
                viewHolder.rootItem = (RelativeLayout) v.findViewById(R.id.city_manager_item);
                viewHolder.cityTag = (TextView) v.findViewById(R.id.cm_city_tag);
                viewHolder.cityWeather = (TextView) v.findViewById(R.id.cm_city_du);
                viewHolder.cityWeaherIcon = (ImageView) v.findViewById(R.id.cm_city_weather_icon);
                viewHolder.cityLocalIcon = (ImageView) v.findViewById(R.id.cm_item_local);
                viewHolder.cityAction = (ImageView) v.findViewById(R.id.cm_city_action_icon);
                viewHolder.cityDeleteBtn = (ImageView) v.findViewById(R.id.cm_item_delete);
                viewHolder.rlNormalMode = (RelativeLayout) v.findViewById(R.id.rl_right_normal_mode);
                viewHolder.cityAction.setOnTouchListener(mOnTouchListener);
                viewHolder.cityDeleteBtn.setOnTouchListener(mOnTouchListener);
                v.setTag(viewHolder);

            } else {
                v = convertView;
                viewHolder = (CustomViewHolder) convertView.getTag();
            }
            try {
                if (mCityArrayList != null) {
                    MyCityBean bean = mCityArrayList.get(position);
                    if (TextUtils.isEmpty(bean.city_tag_id)) {
                        if ("1".equals(bean.city_hasLocated)) {
                            //定位
                            LocationAddressUtils.getLocationAddress(getApplicationContext(), bean.city_id);
                            viewHolder.cityTag.setVisibility(View.GONE);

                        } else {
                            //非定位
                            viewHolder.cityTag.setVisibility(View.GONE);
                        }
                    } else {
                        //添加了标签
                        String tag;
                        // 自定义标签处理
                        if (StringUtils.stringIsEqual(bean.city_tag_id, "-1")) {
                            tag = bean.city_custom_tag;
                        } else {
                            tag = tagsMap.get(bean.city_tag_id);
                        }

                        viewHolder.cityTag.setText(tag);
                        viewHolder.cityTag.setVisibility(View.VISIBLE);
                    }
                    // Runs after the tag branch above and always overrides it: the default city
                    // shows the resident label, and every other row ends with a blank, hidden tag.
                    if (!TextUtils.isEmpty(bean.city_is_default) && "1".equalsIgnoreCase(bean.city_is_default)) {
                        // 默认城市
                        viewHolder.cityTag.setText(R.string.city_resident);
                        viewHolder.cityTag.setVisibility(View.VISIBLE);
                    } else {
                        // 非默认城市
                        viewHolder.cityTag.setText("");
                        viewHolder.cityTag.setVisibility(View.GONE);
                    }
                    viewHolder.cityWeather.setText(getActualTemp(position));
                    // Stores the row index on both controls. mOnTouchListener reads it back to
                    // know which row was touched.
                    viewHolder.cityAction.setTag(Integer.parseInt("" + position));
                    viewHolder.cityDeleteBtn.setTag(Integer.parseInt("" + position));
                    viewHolder.cityName.setText(bean.city_name);
                    int weatherImgId = getActualImg(position);
                    // For ic_default with an active network, or for the row at position while
                    // mAllRefresh is set, the searching-refresh icon is shown. ic_default without
                    // a network leaves the background unchanged.
                    if (weatherImgId > 0) {
                        if (!(weatherImgId == R.drawable.ic_default && !NetworkUtils.isNetworkActive(context))) {
                            if ((weatherImgId == R.drawable.ic_default && NetworkUtils.isNetworkActive(context) == true)
                                    || (mAllRefresh == true && position == CityManagerEx.this.position)) {
                                weatherImgId = R.drawable.simple_ic_search_refreshing;
                            }
                            viewHolder.cityWeaherIcon.setBackgroundResource(weatherImgId);
                        }
                    } else {
                        viewHolder.cityWeaherIcon.setBackgroundResource(R.drawable.ic_default);
                    }

                    /********************************条件显示**********************************/
                    if (mEditeMode == true) {
                        // 显示默认操作
                        if (position == 0) {
                            viewHolder.cityAction.setVisibility(View.GONE);
                            viewHolder.cityDeleteBtn.setVisibility(View.GONE);
                        } else {
                            viewHolder.cityAction.setVisibility(View.VISIBLE);
                            viewHolder.cityDeleteBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.cityDeleteBtn.setVisibility(View.GONE);
                        viewHolder.cityAction.setVisibility(View.GONE);
                    }
                    if ("1".equals(bean.city_hasLocated)) {
                        //定位图标
                        viewHolder.cityLocalIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cityLocalIcon.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set current item menu items.
            v.setTag(R.id.menu_state, getMenuItemsState(position));
            return v;
        }


        /**
         * 操作点击事件
         */
        private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Object tagObj = v.getTag();
                if (tagObj != null && tagObj instanceof Integer) {
                    int position = (Integer) tagObj;
                    if (v.getId() == R.id.cm_item_delete) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            deleteCity(position);
                        }
                    } else if (v.getId() == R.id.cm_city_action_icon) {
                        mListView.startDrag(position);
                        mOperation = true;
                    }
                    return true;
                }
                return false;
            }
        };

        private OnDefaultCityCheckedListener mCheckedListener;

        public void setCheckedListener(OnDefaultCityCheckedListener listener) {
            mCheckedListener = listener;
        }

        /**
         * One flag per swipe item in the order delete, set default, cancel default. Row 0 gets
         * {0,0,0}, the default city {1,0,1} and any other row {1,1,0}; row 2 as a non-default city
         * gives {1,1,0}.
         */
        private int[] getMenuItemsState(int position) {
            int[] result = new int[]{0, 0, 0};
            if (position == 0) return result;

            if (isDefaultCity(position)) {
                result[0] = 1;
                result[1] = 0;
                result[2] = 1;
            } else {
                result[0] = 1;
                result[1] = 1;
                result[2] = 0;
            }
            return result;
        }


        /**
         * Returns false for -1 and for an index out of range, since getItem then returns null.
         */
        private boolean isDefaultCity(int position) {
            if (position == -1) return false;
            MyCityBean bean = (MyCityBean) getItem(position);
            if (bean == null) return false;
            return ("1".equals(bean.city_is_default));
        }

        class CustomViewHolder {
            public TextView cityName;
            public TextView cityTag;
            public TextView cityWeather;
            public ImageView cityWeaherIcon;
            public ImageView cityLocalIcon;
            public ImageView cityAction;
            public ImageView cityDeleteBtn;
            public RelativeLayout rlNormalMode;
            public RelativeLayout rootItem;
        }
    }

    private interface OnDefaultCityCheckedListener {
        void onDefaultCityChecked(int pos, boolean isChecked);
    }

    /**
     * 是否正在重新排序城市列表的条目
     */
    private boolean isReorder = false;

    /**************************************Icon移动*****************************************/
    @Override
    public void onDragViewStart(int position) {
        fromPos = position;
        LogUtils.i(TAG, "onDragViewStart   " + position);
    }


    @Override
    public void onDragViewMoving(int position) {
        LogUtils.i("yuyidong", "onDragViewMoving   " + position);
    }

    private int fromPos;

    @Override
    public void onDragViewDown(int position) {
        LogUtils.i(TAG, "onDragViewDown   from" + fromPos + "  to " + position);
        if(fromPos != position) {
            isReorder = true;
        }
        reOrder(fromPos, position);
    }

    /**
     * 重新排序
     *
     * @param from position，按下的位置
     * @param to   position，拖动到列表中的位置
     */
    private void reOrder(int from, int to) {
        LogUtils.d(TAG, "reorder: " + from + " to " + to);

        try {
            MyCityBean bean = mCityArrayList.remove(from);
            mCityArrayList.add(to,bean);
            mSDAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("CityManager", "switch error from i=" + from + " to i1=" + to);
        }

    }

    /****************************************************************************************/

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {
        LogUtils.i(TAG, "onSlideOpen   " + position);
    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {
        LogUtils.i(TAG, "onSlideClose   " + position);
    }


    @Override
    public int onMenuItemClick(View view, int position, int menuIndex, int itemIndex) {
        LogUtils.i(TAG, "onMenuItemClick   " + position + "   " + menuIndex + "   " + itemIndex);
        if (itemIndex == -1) {
            if (menuIndex == 0) { // Delete
                return 2;
            } else if (menuIndex == 1) { // Set default city
                updateDefaultCity(position, true);
                return 1;
            } else if (menuIndex == 2) { // Cancel default city
                updateDefaultCity(position, false);
                return 1;
            }
        } else {
            if (menuIndex == 0 || menuIndex == 1) {
                if (itemIndex == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }


    @Override
    public void onItemDelete(View view, int position) {
        deleteCity(position);
    }

    /**
     * A city that is neither default nor located is deleted, and the first database city is
     * promoted if no default remains. A located non-default city only gets a toast. A default city
     * is deleted and row 0 becomes the default. Both deleting branches then fall through to the
     * in-memory cleanup below.
     */
    private void deleteCity(int position) {
        try {
            if (mCityArrayList != null && position < mCityArrayList.size()) {
                MyCityBean cityBean = mCityArrayList.get(position);
                String CityDefault = cityBean.city_is_default;
                String CityLocal = cityBean.city_hasLocated;
                if (!TextUtils.equals("1", CityDefault) && !TextUtils.equals("1", CityLocal)) {//非默认和定位城市
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("cityName", cityBean.city_name);
                    DataAnalyticsUtils.onEvent(getApplicationContext(), "city_click_delete", map);
                    mhasChanage = true;
                    final String cityDeleteId = cityBean.city_id;
                    if (!TextUtils.isEmpty(cityDeleteId)) {
                        DbManager.getInstance(getApplicationContext()).deleteMyCityByCityId(cityDeleteId);
                    }
                    // 没有默认城市时把第一个城市设为默认
                    ArrayList<MyCityBean> mycitys = DbManager.getInstance(getApplicationContext()).getMycitys(getApplicationContext());
                    if (mycitys != null && mycitys.size() > 0) {
                        boolean hasDefault = false;
                        for (int i = 0; i < mycitys.size(); i++) {
                            if ("1".equals(mycitys.get(i).city_is_default)) {
                                hasDefault = true;
                                break;
                            }
                        }
                        if (!hasDefault) {
                            DbManager.getInstance(getApplicationContext()).updateMycityDefault("1", mycitys.get(0).city_id, CityLocal);
                        }
                    }

                    mDeleteCityId += cityDeleteId;
                    mDeleteCityId += ",";
                    // Plain substring replacement: "12,34," after deleting "34" becomes "12,,".
                    mAddCityId = mAddCityId.replace(cityDeleteId, "");
                    bOnlyAdd = false;
                    PreferencesUtils.setRequestPmRankTime(getApplicationContext(), 1L, cityDeleteId);
                    // Runs off the UI thread. deletePmHour and deletePmFive are called only when
                    // the deleted id equals the located city id read from the database.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String iddd = DbManager.getInstance(getApplicationContext()).getMyCityIdLocationed();
                            if (StringUtils.stringIsEqual(cityDeleteId,iddd)) {
                                DbManager.getInstance(getApplicationContext()).deletePmHour(cityDeleteId);
                                DbManager.getInstance(getApplicationContext()).deletePmFive(cityDeleteId);
                            }
                        }
                    }).start();

                    //刷新
                    WeatherWidgetUtil.updateAllWidget(this);
                    reflashSmartActivity(cityDeleteId);
                } else {
                    if (!TextUtils.equals("1", CityDefault)) {
                        ToastUtils.makeText(this, R.string.not_del_dft, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //1  默认
                    try {
                        final String cityDeleteId = cityBean.city_id;
                        if (!TextUtils.isEmpty(cityDeleteId)) {
                            DbManager.getInstance(getApplicationContext()).deleteMyCityByCityId(cityDeleteId);
                        }

                        DbManager.getInstance(getApplicationContext()).updateMycityDefault("1", mCityArrayList.get(0).city_id, mCityArrayList.get(0).city_hasLocated);

                        mCityArrayList.get(0).city_is_default = "1";

                        mDeleteCityId += cityDeleteId;
                        mDeleteCityId += ",";
                        mAddCityId = mAddCityId.replace(cityDeleteId, "");
                        bOnlyAdd = false;
                        PreferencesUtils.setRequestPmRankTime(getApplicationContext(), 1L, cityDeleteId);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String iddd = DbManager.getInstance(getApplicationContext()).getMyCityIdLocationed();
                                if (StringUtils.stringIsEqual(cityDeleteId,iddd)) {
                                    DbManager.getInstance(getApplicationContext()).deletePmHour(cityDeleteId);
                                    DbManager.getInstance(getApplicationContext()).deletePmFive(cityDeleteId);
                                }
                            }
                        }).start();

                        //刷新
                        WeatherWidgetUtil.updateAllWidget(this);

                        reflashSmartActivity(cityDeleteId);

                        //更新列表
                        mSDAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Whichever branch deleted the city, the city list is trimmed by index and the
                // weather list by city id here. Once
                // one city or none is left, the edit controls are hidden and edit mode ends.
                mCityArrayList.remove(position);
                for (Iterator<CityWeatherInfoBean> it = mCityWeatherInfoBeans.iterator(); it.hasNext();) {
                    if (isWeatherOfCity(it.next(), cityBean.city_id)) {
                        it.remove();
                    }
                }
                mOperation = true;
                if (mCityArrayList.size() <= 1) {
                    mTextEdit.setVisibility(View.GONE);
                    mTextConfirm.setVisibility(View.GONE);
                    mEditeMode = false;
                }
                mSDAdapter.notifyDataSetChanged();
                // Makes the next result intent and notifyHome report the deletion.
                isModify = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mEditeMode) {
            launchHome(position);
        }
        LogUtils.i(TAG, "onItemClick   " + position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        LogUtils.i(TAG, "onItemLongClick   " + position);
        return false;
    }

    /**
     * Receives ProxyListener results and turns them into handler messages. getWeatherData posts a
     * full reload only for non-empty data. getCityWeatherReq posts MSG_ALL_REQUST while
     * mAllRefresh is set; otherwise it rebuilds the weather from the database when a bean arrived
     * and then posts a redraw.
     */
    class CommonResult extends Result {
        @Override
        public void getWeatherData(ArrayList<ResponseBean> data) {
            if (data != null && data.size() > 0) {
                Message msg = mHandler.obtainMessage(MSG_REFRESH_LIST);
                msg.what = MSG_REFRESH_LIST;
                msg.sendToTarget();
            }
        }

        @Override
        public void getCityWeatherReq(int requestType, CityWeatherInfoBean weatherInfoBean) {
            if (mAllRefresh) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_ALL_REQUST);
                }
            } else {
                if (mHandler != null) {
                    if (null != weatherInfoBean) {
                        try {
                            mCityWeatherInfoBeans = getCityWeathers(getApplicationContext(), mCityArrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_CALLBAK_OK);
                    }
                }
            }
        }
    }

    /**
     * The same instance is added in onCreate and removed in onDestroy, so removal finds it.
     */
    CommonResult returnResult = new CommonResult();


    // 关于顶部状态栏的适配
    private boolean supportTranslucent() {
        int version = Build.VERSION.SDK_INT;
        return version > Build.VERSION_CODES.KITKAT;
    }

    /**
     * 修改状态栏样式
     */
    protected void setStatusBar() {
        try {
            if (!supportTranslucent()) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {

                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.status_color_51));
                }
            }
            setNavigationBarBlack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the last six hex digits of the navigation bar color as three two-digit channels. It
     * leaves the color when all are at most 33 (0x21) and otherwise sets #FF212121. 0xFF000000 is
     * kept. 0xFFFFFFFF gives 255s and is replaced. A fully transparent 0 gives "0", which is
     * shorter than six digits and returns early.
     */
    protected void setNavigationBarBlack() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = getWindow().getNavigationBarColor();
                LogUtils.d(TAG, "setNavigationBarBlack color:" + Integer.toHexString(color));
                String colorStr = Integer.toHexString(color);
                if (StringUtils.stringIsNull(colorStr) || colorStr.length() < 6 ) {
                    return;
                }
                String blueStr = colorStr.substring(colorStr.length() - 2);
                String yellowStr = colorStr.substring(colorStr.length() - 4, colorStr.length() - 2);
                String redStr = colorStr.substring(colorStr.length() - 6, colorStr.length() - 4);
                LogUtils.d(TAG, "setNavigationBarBlack blue:" + blueStr + " yellow:" + yellowStr + " red:" + redStr);
                int blueInt = Integer.parseInt(blueStr, 16);
                int yellowInt = Integer.parseInt(yellowStr, 16);
                int redInt = Integer.parseInt(redStr, 16);
                LogUtils.d(TAG, "setNavigationBarBlack blueInt:" + blueInt + " yellowInt:" + yellowInt+ " redInt:" + redInt);
                if (blueInt <= 33 && yellowInt <= 33 && redInt <= 33) {
                    return;
                }
                getWindow().setNavigationBarColor(Color.parseColor("#FF212121"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新默认城市
     * @param position
     */
    private void updateDefaultCity(int position, boolean isChecked) {
        if (position < 0 || mCityArrayList.size() <= position) return;

        for (Iterator iterator = mCityArrayList.iterator(); iterator.hasNext();) {
            MyCityBean bean = (MyCityBean)iterator.next();
            bean.city_is_default = "0";
        }
        MyCityBean bean = mCityArrayList.get(position);
        bean.city_is_default = isChecked ? "1" : "";
        // Unchecking makes row 0 the default, both in the database and in memory.
        if (isChecked) {
            DbManager.getInstance(this).updateMycityDefault(bean.city_is_default, bean.city_id, bean.city_hasLocated);
        } else {
            MyCityBean bean1 = mCityArrayList.get(0);
            DbManager.getInstance(this).updateMycityDefault("1", bean1.city_id, bean1.city_hasLocated);
            bean1.city_is_default = "1";
        }
        setDefault = true;
        isModify = true;
        
        try {
        	WeatherWidgetUtil.updateAllWidget(this);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        mSDAdapter.notifyDataSetChanged();
    }

    /**
     * A null bean never matches. The id of the bean's own MyCityBean wins when present; mCityId is
     * compared only when that MyCityBean is null. TextUtils.equals makes null ids comparable.
     */
    private boolean isWeatherOfCity(CityWeatherInfoBean info, String cityId) {
        if (info == null) return false;
        if (info.myCityBean != null) return TextUtils.equals(cityId, info.myCityBean.city_id);
        return TextUtils.equals(cityId, info.mCityId);
    }

    private void reflashSmartActivity(String city_id){}
}
