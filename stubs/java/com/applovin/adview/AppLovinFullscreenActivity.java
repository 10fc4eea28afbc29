// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.adview;

import android.app.Activity;

/** The screen of MAX's full-screen ads. The stand-in's ads need no screen, so it is never started. */
public class AppLovinFullscreenActivity extends Activity {
}
