package com.alnetix.zhaoyang.net;

import com.alnetix.zhaoyang.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sb.framework.http.HttpCallback;

import java.util.List;

/**
 * 解析 {"code":0,"msg":"","data":...}，把data交給callback：數組為List，對象為該類，String為data的文本
 */
public class ZYHttpCallback<T> implements HttpCallback<String> {

	private final HttpCallback<T> callback;
	private final Class<?> clazz;

	public ZYHttpCallback(HttpCallback<T> callback, Class<?> clazz) {
		this.callback = callback;
		this.clazz = clazz;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String body) {
		Object result;
		try {
			JsonObject json = JsonParser.parseString(body).getAsJsonObject();
			if (json.get("code").getAsInt() != 0) {
				callback.onFailure(json.has("msg") ? json.get("msg").getAsString() : body);
				return;
			}
			JsonElement data = json.get("data");
			if (data == null || data.isJsonNull()) {
				result = null;
			} else if (clazz == String.class) {
				result = data.isJsonPrimitive() ? data.getAsString() : data.toString();
			} else if (data.isJsonArray()) {
				result = new Gson().fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
			} else {
				result = new Gson().fromJson(data, clazz);
			}
		} catch (RuntimeException e) {
			callback.onFailure(e.toString());
			return;
		}
		if (result instanceof UserInfo && ((UserInfo) result).userToken != null) {
			((UserInfo) result).save();
		}
		callback.onSuccess((T) result);
	}

	@Override
	public void onFailure(String msg) {
		callback.onFailure(msg);
	}
}
