package com.zendeno.core.utilities;

public final class BuildConfig {
}
