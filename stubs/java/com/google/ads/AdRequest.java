// Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not served: what an ad
// is asked for with.
package com.google.ads;

import android.location.Location;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public AdRequest setLocation(Location location) {
		return this; // no ad is fetched, so the location goes nowhere
	}
}
