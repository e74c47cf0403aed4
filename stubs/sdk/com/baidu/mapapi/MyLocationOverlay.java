// Stand-in for the Baidu map SDK, written for this project because the SDK is not served by any registry.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/** Follows Android's GPS provider and marks the last fix with a blue dot. */
public class MyLocationOverlay extends Overlay {
	private final LocationManager lm;
	private final MapView map;
	private Location lastFix;
	private final android.location.LocationListener listener = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lastFix = location;
			map.invalidate();
		}
	};

	public MyLocationOverlay(Context context, MapView mapView) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		map = mapView;
	}

	public boolean enableMyLocation() {
		try {
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
			return true;
		} catch (SecurityException e) {
			Log.w("MyLocationOverlay", e);
			return false;
		}
	}

	public void disableMyLocation() {
		lm.removeUpdates(listener);
	}

	/**
	 * Always false and starts nothing, where Baidu's overlay turns the compass on and draws it.
	 */
	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		Point p = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 8, paint);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (lastFix != null) {
			drawMyLocation(canvas, mapView, lastFix, new GeoPoint((int) (lastFix.getLatitude() * 1E6),
					(int) (lastFix.getLongitude() * 1E6)), lastFix.getTime());
		}
	}
}
