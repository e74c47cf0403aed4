/*
 * Lists the signed-in user's empty-truck entries and deletes one when a broadcast asks for it.
 * onCreate reads uid from LoginPreference, registers mReceiver and loads the list. Workers write
 * all_emptytrucklist or YON and post to handler, which binds the adapter or reloads after a
 * delete. A broadcast with action "com.pelsalix.delete.id" carries the id to delete, and onSlide
 * keeps at most one row's slide view open.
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

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.ListViewCompat;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.activitys.SlideView;
import com.pelsalix.trucker.adapter.MEmptyTruckAdapter;
import com.pelsalix.trucker.been.MEmptyTruck;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

public class MEmptyTruckActivity extends BaseActivity  implements SlideView.OnSlideListener{
	private Context context;
	private ListViewCompat mListView;
	private ArrayList<MEmptyTruck> all_emptytrucklist;
	/**
	 * uid is read once in onCreate and used for every load and delete; YON holds the delete reply
	 * and idstr the last id received.
	 */
	private String uid,YON,idstr;
	private SlideView mLastSlideViewWithStatusOn;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				// A null list (left when the first service call throws) or an empty one clears the
				// adapter and shows a toast instead of binding an empty adapter.
				if(all_emptytrucklist!=null&&all_emptytrucklist.size()>0){
					MypositionMachineActivity.classlist=9;
					mListView.setAdapter(new MEmptyTruckAdapter(context,all_emptytrucklist));
				}else{
					mListView.setAdapter(null);
					MUtils.toast(context, "没有数据");
				}
				break;
			case 1:
				// Any non-null reply counts as success; the list is then cleared and fetched again
				// from the server rather than the row being removed locally.
				if(YON!=null){
					MUtils.toast(context, "删除成功!");
					if(all_emptytrucklist!=null&&all_emptytrucklist.size()>0){
						all_emptytrucklist.clear();
					}
					getMEmptyTruckList(uid);
				}else{
					MUtils.toast(context, "删除失败");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Delete requests arrive as broadcasts whose "id" extra names the entry; the type 3 is passed
	 * to deleteItems unchanged.
	 */
	private BroadcastReceiver mReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.pelsalix.delete.id")){
				idstr=intent.getStringExtra("id");
				deteleList(uid,idstr,3);
			}
		}

	};
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mempty_truck);
		context = this;
		mListView = (ListViewCompat) findViewById(R.id.listView_mine);
		uid=LoginPreference.getInstance(context).getUid();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pelsalix.delete.id");
		// Registered here and unregistered in onDestroy, so deletes are handled only while this
		// activity exists.
		registerReceiver(mReceiver, filter);
		getMEmptyTruckList(uid);
	}
	private void getMEmptyTruckList(final String uid) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						all_emptytrucklist = service.getMEmptyTruckList(uid);
					} catch (final Exception e) {
						Log.e("MEmptyTruckActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	private void deteleList(final String uid,final String ids,final int type) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						YON = service.deleteItems(uid,ids,type);
					} catch (final Exception e) {
						Log.e("MEmptyTruckActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	public void doClick(final View view) {
		switch (view.getId()) {
		case R.id.mine_head_lbtn:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onSlide(View view, int status) {
		// Shrinks the previously open row when a different row reports a slide, so at most one
		// stays open. For example, open row A, then slide B: A shrinks and B becomes the tracked
		// row.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}
		if (status == SlideView.SLIDE_STATUS_ON) {
			mLastSlideViewWithStatusOn = (SlideView) view;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(mReceiver);
	}
}
