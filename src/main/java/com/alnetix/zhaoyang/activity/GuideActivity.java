/*
 * Shows a four-page intro with one dot indicator per page. The last page's tv_go view opens
 * MainZYActivity and finishes this activity, so pressing back does not return to the intro. All
 * page views are inflated once into guideViews, and the adapter adds and removes those same
 * instances, so each page keeps its listeners. The page change listener repaints the dots so that
 * only the selected one is checked.
 */
package com.alnetix.zhaoyang.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.activity.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	private ViewGroup viewPoints, viewPictures;
	private ArrayList<View> guideViews;
	private ImageView[] indicators;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, and that happens further down
		// with setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();

		guideViews = new ArrayList<View>();
		guideViews.add(inflater.inflate(R.layout.viewpager01, null));
		guideViews.add(inflater.inflate(R.layout.viewpager02, null));
		guideViews.add(inflater.inflate(R.layout.viewpager03, null));
		View view4 = getLayoutInflater().inflate(R.layout.viewpager04, null);
		View goView = view4.findViewById(R.id.tv_go);
		goView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				go(MainZYActivity.class);
				finish();
			}
		});
		guideViews.add(view4);

		// Sized after all pages are added, so the number of dots always matches the page count.
		indicators = new ImageView[guideViews.size()];

		viewPictures = (ViewGroup) inflater.inflate(R.layout.activity_guide,
				null);
		viewPager = viewPictures.findViewById(R.id.guidePagers);
		viewPoints = viewPictures.findViewById(R.id.viewPoints);

		for (int i = 0; i < guideViews.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 0, 5, 0);

			indicators[i] = imageView;
			// Dot 0 starts checked because the pager opens on page 0.
			if (i == 0) {
				indicators[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_checked));
			} else {
				indicators[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_unchecked));
			}

			viewPoints.addView(indicators[i]);
		}
		setContentView(viewPictures);
		viewPager.setAdapter(new NavigationPageAdapter());
		viewPager.setOnPageChangeListener(new NavigationPageChangeListener());

	}

	@Override
	public void initialViews() {

	}

	class NavigationPageAdapter extends PagerAdapter {

		public int getCount() {
			return guideViews.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The support PagerAdapter's ViewGroup versions forward to these View versions. Returning
		 * the page view itself as the key lets isViewFromObject compare by identity.
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(guideViews.get(position));

			return guideViews.get(position);

		}

		/**
		 * The view must leave the pager here because a View can have only one parent, and
		 * instantiateItem adds the same instance again later.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(guideViews.get(position));
		}

	}

	class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Every dot is set checked and then all but the selected one are unchecked; for
			// position 2, only dot 2 ends up checked.
			for (int i = 0; i < indicators.length; i++) {
				indicators[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_checked));
				if (position != i) {
					indicators[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_unchecked));
				}
			}
		}
	}

}
