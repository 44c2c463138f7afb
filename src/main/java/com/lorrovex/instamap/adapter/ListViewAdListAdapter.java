package com.lorrovex.instamap.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lorrovex.instamap.Constants;
import com.lorrovex.instamap.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Random;

/**
 * A wrapper list adapter class that expects a delegate list adapter to which it delegates all of
 * its operations except {@code #getView(int, View, ViewGroup)}. If it encounters a position
 * corresponding to an ad, it returns an {@link AdView}. Otherwise it delegates data retrieval to
 * the wrapped adapter.
 */
public class ListViewAdListAdapter extends BaseAdapter implements AdListener {


    private static final String LOGTAG = "ListViewExampleListAdapter";
    /**
     * An ad slot is every position whose remainder modulo this value is 1, i.e. positions 1, 11,
     * 21 and so on.
     */
    private static final int FREQUENCY_ADS = 10; // There will be one ad for every 10 elements.
    private Random randomizer;
    private final Activity activity;
    private final BaseAdapter delegate;
    private int random;

    /**
     * Ad views are built lazily and cached per list position, so scrolling back to an ad slot
     * reuses the same view instead of requesting a new ad.
     */
    public ListViewAdListAdapter(Activity activity, BaseAdapter delegate) {
        this.activity = activity;
        this.delegate = delegate;
        this.randomizer = new Random();
        adViewMap = new HashMap<Integer, View>();
        // Seed for the branch choice in getAdFromMap; it is redrawn after every ad built, in the
        // range 0 to 39.
        this.random = randomizer.nextInt(40);
    }

    public int getCount() {
        // The division is integer division done before Math.ceil, so the ceil sees a whole number.
        // With 25 delegate items: 25 + 25/10 (2) + 1 = 28 rows. An empty delegate gives no rows,
        // since row 0 is always a delegate item.
        if (delegate.getCount() == 0) {
            return 0;
        }
        return (int) (delegate.getCount() + Math.ceil(delegate.getCount()/FREQUENCY_ADS) + 1);
    }

    public Object getItem(int position) {
        return delegate.getItem(getOffsetPosition(position));
    }

