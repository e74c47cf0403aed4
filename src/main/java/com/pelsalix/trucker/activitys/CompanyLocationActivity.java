/*
 * Shows one company on a Baidu map. onCreate reads name, address and phone from the intent extras,
 * starts the map manager, and adds a hidden popup holding the name and address. It then geocodes
 * the address on a NetAide thread through DataService. The result lands in item, and message 0 to
 * the main-thread handler either centres the map and adds an overlay at that point or shows a
 * not-found toast. The phone extra is used only by the call button.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.DingWeiAddress;
import com.pelsalix.trucker.service.DataService;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

public class CompanyLocationActivity extends MapActivity {
	private Context context = this;
	private DataService service = new DataService(this);
	static View mPopView = null;
	private BMapApiDemoApp app;
	private BMapManager bMapManager;
	private DingWeiAddress item;
	private MapView mMapView = null;
	private double lLatitude;
	private double lLongitude;
	private GeoPoint pt;

	private String name, address, phone;

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * may touch mMapView after the background lookup.
	 */
	private final Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				if(item != null){
					lLatitude = item.getLat();
					lLongitude = item.getLng();
					// The map takes integer microdegrees, so each coordinate is scaled by 1e6 and
					// truncated; for example, latitude 31.2304 becomes 31230400.
					pt = new GeoPoint((int)(item.getLat() * 1e6),(int)(item.getLng() * 1e6));
					mMapView.getController().animateTo(pt);
					mMapView.getOverlays().add(new OverItemT(context, lLatitude, lLongitude, mMapView));
				}
				else{
					MUtils.toast(context, "抱歉，未找到地址");
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_location);

		//传参
		name = getIntent().getExtras().getString("name");
		address = getIntent().getExtras().getString("address");
		phone = getIntent().getExtras().getString("phone");

		//初始化百度地图
		app = (BMapApiDemoApp)this.getApplication();
		bMapManager = app.mBMapMan;

		// When the application holds no manager, a new one is created and initialised with the
		// application's key.
		if (bMapManager== null) {
			bMapManager = new BMapManager(getApplication());
			bMapManager.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
		}
		bMapManager.start();

		super.initMapActivity(bMapManager);

		mMapView=(MapView)findViewById(R.id.bmapViewca);
		mMapView.setBuiltInZoomControls(true);
	    //设置在缩放动画过程中也显示overlay(将默认所有的zoomin，zoomout，scroll的默认缩放动画、移动动画使用，false表示禁用)
	    mMapView.setDrawOverlayWhenZooming(true);
	    mMapView.getController().setZoom(16);

	    mPopView = LayoutInflater.from(context).inflate(R.layout.popu_company_location, null);
	    ((TextView)mPopView.findViewById(R.id.namecommpany)).setText(name);
	    ((TextView)mPopView.findViewById(R.id.addrcommpany)).setText(address);
		mPopView.setVisibility(View.GONE); // 初始化状态为不可见

		mMapView.addView(mPopView,new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
						null, MapView.LayoutParams.TOP_LEFT));

		// 获取经纬度
		getDWlat(address);
	}

	@Override
	protected void onPause() {
		app = (BMapApiDemoApp)this.getApplication();
		if (app.mBMapMan != null) {
			app.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		app = (BMapApiDemoApp)this.getApplication();
		// Restarts the manager picked in onCreate, which is the local fallback when the
		// application had none; onPause stops only app.mBMapMan.
		bMapManager.start();
		super.onResume();
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	private void getDWlat(final String add){
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable(){
				@Override
				public void run() {
					try{
						// If the lookup throws, item keeps its earlier value, null on the first
						// run, so the handler shows the not-found toast.
						item = service.getDWlat(add);
					}catch(Exception e){
						Log.e("CompanyLocationActivity", e.getMessage(), e);
					}
					// Sent whether or not the lookup succeeded, so the handler always reports a
					// result.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			// Without a network the lookup is skipped and item stays null, so no marker is drawn.
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	public void doClick(View view){
		switch(view.getId()){
		case R.id.home_head_lbtn:
			finish();
			break;
		case R.id.call:
			MUtils.toCall(this, phone);
			break;
		}
	}

}
