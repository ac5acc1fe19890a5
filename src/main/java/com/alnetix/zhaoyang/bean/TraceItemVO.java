/*
 * Holds a count plus the traced articles that getTraceList returns.
 */
package com.alnetix.zhaoyang.bean;

import java.util.List;

public class TraceItemVO {

	public int count;
	public List<Article> list;
}
