/*
 * Shows the About screen inside BaseActivity's frame: title, website line, app version and a
 * tappable privacy-policy link. onCreate sets the layout before touching views, because
 * BaseActivity's setContentView inflates into its own container. The website block is hidden when
 * SystemUtils.isShowFunction is false. A later step then sets that same block's visibility from
 * isNewUIVersion, and that later setting is the one that stays. onPause and onResume forward
 * lifecycle events to DataAnalyticsUtils.
 */
package com.selrelia.android.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarino.weather.ui.setting.WebViewActivity;
import com.selrelia.android.utils.AppUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;

import java.util.Locale;

public class AboutActivity extends BaseActivity {

    TextView mWebText;
    ImageView mWebImage;
    RelativeLayout mPhoneLayout;
    RelativeLayout mQQLayout;
    View mBackImageView;

    Bitmap mStartBitmap = null;
    private String mUrlService = null;
    private String phone = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycles only a live bitmap, then clears the field so a second pass does not touch a
        // recycled bitmap.
        if(mStartBitmap != null && !mStartBitmap.isRecycled()){
            mStartBitmap.recycle();
            mStartBitmap = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, which needs super.onCreate to have installed
        // the base layout first.
        setContentView(R.layout.activity_about);
        setStatusBar();
        setBarTitle(R.string.weather_setting_item_about);
        mWebText = (TextView)findViewById(R.id.about_web_text);
        // TextUtils.concat keeps the underline span produced by Html.fromHtml on the appended
        // address.
        mWebText.setText(TextUtils.concat(getString(R.string.weather_official_title), Html.fromHtml("<u>www.weather-app.example</u>")));
        mWebImage = (ImageView)findViewById(R.id.about_web_logo);
        if(!SystemUtils.isShowFunction(this))
        {
            View web = findViewById(R.id.about_web);
            web.setVisibility(View.GONE);
        }
        try {
            // This is the same view as R.id.about_web above, so the branch below overrides the
            // earlier GONE.
            RelativeLayout wordModule = (RelativeLayout)findViewById(R.id.about_web);
            if(SystemUtils.isNewUIVersion()){
                wordModule.setVisibility(View.GONE);
            }else {
                wordModule.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView  aboutVersion  = (TextView)findViewById(R.id.about_version);
            // The version label is the localized prefix, a space, then
            // AppUtils.getAppVersionName().
            aboutVersion.setText(getResources().getString(R.string.about_activity_version) + " " + AppUtils.getAppVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTips(this, (TextView) findViewById(R.id.user_protocol_tv));
    }

    /**
     * Appends a space and the whole policy string as one clickable span to tv, keeping any text
     * already there. Any failure is caught, which leaves the link out.
     */
    private void setTips(Context context, TextView tv) {
        try {
            String describeStr = "";
            describeStr = context.getResources().getString(R.string.right_tips_private_policy);
            SpannableString describeSp = new SpannableString(describeStr);
            describeSp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Builds language_country with the country in lower case, e.g. a zh/CN locale
                    // gives "zh_cn" and en/US gives "en_us".
                    String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().toLowerCase();
                    String mUrl = "http://f.weather-app.example/overSeas/privacy_pad.html?language="+language;
                    // 在应用内的网页界面中打开隐私政策
                    Intent intent = new Intent();
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("url", mUrl);
                    intent.putExtra("title", getString(R.string.right_tips_private_policy));
                    intent.putExtra("key", WebViewActivity.KEY_PRIVACY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link color with smsmms_link_text_color and keeps the
                    // underline.
                    ds.setColor(context.getResources().getColor(R.color.smsmms_link_text_color));
                    ds.setUnderlineText(true);
                }
            }, 0, describeSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan never receives taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.append(" ");
            tv.append(describeSp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataAnalyticsUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataAnalyticsUtils.onResume(this);
    }
}
