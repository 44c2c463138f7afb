package com.lorrovex.instamap;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.instagram.InstagramServer;

/**
 * The host's part of a run, for the classes that extend it: the Instagram stand-in on loopback with the sample data, geocoder
 * answers, location fixes and waiting for the app's background work.
 */
public abstract class Host {

	protected static InstagramServer server;

	/** Before the app is created, so that it talks to the stand-in. */
	@BeforeClass
	public static void startInstagram() throws IOException {
		server = InstagramServer.start(new File("stubs/instagram"));
		System.setProperty("instagram.base.uri", server.baseUri());
	}

	@AfterClass
	public static void stopInstagram() {
		server.stop();
	}

	/** A fix from the GPS provider, delivered as the device would. */
	public static void fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(location);
		// Runs what the fix posted to the main looper before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	public static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idled before each check, so work posted by background threads lands first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition that holds at the deadline still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// Short sleeps let background threads progress without a busy spin.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets background work run for a while and the main looper take what it posts. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// With 0 the looper is still idled once.
		await("time to pass", () -> System.currentTimeMillis() >= end);
	}

	/** The geocoder's answers: places by name, and the nearest of them (within 0.2 degrees) in reverse. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		/**
		 * Static, so places added by a test stay for the rest of the run.
		 */
		public static final Map<String, Address> PLACES = new HashMap<String, Address>();
		/** The answer for a name that PLACES lacks; none when null. */
		public static Address anywhere;

		static {
			place("Berlin", 52.5200, 13.4050, "Germany");
			place("Paris", 48.8566, 2.3522, "France");
			place("Sydney", -33.8600, 151.2100, "Australia");
		}

		public static Address place(String locality, double lat, double lng, String country) {
			Address address = new Address(Locale.getDefault());
			address.setLocality(locality);
			address.setCountryName(country);
			address.setLatitude(lat);
			address.setLongitude(lng);
			PLACES.put(locality, address);
			return address;
		}

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			for (Address address : PLACES.values()) {
				// "Paris" and "Paris, France" match Paris; "Parisian" does not.
				if (name.equals(address.getLocality()) || name.startsWith(address.getLocality() + ",")) {
					found.add(address);
				}
			}
			// Only used when no name matched.
			if (found.isEmpty() && anywhere != null) {
				found.add(anywhere);
			}
			return found;
		}

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			for (Address address : PLACES.values()) {
				// A box of 0.2 degrees each way, not a distance: 52.60, 13.50 lies 0.08 and 0.095
				// from Berlin and matches.
				if (Math.abs(address.getLatitude() - lat) < 0.2 && Math.abs(address.getLongitude() - lng) < 0.2) {
					found.add(address);
				}
			}
			return found;
		}
	}
}
