// Stand-in for the app's API server (a replacement written from the app's calls): HTTP, routing, static files.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.stream.Stream;

/**
 * The app's API server, answered on 127.0.0.1. The app names many made-up hosts; the JVM proxy
 * settings (http.proxyHost/http.proxyPort) send all of them here, so requests arrive in absolute
 * form ("POST http://api.app.example:80/member/login") and are answered by their path alone.
 * A path that is no API path is looked up as a static file under stubs/server/files/ (and the
 * uploads). Each instance starts from a fresh copy of stubs/server/data.json.
 */
public class ApiServer {

	/** One API path's work: reads the request, changes the store, answers. */
	interface Handler {
		Reply handle(Req req) throws Exception;
	}

	private final HttpServer server;
	private final ExecutorService executor;
	private final Store store;
	private final Path filesDir;
	private final Path uploadDir;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();

	private ApiServer(int port, Path dir) throws IOException {
		store = new Store(dir.resolve("data.json"));
		filesDir = dir.resolve("files");
		uploadDir = Files.createTempDirectory("standin-uploads");
		MemberApi.register(routes, store);
		ProjectApi.register(routes, store);
		PayApi.register(routes, store);
		SiteApi.register(routes, store, uploadDir);
		AgreementApi.register(routes, store);
		ChatApi.register(routes, store);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "standin-api");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", this::serve);
	}

	/** Starts a server on the port (0 = a free one) with the data of stubs/server/ (or -Dstandin.dir). */
	public static ApiServer start(int port) throws IOException {
		Path dir = Paths.get(System.getProperty("standin.dir", "stubs/server"));
		ApiServer s = new ApiServer(port, dir);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		try (Stream<Path> paths = Files.walk(uploadDir)) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			// the temp dir is left behind
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		final ApiServer s = start(port);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("Stand-in API server listening on 127.0.0.1:" + s.port());
		System.out.println("Point the app (its JVM) at it with:");
		System.out.println("  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
		System.out.println("or try it with: curl -x http://127.0.0.1:" + s.port()
				+ " http://www.appvendor.example/app/android/update.json");
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = normalise(ex.getRequestURI());
			byte[] body = readAll(ex.getRequestBody());
			Handler h = routes.get(path);
			if (h != null) {
				Req req = Req.parse(path, ex, body);
				if (req == null) {
					reply = Reply.status(400, 400, "请求格式错误");
				} else {
					synchronized (store) {
						reply = h.handle(req);
					}
				}
			} else if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
				reply = staticFile(path);
			} else {
				reply = Reply.status(404, 404, "接口不存在: " + path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.status(500, 500, "系统错误");
		}
		ex.getResponseHeaders().set("Content-Type", reply.contentType);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply.body);
			}
		}
		ex.close();
	}

	/** The decoded path without its leading slash, repeated slashes collapsed: "member/login". */
	static String normalise(URI uri) {
		String p = uri.getPath();
		if (p == null) {
			p = "";
		}
		p = p.replaceAll("/{2,}", "/");
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	private Reply staticFile(String path) throws IOException {
		if (path.isEmpty() || path.contains("..") || path.contains("\\")) {
			return Reply.status(404, 404, "文件不存在");
		}
		for (Path base : new Path[] { uploadDir, filesDir }) {
			Path f = base.resolve(path).normalize();
			if (f.startsWith(base) && Files.isRegularFile(f)) {
				return new Reply(200, Files.readAllBytes(f), contentType(path));
			}
		}
		return Reply.status(404, 404, "文件不存在");
	}

	static String contentType(String path) {
		String p = path.toLowerCase(Locale.ROOT);
		if (p.endsWith(".png")) return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
		if (p.endsWith(".gif")) return "image/gif";
		if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html;charset=UTF-8";
		if (p.endsWith(".json")) return "application/json;charset=UTF-8";
		if (p.endsWith(".pdf")) return "application/pdf";
		if (p.endsWith(".doc")) return "application/msword";
		if (p.endsWith(".txt")) return "text/plain;charset=UTF-8";
		return "application/octet-stream";
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * A request's parameters, from a JSON body (a literal "null" body gives none), a form or
	 * multipart body, or the query string; and the files of a multipart body.
	 */
	static class Req {
		final String path;
		final JSONObject params;
		final Map<String, Upload> files = new HashMap<String, Upload>();

		Req(String path, JSONObject params) {
			this.path = path;
			this.params = params;
		}

		/** null when the body is no JSON object (nor null, nor a form). */
		static Req parse(String path, HttpExchange ex, byte[] body) throws IOException {
			JSONObject params = new JSONObject();
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				formFields(query, params);
			}
			Req req = new Req(path, params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
			if (lower.startsWith("multipart/form-data")) {
				Multipart.parse(type, body, params, req.files);
			} else if (lower.startsWith("application/x-www-form-urlencoded")) {
				formFields(new String(body, StandardCharsets.UTF_8), params);
			} else {
				String text = new String(body, StandardCharsets.UTF_8).trim();
				if (!text.isEmpty() && !"null".equals(text)) {
					try {
						Object parsed = JSON.parse(text);
						if (!(parsed instanceof JSONObject)) {
							return null;
						}
						params.putAll((JSONObject) parsed);
					} catch (JSONException e) {
						return null;
					}
				}
			}
			return req;
		}

		private static void formFields(String s, JSONObject params) throws IOException {
			for (String pair : s.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				params.put(k, v);
			}
		}

		/** The parameter as text, trimmed; null when absent or empty. */
		String str(String key) {
			Object v = params.get(key);
			if (v == null) {
				return null;
			}
			String s = v.toString().trim();
			return s.isEmpty() ? null : s;
		}

		/** The parameter as a number (sent as a number or as digits); null when absent or not one. */
		Long lng(String key) {
			return Store.toLong(params.get(key));
		}

		boolean has(String key) {
			return params.get(key) != null;
		}
	}

	/** A file part of a multipart body. */
	static class Upload {
		final String fileName;
		final byte[] bytes;

		Upload(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	/** An answer: the JSON envelope {err, msg, data} for API paths, file bytes for static ones. */
	static class Reply {
		final int status;
		final byte[] body;
		final String contentType;

		Reply(int status, byte[] body, String contentType) {
			this.status = status;
			this.body = body;
			this.contentType = contentType;
		}

		static Reply ok(Object data) {
			return ok(data, "成功");
		}

		static Reply ok(Object data, String msg) {
			return envelope(200, 0, msg, data);
		}

		/** A failure the app reads from err/msg in a 200 reply. */
		static Reply err(int err, String msg) {
			return envelope(200, err, msg, null);
		}

		/** A failure with an HTTP error status (the app's httpFailure); the body is the envelope too. */
		static Reply status(int status, int err, String msg) {
			return envelope(status, err, msg, null);
		}

		private static Reply envelope(int status, int err, String msg, Object data) {
			JSONObject o = new JSONObject(true);
			o.put("err", err);
			o.put("msg", msg);
			if (data != null) {
				o.put("data", data);
			}
			return new Reply(status, o.toJSONString().getBytes(StandardCharsets.UTF_8),
					"application/json;charset=UTF-8");
		}
	}

	/** Splits a multipart/form-data body into fields and files. */
	static class Multipart {
		static void parse(String contentType, byte[] body, JSONObject fields, Map<String, Upload> files) {
			String boundary = null;
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
					boundary = part.substring("boundary=".length());
					if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
						boundary = boundary.substring(1, boundary.length() - 1);
					}
				}
			}
			if (boundary == null) {
				return;
			}
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
					break;
				}
				start = skipLineEnd(body, start);
				int next = indexOf(body, delim, start);
				if (next < 0) {
					break;
				}
				int end = next;
				if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
					end -= 2;
				} else if (end >= 1 && body[end - 1] == '\n') {
					end -= 1;
				}
				part(body, start, end, fields, files);
				pos = next;
			}
		}

		private static void part(byte[] body, int start, int end, JSONObject fields, Map<String, Upload> files) {
			byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
			int h = indexOf(body, sep, start);
			int headLen = 4;
			if (h < 0 || h > end) {
				h = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
				headLen = 2;
				if (h < 0 || h > end) {
					return;
				}
			}
			String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
			String name = null;
			String fileName = null;
			for (String line : headers.split("\r?\n")) {
				if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
					name = attribute(line, "name");
					fileName = attribute(line, "filename");
				}
			}
			if (name == null) {
				return;
			}
			int dataStart = h + headLen;
			byte[] data = new byte[Math.max(0, end - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			if (fileName != null) {
				files.put(name, new Upload(fileName, data));
			} else {
				fields.put(name, new String(data, StandardCharsets.UTF_8));
			}
		}

		private static String attribute(String line, String attr) {
			for (String piece : line.split(";")) {
				piece = piece.trim();
				if (piece.startsWith(attr + "=")) {
					String v = piece.substring(attr.length() + 1);
					if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
						v = v.substring(1, v.length() - 1);
					}
					return v;
				}
			}
			return null;
		}

		private static int skipLineEnd(byte[] b, int i) {
			if (i < b.length && b[i] == '\r') {
				i++;
			}
			if (i < b.length && b[i] == '\n') {
				i++;
			}
			return i;
		}

		static int indexOf(byte[] hay, byte[] needle, int from) {
			outer:
			for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
				for (int j = 0; j < needle.length; j++) {
					if (hay[i + j] != needle[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}

	/** Helpers shared by the API classes. */
	static JSONArray array(Iterable<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject o : rows) {
			a.add(o);
		}
		return a;
	}
}
