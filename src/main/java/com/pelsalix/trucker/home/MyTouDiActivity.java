package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.adapter.MyTouDiAdapter;
import com.pelsalix.trucker.been.TouDiBean;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

/**
 * 菜单“我的投递”：抢我货单的司机
 */
public class MyTouDiActivity extends BaseActivity {
	private Context context = this;
	private ListView mListView;
	private ArrayList<TouDiBean> list;
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_tou_di);
		mListView = (ListView) findViewById(R.id.toudi_list);
		getToudiList();
	}

	private void getToudiList() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						list = service.getToudiList(null);
					} catch (Exception e) {
						Log.e("MyTouDiActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (list != null && list.size() > 0) {
				mListView.setAdapter(new MyTouDiAdapter(context, list, null));
			} else {
				MUtils.toast(context, "没有数据");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.toudi_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		}
	}
}
