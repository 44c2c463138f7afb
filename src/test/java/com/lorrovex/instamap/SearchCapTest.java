/*
 * Runs one location search near Berlin against a server that the class fills itself, and checks
 * that the grid stops at 151 distinct photo URLs. The class-level setup writes 170 photos into a
 * temporary directory and starts a server on it. It hands the server's base URI over through a
 * system property before any activity is built. The class does not extend Host, but it calls
 * Host's static fix, await and settle.
 */
package com.lorrovex.instamap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.GridView;

import com.lorrovex.instamap.activity.InstaMapActivity;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.instagram.InstagramServer;

/** A search stops listing at 151 photos, each URL once, however many the five points find. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class SearchCapTest {

	private static InstagramServer server;

	@BeforeClass
	public static void startInstagramWithACrowdedPlace() throws Exception {
		File dir = Files.createTempDirectory("crowded").toFile();
		File images = new File(dir, "images");
		images.mkdirs();
		StringBuilder media = new StringBuilder();
		for (int i = 0; i < 170; i++) {
			Files.copy(new File("stubs/instagram/images/m101.png").toPath(), new File(images, "p" + i + ".png").toPath());
			// Photo i sits at latitude 52.52 + i × 0.00001, so all 170 lie within about 190 m
			// north of Berlin's centre, more than the 151 the grid may list.
			media.append(i == 0 ? "" : ",").append("{\"id\": \"p").append(i).append("\", \"owner\": \"1\", \"lat\": ")
					.append(52.52 + i * 1e-5).append(", \"lng\": 13.405, \"image\": \"p").append(i)
					.append(".png\", \"created_time\": \"1\"}");
		}
		FileWriter data = new FileWriter(new File(dir, "data.json"));
		data.write("{\"users\": [{\"id\": \"1\", \"username\": \"crowd\"}], \"media\": [" + media + "]}");
		data.close();
		server = InstagramServer.start(dir);
		System.setProperty("instagram.base.uri", server.baseUri());
	}

	@AfterClass
	public static void stopInstagram() {
		server.stop();
	}

	@Test
	public void searchListsAtMost151DistinctPhotos() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		InstaMapActivity activity = Robolectric.buildActivity(InstaMapActivity.class).setup().get();
		Host.fix(52.5200, 13.4050);
		GridView grid = (GridView) activity.findViewById(R.id.pictures_gridview);
		Host.await("the crowded search", () -> grid.getCount() == 151);
		// Extra time for the other points' results. The distinct count below stays 151 only if the
		// cap still holds after they arrive.
		Host.settle(1500);
		Set<Object> urls = new HashSet<Object>();
		for (int i = 0; i < grid.getCount(); i++) {
			urls.add(grid.getItemAtPosition(i));
		}
		assertEquals(151, urls.size());
	}
}
