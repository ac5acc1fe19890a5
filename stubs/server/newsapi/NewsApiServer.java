/* Stand-in for the news API server that the app's Workers call (https://api.newsreader.example/v1/...), which
   can't be had here: a small in-memory server for the tests and the start example. The app reaches it through
   the JVM's https proxy: port() tunnels each CONNECT to the server, whose TLS uses the self-signed api.p12.
   Categories and articles come from a JSON seed file; all else starts empty. */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NewsApiServer {

	private final Gson gson = new Gson();
	private final HttpsServer server;
	private final ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	private final SSLContext tls = SSLContext.getInstance("TLS");
	private final List<Map<String, String>> cates;
	private final List<Map<String, String>> articles;
	private final List<Map<String, String>> comments = new ArrayList<>();
	private final Map<String, Map<String, String>> usersByPhone = new LinkedHashMap<>();
	private final Map<String, Map<String, String>> usersByToken = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Set<String>> traces = new HashMap<>();
	private final Map<String, Set<String>> unreadReplies = new HashMap<>();
	private final Random random = new Random();
	private int lastId = 1000;

	public NewsApiServer(String seedFile) throws Exception {
		JsonObject seed = JsonParser.parseString(Files.readString(Path.of(seedFile))).getAsJsonObject();
		Type rows = new TypeToken<List<Map<String, String>>>() { }.getType();
		cates = gson.fromJson(seed.get("cates"), rows);
		articles = gson.fromJson(seed.get("articles"), rows);
		KeyStore keys = KeyStore.getInstance(Path.of(seedFile).resolveSibling("api.p12").toFile(),
				"stubpass".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
		kmf.init(keys, "stubpass".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
		tmf.init(keys);
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
		new Thread(() -> {
			while (!tunnel.isClosed()) {
				try {
					Socket client = tunnel.accept();
					new Thread(() -> connect(client)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}).start();
	}

	public int port() {
		return tunnel.getLocalPort();
	}

	public SSLContext tls() {
		return tls;
	}

	public void stop() {
		server.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private void connect(Socket client) {
		try (client; Socket api = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			for (int matched = 0, c; matched < 4 && (c = in.read()) >= 0; ) {
				matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
			new Thread(() -> {
				try {
					in.transferTo(api.getOutputStream());
				} catch (IOException e) {
					// the tunnel is closed
				}
			}).start();
			api.getInputStream().transferTo(client.getOutputStream());
		} catch (IOException e) {
			// the tunnel is closed
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), p);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		Map<String, Object> reply = new LinkedHashMap<>();
		try {
			Object data = answer(exchange.getRequestURI().getPath().replaceFirst("^/v1/", ""), p);
			reply.put("code", 0);
			reply.put("msg", "");
			reply.put("data", data);
		} catch (RuntimeException e) {
			reply.put("code", 1);
			reply.put("msg", e.getMessage());
		}
		byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	private Object answer(String call, Map<String, String> p) {
		switch (call) {
		case "cate/list":
			return cates;
		case "article/list":
			return page(articles.stream().filter(a -> empty(p.get("cate")) || a.get("cate").equals(p.get("cate")))
					.collect(Collectors.toList()), p);
		case "article/hot":
			return byZan(articles);
		case "article/info":
			return find(articles, p.get("id"), "no such article");
		case "article/zan":
			return zan(find(articles, p.get("id"), "no such article"));
		case "comment/list": {
			List<Map<String, String>> all = commentsOf(find(articles, p.get("aid"), "no such article"));
			return vo(all.size(), page(all, p));
		}
		case "comment/hot":
			return byZan(commentsOf(find(articles, p.get("aid"), "no such article")));
		case "comment/create":
			return createComment(user(p), p);
		case "comment/zan":
			return zan(find(comments, p.get("id"), "no such comment"));
		case "comment/destory": {
			Map<String, String> comment = find(comments, p.get("id"), "no such comment");
			refuseIf(!comment.get("uid").equals(user(p).get("uid")), "not your comment");
			return comments.remove(comment);
		}
		case "trace/byarticle":
			return traces(user(p)).add(find(articles, p.get("aid"), "no such article").get("id"));
		case "trace/list": {
			List<Map<String, String>> traced = traces(user(p)).stream().map(id -> find(articles, id, ""))
					.collect(Collectors.toList());
			return vo(traced.size(), slice(traced, number(p.get("page"), 1) - 1, p));
		}
		case "trace/remove":
			return traces(user(p)).remove(p.get("id"));
		case "trace/removebyarticle":
			return traces(user(p)).remove(p.get("aid"));
		case "remind/list": {
			Set<String> unread = replies(user(p));
			List<Map<String, String>> list = comments.stream().filter(c -> unread.contains(c.get("id")))
					.collect(Collectors.toList());
			return vo(list.size(), slice(list, number(p.get("p"), 1) - 1, p));
		}
		case "remind/read": {
			Set<String> unread = replies(user(p));
			if (empty(p.get("msgid"))) {
				unread.clear();
				return true;
			}
			return unread.remove(p.get("msgid"));
		}
		case "user/getcode": {
			refuseIf(empty(p.get("userphone")), "phone number needed");
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(p.get("userphone"), code);
			return code;
		}
		case "user/register": {
			String phone = p.get("userphone");
			refuseIf(!checkCode(p), "wrong code");
			refuseIf(usersByPhone.containsKey(phone), "phone number already registered");
			refuseIf(empty(p.get("userpassword")), "password needed");
			Map<String, String> user = new LinkedHashMap<>();
			user.put("uid", String.valueOf(++lastId));
			user.put("userphone", phone);
			user.put("nickname", p.getOrDefault("nickname", phone));
			user.put("is_push", "1");
			user.put("password", p.get("userpassword"));
			usersByPhone.put(phone, user);
			return signIn(user);
		}
		case "user/login": {
			refuseIf(!empty(p.get("wid")), "third-party sign-in is not available");
			Map<String, String> user = usersByPhone.get(p.get("userphone"));
			refuseIf(user == null || !user.get("password").equals(p.get("userpassword")),
					"wrong phone number or password");
			return signIn(user);
		}
		case "user/status":
			return view(user(p));
		case "user/update": {
			Map<String, String> user = user(p);
			for (String key : new String[] { "sex", "nickname", "is_push", "province", "city" }) {
				if (p.containsKey(key)) {
					user.put(key, p.get(key));
				}
			}
			return true;
		}
		case "user/resetpwd": {
			Map<String, String> user = user(p);
			refuseIf(!user.get("password").equals(p.get("oldpassword")), "wrong old password");
			return user.put("password", p.get("newpassword")) != null;
		}
		case "user/resetpwdbycode": {
			Map<String, String> user = usersByPhone.get(p.get("userphone"));
			refuseIf(user == null || !checkCode(p), "wrong phone number or code");
			return user.put("password", p.get("newpassword")) != null;
		}
		case "user/logout":
			user(p);
			return usersByToken.remove(p.get("userToken")) != null;
		default:
			throw new IllegalArgumentException("unknown call " + call);
		}
	}

	private Map<String, String> createComment(Map<String, String> user, Map<String, String> p) {
		Map<String, String> article = find(articles, p.get("aid"), "no such article");
		refuseIf(p.getOrDefault("content", "").trim().isEmpty(), "empty comment");
		String pid = empty(p.get("pid")) ? "0" : p.get("pid");
		Map<String, String> parent = "0".equals(pid) ? null : find(comments, pid, "no such comment");
		Map<String, String> comment = new LinkedHashMap<>();
		comment.put("id", String.valueOf(++lastId));
		comment.put("aid", article.get("id"));
		comment.put("pid", pid);
		comment.put("uid", user.get("uid"));
		comment.put("nickname", user.get("nickname"));
		comment.put("content", p.get("content"));
		comment.put("zan_nums", "0");
		comments.add(comment);
		if (parent != null && !parent.get("uid").equals(user.get("uid"))) {
			unreadReplies.computeIfAbsent(parent.get("uid"), k -> new LinkedHashSet<>()).add(comment.get("id"));
		}
		return comment;
	}

	private Map<String, String> user(Map<String, String> p) {
		Map<String, String> user = usersByToken.get(p.get("userToken"));
		refuseIf(user == null, "please sign in");
		return user;
	}

	private Map<String, String> signIn(Map<String, String> user) {
		String token = UUID.randomUUID().toString();
		usersByToken.put(token, user);
		Map<String, String> view = view(user);
		view.put("userToken", token);
		return view;
	}

	private static Map<String, String> view(Map<String, String> user) {
		Map<String, String> view = new LinkedHashMap<>(user);
		view.remove("password");
		return view;
	}

	private boolean checkCode(Map<String, String> p) {
		String code = codes.get(p.get("userphone"));
		return code != null && code.equals(p.get("code")) && codes.remove(p.get("userphone")) != null;
	}

	private Set<String> traces(Map<String, String> user) {
		return traces.computeIfAbsent(user.get("uid"), k -> new LinkedHashSet<>());
	}

	private Set<String> replies(Map<String, String> user) {
		return unreadReplies.computeIfAbsent(user.get("uid"), k -> new LinkedHashSet<>());
	}

	private List<Map<String, String>> commentsOf(Map<String, String> article) {
		return comments.stream().filter(c -> c.get("aid").equals(article.get("id"))).collect(Collectors.toList());
	}

	// startId and tord: "down" = ids below startId, newest first; else ids above it; count at most
	private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> p) {
		int start = number(p.get("startId"), 0);
		boolean down = "down".equals(p.get("tord"));
		Comparator<Map<String, String>> byId = Comparator.comparingInt(r -> number(r.get("id"), 0));
		return rows.stream().filter(r -> down ? number(r.get("id"), 0) < start : number(r.get("id"), 0) > start)
				.sorted(down ? byId.reversed() : byId).limit(number(p.get("count"), 20))
				.collect(Collectors.toList());
	}

	private static List<Map<String, String>> slice(List<Map<String, String>> rows, int page, Map<String, String> p) {
		int count = number(p.get("count"), 20);
		return rows.stream().skip((long) Math.max(page, 0) * count).limit(count).collect(Collectors.toList());
	}

	private static List<Map<String, String>> byZan(List<Map<String, String>> rows) {
		return rows.stream().sorted(Comparator.comparingInt((Map<String, String> r) -> number(r.get("zan_nums"), 0))
				.reversed()).collect(Collectors.toList());
	}

	private static boolean zan(Map<String, String> row) {
		row.put("zan_nums", String.valueOf(number(row.get("zan_nums"), 0) + 1));
		return true;
	}

	private static Map<String, Object> vo(int count, List<Map<String, String>> list) {
		Map<String, Object> vo = new LinkedHashMap<>();
		vo.put("count", count);
		vo.put("list", list);
		return vo;
	}

	private static Map<String, String> find(List<Map<String, String>> rows, String id, String why) {
		return rows.stream().filter(r -> r.get("id").equals(id)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException(why));
	}

	private static void refuseIf(boolean refused, String why) {
		if (refused) {
			throw new IllegalArgumentException(why);
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
