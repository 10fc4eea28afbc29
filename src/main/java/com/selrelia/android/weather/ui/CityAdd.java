/*
 * Lets the user add a city to their saved list in three ways: typing a query that is searched
 * online (or, offline, showing the last results), tapping a hot city that fills the query box, or
 * locating the device. Search runs on a TaskScheduler background task and hands results to the UI
 * thread. A tapped result is written through DbManager by insertAndRequestData, or stored as the
 * located city during first setup, after which other screens are notified and the activity
 * finishes. Locating goes through permission and location-service checks, then LocationControl.
 * Its LocatedListener posts messages to mHandler, which shows result dialogs and closes the screen
 * or, on first load, shows a theme picker. The start-intent flags isFromHome, isFirstInitial,
 * firstLoad and fromUI decide which of these exits is taken.
 */
package com.selrelia.android.weather.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.HotCity;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.common.location.BaseLocationControl;
import com.selrelia.android.common.location.LocationBean;
import com.selrelia.android.common.location.OnLocatedListener;
import com.selrelia.android.common.operation.CityLatLngRequest;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.protocal.request.Params;
import com.selrelia.android.common.request.SearchCityRequest;
import com.selrelia.android.common.request.WeatherHotCityRequest;
import com.selrelia.android.common.request.ZmCallBack;
import com.selrelia.android.common.utils.MessageUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.adapter.CityAdapter;
import com.selrelia.android.weather.adapter.LocalCityAdapter;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.http.RequestController;
import com.selrelia.android.weather.location.LocationControl;
import com.selrelia.android.weather.utils.DialogUtils;
import com.selrelia.android.weather.utils.InputTools;
import com.selrelia.android.weather.utils.ToastUtils;
import com.selrelia.android.weather.utils.UiHandler;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityAdd extends BaseActivity {
    /**
     * Request code passed to requestPermissions from the location tap and matched in
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_CODE_LOCATION_PERMISSION = 0;


    /**
     * Request code used when openLocationSetting launches the system location-settings screen, or
     * the general settings screen as a fallback.
     */
    protected static final int REQUEST_CODE_LOCATION_SETTINGS = 1110;

    protected static final int REQUEST_CODE_APP_SETTINGS = 1111;

  	ArrayList<String> ctnms = new ArrayList<String>();

  	ListView mListView;
  	GridView mGridView;
  	TextView noTextView;
  	EditText mInputEdit;
  	ImageView chooseCity, chooseYouth;
  	String[] ct_arr;
  	private View locationlayout;
  	TextView loc_text_1, loc_text, major_ct;
  	String local_cityName = "";
  	String provinceName = "";
  	ImageView imgExt;
  	ArrayList<MyCityBean> myLocatedCity;
  	String ifSuceess = "2";
  	/**
  	 * Set equal to isFromHome when onCreate reads the start intent, and cleared in onDestroy.
  	 * Together with isFromHome it marks the first-setup flow, where a chosen city is stored as the
  	 * location city and the screen closes through the wait dialog.
  	 */
  	private boolean isFirstInitial = false;
  	private boolean isFromHome = false;
  	private boolean isFromWidget = false;
  	TextView mLocateText = null;
  	/**
  	 * Set to true when locating starts and to false whenever a locate result, the failure dialog
  	 * or the close step dismisses the dialog.
  	 */
  	boolean isLocatingProcess = true;
  	/**
  	 * Holds the most recent dialog built by showLocatedDialog. Each call replaces it, so callers
  	 * run dismissDialog first or the earlier dialog would stay on screen with no remaining
  	 * reference to it.
  	 */
  	AlertDialog dialog;
  	private Bitmap groundBitmap = null;

  	/**
  	 * Created anew by loadData on each successful online search and set on the list.
  	 * SUSPEND_NET_DATA and the empty-result branches reuse whichever instance is current.
  	 */
  	private CityAdapter mCityAdapter = null;
  	LocalCityAdapter mLocalAdapter;

  	/**
  	 * The saved city list, loaded when the grid's post runnable runs. It dims hot cities already
  	 * added and gives the count read by the String overload of insertAndRequestData.
  	 */
  	ArrayList<MyCityBean> mExistCityBeans;
  	String[] cities;
  	ArrayList<CityBean> myCityBean;
  	RelativeLayout mDataLayout;
  	ProgressBar mLoadingBar;
  	TextView mSearchHint;
  	ProgressBar mProgressBar;
  	SimpleAdapter sa;
  	ArrayAdapter<String> aa;

  	private String cityCode;
  	private String mCityName;
  	private ArrayList<MyCityBean> mCurrentCityList;

  	/**
  	 * The trimmed query text last sent to loadData. It is handed to the adapters together with the
  	 * results for that query.
  	 */
  	private String mInputCityName = "";
  	private String lastQueryStr = "";

  	/**
  	 * Parameter map reused for analytics events. The hot-city tap clears it and puts the tapped
  	 * name, so a later search-box click event sends whatever name it still holds.
  	 */
  	private Map<String, Object> map = new HashMap<String, Object>();

  	/**
  	 * Message codes handled by mHandler. Code 31 is used separately as the wait-dialog timeout.
  	 * Codes 13 and 10 go out through MessageUtils, not this handler.
  	 */
  	private final int GET_LOCATION_SUCCESS = 2;
  	private final int GET_LOCATION_FAILED = 3;
  	private final int CLOSE_CITY_ADD = 4;
  	private final int START_LOCATION = 5;
  	private final int CLOSE_DIALOG = 6;
  	private final int SUSPEND_NET_DATA = 7;

  	/**
  	 * Taken from the "needLocated" extra. When true, a successful locate ends on the theme picker
  	 * (new UI version) or writes the "app_intial" setting before the normal close.
  	 */
  	boolean firstLoad = false;
  	/**
  	 * Taken from the "from" extra, with -1 when absent. Values 0 and 2 skip the weather request
  	 * after insertion, and value 1 skips refreshCityList.
  	 */
  	private int fromUI = -1;

  	ScrollView mHotAreaScrollView;
  	
  	SimpleAdapter mHotCityAdapter;
  	/**
  	 * Backing list for the hot-city grid. Each entry maps "city" to a name, and entry j belongs to
  	 * grid child j, which the dimming pass and the grid click both rely on.
  	 */
  	ArrayList<Map<String, String>> cityMapArray;
  	/**
  	 * Latest search results. They are written on the background thread in loadData and read on the
  	 * UI thread by adapters and the list click, which maps a clicked position straight to an index
  	 * here.
  	 */
  	ArrayList<CityBean> searchCityResults;
  	
  	
  
  	/**
  	 * Bound to the main looper, so messages sent by LocatedListener from any thread are handled on
  	 * the UI thread, where dialogs and views can be touched.
  	 */
  	Handler mHandler = new Handler(Looper.getMainLooper()) {

  		public void handleMessage(Message msg) {
            try {
                obtainMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            super.handleMessage(msg);

  			switch (msg.what) {
                case GET_LOCATION_SUCCESS: {
  				LogUtils.d("locate_test", "get msg GET_LOCATION_SUCCESS");
  				// If msg.obj is not a LocationBean, the catch leaves both names empty, so the else
  				// branch below only dismisses the progress dialog and shows nothing.
  				String county = "";
  				String cityName = "";
  				try {
  					LocationBean locationBean = (LocationBean)msg.obj;
	  				cityName = locationBean.city;
					county = locationBean.county;
	  				String cityCode = locationBean.cityCode;
  				}  catch (Exception e) {
  					e.printStackTrace();
  				}

  				// Each branch below swaps the progress dialog for a type-0 result dialog. Its
  				// label is built from the city name and, when present, the county.
  				isLocatingProcess = false;
  				if (!TextUtils.isEmpty(cityName)) {
  					if (county != null) {
  						if (cityName.contains("")) {
                            try {
                                dismissDialog();
                                showLocatedDialog(CityAdd.this, cityName +" "+ county, 0);
                            } catch (Exception e) {

                            }
  						} else if (cityName.equals(county)) {
                            try {
                                dismissDialog();
                                showLocatedDialog(CityAdd.this, " " + county, 0);
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                dismissDialog();
                                showLocatedDialog(CityAdd.this, " "+ cityName +" "+ county, 0);
                            } catch (Exception e) {

                            }
  						}
  					} else {
  						if (cityName.contains("")) {
                            try {
                                dismissDialog();
                                showLocatedDialog(CityAdd.this, cityName, 0);
                            } catch (Exception e) {

                            }
  						} else {
                            try {
                                dismissDialog();
                                showLocatedDialog(CityAdd.this, " " + cityName, 0);
                            } catch (Exception e) {

                            }
                        }
  					}

  					LogUtils.wtf("cityadd",Thread.currentThread().getStackTrace()[2].getLineNumber() + "setOnItemClickListener  " + isFirstInitial + isLocatedFailed + isFromHome);

  				} else {
                    // With no city name, the county alone is shown, and only when it has text.
                    // Otherwise the progress dialog just disappears.
                    try {
                        dismissDialog();
                        if (!TextUtils.isEmpty(county)) {
                            showLocatedDialog(CityAdd.this, county, 0);
                        }
                    } catch (Exception e) {

                    }
  				}
                // LocatedListener always sets arg1 to 1 on success. Here it gates the
                // first-setup-from-home branch.
                int argFlag = msg.arg1;



  				// On the new UI version, the theme dialog takes over and the method returns
  				// without CLOSE_CITY_ADD. The activity is then finished by that dialog's dismiss
  				// listener. On other versions the initial setting is written here and the normal
  				// close below follows.
  				if(firstLoad){
  					if(SystemUtils.isNewUIVersion()){
                        try {
                            isLocatingProcess = false;
                            dismissDialog();
                        } catch(Exception e){
                            e.printStackTrace();
                        }

                        showThemeDialog(CityAdd.this);
                        return;
  					}
                    try {
                        if (!StringUtils.stringIsEqual(DbManager.getInstance(CityAdd.this).getSetValue("app_intial"), "1")) {
                            SetBean bean = new SetBean();
                            bean.setType("app_intial");
                            bean.setValue("1");
                            bean.setNote("App has initial");
                            DbManager.getInstance(CityAdd.this).createSetting(bean);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

  				} else if(isFromHome && isFirstInitial && argFlag == 1){
  					LogUtils.wtf("cityadd","GET_LOCATION_SUCCESS  " + Thread.currentThread().getStackTrace()[2].getLineNumber());
  					// 13: refresh firstly, 31: close the wait dialog
  					MessageUtils.sendMessage(13);
                    mHandler.sendEmptyMessageDelayed(31, 6000);
  					ProxyListener.getIns().refreshLocation(null);
    				String defaultCityId = DbManager.getInstance(CityAdd.this).getMyCityIdLocationed();
    				RequestController.getInstance().sendGetCityWeatherReq(CityAdd.this, defaultCityId, 0, "6", 0);
    				showWaitDlg();
  					LogUtils.w("cityadd", "cityAdd getLocation GET_LOCATION_SUCCESS finish self  over");
  					return;
  				}

                // For a normal locate, the city manager is refreshed, and the close is delayed
                // 1000 ms so the result dialog stays visible for that second before CLOSE_CITY_ADD
                // finishes.
                UiHandler.getInstance().reflashCityManager();
  				mHandler.sendEmptyMessageDelayed(CLOSE_CITY_ADD, 1000);

  				LogUtils.w("cityadd", "cityAdd getLocation GET_LOCATION_SUCCESS received  over");
  				break;
  			}
  			// Shows the type-1 failure dialog, then closes it after 1000 ms through CLOSE_DIALOG.
  			// isLocatedFailed is only read by log lines.
  			case GET_LOCATION_FAILED: {
                    try {
                        isLocatedFailed = true;
                        isLocatingProcess = false;
                        dismissDialog();
                        showLocatedDialog(CityAdd.this, "", 1);

                        if (dialog != null) {
                            mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG,
                                    1000);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
  			}
  			case CLOSE_CITY_ADD: {
                try {
                    isLocatingProcess = false;
                    dismissDialog();
                } catch (Exception e){
                    e.printStackTrace();
                }

  				// The result tells the caller to quit back to position 0 and marks the source as
  				// "loc", so it can tell this exit apart from the back button, which sends only
  				// IsQuit.
  				Intent intent = new Intent();
  				intent.putExtra("IsQuit", true);
  				intent.putExtra("position", 0);
  				intent.putExtra("from", "loc");
  				
  				setResult(RESULT_OK, intent);
  				LogUtils.w("cityadd", "cityAdd getLocation GET_LOCATION_SUCCESS finish self  over2");
  				finish();
  				break;
  			}

            case START_LOCATION: {
                checkLocation(getApplicationContext());
                break;
            }
  			case CLOSE_DIALOG: {
                try {
                    isLocatingProcess = false;
                    dismissDialog();
                } catch (Exception e){
                    e.printStackTrace();
                }

                break;
  			}
  			
  			// Requires myCityBean and mCityAdapter to be set, since both are dereferenced here
  			// directly. It copies myCityBean into searchCityResults, shows the "none" text when
  			// that leaves nothing, and marks the results as coming from this path. A list tap then
  			// stores the city with source "1".
  			case SUSPEND_NET_DATA: {

  				
  				if(myCityBean.size() > 0){
  					deleteTheSameCity();
  				} 

                if (noTextView == null) {
                    noTextView = (TextView) findViewById(R.id.noCityText);
                }

                if (searchCityResults == null || searchCityResults.size() == 0) {
                    noTextView.setVisibility(View.VISIBLE);
                    noTextView.setText(R.string.none_research);
                } else {
                    noTextView.setVisibility(View.INVISIBLE);
                }
                mCityAdapter.setData(mInputCityName, searchCityResults);
                mCityAdapter.notifyDataSetChanged();
                isAccWeatherCity = true;
                break;
  			}

            // wait dialog timeout
            case 31: {
                dismissWaitDlg();
                break;
            }

  			default:
  				break;
  			}
  		}
  	};

  	/**
  	 * True only after SUSPEND_NET_DATA filled the list, and reset to false whenever loadData shows
  	 * results. In the first-setup tap it selects source "1" versus null and whether the city is
  	 * also marked as added.
  	 */
  	private boolean isAccWeatherCity = false;


  	AlertDialog themeDialog = null;

  	/**
  	 * Cancels only the dialog held in the field. Exceptions from a window that is already gone are
  	 * caught and logged.
  	 */
  	private void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  	/**
  	 * The picker ends the same way however it is closed, by a theme tap or by touching outside.
  	 * The dismiss listener writes "app_intial" once, relaunches the launcher action with
  	 * need_splash false and SINGLE_TOP, then finishes this activity. The isFinishing check keeps a
  	 * dialog from being shown for an activity that is going away.
  	 */
  	private void showThemeDialog(Context context) {


        try {
            if (isFinishing()){return; }
        }catch (Exception e){

        }

  		RelativeLayout themeRootView = null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            themeRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_theme_select_layout, null);

            if (themeRootView != null) {
                try {
                    // If inflation throws, the outer catch returns before listeners are wired. A
                    // null root would make the lookups below throw, and that is caught by the last
                    // block.
                    themeDialog = builder.create();
                    themeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    themeDialog.setCanceledOnTouchOutside(true);
                    try {
                        themeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                try {
                                    if (!StringUtils.stringIsEqual(DbManager.getInstance(CityAdd.this).getSetValue("app_intial"), "1")) {
                                        SetBean bean = new SetBean();
                                        bean.setType("app_intial");
                                        bean.setValue("1");
                                        bean.setNote("App has initial");
                                        DbManager.getInstance(CityAdd.this).createSetting(bean);
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("com.selrelia.android.weather.action.launcher");
                                    intent.putExtra("need_splash",false);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // The custom layout and size are applied after show(), because AlertDialog
                    // installs its own content when first shown and would replace a view set
                    // earlier.
                    themeDialog.show();

                    themeDialog.getWindow().setContentView(themeRootView);
                    WindowManager.LayoutParams lp = themeDialog.getWindow().getAttributes();
                    lp.width = context.getResources().getDimensionPixelOffset(R.dimen.choose_theme_width);
                    lp.height = context.getResources().getDimensionPixelOffset(R.dimen.choose_theme_height);
                    themeDialog.getWindow().setAttributes(lp);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            return;
        }

  		try {

  			chooseYouth = (ImageView)themeRootView.findViewById(R.id.theme_choose_youth_image);
  			chooseCity = (ImageView)themeRootView.findViewById(R.id.theme_choose_city_image);

  			// Each theme image stores its theme value ("2" here, "1" for the other) as both the
  			// current and default theme, then dismisses. The dismiss listener above completes the
  			// launch.
  			chooseYouth.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {

                    try {
                        DbManager.getInstance(CityAdd.this).updateSetValue("using_theme", "2");
                        DbManager.getInstance(CityAdd.this).updateDefaultTheme("2", "1");

                        themeDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
  				}
  			});

  			chooseCity.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View v) {
                    try {
                        DbManager.getInstance(CityAdd.this).updateSetValue("using_theme", "1");
                        DbManager.getInstance(CityAdd.this).updateDefaultTheme("1", "1");

                        themeDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
  				}
  			});

  		}catch (Exception e){
            e.printStackTrace();
        }
  	}

  	/**
  	 * Replaces the contents of searchCityResults with myCityBean's entries, creating the list when
  	 * needed. An empty myCityBean leaves searchCityResults empty, or null if it was null.
  	 */
  	private void deleteTheSameCity() {
        HashMap<String, Integer> sortMap = new HashMap<>();

        try {
            if(searchCityResults != null){
                searchCityResults.clear();
            }

            if (myCityBean != null && myCityBean.size() > 0){
                if(searchCityResults == null){
                    searchCityResults = new ArrayList<>();
                }
                searchCityResults.addAll(myCityBean);
            }
        } catch (Exception exception){
            exception.printStackTrace();
        }
  	}

  	/**
  	 * A no-op for a null or already recycled bitmap, so it can be called more than once on the
  	 * same bitmap.
  	 */
  	public static void recycle(Bitmap bmp) {
        try {
            if (bmp != null) {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_add);
        setStatusBar();
        setBarTitle(R.string.weather_title_city_add);

        Intent intent = getIntent();
        if (intent != null) {
            fromUI = intent.getIntExtra("from", -1);
        }

        // "city_code" and "needLocated" come from the start intent. A missing "needLocated" extra
        // defaults to false, which leads a successful locate to the plain close path.
        try {
            cityCode = getIntent().getStringExtra("city_code");
            firstLoad = getIntent().getBooleanExtra("needLocated", false);
            int index = getIntent().getIntExtra("mCurrentIndex", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHotAreaScrollView = (ScrollView) findViewById(R.id.hot_selection_scrollview);
        major_ct = (TextView)findViewById(R.id.hotCityText);
        mListView=(ListView)findViewById(R.id.cityList);
        View footer = new View(this);
        // An empty footer adds one extra row after the results. The list click's size check keeps
        // a tap on it from indexing searchCityResults.
        mListView.addFooterView(footer);

        locationlayout = (View) findViewById(R.id.locationLayout);

        loc_text_1 = (TextView)findViewById(R.id.location_text_1);
        loc_text = (TextView)findViewById(R.id.location_text);
        mLoadingBar = (ProgressBar) findViewById(R.id.weather_loading_bar);

        mSearchHint = (TextView) findViewById(R.id.search_hint_view);
        mDataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
        mInputEdit = (EditText) findViewById(R.id.queryCityText);

        imgExt = (ImageView) findViewById(R.id.queryCityExit);

        try {
            // The query box accepts at most 12 characters. Longer input or paste is cut by the
            // filter before the TextWatcher sees it.
            InputFilter[] fs = new InputFilter[]{ new InputFilter.LengthFilter(12) };
            mInputEdit.setFilters(fs);
        } catch (Exception e){
            e.printStackTrace();
        }

        final Intent startIntent = getIntent();

        ImageView closeImage = (ImageView) findViewById(R.id.back_image);
        // Back in the title bar always returns RESULT_OK with IsQuit true and finishes, without
        // touching the saved cities.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtils.w("cityadd", "cityAdd back button clicked");
                if(isFromHome && isFirstInitial){
                    LogUtils.wtf("cityadd","on back Click : MSG_REFRESH_FIRSTLY");
                }

                Intent intent = new Intent();
                intent.putExtra("IsQuit", true);
                setResult(RESULT_OK, intent);
                LogUtils.w("cityadd", "cityAdd back button clicked finish self");
                finish();
                
                
            }
        });

        locationlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtils.w("cityadd", "cityAdd locate text clicked ");

                // A missing permission with no rationale gets a toast, one toast per such
                // permission, before the request. The missing permissions are always requested,
                // and this tap ends here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ArrayList<String> permissions = new ArrayList<>();
                    ArrayList<String> permissionsToRequest = new ArrayList<>();

                    if (!addPermission(permissionsToRequest, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    if (!addPermission(permissionsToRequest, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    if (permissionsToRequest.size() > 0) {
                        if (permissions.size() > 0) {
                            for (int i = 0; i < permissions.size(); i++) {
                                String deniedPrompt = getResources().getString(R.string.permission_denied_location);
                                ToastUtils.makeText(CityAdd.this, deniedPrompt, Toast.LENGTH_SHORT).show();
                            }
                        }
                        ActivityCompat.requestPermissions(CityAdd.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE_LOCATION_PERMISSION);
                        return;
                    }
                }

                // Reached only when both location permissions are granted, or on versions before
                // M. If the location service is off, checkLocationServiceEnabled opens the
                // settings prompt instead, and this tap starts no location.
                isLocatingProcess = true;

                LogUtils.d("locate_test", "588");
                if(checkLocationServiceEnabled(CityAdd.this.getApplicationContext())){
                    showLocatedDialog(CityAdd.this, "", 2);
                    checkLocation(CityAdd.this);
                }
                try{
                    DataAnalyticsUtils.onEvent(CityAdd.this, "city_click_relocated");
                } catch(Exception e){

                }
                LogUtils.w("cityadd", "cityAdd locate text clicked finish ");
            }
        });

        imgExt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mInputEdit.setText("");
                mListView.setVisibility(View.GONE);
                mDataLayout.setVisibility(View.GONE);
            }
        });

        // Decides the location row text. The first city from getMycitysLocalAndDefault is shown
        // with a relocate hint. When the list is empty the user is asked to locate first.
        myLocatedCity = DbManager.getInstance(getApplicationContext()).getMycitysLocalAndDefault();

        if (myLocatedCity.size() > 0){
            mCityName = myLocatedCity.get(0).city_name;
            loc_text.setText(getString(R.string.city_add_current) + mCityName);
            loc_text_1.setText("(" + getString(R.string.city_add_click_to_relocate) + ")");
            loc_text_1.setVisibility(View.VISIBLE);

        } else if(myLocatedCity.size() >= 1 && !("0".equals(myLocatedCity.get(myLocatedCity.size() - 1).city_hasLocated))){
            loc_text.setText(getString(R.string.city_add_locate_failed));
            loc_text_1.setText("");
            loc_text_1.setVisibility(View.GONE);
        }else{
            loc_text.setText(R.string.city_add_locate_first);
            loc_text_1.setText("");
            loc_text_1.setVisibility(View.GONE);
        }

        cityMapArray=new ArrayList<>();

        mGridView = (GridView)findViewById(R.id.hotCityGrid);

        mGridView.setHorizontalSpacing(SizeUtils.dp2px(CityAdd.this, 14.0f));

        // Maps each entry's "city" value into the R.id.city_add_tiny text of a city_add_tiny row.
        // Later additions to cityMapArray show up only after notifyDataSetChanged.
        mHotCityAdapter = new SimpleAdapter(this, cityMapArray,R.layout.city_add_tiny, new String[]{"city"}, new int[]{R.id.city_add_tiny});
        mGridView.setAdapter(mHotCityAdapter);
        initHotCity();

        // Posted so it runs after the grid lays out its children. It only touches children that
        // already exist, so if hot cities arrive later from the network, childNum is 0 and nothing
        // is dimmed.
        mGridView.post(new Runnable(){
            @Override
            public void run() {
                LogUtils.w("cityadd", "cityAdd grid item post display  ");
                mExistCityBeans = DbManager.getInstance(getApplicationContext()).getMycitys();
                int childNum = mGridView.getChildCount();

                // Example: saved cities A and B, grid showing B, C, A. A matches child 2 and B
                // matches child 0. Both get their icon hidden, alpha 0.5 and 14sp text, while C
                // stays unchanged.
                if (cityMapArray != null && mExistCityBeans.size() > 0 && childNum > 0 && childNum <= cityMapArray.size()){
                    // dim the hot cities that are already added
                    for (int i = 0 ; i < mExistCityBeans.size() ; i++){

                        for (int j = 0 ; j < childNum ; j++){
                            String city =  cityMapArray.get(j).get("city");

                            if (!TextUtils.equals(mExistCityBeans.get(i).city_name,city)){
                                continue;
                            }

                            RelativeLayout rl = (RelativeLayout) mGridView.getChildAt(j);
                            RelativeLayout bg = (RelativeLayout) rl.findViewById(R.id.hot_city_item);
                            ImageView img =  (ImageView) rl.findViewById(R.id.mycity_ic_bg);
                            img.setVisibility(View.GONE);
                            TextView textView = (TextView) rl.findViewById(R.id.city_add_tiny);
                            bg.setAlpha(0.5f);

                            textView.setTextSize(14);
                            break;
                        }
                    }
                }

                LogUtils.w("cityadd", "cityAdd grid item post display  finish");
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Debounce state for this listener. Only accepted taps update it, so taps at 1000 ms
            // and 1300 ms keep just the first, while a third at 1600 ms is accepted because 600 ms
            // have passed since 1000.
            private long mLastClickTime = 0 ;

            @Override
            public void onItemClick(AdapterView< ?> arg0, View arg1, final int position, long id) {
                LogUtils.w("cityadd", "cityAdd grid item clicked  ");
                long threshold = 500;
                long nowTime = System.currentTimeMillis();

                if (nowTime - mLastClickTime < threshold) {
                    return;
                }
                mLastClickTime = nowTime;

                // Nine saved cities is the limit here and in the list click. At the limit a toast
                // is shown and the tap adds nothing.
                if(DbManager.getInstance(getApplicationContext()).getMycityNum() >= 9){
                    ToastUtils.makeText(getApplicationContext(), R.string.add_city_max, Toast.LENGTH_SHORT).show();
                }else{
                    Map<String, String> mapValue = cityMapArray.get(position);
					String city = mapValue.get("city");

                    map.clear();
                    map.put("name", mapValue.get("city"));
                    DataAnalyticsUtils.onEvent(getApplicationContext(), "city_click_hot_city", map);
                    try {
                        LogUtils.d("CityAdd", "setOnItemClickListener position:" + position);
                        // performClick switches the screen into search mode through the query
                        // box's click listener. setText then fires the TextWatcher, which runs the
                        // search for the hot city's name.
                        mInputEdit.performClick();
                        mInputEdit.setText(city);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                LogUtils.w("cityadd", "cityAdd grid item clicked  finish");
            }
        });

        // Hides the soft keyboard when the results list is touched. Returning false leaves
        // scrolling and item clicks to the list.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
            	LogUtils.d("CityAdd", "list onTouch: " + e);
            	try {
	            	if (mInputEdit != null) {
	            		if (InputTools.isKeyBoardActive(CityAdd.this)) {
	            			InputTools.hideKeyboard(mInputEdit);
	            		}
	            	}
            	} catch (Exception e2) {
            		
            	}
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                try {
                    LogUtils.w("cityadd", "cityAdd list item clicked  " + position);
                    if(DbManager.getInstance(getApplicationContext()).getMycityNum() >= 9){
                        ToastUtils.makeText(CityAdd.this, R.string.add_city_max, Toast.LENGTH_SHORT).show();
                    } else if (searchCityResults != null && searchCityResults.size() > position) {
                        CityBean selectCity = searchCityResults.get(position);
                        String cheStr = selectCity.city_id;
                        LogUtils.wtf("cityadd",Thread.currentThread().getStackTrace()[2].getLineNumber() + "setOnItemClickListener  " + isFirstInitial + isLocatedFailed + isFromHome);

                        // In first setup with no successful locate yet, the tapped city becomes
                        // the location city instead of a normal addition. If any of the database
                        // steps throws, the catch falls through to insertAndRequestData.
                        if (isFirstInitial && !isLocated) {
                            try {
                                DbManager.getInstance(getApplicationContext()).createMyLocationCityWithSource(selectCity, isAccWeatherCity ? "1" : null);
                                DbManager.getInstance(CityAdd.this).updateMycityLoc(cheStr, "1");

                                if (!isAccWeatherCity) {
                                    DbManager.getInstance(CityAdd.this).updateMycityIsAdd(cheStr, "1");
                                }
                                // Home-started first setup announces the default city, resets the
                                // location with an empty LocationBean, requests its weather and
                                // ends through the wait dialog. Otherwise message 10 carries the
                                // id back before finishing.
                                if (isFromHome && isFirstInitial) {
                                    LogUtils.wtf("cityadd","MSG_REFRESH_FIRSTLY  " + Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    MessageUtils.sendMessage(13);
                                    MessageUtils.sendBroadcast(CityAdd.this, "DefaultCity");
                                    ProxyListener.getIns().refreshLocation(new LocationBean());
                                    RequestController.getInstance().sendGetCityWeatherReq(CityAdd.this, cheStr, 0, "6", 0);
                                    showWaitDlg();
                                    return;
                                }
                                if (isFromHome) {
                                    MessageUtils.sendMessage(10, 0, cheStr);
                                }
                                finish();
                                return;
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Normal addition, which checks for duplicates, stores the city and
                        // finishes.
                        insertAndRequestData(selectCity);
                    }

                    LogUtils.w("cityadd", "cityAdd list item clicked finish ");
                } catch (Exception e){

                }
            }
        });


        mInputEdit.requestFocus();
        mInputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LogUtils.d("CityAdd", "edit onClick : " );
                    DataAnalyticsUtils.onEvent(getApplicationContext(), "city_search_city", map);
                    // An empty box switches to search mode, hiding the location row and hot grid
                    // and showing the search hint. A non-empty box just keeps focus, because the
                    // TextWatcher already controls the views.
                    if(TextUtils.isEmpty(mInputEdit.getText().toString())){
                        mGridView.setVisibility(View.GONE);
                        major_ct.setVisibility(View.GONE);
                        loc_text.setVisibility(View.GONE);
                        loc_text_1.setVisibility(View.GONE);
                        locationlayout.setVisibility(View.GONE);
                        mDataLayout.setVisibility(View.VISIBLE);
                        mLoadingBar.setVisibility(View.GONE);
                        imgExt.setVisibility(View.VISIBLE);
                        if (noTextView != null) {
                            noTextView.setVisibility(View.GONE);
                        }
                        if (mSearchHint != null) {
                            mSearchHint.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mInputEdit.requestFocus();
                    }
                }catch (Exception e){
                }
            }
        });

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.w("cityadd", "cityAdd list onTextChanged called ");
                // Trimmed first, so whitespace-only input counts as empty and restores the
                // hot-city view in the else branch.
                String cstr = s.toString().trim();
                if (cstr.length() > 0) {
                    mGridView.setVisibility(View.GONE);
                    major_ct.setVisibility(View.GONE);
                    loc_text.setVisibility(View.GONE);
                    loc_text_1.setVisibility(View.GONE);
                    // The exact text "weather.test" calls DataManager.weatherTest and refreshes
                    // the city list instead of searching.
                    if ("weather.test".equals(cstr)) {
                        DataManager.obtain().weatherTest();
                        ProxyListener.getIns().refreshCityList(null);
                        return;
                    }

                    if (cstr.startsWith(".")) {
                        ToastUtils.makeText(CityAdd.this, getResources().getString(R.string.illegal_character), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // For input of three or more characters, one trailing character among the
                    // three listed is dropped before searching. A four-character input ending in
                    // one of them is searched by its first three.
                    if (cstr != null && cstr.length() >= 3){
                        if(cstr.endsWith("\u5e02") || cstr.endsWith("\u533a") || cstr.endsWith("\u53bf")){
                            cstr = cstr.substring(0,cstr.length() - 1);
                        }
                    }

                    LogUtils.w("cityadd", "cityAdd list onTextChanged called11 cstr:" + cstr);
                    String endStr = cstr.substring(cstr.length() - 1);
                    // A trailing apostrophe is removed and written back to the box. setText calls
                    // this listener again with the cleaned text, so the search for it runs in that
                    // nested call and once more here.
                    if ("'".equals(endStr)) {
                        cstr = cstr.substring(0, cstr.length() - 1);
                        mInputEdit.setText(cstr);
                        mInputEdit.setSelection(cstr.length());
                    }
                    imgExt.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                    locationlayout.setVisibility(View.GONE);
                    mDataLayout.setVisibility(View.VISIBLE);

                    if (noTextView == null) {
                        noTextView = (TextView) findViewById(R.id.noCityText);
                    }
                    noTextView.setVisibility(View.INVISIBLE);

                    // mInputCityName must be set before loadData, because the UI-thread result
                    // handlers pass it, not the local input, to the adapters.
                    mInputCityName = cstr;
                    loadData(CityAdd.this, cstr);
                } else {
                    imgExt.setVisibility(View.INVISIBLE);
                    mListView.setVisibility(View.GONE);
                    mDataLayout.setVisibility(View.GONE);
                    locationlayout.setVisibility(View.VISIBLE);

                    mGridView.setVisibility(View.VISIBLE);

                    loc_text.setVisibility(View.VISIBLE);
                    loc_text_1.setVisibility(View.VISIBLE);
                    major_ct.setVisibility(View.VISIBLE);
                    mHotAreaScrollView.setVisibility(View.VISIBLE);
                }

                LogUtils.w("cityadd", "cityAdd list onTextChanged finish ");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        if (startIntent != null) {
            // isFirstInitial simply copies isFromHome. A home start is therefore treated as first
            // setup for the whole life of this activity.
            isFromHome = startIntent.getBooleanExtra("fromhome", false);
            isFromWidget = startIntent.getBooleanExtra("fromwidget", false);
            isFirstInitial = isFromHome;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        DataAnalyticsUtils.onEvent(getApplicationContext(), "open_city_add", map);
    }


    /**
     * The views switch to a loading state at once, and all network work runs on a TaskScheduler
     * thread. Every view change after that is posted back with runOnUIThread.
     */
    private void loadData(Context context, final String input) {
        if (mSearchHint != null) {
            mSearchHint.setVisibility(View.GONE);
        }

        if (noTextView != null) {
            noTextView.setVisibility(View.GONE);
        }

        mLoadingBar.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.INVISIBLE);
        TaskScheduler.execute(new Runnable() {
			@Override
			public void run() {

				// Online with results, searchCityResults is replaced, and a new CityAdapter shows
				// them and clears isAccWeatherCity. Online with none, the current adapter is
				// emptied, the list is hidden and the "search_none" text is shown.
				if (NetworkUtils.isNetworkActive(context)) {
					SearchCityRequest cityRequest = SearchCityRequest.getInstance();
					ArrayList<CityBean> results = cityRequest.searchCity(getApplicationContext(),input);
		            if (results != null && results.size() > 0) {
		                searchCityResults = results;
						TaskScheduler.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (noTextView != null) {
									noTextView.setVisibility(View.GONE);
								}
								if (mSearchHint != null) {
									mSearchHint.setVisibility(View.GONE);
								}
								mLoadingBar.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);

								mCityAdapter = new CityAdapter(CityAdd.this);
								mListView.setAdapter(mCityAdapter);
								if(mCityAdapter != null){
									mCityAdapter.setData(mInputCityName, searchCityResults);
									mCityAdapter.notifyDataSetChanged();
									isAccWeatherCity = false;
								}
								
							}
						});
		           
		            } else {
						TaskScheduler.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								mLoadingBar.setVisibility(View.GONE);
								mListView.setVisibility(View.VISIBLE);
								if (mCityAdapter != null && (mListView.getAdapter() instanceof CityAdapter)) {
									mCityAdapter.setData(input, new ArrayList<CityBean>());
									mCityAdapter.notifyDataSetChanged();
								}

								if (mLocalAdapter != null && (mListView.getAdapter() instanceof LocalCityAdapter)) {
									mLocalAdapter.setData(input, new ArrayList<CityBean>());
									mLocalAdapter.notifyDataSetChanged();
								}

								mListView.setVisibility(View.GONE);
								if (mSearchHint != null) {
									mSearchHint.setVisibility(View.GONE);
								}

								if (noTextView != null) {
									noTextView.setText(R.string.search_none);
									noTextView.setVisibility(View.VISIBLE);
								}
							}
						});
		            }
				} else {
					// Offline, no search is made. The previous searchCityResults, if any, are
					// shown through a new LocalCityAdapter whatever the current query is. With no
					// previous results, both adapters are emptied and "search_none" is shown.
					TaskScheduler.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							if (searchCityResults != null && searchCityResults.size() > 0) {
								if (noTextView != null) {
			                        noTextView.setVisibility(View.GONE);
			                    }
			                    if (mSearchHint != null) {
			                        mSearchHint.setVisibility(View.GONE);
			                    }
			                    mLoadingBar.setVisibility(View.GONE);
			                    mListView.setVisibility(View.VISIBLE);

			                    mLocalAdapter = new LocalCityAdapter(CityAdd.this);
			                    mListView.setAdapter(mLocalAdapter);

			                    if(mLocalAdapter != null){
			                    	mLocalAdapter.setData(mInputCityName, searchCityResults);
			                    	mLocalAdapter.notifyDataSetChanged();
			                    	isAccWeatherCity = false;
			                    }
							}else {
								mLoadingBar.setVisibility(View.GONE);
				                mListView.setVisibility(View.VISIBLE);
				                if (mCityAdapter != null && (mListView.getAdapter() instanceof CityAdapter)) {
				                	mCityAdapter.setData(input, new ArrayList<CityBean>());
				                	mCityAdapter.notifyDataSetChanged();
				                }

				                if (mLocalAdapter != null) {
				                	mLocalAdapter.setData(input, new ArrayList<CityBean>());
				                	mLocalAdapter.notifyDataSetChanged();
				                }
				                
				                if (mSearchHint != null) {
				                    mSearchHint.setVisibility(View.GONE);
				                }

				                if (noTextView != null) {
				                    noTextView.setText(R.string.search_none);
				                    noTextView.setVisibility(View.VISIBLE);
				                }
				            }
						}
						
					});
    
				}
				
			}
		});
    	
    }

    private RelativeLayout findTitleView() {
        RelativeLayout titleLayout = null;
        try {
            titleLayout = (RelativeLayout)findViewById(R.id.city_query_title);
        } catch (Exception e){
            e.printStackTrace();
        }
        return titleLayout;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent startIntent = getIntent();
        if (startIntent != null) {
            isFromHome = startIntent.getBooleanExtra("fromhome", false);
            isFromWidget = startIntent.getBooleanExtra("fromwidget", false);
            fromUI = startIntent.getIntExtra("from", -1);
        }
    }

    private void initHotCity() {
        // Cached hot cities in the database are shown directly. Otherwise they are fetched on a
        // background thread, cached with createHotCity and shown. A failed or empty response
        // leaves the grid empty.
        HotCity localHotcity = DbManager.getInstance(getApplication()).getHotCity();
        if (localHotcity != null &&
                localHotcity.cityList != null &&
                localHotcity.cityList.size() > 0) {
            updateHotCityData(localHotcity);
        } else {
            TaskScheduler.execute(() -> {

				WeatherHotCityRequest.getInstance().getHotCity(getApplication(), new ZmCallBack<HotCity>() {
					@Override
					public void requestSuccess(Params responeParams, HotCity response) {
						if (response != null && response.cityList != null &&
								response.cityList.size() > 0) {
							((DbManager) DbManager.getInstance(getApplication())).createHotCity(response);
							updateHotCityData(response);
						}
					}

					@Override
					public void requestFailure(String message) {

					}
				});
			});
        }
    }

    /**
     * Appends each hot city name to cityMapArray rather than replacing it, and posts
     * notifyDataSetChanged to the UI thread. It can be called from the background fetch callback.
     */
    final  void updateHotCityData(HotCity hotCity) {
        List<CityBean> cityBeanList = hotCity.cityList;
        if (cityBeanList != null) {
            for (int i = 0; i < cityBeanList.size(); i++) {
                CityBean newCity = cityBeanList.get(i);
                Map<String, String> map = new HashMap<String, String>();
                map.put("city", newCity.city_name);
                cityMapArray.add(map);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHotCityAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Inserts a city given by province, name and id, marked added and not located, and starts a
     * background coordinate update. An empty id inserts nothing, but the activity still finishes.
     */
    private void insertAndRequestData(String mCityPh,String mCityName,String mCurrentCityId){
    	int mycityNum = 0;

    	if (mExistCityBeans != null) {
    		mycityNum = mExistCityBeans.size();
    	}

    	Bundle datas = new Bundle();
        datas.putString("nm", mCityName);
        datas.putString("pvNm", mCityPh);
        datas.putString("src", "CityAdd");

		LogUtils.d("cityAdd", "cityAdd  city = " + mCityName + " province = " + mCityPh + " cityId = " + mCurrentCityId);
        if (!TextUtils.isEmpty(mCurrentCityId)) {
            MyCityBean bean = new MyCityBean();
            bean.city_name = mCityName;
            bean.city_id = mCurrentCityId;
            bean.city_ph = mCityPh;
            bean.city_hasLocated = "0";

            bean.city_is_add = "1";
            DbManager.getInstance(getApplicationContext()).createMyCity(bean);
            updateMyCityLatLng(mCurrentCityId);

            LogUtils.wtf("cityadd", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setOnItemClickListener  " + isFirstInitial + isLocatedFailed + isFromHome);
            if (isFromHome && isFirstInitial) {
                LogUtils.wtf("cityadd", "MSG_REFRESH_FIRSTLY  " + Thread.currentThread().getStackTrace()[2].getLineNumber());
                MessageUtils.sendMessage(13);
            } else if (isFromHome) {
                MessageUtils.sendMessage(10, 0, mCurrentCityId);
            }

            ArrayList<MyCityBean> cityBeans = DbManager.getInstance(this).getMycitys();
            try {
                // The weather request uses the last index of the reloaded saved list. For example,
                // with four saved cities after insertion it asks for position 3. It is skipped
                // when fromUI is 0 or 2.
                if (fromUI != 2 && fromUI != 0) {
                    RequestController.getInstance().sendGetCityWeatherReq(this, mCurrentCityId, 0, "6", cityBeans.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fromUI != 1) {
                ProxyListener.getIns().refreshCityList(cityBeans);
            }

            // The city manager gets id, name and province, in that order.
            List<String> cityList = new ArrayList<>();
            cityList.add(mCurrentCityId);
            cityList.add(mCityName);
            cityList.add(mCityPh);
            UiHandler.getInstance().reflashCityManager(cityList);
        }
        finish();
    }

    private void updateMyCityLatLng(final String cityId) {

    	// The coordinate lookup runs on the scheduler thread, so insertion and finish() do not
    	// wait for it.
    	TaskScheduler.execute(new Runnable() {
			
			@Override
			public void run() {
				CityLatLngRequest.updateCityLatLng(getApplicationContext(), cityId);
			}
		});
	}

    private void insertAndRequestData(CityBean cityBean){

        ArrayList<MyCityBean> cityBeans = DbManager.getInstance(getApplicationContext()).getMycitys();
        boolean isExist = false;
        // A saved city counts as a duplicate when ids match, or when name and province match. The
        // loop does not stop at a match, so each matching entry shows its own toast. A duplicate
        // leaves the activity open with nothing inserted.
        if (cityBeans != null && cityBeans.size() > 0) {
            for (int i = 0; i < cityBeans.size(); i++) {
                String cityId = cityBeans.get(i).city_id;
                String hasLocated = cityBeans.get(i).city_hasLocated;
                if (!TextUtils.isEmpty(cityBean.city_id) && cityBean.city_id.equals(cityId)){
                    ToastUtils.makeText(CityAdd.this, R.string.city_exist, Toast.LENGTH_SHORT).show();
                    isExist = true;
                } else if (StringUtils.stringIsEqual(cityBean.city_name, cityBeans.get(i).city_name) &&
						StringUtils.stringIsEqual(cityBean.city_province, cityBeans.get(i).city_ph)) {
					ToastUtils.makeText(CityAdd.this, R.string.city_exist, Toast.LENGTH_SHORT).show();
					isExist = true;
				}
			}
        }

        if (cityBeans == null || cityBeans.size() < 1 || !isExist){
            Bundle datas = new Bundle();
			// simpleName is trimmed on the bean itself. A value of only spaces becomes empty, so
			// city_name is used for both the bundle and the stored name.
			if (!TextUtils.isEmpty(cityBean.simpleName)) {
				cityBean.simpleName = cityBean.simpleName.trim();
			}
			if (TextUtils.isEmpty(cityBean.simpleName)) {
				datas.putString("nm", cityBean.city_name);
			} else {
				datas.putString("nm", cityBean.simpleName);
			}

			datas.putString("pvNm", cityBean.city_province);
			datas.putString("src", "CityAdd");
			LogUtils.d("cityAdd", "cityAdd  city = " + cityBean + " province = " + cityBean.city_province + " cityId = " + cityBean.city_id);
			if (!TextUtils.isEmpty(cityBean.city_id)) {
				MyCityBean bean = new MyCityBean();
				LanguageUtils.SystemLanguage language = LanguageUtils.getLanguage(this);
				if (language == LanguageUtils.SystemLanguage.EN) {
					if (StringUtils.stringIsNull(cityBean.city_ph)
							|| StringUtils.stringIsNull(cityBean.city_province_ph)) {
						bean.city_name = cityBean.city_name;
						bean.city_ph = cityBean.city_province;
					} else {
						bean.city_name = cityBean.city_ph;
						bean.city_ph = cityBean.city_province_ph;
					}
				} else if (language == LanguageUtils.SystemLanguage.TW) {
					if (StringUtils.stringIsNull(cityBean.city_extend1)
							|| StringUtils.stringIsNull(cityBean.city_extend2)) {
						bean.city_name = cityBean.city_name;
						bean.city_ph = cityBean.city_province;
					} else {
						bean.city_name = cityBean.city_extend1;
						bean.city_ph = cityBean.city_extend2;
					}
				} else {
					bean.city_name = cityBean.city_name;
					bean.city_ph = cityBean.city_province;
				}

				// The stored display name is the trimmed simpleName when it has text, otherwise
				// city_name. The province stored is city_province.
				if (!TextUtils.isEmpty(cityBean.simpleName)) {
					bean.city_name = cityBean.simpleName;
				} else {
					bean.city_name = cityBean.city_name;
				}
				bean.city_weather_pic_path = cityBean.city_weather_pic_path;
				bean.city_ph = cityBean.city_province;
				bean.city_id = cityBean.city_id;
				// "0" marks the city as user-added rather than located. city_no "1" is copied as
				// city_data_from "1".
				bean.city_hasLocated = "0";
				if (StringUtils.stringIsEqual(cityBean.city_no, "1")) {
					bean.city_data_from = "1";
				}

				bean.city_is_add = "1";
				bean.timeZone = cityBean.timeZone;
				DbManager.getInstance(getApplicationContext()).createMyCity(bean);

				LogUtils.wtf("cityadd", Thread.currentThread().getStackTrace()[2].getLineNumber() + "setOnItemClickListener  " + isFirstInitial + isLocatedFailed + isFromHome);
				if (isFromHome && isFirstInitial) {
					LogUtils.wtf("cityadd", "MSG_REFRESH_FIRSTLY  " + Thread.currentThread().getStackTrace()[2].getLineNumber());
					MessageUtils.sendMessage(13);
				} else if (isFromHome) {
					MessageUtils.sendMessage(10, 0,cityBean.city_id);
				}

				ArrayList<MyCityBean> cityBeans2 = DbManager.getInstance(this).getMycitys();
				// The new city's position is taken as the last index of the reloaded list. The
				// same fromUI rules as the other overload decide the weather request and the list
				// refresh.
				int currentPosition = +(cityBeans2.size() - 1);
				if (fromUI != 2 && fromUI != 0) {
					RequestController.getInstance().sendGetCityWeatherReq(this, cityBean.city_id, 0, "6", currentPosition);
				}
				if (fromUI!=1) {
					ProxyListener.getIns().refreshCityList(cityBeans2);
				}
				List<String> cityList = new ArrayList<>();
				cityList.add(cityBean.city_id);
				cityList.add(bean.city_name);
				cityList.add(cityBean.city_province);
				// Unlike the other overload, this one also passes the city's time zone as a fourth
				// entry.
				cityList.add(cityBean.timeZone);
				UiHandler.getInstance().reflashCityManager(cityList);
			}
			// Runs only when no duplicate was found, even if city_id is empty and nothing was
			// stored.
			finish();
        }
    }

    @Override
    protected void onDestroy() {
    	LogUtils.w("cityadd", "cityAdd onDestroy called ");
        super.onDestroy();
        // Flags and lists are reset after super.onDestroy. A background search finishing later may
        // still assign searchCityResults.
        isFromHome = false;
        isFirstInitial = false;
        isFromWidget = false;
        if (groundBitmap != null && !groundBitmap.isRecycled()) {
            groundBitmap.recycle();
            groundBitmap = null;
        }
    	cities = null;
        searchCityResults=null;
        myLocatedCity = null;
        LogUtils.w("cityadd", "cityAdd onDestroy finished ");
		releaseEdittext();
    }

	private void releaseEdittext() {
		try {
			if (mInputEdit != null) {
				mInputEdit.clearFocus();
				mInputEdit.clearComposingText();
				// The query box loses focus and any pending composition, then is removed from its
				// parent before the activity goes away.
				ViewParent parent = mInputEdit.getParent();
				if (parent != null) {
					((ViewGroup) parent).removeView(mInputEdit);
				}
			}
			Field field = EditText.class.getDeclaredField("mParent");
			field.setAccessible(true);
    			if (field != null) {
    				field.set(this, null);
    			}
		} catch (IllegalAccessException e) {

		} catch (NoSuchFieldException e) {

		} catch (Exception e){
            e.printStackTrace();
        }
	}

    /**
     * Sends message code 1, which has no case in mHandler and reaches the default branch.
     */
    public void refreshData() {
        Message message=new Message();
        message.what=1;
        mHandler.sendMessage(message);
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a location request still
     * running cannot keep a destroyed activity in memory. Each callback after the activity is
     * collected returns at once.
     */
    static class LocatedListener implements OnLocatedListener{
    	
    	
    	private WeakReference<CityAdd> activityWeakReference;
    	public LocatedListener(CityAdd activity){
    		activityWeakReference = new WeakReference<CityAdd>(activity);
    	}
    	
    	@Override
		public void onLocated(Context context, LocationBean location) {
			LogUtils.w("cityadd", "cityAdd getLocation response ");
    		CityAdd activity = activityWeakReference.get();
    		if(activity == null){
    			return;
    		}
			try {
			    // Any fix with a city code is saved through LocationCityUtils, and the city list
			    // is refreshed, before the message is sent.
			    if (location != null && !TextUtils.isEmpty(location.cityCode)) {
                    LocationCityUtils.saveLocationCityCode(context, location.cityCode);
                    LanguageUtils.getLanguage(context);
                    ArrayList<MyCityBean> dataList = DbManager.getInstance(context).getMycitys();
                    ProxyListener.getIns().refreshCityList(dataList);
                }
			} catch (Exception e){
			    e.printStackTrace();
            }


			LogUtils.wtf("cityadd",Thread.currentThread().getStackTrace()[2].getLineNumber() + "onLocated  "+location +( location != null ? location.cityCode : "null") + activity.isLocated);
			if(location != null && !TextUtils.isEmpty(location.cityCode)){
				// Only the first successful fix after getLocation posts GET_LOCATION_SUCCESS, with
				// arg1 1, and updates widgets. Later fixes are ignored until getLocation resets
				// isLocated. A fix without a city code posts GET_LOCATION_FAILED every time.
				if (!activity.isLocated) {
					activity.isLocated = true;
					Message msg = activity.mHandler.obtainMessage(activity.GET_LOCATION_SUCCESS);
					msg.what = activity.GET_LOCATION_SUCCESS;
					msg.obj = location;
					msg.arg1 = 1;

					LogUtils.d("locate_test", "send msg GET_LOCATION_SUCCESS");
					activity.mHandler.sendMessage(msg);

					WeatherWidgetUtil.updateAllWidget(activity);
				}
			} else {
				activity.mHandler.sendEmptyMessage(activity.GET_LOCATION_FAILED);
			}
			LogUtils.w("cityadd", "cityAdd getLocation finish ");
		}
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets a quit result through quitApp, and only during first setup with no located
        // city. super.onKeyDown then performs the normal back handling.
        if ( KeyEvent.KEYCODE_BACK == keyCode ) {
            if(isFromHome && isFirstInitial){
                LogUtils.wtf("cityadd","onKeyDown : MSG_REFRESH_FIRSTLY");
            }
        	quitApp();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds the permission to the list whenever it is missing. Returns false only when it is
	 * missing and no rationale is due, which is also the case on a first-ever request, since a
	 * rationale is only suggested after an earlier denial.
	 */
	private boolean addPermission(ArrayList<String> permission, String permissionToRequest) {
		if (ActivityCompat.checkSelfPermission(this, permissionToRequest) != PackageManager.PERMISSION_GRANTED) {
			permission.add(permissionToRequest);
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToRequest)) {
				return false;
			}
		}
		return true;
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION: {
                // Only grantResults[0], the first permission requested, is checked. Unlike the tap
                // path, a grant goes straight to the progress dialog and locating without checking
                // whether the location service is on.
                if (grantResults != null && grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isLocatingProcess = true;

                    LogUtils.d("locate_test", "589");
                    showLocatedDialog(this, "", 2);
                    checkLocation(getApplicationContext());
                } else {
                    ToastUtils.makeText(this, getResources().getString(R.string.permission_denied_location), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

	/**
	 * Reset by getLocation and set by LocatedListener on the first fix. The first-setup list tap
	 * and quitApp read it to tell whether a location city already exists.
	 */
	boolean isLocated = false;
    private boolean isLocatedFailed = false;

	/**
	 * Resets the failure flag, then locates when the network is up. Offline, it posts
	 * GET_LOCATION_FAILED at once, so the failure dialog replaces the progress dialog.
	 */
	private void checkLocation(Context context) {
		try {
            isLocatedFailed = false;

			if (NetworkUtils.isNetworkActive(this)) {
				getLocation(context);
			} else {
				LogUtils.d("locate_log", "isNetworkActive false");
				mHandler.sendEmptyMessage(GET_LOCATION_FAILED);
			}
		} catch (Exception e){
			e.printStackTrace();

		}
	}

	/**
	 * Type 0 shows the given name in the second text line, type 1 shows the failure text in the
	 * first line, and type 2 shows the progress layout. Any other type shows nothing. The dialog
	 * ignores outside touches and is kept in the dialog field for later dismissal.
	 */
	private void showLocatedDialog(Context mContext, String cityName, int type) {
        try {
            if (isFinishing()) {
                return;
            }
        } catch (Exception e){

        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            RelativeLayout alerDialog = null;

            if (type == 0) {
                alerDialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.location_result_dialog, null);
                TextView locateCity = (TextView) alerDialog.findViewById(R.id.location_second_text);
                locateCity.setText(cityName);
            } else if (type == 1) {
                alerDialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.location_result_dialog, null);
                TextView locateCity = (TextView) alerDialog.findViewById(R.id.location_first_text);
                locateCity.setText(getResources().getString(R.string.city_add_locate_failed));
            } else if (type == 2) {
                alerDialog = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.located_dialog, null);
            }

            if (alerDialog != null) {
                try {
                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // As with the theme picker, the content and size are applied after show() so
                    // AlertDialog's own content does not replace them.
                    dialog.getWindow().setContentView(alerDialog);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

                    lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.city_add_dialog_width);
                    lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.city_add_dialog_height);
                    dialog.getWindow().setAttributes(lp);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
	}
	
	
	/**
	 * Replaces the located dialog with a progress dialog. Message 31 after 3000 ms dismisses it
	 * and finishes the activity, which is how the first-setup paths close.
	 */
	private void showWaitDlg() {
		dismissDialog();
		DialogUtils.getInstance(CityAdd.this).showProgressDialog(CityAdd.this, getString(R.string.widget_loading_tips));
		mHandler.sendEmptyMessageDelayed(31, 3000);
	}
	
	private void dismissWaitDlg() {
        try {
            DialogUtils.getInstance(CityAdd.this).dismissProgressDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
			// The isFinishing check lets a second timeout message run without calling finish()
			// again.
			if(!isFinishing()){
				finish();
			}
        } catch (Exception e){
            e.printStackTrace();
        }
	}
	
    /**
     * Only sets the quit result, during first setup with no located city. It does not finish. The
     * back key's super call does that.
     */
    private void quitApp() {
    	if(isFromHome && isFirstInitial && !isLocated){
    		Intent intent = new Intent();
            intent.putExtra("IsQuit", true);
            setResult(RESULT_OK, intent);
    	}
    	
    }

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.w("cityadd", "cityAdd onPause called ");
        if(isFromHome && isFirstInitial){
            LogUtils.wtf("cityadd","cityadd onPause : MSG_REFRESH_FIRSTLY");
        }


		DataAnalyticsUtils.onPause(this);

		LogUtils.w("cityadd", "cityAdd onPause finish ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.w("cityadd", "cityAdd onResume finish");
		DataAnalyticsUtils.onResume(this);
	}

	private void getLocation(Context context){
		// Cleared here so the next successful fix is reported. A new weakly referenced listener is
		// created for each request, using the Abroad_Location mode.
		isLocated = false;

		LogUtils.d("locate_log", "city add locating");

		LocationControl.getInstance().startLocation(getApplicationContext(), new LocatedListener(this), BaseLocationControl.LocationMode.Abroad_Location);
	}


	/**
	 * When the service is off, the settings prompt is shown and false is returned, so the caller
	 * starts no location on that tap.
	 */
	private boolean checkLocationServiceEnabled(Context context) {
		final boolean locationServiceEnabled = isLocationServiceEnabled(context);
		if (!locationServiceEnabled) {
			openLocationSetting();
		}
		return locationServiceEnabled;
	}

	/**
	 * From KitKat on, the service counts as on when LOCATION_MODE is anything but off, and a
	 * missing setting counts as off. Before that, it counts as on when the allowed-providers
	 * string is non-empty. A null context gives false.
	 */
	private boolean isLocationServiceEnabled(Context context) {
		if (context == null) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int locationMode = Settings.Secure.LOCATION_MODE_OFF;
			try {
				locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
				return locationMode != Settings.Secure.LOCATION_MODE_OFF;
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			String locationProvidersAllowed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			return !TextUtils.isEmpty(locationProvidersAllowed);
		}
	}

	private void openLocationSetting() {
		// The negative button opens the location-source settings screen, falls back to the general
		// settings screen if that launch throws, and shows a toast if both fail. The positive
		// button only closes the dialog.
		new androidx.appcompat.app.AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("开启定位服务便于我们根据您具体位置提供精准天气服务")
				.setNegativeButton("开启定位", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
						} catch (Exception e) {
							e.printStackTrace();
							LogUtils.wtf("city_add", e);
							try {
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
							} catch (Exception e2) {
								e2.printStackTrace();
								LogUtils.wtf("city_add", e2);
								ToastUtils.makeText(CityAdd.this, "无法打开设置页面，请手动开启定位服务", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).setPositiveButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

}
