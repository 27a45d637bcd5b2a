package app.module.core.web;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.amix.x5web";
  public static final String BUILD_TYPE = "release";
}
