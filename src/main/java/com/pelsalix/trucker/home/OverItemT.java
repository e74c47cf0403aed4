/*
 * Turns a list of orders into map markers. An order with non-empty start coordinates gets a start
 * marker (marker[0]), and one with non-empty end coordinates gets an end marker (marker[1]).
 * mGeoList and mOrders grow in step, so index i in either list refers to the same marker and its
 * order. Tapping a marker fills HomeActivity's shared popup view, records the order's id and
 * has_qiang in HomeActivity's static fields, and shows the popup with popflag 2. Tapping elsewhere
 * on the map hides it with popflag 1.
 */
package com.pelsalix.trucker.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.Homepage;

import java.util.ArrayList;
import java.util.List;

class OverItemT extends ItemizedOverlay<OverlayItem> {
	// 自定义的mark图标
	private Drawable[] marker;
	private Context mContext;
	private ArrayList<Homepage> all_homepagelist;

	/**
	 * Backs createItem and size; populate must run again after it changes.
	 */
	public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	/** The order of each marker in mGeoList: an order without a start or end point adds one only. */
	private List<Homepage> mOrders = new ArrayList<Homepage>();

	public OverItemT(Drawable[] marker, Context context,
			ArrayList<Homepage> all_homepagelist) {
		// The start marker is the default; every item sets its own below.
		super(boundCenterBottom(marker[0]));
		this.marker = marker;
		mContext = context;
		this.all_homepagelist = all_homepagelist;

		// 封装
		for (int i = 0; i < all_homepagelist.size(); i++) {
			// 系统经纬度换算
			if (!"".equals(all_homepagelist.get(i).getMap_lat())
					&& !"".equals(all_homepagelist.get(i).getMap_lng())) {
				// Degrees are scaled to integer microdegrees and truncated, e.g. "39.915" becomes
				// 39915000. The text must parse as a number, or parseDouble throws out of the
				// constructor.
				GeoPoint p = new GeoPoint(
						(int) (Double
								.parseDouble(all_homepagelist.get(i).getMap_lat()) * 1E6),
						(int) (Double
								.parseDouble(all_homepagelist.get(i).getMap_lng()) * 1E6));
				OverlayItem op = new OverlayItem(p, null, null);
				op.setMarker(boundCenterBottom(this.marker[0]));
				mGeoList.add(op);
				mOrders.add(all_homepagelist.get(i));
			}
			if (!"".equals(all_homepagelist.get(i).getEnd_map_lat())
					&& !"".equals(all_homepagelist.get(i).getEnd_map_lng())) {
				GeoPoint q = new GeoPoint(
						(int) (Double
								.parseDouble(all_homepagelist.get(i)
										.getEnd_map_lat()) * 1E6),
						(int) (Double
								.parseDouble(all_homepagelist.get(i)
										.getEnd_map_lng()) * 1E6));
				OverlayItem oq = new OverlayItem(q, null, null);
				oq.setMarker(boundCenterBottom(this.marker[1]));
				mGeoList.add(oq);
				mOrders.add(all_homepagelist.get(i));
			}

		}
		// 必须populate
		populate();
	}

	/**
	 * Call after editing mGeoList so the overlay picks up the change.
	 */
	public void updateOverlay() {
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	@Override
	protected boolean onTap(int i) {
		// mOrders maps a marker back to its order.
		setFocus(mGeoList.get(i));

		// The bubble is anchored at the marker's point. Its vertical offset is top minus bottom of
		// the start icon's bounds, which after boundCenterBottom is minus the icon's height, so
		// the bubble sits above the icon.
		GeoPoint pt = mGeoList.get(i).getPoint();
		((TextView) HomeActivity.mPopView.findViewById(R.id.popview_qid)).setText(mOrders.get(i).getStart_city());
		((TextView) HomeActivity.mPopView.findViewById(R.id.popview_zd)).setText(mOrders.get(i).getEnd_city());
		((TextView) HomeActivity.mPopView.findViewById(R.id.popview_time))
		.setText(mOrders.get(i).getDateline());
		((TextView) HomeActivity.mPopView.findViewById(R.id.popview_content))
				.setText(mOrders.get(i).getFtype()+mOrders.get(i).getStype());

		HomeActivity.id = mOrders.get(i).getId();
		HomeActivity.hasq = mOrders.get(i).getHas_qiang();

		// 更新气泡位置,并使之显示
		HomeActivity.mMapView.updateViewLayout(
				HomeActivity.mPopView,
				new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, pt, 0, marker[0].getBounds()
						.top - marker[0].getBounds().bottom, MapView.LayoutParams.BOTTOM_CENTER));
		HomeActivity.mPopView.setVisibility(View.VISIBLE);
		HomeActivity.popflag = 2;
		return true;
	}

	/**
	 * Hides the bubble first, then lets super check for a hit. If a marker was hit, super calls
	 * onTap(int), which shows the bubble again, so a marker tap ends with it visible.
	 */
	@Override
	public boolean onTap(GeoPoint arg0, MapView arg1) {
		HomeActivity.mPopView.setVisibility(View.GONE);
		HomeActivity.popflag = 1;
		return super.onTap(arg0, arg1);
	}
}
