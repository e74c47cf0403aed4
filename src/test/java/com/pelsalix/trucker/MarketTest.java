/*
 * Tests the machinery and truck trade screens and the lease screen against items posted through
 * service. sell and want post for-sale and wanted items; mtype 1 gives ftype 机械 and any other
 * value 货车, and both pass the uid field as poster, so login must set it first. expect waits until
 * the rendered rows equal the wanted string; if the wait fails with an AssertionError it compares
 * once more, so the failure shows both texts. rows renders each row as name|price|place and ends
 * it with ; only when the date reads yyyy-MM-dd HH:mm.
 */
package com.pelsalix.trucker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.home.ChooseMachineActivity;
import com.pelsalix.trucker.home.EditeQiuZuActivity;
import com.pelsalix.trucker.home.LeaseMachineActivity;
import com.pelsalix.trucker.home.MachineTradeActivity;
import com.pelsalix.trucker.home.QiuzuDetailActivity;
import com.pelsalix.trucker.home.TruckTradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTest {
	/**
	 * Set by login in each test and read by sell and want as the poster.
	 */
	private String uid;

	/** Machinery for sale / wanted lists hold only mtype 1, and the area result narrows them. */
	@Test
	public void machineTradeTabsAndAreaFilter() throws Exception {
		uid = login("13811112222", "卖家", "广东省", "深圳市");
		sell("广东省", "深圳市", "挖掘机", "30", "1");
		sell("江苏省", "苏州市", "装载机", "20", "1");
		sell("广东省", "深圳市", "平板车", "10", "2");
		want("广东省", "深圳市", "起重机", "50", "1");
		want("江苏省", "苏州市", "压路机", "15", "1");
		want("江苏省", "苏州市", "冷藏车", "8", "2");
		want("江苏省", "南京市", "挖掘机", "9", "1");
		MachineTradeActivity a = Robolectric.buildActivity(MachineTradeActivity.class).setup().get();
		ListView list = a.findViewById(R.id.trade_list);
		// Only mtype 1 items appear, newest first: the 苏州 sale was posted after the 深圳 one.
		expect(list, "机械装载机|20|江苏省苏州市;机械挖掘机|30|广东省深圳市;");
		a.doClick(a.findViewById(R.id.trade_wanted));
		expect(list, "机械挖掘机|9|江苏省南京市;机械压路机|15|江苏省苏州市;机械起重机|50|广东省深圳市;");
		a.doClick(a.findViewById(R.id.trade_area));
		// The area button opens ChooseMachineActivity with str set to area.
		Intent pick = started(a, ChooseMachineActivity.class);
		assertEquals("area", pick.getStringExtra("str"));
		// Code 22 hands back 苏州, leaving only the wanted item posted there.
		shadowOf(a).receiveResult(pick, 22, new Intent().putExtra("pro", "江苏省").putExtra("city", "苏州市"));
		expect(list, "机械压路机|15|江苏省苏州市;");
		a.doClick(a.findViewById(R.id.trade_sale));
		// The area stays applied when switching back to the sale tab.
		expect(list, "机械装载机|20|江苏省苏州市;");
	}

	@Test
	public void truckTradeListsOnlyTrucks() throws Exception {
		uid = login("13811112222", "卖家", "广东省", "深圳市");
		sell("广东省", "深圳市", "挖掘机", "30", "1");
		sell("广东省", "深圳市", "平板车", "10", "2");
		TruckTradeActivity a = Robolectric.buildActivity(TruckTradeActivity.class).setup().get();
		// Only the mtype 2 平板车 is listed; the mtype 1 机械 item is left out.
		expect((ListView) a.findViewById(R.id.trade_list), "货车平板车|10|广东省深圳市;");
	}

	/** Lease tabs, a wanted-for-rent row's detail (dial, edit by its poster only) and saving the edit. */
	@Test
	public void leaseWantedDetailAndEdit() throws Exception {
		String other = login("13822223333", "别人", "江苏省", "南京市");
		// Posted by a different user, so its row must not offer editing.
		service.sendQzData("江苏省", "南京市", "机械", "压路机", "2018", "0.8", "8", "赵", "求租", "1", other, "25");
		uid = login("13811112222", "租户", "广东省", "深圳市");
		service.sendLeaseData(null, null, null, null, null, null, null, null, null, null, "广东省", "深圳市", "机械",
				"挖掘机", "2020", "8", "3", "王", "出租", "1", uid, "20");
		service.sendQzData("江苏省", "苏州市", "机械", "起重机", "2019", "1.5", "10", "李", "求租", "1", uid, "25");
		LeaseMachineActivity a = Robolectric.buildActivity(LeaseMachineActivity.class).setup().get();
		ListView list = a.findViewById(R.id.trade_list);
		expect(list, "机械挖掘机|3|广东省深圳市;");
		a.doClick(a.findViewById(R.id.trade_wanted));
		// Newest first: this user's 起重机 row, then the other user's 压路机.
		expect(list, "机械起重机|1.5|江苏省苏州市;机械压路机|0.8|江苏省南京市;");
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// Row 1 belongs to the other user, so its intent has no shifoubianji extra; row 0 is this
		// user's and carries bj.
		assertNull(started(a, QiuzuDetailActivity.class).getStringExtra("shifoubianji"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = started(a, QiuzuDetailActivity.class);
		String id = open.getStringExtra("id");
		assertEquals("bj", open.getStringExtra("shifoubianji"));
		QiuzuDetailActivity d = Robolectric.buildActivity(QiuzuDetailActivity.class, open).setup().get();
		waitFor(() -> text(d, R.id.price).length() > 0);
		// The detail screen appends units, e.g. price 1.5 reads 1.5万元/月 and work time 10 reads
		// 10小时.
		assertEquals("机械起重机|1.5万元/月|江苏省苏州市|10小时", text(d, R.id.typename) + "|" + text(d, R.id.price) + "|"
				+ text(d, R.id.place) + "|" + text(d, R.id.woketime));
		d.doClick(d.findViewById(R.id.machine_dail));
		Intent dial = shadowOf(d).getNextStartedActivity();
		// The dial intent uses the number of the logged-in poster.
		assertEquals(Intent.ACTION_DIAL + " tel:13811112222", dial.getAction() + " " + dial.getDataString());
		d.doClick(d.findViewById(R.id.machine_head_rbtn));
		EditeQiuZuActivity e = Robolectric.buildActivity(EditeQiuZuActivity.class,
				started(d, EditeQiuZuActivity.class)).setup().get();
		TextView price = e.findViewById(R.id.edit_price);
		assertEquals("1.5|10", price.getText() + "|" + text(e, R.id.edit_worktime));
		// An empty price is refused with a toast before anything is saved.
		price.setText("");
		e.doClick(e.findViewById(R.id.edit_save));
		waitForToast("请输入价格");
		price.setText("2");
		e.doClick(e.findViewById(R.id.edit_save));
		waitForToast("保存成功");
		// The edited price must reach the server.
		assertEquals("2", service.getQiuzuDetail(id).getPrice());
	}

	private void sell(String pro, String city, String stype, String price, String mtype) {
		service.sendData(null, null, null, null, null, null, null, null, null, null, null, pro, city, ftype(mtype), stype,
				null, price, "王", "九成新", mtype, uid);
	}

	private void want(String pro, String city, String stype, String price, String mtype) {
		service.sendQgData(pro, city, ftype(mtype), stype, null, price, "李", "急需", mtype, uid);
	}

	private static String ftype(String mtype) {
		// mtype 1 maps to 机械; any other value, null included, maps to 货车.
		return "1".equals(mtype) ? "机械" : "货车";
	}

	private static String text(Object v, int id) {
		View view = v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static Intent started(Activity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Asserts the next started screen is c and hands back its intent so it can be answered or
		// built.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Rows as name|price|place; a row without a date time reads "no date". */
	private static String rows(ListView l) {
		Adapter ad = l.getAdapter();
		StringBuilder b = new StringBuilder();
		// A null adapter gives an empty string instead of an exception, so expect can keep waiting
		// while a list has not loaded.
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			View v = ad.getView(i, null, l);
			b.append(text(v, R.id.trade_name)).append('|').append(text(v, R.id.trade_price)).append('|')
					.append(text(v, R.id.trade_place))
					.append(text(v, R.id.trade_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") ? ";" : "no date;");
		}
		return b.toString();
	}

	private void expect(ListView l, String want) throws Exception {
		try {
			waitFor(() -> want.equals(rows(l)));
		} catch (AssertionError e) {
			assertEquals(want, rows(l));
		}
	}
}
