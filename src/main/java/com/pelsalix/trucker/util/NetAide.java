/*
 * Runs HTTP calls and image loads on a shared cached thread pool and returns response bodies as
 * UTF-8 strings. HttpArgs collects parameters in insertion order and encodes them into a form
 * query, which is appended to a URL for GET or written as the body for POST. Every request method
 * returns null on any exception, so callers must treat null as failure. setAsyncImage decodes on a
 * pool thread and then posts the bitmap to the main looper, because views may only be touched
 * there.
 */
package com.pelsalix.trucker.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.pelsalix.trucker.config.Global;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络工具：线程池、HTTP 请求、异步图片加载
 */
public class NetAide {
	/**
	 * Cached pool: idle threads are reused and new ones are created on demand, so tasks never
	 * queue behind each other; tests read this field reflectively to wait for work to finish.
	 */
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public static void execute(Runnable r) {
		pool.execute(r);
	}

	public static class HttpArgs {
		/**
		 * LinkedHashMap keeps parameters in put order, and putting a name again replaces its
		 * value.
		 */
		private final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		public void put(String name, String value) {
			map.put(name, value);
		}

		/**
		 * Builds name=value pairs joined by '&', each side URL-encoded as UTF-8; for example a=1
		 * and b="x y" give "a=1&b=x+y", and a null value gives "b=".
		 */
		String query() throws Exception {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : map.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String v = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v, "UTF-8"));
			}
			return sb.toString();
		}
	}

	public static String getJSONByPara(HttpArgs ha) {
		return get(Global.API_URL, ha);
	}

	public static String postJSONByPara(HttpArgs ha) {
		try {
			// Posts the encoded parameters as a form body to Global.API_URL, and any failure,
			// including a non-2xx status that makes getInputStream throw, comes back as null.
			HttpURLConnection conn = (HttpURLConnection) new URL(Global.API_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(ha.query().getBytes("UTF-8"));
			os.close();
			return read(conn.getInputStream());
		} catch (Exception e) {
			return null;
		}
	}

	public static String getJSONByParad(HttpArgs ha) {
		return get(Global.MAP_URL, ha);
	}

	public static String getJSONByParalat(HttpArgs ha) {
		return get(Global.MAP_LAT_URL, ha);
	}

	private static String get(String url, HttpArgs ha) {
		try {
			// An empty HttpArgs still appends "?", so the request goes to the bare URL followed by
			// a question mark.
			HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + ha.query()).openConnection();
			return read(conn.getInputStream());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads the stream to its end in 4 KB chunks, closes it, and decodes the collected bytes as
	 * UTF-8 in one step, so a multi-byte character split across chunks is still decoded correctly.
	 */
	private static String read(InputStream is) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		is.close();
		return new String(bos.toByteArray(), "UTF-8");
	}

	public static void setAsyncImage(final ImageView iv, final String url) {
		// Null, empty and "0" URLs are treated as having no image, and the view is left unchanged.
		if (url == null || "".equals(url) || "0".equals(url)) {
			return;
		}
		execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					final Bitmap bm = BitmapFactory.decodeStream(is);
					is.close();
					// The decode runs on a pool thread, but setImageBitmap must run on the UI
					// thread, so the result is handed to the main looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							iv.setImageBitmap(bm);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Hides the soft keyboard only when some view in the activity has focus, because the window
	 * token comes from that view.
	 */
	public static void closeKeyboard(Activity activity) {
		View v = activity.getCurrentFocus();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
