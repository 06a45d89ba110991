package com.miritro.kartoontv;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
