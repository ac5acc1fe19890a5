/*
 * Fragment-capable base whose only rule is that subclasses provide initialViews.
 */
package com.alnetix.zhaoyang.activity.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

	public abstract void initialViews();
}
