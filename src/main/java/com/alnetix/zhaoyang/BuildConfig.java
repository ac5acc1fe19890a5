package com.alnetix.zhaoyang;

/* === THIS FILE IS GENERATED EVERY COMPILATION, DO NOT CHANGE IT === */
public final class BuildConfig {

	public static final boolean DEBUG = Boolean.parseBoolean("false");

}
