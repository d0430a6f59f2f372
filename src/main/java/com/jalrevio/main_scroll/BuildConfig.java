package com.jalrevio.main_scroll;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.jalrevio.main_scroll";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "CustomerChurch";
  public static final int ID = 53;
  public static final String domain = "https://admin.churchapp.example";

  public static final String org = "";
  public static final String pushApiUrl = "https://push.churchapp.example";}
