/*
 * Base for plain activities: subclasses must supply initialViews, and go opens another activity by
 * class with an explicit Intent.
 */
package com.alnetix.zhaoyang.activity.base;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseActivity extends Activity {

	public abstract void initialViews();

	public void go(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
