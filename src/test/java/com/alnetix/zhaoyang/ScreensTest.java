/*
 * Robolectric checks of each screen with the local server running: first start and guide, the hot
 * list and its taps, the detail pager with content and comments, the about screen, and teaching
 * overlays. Asynchronous loads are awaited with idleUntil on something visible. Started activities
 * are read from each shadow's queue through started.
 */
package com.alnetix.zhaoyang;

import static com.alnetix.zhaoyang.ApiHelper.call;
import static com.alnetix.zhaoyang.ApiHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnetix.zhaoyang.activity.AboutUsActivity;
import com.alnetix.zhaoyang.activity.DetailArticleActivity;
import com.alnetix.zhaoyang.activity.GuideActivity;
import com.alnetix.zhaoyang.activity.MainZYActivity;
import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.bean.ArticleCommentInfo;
import com.alnetix.zhaoyang.net.WorkerArticle;
import com.alnetix.zhaoyang.teach.SimpleTeachActivity;
import com.alnetix.zhaoyang.teach.TeachActivity;
import com.sb.framework.http.HttpCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public final ApiHelper api = new ApiHelper();

	@Test
	public void firstStartShowsTheGuide() {
		// Fresh preferences mean a first start, so main finishes at once and starts the guide.
		MainZYActivity main = Robolectric.setupActivity(MainZYActivity.class);
		assertTrue(main.isFinishing());
		assertEquals(GuideActivity.class.getName(), started(main));
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager pager = guide.findViewById(R.id.guidePagers);
		// On page 2 only dot 2 is checked, while dot 0 is not.
		pager.setCurrentItem(2);
		ViewGroup dots = guide.findViewById(R.id.viewPoints);
		assertEquals(R.drawable.point_checked, dotResource(dots, 2));
		assertEquals(R.drawable.point_unchecked, dotResource(dots, 0));
		// tv_go on the last page finishes the guide and opens main.
		pager.setCurrentItem(3);
		guide.findViewById(R.id.tv_go).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(MainZYActivity.class.getName(), started(guide));
		// The second start skips the guide because the first start marked it as seen, so main
		// builds its list.
		assertNotNull(Robolectric.setupActivity(MainZYActivity.class).findViewById(R.id.lv_articles));
	}

	@Test
	public void mainListShowsHotArticles() {
		// With the guide marked as seen, main builds its list and records the main-list overlay
		// type.
		ZYConfig.setFirstForGuidePage();
		MainZYActivity main = Robolectric.setupActivity(MainZYActivity.class);
		assertEquals(TeachActivity.TYPE_MAIN_LIST, TeachActivity.type);
		ListView list = main.findViewById(R.id.lv_articles);
		// Waits for the hot list to arrive; the first title follows the seed order.
		idleUntil(() -> list.getAdapter() != null);
		assertEquals("轻薄笔记本评测", list.getAdapter().getItem(0));
		// Clears the earlier overlay start so the next started activity is the detail.
		shadowOf(main).clearNextStartedActivities();
		// Row position 1 carries article id 1, matching the hot order [2, 1, 4, 3] that ApiTest
		// checks.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailArticleActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", ((Article) detail.getSerializableExtra(C.ARTICLE)).id);
		// On main, tv_right_message holds the about text and opens AboutUsActivity.
		main.findViewById(R.id.tv_right_message).performClick();
		assertEquals(AboutUsActivity.class.getName(), started(main));
	}

	@Test
	public void articleScreenShowsContentThenComments() {
		// Signs up and posts one comment on article 2 so the comment page has one row and a badge
		// of 1.
		ApiHelper.signUp("13800000009", "阿明");
		call((HttpCallback<ArticleCommentInfo> cb) -> WorkerArticle.createComment("t", "2", "不错", null, cb));
		Article article = new Article();
		article.id = "2";
		article.title = "轻薄笔记本评测";
		Intent intent = new Intent(App.getInstance(), DetailArticleActivity.class).putExtra(C.ARTICLE, article);
		DetailArticleActivity detail = Robolectric.buildActivity(DetailArticleActivity.class, intent).setup().get();
		assertEquals(TeachActivity.TYPE_DETAIL, TeachActivity.type);
		TextView title = detail.findViewById(R.id.tv_title);
		assertEquals("新闻详情", title.getText().toString());
		// Content loads asynchronously, so this polls until the view shows the seeded text.
		idleUntil(() -> "续航十小时，重量一公斤。".equals(text(detail, R.id.tv_article_content)));
		// right_btn switches the pager and title to comments. The first left_btn goes back to the
		// article, and a second one finishes the screen.
		detail.findViewById(R.id.right_btn).performClick();
		assertEquals("吐槽列表", title.getText().toString());
		assertEquals(TeachActivity.TYPE_COMMENT, TeachActivity.type);
		ListView comments = detail.findViewById(R.id.lv_comments);
		idleUntil(() -> comments.getAdapter() != null && "1".equals(text(detail, R.id.tv_right_message)));
		assertEquals("阿明: 不错", comments.getAdapter().getItem(0));
		detail.findViewById(R.id.left_btn).performClick();
		assertEquals("新闻详情", title.getText().toString());
		detail.findViewById(R.id.left_btn).performClick();
		assertTrue(detail.isFinishing());

		// With showArticele set to false, the screen opens directly on the comment page at index
		// 1.
		intent.putExtra("showArticele", false);
		DetailArticleActivity onComments = Robolectric.buildActivity(DetailArticleActivity.class, intent).setup()
				.get();
		assertEquals("吐槽列表", text(onComments, R.id.tv_title));
		assertEquals(1, ((ViewPager) onComments.findViewById(R.id.vp_pager)).getCurrentItem());
	}

	@Test
	public void aboutClosesWithBack() {
		// The about screen shows its own title, and its left button finishes it.
		AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
		assertEquals("关于数码有料", text(about, R.id.tv_title));
		about.findViewById(R.id.left_btn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void teachOverlays() {
		Activity host = Robolectric.setupActivity(AboutUsActivity.class);
		// A known type starts TeachActivity.
		TeachActivity.start(host, TeachActivity.TYPE_DETAIL);
		assertEquals(TeachActivity.class.getName(), started(host));
		// Type 7 starts nothing.
		TeachActivity.start(host, 7);
		assertNull(shadowOf(host).getNextStartedActivity());
		// SimpleTeachActivity with index 0 shows boot1 and finishes when the image is tapped.
		SimpleTeachActivity.startTeach(host, 0);
		SimpleTeachActivity teach = Robolectric.buildActivity(SimpleTeachActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ImageView image = teach.findViewById(R.id.teach);
		assertEquals(R.drawable.boot1, shadowOf(image.getDrawable()).getCreatedFromResId());
		image.performClick();
		assertTrue(teach.isFinishing());
	}

	/**
	 * Reads the class name of the next Intent this activity started; that Intent is consumed from
	 * the queue.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Reads the drawable resource a guide dot was created from.
	 */
	private static int dotResource(ViewGroup dots, int index) {
		return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Returns null when the activity has no view with that id.
	 */
	private static String text(Activity activity, int id) {
		TextView view = activity.findViewById(id);
		return view == null ? null : view.getText().toString();
	}
}
