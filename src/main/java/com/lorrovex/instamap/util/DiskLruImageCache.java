/*
 * Stores bitmaps by URL in a DiskLruCache opened in the constructor. Every method first hashes the
 * URL with toFileKey. put compresses the bitmap into the entry's only value and commits it,
 * getBitmap decodes that value back, containsKey just opens and closes a snapshot, and clearCache
 * deletes the whole store. I/O errors become log lines, null or false rather than exceptions.
 */
package com.lorrovex.instamap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmaps kept on disk, compressed, in a folder of the app's cache dir. Keys are image URLs,
 * which DiskLruCache refuses, so each is stored under the hex MD5 of the URL.
 */
public class DiskLruImageCache {

	private static final String TAG = "DiskLruImageCache";
	private static final int APP_VERSION = 1;
	/**
	 * One value per entry, so the stream index is always 0 in put and getBitmap.
	 */
	private static final int VALUE_COUNT = 1;

	private DiskLruCache mDiskCache;
	private final Bitmap.CompressFormat mCompressFormat;
	private final int mCompressQuality;

	public DiskLruImageCache(Context context, String uniqueName, int diskCacheSize,
			Bitmap.CompressFormat compressFormat, int quality) {
		mCompressFormat = compressFormat;
		mCompressQuality = quality;
		try {
			mDiskCache = DiskLruCache.open(new File(context.getCacheDir(), uniqueName),
					APP_VERSION, VALUE_COUNT, diskCacheSize);
		} catch (IOException e) {
			Log.e(TAG, "disk cache not opened", e);
		}
	}

	public void put(String key, Bitmap bitmap) {
		DiskLruCache.Editor editor = null;
		try {
			// edit returns null while another edit of the same entry is open, and the bitmap is
			// then not stored.
			editor = mDiskCache.edit(toFileKey(key));
			if (editor == null) {
				return;
			}
			OutputStream out = editor.newOutputStream(0);
			// compress writes into the entry's pending file. Only a true result commits it;
			// otherwise abort discards the partial file, so readers never see half a bitmap.
			boolean written = bitmap.compress(mCompressFormat, mCompressQuality, out);
			out.close();
			if (written) {
				editor.commit();
				mDiskCache.flush();
			} else {
				editor.abort();
			}
		} catch (IOException e) {
			Log.e(TAG, "bitmap not stored", e);
			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException ignored) {
			}
		}
	}

	public Bitmap getBitmap(String key) {
		try {
			DiskLruCache.Snapshot snapshot = mDiskCache.get(toFileKey(key));
			if (snapshot == null) {
				return null;
			}
			InputStream in = snapshot.getInputStream(0);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The snapshot is closed only after decoding, because the stream reads from it.
				// decodeStream gives null for bytes it cannot decode.
				snapshot.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "bitmap not read", e);
			return null;
		}
	}

	public boolean containsKey(String key) {
		try {
			DiskLruCache.Snapshot snapshot = mDiskCache.get(toFileKey(key));
			if (snapshot == null) {
				return false;
			}
			snapshot.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void clearCache() {
		try {
			mDiskCache.delete();
		} catch (IOException e) {
			Log.e(TAG, "disk cache not cleared", e);
		}
	}

	private static String toFileKey(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			// Padding to 32 digits keeps the name a fixed length even when the digest starts with
			// zero bytes, which BigInteger would otherwise drop.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
