/*
 * Shows one detail record fetched with the "id" intent extra, and lets the user go back, dial the
 * record's mobile number, or open EditeQiuZuActivity with the record. initView binds the views and
 * switches the bottom bar for the head button when the "shifoubianji" extra is "bj". It then calls
 * getDetailData, which fetches on a NetAide worker and posts message 0 to handler. The handler
 * fills the text views from the shared qiufoudetail field, or shows a toast when it is null.
 * doClick dispatches clicks by view id.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.QiugouDetailbeen;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class QiuzuDetailActivity extends BaseActivity {
	private Context context = QiuzuDetailActivity.this;
	private TextView tv_name, tv_time, tv_price, tv_addr, tv_buytime,
			tv_worktime, tv_remark;
	private Button machine_head_rbtn;
	private LinearLayout machined_bottom;
	private QiugouDetailbeen qiufoudetail;
	/**
	 * sfbj holds the "shifoubianji" extra, and only the value "bj" changes the layout.
	 */
	private String id, sfbj = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiuzu_detail);
		initView();
	}

	private void initView() {
		id = getIntent().getStringExtra("id");
		sfbj = getIntent().getStringExtra("shifoubianji");
		tv_name = (TextView) findViewById(R.id.typename);
		tv_time = (TextView) findViewById(R.id.time);
		tv_price = (TextView) findViewById(R.id.price);
		tv_addr = (TextView) findViewById(R.id.place);
		tv_buytime = (TextView) findViewById(R.id.buytime);
		tv_worktime = (TextView) findViewById(R.id.woketime);
		tv_remark = (TextView) findViewById(R.id.beizhu);
		machine_head_rbtn = (Button) findViewById(R.id.machine_head_rbtn);
		machined_bottom = (LinearLayout) findViewById(R.id.machined_bottom);

		// Calling equals on the literal keeps this false, rather than throwing, when the extra is
		// absent and sfbj is null.
		if ("bj".equals(sfbj)) {
			machined_bottom.setVisibility(View.GONE);
			machine_head_rbtn.setVisibility(View.VISIBLE);
		}
		getDetailData(id);
	}

	private void getDetailData(final String ids) {
		// With no network nothing is fetched, and the views keep their layout text while a dialog
		// is shown.
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// qiufoudetail is written here on the worker thread and read by the
						// handler once message 0 arrives.
						qiufoudetail = service.getQiuzuDetail(ids);
					} catch (Exception e) {
						Log.e("QiuzuDetailActivity", e.getMessage(), e);
					}
					// Sent even after an exception, so on a first failed fetch the handler sees
					// null and shows the failure toast.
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
			switch (msg.what) {
			case 0:
				if (qiufoudetail != null) {
					tv_name.setText(qiufoudetail.getName());
					tv_time.setText(qiufoudetail.getDateline());
					// The price gets its unit suffix appended, so "2" is shown as "2万元/月".
					tv_price.setText(qiufoudetail.getPrice() + "万元/月");
					// Province and city are joined with no separator.
					tv_addr.setText(qiufoudetail.getProvince()
							+ qiufoudetail.getCity());
					tv_buytime.setText(qiufoudetail.getBuytime());
					tv_worktime.setText(qiufoudetail.getWorktime() + "小时");
					tv_remark.setText(qiufoudetail.getRemark());
				} else {
					MUtils.toast(context, "获取失败！");
				}
				break;

			default:
				break;
			}
		};
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.machined_head_lbtn:
			finish();
			break;

		case R.id.machine_head_rbtn: {
			Intent intent = new Intent(context, EditeQiuZuActivity.class);
			// The current record goes to the editor under the "sizble" key, and this screen
			// finishes so it is not left under the editor.
			intent.putExtra("sizble", qiufoudetail);
			startActivity(intent);
			finish();
		}

			break;
		case R.id.machine_dail:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			if (qiufoudetail != null && qiufoudetail.getMobile() != null) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + qiufoudetail.getMobile()));
				context.startActivity(intent);
			} else {
				MUtils.toast(context, "没有数据！");
			}

			break;
		default:
			break;
		}
	}

}
