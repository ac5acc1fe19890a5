/*
 * Keeps one static Context, which stays null until setContext is called.
 */
package com.alnetix.zhaoyang;

import android.content.Context;

public class DeviceInfo {

	public static Context context;

	public static void setContext(Context context) {
		DeviceInfo.context = context;
	}
}
