// Stand-in for Google Maps v1 (com.google.android.maps), a device library that is not served:
// the activity a map lives in.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
