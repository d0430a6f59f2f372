package com.jalrevio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrevio.ieq.jardins";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 78;
  public static final String VERSION_NAME = "4.0.0";
  public static final String domain = "https://admin.app-vendor.example";
  public static final String org = "";
  public static final String pushApiUrl = "https://push.app-vendor.example";
  public static final int ID = 53;
  public static final String FLAVOR = "IEQJardins";
}
