// Stand-in for Google Maps v1 (com.google.android.maps), a device library that is not served:
// listens to the LocationManager's enabled providers, keeps the latest fix, runs the first-fix
// runnables once one arrives, each on a new thread as the library does, and draws the position
// as a dot.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay implements LocationListener {
	private final LocationManager locationManager;
	private final List<Runnable> firstFixRunnables = new ArrayList<Runnable>();
	private Location lastFix;

	/**
	 * The mapView argument is ignored in this stub, while the library's overlay keeps and uses its
	 * map.
	 */
	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean enableMyLocation() {
		List<String> providers = locationManager.getProviders(true);
		for (String provider : providers) {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
		}
		return !providers.isEmpty();
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	/**
	 * Always false in this stub, which reads no orientation sensor. The library starts the compass
	 * and reports whether it could.
	 */
	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}

	public boolean runOnFirstFix(Runnable runnable) {
		if (lastFix != null) {
			new Thread(runnable).start();
			return true;
		}
		firstFixRunnables.add(runnable);
		return false;
	}

	public Location getLastFix() {
		return lastFix;
	}

	public GeoPoint getMyLocation() {
		return lastFix == null ? null
				: new GeoPoint((int) (lastFix.getLatitude() * 1E6), (int) (lastFix.getLongitude() * 1E6));
	}

	@Override
	public void onLocationChanged(Location location) {
		lastFix = location;
		List<Runnable> waiting = new ArrayList<Runnable>(firstFixRunnables);
		firstFixRunnables.clear();
		for (Runnable runnable : waiting) {
			new Thread(runnable).start();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point p = mapView.toPixels(me);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}
}
