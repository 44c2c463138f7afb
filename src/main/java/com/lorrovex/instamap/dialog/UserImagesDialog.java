/*
 * Full-screen dialog for one photo, found by key in the application's image info, showing the
 * owner's name, a follow toggle and a list. On open it shows a one-time hint, fills the list with
 * that single photo, usually wrapped in an ad adapter, and asks in the background whether the
 * current user follows the owner to preset the toggle. Tapping the name, when authorized, replaces
 * the list with the owner's recent media; toggling follow sends follow or unfollow on a thread and
 * reverts the toggle on failure. Unauthorized taps open AuthorizationDialog, and back clears the
 * application cache.
 */
package com.lorrovex.instamap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorrovex.instamap.Constants;
import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.R;
import com.lorrovex.instamap.adapter.ListViewAdListAdapter;
import com.lorrovex.instamap.adapter.UserImagesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jinstagram.entity.relationships.RelationshipData;
import org.jinstagram.entity.relationships.RelationshipFeed;
import org.jinstagram.entity.users.feed.MediaFeedData;
import org.jinstagram.exceptions.InstagramException;
import org.jinstagram.model.Relationship;

public class UserImagesDialog extends Dialog {

	private ProgressBar userLoadingProgressBar;
	private ListView listView;
	private InstamapApplication app;
	/**
	 * Set once the owner's media has replaced the single photo; from then on name taps start no
	 * new load.
	 */
	private boolean inUserPhotoMode;
	private Activity activity;
	private ToggleButton followButton;
	private Bitmap previewBitmap;
	/**
	 * Key for every getImageInfoEntry lookup; showFor passes the photo URL here.
	 */
	private String mediaId;

	public UserImagesDialog(Activity a, String id, Bitmap previewBitmap, InstamapApplication application) {
		super(a, R.style.full_screen_dialog);
		this.mediaId = id;
		this.app = application;
		this.activity = a;
		this.previewBitmap = previewBitmap;
		inUserPhotoMode = false;
		// onCreate sets the layout again with WRAP_CONTENT height; it runs later, on show(), so
		// that height is the one that holds.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Opens the dialog for the photo at this URL, with its cached thumbnail as preview. A photo
	 * whose details a new search has already dropped opens nothing, and false is returned.
	 */
	public static boolean showFor(Activity a, String url, InstamapApplication application) {
		// Needed because initUI and the background tasks dereference this entry without null
		// checks.
		if (url == null || application.getImageInfoEntry(url) == null) {
			return false;
		}
		new UserImagesDialog(a, url, application.getBitmapFromCache(url), application).show();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_images_layout);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Show hint
		boolean showedHint = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(Constants.SHOWED_USERFOLLOW_HINT, false);
		if(!showedHint) {
			Toast.makeText(getContext(), getContext().getString(R.string.show_user_follow_hint),Toast.LENGTH_LONG).show();
			PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(Constants.SHOWED_USERFOLLOW_HINT,true).commit();
		}
		
		initUI();
	}
	
	@Override
	public void onBackPressed() {
		// Clears the application cache when the dialog is left by back; System.gc is only a hint
		// to the VM.
		app.clearCache();
		System.gc();
		super.onBackPressed();
	}
	
