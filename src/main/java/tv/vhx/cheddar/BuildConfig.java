package tv.vhx.cheddar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.vhx.cheddar";
  public static final String BUILD_TYPE = "release";
  public static final String SEGMENT_KEY = "0";
  public static final int VERSION_CODE = 11695;
  public static final String VERSION_NAME = "5.4.2";
}
