/*
 * Shows the home screen of available loads, either as a list or on a Baidu map, choosing by the
 * static DOL flag (0 map, 1 list) in onCreate, onResume and the title toggle button. Route filters
 * are copied from SearchHomeActivity's static fields. Each network action is handed to
 * NetAide.execute, stores its result in a field and posts a code to the handler (0 setBusy, 1
 * setFree, 2 list loaded, 3 grab result), which updates views on the thread that built the
 * activity. In map mode a location fix, cached in Global, centers the map before the list is
 * loaded and marked. The BMapManager held by the application is created when missing, started on
 * create and resume, stopped on pause once the map has been shown, and destroyed on destroy.
 */
package com.pelsalix.trucker.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Projection;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BMapApiDemoApp;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.adapter.HomePageAdapter;
import com.pelsalix.trucker.been.GetOrder;
import com.pelsalix.trucker.been.Homepage;
import com.pelsalix.trucker.been.OrderDetails;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.service.DataService;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Utils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class HomeActivity extends MapActivity{
	
	private     Context context = this;
	/**
	 * Built during field initialization with this activity as its context; every background
	 * request below goes through it.
	 */
	private 	DataService 	service = new DataService(this);
	private		LocationListener mLocationListener = null;
	private    	MOverLay mLocationOverlay = null;
	/**
	 * Last fix from the location listener in degrees, also copied into Global.map_lat and
	 * Global.map_lng so later map openings can skip waiting for a fix.
	 */
	private		double	lLatitude = 0;//坐标
	private		double	lLongitude = 0;//坐标
	private 	GeoPoint 	pt = null;



	/**
	 * Read from MainActivity's static field when this activity object is constructed, so it holds
	 * whatever MainActivity had set at that moment.
	 */
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;
	
	/**
	 * Written by the background load and read by handler case 2; null means the load failed or
	 * returned nothing.
	 */
	private							ArrayList<Homepage> all_homepagelist = null;
    private 	RelativeLayout 		rlhomelist = null;
	private 	ListView			mListView = null;
	private     BMapApiDemoApp 		app;
	private		Button				rButton;
	private		Button				wykButton;
	private		Button				mangButton;
	
	private 	String				YONY = null;
	private 	String				YONM = null;
	
	//地图相关
	static MapView mMapView = null;
	/**
	 * Static, so the chosen view survives into later instances of this activity; it starts at 1,
	 * so a first launch opens the list.
	 */
	public static int DOL = 1; 			//     DOL = 0地图  DOL = 1列表
	static String id,hasq;
	static View mPopView = null; 		//弹出窗口
	static int popflag = 0;
	OverItemT overitem = null;
	
	//=====================================上一页面的数据===========================================

	private String sprovince;
	private String scity;
	private String eprovince;
	private String ecity;
	private String ftype;
	private String stype;
	
	/**
	 * Result of grabOrder, read by handler case 3.
	 */
	private GetOrder grabbedOrder;
	private String s;
	private OrderDetails msgOrder;
	private String orderid;


	static String sendOk;
	
	//=============================================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		sprovince = SearchHomeActivity.spros;
		scity = SearchHomeActivity.scitys;
		eprovince = SearchHomeActivity.epros;
		ecity = SearchHomeActivity.ecitys;
		ftype = "0";
		stype = "0";

		
		rlhomelist = (RelativeLayout)findViewById(R.id.rl_homrlist);

		mListView = (ListView)findViewById(R.id.listView_home);

		rButton = (Button)findViewById(R.id.home_head_rbtn);		
		wykButton = (Button)findViewById(R.id.home_woyoukong);
		mangButton = (Button)findViewById(R.id.home_mang);

		//地图相关
		mMapView = (MapView)findViewById(R.id.bmapView);

		//初始化地图
		app = (BMapApiDemoApp)this.getApplication();
		
		// The manager lives on the application object and onDestroy nulls it, so a new one is
		// created and initialized with the key only when none exists.
		if(app.mBMapMan == null){
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
		}
		app.mBMapMan.start();
		// The map stays hidden until diTu shows it; initMapActivity still needs the started
		// manager even in list mode.
		mMapView.setVisibility(View.GONE);
		super.initMapActivity(app.mBMapMan);


		if(DOL == 0){
			diTu();    //地图
		}else if(DOL == 1){
			lieBiao();   //列表
		}
	}
	@Override
	public void onNewIntent(Intent intent){
		MUtils.look("homeactivity收到，收到！！！！");
		super.onNewIntent(intent);
	}

	private void diTu(){
		this.findViewById(R.id.home_top).setBackgroundResource(R.drawable.bg_head);
		mMapView.setVisibility(View.VISIBLE);
		rButton.setText("列表");
		rlhomelist.setVisibility(View.GONE);
		
		mMapView.setBuiltInZoomControls(true); 
		mMapView.setDrawOverlayWhenZooming(true);
		
		mLocationOverlay = new MOverLay(HomeActivity.this,mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		
		// A zero latitude or longitude is taken to mean that no fix is cached yet, so the list
		// load waits for the listener's first callback; otherwise the cached fix is used at once.
		if(Global.map_lat==0||Global.map_lng==0){
			createLocationListener();
			app.mapManager().getLocationManager().requestLocationUpdates(mLocationListener);
		}else{
			// Baidu GeoPoints take integer microdegrees, so 31.2304 degrees becomes 31230400.
			pt = new GeoPoint((int)(Global.map_lat * 1E6), (int)(Global.map_lng * 1E6));
			mMapView.getController().animateTo(pt);
			getHomePageList(sprovince, scity, eprovince, ecity, ftype, stype);
		}
	}
	private void lieBiao(){
		
		MUtils.look("liebiaoing!!!!!!!!"+DOL);
		
		rButton.setText("地图");
		rlhomelist.setVisibility(View.VISIBLE);
		mMapView.setVisibility(View.GONE);
		
		getHomePageList(sprovince, scity, eprovince, ecity, ftype, stype);
	}
	
	
	/**
	 * This only builds the listener. diTu and onResume register it with requestLocationUpdates.
	 */
	private void createLocationListener(){
		mLocationListener = new LocationListener(){

			@Override    
			public void onLocationChanged(Location location) {
				if (location != null){
					lLatitude = location.getLatitude();
					lLongitude = location.getLongitude();
					
					Global.map_lat=lLatitude;
					Global.map_lng=lLongitude;
					
					pt = new GeoPoint((int)(lLatitude * 1E6), (int)(lLongitude * 1E6));
					mMapView.getController().animateTo(pt);
				}
				// Runs even when location is null, so the list still loads without centering;
				// handler case 2 removes the updates, which stops repeated loads.
				getHomePageList(sprovince, scity, eprovince, ecity, ftype, stype);
			}
		};
	}

	private void getHomePageList(final String sprovince,final String scity,
			final String eprovince,final String ecity,final String ftype,final String stype){
		// Without a network only a dialog is shown and all_homepagelist is left unchanged.
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						all_homepagelist = service.getHomePageList(sprovince, scity, eprovince, ecity, ftype, stype);
					} catch (Exception e) {
						Log.e("HomeActivity", e.getMessage(), e);
					}
					// Sent whether or not the request threw; after an exception all_homepagelist
					// keeps its earlier value and the handler decides from that.
					handler.sendEmptyMessage(2);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * HomePageAdapter's grab button broadcasts the order id; the grab is reported as in
	 * GetQdActivity.
	 */
	private final BroadcastReceiver grabReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			grabOrder(intent.getStringExtra("orderid"));
		}
	};

	private void grabOrder(final String orderid){
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The order id comes from the broadcast extra and may be null if the
						// sender left it out.
						grabbedOrder = service.getOrderS(orderid);
					} catch (Exception e) {
						Log.e("HomeActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(3);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	//设置为未空
	private void setBusy(){
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						YONM = service.setMang();
					} catch (Exception e) {
						Log.e("HomeActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}
	//设置为有空
	private void setFree(){
		if(Utils.isNetworkAvailable(this)){
			Utils.showProgressDialog(this, R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						YONY = service.setFree();
					} catch (Exception e) {
						Log.e("HomeActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}
			});
		}else{
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Created on the activity's construction thread, so handleMessage runs there and may touch
	 * views while the runnables may not.
	 */
	private final Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0://int YONM:0:失败；1:成功

				// Only the exact string "1" counts as success; null or any other reply shows the
				// failure toast and leaves the buttons and stored status as they were.
				if(YONM != null && "1".equals(YONM)){
					wykButton.setBackgroundResource(R.drawable.selector_home_kongno_click);
					mangButton.setBackgroundResource(R.drawable.selector_home_mangno_click);
					LoginPreference.getInstance(HomeActivity.this).storeCurr_status("1");//我要空，空车状态为1
					MUtils.toast(context, "设置成功");
				}else
					MUtils.toast(context, "设置失败");
				break;
			case 1://int YONY:0:失败 1:成功
				if(YONY != null && "1".equals(YONY)){
					wykButton.setBackgroundResource(R.drawable.selector_home_iwantfindcar_click);
					mangButton.setBackgroundResource(R.drawable.selector_home_yuyue_click);
					LoginPreference.getInstance(HomeActivity.this).storeCurr_status("0");//有货，0
					MUtils.toast(context, "设置成功");
				}else
					MUtils.toast(context, "设置失败");
				break;
			case 2:
				
				if(DOL == 0){
					// The first load after a fix ends location updates, since the listener would
					// otherwise reload the list on every new position.
					app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
				}
				
				if(all_homepagelist != null){
					if(DOL == 0){
					//这里是对返回来的经纬度进行坐标标记

					Drawable[] marker = new Drawable[2];
					// Two markers are passed to OverItemT, the origin icon first and the terminal
					// icon second; bounds are set to their intrinsic size so they draw at natural
					// scale.
					marker[0] = getResources().getDrawable(R.drawable.btn_origin);
					marker[1] = getResources().getDrawable(R.drawable.btn_terminal_point);
					marker[0].setBounds(0, 0, marker[0].getIntrinsicWidth(), marker[0].getIntrinsicHeight());
					marker[1].setBounds(0, 0, marker[1].getIntrinsicWidth(), marker[1].getIntrinsicHeight());

					overitem = new OverItemT(marker,context,all_homepagelist);
					mMapView.getOverlays().add(overitem); 
					// The popup is inflated and pinned top-left but hidden; doClick hides it again
					// after it is tapped.
					mPopView = LayoutInflater.from(context).inflate(R.layout.popview,null);
					mMapView.addView(mPopView,new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
							null, MapView.LayoutParams.TOP_LEFT));
					mPopView.setVisibility(View.GONE);
					}else if(DOL == 1){
						mListView.setAdapter(new HomePageAdapter(context, all_homepagelist));
					}
				}else{
					// With no data, status 1 gets an empty adapter and loses every map overlay,
					// the location overlay included; any other status only gets the not-logged-in
					// toast.
					if(1 == LoginPreference.getInstance(context).getStatus()){
						all_homepagelist = new ArrayList<Homepage>();
						mListView.setAdapter(new HomePageAdapter(context, all_homepagelist));
						if(overitem != null){
							MUtils.look("remove!!!!!!!!!");
							mMapView.getOverlays().clear();
							mMapView.invalidate();
						}
						MUtils.toast(context, "暂时没有数据");
					}
					else
						MUtils.toast(context, "您还没有登录，所以没数据");
				}
				break;
			case 3:
				// A null result, or a distance equal to the string "-1000", is treated as a lost
				// grab.
				if(grabbedOrder != null && !"-1000".equals(grabbedOrder.getDistance())){
					Bundle bundle = new Bundle();
					// OrderDetailsActivity receives the order's aid under the key "id".
					bundle.putString("id", grabbedOrder.getAid());
					MUtils.startActivity(context, OrderDetailsActivity.class, bundle);
				}else{
					MUtils.toast(context, "很遗憾，你没有抢到这一单");
				}
				break;
			}
		}
	};
	
	
	
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	public static boolean isHome = false;
	@Override
	protected void onPause() {
		// Paired with the registerReceiver at the end of onResume; Android calls onResume before
		// each onPause, so the receiver is registered whenever this runs.
		unregisterReceiver(grabReceiver);
		// Location and compass are only enabled once the map has been shown, so they are disabled,
		// the location listener removed and the manager stopped once there is a location overlay,
		// even if the list has been switched on since.
		if(mLocationOverlay != null){
			app = (BMapApiDemoApp)this.getApplication();
			mLocationOverlay.disableMyLocation();
			mLocationOverlay.disableCompass();
			app.mapManager().getLocationManager().removeUpdates(mLocationListener);
			app.mBMapMan.stop();
			// isHome is cleared on pause only after the map, but it is set on every resume.
			isHome = false;
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		
		// Refreshed on every resume, so a login made in another screen is in Global before any
		// request here.
		Global.uid = LoginPreference.getInstance(context).getUid();
		Global.loginUname = LoginPreference.getInstance(context).getUsername();
		Global.mDeviceID = LoginPreference.getInstance(context).getDeviceID();
		
		// Current status "1" is the state setBusy stores, so the button backgrounds reflect the
		// last successful status change.
		if("1".equals(LoginPreference.getInstance(this).getCurr_status())){		
			wykButton.setBackgroundResource(R.drawable.selector_home_kongno_click);
			mangButton.setBackgroundResource(R.drawable.selector_home_mangno_click);
		}else{
			wykButton.setBackgroundResource(R.drawable.selector_home_iwantfindcar_click);
			mangButton.setBackgroundResource(R.drawable.selector_home_yuyue_click);
		}
		
		// Re-read on every resume, so filters chosen in SearchHomeActivity apply to the next load;
		// ftype and stype stay "0" from onCreate.
		sprovince = SearchHomeActivity.spros;
		scity = SearchHomeActivity.scitys;
		eprovince = SearchHomeActivity.epros;
		ecity = SearchHomeActivity.ecitys;
		
		MUtils.look("---------ONRESUME-----------");
		
		if(DOL == 0){
			app = (BMapApiDemoApp)this.getApplication();
			if(app.mBMapMan == null){
				app.mBMapMan = new BMapManager(getApplication());
				app.mBMapMan.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
			}
			
			MUtils.look("---------DOL == 0-----------");
			// Removing the old listener before creating and registering a new one keeps a single
			// listener active across resumes.
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			createLocationListener();
			app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			MUtils.look("LocationListener");
			
			super.initMapActivity(app.mBMapMan);
			mMapView = (MapView)findViewById(R.id.bmapView);
			mMapView.setVisibility(View.VISIBLE);
			rButton.setText("列表");
			rlhomelist.setVisibility(View.GONE);
			mMapView.setBuiltInZoomControls(true); 
			mMapView.setDrawOverlayWhenZooming(true);
			// The previous location overlay is removed before a new one is added, so resumes don't
			// stack overlays.
			mMapView.getOverlays().remove(mLocationOverlay);
			mLocationOverlay = new MOverLay(HomeActivity.this,mMapView);
			mMapView.getOverlays().add(mLocationOverlay);
			mLocationOverlay.enableMyLocation();
			mLocationOverlay.enableCompass();
			app.mBMapMan.start();

		}else if(DOL == 1){
			// In list mode onCreate has already loaded the list, so the first resume fetches it a
			// second time. The manager that a pause after the map stopped starts again.
			app.mapManager().start();
			lieBiao();
			MUtils.look("lieBiao");
		}
		
		// Only the list on screen takes the grab buttons' broadcasts.
		registerReceiver(grabReceiver, new IntentFilter("com.pelsalix.id"));
		isHome = true;
		super.onResume();
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	protected void onDestroy() {
		// Nulling the field makes onCreate and onResume build and initialize a fresh manager next
		// time.
		if(app.mBMapMan != null){
			app.mBMapMan.destroy();
			app.mBMapMan = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	public void doClick(View view){
		switch(view.getId()){
		
		case R.id.ly_popview:      //弹窗
			// Forwards the static id and hasq to GetQdActivity, then hides the popup.
			Intent intent = new Intent(context, GetQdActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("hasq", hasq);
			startActivity(intent);
			mPopView.setVisibility(View.GONE);
			break;
			
		case R.id.home_head_lbtn:
			finish();
			break;
		case R.id.home_woyoukong:
			setBusy();
			break;
		case R.id.home_mang:
			setFree();
			break;
		case R.id.home_search:
			MUtils.startActivity(context, SearchHomeActivity.class);
			break;
			
		case R.id.home_head_rbtn://列表/地图切换
			// popflag 2 marks the popup as shown; switching views hides it and sets the flag to 1.
			if(popflag == 2){
				mPopView.setVisibility(View.GONE);
				popflag = 1;
			}
			
			// DOL is flipped before lieBiao or diTu runs, so handler case 2 for the new load
			// renders in the new mode.
			if(DOL == 0){
				DOL = 1;
				lieBiao();
			}else if(DOL == 1){
				DOL = 0;
				diTu(); //地图
			}
			
			break;
		}
	}

	/**
	 * Draws the current position with a custom bitmap when setBitmap has supplied one.
	 */
	private final class MOverLay extends MyLocationOverlay{
		private Bitmap bm;
		public MOverLay(Context context, MapView mapView) {
			super(context, mapView);
		}
		public void setBitmap(Bitmap bm){
			this.bm = bm;
		}
		@Override
		protected void drawMyLocation(Canvas canvas,MapView mapView,Location lastFix,GeoPoint myLocation,long when) {
			try {
				Projection projection = mapView.getProjection();
				Point point = new Point();
				projection.toPixels(myLocation, point);

				// Anchors the bitmap's bottom centre on the location: a 40×60 bitmap at pixel
				// (200, 300) draws from left 180, top 240.
				int left = point.x - (bm.getWidth()/2);
				int top = point.y - bm.getHeight();

				canvas.drawBitmap(bm, left, top, new Paint());
			} catch (Exception e) {
				// Any failure, including bm still being null, falls back to the library's default
				// location drawing.
				super.drawMyLocation(canvas, mapView, lastFix, myLocation, when);
			}
		};
	}

	private String soundMsg;

}
