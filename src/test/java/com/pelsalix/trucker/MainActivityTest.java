/*
 * Tests MainActivity as a host: it embeds screens through its LocalActivityManager in the sliding
 * body, guards some menu entries behind a login, and wraps the home tab in a SlidingMenuView that
 * a drag opens or closes. postOrder resets HomeActivity's static mode and search filters, posts
 * one order and leaves the shipper logged in. touch and tap push built MotionEvents through the
 * window's decor view and then idle the main looper, so posted work runs before the asserts.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.home.AboutActivity;
import com.pelsalix.trucker.home.AideActivity;
import com.pelsalix.trucker.home.CalculateFreightActivity;
import com.pelsalix.trucker.home.DriverChooseActivity;
import com.pelsalix.trucker.home.FeedbackActivity;
import com.pelsalix.trucker.home.GetQdActivity;
import com.pelsalix.trucker.home.HomeActivity;
import com.pelsalix.trucker.home.LeaseMachineActivity;
import com.pelsalix.trucker.home.LoginActivity;
import com.pelsalix.trucker.home.MachineTradeActivity;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.home.OrderDetailsActivity;
import com.pelsalix.trucker.home.SearchHomeActivity;
import com.pelsalix.trucker.home.ShareActivity;
import com.pelsalix.trucker.home.TruckTradeActivity;
import com.pelsalix.trucker.menuview.SlidingMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
	/** A shipper posts an order 广州→长沙; the home list shows in list mode with no search filters. */
	private void postOrder() {
		HomeActivity.DOL = 1;
		// Static mode and filters survive between tests, so they are reset before the home screen
		// is built.
		SearchHomeActivity.spros = SearchHomeActivity.scitys = SearchHomeActivity.epros = SearchHomeActivity.ecitys = null;
		login("13212345678", "张货主", "广东省", "广州市");
		service.getFindC("600", "113.26", "23.13", "112.94", "28.23", "广东省", "广州市", "一路", "湖南省", "长沙市", "二路",
				"货车", "厢式货车", "10", "800", null, "0", "");
	}

	private ListView homeList(MainActivity main) {
		// The home screen is embedded, so its list is reached through the local activity manager,
		// with the class name as the activity id.
		return (ListView) main.getLocalActivityManager().getActivity(HomeActivity.class.getName())
				.findViewById(R.id.listView_home);
	}

	/** The app boots on the home tab, whose list shows the order a shipper posted. */
	@Test
	public void startsOnHomeWithPostedOrders() throws Exception {
		postOrder();
		final ListView list = homeList(Robolectric.buildActivity(MainActivity.class).setup().get());
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("湖南省长沙市二路",
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.qdsj_zd)).getText().toString());
	}

	/** Menu entries put their screens in the body; a guest gets the login prompt; square opens its sub-menu. */
	@Test
	public void menuOpensTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup body = (ViewGroup) main.findViewById(R.id.sliding_body);
		// Without a login each of these shows the login alert; confirming it must start
		// LoginActivity.
		int[] guarded = {R.id.delivery, R.id.mine, R.id.person};
		for (int id : guarded) {
			main.doClick(main.findViewById(id));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("你还未登录，请登录", shadowOf(d).getMessage().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// ids and screens are parallel arrays; the entries from index 3 on sit in the square
		// sub-menu.
		int[] ids = {R.id.feedback, R.id.about, R.id.share, R.id.esjxmm, R.id.eshcmm, R.id.zlgcjx, R.id.jsyzp, R.id.yfjs,
				R.id.sskcxx};
		Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, ShareActivity.class, MachineTradeActivity.class,
				TruckTradeActivity.class, LeaseMachineActivity.class, DriverChooseActivity.class,
				CalculateFreightActivity.class, AideActivity.class};
		for (int i = 0; i < ids.length; i++) {
			// At index 3 square is clicked once so its sub-menu is visible; it stays open for the
			// later entries.
			if (i == 3) {
				main.doClick(main.findViewById(R.id.square));
				assertEquals(View.VISIBLE, main.findViewById(R.id.delivery_re).getVisibility());
			}
			main.doClick(main.findViewById(ids[i]));
			Activity tab = main.getLocalActivityManager().getActivity(screens[i].getName());
			// The body must hold exactly the chosen screen's decor view, so each tab replaces the
			// previous one instead of stacking on it.
			assertSame(tab.getWindow().getDecorView(), body.getChildAt(0));
			assertEquals(1, body.getChildCount());
		}
	}

	/** Sends DOWN, MOVEs and UP from (x0, y0) to (x1, y1) through the window's view tree. */
	private void touch(View root, float x0, float y0, float x1, float y1) {
		// All events share one down time; the five MOVEs step evenly, e.g. x 20 to 220 in steps of
		// 40, and UP comes 60 ms after DOWN.
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 5; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(View root, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// A tap is a touch that starts and ends at the view's centre, in window coordinates.
		touch(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	/** On the home tab a right drag opens the menu and a left drag closes it; taps still reach the order rows. */
	@Test
	public void dragOpensAndClosesMenu() throws Exception {
		postOrder();
		// The driver's login replaces the shipper's, so the rows are seen by a driver.
		login("13800000001", "李司机", "广东省", "广州市");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final HomeActivity home = (HomeActivity) main.getLocalActivityManager().getActivity(HomeActivity.class.getName());
		final ListView list = homeList(main);
		waitFor(() -> list.getChildCount() > 0);
		settle(); // onResume's second load re-sets the adapter; a row tapped before that would be detached
		View root = main.getWindow().getDecorView();
		SlidingMenuView menu = (SlidingMenuView) main.findViewById(R.id.sliding_menu_view);
		int menuWidth = menu.getChildAt(0).getWidth();
		// A closed menu is scrolled right by the width of the menu child, so scrollX equals
		// menuWidth when closed and 0 when open.
		assertEquals(menuWidth, menu.getScrollX());
		// A 200-pixel drag to the right from near the left edge opens the menu.
		touch(root, 20, 300, 220, 305);
		assertEquals(0, menu.getScrollX());
		// A 260-pixel drag to the left closes it again.
		touch(root, 300, 300, 40, 300);
		assertEquals(menuWidth, menu.getScrollX());
		// A tap on the row must pass through the sliding view and open GetQdActivity.
		tap(root, list.getChildAt(0).findViewById(R.id.home_list_item));
		assertEquals(GetQdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		tap(root, list.getChildAt(0).findViewById(R.id.img_qiangdan));
		// The grab button's screen is started later, so the wait peeks without taking the intent.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(OrderDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
