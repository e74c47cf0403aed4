// Stand-in for the device: boots the app's launcher activity under Robolectric (the host) against the stand-in server.
package com.pelsalix.trucker.stub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.service.DataService;
import com.pelsalix.trucker.service.PushService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Runs the Boot test through JUnit, printing any failures, and exits with 0 on success or 1
 * otherwise. Boot starts ApiServer, points Global at it and posts two orders as a logged-in
 * shipper. It then builds MainActivity, starts its push service and idles the main looper 300
 * times. Finally it lays the screen out at 480 by 800, prints the visible text and saves a PNG.
 */
public class Launcher {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Boot.class);
		if (!r.wasSuccessful()) {
			System.err.println(r.getFailures());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Boot {
		@Test
		public void boot() throws Exception {
			ApiServer server = ApiServer.start(0);
			Global.setServer("http://127.0.0.1:" + server.port());
			postSampleOrders();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// the host runs the push service that MainActivity starts
			Intent push = Shadows.shadowOf(main.getApplication()).getNextStartedService();
			Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
			for (int i = 0; i < 300; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			MainActivity.slidingMenuView.snapToScreen(0);
			View root = main.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			StringBuilder text = new StringBuilder();
			collect(root, text);
			System.out.println(text);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			new java.io.File("target").mkdirs();
			FileOutputStream out = new FileOutputStream("target/main-screen.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("wrote target/main-screen.png");
			server.stop();
		}

		/** A shipper registers, logs in and posts two orders, as the shipper's app would. */
		private void postSampleOrders() {
			DataService service = new DataService();
			service.submintRegister(null, null, null, "广东省", "广州市", "货车", "厢式货车", "货主", "13800000001",
					"0", "0", null, null, "粤A12345");
			String code = service.getYanzhengma("13800000001");
			Global.uid = service.getLogin("13800000001", code).getUid();
			Global.loginUname = "13800000001";
			service.getFindC("140", "113.26", "23.13", "114.06", "22.54", "广东省", "广州市", "天河路1号",
					"广东省", "深圳市", "南山大道2号", "货车", "厢式货车", "10", "1500", null, "0", "家具");
			service.getFindC("1130", "113.26", "23.13", "121.47", "31.23", "广东省", "广州市", "天河路1号",
					"上海市", "上海市", "浦东大道3号", "货车", "平板车", "20", "6000", "2026-12-20", "1", "钢材");
			Global.uid = "";
			Global.loginUname = "";
		}

		private void collect(View v, StringBuilder text) {
			if (v.getVisibility() != View.VISIBLE) {
				return;
			}
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				text.append(((TextView) v).getText()).append('\n');
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					collect(((ViewGroup) v).getChildAt(i), text);
				}
			}
		}
	}
}