	private void initUI() {
		ArrayList<MediaFeedData> result = new ArrayList<MediaFeedData>();
		result.add(app.getImageInfoEntry(mediaId));
		TextView userName = (TextView) findViewById(R.id.dialog_item_username);
		userLoadingProgressBar = (ProgressBar) findViewById(R.id.user_loading_progressbar);
		
		listView = (ListView) findViewById(R.id.user_images_listview);
		userName.setText(app.getImageInfoEntry(mediaId).getUser().getUserName());
		userName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!app.isAuthorized()) {
					Toast.makeText(getContext(), getContext().getString(R.string.not_authorized), Toast.LENGTH_LONG).show();
					// Returning here keeps any request from running before login.
					new AuthorizationDialog(getContext(), app).show(); return;
				}
				if(!inUserPhotoMode) {
					new GetUserPhotoStream().execute(new String[] { mediaId });
				}
			}
		});

		// Call async
		followButton = (ToggleButton) findViewById(R.id.follow_button);
		// Runs at open whether or not the user is authorized; on failure or any status other than
		// "follows" the toggle keeps its layout state.
		new GetUserFollowStatus().execute(new String[]{ mediaId });
		followButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToggleButton myToggleButton = (ToggleButton) v;
				if (!app.isAuthorized()) {
					Toast.makeText(getContext(), getContext().getString(R.string.not_authorized), Toast.LENGTH_LONG).show();
					// The click has already flipped the toggle, so it is flipped back before
					// asking for login.
					myToggleButton.setChecked(!myToggleButton.isChecked());
					new AuthorizationDialog(getContext(), app).show();
					return;
				}
                // isChecked is the state after the click, so checked means the user just asked to
                // follow.
                if (myToggleButton.isChecked()) {
                	followUser();
                } else {
                    unfollowUser();
                }				
			}
		});
		// random has a 70% chance to show an ad
		if(new Random().nextInt(100)<30) {
			listView.setAdapter(new UserImagesAdapter(getContext(), R.layout.interactive_image_layout, result,app, previewBitmap));
		} else {
			listView.setAdapter(new ListViewAdListAdapter(activity,new UserImagesAdapter(getContext(), R.layout.interactive_image_layout, result,app,previewBitmap)));
		}
	}

	private void followUser() {
		Thread t = new Thread() {
			public void run() {
				try {
					// The toggle already shows the requested state while this request runs.
					app.getInstagramService().setUserRelationship(app.getImageInfoEntry(mediaId).getUser().getId(),Relationship.FOLLOW);
				} catch (InstagramException e) {
					e.printStackTrace();
					// The relationship did not change, so the toggle goes back.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							followButton.setChecked(false);
						}
					});
				}
			}
		};
		t.start();
	}
	
	private void unfollowUser() {
		Thread t = new Thread() {
			public void run() {
				try {
					app.getInstagramService().setUserRelationship(app.getImageInfoEntry(mediaId).getUser().getId(),Relationship.UNFOLLOW);
				} catch (InstagramException e) {
					e.printStackTrace();
					// The relationship did not change, so the toggle goes back.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							followButton.setChecked(true);
						}
					});
				}
			}
		};
		t.start();
	}
	
	private class GetUserPhotoStream extends AsyncTask<String, Integer, List<MediaFeedData>> {
		@Override
		protected List<MediaFeedData> doInBackground(String... snippet) {
			List<MediaFeedData> result = null;
			try {
				// snippet[0] is the mediaId key, resolved to the owner's user id; on failure an
				// empty list is returned, which still replaces the list and sets the mode.
				result = app.getInstagramService().getRecentMediaFeed(app.getImageInfoEntry(snippet[0]).getUser().getId()).getData();
			} catch (InstagramException e) {
				e.printStackTrace();
				result = new ArrayList<MediaFeedData>();
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<MediaFeedData> result) {
			userLoadingProgressBar.setVisibility(View.INVISIBLE);
			// Null only when the feed's getData returned null; then the list and mode stay as they
			// were.
			if (result != null) {
				// 70 % ListViewAdAdapter
				if(new Random().nextInt(100)<70) {
					// 70 of the 100 values take this branch; no preview bitmap is passed for the
					// owner's photos.
					listView.setAdapter( new ListViewAdListAdapter(activity,new UserImagesAdapter(getContext(), R.layout.interactive_image_layout, result,app, null)) );
				} else {
					listView.setAdapter( new UserImagesAdapter(getContext(), R.layout.interactive_image_layout, result,app, null) );
				}
				listView.invalidate();
				inUserPhotoMode = true;
			}
		}

		@Override
		protected void onPreExecute() {
			userLoadingProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	private class GetUserFollowStatus extends AsyncTask<String, Integer, RelationshipFeed> {
		@Override
		protected RelationshipFeed doInBackground(String... snippet) {
			RelationshipFeed result = null;
			try {
				// On failure the result stays null and onPostExecute changes nothing.
				result = app.getInstagramService().getUserRelationship(app.getImageInfoEntry(snippet[0]).getUser().getId());
			} catch (InstagramException e) {
				e.printStackTrace();
					
			}
			return result;
		}

		@Override
		protected void onPostExecute(RelationshipFeed result) {
			if (result != null) {
				RelationshipData rdata = result.getData();
				if (rdata != null) {
					// Only "follows" checks the toggle; this task never unchecks it.
					if ("follows".equals(rdata.getOutgoingStatus())) {
						followButton.setChecked(true);
					}
				}
			}
		}
	}
}
