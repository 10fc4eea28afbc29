// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC, NATIVE;

    public String getLabel() {
        return name();
    }
}
