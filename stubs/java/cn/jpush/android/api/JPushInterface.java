/* Stand-in for the push service SDK (not served here): a push service is not rebuilt, so init does nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void init(Context context) {
	}
}
