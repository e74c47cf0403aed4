/*
 * Checks the shipper's view of grabbing drivers in two ways: rating a driver from the delivery
 * list, and the tab switching inside FahuoGroupActivity. The grabbed helper builds the shared
 * setup: a shipper posts an order, a driver grabs it, and the shipper logs in again so Global and
 * the preferences belong to the shipper. Lists fill asynchronously, so row waits until a data row
 * exists past any header. Pausing and resuming the activity controllers reruns the onResume logic
 * under test.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.activitys.FahuoGroupActivity;
import com.pelsalix.trucker.been.Comment;
import com.pelsalix.trucker.home.IWantCommentActivity;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.home.MineActivity;
import com.pelsalix.trucker.home.MyTouDiActivity;
import com.pelsalix.trucker.home.QiangdansijiActivity;
import com.pelsalix.trucker.home.SijiInofActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeliveryTest extends AppTest {
	/** A shipper posts an order, a driver grabs it, the shipper is logged in again; returns the driver's uid. */
	private String grabbed() {
		login("13800000001", "货主", "广东省", "广州市");
		service.getFindC("100", "113.26", "23.12", "116.40", "39.90", "广东省", "广州市", "天河", "北京市", "北京市",
				"朝阳", "货车", "厢式货车", "10", "500", null, "0", null);
		String driver = login("13900000002", "王师傅", "广东省", "广州市");
		// Grabs order "1", which is the first order on the fresh server.
		service.getOrderS("1");
		login("13800000001", "货主", "广东省", "广州市");
		return driver;
	}

	private View row(final ListView list) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > list.getHeaderViewsCount();
			}
		});
		// Data rows start after the header views, so the first data row is the child at
		// getHeaderViewsCount().
		return list.getChildAt(list.getHeaderViewsCount());
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Rate the driver from the delivery tab, then the row is rated when the tab shows again and the driver's page shows the comment. */
	@Test
	public void ratesDriverAndShowsInfo() throws Exception {
		String driver = grabbed();
		ActivityController<MyTouDiActivity> c = Robolectric.buildActivity(MyTouDiActivity.class).setup();
		MyTouDiActivity tab = c.get();
		final ListView list = (ListView) tab.findViewById(R.id.qdsj_list);
		View row = row(list);
		assertEquals("王师傅", text(row, R.id.qdsj_sjname));
		row.findViewById(R.id.btn_che).performClick();
		Intent it = shadowOf(tab).getNextStartedActivity();
		assertEquals(IWantCommentActivity.class.getName(), it.getComponent().getClassName());
		// The rating screen receives the order id, which is "1" here.
		assertEquals("1", it.getStringExtra("id"));
		final IWantCommentActivity cm = Robolectric.buildActivity(IWantCommentActivity.class, it).setup().get();
		assertEquals("粤A12345", text(cm.getWindow().getDecorView(), R.id.cm_licence));
		cm.findViewById(R.id.cm_submit).performClick();
		// Content is checked before the score, so a missing score is reported only once content
		// exists.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) cm.findViewById(R.id.cm_content)).setText("准时送达");
		cm.findViewById(R.id.cm_submit).performClick();
		assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
		// The last star clicked sets the score, so clicking 5 and then 4 gives "4".
		cm.findViewById(R.id.star5).performClick();
		cm.findViewById(R.id.star4).performClick();
		cm.findViewById(R.id.cm_submit).performClick();
		waitForToast("评价成功");
		assertTrue(cm.isFinishing());
		List<Comment> cs = service.getCommentList(driver);
		assertEquals(1, cs.size());
		assertEquals("4", cs.get(0).getScore());
		assertEquals("准时送达", cs.get(0).getContent());

		final Object old = list.getAdapter();
		// Resuming reloads the list into a new adapter; the test waits for the adapter to be
		// replaced before reading rows.
		c.pause().resume();
		waitFor(() -> list.getAdapter() != old);
		row = row(list);
		// On an order that is already rated, the rate button has no click listener, so
		// performClick returns false and nothing starts.
		assertFalse(row.findViewById(R.id.btn_che).performClick());
		assertNull(shadowOf(tab).getNextStartedActivity());
		row.findViewById(R.id.qdsj_list_item).performClick();
		it = shadowOf(tab).getNextStartedActivity();
		assertEquals(driver, it.getStringExtra("id"));
		final SijiInofActivity info = Robolectric.buildActivity(SijiInofActivity.class, it).setup().get();
		final ListView comments = (ListView) info.findViewById(R.id.sj_comments);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comments.getAdapter() != null;
			}
		});
		assertEquals("王师傅", text(info.getWindow().getDecorView(), R.id.sj_realname));
		assertEquals("粤A12345", text(info.getWindow().getDecorView(), R.id.sj_licence));
		// The comment adapter holds Map items keyed by "content".
		assertEquals("准时送达", ((Map<?, ?>) comments.getAdapter().getItem(0)).get("content"));
	}

	/** 我的订单 opens the grab group on MineActivity, its second button lists the grabbing drivers, needChange/source pick the tab on resume. */
	@Test
	public void grabDriversGroup() throws Exception {
		grabbed();
		// needChange is cleared first so the first resume does not switch tabs.
		FahuoGroupActivity.needChange = false;
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().doClick(c.get().findViewById(R.id.mine));
		FahuoGroupActivity g = (FahuoGroupActivity) c.get().getLocalActivityManager()
				.getActivity(FahuoGroupActivity.class.getName());
		ViewGroup body = (ViewGroup) g.findViewById(R.id.goodint_rl_body);
		Activity mine = g.getLocalActivityManager().getActivity("MineActivity");
		assertTrue(mine instanceof MineActivity);
		// The group shows a child activity by placing that activity's decor view as the first
		// child of the body.
		assertSame(mine.getWindow().getDecorView(), body.getChildAt(0));
		g.doClick(g.findViewById(R.id.mine_qingdansiji));
		Activity q = g.getLocalActivityManager().getActivity("QiangdansijiActivity");
		assertTrue(q instanceof QiangdansijiActivity);
		assertSame(q.getWindow().getDecorView(), body.getChildAt(0));
		assertEquals("王师傅", text(row((ListView) q.findViewById(R.id.qdsj_list)), R.id.qdsj_sjname));
		// With source 1 and needChange true, resuming shows MineActivity again and clears
		// needChange.
		FahuoGroupActivity.source = 1;
		FahuoGroupActivity.needChange = true;
		c.pause().resume();
		assertSame(mine.getWindow().getDecorView(), body.getChildAt(0));
		assertFalse(FahuoGroupActivity.needChange);
		FahuoGroupActivity.source = 2;
		// With needChange already false, resuming leaves the current view unchanged whatever
		// source is, and the body holds only one child.
		c.pause().resume();
		assertSame(mine.getWindow().getDecorView(), body.getChildAt(0));
		assertEquals(1, body.getChildCount());
	}
}
