/*
 * Central list of server endpoint URLs, each built by appending a versioned path under v1 to
 * DOMAIN, grouped by article, cate, comment, trace, user, feedback and remind. The comments note
 * the HTTP method or paging that each endpoint expects. Every field is a compile-time constant, so
 * its value is copied into each class that reads it, and those classes must be rebuilt after
 * DOMAIN or a path changes.
 */
package com.alnetix.zhaoyang;

public class Urls {
	/**
	 * Every path below starts without a slash, so DOMAIN must keep its trailing slash or the
	 * joined URLs lose the separator.
	 */
	public static final String DOMAIN = "https://api.newsapp.example/";

	/**
	 * 首頁推薦新聞列表
	 */
	public static final String ARTICLE_HOT = DOMAIN + "v1/article/hot";

	/**
	 * 品類
	 */
	public static final String GET_CATE_LIST = DOMAIN + "v1/cate/list";

	/**
	 * 新聞列表 GET方式獲得，可按品類篩選，或按熱門排序或按最新排序
	 */
	public static final String GET_ARTICLE_LIST = DOMAIN + "v1/article/list";

	/**
	 * 按ID獲取文章詳情 GET方式獲得
	 */
	public static final String GET_ARTICLE_INFO = DOMAIN + "v1/article/info";

	/**
	 * 點贊 method=POST
	 */
	public static final String ZAN_ARTICLE = DOMAIN + "v1/article/zan";

	/**
	 * 按文章ID獲取留言內容 GET方式獲得，分頁需要設定頁數參數
	 */
	public static final String GET_COMMENT_LIST = DOMAIN + "v1/comment/list";

	/** 留言熱點 GET方式獲得，分頁需要設定頁數參數
	*/
	public static final String COMMENT_HOT = DOMAIN + "v1/comment/hot";
	/**
	 * 留言評論 method=POST
	 */
	public static final String CREATE_COMMENT = DOMAIN + "v1/comment/create";

	/**
	 * 留言點贊 method=POST
	 */
	public static final String ZAN_COMMENT = DOMAIN + "v1/comment/zan";

	/**
	 * 刪除留言，需要登錄之後的userToken，並且留言者是當前用戶 method=POST
	 */
	public static final String DELETE_COMMENT = DOMAIN + "v1/comment/destory";

	/**
	 * 留言追蹤 GET方式獲得，分頁需要設定頁數參數
	 */
	public static final String GET_TRACE_LIST = DOMAIN + "v1/trace/list";

	public static final String TRACE_ARTICLE = DOMAIN + "v1/trace/byarticle";

	public static final String REMOVE_TRACE = DOMAIN + "v1/trace/remove";

	/**
	 * 删除追踪通过文章id
	 */
	public static final String REMOVE_TRACE_BY_ARTICLE = DOMAIN
			+ "v1/trace/removebyarticle";

	// 1.1 用戶登陸登出管理
	/**
	 * 用戶獲得驗證碼 GET
	 */
	public static final String GET_VERIFY_CODE = DOMAIN + "v1/user/getcode";

	/**
	 * 用戶登錄，POST方法，返回key給後台交互使用。
	 */
	public static final String LOGIN = DOMAIN + "v1/user/login";

	/**
	 * 注冊，POST方法註冊後自動登錄，返回userToken給用戶交互使用，如果名稱已經被存在，驗證碼不對，返回錯誤信息
	 */
	public static final String REGISTER = DOMAIN + "v1/user/register";

	/**
	 * 登出 method=post
	 */
	public static final String LOGOUT = DOMAIN + "v1/user/logout";

	// 1.2 用戶賬戶管理
	/**
	 * 用戶修改密碼 method=post
	 */
	public static final String RESET_PASSWORD = DOMAIN + "v1/user/resetpwd";

	/**
	 * 用戶檢查是否登陸
	 */
	public static final String GET_USER_STATUS = DOMAIN + "v1/user/status";

	/**
	 * 用戶通過手機顯示重置密碼
	 */
	public static final String RESET_PASSWORD_BY_CODE = DOMAIN
			+ "v1/user/resetpwdbycode";

	/**
	 * 用戶修改個人資料
	 */
	public static final String USER_INFO_UPDATE = DOMAIN + "v1/user/update";

	/**
	 * 意見反饋
	 */
	public static final String FEEDBACK = DOMAIN + "v1/feedback/create";

	/**
	 * 訓息未讀取列表
	 */
	public static final String GET_UNREAD_REMIND = DOMAIN + "v1/remind/list";

	/**
	 * 消息標記已讀 . 如果沒有提交ID後台默認全部更新
	 */
	public static final String MARK_READ = DOMAIN + "v1/remind/read";

}
