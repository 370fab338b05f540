package com.SYVAREX;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
