package com.jalnevia.filmrise;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.future.kidcity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "happyKidsAndroid";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3";
  public static final String APP_NAME = "KidCity";
  public static final String AUTH_TOKEN = "YOUR_AUTH_TOKEN";
  public static final String BASE_URL = "http://api.example/";
  public static final boolean enbaleVideoScreenLock = true;
  public static final boolean hasAppsFlyer = false;
  public static final String PHONE = "android-phone-";
  public static final String SITE_ID = "1001";
}
