package com.lorrovex.instamap.adapter;

import com.lorrovex.instamap.InstamapApplication;

import java.util.List;

/** Grid cells of 75 px, for screens of density up to 1.0. */
public class ImageAdapterMDPI extends ImageAdapter {

	public ImageAdapterMDPI(InstamapApplication app, List<String> urls) {
		// Half the HDPI cell of 150 px.
		super(app, urls, 75);
	}
}
