/*
 * Shows Instagram photos taken near a chosen place, both as thumbnails on a map and in a grid, and
 * lets the user switch between the two views. The place can come from the first location fix, a
 * typed or intent search, a refresh of the map center or a random destination, and each of these
 * ends in searchForInstagramsExt. That method starts a background thread which queries five points
 * around the target, caches decoded thumbnails in the application and posts grid refreshes, map
 * overlays and toasts back to the UI thread through the shared Handler. Each search thread waits
 * for the one before it to end before it touches the shared list and counters.
 */
package com.lorrovex.instamap.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockMapActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lorrovex.instamap.Constants;
import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.R;
import com.lorrovex.instamap.RandomPlane;
import com.lorrovex.instamap.adapter.ImageAdapterHDPI;
import com.lorrovex.instamap.adapter.ImageAdapterMDPI;
import com.lorrovex.instamap.dialog.AuthorizationDialog;
import com.lorrovex.instamap.dialog.UserImagesDialog;
import com.lorrovex.instamap.overlay.ImageItemizedOverlay;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jinstagram.entity.users.feed.MediaFeed;
import org.jinstagram.entity.users.feed.MediaFeedData;
import org.jinstagram.exceptions.InstagramException;

public class InstaMapActivity extends SherlockMapActivity {
	private MyLocationOverlay me = null;
	/**
	 * Thumbnail URLs of the current search across all five points, with no duplicates; the grid
	 * adapters read it and the search thread writes it.
	 */
	private List<String> foundPicNameList; 
	private MapView mapView = null;
	private Geocoder geocoder;
	private GridView gridview;
	private TextView gridviewHeadline;
	private Handler handler; 
	/**
	 * Counts every media entry returned for the current search, including duplicates and entries
	 * past the limit; zero after all points means nothing was found.
	 */
	private volatile int totalPicsFound = 0;
	private SharedPreferences shPref;
	private InstamapApplication instamapApplication;
	/**
	 * Fallback grid headline used when reverse geocoding gives no locality and country; the random
	 * flight task sets it and each menu press clears it.
	 */
	private String myLocationName;
    private Tracker easyTracker;
    /**
     * Set to stop the running search at its next photo; a search clears it once it has stopped and
     * again when it starts.
     */
    private volatile boolean isSearchInterrupted;
    /**
     * The latest search thread; a waiting thread runs only if it is still this one after its join.
     */
    private volatile Thread searchThread;
   
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the progress spinner used
		// during searches cannot be shown.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.map);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout ll = (RelativeLayout) inflator.inflate(R.layout.actionbar_title_tv, null);
		TextView txt = (TextView) ll.findViewById(R.id.abar_tv);
		ToggleButton mapSwitchButton = (ToggleButton) ll.findViewById(R.id.abar_switch_button);
		// Checked shows the photo grid and hides the map, unchecked does the reverse, and each
		// switch reports the visible view to analytics.
		mapSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.gridViewLayoutContainer);
					rl.setVisibility(View.VISIBLE);
					MapView mapView = (MapView) findViewById(R.id.mapview);
					mapView.setVisibility(View.GONE);
					EasyTracker.getTracker().sendView("GridView");
				} else {
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.gridViewLayoutContainer);
					rl.setVisibility(View.GONE);
					MapView mapView = (MapView) findViewById(R.id.mapview);
					mapView.setVisibility(View.VISIBLE);
			        EasyTracker.getTracker().sendView("MapView");
				}
			}
		});
		// Filled by the search thread while the grid copies it on the UI thread.
		foundPicNameList = Collections.synchronizedList(new ArrayList<String>());
		
		Typeface forte = Typeface.createFromAsset(this.getAssets(),"Forte.ttf");
		txt.setTypeface(forte);
		txt.setText(getString(R.string.app_name));
		actionBar.setCustomView(ll);
		actionBar.show();
		
		setHandler(new Handler());
		instamapApplication = (InstamapApplication) getApplication(); 
		 		
		mapView = (MapView)findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		// The map starts at the standard zoom, and the visible span at that zoom sets how far
		// apart the search points are.
		mapView.getController().setZoom(Constants.STANDARD_ZOOMLEVEL);
		
		shPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		initMyLocationOverlay();
		
		// A stored token is handed to the application; without one the user is asked whether to
		// authorize.
		String accessCode = shPref.getString(Constants.INSTAGRAM_ACCESS_CODE, "");
		
		if ("".equals(accessCode)) {
			showAuthorizationQuestionDialog();
		}
		
		accessCode = shPref.getString(Constants.INSTAGRAM_ACCESS_CODE, "");
		
		if (!"".equals(accessCode)) {
			instamapApplication.setAccessToken(accessCode);
		}
		
		initGridView();
		geocoder = new Geocoder(getApplicationContext());
		// A search intent that started the activity is handled after onStart, which sets up the
		// tracker that handleIntent uses.
		getHandler().post(new Runnable() {
			public void run() {
				handleIntent(getIntent());
			}
		});
	}
	
	 /**
     * Start the tracking session.
     */
    @Override
    public void onStart() {
        // The tracker field is assigned here, so handleIntent and the menu handlers can only send
        // events after onStart.
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
        easyTracker = EasyTracker.getTracker();
        easyTracker.sendView("MapView");
    }

    /**
     * Stop the tracking session.
     */
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
	    
	/**
	 * Picks the column width and adapter from the screen density: above 1.0 gets 150-pixel columns
	 * and the HDPI adapter, otherwise 75-pixel columns and the MDPI adapter. Both adapters are
	 * given the same synchronized URL list.
	 */
	private void initGridView() {
		gridview = (GridView) findViewById(R.id.pictures_gridview);
        
        if (instamapApplication.getScreenDensity() > 1.0) {
        	gridview.setColumnWidth(150);
            gridview.setAdapter(new ImageAdapterHDPI(instamapApplication, foundPicNameList));	
        } else {
        	gridview.setColumnWidth(75);
        	gridview.setAdapter(new ImageAdapterMDPI(instamapApplication, foundPicNameList));
        }
         
        gridviewHeadline = (TextView) findViewById(R.id.gridViewHeadline);
        gridviewHeadline.setTypeface(Typeface.createFromAsset(this.getAssets(),"CrayonCrumble.ttf"));
        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	// The URL comes from the adapter, which shows the list as it was at the last refresh,
            	// since the search thread may have changed the list since.
            	UserImagesDialog.showFor(InstaMapActivity.this, (String) parent.getItemAtPosition(position), instamapApplication);
            }
        });
	}
		
	/**
	 * The overlay draws the user's position on the map and, on the first fix, centers the map
	 * there and starts a search at that point.
	 */
	private void initMyLocationOverlay() {
		me = new MyLocationOverlay(this, mapView);
		
		me.runOnFirstFix(new Runnable() {
			@Override
				public void run() {
				// The first fix is kept in a static field of Constants.
				Constants.MY_LOCATION = me.getLastFix();
					// The callback runs on a thread of its own, so the map is moved and searched
					// on the UI thread.
					getHandler().post(new Runnable() {
						public void run() {
							mapView.getController().setCenter(me.getMyLocation());
							searchForInstagramsExt(me.getMyLocation().getLatitudeE6(), me.getMyLocation().getLongitudeE6());
						}
					});
				}
		    });
		
		// This overlay is added back after every new search clears the map's overlays.
		mapView.getOverlays().add(me);
	}
	
	/**
	 * The new intent replaces the stored one so later calls to getIntent see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
	    setIntent(intent);
	    handleIntent(intent);
	}
	
	/**
	 * Only ACTION_SEARCH intents are acted on; the query extra is logged to analytics and resolved
	 * as a place name.
	 */
	private void handleIntent(Intent intent) {
	    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	      String query = intent.getStringExtra(SearchManager.QUERY);
	      easyTracker.sendEvent("Menu", "SearchForLocation", query, 0L);
	      searchForLocation(query);
	    }
	  }
	
	/**
	 * Takes the first of up to five geocoder matches and converts it to microdegrees by
	 * multiplying by one million and truncating, e.g. 48.8566 becomes 48856600. The map is
	 * animated there and a photo search starts; an empty result or an IOException only shows a
	 * toast.
	 */
	private void searchForLocation (String query) {
		try {
			List<Address> list = geocoder.getFromLocationName(query, 5);
			if (list.size() > 0) {
				int lat = (int) (list.get(0).getLatitude() * 1E6);
				int lon = (int) (list.get(0).getLongitude() * 1E6);
				mapView.getController().animateTo(new GeoPoint(lat, lon));
				searchForInstagramsExt(lat, lon);
			} else {
				showToast(getString(R.string.not_found), Toast.LENGTH_SHORT);
			}
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.error_resolving_location), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override 
    public void onResume() { 
        // Compass and location updates run only between onResume and onPause.
        super.onResume(); 
        // Compass and location updates start here, at start and again after each pause.
        me.enableCompass();
        me.enableMyLocation();
    } 
 
    @Override 
    public void onPause() { 
        super.onPause(); 
        me.disableCompass(); 
        me.disableMyLocation();
        // The map center is stored as microdegree ints under two preference keys, each written
        // with its own commit.
        shPref.edit().putInt(Constants.LAST_LATITUDE, mapView.getMapCenter().getLatitudeE6()).commit();
        shPref.edit().putInt(Constants.LAST_LONGITUDE, mapView.getMapCenter().getLongitudeE6()).commit();
    }

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
		
	/**
	 * Builds five search points: the target and four points offset diagonally by a quarter of the
	 * visible span. With a span of 40000 by 60000 microdegrees the offsets are 10000 and 15000,
	 * giving lat plus or minus 10000 paired with lon plus or minus 15000 in all four combinations.
	 */
	private void searchForInstagramsExt(final int latE6, final int lonE6) {
		
		Log.i("MAP", "Started search");
		
		// Thumbnails of the previous search are dropped from the application's cache before a new
		// search starts.
		instamapApplication.clearCache();
		System.gc();
		
		final Thread previousSearch = searchThread;
		// A previous search that is still alive is told to stop; the new thread waits for it
		// below.
		if (previousSearch != null && previousSearch.isAlive()) {
			isSearchInterrupted = true;	
		}

		final ArrayList<Pair<Integer, Integer>> searchLocations = new ArrayList<Pair<Integer, Integer>>();
		searchLocations.add(new Pair<Integer, Integer>(latE6, lonE6));
		searchLocations.add(new Pair<Integer, Integer>(latE6 + mapView.getLatitudeSpan() / 4, lonE6 + mapView.getLongitudeSpan() / 4));
		searchLocations.add(new Pair<Integer, Integer>(latE6 - mapView.getLatitudeSpan() / 4, lonE6- mapView.getLongitudeSpan() / 4));
		searchLocations.add(new Pair<Integer, Integer>(latE6 + mapView.getLatitudeSpan() / 4 ,lonE6 - mapView.getLongitudeSpan() / 4));
		searchLocations.add(new Pair<Integer, Integer>(latE6 - mapView.getLatitudeSpan() / 4, lonE6 + mapView.getLongitudeSpan() / 4));
				
	    searchThread = new Thread() { 
        	public void run() {
        		// A search still running was told to stop above. It ends before this one resets
        		// the shared state, and a search that a newer one replaced while it waited does
        		// not run.
        		try {
        			if (previousSearch != null) {
        				previousSearch.join();
        			}
        		} catch (InterruptedException e) {
        			return;
        		}
        		// Cleared only after the old search has ended, so the new search's per-photo check
        		// does not stop it at once.
        		isSearchInterrupted = false;
        		if (searchThread != this) {
        			return;
        		}
        		
        		// Reset here on the search thread, after the join, so the previous search can no
        		// longer add to them.
        		totalPicsFound = 0;
        		instamapApplication.clearImageInfoEntry();
        		foundPicNameList.clear();
        		
        		try {
        			// Only the first point resets the headline, the list and the map overlays; the
        			// rest add to what is already shown.
        			boolean isNewSearch = true;
        			for (Pair<Integer, Integer> searchLocation : searchLocations) {
        				// Stops between points if this thread's interrupt status is set.
        				if (isInterrupted()) {
        					break;
        				}
						searchForInstagrams(searchLocation.first, searchLocation.second, isNewSearch);
						isNewSearch = false;
        			}
					
        			// The toast shows only when none of the five requests returned any media
        			// entries.
        			if (totalPicsFound == 0) {    
        				showToast(getString(R.string.no_pictures_found), Toast.LENGTH_LONG);
        			}
				} catch (InterruptedException e) {
					this.interrupt();
					isSearchInterrupted = false;
					e.printStackTrace();
				} 
        	}
	    };
	    searchThread.start();
	}
	  
	/**
	 * Runs on the search thread for one point. It fetches media near the point, reports error
	 * metadata, then for each new thumbnail URL downloads and decodes the image, caches it with
	 * its media data, refreshes the grid and posts a map overlay at the photo's own location. The
	 * progress spinner is shown for the duration of the request.
	 */
	private void searchForInstagrams(final int latE6, final int lonE6, boolean isNewSearch) throws InterruptedException {
		// Microdegrees back to degrees for the API, e.g. 48856600 becomes 48.8566.
		final double lat = latE6 / 1E06;
		final double lon = lonE6 / 1E06;
		
		if (isNewSearch) {
			setGridViewHeadline("");
			foundPicNameList.clear();
			refreshGridview();
			// Reverse geocoding runs on its own thread and sets the headline when it finishes.
			determineLocationFromGeocoder(latE6, lonE6);
			
			getHandler().post(new Runnable() {
	        	public void run() {
	        		// All photo overlays of the last search are removed and the user-location
	        		// overlay is put back.
	        		mapView.getOverlays().clear();
	        		mapView.getOverlays().add(me);
	        	}
	        });
		}
				
		enableProgressBarIndeterminate();		
		
        try {
        	MediaFeed mediaFeed = instamapApplication.getInstagramService().searchMedia(lat, lon);
        	
        	if (mediaFeed != null) {
	        	List<MediaFeedData> mediaDataList = mediaFeed.getData();
	        	
	        	// An error message is toasted whatever its code; a 400 whose error type mentions
	        	// Auth also toasts that the token expired and reopens the authorization dialog on
	        	// the UI thread. Any data list that came with the error is still processed.
	        	if (mediaFeed.getMeta().getErrorMessage() != null) {
	        		switch(mediaFeed.getMeta().getCode()) {
		        		case 400:
		        			if (mediaFeed.getMeta().getErrorType().contains("Auth")) {        				
		        				showToast(getString(R.string.token_expired_revoked), Toast.LENGTH_LONG);
		        				getHandler().post(new Runnable() {
		        					public void run() {
		        						AuthorizationDialog ad = new AuthorizationDialog(InstaMapActivity.this, instamapApplication);
		        						ad.show();
		        					}	
		        				});	        					      				
		        			}
		        			break;
		        		default: break;
	        		}
	        		showToast(mediaFeed.getMeta().getErrorMessage(), Toast.LENGTH_SHORT);
	        	}
	    	    	    	    	     
	    	    if (mediaDataList != null) {
		    	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		    	    // A sample size of 2 decodes at half width and height, a quarter of the
		    	    // pixels, on screens of density 1.0 or lower.
		    	    if (instamapApplication.getScreenDensity() <= 1.0) {
		    	    	bitmapOptions.inSampleSize = 2;
		    	    } else {
		    	    	bitmapOptions.inSampleSize = 1;
		    	    }    	    
			    	  
			    	totalPicsFound += mediaDataList.size();    	     	    	    
			    	for (MediaFeedData data : mediaDataList) {
			    		final String url = data.getImages().getThumbnail().getImageUrl();
			    		// Checked before each photo, so a stop request takes effect within one
			    		// download.
			    		if (isSearchInterrupted) {
			    			throw new InterruptedException();
			    		}
			    		// Because the list persists over the five points of one search, a photo
			    		// returned for more than one point is shown only once.
			    		if (url != null && !foundPicNameList.contains(url)) {
			    				    		
			    			// The check runs before adding, so the list stops growing at 151 URLs;
			    			// the rest of this point's photos are then skipped.
			    			if (foundPicNameList.size() > 150) {
			    				break;
			    			}
			    			
			    			// The URL is recorded before downloading, so it counts for the
			    			// duplicate check and the limit whether or not decoding succeeds.
			    			foundPicNameList.add(url);
			    	    	InputStream thumbnailStream = (InputStream) new URL(url).getContent();
			    	    	final Bitmap bmThumbnail = BitmapFactory.decodeStream(thumbnailStream, null, bitmapOptions);
			    	    	thumbnailStream.close();
			    	    	if (bmThumbnail != null) {
			    	    		instamapApplication.addBitmapToCache(url, bmThumbnail);   
			    	    		instamapApplication.addImageInfoEntry(url, data);
			    	    		refreshGridview();
			    	        	// The overlay is built on the search thread but joins the map's
			    	        	// overlay list only inside a posted Runnable, on the UI thread.
			    	        	final ImageItemizedOverlay itemizedoverlay = new ImageItemizedOverlay(new BitmapDrawable(getResources(), bmThumbnail) ,this, mapView, url, instamapApplication);
			    				// The marker sits at the photo's own location converted to
			    				// microdegrees, with the user name as title and the URL as
			    				// snippet.
			    				OverlayItem overlayItem = new OverlayItem (new GeoPoint((int) (data.getLocation().getLatitude() * 1E06), (int) (data.getLocation().getLongitude() * 1E06)),data.getUser().getUserName(), url);
			    				itemizedoverlay.addOverlay(overlayItem);
			    	    		getHandler().post(new Runnable() {
			    		        	public void run() {
			    		        		List<Overlay> mapOverlays = mapView.getOverlays();		
			    		        		mapOverlays.add(itemizedoverlay);
			    		        	}	
			    		        });	
			    	    	}
			    		}		    		
			        } 
		    	    // postInvalidate may be called from this background thread and redraws the map
		    	    // with the overlays posted above.
		    	    mapView.postInvalidate();
	    	    }
        	}
	    	      
        } catch (InstagramException e) {
        	showToast(getString(R.string.unable_to_find_media), Toast.LENGTH_SHORT);
			e.printStackTrace();
		} catch (MalformedURLException e) {
			showToast(getString(R.string.unable_to_find_media), Toast.LENGTH_SHORT);
			e.printStackTrace();
		} catch (IOException e) {
			showToast(getString(R.string.unable_to_find_media), Toast.LENGTH_SHORT);
			e.printStackTrace();
		} finally {
			// However the request ends: with results, empty, failed or interrupted.
			disableProgressBarIndeterminate();
		}
	}
		
	/**
	 * Called from the search thread; the adapter notification and grid redraw are posted to the UI
	 * thread, and adapters that are not BaseAdapters are left alone.
	 */
	private void refreshGridview() {
		if (gridview.getAdapter() != null) {
			final ListAdapter adapter = gridview.getAdapter();
			if (adapter instanceof BaseAdapter) {
				getHandler().post(new Runnable() {
		        	public void run() {
		        		((BaseAdapter)adapter).notifyDataSetChanged();
		        		gridview.invalidateViews();
		        	}	
				});
			}
		}
	}
	
	/**
	 * Posted so it can be called from the search thread; the spinner changes on the UI thread.
	 */
	private void enableProgressBarIndeterminate() {
		getHandler().post(new Runnable() {
        	public void run() {
        		setSupportProgressBarIndeterminateVisibility(true);
        	}	
        });
	}
	
	private void disableProgressBarIndeterminate() {
		getHandler().post(new Runnable() {
        	public void run() {
        		setSupportProgressBarIndeterminateVisibility(false);
        	}	
        });
	}
	
	/**
	 * The Handler is created in onCreate on the UI thread, so every Runnable posted through it
	 * runs there.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}
	
    /**
     * The question cannot be dismissed with Back; yes opens the authorization dialog and no leaves
     * the app without a token.
     */
    private void showAuthorizationQuestionDialog(){
   	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.authorize_question))
        	   .setCancelable(false)
               .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	 AuthorizationDialog ad = new AuthorizationDialog(InstaMapActivity.this, instamapApplication);
                	 ad.show();
                   }
               })
               .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
    	// Instantiate our menu XML file
        getSupportMenuInflater().inflate(R.menu.appmenu, menu);
        
        // add search item without adding searchhint to menu XML  
        menu.add(getString(R.string.menu_search_desc))
        .setIcon(R.drawable.ic_action_search)
        .setTitle(getString(R.string.menu_search_desc))
        .setActionView(R.layout.collapsible_edittext)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
       
        // Index 4 is the fifth item, so this is the search item added just above only when the
        // inflated menu holds exactly four items.
        final MenuItem searchItem = menu.getItem(4);
        final EditText editText = (EditText) searchItem.getActionView().findViewById(R.id.collapsible_search_field);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	    // Either the keyboard's search action or Enter hides the keyboard, resolves the
	    	    // text as a place name, collapses the field and empties it.
	    	    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
	    	    		event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {	    	    	
	    	    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    	    	imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
	    	    	searchForLocation(v.getText().toString());	    	    	
					searchItem.collapseActionView();
					v.setText("");	
					return true;
	    	    }
	    	    return false;
        	}
        });
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
    	// Cleared on every menu press, so a refresh falls back to an empty headline unless the
    	// random flight sets a name again.
    	myLocationName = "";
    	
    	switch (item.getItemId()) {
        	// Handle presses on the action bar items
            case R.id.menu_refresh:
            	searchForInstagramsExt(mapView.getMapCenter().getLatitudeE6(), mapView.getMapCenter().getLongitudeE6());
        	    easyTracker.sendEvent("Menu", "Refresh", "Refresh", 0L);            
                return true;
            case R.id.menu_plane:
                new GetRandomLocationTask().execute();
        	    easyTracker.sendEvent("Menu", "RandomFlight", "RandomFlight", 0L);            	
                return true;  
            case R.id.menu_start_instagram:
                // Opens the Instagram app if it is installed; otherwise a toast says it was not
                // found.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntent != null) {
                	startActivity(launchIntent);  
                } else {
                	showToast(getString(R.string.instagram_not_found), Toast.LENGTH_SHORT);
                }         	 
        	    easyTracker.sendEvent("Menu", "StartInstagram", "StartInstagram", 0L);
        	    // Unlike the other handled items, this one returns the superclass result.
        	    return super.onOptionsItemSelected(item);
            case R.id.menu_mypos:
            	// Prefers the current location and resets the zoom; otherwise uses the last fix
            	// converted to microdegrees without changing the zoom; with neither, only a toast
            	// is shown.
            	if (me.getMyLocation() != null) {
                	mapView.getController().animateTo(me.getMyLocation());
                	mapView.getController().setZoom(Constants.STANDARD_ZOOMLEVEL);
            	} else if (me.getLastFix() != null) {
            		mapView.getController().animateTo(new GeoPoint((int) (me.getLastFix().getLatitude() * 1E6), (int) (me.getLastFix().getLongitude() * 1E6) ));
            	} else {
            		Toast.makeText(getApplicationContext(), getString(R.string.error_no_location), Toast.LENGTH_SHORT).show();
            	}
        	    easyTracker.sendEvent("Menu", "MyPosition", "MyPosition", 0L);
        	    return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
      
    /**
     * Picks a random destination name on the UI thread, geocodes it in the background and, on
     * success, moves the map there and starts a photo search.
     */
    private class GetRandomLocationTask extends AsyncTask<String, Integer, Address> {

    	private String destination;
    	
    	@Override
    	protected void onPreExecute() {
    		destination = RandomPlane.getDestination();
    		gridviewHeadline.setText(destination);
    		showToast(getString(R.string.flying_to) + " " + destination, Toast.LENGTH_SHORT);
    	}    	
    	
    	@Override
    	protected Address doInBackground(String... searchPhraseArr) {
    	
    		// Set here so the headline falls back to this name when reverse geocoding of the
    		// destination yields no locality and country.
    		myLocationName   = destination;
    		Geocoder geocoder = new Geocoder(getApplicationContext());
    		Address destAddress = null;
    		
    		try {
    			List<Address> list = geocoder.getFromLocationName(destination, 5);
    			// The first of up to five matches is used; no match or an IOException returns
    			// null.
    			destAddress = (list.size() > 0) ? list.get(0) : null; 
    		} catch (IOException e) {
				e.printStackTrace();
			}
    		
    		return destAddress;
    	}
    	    	    	    	
    	@Override
        protected void onPostExecute(Address result) {
    		// Converts the match to microdegrees, centers the map at the standard zoom and
    		// searches there; null only shows a toast.
    		if (result != null) {
    			int lat = (int) (result.getLatitude() * 1E6);
    			int lon = (int) (result.getLongitude() * 1E6);
	    		mapView.getController().animateTo(new GeoPoint(lat, lon));
	    		mapView.getController().setZoom(Constants.STANDARD_ZOOMLEVEL);
	    		searchForInstagramsExt(lat, lon);		
    		} else {
    			Toast.makeText(getApplicationContext(), getString(R.string.error_resolving_location), Toast.LENGTH_SHORT).show();
    		}
    	}
    }
    
    /**
     * Posted so toasts can be requested from the search and geocoding threads.
     */
    private void showToast (final String msg, final int length) {
    	getHandler().post(new Runnable() {
        	public void run() {
        		Toast.makeText(getApplicationContext(), msg, length).show();
        	}	
        });
    }
   	   
    @Override
    public void onDestroy() {
    	super.onDestroy();     
    	// A running search stops at its next photo, and one still waiting does not start.
    	isSearchInterrupted = true;
    	searchThread = null;
    }
    
    /**
     * Runs on its own thread so the network lookup stays off the UI thread. A result with both
     * locality and country sets a headline such as "Paris, France"; otherwise the stored location
     * name is used, and an IOException leaves the headline as the search cleared it.
     */
    private void determineLocationFromGeocoder(final int latE6, final int lonE6) {
    	new Thread() {
        	public void run() {
        		try {
					List<Address> results = geocoder.getFromLocation(latE6 / 1E06, lonE6 / 1E06, 1);
					if (results.size() > 0 && results.get(0).getLocality() != null && results.get(0).getCountryName() != null) {
						setGridViewHeadline(results.get(0).getLocality()
								+ ", " + results.get(0).getCountryName());
					} else {
						setGridViewHeadline(myLocationName);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }.start();
    }
        
    /**
     * May be called from any thread; the text is set on the UI thread through the Handler.
     */
    private void setGridViewHeadline (final String text) {
    	getHandler().post(new Runnable() {
        	public void run() {
        		gridviewHeadline.setText(text);
        	}	
        });
    }
}
