/*
 * Builds InstaMapActivity with Robolectric against the local Instagram server and the HostGeocoder
 * answers, then drives it as a user would: dialogs, WebView callbacks, location fixes, menu picks,
 * search intents and the toolbar toggle. Background searches are waited for with Host.await and
 * settle, which idle the main looper between checks, so assertions run only after posted results
 * land. Shared state lives in the app object and the default preferences, which tests write before
 * or while the activity runs. HostGeocoder.anywhere is static and must be reset after use.
 */
package com.lorrovex.instamap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.lorrovex.instamap.activity.InstaMapActivity;
import com.lorrovex.instamap.dialog.AuthorizationDialog;
import com.lorrovex.instamap.dialog.UserImagesDialog;
import com.lorrovex.instamap.overlay.ImageItemizedOverlay;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The map screen: start, login, the searches, the menu, the toggle and the saved centre. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class InstaMapActivityTest extends Host {

	private InstamapApplication app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = (InstamapApplication) RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Granted before any activity is built, so that fixes from Host.fix can reach it.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * A non-null token is committed before the build, so the activity starts logged in; null
	 * leaves preferences untouched. setup() runs the activity through create, start and resume.
	 */
	private ActivityController<InstaMapActivity> launch(String token) {
		if (token != null) {
			prefs.edit().putString(Constants.INSTAGRAM_ACCESS_CODE, token).commit();
		}
		return Robolectric.buildActivity(InstaMapActivity.class).setup();
	}

	private static GridView grid(InstaMapActivity activity) {
		return (GridView) activity.findViewById(R.id.pictures_gridview);
	}

	private static String headline(InstaMapActivity activity) {
		return ((TextView) activity.findViewById(R.id.gridViewHeadline)).getText().toString();
	}

	private static MapView map(InstaMapActivity activity) {
		return (MapView) activity.findViewById(R.id.mapview);
	}

	/**
	 * Counts only ImageItemizedOverlay entries, one per photo marker, and skips any other overlay
	 * on the map.
	 */
	private static int markers(InstaMapActivity activity) {
		int n = 0;
		for (Overlay overlay : map(activity).getOverlays()) {
			n += overlay instanceof ImageItemizedOverlay ? 1 : 0;
		}
		return n;
	}

	/**
	 * Goes through onMenuItemSelected with the options panel, which is the path a real menu pick
	 * takes. It uses the menu that Robolectric captured at creation.
	 */
	private static void select(InstaMapActivity activity, int id) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	private static void awaitToast(String text) {
		await("toast " + text, () -> ShadowToast.showedToast(text));
	}

	/** Waits until the grid holds the photos around Berlin's centre. */
	private static void awaitBerlin(InstaMapActivity activity) {
		// All three must hold at once: five cells, five markers and the reverse-geocoded headline
		// in the form locality, comma, country.
		await("Berlin's photos", () -> grid(activity).getCount() == 5 && markers(activity) == 5
				&& headline(activity).equals("Berlin, Germany"));
	}

	@Test
	public void startShowsMapTitleToggleMenuAndAsksToAuthorize() {
		InstaMapActivity activity = launch(null).get();
		assertEquals(View.VISIBLE, map(activity).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.gridViewLayoutContainer).getVisibility());
		View title = activity.getSupportActionBar().getCustomView();
		TextView titleText = (TextView) title.findViewById(R.id.abar_tv);
		assertEquals("InstaMap", titleText.getText().toString());
		// The title uses a typeface other than the default, so a custom font was applied.
		assertNotSame(Typeface.DEFAULT, titleText.getTypeface());
		assertTrue(title.findViewById(R.id.abar_switch_button) instanceof ToggleButton);
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(5, menu.size());
		assertEquals(app.getString(R.string.menu_search_desc), menu.getItem(4).getTitle());
		// With no saved token, the authorize question is the latest dialog.
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(question.isShowing());
		assertEquals(app.getString(R.string.authorize_question), shadowOf(question).getMessage());
		assertFalse(app.isAuthorized());
	}

	@Test
	public void startWithSavedTokenAuthorizesAndLooksUpTheUsername() {
		prefs.edit().putString(Constants.INSTAGRAM_ACCESS_CODE, "token-ben").commit();
		// The application is created again so that it reads the saved token, and the username for
		// that token arrives from the server before the activity starts.
		app.onCreate();
		await("the username", () -> "ben_travels".equals(app.getUsername()));
		launch(null);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(app.isAuthorized());
	}

	@Test
	public void authorizeStoresTheRedirectTokenAndFetchesTheUsername() {
		launch(null);
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// settle(0) ends its wait at once but still idles the main looper one time, which lets the
		// click's posted work show the login dialog.
		settle(0);
		AuthorizationDialog login = (AuthorizationDialog) ShadowDialog.getLatestDialog();
		WebView web = (WebView) login.findViewById(R.id.web_view);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("oauth/authorize"));
		// the redirect seen as a loaded resource: its token is in the fragment
		shadowOf(web).getWebViewClient().onLoadResource(web, "http://redirect.example#access_token=token-chloe");
		// Seeing the redirect as a resource hides the web view. The token is checked only after
		// shouldOverrideUrlLoading below.
		assertEquals(View.INVISIBLE, web.getVisibility());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://redirect.example#access_token=token-chloe");
		assertEquals("token-chloe", prefs.getString(Constants.INSTAGRAM_ACCESS_CODE, ""));
		assertTrue(app.isAuthorized());
		assertFalse(login.isShowing());
		await("the username", () -> "chloe_snaps".equals(app.getUsername()));
	}

	@Test
	public void authorizeWithoutTokenOrDecliningLeavesTheAppUnauthorized() {
		launch(null);
		AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(0);
		assertFalse(question.isShowing());
		// Declining dismisses the question and opens no other dialog, so the latest dialog is
		// still the question.
		assertSame(question, ShadowDialog.getLatestDialog());

		AuthorizationDialog login = new AuthorizationDialog(question.getContext(), app);
		login.show();
		WebView web = (WebView) login.findViewById(R.id.web_view);
		// A redirect that carries an error instead of access_token leaves no token: a toast says
		// so and the dialog closes.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://redirect.example#error=access_denied");
		assertEquals("Not authorized", ShadowToast.getTextOfLatestToast());
		assertFalse(app.isAuthorized());
		assertFalse(login.isShowing());
	}

	@Test
	public void firstFixSearchesFivePointsAndFillsGridMarkersAndHeadline() {
		InstaMapActivity activity = launch(null).get();
		fix(52.5200, 13.4050);
		awaitBerlin(activity);
		// Extra time for the remaining search points. The counts below must still be five, so late
		// results add no duplicates.
		settle(300);
		assertEquals(52520000, map(activity).getMapCenter().getLatitudeE6());
		assertEquals(13405000, map(activity).getMapCenter().getLongitudeE6());
		// m105 lies 1.07 km from the centre: only the north-east point, a quarter span away, finds it
		HashSet<Object> urls = new HashSet<Object>();
		for (int i = 0; i < grid(activity).getCount(); i++) {
			urls.add(grid(activity).getItemAtPosition(i));
		}
		// Five distinct URLs in five cells: no photo is listed twice, even though more than one
		// point can find it.
		assertEquals(5, urls.size());
		assertTrue(urls.contains(server.baseUri() + "/images/m105.png?size=thumbnail"));
		assertEquals(5, grid(activity).getCount());
		assertEquals(5, markers(activity));
	}

	@Test
	public void searchWithNothingFoundOrFailingSaysSo() {
		InstaMapActivity activity = launch(null).get();
		// No HostGeocoder place lies within 0.2 degrees of 10, 10, and the server has no photos
		// there.
		fix(10.0, 10.0);
		awaitToast(app.getString(R.string.no_pictures_found));
		assertEquals(0, grid(activity).getCount());

		// A token the server refuses makes the refresh fail. The spinner, found by the platform's
		// progress_circular id, must then stop.
		app.setAccessToken("revoked-token");
		select(activity, R.id.menu_refresh);
		awaitToast(app.getString(R.string.unable_to_find_media));
		View spinner = activity.getWindow().getDecorView().findViewById(app.getResources().getIdentifier("progress_circular", "id", "android"));
		await("the progress indicator to stop", () -> spinner.getVisibility() != View.VISIBLE);
	}

	@Test
	public void searchIntentAndSearchFieldGeocodeThePlaceAndSearchThere() {
		// an activity started with the search intent
		ActivityController<InstaMapActivity> controller = Robolectric.buildActivity(InstaMapActivity.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Paris")).setup();
		InstaMapActivity activity = controller.get();
		await("Paris' photos", () -> grid(activity).getCount() == 1 && "Paris, France".equals(headline(activity)));
		// Paris' latitude of 48.8566 becomes 48856600 in E6.
		assertEquals(48856600, map(activity).getMapCenter().getLatitudeE6());
		assertEquals(server.baseUri() + "/images/m202.png?size=thumbnail", grid(activity).getItemAtPosition(0));

		// a search that starts while others still run replaces them
		EditText field = (EditText) shadowOf(activity).getOptionsMenu().getItem(4).getActionView()
				.findViewById(R.id.collapsible_search_field);
		// Sydney's intent moves the map at once (-33.86 gives -33860000), and the Berlin field
		// search starts right after it, both inside one block synchronized on the server.
		synchronized (server) {
			controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Sydney"));
			assertEquals(-33860000, map(activity).getMapCenter().getLatitudeE6());
			field.setText("Berlin");
			field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		}
		// Submitting from the field clears its text.
		assertEquals("", field.getText().toString());
		awaitBerlin(activity);
		// After another second the grid and the markers still show only Berlin's five, so nothing
		// from Sydney's search was kept.
		settle(1000);
		assertEquals(5, grid(activity).getCount());
		assertEquals(5, markers(activity));

		field.setText("Atlantis");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Atlantis is not in PLACES and anywhere is null, so geocoding finds nothing.
		awaitToast(app.getString(R.string.not_found));
	}

	@Test
	public void refreshSearchesAroundTheMapCentre() {
		InstaMapActivity activity = launch(null).get();
		// -33.8568, 151.2153 lies within 0.2 degrees of Sydney's -33.86, 151.21, so the reverse
		// lookup gives Sydney's headline.
		map(activity).getController().setCenter(new GeoPoint(-33856800, 151215300));
		select(activity, R.id.menu_refresh);
		await("Sydney's photo", () -> grid(activity).getCount() == 1 && "Sydney, Australia".equals(headline(activity)));
		// a tap on the grid or the marker while the next search has just emptied the list opens nothing
		settle(1500); // this search's other four points
		synchronized (server) {
			select(activity, R.id.menu_refresh);
			long end = System.currentTimeMillis() + 10000;
			// Spins for up to ten seconds until the new search has dropped the photo's details. It
			// then taps the grid cell and every marker while the list is still stale.
			while (app.getImageInfoEntry((String) grid(activity).getItemAtPosition(0)) != null && System.currentTimeMillis() < end) {
				Thread.yield();
			}
			grid(activity).performItemClick(null, 0, 0);
			for (Overlay overlay : map(activity).getOverlays()) {
				if (overlay instanceof ImageItemizedOverlay) {
					overlay.onTap(new GeoPoint(-33856800, 151215300), map(activity));
				}
			}
		}
		assertFalse(ShadowDialog.getLatestDialog() instanceof UserImagesDialog);
		await("Sydney's photo again", () -> grid(activity).getCount() == 1 && "Sydney, Australia".equals(headline(activity)));
		// The refresh is also logged under the Tracker tag with this event text.
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.equals("event Menu/Refresh/Refresh/0")));
	}

	@Test
	public void randomFlightGoesToTheGeocodedDestinationOrSaysItCannot() {
		InstaMapActivity activity = launch(null).get();
		select(activity, R.id.menu_plane);
		String destination = headline(activity);
		assertTrue(destination.matches("[^,]+, [^,]+"));
		awaitToast(app.getString(R.string.flying_to) + " " + destination);
		// When the destination's city is not in PLACES and anywhere is null, the flight ends in an
		// error toast. Otherwise its search is allowed to finish.
		if (!HostGeocoder.PLACES.containsKey(destination.split(",")[0])) {
			awaitToast(app.getString(R.string.error_resolving_location));
		} else {
			settle(1500); // a known place: its search runs to its end first
		}

		int lonSpanAtStandardZoom = map(activity).getLongitudeSpan();
		map(activity).getController().setZoom(3);
		// With anywhere set, every name geocodes, to Sydney when it is not in PLACES, so this
		// flight always lands and searches.
		HostGeocoder.anywhere = HostGeocoder.PLACES.get("Sydney");
		try {
			select(activity, R.id.menu_plane);
			String city = headline(activity).split(",")[0];
			android.location.Address there = HostGeocoder.PLACES.getOrDefault(city, HostGeocoder.anywhere);
			await("the flight", () -> grid(activity).getCount() > 0);
			assertEquals((int) (there.getLatitude() * 1E6), map(activity).getMapCenter().getLatitudeE6());
		} finally {
			HostGeocoder.anywhere = null;
		}
		// The flight started at zoom 3, yet the span equals the one measured before it, so the
		// flight restores the standard zoom.
		assertEquals(lonSpanAtStandardZoom, map(activity).getLongitudeSpan());
	}

	@Test
	public void myPositionGoesToTheFixOrSaysThereIsNone() {
		InstaMapActivity activity = launch(null).get();
		select(activity, R.id.menu_mypos);
		// No fix has arrived yet, so there is no position to go to.
		assertEquals(app.getString(R.string.error_no_location), ShadowToast.getTextOfLatestToast());

		fix(48.8566, 2.3522);
		// The map is moved away first, so going to the fix must bring it back to 48.8566, 2.3522.
		map(activity).getController().setCenter(new GeoPoint(0, 0));
		select(activity, R.id.menu_mypos);
		assertEquals(48856600, map(activity).getMapCenter().getLatitudeE6());
		assertEquals(2352200, map(activity).getMapCenter().getLongitudeE6());
	}

	@Test
	public void startInstagramLaunchesItOrSaysItIsMissing() {
		InstaMapActivity activity = launch(null).get();
		select(activity, R.id.menu_start_instagram);
		// No launcher activity is registered for Instagram's package yet, so the menu pick ends in
		// a toast.
		awaitToast(app.getString(R.string.instagram_not_found));

		ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, filter);
		select(activity, R.id.menu_start_instagram);
		// Once a MAIN/LAUNCHER activity is registered for the package, the menu starts it.
		assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void toggleSwitchesBetweenMapAndGridAndTracksTheView() {
		InstaMapActivity activity = launch(null).get();
		View toggle = activity.getSupportActionBar().getCustomView().findViewById(R.id.abar_switch_button);
		toggle.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gridViewLayoutContainer).getVisibility());
		assertEquals(View.GONE, map(activity).getVisibility());
		toggle.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.gridViewLayoutContainer).getVisibility());
		assertEquals(View.VISIBLE, map(activity).getVisibility());
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
		assertTrue(hits.stream().anyMatch(l -> l.msg.equals("view GridView")));
		// The last Tracker entry is the map view, which the second click logs.
		assertEquals("view MapView", hits.get(hits.size() - 1).msg);
	}

	@Test
	public void pauseSavesTheMapCentreAsE6() {
		ActivityController<InstaMapActivity> controller = launch(null);
		map(controller.get()).getController().setCenter(new GeoPoint(48856600, 2352200));
		// Pausing stores the centre as E6 integers, so 48.8566 degrees is stored as 48856600.
		controller.pause();
		assertEquals(48856600, prefs.getInt(Constants.LAST_LATITUDE, 0));
		assertEquals(2352200, prefs.getInt(Constants.LAST_LONGITUDE, 0));
		// location updates start again on resume
		controller.resume();
		// A fix after resume must still move the map, which shows that location listening resumed.
		fix(52.5200, 13.4050);
		await("the map at the fix", () -> map(controller.get()).getMapCenter().getLatitudeE6() == 52520000);
	}
}
