/*
 * Category with an id and a name, parsed from a JSON array into a list.
 */
package com.alnetix.zhaoyang.bean;

public class Cate {

	public String id;
	public String name;
}
