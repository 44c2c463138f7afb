// Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not served: the ad
// callbacks (this stand-in never calls them, as it fetches no ads).
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
