/*
 * Checks a driver's empty-truck posts from the driver's own list and from the search screens.
 * publish logs in a driver, sets a fixed position in Global and publishes one empty truck through
 * setMang. Rows are swiped by sending a synthetic touch sequence to the ListView; opening one row
 * must close the row opened before it, and the delete area must remove only that truck. The search
 * test returns picker results straight through ShadowActivity.receiveResult, which avoids
 * launching the picker screens.
 */
package com.pelsalix.trucker;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.activitys.GetCheTypeActivity;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.activitys.SlideView;
import com.pelsalix.trucker.been.MEmptyTruck;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.AideActivity;
import com.pelsalix.trucker.home.MEmptyTruckActivity;
import com.pelsalix.trucker.home.MypositionMachineActivity;
import com.pelsalix.trucker.home.ResultEmptyActivity;
import com.pelsalix.trucker.home.SijiInofActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmptyTruckTest extends AppTest {
	private String publish() {
		String uid = login("13212345678", "王师傅", "广东省", "广州市");
		Global.map_lat = 22.5431;
		Global.map_lng = 114.0579;
		service.setMang();
		return uid;
	}

	private void waitRows(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() >= n;
			}
		});
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private void touch(ListView list, int action, View row, float x) {
		// The event is placed at the row's vertical centre, so the ListView passes it to that row.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, row.getTop() + row.getHeight() / 2f, 0);
		list.dispatchTouchEvent(e);
	}

	private void slide(ListView list, View row) {
		// Moves from x=300 through 200 to 50 and lifts there, a 250-pixel leftward swipe.
		touch(list, MotionEvent.ACTION_DOWN, row, 300);
		touch(list, MotionEvent.ACTION_MOVE, row, 200);
		touch(list, MotionEvent.ACTION_MOVE, row, 50);
		touch(list, MotionEvent.ACTION_UP, row, 50);
	}

	/** From 我的发布, 我的空车: a slide opens a row and shrinks the one opened before; the delete area removes the truck, not the job posts. */
	@Test
	public void slideAndDeleteEmptyTruck() throws Exception {
		String uid = publish();
		// A second publish gives two trucks, so the test can check that opening one row closes the
		// other.
		service.setMang();
		// The job-post count is recorded now and compared after the delete, to show that deleting
		// a truck leaves job posts alone.
		int posts = service.getZhiWeiList(Global.CMD_MYZHIWEIL, uid, "0").size();
		MypositionMachineActivity.classlist = 0;
		ActivityController<MypositionMachineActivity> mine = Robolectric.buildActivity(MypositionMachineActivity.class).setup();
		mine.get().doClick(mine.get().findViewById(R.id.myposition_empty));
		// Pausing the list screen before starting the next one follows the real lifecycle, so the
		// resume below runs its onResume logic.
		mine.pause();
		MEmptyTruckActivity a = Robolectric.buildActivity(MEmptyTruckActivity.class,
				shadowOf(mine.get()).getNextStartedActivity()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView_mine);
		waitRows(list, 2);
		SlideView first = (SlideView) list.getChildAt(0), second = (SlideView) list.getChildAt(1);
		assertEquals("粤A12345", text(first, R.id.et_licence));
		assertEquals("广东省深圳市", text(first, R.id.et_place));
		slide(list, first);
		assertTrue(first.getScrollX() > 0);
		slide(list, second);
		assertTrue(second.getScrollX() > 0);
		assertEquals(0, first.getScrollX());
		// The truck id is read before deleting so the test can check that this id is the one that
		// disappeared.
		String id = ((MEmptyTruck) list.getItemAtPosition(1)).getId();
		second.findViewById(R.id.holder).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// showedToast matches any toast shown so far, not only the latest one.
				return ShadowToast.showedToast("删除成功!");
			}
		});
		List<MEmptyTruck> left = service.getMEmptyTruckList(uid);
		assertEquals(1, left.size());
		assertNotEquals(id, left.get(0).getId());
		assertEquals(posts, service.getZhiWeiList(Global.CMD_MYZHIWEIL, uid, "0").size());
		mine.resume();
		// Returning to the list screen leaves classlist at 0.
		assertEquals(0, MypositionMachineActivity.classlist);
	}

	/** Search by start, end and type from AideActivity; the result row opens the driver; a search without match says so. */
	@Test
	public void searchEmptyTrucks() throws Exception {
		String uid = publish();
		AideActivity aide = Robolectric.buildActivity(AideActivity.class).setup().get();
		ShadowActivity sa = shadowOf(aide);
		aide.doClick(aide.findViewById(R.id.aide_start));
		// Returns the picked province and city with the picker's result code, as if GetProActivity
		// had finished.
		sa.receiveResult(sa.getNextStartedActivity(), GetProActivity.BACK_ADDR_RESPONSE,
				new Intent().putExtra("pro", "广东省").putExtra("city", "深圳市"));
		aide.doClick(aide.findViewById(R.id.aide_end));
		sa.receiveResult(sa.getNextStartedActivity(), GetProActivity.BACK_ADDR_RESPONSE,
				new Intent().putExtra("pro", "广东省").putExtra("city", "广州市"));
		aide.doClick(aide.findViewById(R.id.aide_type));
		sa.receiveResult(sa.getNextStartedActivity(), GetCheTypeActivity.BACK_ADDR_RESPONSE,
				new Intent().putExtra("ftype", "货车").putExtra("stype", "厢式货车"));
		aide.doClick(aide.findViewById(R.id.aide_search));
		Intent it = sa.getNextStartedActivity();
		assertEquals(ResultEmptyActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("深圳市", it.getStringExtra("citys"));
		assertEquals("广州市", it.getStringExtra("citye"));
		assertEquals("厢式货车", it.getStringExtra("stypes"));
		ResultEmptyActivity r = Robolectric.buildActivity(ResultEmptyActivity.class, it).setup().get();
		ListView list = (ListView) r.findViewById(R.id.listView_searchresult);
		// Child 0 is a header holding a ViewPager, so the first result row is child 1 and two
		// children are needed.
		waitRows(list, 2);
		assertTrue(list.getChildAt(0).findViewById(R.id.vp) instanceof ViewPager);
		View row = list.getChildAt(1);
		assertEquals("王师傅", text(row, R.id.re_name));
		assertEquals("粤A12345", text(row, R.id.re_plate));
		row.performClick();
		it = shadowOf(r).getNextStartedActivity();
		assertEquals(SijiInofActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(uid, it.getStringExtra("id"));

		// No truck matches a Beijing route, so the result screen shows the no-result toast.
		it = new Intent().putExtra("pros", "北京市").putExtra("citys", "北京市").putExtra("times", "2000-01-01");
		Robolectric.buildActivity(ResultEmptyActivity.class, it).setup();
		waitForToast("暂时没有您搜索条件的空车信息！");
	}
}
