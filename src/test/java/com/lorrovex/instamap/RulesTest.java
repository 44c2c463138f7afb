/*
 * Checks three rules without the map screen. The first is how ListViewAdListAdapter interleaves ad
 * rows into a plain ArrayAdapter; the second is how InstamapApplication's bitmap lookup falls back
 * from memory to disk; the third is that RandomPlane pairs each city with its country. Each test
 * builds what it needs itself, and the ad test uses a bare Activity as its context.
 */
package com.lorrovex.instamap;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.lorrovex.instamap.adapter.ListViewAdListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the app rests on: the ad rows' positions and offsets, the image caches, random flights. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends Host {

	@Test
	public void adRowsSitAtOneElevenTwentyOneAndEveryItemShowsOnceInOrder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int n : new int[] { 0, 1, 10, 11, 25, 35 }) {
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < n; i++) {
				items.add("item " + i);
			}
			ListViewAdListAdapter adapter = new ListViewAdListAdapter(activity,
					new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
			// One ad per ten items, plus one: 25 items give 25 + 2 + 1 = 28 rows, while no items
			// give no rows at all.
			assertEquals(n == 0 ? 0 : n + n / 10 + 1, adapter.getCount());
			List<String> shown = new ArrayList<String>();
			ListView parent = new ListView(activity);
			for (int position = 0; position < adapter.getCount(); position++) {
				View view = adapter.getView(position, null, parent);
				// Ads fall at positions 1, 11, 21 and so on; for 25 items that means 1, 11 and 21,
				// and each of them is disabled.
				boolean ad = position % 10 == 1;
				assertEquals("position " + position + " of " + n, ad, view instanceof AdView);
				assertEquals(!ad, adapter.isEnabled(position));
				if (!ad) {
					shown.add(((TextView) view).getText().toString());
					assertEquals(shown.get(shown.size() - 1), adapter.getItem(position));
				}
			}
			// The texts collected from the non-ad rows must equal the items in their original
			// order, each appearing once.
			assertEquals(items, shown);
		}
	}

	@Test
	public void imagesComeFromMemoryThenDiskAndTheDiskIsResetAtStart() {
		InstamapApplication app = (InstamapApplication) RuntimeEnvironment.getApplication();
		String url = "http://127.0.0.1/images/a.png?size=thumbnail";
		Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		assertNull(app.getBitmapFromCache(url));
		app.addBitmapToCache(url, bitmap);
		assertSame(bitmap, app.getBitmapFromCache(url));
		// clearCache empties memory only. The bitmap then comes back decoded from disk, still 20
		// pixels wide.
		app.clearCache();
		Bitmap fromDisk = app.getBitmapFromCache(url);
		assertNotNull(fromDisk);
		assertEquals(20, fromDisk.getWidth());
		// Creating the application again resets the disk store, so the same URL finds nothing.
		app.onCreate();
		assertNull(app.getBitmapFromCache(url));
	}

	@Test
	public void randomDestinationIsACityWithItsCountryFromTheSameContinent() {
		List<String[][]> continents = Arrays.asList(
				new String[][] { RandomPlane.europeCities, RandomPlane.europeCountries },
				new String[][] { RandomPlane.northAmericanCities, RandomPlane.northAmericanCountries },
				new String[][] { RandomPlane.southAmericanCities, RandomPlane.southAmericanCountries },
				new String[][] { RandomPlane.oceaniaCities, RandomPlane.oceaniaCountries },
				new String[][] { RandomPlane.asianCities, RandomPlane.asianCountries },
				new String[][] { RandomPlane.africanCities, RandomPlane.africanCountries });
		for (String[][] lists : continents) {
			// City and country arrays run in parallel, so each continent's two arrays must have
			// the same length.
			assertEquals(lists[0].length, lists[1].length);
		}
		for (int draw = 0; draw < 300; draw++) {
			String destination = RandomPlane.getDestination();
			boolean paired = false;
			for (String[][] lists : continents) {
				for (int i = 0; i < lists[0].length; i++) {
					// A destination matches only when the city is paired with the country at the
					// same index.
					paired |= destination.equals(lists[0][i] + ", " + lists[1][i]);
				}
			}
			assertTrue(destination, paired);
		}
	}
}
