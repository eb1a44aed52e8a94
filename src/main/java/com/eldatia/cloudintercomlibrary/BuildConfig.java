package com.eldatia.cloudintercomlibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldatia.cloudintercomlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhineng_release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_URL = "https://api.cloudintercom.example/";
  public static final String EXTRA_URL = "api/";
}
