package com.weltera;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weltera.giskard";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 52231913;
  public static final String VERSION_NAME = "5.4.2";
  public static final String HEAP_APP_ID = "YOUR_HEAP_APP_ID";
}
