/*
 * Shows an about screen inside TitleActivity's frame: setContent supplies the body layout,
 * setTopTitle adds a title with a back button that finishes the activity, and initialViews has
 * nothing to bind.
 */
package com.alnetix.zhaoyang.activity;

import android.os.Bundle;
import android.view.View;

import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.activity.base.TitleActivity;

public class AboutUsActivity extends TitleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_about_us);
		setTopTitle("关于数码有料", R.drawable.title_back_btn, 0,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, 0, 0, null);
		initialViews();
	}

	@Override
	public void initialViews() {

	}
}
