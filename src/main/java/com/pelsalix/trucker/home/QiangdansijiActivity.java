/*
 * Shows the drivers who bid on one order, or on all the caller's orders when no id extra is given,
 * and reloads each time the screen resumes. The fetch runs on a worker thread, and a Handler on
 * the UI thread fills the list or shows a no-data toast. Subclasses change only the layout, which
 * must still contain qdsj_list.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.MyTouDiAdapter;
import com.pelsalix.trucker.been.TouDiBean;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

/**
 * 发货分组的第二页：抢这一单（或我所有货单，无 id 时）的司机
 */
public class QiangdansijiActivity extends BaseActivity {
	private Context context = this;
	private ListView mListView;
	private ArrayList<TouDiBean> list;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		// May be null. It is passed unchanged to both the service and the adapter.
		id = getIntent().getStringExtra("id");
		mListView = (ListView) findViewById(R.id.qdsj_list);
	}

	/** Fetched on every resume, so a driver rated meanwhile shows as rated. */
	@Override
	protected void onResume() {
		super.onResume();
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						list = service.getToudiList(id);
					} catch (Exception e) {
						Log.e("QiangdansijiActivity", e.getMessage(), e);
					}
					// Sent whether or not the fetch threw, so the UI thread always hears back.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/** The layout holding the list qdsj_list; MyTouDiActivity adds a head bar. */
	protected int layout() {
		return R.layout.activity_qiangdansiji;
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (list != null && list.size() > 0) {
				mListView.setAdapter(new MyTouDiAdapter(context, list, id));
			} else {
				MUtils.toast(context, "没有数据");
			}
		}
	};
}
