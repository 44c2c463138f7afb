package com.lorrovex.instamap.adapter;

import com.lorrovex.instamap.InstamapApplication;

import java.util.List;

/** Grid cells of 150 px, for screens of density above 1.0. */
public class ImageAdapterHDPI extends ImageAdapter {

	public ImageAdapterHDPI(InstamapApplication app, List<String> urls) {
		// Twice the MDPI cell of 75 px.
		super(app, urls, 150);
	}
}
