package com.lorrovex.instamap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdView;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.lorrovex.instamap.activity.InstaMapActivity;
import com.lorrovex.instamap.dialog.AuthorizationDialog;
import com.lorrovex.instamap.dialog.CommentDialog;
import com.lorrovex.instamap.dialog.UserImagesDialog;
import com.lorrovex.instamap.overlay.ImageItemizedOverlay;

import java.util.HashSet;
import java.util.Set;

import org.jinstagram.Instagram;
import org.jinstagram.InstagramConfig;
import org.jinstagram.auth.model.Token;
import org.jinstagram.entity.users.feed.MediaFeedData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo dialog: open, like, comment, follow and the owner's photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.HostGeocoder.class)
public class UserImagesDialogTest extends Host {

	/**
	 * Set by open() and read later in the same test, for example for strings, the cache and a
	 * stored username.
	 */
	private InstamapApplication app;
	private InstaMapActivity activity;

	/** Starts the map screen (logged in with the token, if any), searches Berlin and opens the photo. */
	private UserImagesDialog open(String token, String mediaId) {
		app = (InstamapApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The token is stored before the activity is built, so the activity starts logged in. A
		// null token leaves the preferences as they are, so the app starts logged out.
		if (token != null) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constants.INSTAGRAM_ACCESS_CODE, token).commit();
		}
		activity = Robolectric.buildActivity(InstaMapActivity.class).setup().get();
		fix(52.5200, 13.4050);
		GridView grid = (GridView) activity.findViewById(R.id.pictures_gridview);
		// The grid holds thumbnail URLs as strings. For m104 this is the server base followed by
		// /images/m104.png?size=thumbnail.
		String url = server.baseUri() + "/images/" + mediaId + ".png?size=thumbnail";
		// The click only makes sense once all five results are in the grid and the app holds the
		// image info for this thumbnail.
		await("the search", () -> grid.getCount() == 5 && app.getImageInfoEntry(url) != null);
		for (int i = 0; i < grid.getCount(); i++) {
			if (url.equals(grid.getItemAtPosition(i))) {
				// Clicks with no view, using the position as the id. If no entry matches, nothing
				// is clicked, and the dialog returned below is whatever was shown last, or null.
				grid.performItemClick(null, i, i);
			}
		}
		return (UserImagesDialog) ShadowDialog.getLatestDialog();
	}

	private static View row(Dialog dialog, int position) {
		ListView list = (ListView) dialog.findViewById(R.id.user_images_listview);
		// Asks the adapter for the row view with no view to reuse. Tests keep this row and read or
		// await changes on it.
		return list.getAdapter().getView(position, null, list);
	}

	private static MediaFeedData serverMedia(String token, String mediaId, double lat, double lng) throws Exception {
		InstagramConfig config = new InstagramConfig();
		config.setBaseURI(server.baseUri());
		for (MediaFeedData data : new Instagram(new Token(token, null), config).searchMedia(lat, lng).getData()) {
			if (data.getId().equals(mediaId)) {
				return data;
			}
		}
		return null;
	}

	private static String outgoing(String token, String userId) throws Exception {
		InstagramConfig config = new InstagramConfig();
		config.setBaseURI(server.baseUri());
		// Outgoing status from the token's user toward userId; the tests expect "follows" or
		// "none".
		return new Instagram(new Token(token, null), config).getUserRelationship(userId).getData().getOutgoingStatus();
	}

	private static void assertLoginAsked() {
		settle(0);
		// Both a toast and the login dialog are required; the toast text alone is not enough.
		assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.not_authorized)));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorizationDialog);
	}

	@Test
	public void photoDialogShowsOwnerPhotoLikesCaptionLastThreeCommentsAndFollowState() {
		// Chloe opens a photo owned by anna_maps, so the follow hint applies to this dialog.
		UserImagesDialog dialog = open("token-chloe", "m104");
		assertTrue(dialog.isShowing());
		assertEquals("anna_maps", ((TextView) dialog.findViewById(R.id.dialog_item_username)).getText().toString());
		assertTrue(ShadowToast.showedToast(app.getString(R.string.show_user_follow_hint)));
		View row = row(dialog, 0);
		assertEquals("Likes: 0", ((TextView) row.findViewById(R.id.dialog_item_likes_txt)).getText().toString());
		assertEquals("Alexanderplatz morning", ((TextView) row.findViewById(R.id.dialog_item_caption)).getText().toString());
		// Only the last three comments appear, oldest first, each line written as author, colon,
		// text.
		assertEquals("chloe_snaps: So early\nben_travels: Nice light\nchloe_snaps: Coffee after?",
				((TextView) row.findViewById(R.id.dialog_item_comments_txt)).getText().toString());
		// the standard-resolution photo is downloaded behind the placeholder, then kept in the cache
		String standard = app.getImageInfoEntry(server.baseUri() + "/images/m104.png?size=thumbnail").getImages().getStandardResolution().getImageUrl();
		// The cache and the big image view are checked only after the loading bar hides, that is,
		// once the download has finished.
		await("the photo", () -> row.findViewById(R.id.imageLoadingBar).getVisibility() == View.INVISIBLE);
		assertNotNull(app.getBitmapFromCache(standard));
		assertNotNull(((ImageView) row.findViewById(R.id.dialog_imageBig)).getDrawable());

		// ben's photo: chloe follows ben; the follow hint shows only once
		dialog.dismiss();
		// Clears the toasts so that the check at the end of this test only sees toasts shown after
		// this point.
		ShadowToast.reset();
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof ImageItemizedOverlay && "ben_travels".equals(((ItemizedOverlay<?>) overlay).getItem(0).getTitle())) {
				// Taps ben's marker exactly at its own point, so the tap hits that overlay.
				overlay.onTap(((ItemizedOverlay<?>) overlay).getItem(0).getPoint(), map);
			}
		}
		UserImagesDialog bens = (UserImagesDialog) ShadowDialog.getLatestDialog();
		assertNotSame(dialog, bens);
		assertEquals("ben_travels", ((TextView) bens.findViewById(R.id.dialog_item_username)).getText().toString());
		await("the follow state", () -> ((ToggleButton) bens.findViewById(R.id.follow_button)).isChecked());
		assertFalse(ShadowToast.showedToast(app.getString(R.string.show_user_follow_hint)));
	}

	@Test
	public void likeCountsAndSendsTheLikeAndUnlikeTakesItBack() throws Exception {
		View row = row(open("token-anna", "m102"), 0);
		ToggleButton like = (ToggleButton) row.findViewById(R.id.dialog_toggleButtonLike);
		TextView likes = (TextView) row.findViewById(R.id.dialog_item_likes_txt);
		like.performClick();
		// The count changes at once, before the server answers; only the server's state is
		// awaited.
		assertEquals("Likes: 1", likes.getText().toString());
		await("the like", () -> liked("m102"));
		like.performClick();
		assertEquals("Likes: 0", likes.getText().toString());
		await("the unlike", () -> !liked("m102"));
	}

	private static boolean liked(String mediaId) {
		try {
			// This point's search must contain m102, otherwise a null is dereferenced. Any failure
			// of the query becomes an AssertionError, which fails the test.
			return serverMedia("token-anna", mediaId, 52.5206, 13.4094).isUserHasLiked();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void likeWithoutLoginRevertsAndAsksToLogIn() {
		View row = row(open(null, "m102"), 0);
		ToggleButton like = (ToggleButton) row.findViewById(R.id.dialog_toggleButtonLike);
		like.performClick();
		// With no token the toggle springs back, and the count stays at its old value.
		assertFalse(like.isChecked());
		assertEquals("Likes: 0", ((TextView) row.findViewById(R.id.dialog_item_likes_txt)).getText().toString());
		assertLoginAsked();
	}

	@Test
	public void commentIsPostedAndAppended() throws Exception {
		View row = row(open("token-anna", "m103"), 0);
		// The appended comment line is written with this name, as "anna_maps: Hello from Anna".
		app.setUsername("anna_maps");
		row.findViewById(R.id.dialog_commentButton).performClick();
		CommentDialog comment = (CommentDialog) ShadowDialog.getLatestDialog();
		((EditText) comment.findViewById(R.id.comment_text)).setText("Hello from Anna");
		comment.findViewById(R.id.commentsubmitbutton).performClick();
		TextView comments = (TextView) row.findViewById(R.id.dialog_item_comments_txt);
		await("the comment", () -> comments.getText().toString().contains("anna_maps: Hello from Anna"));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.comment_submitted)));
		assertFalse(comment.isShowing());
		MediaFeedData onServer = serverMedia("token-anna", "m103", 52.5186, 13.3999);
		// Expects the new comment first in the server's list for m103.
		assertEquals("Hello from Anna", onServer.getComments().getComments().get(0).getText());
		assertEquals("anna_maps", onServer.getComments().getComments().get(0).getCommentFrom().getUsername());

		// a comment that the server refuses: said so, and the dialog keeps the text
		app.setAccessToken("revoked-token");
		// Clears the first comment's success toast so that the check below does not see it.
		ShadowToast.reset();
		row.findViewById(R.id.dialog_commentButton).performClick();
		CommentDialog refused = (CommentDialog) ShadowDialog.getLatestDialog();
		((EditText) refused.findViewById(R.id.comment_text)).setText("Lost?");
		refused.findViewById(R.id.commentsubmitbutton).performClick();
		await("the failure", () -> ShadowToast.showedToast(app.getString(R.string.comment_failed)));
		assertFalse(ShadowToast.showedToast(app.getString(R.string.comment_submitted)));
		assertTrue(refused.isShowing());
		assertEquals("Lost?", ((EditText) refused.findViewById(R.id.comment_text)).getText().toString());
	}

	@Test
	public void commentWithoutLoginAsksToLogIn() {
		row(open(null, "m103"), 0).findViewById(R.id.dialog_commentButton).performClick();
		assertLoginAsked();
	}

	@Test
	public void followSetsTheRelationshipAndUnfollowRemovesIt() throws Exception {
		UserImagesDialog dialog = open("token-anna", "m101");
		ToggleButton follow = (ToggleButton) dialog.findViewById(R.id.follow_button);
		settle(300);
		// Anna does not yet follow user 1002 when the dialog opens. The 300 ms wait lets the
		// loaded follow state reach the button first.
		assertFalse(follow.isChecked());
		follow.performClick();
		await("the follow", () -> "follows".equals(relationship()));
		follow.performClick();
		await("the unfollow", () -> "none".equals(relationship()));
	}

	private static String relationship() {
		try {
			// The test takes user 1002 to be the owner of m101, whose dialog's follow button
			// changes this relationship.
			return outgoing("token-anna", "1002");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void followWithoutLoginRevertsAndAsksToLogIn() {
		UserImagesDialog dialog = open(null, "m101");
		ToggleButton follow = (ToggleButton) dialog.findViewById(R.id.follow_button);
		follow.performClick();
		// With no token the toggle springs back unchecked.
		assertFalse(follow.isChecked());
		assertLoginAsked();
	}

	@Test
	public void tapOnOwnerListsTheOwnersPhotosWithAdRows() {
		UserImagesDialog dialog = open("token-chloe", "m101");
		dialog.findViewById(R.id.dialog_item_username).performClick();
		ListView list = (ListView) dialog.findViewById(R.id.user_images_listview);
		// The list is replaced by the owner's photos once they are loaded, hence the wait for at
		// least three entries.
		await("the owner's photos", () -> list.getAdapter().getCount() >= 3);
		ListAdapter adapter = list.getAdapter();
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.isEnabled(i)) {
				ids.add(((MediaFeedData) adapter.getItem(i)).getId());
			} else {
				assertEquals(1, i);
				assertTrue(adapter.getView(i, null, list) instanceof AdView);
			}
		}
		// Compared as a set, so the order of the photos is not checked, only that exactly these
		// three are listed.
		assertEquals(new HashSet<String>(java.util.Arrays.asList("m101", "m103", "m201")), ids);
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.user_loading_progressbar).getVisibility());
	}

	@Test
	public void tapOnOwnerWithoutLoginAsksToLogIn() {
		UserImagesDialog dialog = open(null, "m101");
		dialog.findViewById(R.id.dialog_item_username).performClick();
		// Tapping the owner's name without a token must ask for a login instead of loading photos.
		assertLoginAsked();
	}
}
