package com.eldatia.cloudintercom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.eldatia.cloudintercom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhineng_release";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.1.3";
  public static final String APP_URL = "https://service.example/";
  public static final String EXTRA_URL = "api/";
  public static final String TYPE = "weker";
}
