/*
 * Loads one job post by id on a worker thread and fills eight labels from a string array whose
 * order matches IDS. fetch is the only hook, and NoteDetailsActivity overrides it to show a job
 * seeker through the same layout and Handler. A null array, from a missing item or a thrown
 * exception, ends in a failure toast instead of filled labels.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.PositionBean;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * One job post, loaded by the "id" extra. NoteDetailsActivity shows a job seeker the same way.
 */
public class PositionDetailActivity extends BaseActivity {
	/**
	 * Position i here receives values[i], so fetch must return at least this many strings, in this
	 * order.
	 */
	private static final int[] IDS = { R.id.detail_name, R.id.detail_salary, R.id.detail_place,
			R.id.detail_driv_type, R.id.detail_contact, R.id.detail_mobile, R.id.detail_remark,
			R.id.detail_date };
	private Context context = this;
	private String[] values;

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// values stays null if fetch threw, since the assignment never ran.
			if (values != null) {
				for (int i = 0; i < IDS.length; i++) {
					((TextView) findViewById(IDS[i])).setText(values[i]);
				}
			} else {
				MUtils.toast(context, "获取失败！");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_detail);
		// A missing extra gives a null id, which is passed straight to fetch.
		getDetail(getIntent().getStringExtra("id"));
	}

	/** name, salary, place, driv_type, contact, mobile, remark, dateline; null when not found. */
	protected String[] fetch(String id) {
		PositionBean b = service.getZhiWeiDetail(id);
		// Place joins province and city with no separator, e.g. 江苏 and 南京 give 江苏南京.
		return b == null ? null : new String[] { b.getName(), b.getSalary(), b.getProvince() + b.getCity(),
				b.getDriv_type(), b.getContact(), b.getMobile(), b.getRemark(), b.getDateline() };
	}

	private void getDetail(final String id) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						values = fetch(id);
					} catch (Exception e) {
						Log.e("PositionDetailActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.detail_head_lbtn:
			finish();
			break;
		default:
			break;
		}
	}
}
