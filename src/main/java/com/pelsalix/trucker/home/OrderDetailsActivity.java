/*
 * Shows one freight order's details, fetched by the order id passed in the launching Intent, and
 * lets the driver send their position, view routes, call the shipper or open the shipper's
 * profile. onCreate binds the views, builds the location listener and starts a background fetch.
 * The worker thread stores the result in orderDetails and posts message 1, so the handler fills
 * the views on the main thread. Sending a position works the same way through sendResult and
 * message 2. The listener is registered in onResume and removed in onPause, and it keeps
 * lLatitude/lLongitude and the shared Global coordinates current.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.LocationListener;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BMapApiDemoApp;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.been.OrderDetails;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class OrderDetailsActivity extends BaseActivity {
	private Context context = OrderDetailsActivity.this;
	// 订单主键id
	private String id = null;
	// 货主主键id
	private String uid = null;
	private TextView start_tv;
	private TextView end_tv;
	private TextView time_tv;
	private TextView fhtime_tv;
	private TextView price_tv;
	private TextView detance_tv;
	private TextView chetype_tv;
	private TextView beizhu_tv;
	private OrderDetails orderDetails;
	private Button weizImg;
	private ImageView viewLineImg;

	/**
	 * Starts from the last coordinates kept in Global, so a position sent before any new fix still
	 * carries a value.
	 */
	private double lLatitude = Global.map_lat;
	private double lLongitude = Global.map_lng;
	public LocationListener mLocationListener = null;
	private String sendResult;

	/**
	 * Created during construction on the main thread, so the messages posted by the worker
	 * runnables (1 after loading details, 2 after sending a position) update views on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (orderDetails != null) {
					// Cached here so that sending a position can name the shipper; it stays null
					// until details have loaded.
					uid = orderDetails.getUid();
					start_tv.setText(orderDetails.getStart_province()+","+orderDetails.getStart_city()+","+orderDetails.getStart_address());
					end_tv.setText(orderDetails.getEnd_province()+","+orderDetails.getEnd_city()+","+orderDetails.getEnd_address());
					time_tv.setText(orderDetails.getDateline());
					// A subscribe value of "0" shows the immediate-order label; any other value,
					// null included, shows the start date instead.
					if("0".equals(orderDetails.getSubscribe())){
						fhtime_tv.setText("即时单");
					}else{
						fhtime_tv.setText(orderDetails.getStart_date());
					}
					
					price_tv.setText(orderDetails.getPrice() + "元");
					detance_tv.setText(orderDetails.getDistance() + "km");
					chetype_tv.setText(orderDetails.getFtype()
							+ orderDetails.getStype());
					beizhu_tv.setText(orderDetails.getRemark());
				} else {
					MUtils.toast(context, "暂无详情...");
				}
				break;
			case 2:
				if ("1".equals(sendResult)) {
					MUtils.toast(context, "发送位置成功！");
				} else {
					MUtils.toast(context, "发送位置失败！");
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		initView();
	}

	private void initView() {
		// Can be null if the extra is absent; it is passed on unchecked to the fetch and to
		// sendMyLocal.
		id = getIntent().getStringExtra("id");
		start_tv = (TextView) findViewById(R.id.start);
		end_tv = (TextView) findViewById(R.id.end);
		time_tv = (TextView) findViewById(R.id.time);
		fhtime_tv = (TextView) findViewById(R.id.fhtime);
		price_tv = (TextView) findViewById(R.id.price);
		detance_tv = (TextView) findViewById(R.id.detance);
		chetype_tv = (TextView) findViewById(R.id.chetype);
		beizhu_tv = (TextView) findViewById(R.id.beizhu);
		weizImg = (Button) findViewById(R.id.home_head_rbtn);
		viewLineImg = (ImageView) findViewById(R.id.chakanxianlu);

		// The listener must exist before onResume registers it; onCreate always runs first.
		createLocationListener();
		getOrderInof(id);

	}

	@Override
	protected void onResume() {
		super.onResume();
		((BMapApiDemoApp) getApplication()).mapManager().getLocationManager().requestLocationUpdates(mLocationListener);
	}

	@Override
	protected void onPause() {
		((BMapApiDemoApp) getApplication()).mapManager().getLocationManager().removeUpdates(mLocationListener);
		super.onPause();
	}

	private void createLocationListener() {
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					lLatitude = location.getLatitude();
					lLongitude = location.getLongitude();
					Global.map_lat = lLatitude;
					Global.map_lng = lLongitude;
				}
			}
		};
	}

	/**
	 * Whether the call succeeds or throws, message 1 is still posted. If orderDetails is still
	 * null, the handler shows the no-details toast instead of leaving the screen blank.
	 */
	private void getOrderInof(final String id) {
		if (Utils.isNetworkAvailable(OrderDetailsActivity.this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						orderDetails = service.getOrderInof(id);
					} catch (Exception e) {
						Log.e("OrderDetailsActivity", e.getMessage(), e);
					}
					// The message is posted before the progress dialog is dismissed.
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			// Without a network only a dialog appears; orderDetails is left as it was.
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Uses the uid cached from the loaded details. The handler treats only the string "1" in
	 * sendResult as success.
	 */
	private void sendMyLocal(final String id, final String uid,
			final double lat, final double lng) {
		if (Utils.isNetworkAvailable(OrderDetailsActivity.this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						sendResult = service
								.sendMyLocal(id, uid, lat, lng);
					} catch (Exception e) {
						Log.e("OrderDetailsActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(2);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * 底部弹出框
	 * */
	protected PopupWindow popupDel;

	/**
	 * The popup and its listeners are built on the first call only. The listeners read
	 * orderDetails when clicked, so details that load later are still used.
	 */
	private final void initPopupWindow(View v) {
		if (popupDel == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.cargoer_popupwindow, null);
			view.findViewById(R.id.btn_take_photo).setOnClickListener(
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Disabled while the click is handled to block repeat taps, and
							// re-enabled in both branches.
							weizImg.setClickable(false);
							String lon = orderDetails == null ? null : orderDetails.getCurr_map_lng();
							String lat = orderDetails == null ? null : orderDetails.getCurr_map_lat();
							// Coordinates can arrive as the literal text "null", which is treated
							// as missing, as are the coordinates of details not loaded.
							if (TextUtils.isEmpty(lon) || lon.equals("null")
									|| TextUtils.isEmpty(lat)
									|| lat.equals("null")) {
								MUtils.toast(context, "暂无货主位置！");
								weizImg.setClickable(true);
							} else {
								// Route runs from the driver's latest position kept in Global to
								// the shipper's current position from the order.
								Bundle bundl = new Bundle();
								bundl.putString("smap_lng",
										Global.map_lng + "");
								bundl.putString("smap_lat",
										Global.map_lat + "");
								bundl.putString("emap_lng",
										orderDetails.getCurr_map_lng());
								bundl.putString("emap_lat",
										orderDetails.getCurr_map_lat());
								MUtils.startActivity(context,
										SearchLineActivity.class, bundl);
								weizImg.setClickable(true);
							}
							popupDel.dismiss();
						}
					});

			view.findViewById(R.id.btn_pick_photo).setOnClickListener(
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// No details, an empty uid or "0" means there is no shipper profile to
							// open. The popup closes either way.
							if (orderDetails != null && !TextUtils.isEmpty(orderDetails.getUid()) && !"0".equals(orderDetails.getUid())) {
								Intent intent = new Intent(context,CargoerInfoActivity.class);
								intent.putExtra("huo_uid", orderDetails.getUid());
								startActivity(intent);
							}
							popupDel.dismiss();
						}
					});

			view.findViewById(R.id.btn_cancel_avatar).setOnClickListener(
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popupDel.dismiss();
						}
					});

			popupDel = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Giving the popup a non-null background together with focus lets a touch outside it
			// dismiss it.
			BitmapDrawable bd = new BitmapDrawable();
			popupDel.setBackgroundDrawable(bd);
			popupDel.setFocusable(true);
			popupDel.setAnimationStyle(R.style.chose_locamenu_anim_style);
		}
		// Reuses the same popup and anchors it at the bottom of the window holding v.
		popupDel.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Dispatches on the clicked view's id; ids not listed are ignored.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.mine_head_lbtn:
			finish();
			break;
		case R.id.mine_isendinfo:
			// Sends the latest fix from the listener, or the Global starting values if no fix has
			// arrived yet.
			sendMyLocal(id, uid, lLatitude, lLongitude);
			break;
		case R.id.home_head_rbtn:
			// A popup that is already showing is closed before initPopupWindow shows it again.
			if (popupDel != null && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.chakanxianlu:
			if (orderDetails == null) {
				MUtils.toast(this, "没有数据！");
				break;
			}
			// Route runs between the order's own start and end points, unlike the popup route,
			// which starts at the driver.
			viewLineImg.setClickable(false);
			Bundle bundle = new Bundle();
			bundle.putString("smap_lng", orderDetails.getMap_lng());
			bundle.putString("smap_lat", orderDetails.getMap_lat());
			bundle.putString("emap_lng", orderDetails.getEnd_map_lng());
			bundle.putString("emap_lat", orderDetails.getEnd_map_lat());
			MUtils.startActivity(context, SearchLineActivity.class, bundle);
			viewLineImg.setClickable(true);
			break;
		case R.id.hujiao:
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			if(orderDetails!=null&&orderDetails.getMobile()!=null){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + orderDetails.getMobile()));
                startActivity(intent);
			}else{
				MUtils.toast(this, "没有数据！");
			}
			break;
		}
	}
}
