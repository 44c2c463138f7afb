package com.lorrovex.instamap.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrovex.instamap.InstamapApplication;

import java.util.List;

/**
 * Grid cells over the live list of thumbnail URLs: each shows the cached bitmap of its URL,
 * square at the column width.
 */
public abstract class ImageAdapter extends BaseAdapter {

	private final InstamapApplication app;
	private final List<String> urls;
	private final int cellSize;

	protected ImageAdapter(InstamapApplication app, List<String> urls, int cellSize) {
		this.app = app;
		this.urls = urls;
		this.cellSize = cellSize;
	}

	public int getCount() {
		return urls.size();
	}

	public Object getItem(int position) {
		return urls.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(app);
			imageView.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(app.getBitmapFromCache(urls.get(position)));
		return imageView;
	}
}
