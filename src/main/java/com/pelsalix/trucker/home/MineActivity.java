/*
 * Shows a two-tab screen: one tab lists delivery orders, the other lists evaluations with a
 * five-star average above them. Each tab's loader checks the network, shows a progress dialog and
 * runs a service call on NetAide's executor. The call stores its result in a field, then sends
 * message 0 or 1 to the handler. On the main thread, the handler binds a fresh adapter, or toasts
 * when the list is empty. all_deliverylist and all_qdsjlist are shared between the worker Runnable
 * and the handler. doClick switches tabs and reloads, and onCreate opens the delivery tab first.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.DliveryListAdapter;
import com.pelsalix.trucker.adapter.QdsjListAdapter;
import com.pelsalix.trucker.been.Delivery;
import com.pelsalix.trucker.been.QiangdanSJ;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

public class MineActivity extends BaseActivity {

	private Button myfb_btn, qdsj_btn;
	private TextView head_tView;
	private ListView mListView, mListView2;
	private Context context;
	private ArrayList<QiangdanSJ> all_qdsjlist;
	private ArrayList<Delivery> all_deliverylist;
	private LinearLayout avalgcoser;
	private ImageView img_1, img_2, img_3, img_4, img_5;

	/**
	 * Read from MainActivity's static field when this activity is constructed; only the head
	 * button uses it, to snap back to screen 0.
	 */
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);

		context = this;
		myfb_btn = (Button) findViewById(R.id.mine_isendinfo);
		qdsj_btn = (Button) findViewById(R.id.mine_qingdansiji);
		head_tView = (TextView) findViewById(R.id.head_tv);

		mListView = (ListView) findViewById(R.id.listView_mine);
		mListView2 = (ListView) findViewById(R.id.listView_mine2);
		avalgcoser = (LinearLayout) findViewById(R.id.avalgcoser);

		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);

		// Same visibility, button and title state as the mine_isendinfo branch of doClick; change
		// both together so the first screen matches a tab click.
		head_tView.setText("我抢的单子");
		mListView.setVisibility(View.VISIBLE);
		mListView2.setVisibility(View.GONE);
		avalgcoser.setVisibility(View.GONE);
		myfb_btn.setBackgroundResource(R.drawable.selector_mine_isendinfol_click);
		qdsj_btn.setBackgroundResource(R.drawable.selector_mine_qingdansijib_click);

		// Loads the delivery tab's data immediately, since that tab is the one shown on start.
		getDeliveryGoodsList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 获取送货单列表 */
	private void getDeliveryGoodsList() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				public void run() {
					try {
						// If the call throws, the field keeps its previous value: null on the
						// first load, or the last list on a reload.
						all_deliverylist = service.getDeliveryGoodsList();
					} catch (Exception e) {
						Log.e("MineActivity", e.getMessage(), e);
					}
					// Sent whether or not the call succeeded, so the handler always runs for this
					// load and decides between binding and toasting.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});

		} else {
			// Without a network nothing is fetched and no message is sent, so the list keeps
			// whatever adapter it already had.
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}

	}

	/** 获取抢单司机列表 */
	private void getQdsjList(final String id) {
		// id is passed unchanged to service.getQDSJList; the only caller in this class passes
		// null.
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				public void run() {
					try {
						all_qdsjlist = service.getQDSJList(id);
					} catch (Exception e) {
						Log.e("MineActivity", e.getMessage(), e);
					}
					// Same pattern as the delivery loader, but message 1 routes the result to the
					// evaluation branch.
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});

		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}

	}

	/**
	 * Built without a Looper argument, so it binds to the thread that constructs the activity, the
	 * main thread, which makes touching views here allowed. Messages carry no payload; each case
	 * reads the field its loader just filled.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 送货列表
				// A null or empty result leaves the previous adapter in place and only shows a
				// toast.
				if (all_deliverylist != null && all_deliverylist.size() > 0) {
					mListView.setAdapter(new DliveryListAdapter(context, all_deliverylist));
				} else {
					MUtils.toast(context, "没有数据");
				}
				break;
			case 1: // 抢单司机列表
				if (all_qdsjlist != null && all_qdsjlist.size() > 0) {

					// Only the first entry's avgscore drives the five stars: each threshold lights
					// that many stars from img_1. For example "3" or "3.5" fills img_1 to img_3 and
					// leaves img_4 and img_5 empty; 5 or more fills all five, below 1 fills none.
					if (Float.parseFloat(all_qdsjlist.get(0).getAvgscore()) >= 5) {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_after);
					} else if (Float.parseFloat(all_qdsjlist.get(0).getAvgscore()) >= 4) {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_);
					} else if (Float.parseFloat(all_qdsjlist.get(0).getAvgscore()) >= 3) {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_);
					} else if (Float.parseFloat(all_qdsjlist.get(0).getAvgscore()) >= 2) {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_);
					} else if (Float.parseFloat(all_qdsjlist.get(0).getAvgscore()) >= 1) {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_after);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_);
					} else {
						img_1.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_2.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_3.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_4.setBackgroundResource(R.drawable.btn_evaluation_star_);
						img_5.setBackgroundResource(R.drawable.btn_evaluation_star_);
					}
					
					// A new adapter replaces the old one on every load, so the list always
					// reflects the latest fetch.
					mListView2.setAdapter(new QdsjListAdapter(context, all_qdsjlist));
				} else {
					// In this case the star images keep whatever state an earlier load gave them.
					MUtils.toast(context, "暂时没有评价");
				}
				break;
			}
		};
	};

	/**
	 * Dispatches on the clicked view's id. Each tab button resets both lists' visibility, the two
	 * button backgrounds and the title, then refetches; the head button only moves the sliding
	 * menu.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.mine_isendinfo:
			mListView.setVisibility(View.VISIBLE);
			mListView2.setVisibility(View.GONE);
			avalgcoser.setVisibility(View.GONE);
			myfb_btn.setBackgroundResource(R.drawable.selector_mine_isendinfol_click);
			qdsj_btn.setBackgroundResource(R.drawable.selector_mine_qingdansijib_click);
			head_tView.setText("我抢的单子");
			getDeliveryGoodsList();
			break;
		case R.id.mine_qingdansiji:
			mListView.setVisibility(View.GONE);
			mListView2.setVisibility(View.VISIBLE);
			// avalgcoser, the container that holds the star row, is visible only on the evaluation
			// tab.
			avalgcoser.setVisibility(View.VISIBLE);
			myfb_btn.setBackgroundResource(R.drawable.selector_mine_isendinfob_click);
			qdsj_btn.setBackgroundResource(R.drawable.selector_mine_qiangdansijil_click);
			head_tView.setText("我的评价");
			// Passes null as the id, so the service call receives no specific id from this screen.
			getQdsjList(null);
			break;
		case R.id.mine_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		default:
			break;
		}
	}

}
