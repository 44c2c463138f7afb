package com.lorrovex.instamap;

import android.app.Application;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;

import com.lorrovex.instamap.util.DiskLruImageCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jinstagram.Instagram;
import org.jinstagram.InstagramConfig;
import org.jinstagram.auth.model.Token;
import org.jinstagram.entity.users.basicinfo.UserInfo;
import org.jinstagram.entity.users.feed.MediaFeedData;
import org.jinstagram.exceptions.InstagramException;

public class InstamapApplication extends Application {
	
	private Instagram instagramNoAuthService;
	private Instagram instagramAuthorizedService;
	private Map<String, MediaFeedData> imageInfoMap;
	private String accessToken;
	private LruCache<String, Bitmap> mMemoryCache;
	private DiskLruImageCache mDiskLruImageCache;
	private InstagramConfig instagramConfig;
	
	private static final String CLIENT_ID = "YOUR_INSTAGRAM_CLIENT_ID";

	private static final String USERNAME_KEY = "USERNAME";
	
	// Declare default cache size and folder.
	private static final String DISK_CACHE_SUBDIR = "thumbnails";
	private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10;


	@Override
	public void onCreate() {
		super.onCreate();
		// create Instagram service with client id; the API's base URI is a setting, so that a run
		// can point the app at another server
		instagramConfig = new InstagramConfig();
		instagramConfig.setBaseURI(System.getProperty("instagram.base.uri", instagramConfig.getBaseURI()));
		instagramNoAuthService = new Instagram(CLIENT_ID, instagramConfig);
		// The search thread fills and clears it while the UI thread reads it.
		imageInfoMap = Collections.synchronizedMap(new HashMap<String, MediaFeedData>());

		// Memory cache holds a fixed number of bitmaps.
		 final int cacheSize = 150;

		// LruCache sizes by entry count here, since sizeOf is not overridden: 150 bitmaps at most,
		// whatever their bytes.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize);

		// Set up disk cache
		mDiskLruImageCache = new DiskLruImageCache(getApplicationContext(),
				getString(R.string.app_name) + "_" + DISK_CACHE_SUBDIR,
				DISK_CACHE_SIZE, Bitmap.CompressFormat.JPEG, 70);
		// delete old entries
		mDiskLruImageCache.clearCache();
		// recreate the disk cache after clearing it
		mDiskLruImageCache = new DiskLruImageCache(getApplicationContext(),
				getString(R.string.app_name) + "_" + DISK_CACHE_SUBDIR,
				DISK_CACHE_SIZE, Bitmap.CompressFormat.JPEG, 70);
		// Only the memory cache is emptied here; the disk cache was reset just above.
		clearCache();
		
		
		// A saved token is handed on before the lookup below, which needs it.
		String savedToken = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.INSTAGRAM_ACCESS_CODE, "");
		if (!"".equals(savedToken)) {
			setAccessToken(savedToken);
		}
		// getUsername never returns null because its default is "", so the empty check is what
		// triggers the lookup.
		if (getUsername() == null || getUsername().isEmpty()) {
			Thread threadGetUser = new Thread() {
				@Override
				public void run() {
					UserInfo myInfo;
					try {
						// Network call, so it runs off the main thread; a failure is only logged
						// and the username stays empty.
						myInfo = getInstagramService().getCurrentUserInfo();
						if (myInfo != null && myInfo.getData() != null) {
							// This fetches the user info a second time instead of reusing myInfo.
							setUsername(getInstagramService()
									.getCurrentUserInfo().getData()
									.getUsername());
						}
					} catch (InstagramException e) {
 						e.printStackTrace();
					}
				}
			};
			threadGetUser.start();
		}

	}

	public void setAccessToken(String accessToken) {
 		this.accessToken = accessToken;
 		// The next request builds the authorized service with this token.
 		instagramAuthorizedService = null;
	}

	public Instagram getInstagramService() {
		// With no token, requests go through the client-id-only service.
		if (accessToken == null) {
 			return instagramNoAuthService;
		} else {
 			// The authorized service is built from the current token, again after each
 			// setAccessToken.
 			if (instagramAuthorizedService == null) {
				instagramAuthorizedService = new Instagram(new Token(
						accessToken, null), instagramConfig);
			}
			return instagramAuthorizedService;
		}
	}

	public boolean isAuthorized() {
		return accessToken != null;
	}

	public void addImageInfoEntry(String objectId, MediaFeedData data) {
 		imageInfoMap.put(objectId, data);
	}

	public MediaFeedData getImageInfoEntry(String objectId) {
 		return imageInfoMap.get(objectId);
	}

	public void clearImageInfoEntry() {
 		imageInfoMap.clear();
	}

	public float getScreenDensity() {
 		return getResources().getDisplayMetrics().density;
	}

	/* Cache helper methods */

	public void addBitmapToCache(String key, Bitmap bitmap) {
		// Add to memory cache

		if (key == null)
			return;
		// Null keys and bitmaps are ignored, so callers may pass lookup results straight in.
		if (bitmap == null)
			return;
		final String k = normalizeKey(key);

		// An existing entry is kept, never overwritten, in memory and on disk alike.
		if (getBitmapFromMemoryCache(k) == null) {
			mMemoryCache.put(k, bitmap);
 		}

		// Also add to disk cache
		if (!mDiskLruImageCache.containsKey(k)) {
			mDiskLruImageCache.put(k, bitmap);
		}
	}

	private Bitmap getBitmapFromMemoryCache(String key) {
		final String k = normalizeKey(key);
		return mMemoryCache.get(k);
	}

	public Bitmap getBitmapFromCache(String key) {
		final String k = normalizeKey(key);
		// First try the memory cache
		Bitmap bitmap = getBitmapFromMemoryCache(k);

		// A disk hit is not copied back into the memory cache.
		if (bitmap == null) {
			// Not found in memory cache, check the disk cache
			bitmap = mDiskLruImageCache.getBitmap(k);
		}

		return bitmap;
	}

	public void clearCache() {
		mMemoryCache.evictAll();
	}

	/**
	 * Normalise key; currently the key is used unchanged.
	 * 
	 * @param key
	 *            The key.
	 * @return The normalised key.
	 */
	private String normalizeKey(String key) {
		return key;
	}
	
	public String getUsername() {
		return PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(USERNAME_KEY, "");
	}

	public void setUsername(String username) {
		// commit writes synchronously, and this is called from the background lookup thread.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.edit().putString(USERNAME_KEY, username).commit();
	}

}
