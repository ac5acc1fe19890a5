/*
 * Eagerly created singleton that only stores the Context passed to setContext; getInstance returns
 * that one object.
 */
package com.alnetix.zhaoyang.util;

import android.content.Context;

public class UniversalImageLoaderUtil {

	private static final UniversalImageLoaderUtil instance = new UniversalImageLoaderUtil();

	private Context context;

	public static UniversalImageLoaderUtil getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
