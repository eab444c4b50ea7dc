package com.renvalio.ninja.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
