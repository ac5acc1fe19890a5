/*
 * JUnit rule and helpers for tests that talk to a local NewsApiServer: before starts it from the
 * seed file and routes HTTPS through it, and after stops it. call wraps one asynchronous request
 * in a Reply and drives the main looper until either callback fires. Tests can then read data or
 * failure as if the call were synchronous.
 */
package com.alnetix.zhaoyang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnetix.zhaoyang.net.WorkerAccount;
import com.sb.framework.http.HttpCallback;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;

import newsapi.NewsApiServer;

import org.junit.rules.ExternalResource;

/** A rule that starts the stand-in API server as the host would reach it; and waits for the app's replies. */
public class ApiHelper extends ExternalResource {

	public NewsApiServer server;

	@Override
	protected void before() throws Exception {
		server = new NewsApiServer("stubs/seed.json");
		// Setting the proxy properties sends the app's HTTPS connections to the local port, and
		// the default socket factory makes them accept the server's TLS.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(server.tls().getSocketFactory());
	}

	@Override
	protected void after() {
		server.stop();
	}

	public static class Reply<T> implements HttpCallback<T> {
		public T data;
		public String failure;
		/**
		 * done is set by both outcomes, so call stops waiting on success and on failure alike.
		 */
		boolean done;

		@Override
		public void onSuccess(T result) {
			data = result;
			done = true;
		}

		@Override
		public void onFailure(String msg) {
			failure = msg;
			done = true;
		}
	}

	/**
	 * The worker gets the Reply as its callback, and the Reply is returned only after the request
	 * has finished.
	 */
	public static <T> Reply<T> call(Consumer<HttpCallback<T>> worker) {
		Reply<T> reply = new Reply<>();
		worker.accept(reply);
		idleUntil(() -> reply.done);
		return reply;
	}

	public static void idleUntil(BooleanSupplier done) {
		// Waits at most 10000 ms; once the deadline passes the assertion fails the test instead of
		// hanging.
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling runs callbacks posted to the main looper; the 5 ms sleep gives background
			// network threads time between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static UserInfo signUp(String phone, String nickname) {
		// Requests a code for the phone, then registers with that code. ApiTest's comment checks
		// show that later calls in the same test act as the new user.
		String code = call((HttpCallback<String> cb) -> WorkerAccount.getCode("code", phone, cb)).data;
		UserInfo user = call((HttpCallback<UserInfo> cb) -> WorkerAccount.register("register", phone, "secret",
				nickname, code, cb)).data;
		assertNotNull(user.userToken);
		return user;
	}
}
