package com.quanonix.ticket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanonix.ticket.wxdsj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wxdsj";
  public static final int VERSION_CODE = 202;
  public static final String VERSION_NAME = "3.4.2";
  public static final String GIT_COMMIT = "";
  public static final String CHANNEL_NAME = "";
  public static final String PACKAGE_LABEL = "正式包";
  public static final String RELEASE_NOTE = "";
}
