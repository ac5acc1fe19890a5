/*
 * Holds one shared comment total that CommentFragment overwrites after each comment list load.
 */
package com.alnetix.zhaoyang;

public class CurrentArticleAgent {

	// 當前文章的留言數
	public static int currentCommentCount;
}
