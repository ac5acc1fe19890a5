/*
 * Holds a comment total plus a list of comments; CommentFragment shows the total as the title
 * badge.
 */
package com.alnetix.zhaoyang.bean;

import java.util.List;

public class CommentVO {

	public int count;
	public List<ArticleCommentInfo> list;
}
