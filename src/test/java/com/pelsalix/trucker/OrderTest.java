/*
 * Exercises order grabbing between a shipper and a driver in Robolectric: GetQdActivity, the home
 * list, OrderDetailsActivity and the screens it starts. Each test logs the shipper in before it
 * runs and posts orders through service. It then logs the driver in, which makes later calls act
 * as the driver. Screens get the order id in the "id" extra and load it asynchronously, so helpers
 * poll until a text view is filled or a started activity appears. Network, location and
 * permissions are set through Robolectric shadows before the screen that needs them is built.
 */
package com.pelsalix.trucker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.CargoerInfoActivity;
import com.pelsalix.trucker.home.GetQdActivity;
import com.pelsalix.trucker.home.HomeActivity;
import com.pelsalix.trucker.home.OrderDetailsActivity;
import com.pelsalix.trucker.home.SearchHomeActivity;
import com.pelsalix.trucker.home.SearchLineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {
	/**
	 * Kept to switch back to the shipper and to check the uid handed to CargoerInfoActivity.
	 */
	private String shipper;

	@Before
	public void shipper() {
		shipper = login("13212345678", "张货主", "广东省", "广州市");
	}

	/** The shipper posts an order 广州→长沙 (subscribe "0": instant); returns its id. */
	private String post(String subscribe) {
		// The unfiltered home list puts the newest order first, so row 0 is the order just posted;
		// the home-list check below relies on the same order.
		service.getFindC("600", "113.26", "23.13", "112.94", "28.23", "广东省", "广州市", "一路", "湖南省", "长沙市", "二路",
				"货车", "厢式货车", "10", "800", "2024-05-01 08:00", subscribe, "易碎");
		return service.getHomePageList(null, null, null, null, null, null).get(0).getId();
	}

	private String driver() {
		return login("13800000001", "李司机", "广东省", "广州市");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until the given text view is non-empty, meaning the server's data has been bound.
	 */
	private <T extends Activity> T open(Class<T> c, Intent i, final int id) throws Exception {
		final T a = Robolectric.buildActivity(c, i).setup().get();
		waitFor(() -> text(a, id).length() > 0);
		return a;
	}

	/**
	 * Opens the grab screen for an order with hasq set to "0" and waits for its start address.
	 */
	private GetQdActivity grabScreen(String id) throws Exception {
		return open(GetQdActivity.class, new Intent().putExtra("id", id).putExtra("hasq", "0"), R.id.start);
	}

	/**
	 * The next screen starts only after the grab reply arrives; peek leaves the intent queued, so
	 * the get after it still returns it.
	 */
	private Intent started(final Activity a) throws Exception {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private void assertOpens(Class<?> c, String id, Intent i) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		assertEquals(id, i.getStringExtra("id"));
	}

	/** The order screen shows the order and its pickup time; grabbing there or from the home list opens its details, a taken order nothing. */
	@Test
	public void grabFromOrderScreenAndList() throws Exception {
		// now and listed are instant orders and later is a scheduled one; listed, posted last,
		// becomes home row 0.
		String now = post("0"), later = post("1"), listed = post("0");
		driver();
		GetQdActivity q = grabScreen(now);
		// This screen joins province, city and street with commas.
		assertEquals("广东省,广州市,一路", text(q, R.id.start));
		assertEquals("湖南省,长沙市,二路", text(q, R.id.end));
		assertEquals("800元", text(q, R.id.price));
		// An instant order shows 即时单 in place of a pickup time; the scheduled one shows its time.
		assertEquals("即时单", text(q, R.id.fhtime));
		assertEquals("2024-05-01 08:00", text(grabScreen(later), R.id.fhtime));
		// A successful grab opens the details and puts the order first in the driver's delivery
		// list.
		q.doClick(q.findViewById(R.id.hujiao));
		assertOpens(OrderDetailsActivity.class, now, started(q));
		assertEquals(now, service.getDeliveryGoodsList().get(0).getAid());
		// A second grab of a taken order only toasts and starts nothing.
		q = grabScreen(now);
		q.doClick(q.findViewById(R.id.hujiao));
		waitForToast("很遗憾，你没有抢到这一单");
		assertNull(shadowOf(q).getNextStartedActivity());

		// Sets HomeActivity.DOL and clears SearchHomeActivity's static spros, scitys, epros and
		// ecitys, so the home list loads without them.
		HomeActivity.DOL = 1;
		SearchHomeActivity.spros = SearchHomeActivity.scitys = SearchHomeActivity.epros = SearchHomeActivity.ecitys = null;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.listView_home);
		waitFor(() -> list.getAdapter() != null);
		settle(); // onResume's second load must not fetch after the grab below
		// later is taken after the list has loaded, so its row (row 1) still shows and its grab
		// must fail.
		service.getOrderS(later);
		// The same toast text was shown earlier; resetting makes waitForToast see the new one.
		ShadowToast.reset();
		list.getAdapter().getView(1, null, list).findViewById(R.id.img_qiangdan).performClick();
		waitForToast("很遗憾，你没有抢到这一单");
		assertNull(shadowOf(home).getNextStartedActivity());
		View row = list.getAdapter().getView(0, null, list);
		// Rows carry their order id as their tag.
		assertEquals(listed, row.getTag());
		row.findViewById(R.id.img_qiangdan).performClick();
		assertOpens(OrderDetailsActivity.class, listed, started(home));
		assertEquals(listed, service.getDeliveryGoodsList().get(0).getAid());
	}

	/** Without network nothing is asked, a notice shows and the order's buttons find no details; grabbing an order the shipper deleted fails. */
	@Test
	public void noNetworkAndDeletedOrder() throws Exception {
		String id = post("0");
		String driver = driver();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to restore the connection for the deleted-order half.
		NetworkInfo net = cm.getActiveNetworkInfo();
		// A null active network is how the app sees being offline here.
		shadowOf(cm).setActiveNetworkInfo(null);
		GetQdActivity q = Robolectric.buildActivity(GetQdActivity.class,
				new Intent().putExtra("id", id).putExtra("hasq", "0")).setup().get();
		q.doClick(q.findViewById(R.id.hujiao));
		// The grab shows an alert dialog instead of calling the server.
		assertEquals("您的网络无链接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Runs anything posted to the main thread, then confirms no load happened: the start stays
		// empty and the driver has no delivery list at all (null, not empty).
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("", text(q, R.id.start));
		assertNull(service.getDeliveryGoodsList());
		// With no order loaded, both buttons only toast.
		for (int b : new int[] {R.id.home_head_rbtn, R.id.chakanxianlu}) {
			q.doClick(q.findViewById(b));
			assertEquals("暂无详情...", ShadowToast.getTextOfLatestToast());
		}
		OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		d.doClick(d.findViewById(R.id.chakanxianlu));
		assertEquals("没有数据！", ShadowToast.getTextOfLatestToast());
		// Opens the popup once per option; neither starts a screen, and the last toast is the
		// missing-location one.
		for (int b : new int[] {R.id.btn_take_photo, R.id.btn_pick_photo}) {
			d.doClick(d.findViewById(R.id.home_head_rbtn));
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(b).performClick();
		}
		assertEquals("暂无货主位置！", ShadowToast.getTextOfLatestToast());
		// The button stays usable after the failures.
		assertTrue(d.findViewById(R.id.home_head_rbtn).isClickable());
		assertNull(shadowOf(d).getNextStartedActivity());
		assertNull(shadowOf(q).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(net);
		Global.uid = shipper;
		// Deleting needs the shipper's uid; the driver's grab then fails and the grab button is
		// hidden.
		service.deleteGoods(id);
		Global.uid = driver;
		q.doClick(q.findViewById(R.id.hujiao));
		waitForToast("很遗憾，你没有抢到这一单");
		assertEquals(View.GONE, q.findViewById(R.id.hujiao).getVisibility());
		assertNull(shadowOf(q).getNextStartedActivity());
	}

	/** After the home screen is gone, a grabbed order's screen sends the latest fix, dials the shipper, shows the route and the shipper's profile. */
	@Test
	public void grabbedOrderDetails() throws Exception {
		String id = post("0");
		driver();
		service.getOrderS(id);
		// The details screen must still work after a HomeActivity has been created and destroyed.
		Robolectric.buildActivity(HomeActivity.class).setup().destroy();
		// The permission is granted before the screen is built so the screen can listen for fixes.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		OrderDetailsActivity d = open(OrderDetailsActivity.class, new Intent().putExtra("id", id), R.id.start);
		// Current wall-clock and elapsed times make the fix a recent one; idling the main looper
		// delivers it.
		Location fix = new Location("gps");
		fix.setLatitude(23.2);
		fix.setLongitude(113.4);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) d.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Sending reports the fix to the server, which then lists the order with distance "0.0".
		d.doClick(d.findViewById(R.id.mine_isendinfo));
		waitForToast("发送位置成功！");
		assertEquals("0.0", service.getToudiList(id).get(0).getDistance());

		// The call button opens the dialer with the shipper's phone rather than placing a call.
		d.doClick(d.findViewById(R.id.hujiao));
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13212345678", dial.getDataString());
		d.doClick(d.findViewById(R.id.chakanxianlu));
		Intent line = shadowOf(d).getNextStartedActivity();
		assertEquals(SearchLineActivity.class.getName(), line.getComponent().getClassName());
		// The route screen gets the start latitude and end longitude given when posting.
		assertEquals("23.13", line.getStringExtra("smap_lat"));
		assertEquals("112.94", line.getStringExtra("emap_lng"));
		// Builds the route screen from that intent to check that it starts with those extras.
		Robolectric.buildActivity(SearchLineActivity.class, line).setup();
		// On a grabbed order the take-photo option still only toasts; pick-photo opens the
		// shipper's profile with their uid in huo_uid.
		d.doClick(d.findViewById(R.id.home_head_rbtn));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_take_photo).performClick();
		assertEquals("暂无货主位置！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());
		d.doClick(d.findViewById(R.id.home_head_rbtn));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		Intent info = shadowOf(d).getNextStartedActivity();
		assertEquals(shipper, info.getStringExtra("huo_uid"));
		CargoerInfoActivity c = open(CargoerInfoActivity.class, info, R.id.tv_name);
		assertEquals("张货主", text(c, R.id.tv_name));
		assertEquals("13212345678", text(c, R.id.edtphone));
	}
}
