/*
 * Holds app-wide values: a default zoom level, string keys for stored settings, an ad id and a
 * shared, changeable last-known location.
 */
package com.lorrovex.instamap;

import android.location.Location;

public class Constants {

	public static final int STANDARD_ZOOMLEVEL = 16;	
	public static final String SHOWED_USERFOLLOW_HINT = "SHOWED_USERFOLLOW_HINT";
	public static final String LAST_LATITUDE = "LAST_LATITUDE";
	public static final String LAST_LONGITUDE = "LAST_LONGITUDE";
	public static final String INSTAGRAM_ACCESS_CODE = "INSTAGRAM_ACCESS_CODE";
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";
	/**
	 * Null until some caller assigns it, so readers must check for null.
	 */
	public static Location MY_LOCATION = null;
	
}
