/*
 * Comment fields parsed from server JSON; CommentFragment shows the nickname and content of each.
 */
package com.alnetix.zhaoyang.bean;

public class ArticleCommentInfo {

	public String id;
	public String aid;
	public String pid;
	public String uid;
	public String nickname;
	public String content;
	public String zan_nums;
}
