package com.opera.ads.mediation.topon;

/*package*/ final class OperaConstants {
    /*package*/ static final String AD_NETWORK_NAME = "Opera";
    /*package*/ static final String KEY_PLACEMENT_ID = "slot_id";
    /*package*/ static final String KEY_APP_ID = "app_id";
    /*package*/ static final String KEY_VIDEO_MUTED = "video_muted";
}
