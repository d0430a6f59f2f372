package com.jalrevio.live;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.jalrevio.live";

  public static final String BUILD_TYPE = "release";

  public static final String org = "";

  public static final int ID = 53;

  public static final String FLAVOR = "CustomerFlavor";

  public static final String domain = "https://admin.app.example";

  public static final String pushApiUrl = "https://push.app.example";
}
