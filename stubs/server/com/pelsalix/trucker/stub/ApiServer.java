// Stand-in for the platform's API server and Baidu's map web services, which can't be had here.
package com.pelsalix.trucker.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {
	static final String DIR = "stubs/server/";
	static final String NONE = "没有数据";
	static final String[] PROFILE = {"username", "realname", "ftype", "stype", "province", "city", "price", "car_licence",
			"driv_license", "car_volume", "remark", "address", "device", "avatar", "driv_img", "car_img", "road_img", "idcard_img"};
	static final String[] PHOTOS = {"avatar", "driv_img", "car_img", "road_img", "idcard_img"};
	static final String[] ORDER = {"uid", "mobile", "distance", "map_lat", "map_lng", "end_map_lat", "end_map_lng",
			"start_province", "start_city", "start_address", "end_province", "end_city", "end_address", "ftype", "stype",
			"car_volume", "price", "start_date", "subscribe", "remark", "curr_map_lat", "curr_map_lng"};
	static final String[] DELIV = {"s_uid", "start_date", "s_time", "s_mobile", "s_car_licence", "s_ftype", "s_stype", "s_mobile2"};
	static final String[] MK = {"uid", "mtype", "province", "city", "ftype", "stype", "price", "contact", "remark",
			"has_ticket", "car_volume", "purchasetime", "worktime", "driv_img"};
	static final String[] MK_IMGS = {"img1", "img2", "img3", "img4", "img5", "img6", "img7", "img8", "img9", "img10"};
	// for sale, wanted, for rent, wanted for rent: post, list, one, mine, update, delete
	static final String[][] MARKET = {
			{"N10011", "N10012", "N10013", "N10014", "N10021", "N10015"},
			{"N10016", "N10017", "N10018", "N10019", "N10022", "N10020"},
			{"N10023", "N10024", "N10025", "N10026", "N10033", "N10027"},
			{"N10028", "N10029", "N10030", "N10031", "N10034", "N10032"}};
	// job posts, job seekers: list, one, mine, delete
	static final String[][] JOBS = {{"N10007", "N10008", "N10009", "N10010"}, {"N10002", "N10003", "N10004", "N10005"}};

	HttpServer http;
	String base;
	JSONObject seed;
	List<String[]> gaz = new ArrayList<String[]>();
	Map<String, byte[]> imgs = new HashMap<String, byte[]>();
	Map<String, String> codes = new HashMap<String, String>();
	Map<String, Integer> seq = new HashMap<String, Integer>();
	List<JSONObject> users = new ArrayList<JSONObject>(), orders = new ArrayList<JSONObject>(),
			grabs = new ArrayList<JSONObject>(), delivs = new ArrayList<JSONObject>(), empties = new ArrayList<JSONObject>(),
			comments = new ArrayList<JSONObject>(), feedback = new ArrayList<JSONObject>();
	List<List<JSONObject>> market = new ArrayList<List<JSONObject>>(), jobs = new ArrayList<List<JSONObject>>();
	Map<String, String> request;
	Random rnd = new Random();

	public static ApiServer start(int port) throws Exception {
		ApiServer s = new ApiServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
		s.load();
		s.http.createContext("/", s);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8910);
		System.out.println("ApiServer ready on " + s.base);
	}

	void load() throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()), "UTF-8"));
		for (String line : Files.readAllLines(new File(DIR + "gazetteer.txt").toPath())) {
			if (line.trim().length() > 0) {
				gaz.add(line.trim().split(","));
			}
		}
		for (int i = 0; i < 4; i++) {
			market.add(new ArrayList<JSONObject>());
		}
		String[] names = {"jobs", "notes"};
		for (int t = 0; t < 2; t++) {
			jobs.add(new ArrayList<JSONObject>());
			JSONArray a = seed.getJSONArray(names[t]);
			for (int i = 0; i < a.length(); i++) {
				jobs.get(t).add(a.getJSONObject(i).put("id", id(names[t])));
			}
		}
		art(seed.getJSONObject("about").getString("logo"));
		JSONArray ads = seed.getJSONArray("ads");
		for (int i = 0; i < ads.length(); i++) {
			art(ads.getJSONObject(i).getString("ad_thumb"));
			art(ads.getJSONObject(i).getString("ad_big"));
		}
	}

	/** A solid-colour JPEG for an admin image path "/img/name.jpg". */
	void art(String path) throws Exception {
		int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
		BufferedImage im = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 160; x++) {
			for (int y = 0; y < 80; y++) {
				im.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(im, "jpg", bos);
		imgs.put(path.substring(path.lastIndexOf('/') + 1), bos.toByteArray());
	}

	public synchronized void handle(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		String type = "application/json; charset=utf-8";
		int code = 200;
		byte[] body;
		try {
			request = params(ex);
			String name = path.substring(path.lastIndexOf('/') + 1);
			File f = new File(DIR + name);
			if (path.equals("/api.php")) {
				body = api().toString().getBytes("UTF-8");
			} else if (path.startsWith("/geocoder/v2/geo")) {
				body = geo().toString().getBytes("UTF-8");
			} else if (path.startsWith("/geocoder/v2")) {
				body = map().toString().getBytes("UTF-8");
			} else if (path.startsWith("/img/") && imgs.containsKey(name)) {
				body = imgs.get(name);
				type = "image/jpeg";
			} else if (path.startsWith("/download/") && name.endsWith(".apk") && f.isFile()) {
				body = Files.readAllBytes(f.toPath());
				type = "application/vnd.android.package-archive";
			} else {
				code = 404;
				body = "not found".getBytes("UTF-8");
				type = "text/plain";
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = String.valueOf(e).getBytes();
			type = "text/plain";
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ex.close();
	}

	Map<String, String> params(HttpExchange ex) throws Exception {
		String q = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod())) {
			InputStream is = ex.getRequestBody();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) != -1; ) {
				bos.write(buf, 0, n);
			}
			q = q + "&" + new String(bos.toByteArray(), "UTF-8");
		}
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (kv.length() > 0) {
				m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	// ---- helpers

	String arg(String k) {
		return request.containsKey(k) ? request.get(k) : "";
	}

	static String str(JSONObject o, String k) {
		return o.optString(k, "");
	}

	static boolean any(String f) {
		return f == null || f.length() == 0 || "0".equals(f) || "null".equals(f);
	}

	static boolean match(String f, String v) {
		return any(f) || f.equals(v);
	}

	/** Every key's request value matches the record's. */
	boolean matchAll(JSONObject o, String... keys) {
		for (String k : keys) {
			if (!match(arg(k), str(o, k))) {
				return false;
			}
		}
		return true;
	}

	/** "0" = any, "a-b" = range, else exact. */
	static boolean price(String f, String v) {
		int d = f.indexOf('-');
		if (any(f) || f.equals(v)) {
			return true;
		}
		if (d <= 0) {
			return false;
		}
		double x = num(v);
		String hi = f.substring(d + 1);
		return x >= num(f.substring(0, d)) && (hi.length() == 0 || x <= num(hi));
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static JSONObject st(String status, String msg) throws Exception {
		return new JSONObject().put("status", status).put("msg", msg);
	}

	static JSONObject ok() throws Exception {
		return st("1", "操作成功");
	}

	static JSONObject rows(List<JSONObject> l) throws Exception {
		return l.isEmpty() ? st("0", NONE) : new JSONObject().put("status", "1").put("data", new JSONArray(l));
	}

	static JSONObject one(JSONObject d) throws Exception {
		return d == null ? st("0", NONE) : new JSONObject().put("status", "1").put("data", d);
	}

	static JSONObject find(List<JSONObject> l, String k, String v) {
		for (JSONObject o : l) {
			if (str(o, k).equals(v)) {
				return o;
			}
		}
		return null;
	}

	static List<JSONObject> rev(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>(l);
		Collections.reverse(r);
		return r;
	}

	static JSONObject pick(JSONObject src, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, str(src, k));
		}
		return o;
	}

	static JSONObject copy(JSONObject o) throws Exception {
		return new JSONObject(o.toString());
	}

	String id(String table) {
		int n = seq.containsKey(table) ? seq.get(table) + 1 : 1;
		seq.put(table, n);
		return String.valueOf(n);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String md5(String v) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	static String dec1(double km) {
		return String.format(Locale.US, "%.1f", km);
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Km from the request's map_lat/map_lng to the record's, "0" without a request position. */
	String far(JSONObject o) {
		double la = num(arg("map_lat")), ln = num(arg("map_lng"));
		if (la == 0 || ln == 0) {
			return "0";
		}
		return dec1(km(la, ln, num(str(o, "map_lat")), num(str(o, "map_lng"))));
	}

	String[] near(double lat, double lng) {
		String[] best = null;
		double bd = Double.MAX_VALUE;
		for (String[] c : gaz) {
			double d = km(lat, lng, num(c[2]), num(c[3]));
			if (d < bd) {
				bd = d;
				best = c;
			}
		}
		return best;
	}

	/** Stores a Base64 image and returns its URL; null for "0"/empty (unchanged). */
	String img(String v) {
		if (v == null || v.length() == 0 || "0".equals(v)) {
			return null;
		}
		if (v.startsWith("http")) {
			return v;
		}
		String name = id("img") + ".jpg";
		imgs.put(name, Base64.getMimeDecoder().decode(v));
		return base + "/img/" + name;
	}

	/** Copies the request's values of the keys into o; images become URLs. */
	void fill(JSONObject o, String... keys) throws Exception {
		for (String k : keys) {
			if (!request.containsKey(k)) {
				continue;
			}
			if (k.matches("avatar|driv_img|car_img|road_img|idcard_img|img\\d+")) {
				String url = img(arg(k));
				if (url != null) {
					o.put(k, url);
				}
			} else {
				o.put(k, arg(k));
			}
		}
	}

	/** Takes the request position when both coordinates are nonzero. */
	void pos(JSONObject u) throws Exception {
		if (num(arg("map_lat")) != 0 && num(arg("map_lng")) != 0) {
			u.put("map_lat", arg("map_lat")).put("map_lng", arg("map_lng"));
		}
	}

	JSONObject user(String uid) {
		return find(users, "id", uid);
	}

	JSONObject grab(String aid, String uid) {
		for (JSONObject gr : grabs) {
			if (str(gr, "aid").equals(aid) && str(gr, "uid").equals(uid)) {
				return gr;
			}
		}
		return null;
	}

	/** Average score of the comments on a user: one decimal, or rounded when whole; "0" if none. */
	String avg(String uid, boolean whole) {
		double sum = 0;
		int n = 0;
		for (JSONObject c : comments) {
			if (str(c, "comment_uid").equals(uid)) {
				sum += num(str(c, "score"));
				n++;
			}
		}
		return n == 0 ? "0" : whole ? String.valueOf(Math.round(sum / n)) : dec1(sum / n);
	}

	String abs(String v) {
		return v.startsWith("/") ? base + v : v;
	}

	// ---- map services

	static double[] latLng(String v) {
		String[] a = v.split(",");
		try {
			double[] d = {Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
			return a.length == 2 && Math.abs(d[0]) <= 90 && Math.abs(d[1]) <= 180 ? d : null;
		} catch (Exception e) {
			return null;
		}
	}

	JSONObject map() throws Exception {
		if (request.containsKey("l")) {
			double[] a = latLng(arg("l"));
			if (a == null) {
				return new JSONObject().put("status", "2");
			}
			// Returns only the gazetteer city nearest the point, not the street-level address that
			// Baidu's reverse geocoding gives.
			String[] c = near(a[0], a[1]);
			JSONObject addr = new JSONObject().put("admName", c[0] + "," + c[1]).put("name", c[1]);
			return new JSONObject().put("addrList", new JSONArray().put(addr));
		}
		double[] o = latLng(arg("origin")), d = latLng(arg("destination"));
		if (o == null || d == null) {
			return new JSONObject().put("status", "2");
		}
		// Straight-line distance in metres between the two points, where Baidu's route service
		// measures along roads.
		JSONObject route = new JSONObject().put("distance", Math.round(km(o[0], o[1], d[0], d[1]) * 1000));
		return new JSONObject().put("status", "0").put("result", new JSONObject().put("routes", new JSONArray().put(route)));
	}

	JSONObject geo() throws Exception {
		// Gives the coordinates of the first gazetteer city whose name, with or without a final 市,
		// appears in the address. Baidu's geocoder finds the address itself and needs an ak key,
		// which is never checked here.
		String a = arg("address");
		for (String[] c : gaz) {
			if (a.contains(c[1]) || a.contains(c[1].replaceAll("市$", ""))) {
				JSONObject loc = new JSONObject().put("lat", num(c[2])).put("lng", num(c[3]));
				return new JSONObject().put("status", 0).put("result", new JSONObject().put("location", loc));
			}
		}
		return new JSONObject().put("status", 1).put("msg", "not found");
	}

	// ---- API

	JSONObject api() throws Exception {
		if (!md5(arg("time")).equals(arg("skey"))) {
			return st("-9", "skey error");
		}
		String a = arg("a"), uid = arg("uid");
		JSONObject u = user(uid), o = find(orders, "id", arg("id")), r;
		List<JSONObject> l = new ArrayList<JSONObject>();
		switch (a) {
		case "C10001": // verification code
			if (!arg("username").matches("1[3-9]\\d{9}")) {
				return st("0", "手机号码格式不正确");
			}
			String code = String.format("%06d", rnd.nextInt(1000000));
			codes.put(arg("username"), code);
			return st("1", "验证码已发送").put("code", code);
		case "C10002": // login
			u = find(users, "username", arg("username"));
			if (arg("username").length() == 0 || arg("code").length() == 0) {
				r = st("0", "请输入手机号和验证码");
			} else if (u == null) {
				r = st("-1", "该手机号未注册");
			} else if (!arg("code").equals(codes.get(arg("username")))) {
				r = st("-2", "验证码错误");
			} else {
				fill(u, "device");
				pos(u);
				return st("1", "登录成功").put("mtype", str(u, "mtype")).put("username", str(u, "username")).put("uid", str(u, "id"))
						.put("curr_status", str(u, "curr_status")).put("realname", str(u, "realname"))
						.put("ftype", str(u, "ftype")).put("stype", str(u, "stype"));
			}
			return r.put("mtype", "").put("username", "").put("uid", "").put("curr_status", "");
		case "C10003": // register
			if (arg("username").length() == 0) {
				return st("0", "手机号不能为空");
			}
			if (find(users, "username", arg("username")) != null) {
				return st("0", "该手机号已注册");
			}
			u = pick(new JSONObject(), PROFILE).put("map_lat", "0").put("map_lng", "0");
			fill(u, PROFILE);
			fill(u, "map_lat", "map_lng");
			u.put("id", id("user")).put("curr_status", "0").put("mtype", "1").put("dateline", now());
			users.add(u);
			return st("1", "注册成功").put("mtype", "1").put("uid", str(u, "id")).put("username", str(u, "username"));
		case "C10004": // one driver
			u = user(arg("id"));
			if (u == null) {
				return st("0", NONE);
			}
			boolean done = str(u, "realname").length() > 0 && str(u, "car_licence").length() > 0;
			for (String k : PHOTOS) {
				done &= str(u, k).length() > 0;
			}
			return one(copy(u).put("uid", str(u, "id")).put("avgscore", avg(str(u, "id"), false)).put("distance", far(u))
					.put("is_finish", done ? "1" : "0").put("status", "1").put("avatar2", str(u, "avatar")));
		case "C10005": // update profile
			if (u == null) {
				return st("0", "用户不存在");
			}
			String name = str(u, "username");
			fill(u, PROFILE);
			u.put("username", name);
			pos(u);
			return st("1", "修改成功");
		case "C10006": // one shipper
			return u == null ? st("0", NONE) : one(pick(u, "city", "id", "province", "realname", "remark", "username")
					.put("avatar2", str(u, "avatar")).put("phone", str(u, "username")).put("idcard_img2", str(u, "idcard_img")));
		case "C10031": // post an order
			if (u == null) {
				return st("0", "用户不存在");
			}
			o = pick(new JSONObject(), ORDER);
			fill(o, ORDER);
			if (str(o, "mobile").length() == 0) {
				o.put("mobile", str(u, "username"));
			}
			orders.add(o.put("id", id("order")).put("dateline", now()).put("is_deliver", "0").put("status", "0"));
			return st("1", "发布成功").put("id", str(o, "id"));
		case "C10007": // open orders
			for (JSONObject x : rev(orders)) {
				if ("0".equals(str(x, "is_deliver"))
						&& matchAll(x, "start_province", "start_city", "end_province", "end_city", "ftype", "stype")) {
					String f = far(x);
					r = copy(x).put("has_qiang", grab(str(x, "id"), uid) != null ? "1" : "0");
					l.add("0".equals(f) ? r : r.put("distance", f));
				}
			}
			return rows(l);
		case "C10008": // one order
			if (o == null) {
				return st("0", NONE);
			}
			r = copy(o);
			JSONObject shipper = user(str(o, "uid"));
			if (shipper != null && num(str(shipper, "map_lat")) != 0 && num(str(shipper, "map_lng")) != 0) {
				r.put("curr_map_lat", str(shipper, "map_lat")).put("curr_map_lng", str(shipper, "map_lng"));
			} else if (num(str(o, "curr_map_lat")) == 0 || num(str(o, "curr_map_lng")) == 0) {
				r.put("curr_map_lat", "").put("curr_map_lng", ""); // unknown position
			}
			JSONObject dv = find(delivs, "aid", str(o, "id"));
			return one(r.put("s_time", dv == null ? "" : str(dv, "s_time")));
		case "C10009": // grab
			if (o == null || u == null) {
				return st("0", "订单不存在");
			}
			if (grab(str(o, "id"), uid) != null || "1".equals(str(o, "is_deliver"))) {
				return st("-2", "该单已抢过");
			}
			r = new JSONObject().put("id", id("grab")).put("aid", str(o, "id")).put("uid", uid).put("grap_time", now())
					.put("has_comment", "0").put("map_lat", str(u, "map_lat")).put("map_lng", str(u, "map_lng"));
			grabs.add(r);
			return one(pick(o, "ftype", "stype", "start_province", "start_city", "start_address", "end_province", "end_city",
					"end_address", "price", "mobile", "remark", "start_date", "dateline", "distance", "car_volume", "uid")
					.put("aid", str(o, "id")).put("grap_time", str(r, "grap_time")).put("car_licence", str(u, "car_licence"))
					.put("che_mobile", str(u, "username")).put("realname", str(u, "realname")));
		case "C10010": // my grabs
			for (JSONObject gr : rev(grabs)) {
				o = find(orders, "id", str(gr, "aid"));
				if (o != null && str(gr, "uid").equals(uid)) {
					l.add(pick(o, "start_province", "start_city", "start_address", "end_province", "end_city", "end_address",
							"ftype", "stype", "uid").put("aid", str(o, "id")).put("id", str(gr, "id")).put("grap_time", str(gr, "grap_time")));
				}
			}
			return rows(l);
		case "C10011": // drivers who grabbed an order / the caller's orders
		case "C10012":
			for (JSONObject gr : rev(grabs)) {
				JSONObject x = find(orders, "id", str(gr, "aid")), d = user(str(gr, "uid"));
				if (x == null || d == null || (arg("id").length() > 0 || a.equals("C10012")
						? !str(x, "id").equals(arg("id")) : !str(x, "uid").equals(uid))) {
					continue;
				}
				if (a.equals("C10012")) {
					l.add(pick(d, "ftype", "stype", "car_licence").put("che_mobile", str(d, "username")).put("uid", str(d, "id")));
				} else {
					l.add(pick(d, "address", "car_img", "car_licence", "car_volume", "city", "dateline", "driv_license", "ftype",
							"province", "stype", "username", "realname").put("id", str(d, "id")).put("aid", str(x, "id"))
							.put("score", avg(str(d, "id"), false)).put("distance", far(d)).put("has_comment", str(gr, "has_comment"))
							.put("grap_time", str(gr, "grap_time")).put("price", str(x, "price")).put("status", "1"));
				}
			}
			return rows(l);
		case "C10013": // assign a delivery
			if (o == null || !str(o, "uid").equals(uid) || "1".equals(str(o, "is_deliver"))) {
				return st("0", "无法派单");
			}
			r = new JSONObject();
			fill(r, DELIV);
			delivs.add(pick(r, DELIV).put("id", id("deliv")).put("aid", str(o, "id")).put("uid", uid).put("s_dateline", now()));
			o.put("is_deliver", "1");
			return ok();
		case "C10014": // deliveries of the caller
			for (JSONObject x : rev(delivs)) {
				o = find(orders, "id", str(x, "aid"));
				if (o != null && (str(x, "uid").equals(uid) || str(x, "s_uid").equals(uid))) {
					r = pick(x, DELIV).put("s_dateline", str(x, "s_dateline")).put("id", str(o, "id"));
					for (String k : new String[] {"start_province", "start_city", "end_province", "end_city", "end_address", "start_date"}) {
						if (str(r, k).length() == 0) {
							r.put(k, str(o, k));
						}
					}
					l.add(r);
				}
			}
			return rows(l);
		case "C10015": // delete an order
			if (o == null || !str(o, "uid").equals(uid)) {
				return st("0", "无权删除");
			}
			orders.remove(o);
			return ok();
		case "C10016": // driver's position for an order
			r = grab(arg("id"), uid);
			if (r == null || u == null) {
				return st("0", "未抢此单");
			}
			r.put("map_lat", arg("map_lat")).put("map_lng", arg("map_lng"));
			u.put("map_lat", arg("map_lat")).put("map_lng", arg("map_lng"));
			return ok();
		case "C10017": // user's position
			if (u == null) {
				return st("0", "用户不存在");
			}
			u.put("map_lat", arg("map_lat")).put("map_lng", arg("map_lng"));
			return ok();
		case "C10018": // empty truck on
		case "C10019": // empty truck off
			if (u == null) {
				return st("0", "用户不存在");
			}
			for (JSONObject x : empties) {
				if (str(x, "uid").equals(uid)) {
					x.put("curr_status", "0");
				}
			}
			u.put("curr_status", a.equals("C10018") ? "1" : "0");
			if (a.equals("C10018")) {
				double la = num(arg("map_lat")), ln = num(arg("map_lng"));
				// 0,0 is an unknown position: the truck is filed under the driver's registered place
				String[] c = la == 0 || ln == 0 ? new String[] {str(u, "province"), str(u, "city")} : near(la, ln);
				empties.add(pick(u, "realname", "car_licence", "ftype", "stype").put("id", id("empty")).put("uid", uid)
						.put("province", c[0]).put("city", c[1]).put("address", "")
						.put("map_lat", arg("map_lat")).put("map_lng", arg("map_lng")).put("mang_time", now()).put("curr_status", "1"));
			}
			return ok();
		case "C10020": // my empty-truck records
			for (JSONObject x : rev(empties)) {
				if (str(x, "uid").equals(uid)) {
					l.add(pick(x, "id", "uid", "realname", "car_licence", "ftype", "stype", "province", "city", "address",
							"mang_time", "curr_status"));
				}
			}
			return rows(l);
		case "C10021": // delete an empty-truck record
			r = find(empties, "id", arg("id"));
			if (r == null || !str(r, "uid").equals(uid)) {
				return st("0", "无权删除");
			}
			empties.remove(r);
			return ok();
		case "C10022": // search empty trucks; the app sends the pickers' 全部 as it is
			for (String k : new String[] {"sprovince", "scity", "eprovince", "ecity", "ftype", "stype"}) {
				if ("全部".equals(request.get(k))) {
					request.put(k, "0");
				}
			}
			String t = arg("starttime");
			for (JSONObject x : rev(empties)) {
				JSONObject d = user(str(x, "uid"));
				if (!"1".equals(str(x, "curr_status")) || d == null || !match(arg("sprovince"), str(x, "province"))
						|| !match(arg("scity"), str(x, "city")) || !match(arg("eprovince"), str(d, "province"))
						|| !match(arg("ecity"), str(d, "city")) || !matchAll(d, "ftype", "stype")
						|| t.matches("\\d{4}-\\d{2}-\\d{2}.*") && str(x, "mang_time").compareTo(t.substring(0, 10)) < 0) {
					continue;
				}
				l.add(pick(d, "car_volume", "driv_license", "username", "car_img", "price", "realname", "car_licence", "ftype",
						"stype").put("id", str(d, "id")).put("address", str(x, "address")).put("province", str(x, "province"))
						.put("city", str(x, "city")).put("map_lat", str(x, "map_lat")).put("map_lng", str(x, "map_lng"))
						.put("dateline", str(x, "mang_time")).put("mang_time", str(x, "mang_time")).put("status", "1")
						.put("distance", far(x)));
			}
			return rows(l);
		case "C10023": // rate a driver
			if (arg("content").length() == 0 || arg("score").length() == 0) {
				return st("0", "请填写评分和评价内容");
			}
			r = new JSONObject().put("id", id("comment")).put("aid", arg("aid")).put("uid", uid)
					.put("username", arg("username").length() > 0 || u == null ? arg("username") : str(u, "username"))
					.put("comment_uid", arg("comment_uid")).put("score", arg("score")).put("content", arg("content")).put("dateline", now());
			comments.add(r);
			JSONObject gr = grab(arg("aid"), arg("comment_uid"));
			if (gr != null) {
				gr.put("has_comment", "1");
			}
			return st("1", "评价成功");
		case "C10024": // comments on the caller
		case "C10025": // comments on a user
			String on = a.equals("C10024") ? uid : arg("comment_uid");
			for (JSONObject c : rev(comments)) {
				if (str(c, "comment_uid").equals(on)) {
					l.add(pick(c, "content", "dateline", "id", "score", "uid", "username")
							.put(a.equals("C10024") ? "comment_uid" : "commnet_uid", on));
				}
			}
			return a.equals("C10024") ? rows(l).put("avgscore", avg(on, true)) : rows(l);
		case "C10026": // feedback
			if (arg("content").length() == 0) {
				return st("0", "反馈内容不能为空");
			}
			feedback.add(new JSONObject().put("id", id("feedback")).put("uid", arg("id")).put("content", arg("content")).put("dateline", now()));
			return st("1", "提交成功");
		case "C10027": // about
			r = copy(seed.getJSONObject("about"));
			r.put("logo", abs(str(r, "logo"))).put("link", abs(str(r, "link")));
			return one(r).put("time", arg("time")).put("skey", arg("skey"));
		case "C10028": // ads
			JSONArray ads = seed.getJSONArray("ads");
			for (int i = 0; i < ads.length(); i++) {
				r = copy(ads.getJSONObject(i));
				l.add(r.put("ad_thumb", abs(str(r, "ad_thumb"))).put("ad_big", abs(str(r, "ad_big"))));
			}
			return rows(l);
		case "C10029": // vehicle categories
			return new JSONObject().put("status", "1").put("data", seed.getJSONArray("types"));
		case "C10030": // latest version
			r = copy(seed.getJSONObject("version"));
			return one(r.put("an_driver", abs(str(r, "an_driver"))).put("an_huo", abs(str(r, "an_huo"))));
		}
		for (int k = 0; k < MARKET.length; k++) {
			int i = Arrays.asList(MARKET[k]).indexOf(a);
			if (i >= 0) {
				return market(k, i, u);
			}
		}
		for (int k = 0; k < JOBS.length; k++) {
			int i = Arrays.asList(JOBS[k]).indexOf(a);
			if (i >= 0) {
				return jobs(jobs.get(k), i, u);
			}
		}
		return st("0", "未知命令");
	}

	/** i: 0 post, 1 list, 2 one, 3 mine, 4 update, 5 delete. */
	JSONObject market(int k, int i, JSONObject u) throws Exception {
		List<JSONObject> list = market.get(k);
		JSONObject r = find(list, "id", arg("id"));
		List<JSONObject> l = new ArrayList<JSONObject>();
		if (i == 0 || i >= 4) {
			if (u == null || i >= 4 && (r == null || !str(r, "uid").equals(str(u, "id")))) {
				return st("0", i == 0 ? "用户不存在" : "无权操作");
			}
			if (i == 5) {
				list.remove(r);
				return ok();
			}
			if (i == 0) {
				r = pick(new JSONObject(), MK).put("id", id("market" + k)).put("mobile", str(u, "username")).put("dateline", now())
						.put("status", "1");
				list.add(r);
			}
			fill(r, MK);
			fill(r, MK_IMGS);
			r.put("uid", str(u, "id")).put("name", str(r, "ftype") + str(r, "stype")).put("cover_img", str(r, "img1"))
					.put("car_img", str(r, "driv_img"));
			return st("1", "保存成功").put("id", str(r, "id"));
		}
		if (i == 2) {
			return one(r);
		}
		for (JSONObject x : rev(list)) {
			if (i == 3 ? str(x, "uid").equals(arg("uid")) && matchAll(x, "mtype")
					: matchAll(x, "mtype", "province", "city", "ftype", "stype") && price(arg("price"), str(x, "price"))) {
				l.add(x);
			}
		}
		return rows(l);
	}

	/** i: 0 list, 1 one, 2 mine, 3 delete. A record belongs to the user whose username is its mobile. */
	JSONObject jobs(List<JSONObject> list, int i, JSONObject u) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONObject r = find(list, "id", arg("id"));
		if (i == 1) {
			return r == null ? st("0", NONE) : one(job(r));
		}
		if (i == 3) {
			if (r == null || u == null || !str(r, "mobile").equals(str(u, "username"))) {
				return st("0", "无权删除");
			}
			list.remove(r);
			return ok();
		}
		for (JSONObject x : list) {
			boolean ok = i == 2 ? u != null && str(x, "mobile").equals(str(u, "username"))
					: matchAll(x, "province", "city", "stype", "mtype", "driv_type") && price(arg("price"), str(x, "salary"))
					&& (match(arg("ftype"), str(x, "ftype")) || arg("ftype").equals(str(x, "stype")));
			if (ok) {
				l.add(job(x));
			}
		}
		return rows(l);
	}

	JSONObject job(JSONObject x) throws Exception {
		JSONObject owner = find(users, "username", str(x, "mobile"));
		return copy(x).put("uid", owner == null ? "0" : str(owner, "id"));
	}
}
