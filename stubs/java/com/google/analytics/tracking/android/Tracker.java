// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), an analytics service
// that is not served: each hit is written to the log, none is sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	static final String TAG = "Tracker";

	void log(String hit) {
		Log.i(TAG, hit);
	}

	public void sendView(String appScreen) {
		log("view " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		log("event " + category + "/" + action + "/" + label + "/" + value);
	}
}
