/*
 * Drives the freight calculator and its result screen under Robolectric. pick fills the start or
 * end by handing a picker result back with request code 21, and calculate presses the button; the
 * tests then read toasts, started intents and text views. calculatesDistance walks the input
 * checks in order (start, end, weight) before a full calculation. rateBandsAndAds starts the
 * result screen directly with chosen extras. calculationErrors first uses an unknown place, then
 * removes the active network.
 */
package com.pelsalix.trucker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.home.CalculateFreightActivity;
import com.pelsalix.trucker.home.CalculateResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreightTest extends AppTest {
	/**
	 * The click starts a picker that is never run; its started intent is answered through
	 * receiveResult with code 21 and pro/city extras, as the picker would return them.
	 */
	private void pick(CalculateFreightActivity a, int button, String pro, String city) {
		ShadowActivity sa = shadowOf(a);
		a.doClick(a.findViewById(button));
		sa.receiveResult(sa.getNextStartedActivity(), 21,
				new Intent().putExtra("pro", pro).putExtra("city", city));
	}

	private void calculate(CalculateFreightActivity a) {
		a.doClick(a.findViewById(R.id.yfjs_calculate));
	}

	/** Start, end and weight give the result screen the driving distance and the weight; each missing input is refused. */
	@Test
	public void calculatesDistance() throws Exception {
		final CalculateFreightActivity a = Robolectric.buildActivity(CalculateFreightActivity.class).setup().get();
		// Each press with one input still missing must show its own toast, so the checks run in
		// the order start, then end, then weight.
		calculate(a);
		assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.yfjs_start, "广东省", "广州市");
		calculate(a);
		assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.yfjs_end, "北京市", "北京市");
		// The end label joins province and city with no space, so 北京市 twice reads 北京市北京市.
		assertEquals("北京市北京市", ((TextView) a.findViewById(R.id.yfjs_end)).getText().toString());
		calculate(a);
		assertEquals("请输入重量", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.yfjs_weight)).setText("20");
		calculate(a);
		// The one-element array lets the callable store the intent it finds so it can be read
		// after the wait.
		final Intent[] it = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (it[0] = shadowOf(a).getNextStartedActivity()) != null;
			}
		});
		assertEquals(CalculateResultActivity.class.getName(), it[0].getComponent().getClassName());
		// The delta of 30 means any distance from 1860 to 1920 passes.
		assertEquals(1890, it[0].getDoubleExtra("distance", 0), 30);
		assertEquals(20, it[0].getDoubleExtra("weight", 0), 0);
	}

	/** The rate follows the weight band and the total is rate times distance; the ad pager has a page per ad. */
	@Test
	public void rateBandsAndAds() throws Exception {
		// Each pair is weight then expected rate, taken on both sides of each band edge: 14.9
		// gives 13 and 15 gives 18, and 40 still gives 30.
		double[][] bands = {{14.9, 13}, {15, 18}, {24.9, 18}, {25, 24}, {32.9, 24}, {33, 30}, {39.9, 30}, {40, 30}};
		CalculateResultActivity r = null;
		for (double[] b : bands) {
			Intent it = new Intent().putExtra("distance", 100.0).putExtra("weight", b[0]);
			r = Robolectric.buildActivity(CalculateResultActivity.class, it).setup().get();
			assertEquals("weight " + b[0], b[1] + "", ((TextView) r.findViewById(R.id.tv_eachprice)).getText().toString());
			// Distance is fixed at 100, so the total is rate times 100, e.g. 13 gives 1300.0; both
			// sides go through double-to-string so the decimal form matches.
			assertEquals(b[1] * 100 + "", ((TextView) r.findViewById(R.id.tv_totalprice)).getText().toString());
		}
		// Only the last result screen built in the loop is used for the ad checks.
		final ViewPager vp = (ViewPager) r.findViewById(R.id.vp);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return vp.getAdapter() != null;
			}
		});
		assertEquals(3, vp.getAdapter().getCount());
		// The indicator group must hold one child per ad page, three as for the adapter.
		assertEquals(3, ((LinearLayout) r.findViewById(R.id.viewGroup)).getChildCount());
	}

	/** A place the geocoder can't find fails the calculation; without a network the screen says so. */
	@Test
	public void calculationErrors() throws Exception {
		CalculateFreightActivity a = Robolectric.buildActivity(CalculateFreightActivity.class).setup().get();
		// An unknown province and city make the lookup fail, so a toast appears and no result
		// screen is started.
		pick(a, R.id.yfjs_start, "火星省", "无名市");
		pick(a, R.id.yfjs_end, "北京市", "北京市");
		((EditText) a.findViewById(R.id.yfjs_weight)).setText("5");
		calculate(a);
		waitForToast("计算失败");
		assertNull(shadowOf(a).getNextStartedActivity());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the same press shows an alert dialog instead of a toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		calculate(a);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("您的网络无链接", shadowOf(d).getMessage().toString());
	}
}
