/*
 * Shows one freight order, fetched by the id passed in the intent, and lets a logged-in user try
 * to grab it. On each resume, initView reads the intent extras, binds the views and starts a
 * background fetch. The worker thread stores its result in a field and posts message 0, so the
 * handler fills the text views on the main thread. Grabbing follows the same pattern through
 * grabbedOrder and message 1. doClick routes the back button, the grab button and two route
 * buttons, which hand coordinates to SearchLineActivity.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.GetOrder;
import com.pelsalix.trucker.been.OrderDetails;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class GetQdActivity extends BaseActivity {
	private Context context = this;
	/**
	 * id and hasq are filled from the intent extras of the same names in initView; hasq decides
	 * whether the grab button is shown.
	 */
	private String id = null, hasq;
	private TextView start_tv, end_tv, time_tv, fhtime_tv, price_tv,
			detance_tv, chetype_tv, beizhu_tv;
	private Button qiangdbtn, weizImg;

	/**
	 * Both order fields are written on a worker thread and read by the handler only after that
	 * thread posts its message.
	 */
	private OrderDetails orderDetails;
	private GetOrder grabbedOrder;
	private ImageView viewLineImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; binding and loading run from onResume, so the order is
		// fetched again each time the screen comes back.
		setContentView(R.layout.activity_get_qd);

	}

	private void initView() {
		id = getIntent().getStringExtra("id");
		hasq = getIntent().getStringExtra("hasq");
		start_tv = (TextView) findViewById(R.id.start);
		end_tv = (TextView) findViewById(R.id.end);
		time_tv = (TextView) findViewById(R.id.time);
		fhtime_tv = (TextView) findViewById(R.id.fhtime);
		price_tv = (TextView) findViewById(R.id.price);
		detance_tv = (TextView) findViewById(R.id.detance);
		chetype_tv = (TextView) findViewById(R.id.chetype);
		beizhu_tv = (TextView) findViewById(R.id.beizhu);
		qiangdbtn = (Button) findViewById(R.id.hujiao);
		weizImg = (Button) findViewById(R.id.home_head_rbtn);
		viewLineImg = (ImageView)findViewById(R.id.chakanxianlu);
		getContrll();
	}

	private void getContrll() {
		// Putting the literal first means a missing hasq extra hides the button instead of
		// throwing.
		if ("0".equals(hasq)) {
			qiangdbtn.setVisibility(View.VISIBLE);
		} else {
			qiangdbtn.setVisibility(View.GONE);
		}

		getOrderInof(id);
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread. Message 0 means details loaded; message 1 means a grab attempt ended.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (orderDetails != null) {
					MUtils.look("orderDetails.getStart_date():"
							+ orderDetails.getStart_date());
					start_tv.setText(orderDetails.getStart_province() + ","
							+ orderDetails.getStart_city() + ","
							+ orderDetails.getStart_address());
					end_tv.setText(orderDetails.getEnd_province() + ","
							+ orderDetails.getEnd_city() + ","
							+ orderDetails.getEnd_address());
					time_tv.setText(orderDetails.getDateline());
					// A subscribe value of "0" shows a fixed label instead of the start date.
					if ("0".equals(orderDetails.getSubscribe()))
						fhtime_tv.setText("即时单");
					else
						fhtime_tv.setText(orderDetails.getStart_date());

					price_tv.setText(orderDetails.getPrice() + "元");
					detance_tv.setText(orderDetails.getDistance() + "km");
					chetype_tv.setText(orderDetails.getFtype()
							+ orderDetails.getStype());
					beizhu_tv.setText(orderDetails.getRemark());
				} else {
					MUtils.toast(context, "暂无详情...");
				}
				break;
			case 1:
				// A null result, or the distance marker "-1000" of an order already taken, means
				// the grab failed. In that case the button is hidden so it cannot be retried. On
				// success the details screen opens with the returned aid, and this screen finishes.
				if (grabbedOrder != null && !"-1000".equals(grabbedOrder.getDistance())) {
					Bundle bundle = new Bundle();
					bundle.putString("id", grabbedOrder.getAid());
					MUtils.startActivity(context, OrderDetailsActivity.class,
							bundle);
					finish();
				} else {
					MUtils.toast(context, "很遗憾，你没有抢到这一单");
					qiangdbtn.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	private void getOrderInof(final String id) {
		if (Utils.isNetworkAvailable(GetQdActivity.this)) {
			Utils.showProgressDialog(GetQdActivity.this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Exceptions are only logged. The message is still sent, so the handler
						// sees whatever orderDetails held before, which is null on the first load
						// and leads to the no-details toast.
						orderDetails = service.getOrderInof(id);
					} catch (Exception e) {
						Log.e("GetQdActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});

		} else {
			Utils.showDialog2(GetQdActivity.this, "您的网络无链接", "提示");
		}
	}

	private void grabOrder(final String id) {
		if (Utils.isNetworkAvailable(GetQdActivity.this)) {
			Utils.showProgressDialog(GetQdActivity.this, R.string.please_wait,
					R.string.loading_data);

			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// As with the detail fetch, a failure leaves grabbedOrder at its earlier
						// value before message 1 is handled.
						grabbedOrder = service.getOrderS(id);
					} catch (Exception e) {
						Log.e("GetQdActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});

		} else {
			Utils.showDialog2(GetQdActivity.this, "您的网络无链接", "提示");
		}
	}

	@Override
	protected void onResume() {
		// initView runs before super.onResume, so views are rebound and the fetch restarts on
		// every resume.
		initView();
		super.onResume();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.mine_head_lbtn:
			finish();
			break;
		case R.id.home_head_rbtn:
			if (orderDetails == null) {
				MUtils.toast(context, "暂无详情...");
				break;
			}
			// The button is disabled before the check and stays disabled when no position is
			// available.
			weizImg.setClickable(false);
			String lon = orderDetails.getCurr_map_lng();
			String lat = orderDetails.getCurr_map_lat();
			// The server may send the text "null" for a missing coordinate, so that value counts
			// as empty just like an empty string.
			if (!TextUtils.isEmpty(lon) && !lon.equals("null")
					&& !TextUtils.isEmpty(lat) && !lat.equals("null")) {
				Bundle bundl = new Bundle();
				// The route starts at the device's stored global position and ends at the current
				// position stored in the order details.
				bundl.putString("smap_lng", Global.map_lng + "");
				bundl.putString("smap_lat", Global.map_lat + "");
				bundl.putString("emap_lng", orderDetails.getCurr_map_lng());
				bundl.putString("emap_lat", orderDetails.getCurr_map_lat());
				MUtils.startActivity(context, SearchLineActivity.class, bundl);
				weizImg.setClickable(true);
			} else {
				MUtils.toast(context, "暂无货主位置！");
				weizImg.setClickable(false);
			}
			break;
		case R.id.hujiao:
			// Only a login status of 1 allows a grab; any other status shows the login prompt.
			if (1 == LoginPreference.getInstance(context).getStatus()) {
				grabOrder(id);
			} else {
				Utils.showDialog(this, "你还未登录，请登录", "提示");
			}
			break;
		case R.id.chakanxianlu:
			if (orderDetails == null) {
				MUtils.toast(context, "暂无详情...");
				break;
			}
			viewLineImg.setClickable(false);
			Bundle bundle = new Bundle();
			// Unlike the other route button, this one draws the order's own route, from its start
			// coordinates to its end coordinates.
			bundle.putString("smap_lng", orderDetails.getMap_lng());
			bundle.putString("smap_lat", orderDetails.getMap_lat());
			bundle.putString("emap_lng", orderDetails.getEnd_map_lng());
			bundle.putString("emap_lat", orderDetails.getEnd_map_lat());
			MUtils.startActivity(context, SearchLineActivity.class, bundle);
			viewLineImg.setClickable(true);
			break;
		}
	}
}
