package com.jalvivan.myridego;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jalvivan.myridego";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "0028U099";
}
