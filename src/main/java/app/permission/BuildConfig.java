package app.permission;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app.core";
  public static final String BUILD_TYPE = "release";
}
