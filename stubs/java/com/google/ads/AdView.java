// Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not served: fetches no
// ad and shows a plain placeholder, a grey block with the word "Ad", in the size it is given.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
		TextView label = new TextView(activity);
		label.setText("Ad");
		label.setTextColor(Color.BLACK);
		label.setGravity(Gravity.CENTER);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void loadAd(AdRequest request) {
		// No network: the placeholder stays.
	}
}
