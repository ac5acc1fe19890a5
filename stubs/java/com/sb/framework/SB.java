/* Stand-in for the outside "sb" app framework (no registry serves it): only the members this app calls. */
package com.sb.framework;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.List;

public class SB {

	public static Context context;
	public static boolean debug;
	public static String sharedPreferenceFileName;
	public static String sdRoot;
	public static final Common common = new Common();
	public static final Display display = new Display();

	public static void init(Context context) {
		SB.context = context;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		display.screenWidth = metrics.widthPixels;
		display.secreenHeight = metrics.heightPixels;
	}

	public static void setDebug(boolean debug) {
		SB.debug = debug;
	}

	public static void setSharedPrefernceFileName(String name) {
		sharedPreferenceFileName = name;
	}

	public static void setSDRoot(String root) {
		sdRoot = root;
	}

	public static class Common {
		public boolean isEmpty(String s) {
			return s == null || s.length() == 0;
		}

		public boolean isNotEmpty(List<?> list) {
			return list != null && !list.isEmpty();
		}
	}

	public static class Display {
		public int screenWidth;
		public int secreenHeight;
	}
}
