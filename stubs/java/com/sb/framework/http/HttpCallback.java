/* Stand-in for the outside "sb" framework's HTTP callback. */
package com.sb.framework.http;

public interface HttpCallback<T> {

	void onSuccess(T result);

	void onFailure(String msg);
}
