/*
 * Builds each outgoing request. When a user is signed in, the request carries that user's
 * userToken parameter; otherwise it carries no token.
 */
package com.alnetix.zhaoyang.net;

import com.alnetix.zhaoyang.UserInfo;
import com.sb.framework.http.SBRequest;

public class ZYHttp {

	// 已登錄時每個請求都帶上userToken
	public static SBRequest getSBRequest() {
		SBRequest request = new SBRequest();
		if (UserInfo.current != null) {
			request.param("userToken", UserInfo.current.userToken);
		}
		return request;
	}
}
