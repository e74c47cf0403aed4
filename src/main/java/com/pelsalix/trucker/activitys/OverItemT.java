/*
 * Map overlay that holds exactly one marker at a given latitude and longitude. Tapping the marker
 * moves the shared popup view of CompanyLocationActivity to it and makes the popup visible. The
 * constructor builds the item and then calls populate(), after which the overlay reads its content
 * through createItem and size.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.pelsalix.trucker.R;

/**
 * 公司位置标注：点击时在标注上方显示公司信息气泡
 */
public class OverItemT extends ItemizedOverlay<OverlayItem> {
	private OverlayItem item;
	private Drawable marker;
	private MapView mapView;

	public OverItemT(Context context, double lat, double lng, MapView mapView) {
		super(boundCenterBottom(context.getResources().getDrawable(R.drawable.btn_origin)));
		this.mapView = mapView;
		marker = boundCenterBottom(context.getResources().getDrawable(R.drawable.btn_origin));
		// GeoPoint takes integer millionths of a degree, so 31.2304 becomes 31230400; the int cast
		// drops any further digits.
		item = new OverlayItem(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), null, null);
		item.setMarker(marker);
		// populate() must come after the item is set up, because it reads size() and createItem()
		// to collect the single item.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return item;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	protected boolean onTap(int i) {
		// The popup is anchored at the item's point with its bottom centre moved up by the marker
		// height, so it sits just above the pin and does not cover it.
		mapView.updateViewLayout(CompanyLocationActivity.mPopView, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, item.getPoint(), 0,
				-marker.getIntrinsicHeight(), MapView.LayoutParams.BOTTOM_CENTER));
		CompanyLocationActivity.mPopView.setVisibility(View.VISIBLE);
		return true;
	}
}
