/*
 * Shows one article in a two-page ViewPager: page 0 holds a PerArticleDetailFragment for the
 * article, and page 1 holds a CommentFragment. The article arrives as a Serializable intent extra
 * under C.ARTICLE. The title text and the right-hand comment count area follow the selected page,
 * and a boolean "showArticele" extra set to false opens the screen on the comments. The back
 * button and a rightward fling close the activity only from page 0; from page 1 the back button
 * returns to page 0.
 */
package com.alnetix.zhaoyang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnetix.zhaoyang.C;
import com.alnetix.zhaoyang.CurrentArticleAgent;
import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.activity.base.BaseFragmentActivity;
import com.alnetix.zhaoyang.adapter.PerArticleFragmentAdapter;
import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.fragment.CommentFragment;
import com.alnetix.zhaoyang.fragment.PerArticleDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DetailArticleActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private FragmentManager fm;

	List<Fragment> fragments = null;

	private ViewPager pager;

	private String aid;

	private TextView titleTv;

	private TextView messageTv;

	private LinearLayout rightLayout;

	GestureDetector gestureDetector;

	private Article article;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gestureDetector = new GestureDetector(this, new MyGestureListener());
		setContentView(R.layout.activity_detail_articles);
		initialViews();
	}

	@Override
	public void initialViews() {
		// The intent must carry the article; without it, article is null and the next line throws.
		article = (Article) getIntent().getSerializableExtra(C.ARTICLE);
		aid = article.getId();
		// Must run before titleTv, messageTv and rightLayout are used below and in the page
		// listener.
		initTitleBar();

		fm = getSupportFragmentManager();
		

		pager = findViewById(R.id.vp_pager);
		PerArticleFragmentAdapter adapter = new PerArticleFragmentAdapter(fm,
				getFragments());

		pager.setAdapter(adapter);

		titleTv.setText("新闻详情");
		titleTv.setTextColor(Color.WHITE);

		// The key is spelled "showArticele", and only an explicit false changes the start page.
		if (getIntent().hasExtra("showArticele")) {
			boolean showArticle = getIntent()
					.getBooleanExtra("showArticele", true);

			if (!showArticle) {
				// The page listener is registered further down, so this jump fires no
				// onPageSelected, and the title and right area are set here by hand.
				pager.setCurrentItem(1);
				titleTv.setText("吐槽列表");

				rightLayout.setVisibility(View.INVISIBLE);
			} else {
				titleTv.setText("新闻详情");
			}

		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					titleTv.setText("新闻详情");
					rightLayout.setVisibility(View.VISIBLE);
					// Refreshes the count from the shared CurrentArticleAgent value each time page
					// 0 is selected again.
					messageTv.setText(CurrentArticleAgent.currentCommentCount
							+ "");
				} else {
					titleTv.setText("吐槽列表");
					rightLayout.setVisibility(View.INVISIBLE);
					// getFragments returns the cached list, so this calls onResume on the same
					// CommentFragment instance the adapter shows.
					getFragments().get(position).onResume();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void initTitleBar() {
		View titleBarLayout = findViewById(R.id.layout_title);
		ImageView leftIv = titleBarLayout
				.findViewById(R.id.left_btn);
		titleTv = titleBarLayout.findViewById(R.id.tv_title);
		ImageView rightIv = titleBarLayout
				.findViewById(R.id.right_btn);
		messageTv = titleBarLayout
				.findViewById(R.id.tv_right_message);

		rightLayout = titleBarLayout
				.findViewById(R.id.ll_right);
		leftIv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
	}

	/**
	 * Built once and then cached; the list order fixes the page indexes (0 detail, 1 comments)
	 * that onClick and the page listener test.
	 */
	public List<Fragment> getFragments() {
		if (fragments != null) {
			return fragments;
		}

		fragments = new ArrayList<Fragment>();

		PerArticleDetailFragment perFragment = new PerArticleDetailFragment();
		perFragment.setArticle(article);
		fragments.add(perFragment);

		CommentFragment commentFragment = new CommentFragment();
		fragments.add(commentFragment);
		return fragments;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// From the comments page the left button goes back to the article instead of closing.
			int currentItem = pager.getCurrentItem();
			if (currentItem == 0) {
				finish();
			} else {
				pager.setCurrentItem(0);
			}
			break;

		case R.id.right_btn:
			pager.setCurrentItem(1);
			break;
		}
	}

	public String getAid() {
		return aid;
	}

	public void setRightMessageNum(String num) {
		if (num != null && !"".equals(num)) {
			// Parsing normalizes the text, so "007" shows as "7"; non-numeric text throws
			// NumberFormatException, while null or empty clears the label.
			messageTv.setText(Integer.parseInt(num) + "");
		} else {
			messageTv.setText("");
		}
	
	}

	public Article getArticle() {
		return article;

	}

	@SuppressWarnings("static-access")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch first, but its result is ignored, so child views and the
		// pager still receive the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	class MyGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;
			// A fling counts when it moves right and is more horizontal than vertical, e.g.
			// velocityX 1200 with velocityY -300. It finishes the activity only on page 0, and
			// returning true has no effect because dispatchTouchEvent ignores the result.
			if (velocityX > 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
				System.out.println("右滑");
				if(pager.getCurrentItem() == 0){

					finish();
				}
				result = true;
			}
			return result;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}

}
