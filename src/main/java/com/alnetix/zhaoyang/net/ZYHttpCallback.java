/*
 * Turns a raw string response into a typed callback. A nonzero code or any parse error becomes
 * onFailure; otherwise data is converted by the requested class. When the successful result is a
 * UserInfo with a token, it is saved as the signed-in user before the callback runs.
 */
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
	/**
	 * Element type of the conversion; for array data it becomes the element type of a List.
	 */
	private final Class<?> clazz;

	public ZYHttpCallback(HttpCallback<T> callback, Class<?> clazz) {
		this.callback = callback;
		this.clazz = clazz;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String body) {
		Object result;
		String failure;
		try {
			JsonObject json = JsonParser.parseString(body).getAsJsonObject();
			// A missing code field makes get return null, so the call throws and the catch turns
			// that into a failure. A nonzero code fails with msg when present, otherwise with the
			// whole body.
			failure = json.get("code").getAsInt() == 0 ? null
					: json.has("msg") ? json.get("msg").getAsString() : body;
			JsonElement data = json.get("data");
			// When code is 0 but data is absent or JSON null, the result is null and onSuccess
			// still receives it.
			if (failure != null || data == null || data.isJsonNull()) {
				result = null;
			} else if (clazz == String.class) {
				// Asking for String returns text: a JSON string without its quotes, or an object
				// or array as its JSON. ApiTest relies on this when it searches the reply for a
				// content field.
				result = data.isJsonPrimitive() ? data.getAsString() : data.toString();
			} else if (data.isJsonArray()) {
				result = new Gson().fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
			} else {
				result = new Gson().fromJson(data, clazz);
			}
		} catch (RuntimeException e) {
			// Malformed JSON, a non-object body or a wrong field type all land here, and the
			// exception text becomes the failure message.
			result = null;
			failure = e.toString();
		}
		if (failure != null) {
			callback.onFailure(failure);
			return;
		}
		// This save is what lets the signed-in user survive a restart; AppTest feeds an envelope
		// through here and restores the user with load.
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
