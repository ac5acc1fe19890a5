/*
 * End-to-end checks of the network workers against the seeded local server; each test gets a fresh
 * server through the ApiHelper rule. Every request goes through call, which returns a Reply
 * holding either data or failure. Private helpers wrap the calls that repeat. Signing up or
 * logging in changes which user later calls act as, and logout ends that.
 */
package com.alnetix.zhaoyang;

import static com.alnetix.zhaoyang.ApiHelper.call;
import static com.alnetix.zhaoyang.ApiHelper.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.bean.ArticleCommentInfo;
import com.alnetix.zhaoyang.bean.Cate;
import com.alnetix.zhaoyang.bean.CommentVO;
import com.alnetix.zhaoyang.bean.TraceItemVO;
import com.alnetix.zhaoyang.bean.UnReadMessageVO;
import com.alnetix.zhaoyang.net.WorkerAccount;
import com.alnetix.zhaoyang.net.WorkerArticle;
import com.alnetix.zhaoyang.net.WorkerComment;
import com.sb.framework.http.HttpCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	@Rule
	public final ApiHelper api = new ApiHelper();

	/**
	 * Follows one account through its whole life: a wrong code is refused, and register and login
	 * return the same uid. Profile edits show in status, and each password change leaves only the
	 * newest password working. After logout, status fails.
	 */
	@Test
	public void account() {
		String phone = "13800000001";
		String code = call((HttpCallback<String> cb) -> WorkerAccount.getCode("t", phone, cb)).data;
		// Appending a digit makes the code wrong, and the exact failure text is compared.
		assertEquals("wrong code", call((HttpCallback<UserInfo> cb) -> WorkerAccount.register("t", phone, "pw1",
				"阿明", code + "0", cb)).failure);
		UserInfo user = call((HttpCallback<UserInfo> cb) -> WorkerAccount.register("t", phone, "pw1", "阿明", code,
				cb)).data;
		assertEquals(user.uid, login(phone, "pw1").data.uid);
		assertEquals("阿明", status().data.nickname);
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerAccount.updateUserInfo("t", C.MAN, "小明", "0", "广东",
				"深圳", cb)).data);
		assertEquals("深圳", status().data.city);
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerAccount.resetPassword("t", "pw1", "pw2", cb)).data);
		// After resetPassword, the old password is refused with the exact message shown.
		assertEquals("wrong phone number or password", login(phone, "pw1").failure);
		assertEquals(user.uid, login(phone, "pw2").data.uid);
		// A fresh code allows a reset without the current password.
		String code2 = call((HttpCallback<String> cb) -> WorkerAccount.getCode("t", phone, cb)).data;
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerAccount.resetPasswordByCode("t", phone, "pw3", code2,
				cb)).data);
		assertEquals(user.uid, login(phone, "pw3").data.uid);
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerAccount.logout("t", cb)).data);
		assertEquals("please sign in", status().failure);
	}

	/**
	 * Checks categories, list queries, the hot order, liking and the failure path. Orders are
	 * compared as list strings built by ids, for example [2, 4].
	 */
	@Test
	public void articles() {
		List<Cate> cates = call((HttpCallback<List<Cate>> cb) -> WorkerArticle.getCateList("t", cb)).data;
		assertEquals("手机", cates.get(0).name);
		assertEquals("[2, 4]", ids(call((HttpCallback<List<Article>> cb) -> WorkerArticle.queryNews("t", "0", "up",
				"2", null, "10", cb)).data));
		assertEquals("[3, 2]", ids(call((HttpCallback<List<Article>> cb) -> WorkerArticle.queryNews("t", "4",
				"down", null, null, "2", cb)).data));
		assertEquals("[2, 1, 4, 3]", ids(call((HttpCallback<List<Article>> cb) -> WorkerArticle.getHotArticles("t",
				cb)).data));
		// After liking article 3, the detail reports the new like count as text.
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerArticle.zanArticle("t", "3", cb)).data);
		Article detail = call((HttpCallback<Article> cb) -> WorkerArticle.getArticleDetail("t", "3", cb)).data;
		assertEquals("善用夜景模式。", detail.content);
		assertEquals("6", detail.zan_nums);
		// Stopping the server mid-test shows that a connection error reaches onFailure rather than
		// leaving call waiting.
		api.server.stop();
		assertNotNull(call((HttpCallback<List<Cate>> cb) -> WorkerArticle.getCateList("t", cb)).failure);
	}

	/**
	 * Commenting before sign-in fails. After signUp, whitespace-only content is refused, and a
	 * real comment and a reply both count. A liked comment leads the hot list, and a delete lowers
	 * the count.
	 */
	@Test
	public void comments() {
		assertEquals("please sign in", comment("1", "先说两句", null).failure);
		signUp("13800000002", "阿红");
		assertEquals("empty comment", comment("1", "  ", null).failure);
		ArticleCommentInfo first = comment("1", "好文章", null).data;
		// commitComment asks for a String, so the reply arrives as the data object's JSON text,
		// which is searched for the content field.
		String second = call((HttpCallback<String> cb) -> WorkerComment.commitComment("t", "1", "同意", first.id,
				cb)).data;
		assertTrue(second, second.contains("\"content\":\"同意\""));
		CommentVO vo = comments("1");
		assertEquals(2, vo.count);
		assertEquals("阿红", vo.list.get(0).nickname);
		String secondId = vo.list.get(1).id;
		// Liking the second comment moves it to the top of the hot comment list for article 1.
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerComment.zanComment("t", secondId, cb)).data);
		assertEquals(secondId, call((HttpCallback<List<ArticleCommentInfo>> cb) -> WorkerArticle.getHotCommentList(
				"t", "1", cb)).data.get(0).id);
		// Deleting the first comment leaves a count of 1.
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerComment.deleteComment("t", first.id, cb)).data);
		assertEquals(1, comments("1").count);
	}

	/**
	 * Traces two articles and removes one by trace item and the other by article id, after which
	 * the count is 0.
	 */
	@Test
	public void tracedArticles() {
		signUp("13800000003", "阿强");
		call((HttpCallback<Boolean> cb) -> WorkerArticle.traceArticle("t", "1", cb));
		call((HttpCallback<Boolean> cb) -> WorkerArticle.traceArticle("t", "2", cb));
		TraceItemVO vo = traces();
		assertEquals(2, vo.count);
		assertEquals("新款手机发布", vo.list.get(0).title);
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerArticle.deleteTracedItem("t", "1", cb)).data);
		assertTrue(call((HttpCallback<Boolean> cb) -> WorkerArticle.deleteTraceByArticle("t", "2", cb)).data);
		assertEquals(0, traces().count);
	}

	/**
	 * The second user replies twice to the first user's comment. Those replies become unread
	 * messages for the first user only, and the replier sees none.
	 */
	@Test
	public void repliesRemindTheAuthor() {
		signUp("13800000004", "甲");
		ArticleCommentInfo mine = comment("2", "我先来", null).data;
		signUp("13800000005", "乙");
		String reply = comment("2", "回复甲", mine.id).data.id;
		comment("2", "再回复", mine.id);
		// A user cannot delete another user's comment; the exact refusal text is checked.
		assertEquals("not your comment", call((HttpCallback<Boolean> cb) -> WorkerComment.deleteComment("t", mine.id,
				cb)).failure);
		assertEquals(0, messages().count);
		// Logging in with the password signUp registered switches the current user back to the
		// first one.
		login("13800000004", "secret");
		UnReadMessageVO unread = messages();
		assertEquals(2, unread.count);
		assertEquals("回复甲", unread.list.get(0).content);
		// markRead with one reply id clears that message alone, and with an empty id it clears the
		// rest in this case.
		call((HttpCallback<Boolean> cb) -> WorkerComment.markRead("t", reply, cb));
		assertEquals(1, messages().count);
		call((HttpCallback<Boolean> cb) -> WorkerComment.markRead("t", "", cb));
		assertEquals(0, messages().count);
	}

	/**
	 * Login with only phone and password; the three nulls leave the remaining arguments unset.
	 */
	private static ApiHelper.Reply<UserInfo> login(String phone, String password) {
		return call((HttpCallback<UserInfo> cb) -> WorkerAccount.login("t", phone, password, null, null, null, cb));
	}

	private static ApiHelper.Reply<UserInfo> status() {
		return call((HttpCallback<UserInfo> cb) -> WorkerAccount.getUserStatus("t", cb));
	}

	private static ApiHelper.Reply<ArticleCommentInfo> comment(String aid, String content, String pid) {
		return call((HttpCallback<ArticleCommentInfo> cb) -> WorkerArticle.createComment("t", aid, content, pid, cb));
	}

	private static CommentVO comments(String aid) {
		return call((HttpCallback<CommentVO> cb) -> WorkerArticle.getCommentList("t", aid, null, null, null, cb)).data;
	}

	private static TraceItemVO traces() {
		return call((HttpCallback<TraceItemVO> cb) -> WorkerArticle.getTraceList("t", "1", "10", cb)).data;
	}

	private static UnReadMessageVO messages() {
		return call((HttpCallback<UnReadMessageVO> cb) -> WorkerComment.getMessages("t", "1", "10", cb)).data;
	}

	/**
	 * Turns articles into their id list string, for example [2, 1, 4, 3], so whole orders compare
	 * in one assertion.
	 */
	private static String ids(List<Article> articles) {
		return articles.stream().map(a -> a.id).collect(Collectors.toList()).toString();
	}
}
