// Stand-in for the Baidu map SDK, written for this project because the SDK is not served by any registry.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** Draws each item's marker with its bounds taken relative to the item's projected point. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected static Drawable boundCenterBottom(Drawable d) {
		if (d != null) {
			int w = d.getIntrinsicWidth();
			d.setBounds(-w / 2, -d.getIntrinsicHeight(), w - w / 2, 0);
		}
		return d;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected boolean onTap(int index) {
		return false;
	}

	protected void setFocus(Item item) {
		focus = item;
	}

	private Drawable marker(Item item) {
		Drawable m = item.getMarker(0);
		return m != null ? m : defaultMarker;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point p = new Point();
		for (Item item : items) {
			Drawable m = marker(item);
			if (m != null) {
				mapView.getProjection().toPixels(item.getPoint(), p);
				canvas.save();
				canvas.translate(p.x, p.y);
				m.draw(canvas);
				canvas.restore();
			}
		}
	}

	@Override
	public boolean onTap(GeoPoint g, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(g, null);
		Point p = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			Drawable m = marker(items.get(i));
			mapView.getProjection().toPixels(items.get(i).getPoint(), p);
			if (m != null && m.getBounds().contains(tap.x - p.x, tap.y - p.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
