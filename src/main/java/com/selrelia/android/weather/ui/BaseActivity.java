/*
 * Wraps every subclass screen in a shared frame from baseactivity_layout. The frame holds a title
 * bar (back, close and share buttons, title text, bar background) and a background image. onCreate
 * installs the frame with super.setContentView and binds its views. Subclasses then call
 * setContentView(int), which is overridden to inflate their layout into mViewContent, so they must
 * call super.onCreate first. mLayoutComplete turns true once a runnable posted to the content root
 * has run. Separate helpers style the status and navigation bars by API level.
 */
package com.selrelia.android.weather.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;

/**
 * Base class for Android Activities
 * 能判断Activity 布局是否完成 mLayoutComplete
 */
abstract public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "BaseActivity";
    public static enum TITLE_BAR_BG_TYPE { NULL, NORMAL, BLACK_HALF_TRANS}

    /**
     * Root content view (android.R.id.content), used only to post the layout-complete runnable.
     */
    FrameLayout content;
    /**
     * 顶部右侧按钮，分享按钮
     */
    private ImageView mImgShare;
    /**
     * 顶部右侧按钮，关闭
     */
    private ImageView mImgClose;
    /**
     * 顶部左侧按钮，返回
     */
    private ImageView mImgBack;
    /**
     * 界面背景图
     */
    private ImageView mImgBg;
    /**
     * 中间的标题
     */
    private TextView mTextTitle;

    private ImageView  mImgTitleBarBg;

    /**
     * 包含用户界面的容器
     */
    private RelativeLayout mViewContent;

    /**
     * 是否布局完成
     */
    private boolean mLayoutComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.baseactivity_layout);
        initView();
        
        content = (FrameLayout) this.findViewById(android.R.id.content);
        // The posted runnable runs on the UI thread after onCreate returns and the view is
        // attached, so mLayoutComplete stays false throughout onCreate.
        content.post(new Runnable() {
            @Override public void run() {
                mLayoutComplete = true;
                LogUtils.d(TAG, "content 布局完成");
            }
        });
    }

    /**
     * Only the int overload is overridden, so setContentView(View) still replaces the whole frame.
     * Inflating with a null parent drops the root's own layout params, which is why MATCH_PARENT
     * is applied here.
     */
    @Override
    public void setContentView(int layoutResID) {
        View v = LayoutInflater.from(this).inflate(layoutResID, null);
        mViewContent.addView(v, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置分享按钮的监听器
     */
    protected void setRightBtnListener(View.OnClickListener listener){
        mImgShare.setOnClickListener(listener);
    }

    /**
     * 显示右边按钮
     */
    protected void showRightBtn(){
        mImgShare.setVisibility(View.VISIBLE);
    }
    
    protected void setTitleBarBgDrawable(int resID) {
        setTitleBarBgDrawable(getResources().getDrawable(resID));
    }
    
    protected void setTitleBarBgDrawable(Drawable drawable) {
        mImgTitleBarBg.setImageDrawable(drawable);
    }

    protected void setRightBtnResource(int resID){
        mImgShare.setImageResource(resID);
    }

    protected void setLeftBtnResource(int resID) {
        mImgBack.setImageResource(resID);
    }

    protected void setReturnBtnListener(View.OnClickListener listener) {
        mImgBack.setOnClickListener(listener);
    }

    /**
     * 显示关闭按钮
     */
    protected void showCloseBtn() {
        mImgClose.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     * @param id
     */
    protected void setBarTitle(int id) {
        mTextTitle.setText(id);
    }

    /**
     * 设置标题
     * @param text
     */
    protected void setBarTitle(String text) {
        mTextTitle.setText(text);
    }

    protected void setBackground(int resId) {
        mImgBg.setImageResource(resId);
    }
    /**
     * 返回背景ImageView的对象。
     *
     * @return
     */
    public ImageView getBgImageView(){
        return mImgBg;
    }

    /**
     * 获得标题对象
     * @return
     */
    public TextView getBarTitleView(){
        return mTextTitle;
    }

    /**
     * 设置底部 Navigation bar 颜色
     */
    protected void setNavigationBarWhite() {
        // setNavigationBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Keeps a navigation bar that is already near black and replaces any other color with
     * #FF212121.
     */
    protected void setNavigationBarBlack() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int color = getWindow().getNavigationBarColor();
                LogUtils.d(TAG, "setNavigationBarBlack color:" + Integer.toHexString(color));
                // toHexString drops leading zeros and alpha is ignored. For example 0 gives "0",
                // which is too short, so the color is left unchanged.
                String colorHex = Integer.toHexString(color);
                if (!StringUtils.stringIsNull(colorHex) && colorHex.length() >= 6) {
                    String blue = colorHex.substring(colorHex.length() - 2);
                    String yellow = colorHex.substring(colorHex.length() - 4, colorHex.length() - 2);
                    String red = colorHex.substring(colorHex.length() - 6, colorHex.length() - 4);
                    LogUtils.d(TAG, "setNavigationBarBlack blue:" + blue + " yellow:" + yellow + " red:" + red);
                    int blueInt = Integer.parseInt(blue, 16);
                    int yellowInt = Integer.parseInt(yellow, 16);
                    int redInt = Integer.parseInt(red, 16);
                    LogUtils.d(TAG, "setNavigationBarBlack blueInt:" + blueInt + " yellowInt:" + yellowInt + " redInt:" + redInt);
                    // Every channel must be at most 33 (0x21). For example 0xFF1A1A1A (26 each) is
                    // kept, while 0xFF303030 (48 each) is replaced. #FF212121 itself passes on a
                    // later call.
                    if (blueInt <= 33 && yellowInt <= 33 && redInt <= 33) {
                        // 偏黑色的其他 Navigation bar 颜色 无需更改
                    } else {
                        getWindow().setNavigationBarColor(Color.parseColor("#FF212121"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the base layout is set, because all ids come from baseactivity_layout. Only
     * back and close are wired to onClick; the share button gets a listener only through
     * setRightBtnListener.
     */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.titlebar_back);
        mImgShare = (ImageView) findViewById(R.id.titlebar_share);
        mImgClose = (ImageView) findViewById(R.id.titlebar_close);
        mImgBg = (ImageView) findViewById(R.id.baseactivity_bg);
        mTextTitle = (TextView) findViewById(R.id.titlebar_text);
        mImgTitleBarBg = (ImageView) findViewById(R.id.titlebar_bg);
        mViewContent = (RelativeLayout) findViewById(R.id.baseactivity_content);

        mImgBack.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if ((v == mImgBack) || v == mImgClose) {//back
            //finish
            finish();
        }
    }

    private boolean supportTranslucent() {
        // True only above KITKAT (API 19). So on API 19 both status-bar methods return at once,
        // and their pre-LOLLIPOP branch runs only on API 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * Lays content out behind a transparent status bar on M and above. On 21–22 it only sets the
     * flags and leaves the bar color unchanged. It then adjusts the navigation bar.
     */
    protected void setStatusBarTransparent() {
        try {
            if (!supportTranslucent()) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4-5.0
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                //android 5.0及以上
                Window window = getWindow();
                // only available on 21 and above, set flags to Draw below status bar
                View view = window.getDecorView();
                int options= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                view.setSystemUiVisibility(options);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }

            }
            // 设置底部 Nav bar 背景色
            setNavigationBarBlack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setStatusBarColorBelowM(int color) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Window window = getWindow();
            // only available on 21 and above, set flags to Draw below status bar
            View view = window.getDecorView();
            int options= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            view.setSystemUiVisibility(options);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
    /**
     * Gives a white status bar with dark icons on M and above, and the status_color_51 color on
     * 21–22. It then adjusts the navigation bar.
     */
    protected void setStatusBar() {
        try {
            if (!supportTranslucent()) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4-5.0
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                //android 5.0及以上
                Window window = getWindow();
                // only available on 21 and above, set flags to Draw below status bar
                View view = window.getDecorView();
                int options= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                view.setSystemUiVisibility(options);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    View decor = getWindow().getDecorView();
                    // This second setSystemUiVisibility replaces the earlier flags, so the final
                    // set is LAYOUT_FULLSCREEN with LIGHT_STATUS_BAR, without LAYOUT_STABLE.
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.WHITE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Light status-bar icons need M, so on 21–22 a resource color is used instead
                    // of white.
                    window.setStatusBarColor(getResources().getColor(R.color.status_color_51));
                }

            }
            // 设置底部 Nav bar 背景色
            setNavigationBarBlack();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
