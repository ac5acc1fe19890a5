/*
 * News item that is Serializable so it can travel as an Intent extra. The like count zan_nums is
 * kept as text, and DBUtil stores only id, title and zan_nums.
 */
package com.alnetix.zhaoyang.bean;

import java.io.Serializable;

public class Article implements Serializable {

	public String id;
	public String cate;
	public String title;
	public String content;
	public String zan_nums;

	public String getId() {
		return id;
	}

	public String getZan_nums() {
		return zan_nums;
	}

	public void setZan_nums(String zan_nums) {
		this.zan_nums = zan_nums;
	}
}
