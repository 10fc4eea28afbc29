// Stand-in for the ironSource mediation SDK: only what this app calls; no ad network is reached.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "validateIntegration: stand-in SDK, no network adapters to check");
    }
}
