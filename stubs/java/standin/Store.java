// Stand-in for the app's API server (a replacement written from the app's calls): its in-memory data.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data, read from data.json at each start: one JSON array per kind of record
 * (members, projects, investments ...), each record a JSONObject with a numeric "id".
 * Money is held in 元. A string "now+Nd" / "now-Nd" in the file becomes a time N days from the
 * moment the server starts (epoch milliseconds), so the seeded deadlines never go stale.
 */
public class Store {

	private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([+-])(\\d+)d)?");
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final JSONObject root;
	private final long startTime = System.currentTimeMillis();

	public Store(Path dataFile) throws IOException {
		if (!Files.isRegularFile(dataFile)) {
			throw new IOException("data file not found: " + dataFile.toAbsolutePath()
					+ " (run from the project root, or set -Dstandin.dir)");
		}
		root = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		resolveTimes(root);
	}

	private void resolveTimes(Object node) {
		if (node instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
				Object v = e.getValue();
				if (v instanceof String && !e.getKey().startsWith("_")) {
					Long t = relativeTime((String) v);
					if (t != null) {
						e.setValue(t);
					}
				} else {
					resolveTimes(v);
				}
			}
		} else if (node instanceof JSONArray) {
			JSONArray a = (JSONArray) node;
			for (int i = 0; i < a.size(); i++) {
				Object v = a.get(i);
				if (v instanceof String) {
					Long t = relativeTime((String) v);
					if (t != null) {
						a.set(i, t);
					}
				} else {
					resolveTimes(v);
				}
			}
		}
	}

	private Long relativeTime(String s) {
		Matcher m = RELATIVE_TIME.matcher(s);
		if (!m.matches()) {
			return null;
		}
		if (m.group(1) == null) {
			return startTime;
		}
		long days = Long.parseLong(m.group(2));
		return startTime + ("-".equals(m.group(1)) ? -days : days) * DAY;
	}

	/** The records of one kind; created empty when the file has none. */
	public JSONArray list(String name) {
		JSONArray a = root.getJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			root.put(name, a);
		}
		return a;
	}

	/** A keyed object of the file (e.g. the SMS codes by phone); created empty when absent. */
	public JSONObject map(String name) {
		JSONObject o = root.getJSONObject(name);
		if (o == null) {
			o = new JSONObject();
			root.put(name, o);
		}
		return o;
	}

	public JSONObject byId(String name, Long id) {
		return first(name, "id", id);
	}

	/** The first record whose field equals the value (numbers compared as numbers, others as text). */
	public JSONObject first(String name, String field, Object value) {
		for (JSONObject o : where(name, field, value)) {
			return o;
		}
		return null;
	}

	public List<JSONObject> where(String name, String field, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (value == null) {
			return found;
		}
		JSONArray a = list(name);
		for (int i = 0; i < a.size(); i++) {
			JSONObject o = a.getJSONObject(i);
			if (same(o.get(field), value)) {
				found.add(o);
			}
		}
		return found;
	}

	public static boolean same(Object a, Object b) {
		if (a == null || b == null) {
			return false;
		}
		Long la = Store.toLong(a);
		Long lb = Store.toLong(b);
		if (la != null && lb != null) {
			return la.longValue() == lb.longValue();
		}
		return a.toString().equals(b.toString());
	}

	/** Adds a record with the next free id and returns it. */
	public JSONObject insert(String name, JSONObject record) {
		JSONArray a = list(name);
		long max = 0;
		for (int i = 0; i < a.size(); i++) {
			Long id = toLong(a.getJSONObject(i).get("id"));
			if (id != null && id > max) {
				max = id;
			}
		}
		record.put("id", max + 1);
		a.add(record);
		return record;
	}

	public boolean remove(String name, JSONObject record) {
		return list(name).remove(record);
	}

	public long now() {
		return System.currentTimeMillis();
	}

	/** A number, or a string of digits (the app sends ids both ways); otherwise null. */
	public static Long toLong(Object v) {
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		if (v instanceof String) {
			String s = ((String) v).trim();
			if (s.matches("-?\\d{1,18}")) {
				return Long.parseLong(s);
			}
			if (s.matches("-?\\d{1,18}\\.\\d*")) {
				return (long) Double.parseDouble(s);
			}
		}
		return null;
	}

	public static long toLong(Object v, long orElse) {
		Long l = toLong(v);
		return l == null ? orElse : l;
	}

	/** A deep copy, so a reply never hands out (or is changed through) the stored record. */
	public static JSONObject copy(JSONObject o) {
		return o == null ? null : JSON.parseObject(o.toJSONString());
	}
}
