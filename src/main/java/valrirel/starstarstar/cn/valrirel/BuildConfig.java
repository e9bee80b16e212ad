package valrirel.starstarstar.cn.valrirel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "valrirel.starstarstar.cn.valrirel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wandouj";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.5.2.2";
}
