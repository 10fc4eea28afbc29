// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/** What MAX hands an adapter for a placement: the server parameters set on the dashboard, the app's custom ones, the user's privacy choice. */
public interface MaxAdapterParameters {
    Bundle getServerParameters();

    Bundle getCustomParameters();

    /** Null when the user made no choice. */
    Boolean isDoNotSell();
}
