package com.ralmero.big;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.wpfzero.cnsd";
    public static final String APP_NAME = "zero比例助手";
    public static final String COMPANY = "Example Company";
    public static final Boolean ENVIRONMENT = true;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FLAVOR = "ApkBuild";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.4";
}
