package com.drarino.weather;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zimi.weather";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 60300065;
  public static final String VERSION_NAME = "3.5.48.188";
  public static final Boolean ADMOB_TEST_DEVICE_ENABLED = false;
  public static final Boolean ADMOB_TEST_SUITE_ENABLED = false;
  public static final Boolean LOCAL_CONFIG_ENABLED = false;
  public static final Boolean START_PROFILE_ENABLED = false;
  public static final String BRANDING = "master_3.5.48";
  public static final String CHANNEL_ID = "google";
  public static final String SPLASH_ICON = "@drawable/ic_launcher";
}
