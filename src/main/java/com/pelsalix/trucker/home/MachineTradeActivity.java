/*
 * Shows one of two trade lists, selected by tab. load runs sale or wanted on a worker thread;
 * these call the service and convert the beans into maps through saleRows or wantedRows; the
 * handler binds the maps to a SimpleAdapter. Subclasses reuse this flow by overriding names,
 * mtype, sale and wanted. province and city filter every query: they start null and are replaced
 * by the area picker's result, which reloads the current tab.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.ChuShou;
import com.pelsalix.trucker.been.Qiugou;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Machinery for sale (tab 0) and wanted (tab 1), filtered by the area picked in
 * ChooseMachineActivity. TruckTradeActivity and LeaseMachineActivity reuse it through its hooks.
 */
public class MachineTradeActivity extends BaseActivity {
	protected Context context = this;
	protected ListView mListView;
	protected int tab;
	protected String province, city;
	/**
	 * Written by the worker and read by the handler; null or empty means there is nothing to show.
	 */
	private ArrayList<Map<String, String>> rows;

	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (rows != null && rows.size() > 0) {
				// These from keys must match the keys that row puts into each map.
				mListView.setAdapter(new SimpleAdapter(context, rows, R.layout.trade_list_item,
						new String[] { "name", "price", "place", "date" },
						new int[] { R.id.trade_name, R.id.trade_price, R.id.trade_place, R.id.trade_date }));
			} else {
				mListView.setAdapter(null);
				MUtils.toast(context, "没有数据");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_machine_trade);
		mListView = (ListView) findViewById(R.id.trade_list);
		// Index 0 is the title and indexes 1 and 2 are the tab labels, so names must return at
		// least three entries.
		String[] names = names();
		((TextView) findViewById(R.id.trade_head_tv)).setText(names[0]);
		((TextView) findViewById(R.id.trade_sale)).setText(names[1]);
		((TextView) findViewById(R.id.trade_wanted)).setText(names[2]);
		load();
	}

	/** The title and the names of the two tabs. */
	protected String[] names() {
		return new String[] { "机械买卖", "出售", "求购" };
	}

	/**
	 * Passed as the last argument of both default queries, so a subclass that keeps sale and
	 * wanted can change only this.
	 */
	protected String mtype() {
		return "1";
	}

	protected ArrayList<Map<String, String>> sale() {
		return saleRows(service.getChushouList(province, city, null, null, null, mtype()));
	}

	protected ArrayList<Map<String, String>> wanted() {
		return wantedRows(service.getQiugouList(province, city, null, null, null, mtype()));
	}

	protected static ArrayList<Map<String, String>> saleRows(ArrayList<ChuShou> list) {
		// A null list stays null, so the handler shows its empty message.
		if (list == null) {
			return null;
		}
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (ChuShou c : list) {
			// place joins province and city with no separator.
			rows.add(row(c.getId(), c.getName(), c.getPrice(), c.getProvince() + c.getCity(), c.getDateline()));
		}
		return rows;
	}

	protected static ArrayList<Map<String, String>> wantedRows(ArrayList<Qiugou> list) {
		if (list == null) {
			return null;
		}
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Qiugou q : list) {
			rows.add(row(q.getId(), q.getName(), q.getPrice(), q.getProvince() + q.getCity(), q.getDateline()));
			// Only wanted rows carry uid, so a subclass can compare it with the logged-in user.
			rows.get(rows.size() - 1).put("uid", q.getUid());
		}
		return rows;
	}

	private static Map<String, String> row(String id, String name, String price, String place, String date) {
		Map<String, String> row = new HashMap<String, String>();
		row.put("id", id);
		row.put("name", name);
		row.put("price", price);
		row.put("place", place);
		row.put("date", date);
		return row;
	}

	private void load() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			// Copied before the worker starts, so a tab switch during the load does not change
			// which query runs.
			final int which = tab;
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						rows = which == 0 ? sale() : wanted();
					} catch (Exception e) {
						Log.e("MachineTradeActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 22 is the area picker's answer, and the new filter takes effect at once by
		// reloading the current tab.
		if (resultCode == 22) {
			province = data.getStringExtra("pro");
			city = data.getStringExtra("city");
			load();
		}
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.trade_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.trade_sale:
			tab = 0;
			load();
			break;
		case R.id.trade_wanted:
			tab = 1;
			load();
			break;
		case R.id.trade_area:
			Intent intent = new Intent(this, ChooseMachineActivity.class);
			intent.putExtra("str", "area");
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
}
