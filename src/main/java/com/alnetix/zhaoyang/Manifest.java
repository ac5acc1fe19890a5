package com.alnetix.zhaoyang;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.alnetix.zhaoyang.permission.JPUSH_MESSAGE";
    }
}
