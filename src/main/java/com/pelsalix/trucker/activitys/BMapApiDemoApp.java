/*
 * Application subclass that owns the app's single BMapManager. onCreate builds it eagerly, and
 * mapManager() hands it out, creating and initialising a new one whenever the field is null.
 */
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
		mapManager();
	}

	/** 地图管理器；首页销毁时置空，用到时重建 */
	public BMapManager mapManager() {
		// init with the key and listener runs only when a new manager is created, so repeated
		// calls return the same instance without initialising it again.
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(this);
			mBMapMan.init(mStrKey, new MyGeneralListener());
		}
		return mBMapMan;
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
