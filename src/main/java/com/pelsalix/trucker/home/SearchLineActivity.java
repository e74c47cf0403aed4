/*
 * Shows a route's start and end on a Baidu map, centred on the start at zoom 12. Coordinates
 * arrive as decimal-degree strings in the extras and are scaled to the integer micro-degrees
 * GeoPoint takes. The map manager starts on create and resume and stops on pause, following the
 * activity's lifecycle.
 */
package com.pelsalix.trucker.home;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BMapApiDemoApp;
import com.pelsalix.trucker.util.MUtils;

/**
 * 线路：地图以起点为中心，标出起点和终点
 */
public class SearchLineActivity extends MapActivity {
	private BMapApiDemoApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_line);

		app = (BMapApiDemoApp) getApplication();
		app.mapManager().start();
		super.initMapActivity(app.mBMapMan);

		MapView mMapView = (MapView) findViewById(R.id.searchline_map);
		GeoPoint start, end;
		try {
			Bundle b = getIntent().getExtras();
			// E.g. "31.5" becomes 31500000. A missing Bundle, a missing extra or unparsable text
			// throws and lands in the catch.
			start = new GeoPoint((int) (Double.parseDouble(b.getString("smap_lat")) * 1E6),
					(int) (Double.parseDouble(b.getString("smap_lng")) * 1E6));
			end = new GeoPoint((int) (Double.parseDouble(b.getString("emap_lat")) * 1E6),
					(int) (Double.parseDouble(b.getString("emap_lng")) * 1E6));
		} catch (Exception e) {
			MUtils.toast(this, "暂无位置信息");
			// Leaves the map without markers or centring, since start and end were never set.
			return;
		}
		mMapView.getController().animateTo(start);
		mMapView.getController().setZoom(12);
		mMapView.getOverlays().add(new LineOverlay(start, end));
	}

	/** 起点、终点两个标注 */
	private class LineOverlay extends ItemizedOverlay<OverlayItem> {
		private OverlayItem[] items = new OverlayItem[2];

		LineOverlay(GeoPoint start, GeoPoint end) {
			// No default marker is given, so every item must carry its own, which item() sets.
			super(null);
			items[0] = item(start, R.drawable.btn_origin);
			items[1] = item(end, R.drawable.btn_terminal_point);
			// populate must come after items is filled, since it asks createItem for each index
			// below size().
			populate();
		}

		private OverlayItem item(GeoPoint point, int marker) {
			OverlayItem item = new OverlayItem(point, null, null);
			// boundCenterBottom anchors each marker's bottom centre on its point.
			item.setMarker(boundCenterBottom(getResources().getDrawable(marker)));
			return item;
		}

		@Override
		protected OverlayItem createItem(int i) {
			return items[i];
		}

		@Override
		public int size() {
			return items.length;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return true;
	}

	@Override
	protected void onPause() {
		if (app.mBMapMan != null) {
			app.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		app.mapManager().start();
		super.onResume();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.line_head_lbtn:
			finish();
			break;
		}
	}
}
