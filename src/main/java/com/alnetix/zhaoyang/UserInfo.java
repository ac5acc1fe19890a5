/*
 * Stores the signed-in user as JSON under the "user" config key. save writes this object there and
 * makes it current. load reads it back into the static current, or sets null when nothing is
 * stored.
 */
package com.alnetix.zhaoyang;

import com.google.gson.Gson;
import com.sb.framework.SB;
import com.sb.framework.utils.SBConfig;

public class UserInfo {

	// 當前登錄的用戶，未登錄為null
	public static UserInfo current;

	public String uid;
	public String userphone;
	public String nickname;
	public String sex;
	public String province;
	public String city;
	public String is_push;
	public String userToken;

	// 恢復上次保存的登錄用戶
	public void load() {
		String json = SBConfig.getInstance().get("user", "");
		current = SB.common.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
	}

	public void save() {
		SBConfig.getInstance().put("user", new Gson().toJson(this));
		current = this;
	}
}
