package com.jalrevio.settings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrevio.settings";
  public static final String BUILD_TYPE = "release";
  public static final int ID = 53;
  public static final String FLAVOR = "DemoFlavor";
  public static final String org = "";
  public static final String pushApiUrl = "https://push.platform.example";
  public static final String domain = "https://admin.platform.example";
}
