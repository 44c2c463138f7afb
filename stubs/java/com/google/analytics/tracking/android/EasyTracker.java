// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), an analytics service
// that is not served: sends nothing, hands on to a Tracker that logs each hit.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	public void activityStart(Activity activity) {
		TRACKER.log("activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		TRACKER.log("activityStop " + activity.getClass().getSimpleName());
	}
}
