/*
 * Shared constants: string keys paired with their int or string codes (ZAN_OR_TRACE with
 * ZAN/TRACE, HOTSPOT_TYPE with HOTSPOT_MESSAGE/ARTICLE, SEX_TYPE with MAN/FEMALE), plus the
 * database name and preference keys; interface fields are implicitly public static final.
 */
package com.alnetix.zhaoyang;

public interface C {

	int UN_READ_MESSAGE_ID = R.drawable.logo120;
	int COMMENT_ID = R.drawable.logo57;

	int FIRST_USE_VALUE = 1;// 第一次使用

	String DB_NAME = "ZhaoYangDB";

	// ---------偏好key

	String FIRST_USE_KEY = "app_first_use";

	

	String ZAN_OR_TRACE = "ZanOrTrace";
	int ZAN=0;
	int TRACE=1;
	
	String HOTSPOT_TYPE="message_or_article";
	int HOTSPOT_MESSAGE=0;
	int HOTSPOT_ARTICLE=1;
	
	String MAN = "2";
	String FEMALE = "3";
	String SEX_TYPE="sexType";
	
	//---------------bundle
	String AREA = "area";
	String USER = "user";
	String ARTICLE_LIST = "article_list";
	String ARTICLE = "article";
}