    public long getItemId(int position) {
        return delegate.getItemId(getOffsetPosition(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Must use the same ad-slot test as getItemViewType and isEnabled, or recycled views of
        // the wrong type would be handed to the delegate.
        if (position % FREQUENCY_ADS == 1) {
        	v = getAdFromMap(position);
        }
        else {
        	v = delegate.getView(getOffsetPosition(position), convertView, parent);
                    	
        }
        return v;
    }
    
    private HashMap<Integer, View> adViewMap;
    
    /**
     * Returns the cached ad for this position, building and storing one on first request. Every
     * branch currently builds the same kind of ad, with a fresh 0 to 19 draw.
     */
    private View getAdFromMap(int position){
    	View v = adViewMap.get(position);
    	if (v == null) {
    		if (random < 10){
    			v = initAdMobAd(this.randomizer.nextInt(20));
    		}else if (random < 20){
    			v = initAdMobAd(this.randomizer.nextInt(20));
    		}else if (random < 30){
    			v = initAdMobAd(this.randomizer.nextInt(20));
    		}else{
    			v = initAdMobAd(this.randomizer.nextInt(20));
    		}
    		
    		// Redrawn only when a new ad is created, so cached positions keep their ad regardless
    		// of this value.
    		this.random = randomizer.nextInt(40);
    		adViewMap.put(position, v);
    	}
    	return v;
    }
    
    
    
    private View initAdMobAd(int random) {
    	AdView adView;
    	// Determine the height and width for the AdView in pixels from the height and width in dp for the device.
    	DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        int heightPixels = Math.round(AdSize.BANNER.getHeight() * metrics.density);
        int widthPixels = Math.round(AdSize.BANNER.getWidth() * metrics.density);
    	// The larger rectangle is used only when the list has more than 5 rows and the draw is 15
    	// to 19, roughly a quarter of new ads; otherwise a banner.
    	if (this.getCount() > 5 && random > 14) {
    		adView = new AdView(this.activity, AdSize.IAB_MRECT, "YOUR_ADMOB_AD_UNIT_ID");
    		// Determine the height and width for the AdView in pixels from the height and width in dp for the device.
    		heightPixels = Math.round(AdSize.IAB_MRECT.getHeight() * metrics.density);
    		widthPixels = Math.round(AdSize.BANNER.getWidth() * metrics.density);
    	}else {
        adView = new AdView(this.activity, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
    	}
		// Ad children and the ad itself are made non-focusable so the list row keeps focus and
		// item clicks behave as for normal rows.
		for (int i = 0; i < adView.getChildCount(); i++) {
            adView.getChildAt(i).setFocusable(false);
        }
		adView.setFocusable(false);
        AbsListView.LayoutParams params =
            new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, heightPixels);
        adView.setLayoutParams(params);
        AdRequest adRequest = new AdRequest();
        // Location is attached only when one is known; otherwise the request goes out without it.
        if (Constants.MY_LOCATION != null) {
			adRequest.setLocation(Constants.MY_LOCATION);
		}
        adView.loadAd(adRequest);
    	
    	return adView;
    }
    
    private View initMadvertiseAd(int random) {
    	View v;
    	// Banner layout at a fixed 50 dp height for short lists or low draws; otherwise the
    	// rectangular layout with its own inflated size.
    	if (this.getCount() < 5 || random < 14) {
    		DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
    		int heightPixels = Math.round(50 * metrics.density);
                AbsListView.LayoutParams params =
                    new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, heightPixels);
    		v = this.activity.getLayoutInflater().inflate(R.layout.madvertise, null);
    		v.setLayoutParams(params);
            
    	}else {
        	v = this.activity.getLayoutInflater().inflate(R.layout.madvertise_rect, null);
    	}
    	return v;
    }
    
    private View initLeadbolt(int random) {
    	final WebView leadboltBanner = new WebView(this.activity);
    	// JavaScript must be on because the ad content is delivered by a script tag inside the
    	// loaded HTML.
    	leadboltBanner.getSettings().setJavaScriptEnabled(true);
    	// Transparent background so the WebView does not paint a white block before the script
    	// fills it.
    	leadboltBanner.setBackgroundColor(Color.TRANSPARENT);
        String html = "<html><body style='margin:0;padding:0;'><script type='text/javascript' src='http://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_LEADBOLT_SECTION_ID'></script></body></html>";
        leadboltBanner.loadData(html, "text/html", "utf-8");
        
        
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
		int heightPixels = Math.round(50 * metrics.density);
            AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, heightPixels);
        leadboltBanner.setLayoutParams(params);
        
        return leadboltBanner;
    }
    
    private View initInneractive(int random) {
    	View inneractiveBanner = this.activity.getLayoutInflater().inflate(R.layout.inneractive_banner, null);
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
		int heightPixels = Math.round(50 * metrics.density);
            AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, heightPixels);
        inneractiveBanner.setLayoutParams(params);
        
        return inneractiveBanner;
    }

    @Override
    public int getViewTypeCount() {
        // We have to add one since we have our ad type in addition to the delegate's view types.
        return delegate.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Ads use the extra view type numbered after all delegate types, matching
        // getViewTypeCount's +1, so they are never recycled into delegate rows.
        if (position % FREQUENCY_ADS == 1) {
            return delegate.getViewTypeCount();
        } else {
            return delegate.getItemViewType(getOffsetPosition(position));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because ad rows are disabled; the list must then ask isEnabled per position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (position % FREQUENCY_ADS == 1) {
            return false; // Ad views are not enabled.
        } else {
            return delegate.isEnabled(getOffsetPosition(position));
        }
    }

  
	
	@Override
    public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}
    
    /**
     * A method to get the equivalent position in the delegate adapter corresponding to the `position` in this adapter.
     * Based on the frequency of the ads, we are saturating the # of elements up to `position`, and using that as the
     * offset.
     *
     * @param position Position of the item whose data we want within the adapter
     * @return The delegate's offset corresponding to `position`
     */
    private int getOffsetPosition(int position) {
        // Position 0 maps straight to delegate item 0 and is never an ad slot.
        if (position == 0) { // We have an extra element just for the very first view.
            return 0;
        }
        
             // Integer division again precedes ceil. Up to position there are 1 + (position - 1)/10
             // ad slots; for position 12: 12 - 11/10 (1) - 1 = 10.
             return position - (int) Math.ceil((position - 1) / FREQUENCY_ADS) - 1;
    }

}
