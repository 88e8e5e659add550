package com.sellara;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.vhx.cheddar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11710;
  public static final String VERSION_NAME = "6.5";
}
