/*
 * Edits one rental request. onCreate fills the form from the object passed as the "sizble" extra,
 * the area picker can replace the province and city, and save sends the form through upQzData on a
 * worker thread. The handler reports the returned status and closes the screen on success. pro and
 * city are kept in fields because the place view shows them joined and is never read back.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.QiugouDetailbeen;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * Edits one of the caller's rental requests, passed as the "sizble" extra, and saves it with
 * upQzData.
 */
public class EditeQiuZuActivity extends BaseActivity {
	private Context context = this;
	private QiugouDetailbeen bean;
	private String pro, city, status;

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only the string "1" counts as success; null, left by a failed call, or any other
			// value shows the failure toast.
			if ("1".equals(status)) {
				MUtils.toast(context, "保存成功");
				finish();
			} else {
				MUtils.toast(context, "保存失败");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edite_qiuzu);
		// The extra must be present, because every field below is read from it.
		bean = (QiugouDetailbeen) getIntent().getSerializableExtra("sizble");
		pro = bean.getProvince();
		city = bean.getCity();
		fill(R.id.edit_place, pro + city);
		fill(R.id.edit_ftype, bean.getFtype());
		fill(R.id.edit_stype, bean.getStype());
		fill(R.id.edit_buytime, bean.getBuytime());
		fill(R.id.edit_price, bean.getPrice());
		fill(R.id.edit_worktime, bean.getWorktime());
		fill(R.id.edit_contact, bean.getContact());
		fill(R.id.edit_remark, bean.getRemark());
	}

	private void fill(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) findViewById(id)).getText().toString();
	}

	private void save() {
		final String ftype = text(R.id.edit_ftype), stype = text(R.id.edit_stype),
				buytime = text(R.id.edit_buytime), price = text(R.id.edit_price),
				worktime = text(R.id.edit_worktime), contact = text(R.id.edit_contact),
				remark = text(R.id.edit_remark), uid = LoginPreference.getInstance(context).getUid();
		// Only the price is required; the other fields may be sent empty.
		if ("".equals(price)) {
			MUtils.toast(context, "请输入价格");
			return;
		}
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The id always comes from the object passed in, while every other value
						// comes from the form or from pro and city.
						status = service.upQzData(bean.getId(), pro, city, ftype, stype, buytime, price,
								worktime, contact, remark, uid);
					} catch (Exception e) {
						Log.e("EditeQiuZuActivity", e.getMessage(), e);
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
		// Result code 22 carries the area chosen in ChooseMachineActivity; any other result, such
		// as backing out, leaves the old place.
		if (resultCode == 22) {
			pro = data.getStringExtra("pro");
			city = data.getStringExtra("city");
			fill(R.id.edit_place, pro + city);
		}
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.edit_head_lbtn:
			finish();
			break;
		case R.id.edit_place:
			Intent intent = new Intent(this, ChooseMachineActivity.class);
			intent.putExtra("str", "area");
			startActivityForResult(intent, 0);
			break;
		case R.id.edit_save:
			save();
			break;
		default:
			break;
		}
	}
}
