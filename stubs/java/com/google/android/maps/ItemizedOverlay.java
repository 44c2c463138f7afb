// Stand-in for Google Maps v1 (com.google.android.maps), a device library that is not served:
// draws one marker per item at its point and turns a tap on a marker into onTap(index).
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		List<Item> created = new ArrayList<Item>();
		for (int i = 0; i < size(); i++) {
			created.add(createItem(i));
		}
		items = created;
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * This stub ignores the shadow flag and draws the default marker for every item, whereas the
	 * library also draws marker shadows.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (Item item : items) {
			Point p = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(p.x, p.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTap(GeoPoint tapped, MapView mapView) {
		Point t = mapView.toPixels(tapped);
		for (int i = items.size() - 1; i >= 0; i--) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			Rect hit = new Rect(defaultMarker.getBounds());
			hit.offset(p.x, p.y);
			if (hit.contains(t.x, t.y) || t.equals(p)) {
				return onTap(i);
			}
		}
		return false;
	}
}
