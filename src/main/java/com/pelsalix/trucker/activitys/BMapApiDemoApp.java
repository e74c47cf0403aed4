package com.pelsalix.trucker.activitys;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 应用入口：持有地图管理器
 */
public class BMapApiDemoApp extends Application {
	public BMapManager mBMapMan;
	public String mStrKey = "trucker-map-key";

	@Override
	public void onCreate() {
		super.onCreate();
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());
	}

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			Log.d("BMapApiDemoApp", "network state " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d("BMapApiDemoApp", "permission state " + iError);
		}
	}
}
