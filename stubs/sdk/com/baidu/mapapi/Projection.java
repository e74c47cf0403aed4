// Stand-in for the Baidu map SDK, written for this project because the SDK is not served by any registry.
package com.baidu.mapapi;

import android.graphics.Point;

/** Linear projection: the centre sits mid-view, pixels per microdegree double with each zoom level. */
public class Projection {
	private final MapView map;

	Projection(MapView map) {
		this.map = map;
	}

	/**
	 * Latitude gets the same scale as longitude, unlike Baidu's Mercator map, so north-south spans
	 * look shorter than on the real map.
	 */
	private double scale() {
		return 256 * Math.pow(2, map.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		double s = scale();
		out.x = (int) Math.round(map.getWidth() / 2 + (in.getLongitudeE6() - map.center.getLongitudeE6()) * s);
		out.y = (int) Math.round(map.getHeight() / 2 - (in.getLatitudeE6() - map.center.getLatitudeE6()) * s);
		return out;
	}

	GeoPoint fromPixels(int x, int y) {
		double s = scale();
		return new GeoPoint((int) Math.round(map.center.getLatitudeE6() - (y - map.getHeight() / 2) / s),
				(int) Math.round(map.center.getLongitudeE6() + (x - map.getWidth() / 2) / s));
	}
}
