// Stand-in for the Baidu map SDK, written for this project because the SDK is not served by any registry.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Hands listeners on to Android's GPS provider. */
public class MKLocationManager {
	private final LocationManager lm;
	private final Map<LocationListener, android.location.LocationListener> wrappers = new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (wrappers.containsKey(listener)) {
			return;
		}
		android.location.LocationListener wrapper = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		try {
			// Only GPS fixes arrive, while Baidu's manager can also use network positioning, so no
			// fix arrives where GPS gets none.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, wrapper, Looper.getMainLooper());
			wrappers.put(listener, wrapper);
		} catch (SecurityException e) {
			Log.w("MKLocationManager", e);
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener wrapper = wrappers.remove(listener);
		if (wrapper != null) {
			lm.removeUpdates(wrapper);
		}
	}
}
