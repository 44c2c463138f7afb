package com.lorrovex.instamap.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrovex.instamap.InstamapApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells over the list of thumbnail URLs, as copied at each notifyDataSetChanged on the UI
 * thread, since the search thread changes the list: each shows the cached bitmap of its URL,
 * square at the column width.
 */
public abstract class ImageAdapter extends BaseAdapter {

	private final InstamapApplication app;
	private final List<String> urls;
	private List<String> shown = new ArrayList<String>();
	private final int cellSize;

	protected ImageAdapter(InstamapApplication app, List<String> urls, int cellSize) {
		this.app = app;
		this.urls = urls;
		this.cellSize = cellSize;
	}

	@Override
	public void notifyDataSetChanged() {
		// Copied here so that getCount and getView read one fixed list between notifications, even
		// while the search thread keeps adding to urls.
		shown = new ArrayList<String>(urls);
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return shown.size();
	}

	public Object getItem(int position) {
		return shown.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is always an ImageView made below, so the cast holds and only its bitmap
		// needs changing.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(app);
			imageView.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(app.getBitmapFromCache(shown.get(position)));
		return imageView;
	}
}
