// Stand-in for the Baidu map SDK, written for this project because the SDK is not served by any registry.
package com.baidu.mapapi;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void animateTo(GeoPoint point) {
		// Jumps at once, where Baidu's controller animates the move.
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		map.center = point;
		map.requestLayout();
		map.invalidate();
	}

	public void setZoom(int zoom) {
		map.zoom = zoom;
		map.requestLayout();
		map.invalidate();
	}
}
