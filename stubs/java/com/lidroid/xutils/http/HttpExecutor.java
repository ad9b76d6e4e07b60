// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one request to its end on the calling thread (no Android calls): HttpURLConnection, so the
 * JVM's proxy settings apply.
 */
final class HttpExecutor {

	/** Background threads of all requests; daemon threads, so they never keep the process alive. */
	static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "xutils-http");
		t.setDaemon(true);
		return t;
	});

	interface Listener {
		boolean isCancelled();

		/** total is -1 when the answer gives no length. */
		void onLoading(long total, long current);
	}

	static final class Result {
		final int status;
		final String message;
		/** body text; null when the body went to the file */
		final String text;
		/** the written file of a download's 2xx answer */
		final File file;

		Result(int status, String message, String text, File file) {
			this.status = status;
			this.message = message;
			this.text = text;
			this.file = file;
		}

		boolean isSuccess() {
			return status >= 200 && status < 300;
		}
	}

	private static final String CRLF = "\r\n";

	private HttpExecutor() {
	}

	/**
	 * target != null: a 2xx body is written to that file, else the body is read as UTF-8 text.
	 */
	static Result execute(HttpMethod method, String url, RequestParams params, int timeout, File target,
			Listener listener) throws IOException {
		if (params == null)
			params = new RequestParams();
		HttpURLConnection conn = (HttpURLConnection) new URL(buildUrl(url, params.queryParams)).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST)
				writeBody(conn, params);

			int status = conn.getResponseCode();
			String message = conn.getResponseMessage();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			long total = conn.getContentLengthLong();
			boolean success = status >= 200 && status < 300;
			if (success && target != null) {
				readToFile(in, total, target, listener);
				return new Result(status, message, null, target);
			}
			byte[] body = readAll(in, total, listener);
			return new Result(status, message, new String(body, StandardCharsets.UTF_8), null);
		} finally {
			conn.disconnect();
		}
	}

	static String buildUrl(String url, List<String[]> query) throws IOException {
		if (query.isEmpty())
			return url;
		StringBuilder sb = new StringBuilder(url);
		if (url.indexOf('?') < 0)
			sb.append('?');
		else if (!url.endsWith("?") && !url.endsWith("&"))
			sb.append('&');
		sb.append(encodeForm(query));
		return sb.toString();
	}

	private static String encodeForm(List<String[]> pairs) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] p : pairs) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
		}
		return sb.toString();
	}

	private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
		conn.setDoOutput(true);
		HttpEntity entity = params.bodyEntity;
		if (entity != null) {
			String type = params.contentType;
			if (type == null && entity.getContentType() != null)
				type = entity.getContentType().getValue();
			if (type != null)
				conn.setRequestProperty("Content-Type", type);
			long length = entity.getContentLength();
			if (length >= 0)
				conn.setFixedLengthStreamingMode(length);
			else
				conn.setChunkedStreamingMode(0);
			try (OutputStream out = conn.getOutputStream()) {
				entity.writeTo(out);
			}
		} else if (params.hasFile()) {
			writeMultipart(conn, params.bodyParams);
		} else {
			List<String[]> pairs = new ArrayList<String[]>();
			for (Object[] p : params.bodyParams)
				pairs.add(new String[] { (String) p[0], (String) p[1] });
			byte[] body = encodeForm(pairs).getBytes(StandardCharsets.UTF_8);
			conn.setRequestProperty("Content-Type", params.contentType != null ? params.contentType
					: "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
		}
	}

	/** multipart/form-data: string parts and file parts (with filename), in the order added. */
	private static void writeMultipart(HttpURLConnection conn, List<Object[]> bodyParams) throws IOException {
		String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
		List<byte[]> heads = new ArrayList<byte[]>();
		long length = 0;
		for (Object[] p : bodyParams) {
			String name = quote((String) p[0]);
			StringBuilder head = new StringBuilder("--").append(boundary).append(CRLF);
			if (p[1] instanceof File) {
				File file = (File) p[1];
				String type = URLConnection.guessContentTypeFromName(file.getName());
				head.append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"")
						.append(quote(file.getName())).append('"').append(CRLF)
						.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append(CRLF);
				length += file.length();
			} else {
				head.append("Content-Disposition: form-data; name=\"").append(name).append('"').append(CRLF)
						.append("Content-Type: text/plain; charset=UTF-8").append(CRLF);
				length += (p[1] == null ? "" : (String) p[1]).getBytes(StandardCharsets.UTF_8).length;
			}
			head.append(CRLF);
			byte[] bytes = head.toString().getBytes(StandardCharsets.UTF_8);
			heads.add(bytes);
			length += bytes.length + CRLF.length();
		}
		byte[] end = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
		length += end.length;

		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(length);
		try (OutputStream out = conn.getOutputStream()) {
			for (int i = 0; i < bodyParams.size(); i++) {
				Object value = bodyParams.get(i)[1];
				out.write(heads.get(i));
				if (value instanceof File) {
					try (InputStream in = new FileInputStream((File) value)) {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1)
							out.write(buf, 0, n);
					}
				} else {
					out.write((value == null ? "" : (String) value).getBytes(StandardCharsets.UTF_8));
				}
				out.write(CRLF.getBytes(StandardCharsets.UTF_8));
			}
			out.write(end);
		}
	}

	private static String quote(String s) {
		return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
	}

	private static byte[] readAll(InputStream in, long total, Listener listener) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in == null)
			return out.toByteArray();
		try (InputStream input = in) {
			copy(input, out, total, listener);
		}
		return out.toByteArray();
	}

	/** The file is deleted again when the body could not be read to its end. */
	private static void readToFile(InputStream in, long total, File target, Listener listener) throws IOException {
		File dir = target.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();
		boolean done = false;
		try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
			copy(input, out, total, listener);
			done = true;
		} finally {
			if (!done)
				target.delete();
		}
	}

	private static void copy(InputStream in, OutputStream out, long total, Listener listener) throws IOException {
		byte[] buf = new byte[8192];
		long current = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			if (listener != null && listener.isCancelled())
				throw new InterruptedIOException("cancelled");
			out.write(buf, 0, n);
			current += n;
			if (listener != null)
				listener.onLoading(total, current);
		}
	}
}
