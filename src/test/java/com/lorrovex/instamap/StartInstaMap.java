/*
 * Runs the whole app once and prints what it shows, without asserting anything. The activity is
 * built with the location permission granted, and the start-up dialog is closed. A Berlin position
 * then goes in through the inherited fix helper, and the run waits until the grid and the headline
 * have filled in. It prints the headline, each grid entry, the map centre and one line per photo
 * marker. It saves two PNGs of the window: one of the map, and one taken after the switch button
 * has been clicked.
 */
package com.lorrovex.instamap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.lorrovex.instamap.activity.InstaMapActivity;
import com.lorrovex.instamap.overlay.ImageItemizedOverlay;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host (Robolectric) against the Instagram stand-in, hands it a location
 * fix in Berlin, waits for the search and prints what the screen holds; writes screenshots of the
 * map and the grid under target/. Run: mvn -q test -Dtest=StartInstaMap
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class, qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartInstaMap extends Host {

	@Test
	public void start() throws Exception {
		// The permission is granted before setup() runs, because setup() creates, starts and
		// resumes the activity, and those steps then already find it in place.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		final InstaMapActivity activity = Robolectric.buildActivity(InstaMapActivity.class).setup().get();
		System.out.println("Instagram stand-in at " + server.baseUri());
		System.out.println("Started; dialog shown: " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
		// This expects a dialog to be open at start; if there is none, getLatestDialog() gives
		// null and the dismiss throws.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

		// Degrees. The map reports them in microdegrees, so 52.52 appears as 52520000.
		fix(52.5200, 13.4050);
		final GridView grid = (GridView) activity.findViewById(R.id.pictures_gridview);
		final TextView headline = (TextView) activity.findViewById(R.id.gridViewHeadline);
		// The run needs both at least four grid entries and a non-empty headline before it reads
		// the screen.
		await("the search results", () -> grid.getCount() >= 4 && headline.getText().length() > 0);
		settle(1000);

		System.out.println("Headline: " + headline.getText());
		System.out.println("Grid (" + grid.getCount() + "):");
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println("  " + grid.getItemAtPosition(i));
		}
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		System.out.println("Map centre: " + map.getMapCenter().getLatitudeE6() + ", " + map.getMapCenter().getLongitudeE6());
		System.out.println("Markers:");
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof ImageItemizedOverlay) {
				// Only item 0 of each ImageItemizedOverlay is printed, so each such overlay counts
				// as one marker.
				OverlayItem item = ((ImageItemizedOverlay) overlay).getItem(0);
				System.out.println("  " + item.getTitle() + " at " + item.getPoint().getLatitudeE6() + ", "
						+ item.getPoint().getLongitudeE6() + ": " + item.getSnippet());
			}
		}
		screenshot(activity, "target/instamap-map.png");
		// The map screenshot is taken before this click and the grid screenshot after it.
		activity.findViewById(R.id.abar_switch_button).performClick();
		settle(200);
		screenshot(activity, "target/instamap-grid.png");
	}

	/**
	 * Draws the decor view at its laid-out size into an ARGB_8888 bitmap and writes it out as a
	 * PNG. A view with zero width or height makes createBitmap throw. A missing target folder
	 * makes FileOutputStream throw. PNG is lossless, so the quality value 100 has no effect.
	 */
	private static void screenshot(InstaMapActivity activity, String path) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(path));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + path);
	}
}
