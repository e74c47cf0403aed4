/*
 * Lists the caller's job posts or job-seeker notes. Each list is fetched on a worker thread and
 * handed to a Handler, and the message number tells it which list arrived. The static classlist
 * picks the list for the next load, and shown remembers the one actually loaded. Delete requests
 * arrive as a broadcast carrying an id. They run only while classlist still matches shown, and a
 * successful delete reloads the same list.
 */
package com.pelsalix.trucker.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.ListViewCompat;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.activitys.SlideView;
import com.pelsalix.trucker.adapter.MechineAdapter2;
import com.pelsalix.trucker.adapter.MechineZhiweiAdapter2;
import com.pelsalix.trucker.adapter.PosNoteBean;
import com.pelsalix.trucker.been.PositionBean;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

/**
 * The caller's job posts, or with classlist 1 the caller's job-seeker notes; a row slid open can
 * be deleted. 我的空车 opens MEmptyTruckActivity, which sets classlist 9 while its list shows.
 */
public class MypositionMachineActivity extends BaseActivity implements SlideView.OnSlideListener {
	/**
	 * Static, so other screens can change it. Only 1 selects notes; 0 or any other value selects
	 * posts.
	 */
	public static int classlist;
	private Context context;
	private ListViewCompat mListView;
	private ArrayList<PositionBean> posts;
	private ArrayList<PosNoteBean> notes;
	private String uid, YON;
	/**
	 * Always 0 or 1: the list last requested by getList. onResume copies it back into classlist.
	 */
	private int shown;
	/**
	 * The one row currently slid open, so that opening another row can close it.
	 */
	private SlideView mLastSlideViewWithStatusOn;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
			case 1:
				BaseAdapter adapter = null;
				// An empty or null list leaves adapter null, so the ListView is emptied and the
				// no-data toast shows.
				if (msg.what == 0 && posts != null && posts.size() > 0) {
					adapter = new MechineAdapter2(context, posts, false);
				} else if (msg.what == 1 && notes != null && notes.size() > 0) {
					adapter = new MechineZhiweiAdapter2(context, notes);
				}
				mListView.setAdapter(adapter);
				if (adapter == null) {
					MUtils.toast(context, "没有数据");
				}
				break;
			case 2:
				// A non-null reply from deleteItems counts as success, and the same list is then
				// fetched again.
				if (YON != null) {
					MUtils.toast(context, "删除成功!");
					getList();
				} else {
					MUtils.toast(context, "删除失败");
				}
				break;
			default:
				break;
			}
		}
	};
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Deletes are ignored while another screen has changed classlist, e.g. to 9. classlist
			// 1 (notes) sends type 6; anything else reaching here (posts) sends 7.
			if (intent.getAction().equals("com.pelsalix.delete.id") && classlist == shown) {
				deteleList(uid, intent.getStringExtra("id"), classlist == 1 ? 6 : 7);
			}
		}

	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myposition_machine);
		context = this;
		mListView = (ListViewCompat) findViewById(R.id.myposition_list);
		uid = LoginPreference.getInstance(context).getUid();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pelsalix.delete.id");
		// Registered for the whole life of the activity and unregistered in onDestroy, so deletes
		// are heard even while another screen is in front.
		registerReceiver(mReceiver, filter);
		getList();
	}

	private void getList() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			// Maps any classlist other than 1 to 0, e.g. 9 becomes posts. which serves as both the
			// fetch choice and the Handler message number.
			final int which = shown = classlist == 1 ? 1 : 0;
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (which == 1) {
							notes = service.getPosNotesList(Global.CMD_MYPOSNOTEL, uid, "0");
						} else {
							posts = service.getZhiWeiList(Global.CMD_MYZHIWEIL, uid, "0");
						}
					} catch (final Exception e) {
						Log.e("MypositionMachineActivity", e.getMessage(), e);
					}
					// Sent even when the fetch threw, so the UI thread always hears back.
					handler.sendEmptyMessage(which);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * ids is passed to the service unchanged, and type picks which kind of item is deleted.
	 */
	private void deteleList(final String uid, final String ids, final int type) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						YON = service.deleteItems(uid, ids, type);
					} catch (final Exception e) {
						Log.e("MypositionMachineActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(2);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	public void doClick(final View view) {
		switch (view.getId()) {
		case R.id.myposition_head_lbtn:
			finish();
			break;
		case R.id.myposition_posts:
			classlist = 0;
			getList();
			break;
		case R.id.myposition_notes:
			classlist = 1;
			getList();
			break;
		case R.id.myposition_empty:
			MUtils.startActivity(context, MEmptyTruckActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSlide(View view, int status) {
		// Closes the previously opened row when a different row reports a slide.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}
		if (status == SlideView.SLIDE_STATUS_ON) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes any change another screen made to the static classlist while this one was hidden,
		// e.g. 9 back to 0 or 1.
		classlist = shown;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}
