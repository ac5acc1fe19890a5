/* Stand-in for the outside "sb" framework's HTTP request: HttpURLConnection on a background thread,
   the body (or the failure) handed to the callback on the main looper. */
package com.sb.framework.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class SBRequest {

	private String flag;
	private String url;
	private String method = "get";
	private final Map<String, String> params = new LinkedHashMap<>();
	private HttpCallback<String> callback;

	public SBRequest flag(String flag) {
		this.flag = flag;
		return this;
	}

	public SBRequest url(String url) {
		this.url = url;
		return this;
	}

	public SBRequest method(String method) {
		this.method = method;
		return this;
	}

	public SBRequest param(String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
		return this;
	}

	public SBRequest callback(HttpCallback<String> callback) {
		this.callback = callback;
		return this;
	}

	public void go() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			String body = null;
			String error = null;
			try {
				body = send();
			} catch (IOException e) {
				error = e.toString();
			}
			final String result = body;
			final String failure = error;
			main.post(() -> {
				if (failure == null) {
					callback.onSuccess(result);
				} else {
					callback.onFailure(failure);
				}
			});
		}, "SBRequest " + flag).start();
	}

	private String send() throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		boolean post = "post".equalsIgnoreCase(method);
		HttpURLConnection conn = (HttpURLConnection) new URL(post || query.length() == 0 ? url
				: url + "?" + query).openConnection();
		if (post) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(query.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
