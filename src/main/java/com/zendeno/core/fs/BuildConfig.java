package com.zendeno.core.fs;

public final class BuildConfig {
}
