package com.vallaren.Dragon;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
