/*
 * Exercises the home screen of orders: list mode, map mode with location fixes and markers,
 * release of location listeners on pause, the empty and busy status buttons, and route filtering
 * through the search screen. The @Before step resets static state that HomeActivity and
 * SearchHomeActivity keep, so most tests start with DOL 1 and no search filter. twoOrders seeds
 * two orders through service as a shipper and then logs in as a driver, so every screen runs as
 * that driver.
 */
package com.pelsalix.trucker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.Homepage;
import com.pelsalix.trucker.been.MEmptyTruck;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.GetQdActivity;
import com.pelsalix.trucker.home.HomeActivity;
import com.pelsalix.trucker.home.SearchHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
	@Before
	public void statics() {
		// Statics outlive an activity, so without this a mode or filter set by an earlier test
		// would leak into the next.
		HomeActivity.DOL = 1;
		SearchHomeActivity.spros = SearchHomeActivity.scitys = SearchHomeActivity.epros = SearchHomeActivity.ecitys = null;
	}

	/** A shipper posts A (广州→长沙) then B (杭州→南京); a driver logs in; returns the open orders, newest first. */
	private List<Homepage> twoOrders() {
		login("13212345678", "张货主", "广东省", "广州市");
		service.getFindC("600", "113.26", "23.13", "112.94", "28.23", "广东省", "广州市", "一路", "湖南省", "长沙市", "二路",
				"货车", "厢式货车", "10", "800", null, "0", "");
		service.getFindC("250", "120.15", "30.27", "118.80", "32.06", "浙江省", "杭州市", "三路", "江苏省", "南京市", "四路",
				"货车", "厢式货车", "10", "500", null, "0", "");
		login("13800000001", "李司机", "广东省", "广州市");
		// All-null filters mean no filter; the list comes back newest first, so index 0 is the 杭州
		// order and index 1 the 广州 one.
		return service.getHomePageList(null, null, null, null, null, null);
	}

	private ListView list(HomeActivity home) throws Exception {
		final ListView list = (ListView) home.findViewById(R.id.listView_home);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private boolean marked(List<Overlay> overlays) {
		// The markers overlay is taken to be the last one added and is recognised by its simple
		// class name.
		return overlays.get(overlays.size() - 1).getClass().getSimpleName().equals("OverItemT");
	}

	/** List mode shows the open orders; the grab button is hidden only for the order this driver grabbed. */
	@Test
	public void listShowsOpenOrdersWithGrabButton() throws Exception {
		// Index 1 is the older 广州 order, so that row is the one whose grab button must be hidden.
		String grabbed = twoOrders().get(1).getId();
		service.getOrderS(grabbed);
		ListView list = list(Robolectric.buildActivity(HomeActivity.class).setup().get());
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each row carries its order id as tag, which finds the grabbed row whatever the list
			// order.
			boolean g = grabbed.equals(row.getTag());
			assertEquals(g ? View.GONE : View.VISIBLE, row.findViewById(R.id.img_qiangdan).getVisibility());
			assertEquals(g ? "广东省广州市一路" : "浙江省杭州市三路", ((TextView) row.findViewById(R.id.qdsj_qd)).getText().toString());
		}
	}

	/** 地图 from the list: a fix loads the orders as start/end markers; a tapped marker's popup opens its order, also behind an order with no start point. */
	@Test
	public void mapMarksOrdersAfterFixAndPopupOpensOrder() throws Exception {
		List<Homepage> orders = twoOrders();
		// A third order with empty start coordinates: it gets no start marker, but its end is
		// still marked.
		service.getFindC("300", "", "", "121.47", "31.23", "安徽省", "合肥市", "五路", "上海市", "上海市", "六路",
				"货车", "厢式货车", "10", "900", null, "0", "");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		// The head button switches the screen from the list to the map.
		home.doClick(home.findViewById(R.id.home_head_rbtn));
		MapView map = (MapView) home.findViewById(R.id.bmapView);
		final List<Overlay> overlays = map.getOverlays();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Before any fix the markers overlay is not on top, so orders are marked only after a
		// location arrives.
		assertFalse(marked(overlays));
		Location fix = new Location("gps");
		fix.setLatitude(23.1);
		fix.setLongitude(113.3);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		waitFor(() -> marked(overlays));
		ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlays.get(overlays.size() - 1);
		// Five markers: start and end for each of the two full orders, plus only the end of the
		// order with no start point.
		assertEquals(5, items.size());
		// GeoPoint takes micro-degrees, so 30270000, 120150000 is the 杭州 start at 30.27, 120.15;
		// the tap lies 3000 north of it and must still hit that marker.
		assertTrue(items.onTap(new GeoPoint(30270000 + 3000, 120150000), map));
		View pop = map.findViewById(R.id.ly_popview);
		assertEquals(View.VISIBLE, pop.getVisibility());
		// The popup names the start city of the tapped order.
		assertEquals("杭州市", ((TextView) pop.findViewById(R.id.popview_qid)).getText().toString());
		pop.performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(GetQdActivity.class.getName(), open.getComponent().getClassName());
		// Clicking the popup opens GetQdActivity for the tapped order, i.e. the 杭州 order at index
		// 0.
		assertEquals(orders.get(0).getId(), open.getStringExtra("id"));
	}

	/** A paused map gives up its location updates, also after the list was switched on. */
	@Test
	public void pausedMapReleasesLocation() throws Exception {
		// Overrides the @Before value for this test only; in this mode setup registers two
		// location listeners.
		HomeActivity.DOL = 0;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		ShadowLocationManager lm = shadowOf((LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE));
		assertEquals(2, lm.getLocationUpdateListeners().size());
		c.pause();
		// Pausing must remove both listeners.
		assertEquals(0, lm.getLocationUpdateListeners().size());
		c.resume();
		// After switching with the head button, a second pause must still leave no listener
		// behind.
		c.get().doClick(c.get().findViewById(R.id.home_head_rbtn));
		settle();
		c.pause();
		assertEquals(0, lm.getLocationUpdateListeners().size());
	}

	/** "我有空" before any fix files the driver as an empty truck in his registered city, found by a search there; "忙" takes it back. */
	@Test
	public void emptyAndBusyReachServer() throws Exception {
		twoOrders();
		// After twoOrders the logged-in user is the driver, so this is his uid.
		String uid = Global.uid;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Pressed before any location fix, so the truck is filed with the driver's registered city
		// and an empty address.
		home.doClick(home.findViewById(R.id.home_woyoukong));
		waitForToast("设置成功");
		assertEquals("1", LoginPreference.getInstance(home).getCurr_status());
		MEmptyTruck truck = service.getMEmptyTruckList(uid).get(0);
		assertEquals("1", truck.getCurr_status());
		assertEquals("广州市", truck.getCity());
		assertEquals("", truck.getAddress());
		// A search in 广州 with the other filters at 0 returns the driver's own entry first.
		assertEquals(uid, service.getHomePageList("广东省", "广州市", "0", "0", "0", "0", "").get(0).getId());
		// Resetting the toast keeps the second wait from passing on the first 设置成功.
		ShadowToast.reset();
		home.doClick(home.findViewById(R.id.home_mang));
		waitForToast("设置成功");
		assertEquals("0", LoginPreference.getInstance(home).getCurr_status());
		assertEquals("0", service.getMEmptyTruckList(uid).get(0).getCurr_status());
	}

	/** The search screen's route picks reach a resumed home list, which then shows only that route. */
	@Test
	public void searchByRouteFiltersList() throws Exception {
		// Index 0 is the newest order, 杭州 to 南京.
		String hz = twoOrders().get(0).getId();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.doClick(home.findViewById(R.id.home_search));
		SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// ry_ss picks the start and ry_typc the end, each answered as a code-21 picker result.
		search.doClick(search.findViewById(R.id.ry_ss));
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), 21,
				new Intent().putExtra("pro", "浙江省").putExtra("city", "杭州市"));
		search.doClick(search.findViewById(R.id.ry_typc));
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), 21,
				new Intent().putExtra("pro", "江苏省").putExtra("city", "南京市"));
		search.doClick(search.findViewById(R.id.homes_sousuo));
		// Searching finishes the search screen; the intent it starts builds the home screen that
		// the picks must reach.
		assertTrue(search.isFinishing());
		ListView list = list(Robolectric.buildActivity(HomeActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(hz, list.getAdapter().getView(0, null, list).getTag());
	}
}
