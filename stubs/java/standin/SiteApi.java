// Stand-in for the app's API server (a replacement written from the app's calls): ads, areas, advice, image uploads.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import standin.ApiServer.Handler;
import standin.ApiServer.Reply;
import standin.ApiServer.Req;
import standin.ApiServer.Upload;

/**
 * site/..., image/.../fileupload. Uploads are kept in the server's temp dir and served back as
 * static files under the imageRelativePath the reply gives.
 */
class SiteApi {

	static final String FILE_HOST = "http://file.invest-platform.example/";

	static void register(Map<String, Handler> routes, final Store s, final Path uploadDir) {
		routes.put("site/adimage/list", req -> adImages(s, req));
		routes.put("site/city/first", req -> provinces(s));
		routes.put("site/city/second", req -> cities(s, req));
		routes.put("site/city/find", req -> findCity(s, req));
		routes.put("site/advise", req -> advise(s, req));
		routes.put("image/head/fileupload", req -> upload(uploadDir, "head", req));
		routes.put("image/member/fileupload", req -> upload(uploadDir, "member", req));
	}

	/** The ad images of a place ("phoneIndex"), in their sort order. */
	private static Reply adImages(Store s, Req req) {
		String name = req.str("name");
		if (name == null) {
			return Reply.err(1, "缺少广告位名称");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : s.where("adImages", "name", name)) {
			rows.add(Store.copy(a));
		}
		Collections.sort(rows, (a, b) -> Long.compare(Store.toLong(a.get("sort"), 0), Store.toLong(b.get("sort"), 0)));
		return Reply.ok(ApiServer.array(rows));
	}

	private static Reply provinces(Store s) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : s.list("provinces")) {
			rows.add(Store.copy((JSONObject) o));
		}
		return Reply.ok(ApiServer.array(rows));
	}

	/** CityData rows: id, name, parentId, parentName (ids as text). */
	private static JSONObject cityView(Store s, JSONObject c) {
		JSONObject v = Store.copy(c);
		JSONObject parent = s.first("provinces", "id", c.get("parentId"));
		if (parent != null) {
			v.put("parentName", parent.getString("name"));
		}
		return v;
	}

	private static Reply cities(Store s, Req req) {
		String parentId = req.str("parentId");
		if (parentId == null) {
			return Reply.err(1, "缺少parentId");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : s.where("cities", "parentId", parentId)) {
			rows.add(cityView(s, c));
		}
		return Reply.ok(ApiServer.array(rows));
	}

	/** "杭州" and "杭州市" name the same place. */
	private static String bare(String name) {
		return name.replaceAll("(市|省|自治区|特别行政区)$", "");
	}

	/** A city by its name; or, for a province's name, the province's cities. */
	private static Reply findCity(Store s, Req req) {
		String name = req.str("name");
		if (name == null) {
			return Reply.err(1, "缺少城市名称");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : s.list("cities")) {
			JSONObject c = (JSONObject) o;
			if (bare(c.getString("name")).equals(bare(name))) {
				rows.add(cityView(s, c));
			}
		}
		if (rows.isEmpty()) {
			for (Object o : s.list("provinces")) {
				JSONObject p = (JSONObject) o;
				if (bare(p.getString("name")).equals(bare(name))) {
					for (JSONObject c : s.where("cities", "parentId", p.get("id"))) {
						rows.add(cityView(s, c));
					}
				}
			}
		}
		return Reply.ok(ApiServer.array(rows));
	}

	private static Reply advise(Store s, Req req) {
		if (req.str("content") == null) {
			return Reply.err(1, "请输入内容");
		}
		JSONObject a = new JSONObject(true);
		a.put("memberId", req.lng("memberId"));
		a.put("content", req.str("content"));
		a.put("createTime", s.now());
		s.insert("advises", a);
		return Reply.ok(Store.copy(a), "提交成功");
	}

	/** Stores the multipart file "fileUpload"; answers ImageDO {imageUploadPath, imageRelativePath}. */
	private static Reply upload(Path uploadDir, String kind, Req req) throws IOException {
		Upload up = req.files.get("fileUpload");
		if (up == null || up.bytes.length == 0) {
			return Reply.err(1, "请选择要上传的图片");
		}
		String ext = "jpg";
		int dot = up.fileName.lastIndexOf('.');
		if (dot >= 0 && up.fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
			ext = up.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
		}
		String rel = "upload/" + kind + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
				+ UUID.randomUUID().toString().replace("-", "") + "." + ext;
		Path target = uploadDir.resolve(rel);
		Files.createDirectories(target.getParent());
		Files.write(target, up.bytes);
		JSONObject data = new JSONObject(true);
		data.put("imageUploadPath", FILE_HOST + rel);
		data.put("imageRelativePath", rel);
		return Reply.ok(data, "上传成功");
	}
}
