/*
 * onCreate sets activity_title as the whole content view, so subclasses must call super.onCreate
 * before setContent. setContent then inflates their own layout into the fl_content container under
 * the bar. setTopTitle fills the title text and configures both side buttons through one shared
 * helper.
 */
package com.alnetix.zhaoyang.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnetix.zhaoyang.R;

/**
 * 帶標題欄的界面，內容放在標題欄下面
 */
public abstract class TitleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
	}

	public void setContent(int layoutResID) {
		// Inflating with a parent attaches the layout into fl_content rather than replacing the
		// title bar.
		getLayoutInflater().inflate(layoutResID, findViewById(R.id.fl_content));
	}

	// 圖標或文字為0、監聽為null時不顯示
	public void setTopTitle(String title, int leftIcon, int leftText, View.OnClickListener leftClick,
			int rightIcon, int rightText, View.OnClickListener rightClick) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
		setTitleButton(R.id.left_btn, R.id.tv_left, leftIcon, leftText, leftClick);
		setTitleButton(R.id.right_btn, R.id.tv_right_message, rightIcon, rightText, rightClick);
	}

	/**
	 * Each side has an icon view and a text view that share one listener. A view is shown only
	 * when its resource is nonzero and a listener exists. For example, MainZYActivity passes icons
	 * 0 and rightText about with a listener, so only the right text appears.
	 */
	private void setTitleButton(int iconId, int textId, int icon, int text, View.OnClickListener click) {
		ImageView iconView = findViewById(iconId);
		TextView textView = findViewById(textId);
		iconView.setVisibility(icon == 0 || click == null ? View.GONE : View.VISIBLE);
		textView.setVisibility(text == 0 || click == null ? View.GONE : View.VISIBLE);
		if (icon != 0) {
			iconView.setImageResource(icon);
		}
		if (text != 0) {
			textView.setText(text);
		}
		// Listeners are set even when null, so a null listener clears whatever listener was set on
		// that side before.
		iconView.setOnClickListener(click);
		textView.setOnClickListener(click);
	}
}
