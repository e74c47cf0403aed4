/*
 * Turns two picked places and a typed weight into a route distance. doClick checks the inputs;
 * calculate geocodes both places on a worker thread and asks for the distance between them; the
 * handler forwards distance and weight to CalculateResultActivity. The fields spro, scity, epro,
 * ecity and weight carry the inputs across these steps, and m carries the worker's answer to the
 * handler.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.been.DingWeiAddress;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

/**
 * 菜单“运费计算”：起点城市、终点城市、重量 → 行车距离，交给结果页
 */
public class CalculateFreightActivity extends BaseActivity {
	private Context context = this;
	private Button btn_start, btn_end;
	private EditText edt_weight;
	private String spro, scity, epro, ecity, m;
	private double weight;
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculate_freight);
		btn_start = (Button) findViewById(R.id.yfjs_start);
		btn_end = (Button) findViewById(R.id.yfjs_end);
		edt_weight = (EditText) findViewById(R.id.yfjs_weight);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != GetProActivity.BACK_ADDR_RESPONSE) {
			return;
		}
		// Request 1 is the start button; any other request code is treated as the end.
		if (requestCode == 1) {
			spro = data.getStringExtra("pro");
			scity = data.getStringExtra("city");
			btn_start.setText(spro + scity);
		} else {
			epro = data.getStringExtra("pro");
			ecity = data.getStringExtra("city");
			btn_end.setText(epro + ecity);
		}
	}

	private void calculate() {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					// Cleared first so a failed run cannot reuse the distance from an earlier one.
					m = null;
					try {
						// Each place is geocoded from its province and city text joined together,
						// and both must resolve before the distance call is made.
						DingWeiAddress s = service.getDWlat(spro + scity), e = service.getDWlat(epro + ecity);
						if (s != null && e != null) {
							m = service.getDWDtenc(scity, ecity, s.getLng() + "", s.getLat() + "",
									e.getLng() + "", e.getLat() + "");
						}
					} catch (Exception ex) {
						Log.e("CalculateFreightActivity", ex.getMessage(), ex);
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
			if (m != null) {
				Bundle bundle = new Bundle();
				// The returned text is divided by 1000, so for example "12500" is passed on as
				// 12.5.
				bundle.putDouble("distance", Double.parseDouble(m) / 1000);
				bundle.putDouble("weight", weight);
				MUtils.startActivity(context, CalculateResultActivity.class, bundle);
			} else {
				MUtils.toast(context, "计算失败");
			}
		}
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.yfjs_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.yfjs_start:
			// Uses GetProActivity2 with request codes 1 and 2, which onActivityResult uses to
			// choose start or end.
			MUtils.startActivityForResult(this, GetProActivity2.class, 1);
			break;
		case R.id.yfjs_end:
			MUtils.startActivityForResult(this, GetProActivity2.class, 2);
			break;
		case R.id.yfjs_calculate:
			if (spro == null) {
				MUtils.toast(context, "请选择起点");
			} else if (epro == null) {
				MUtils.toast(context, "请选择终点");
			} else {
				// Weight is parsed before anything is sent; empty or non-numeric text stops here
				// with a toast, so calculate runs only with a valid number.
				try {
					weight = Double.parseDouble(edt_weight.getText().toString());
				} catch (NumberFormatException e) {
					MUtils.toast(context, "请输入重量");
					return;
				}
				calculate();
			}
			break;
		}
	}
}
