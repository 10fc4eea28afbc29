package com.opera.ads.mediation.topon;

public final class R {
    private R() {}
}
