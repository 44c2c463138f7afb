// Stand-in for Google Maps v1 (com.google.android.maps), a device library that is not served:
// no tiles and no network. It keeps a centre and a zoom level, works out the visible span from
// them and its size (256 px tiles, 2^zoom of them around the world), draws a plain background
// with its overlays on it, and hands a tap to the overlays as the real map does.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends View {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * No zoom controls appear, unlike the library's map.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	/** Microdegrees per pixel at the current zoom level. */
	private double e6PerPixel() {
		return 360e6 / (256.0 * (1L << zoom));
	}

	/** Microdegrees of latitude per pixel around the centre. */
	private double latE6PerPixel() {
		return e6PerPixel() * Math.cos(Math.toRadians(center.getLatitudeE6() / 1e6));
	}

	public int getLatitudeSpan() {
		return (int) (getHeight() * latE6PerPixel());
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() * e6PerPixel());
	}

	Point toPixels(GeoPoint p) {
		return new Point((int) Math.round(getWidth() / 2.0 + (p.getLongitudeE6() - center.getLongitudeE6()) / e6PerPixel()),
				(int) Math.round(getHeight() / 2.0 - (p.getLatitudeE6() - center.getLatitudeE6()) / latE6PerPixel()));
	}

	GeoPoint fromPixels(float x, float y) {
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) * latE6PerPixel()),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) * e6PerPixel()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(214, 232, 200));
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a lift acts, as a tap there; unlike the library's map, a drag doesn't pan.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = fromPixels(event.getX(), event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) {
					return true;
				}
			}
		}
		return true;
	}
}
