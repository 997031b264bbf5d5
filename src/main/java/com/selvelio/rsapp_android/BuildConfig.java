package com.selvelio.rsapp_android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvelio.rsapp_android_zk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ZK";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "v2.3.6";
  public static final String ENVIRONMENT = "zk";
}
