package tsou.stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Stand-in for the app's server {@code appserver.platform.example}, which can't be reached here.
 * Runs and tests start it on a free port of 127.0.0.1 and point the JVM's
 * {@code http.proxyHost}/{@code http.proxyPort} at it, so the app's own fixed addresses stay as they are.
 * Every answer is computed from {@code stubs/data.json} and the images in {@code stubs/img/}.
 */
public final class AppServer {
	private final HttpServer server;

	private AppServer(HttpServer server) {
		this.server = server;
	}

	public static AppServer start() throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json"))).getAsJsonObject();
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.createContext("/", ex -> {
			try (ex) {
				handle(data, ex);
			}
		});
		s.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
		return new AppServer(s);
	}

	public void stop() {
		server.stop(0);
	}

	private static void handle(JsonObject d, HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
			}
		String path = ex.getRequestURI().getPath();
		String ct = "application/json; charset=utf-8";
		Object out;
		switch (path) {
			case "/MobiSoft/Channel_Json" -> out = find(d, "channels", "pid", q.get("pid"));
			case "/MobiSoft/Item_Json" -> out = find(d, "items", "chid", q.get("chid"));
			case "/MobiSoft/AD_Json" -> out = d.get("ads");
			case "/MobiSoft/User_Json" -> out = user(one(find(d, "users", "id", q.get("id"))));
			case "/MobiSoft/User_Logo" -> {
				JsonObject u = one(find(d, "users", "id", q.get("id")));
				ct = "text/plain; charset=utf-8";
				out = u == null ? "" : Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of("stubs/img", u.get("logo").getAsString())));
			}
			case "/MobiSoft/User_Login" -> {
				JsonObject u = null;
				for (JsonElement e : find(d, "users", "name", q.get("name")))
					if (!q.get("name").isEmpty() && e.getAsJsonObject().get("password").getAsString().equals(q.get("pass")))
						u = e.getAsJsonObject();
				if (u != null)
					ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID() + "; Path=/");
				out = user(u);
			}
			case "/MobiSoft/Content_Html" -> {
				JsonObject o = one(find(d, "items", "id", q.get("id")));
				if (o == null)
					o = one(find(d, "channels", "id", q.get("id")));
				if (o == null) {
					send(ex, 404, "", ct);
					return;
				}
				String t = o.get("title").getAsString();
				ct = "text/html; charset=utf-8";
				out = "<html><head><title>" + t + "</title></head><body><h1>" + t + "</h1></body></html>";
			}
			case "/Weather/" -> {
				JsonObject w = null;
				for (JsonElement e : d.getAsJsonArray("weather"))
					if (e.getAsJsonObject().getAsJsonObject("city").get("city").getAsString().equals(q.get("str")))
						w = e.getAsJsonObject();
				out = w == null ? new JsonArray() : w;
			}
			default -> {
				String n = path.startsWith("/MobiSoftManage/upload/") ? path.substring(23) : "";
				Path f = Path.of("stubs/img", n);
				if (n.isEmpty() || n.contains("..") || n.contains("/") || !Files.isRegularFile(f)) {
					send(ex, 404, "", ct);
					return;
				}
				byte[] b = Files.readAllBytes(f);
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				return;
			}
		}
		send(ex, 200, out.toString(), ct);
	}

	private static JsonArray find(JsonObject d, String list, String key, String v) {
		JsonArray r = new JsonArray();
		for (JsonElement e : d.getAsJsonArray(list))
			if (v != null && e.getAsJsonObject().get(key).getAsString().equals(v))
				r.add(e);
		return r;
	}

	private static JsonObject one(JsonArray a) {
		return a.isEmpty() ? null : a.get(0).getAsJsonObject();
	}

	private static JsonElement user(JsonObject u) {
		if (u == null)
			return new JsonArray();
		JsonObject c = u.deepCopy();
		c.remove("name");
		c.remove("password");
		return c;
	}

	private static void send(HttpExchange ex, int code, String s, String ct) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", ct);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0)
			ex.getResponseBody().write(b);
	}
}
