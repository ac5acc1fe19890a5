/*
 * Application subclass that sets the app up once per process in onCreate. It initializes the SB
 * framework with its preferences file and SD root, Volley-based image showing, the image loader,
 * DBUtil's database, push, a chained crash handler and UserInfo loading. It then acts as a static
 * hub: getInstance and getVersion rely on mInstance, and the zan methods all go through dbUtil, so
 * none of them may be called before onCreate has run. articleList and ifNeedUpdate are plain
 * static fields shared by every caller.
 */
package com.alnetix.zhaoyang;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.util.DBUtil;
import com.alnetix.zhaoyang.util.UniversalImageLoaderUtil;
import com.sb.framework.SB;
import com.sb.framework.http.image.ImageMgmr;
import com.sb.framework.http.image.ImageShowerUseVolly;
import com.sb.framework.utils.SBLog;

import java.util.List;

public class App extends Application {

	/**
	 * Held only in memory and set through setArticleList, so it is gone when the process dies.
	 */
	public static List<Article> articleList;

	public static boolean ifNeedUpdate;

	public static boolean getIfNeedUpdate() {
		return ifNeedUpdate;
	}

	public static void setIfNeedUpdate(boolean ifNeedUpdate) {
		App.ifNeedUpdate = ifNeedUpdate;
	}

	private static App mInstance;

	private static DBUtil dbUtil;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		SB.init(this);
		SB.setDebug(true);
		SBLog.setLogLevel(0);
		SB.setSharedPrefernceFileName("zyconfig.conf");
		SB.setSDRoot("/alnetix/");
		// 配置並使用Volley框架下載圖片的imageshower
		ImageMgmr.configDownloaderAndShower(new ImageShowerUseVolly());
		DeviceInfo.setContext(this);
		UniversalImageLoaderUtil.getInstance().setContext(this);
		dbUtil = new DBUtil(this);
		dbUtil.getWritableDatabase();
		JPushInterface.init(this);
		// 全局異常捕獲
		final Thread.UncaughtExceptionHandler defaultHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		// The new handler prints the stack trace and then passes the exception to the handler that
		// was the default before, so the usual crash handling still follows.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				defaultHandler.uncaughtException(thread, ex);
			}
		});
		UserInfo user = new UserInfo();
		user.load();
	}

	public static App getInstance() {
		return mInstance;
	}

	public static String getVersion() {
		try {
			PackageManager manager = mInstance.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					mInstance.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static List<Article> getArticleList() {
		return articleList;
	}

	public static void setArticleList(List<Article> articleList) {
		App.articleList = articleList;
	}

	public static List<Article> getArticleHaveZanList() {

		return dbUtil.getArticleList();
	}

	public static void deleteZannedArticle(String aid) {
		dbUtil.deleteArticleByArticleId(aid);
	}

	/**
	 * Reads every stored article and scans them for a matching id; an empty list gives false.
	 */
	public static boolean isZannedByMe(String aid) {
		boolean isZannedByMe = false;
		List<Article> list = getArticleHaveZanList();
		if (SB.common.isNotEmpty(list)) {
			for (Article article : list) {
				if (article.getId().equals(aid)) {
					isZannedByMe = true;
					break;
				}
			}
		}
		return isZannedByMe;
	}

	public static void cancelZanned(String aid) {
		dbUtil.deleteArticleByArticleId(aid);
	}

	/**
	 * Example: an article not yet stored with zan_nums "5" is saved with "6", and one with a null
	 * or empty count is saved with "1". An already stored article only gets updateZanNumsById,
	 * which leaves the passed object's count unchanged.
	 */
	public static void setArticle(Article a) {
		String zan_nums = a.getZan_nums();
		Article articleDB = dbUtil.getArticleById(a.getId());
		if (articleDB == null) {
			if (zan_nums != null && !"".equals(zan_nums)) {

				a.setZan_nums(Integer.parseInt(zan_nums) + 1 + "");

				dbUtil.saveArticle(a);
			} else {
				a.setZan_nums("1");

				dbUtil.saveArticle(a);
			}
		} else {
			dbUtil.updateZanNumsById(a.getId());
		}

	}

}
