/*
 * Builds AboutActivity with Robolectric and checks its title and version texts, then clicks the
 * first clickable span in the privacy policy text and checks the WebViewActivity intent that it
 * starts.
 */
package com.selrelia.android.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.drarino.weather.ui.setting.WebViewActivity;
import com.selrelia.android.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 关于页显示版本号，隐私政策链接在应用内网页打开。
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndOpensThePrivacyPolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("About", ((TextView) about.findViewById(R.id.titlebar_text)).getText().toString());
        // The version text is compared as a fixed string, so this check must change whenever the
        // app's version changes.
        assertEquals("Version 3.5.48.188", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        TextView policy = about.findViewById(R.id.user_protocol_tv);
        assertTrue(policy.getText().toString().endsWith("Privacy policy"));
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);

        // The span click above starts the activity read here; its key extra marks the privacy
        // page, and its url names the privacy page with a language parameter.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebViewActivity.KEY_PRIVACY, web.getStringExtra("key"));
        assertTrue(web.getStringExtra("url").contains("privacy_pad.html?language="));
    }
}
