/*
 * Local checks that need no server: startup state, the liked-article store behind App, and the
 * ZYConfig preferences.
 */
package com.alnetix.zhaoyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.net.ZYHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Startup has already created the database file and left no signed-in user.
	 */
	@Test
	public void startCreatesTheDbAndRestoresTheSignedInUser() {
		assertTrue(App.getInstance().getDatabasePath(C.DB_NAME).exists());
		assertEquals("1.0", App.getVersion());
		assertNull(UserInfo.current);
		// A login-shaped envelope passed through ZYHttpCallback saves the user. Clearing current
		// and then calling load proves the user comes back from storage, not from memory.
		new ZYHttpCallback<UserInfo>(new ApiHelper.Reply<UserInfo>(), UserInfo.class)
				.onSuccess("{\"code\":0,\"msg\":\"\",\"data\":{\"uid\":\"7\",\"nickname\":\"阿明\",\"userToken\":\"t7\"}}");
		UserInfo.current = null;
		new UserInfo().load();
		assertEquals("t7", UserInfo.current.userToken);
		assertEquals("阿明", UserInfo.current.nickname);
	}

	/**
	 * Each setArticle on an article already liked adds one, so 4 becomes 5 and then 6. An empty
	 * count starts at 1, and cancel and delete remove the entries.
	 */
	@Test
	public void likesAreKeptOnThePhone() {
		Article a = article("1", "4");
		App.setArticle(a);
		assertEquals("5", App.getArticleHaveZanList().get(0).zan_nums);
		App.setArticle(a);
		assertEquals("6", App.getArticleHaveZanList().get(0).zan_nums);
		assertTrue(App.isZannedByMe("1"));
		assertFalse(App.isZannedByMe("2"));
		App.setArticle(article("2", ""));
		assertEquals("1", App.getArticleHaveZanList().get(1).zan_nums);
		App.cancelZanned("1");
		assertFalse(App.isZannedByMe("1"));
		App.deleteZannedArticle("2");
		assertTrue(App.getArticleHaveZanList().isEmpty());
	}

	@Test
	public void preferencesAreKept() {
		assertTrue(ZYConfig.isFirstForGuidePage());
		ZYConfig.setFirstForGuidePage();
		assertFalse(ZYConfig.isFirstForGuidePage());
		// Favs are kept as one comma-joined string. Deleting "1" must not touch "12", so the
		// stored value ends as ",15".
		ZYConfig.addFav("12");
		ZYConfig.addFav("15");
		assertFalse(ZYConfig.isFav("1"));
		ZYConfig.deleteFav("1");
		ZYConfig.deleteFav("12");
		assertFalse(ZYConfig.isFav("12"));
		assertEquals(",15", ZYConfig.getFav());
		ZYConfig.addZannedComment("19");
		assertTrue(ZYConfig.isZannedComment("19"));
		assertFalse(ZYConfig.isZannedComment("9"));
		// isFirstToDetail answers true once and then false. debugTeachUI forces true, and the
		// finally block restores the global so later tests are not affected.
		assertTrue(ZYConfig.isFirstToDetail());
		assertFalse(ZYConfig.isFirstToDetail());
		G.debugTeachUI = true;
		try {
			assertTrue(ZYConfig.isFirstToDetail());
		} finally {
			G.debugTeachUI = false;
		}
		ZYConfig.disablePush();
		assertFalse(ZYConfig.isPushOn());
		ZYConfig.enablePush();
		assertTrue(ZYConfig.isPushOn());
		// The raw SharedPreferences file holds the same fav string that getFav returns.
		assertEquals(",15", App.getInstance().getSharedPreferences("zyconfig.conf", 0).getString("fav", ""));
	}

	private static Article article(String id, String zanNums) {
		Article a = new Article();
		a.id = id;
		a.title = "t" + id;
		a.zan_nums = zanNums;
		return a;
	}
}
