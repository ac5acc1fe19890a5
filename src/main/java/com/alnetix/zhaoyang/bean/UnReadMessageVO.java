/*
 * Holds a count plus the unread comment messages that getMessages returns.
 */
package com.alnetix.zhaoyang.bean;

import java.util.List;

public class UnReadMessageVO {

	public int count;
	public List<ArticleCommentInfo> list;
}
