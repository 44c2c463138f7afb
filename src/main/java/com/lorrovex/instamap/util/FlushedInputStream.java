package com.lorrovex.instamap.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips fully: where the wrapped network stream skips nothing before its end, a byte is read
 * instead, so that BitmapFactory can decode from a slow stream.
 */
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream inputStream) {
		super(inputStream);
	}

	@Override
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			// Zero skipped does not mean the end; reading one byte tells the end (-1) from a
			// stream that has nothing buffered yet.
			if (bytesSkipped == 0L) {
				if (read() < 0) {
					break; // end of the stream
				}
				bytesSkipped = 1;
			}
			totalBytesSkipped += bytesSkipped;
		}
		// Less than n only when the stream ended first.
		return totalBytesSkipped;
	}
}
