package com.lorrovex.instamap.overlay;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.dialog.UserImagesDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo's marker on the map, drawn with its thumbnail; a tap opens the photo's dialog, as a
 * grid item click does.
 */
public class ImageItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	/**
	 * All items open the dialog of the one url, since onTap ignores the index.
	 */
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private final Activity activity;
	private final String url;
	private final InstamapApplication app;

	public ImageItemizedOverlay(Drawable marker, Activity activity, MapView mapView, String url,
			InstamapApplication app) {
		// The marker's bottom centre sits on the point, so the thumbnail stands above the spot.
		super(boundCenterBottom(marker));
		this.activity = activity;
		this.url = url;
		this.app = app;
	}

	public void addOverlay(OverlayItem item) {
		items.add(item);
		// Each add must be followed by populate, or size and createItem would disagree with the
		// items the overlay draws and hit-tests.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	protected boolean onTap(int index) {
		// A new search drops the photo's details before its markers are cleared; such a marker
		// opens nothing, as the grid does.
		return UserImagesDialog.showFor(activity, url, app);
	}
}
