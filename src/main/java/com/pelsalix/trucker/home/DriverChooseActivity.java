/*
 * Lists job posts or job seekers, chosen by tab. load fetches one list on a worker thread, stores
 * it in posts or notes, and sends the tab number as the message code, which the handler uses to
 * pick the matching adapter. The same tab value is handed to MypositionMachineActivity through its
 * static classlist field.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.MechineAdapter;
import com.pelsalix.trucker.adapter.PosNoteAdapter;
import com.pelsalix.trucker.adapter.PosNoteBean;
import com.pelsalix.trucker.been.PositionBean;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

/**
 * Driver recruitment: job posts (tab 0) and job seekers (tab 1); 我的发布 opens the caller's own.
 */
public class DriverChooseActivity extends BaseActivity {
	private Context context = this;
	private ListView mListView;
	private int tab;
	private ArrayList<PositionBean> posts;
	private ArrayList<PosNoteBean> notes;

	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			BaseAdapter adapter = null;
			// A null or empty list leaves adapter null, which clears the list view and triggers
			// the toast.
			if (msg.what == 0 && posts != null && posts.size() > 0) {
				adapter = new MechineAdapter(context, posts, false);
			} else if (msg.what == 1 && notes != null && notes.size() > 0) {
				adapter = new PosNoteAdapter(context, notes);
			}
			mListView.setAdapter(adapter);
			if (adapter == null) {
				MUtils.toast(context, "没有数据");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_choose);
		mListView = (ListView) findViewById(R.id.driver_list);
		load();
	}

	private void load() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			// The tab is copied before the worker starts, so switching tabs during a load cannot
			// mix up which list is fetched and which adapter is built.
			final int which = tab;
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (which == 0) {
							posts = service.getZhiWeiList(null, null, null, null, null, "0");
						} else {
							notes = service.getPosNotesList(null, null, null, null, null, "0");
						}
					} catch (Exception e) {
						Log.e("DriverChooseActivity", e.getMessage(), e);
					}
					// Sent whether or not the fetch succeeded, so the handler answers every load.
					handler.sendEmptyMessage(which);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.driver_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.driver_posts:
			tab = 0;
			load();
			break;
		case R.id.driver_seekers:
			tab = 1;
			load();
			break;
		case R.id.driver_mine:
			// The static field is set before the activity starts, so it holds the current tab when
			// that screen is created.
			MypositionMachineActivity.classlist = tab;
			startActivity(new Intent(this, MypositionMachineActivity.class));
			break;
		default:
			break;
		}
	}
}
