/*
 * Binds a list of media feed items to rows showing the like state and count, the caption, up to
 * three recent comments and the standard-resolution image. Each row keeps a ViewHolder in its tag,
 * and its like button's tag holds the item currently shown, which the like listener reads.
 * Toggling like changes the item's count and flag locally, then calls the app's Instagram service
 * on a background thread; the comment button opens a CommentDialog, or an AuthorizationDialog
 * after a toast when the app is not authorized. Images come from the app's bitmap cache or from a
 * BitmapWorkerTask, which an AsyncDrawable placeholder links to its ImageView so recycled rows can
 * cancel or ignore downloads that are out of date.
 */
package com.lorrovex.instamap.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.R;
import com.lorrovex.instamap.dialog.AuthorizationDialog;
import com.lorrovex.instamap.dialog.CommentDialog;
import com.lorrovex.instamap.util.FlushedInputStream;
import com.lorrovex.instamap.util.InstagramHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jinstagram.entity.comments.CommentData;
import org.jinstagram.entity.users.feed.MediaFeedData;
import org.jinstagram.exceptions.InstagramException;

public class UserImagesAdapter extends ArrayAdapter<MediaFeedData> {

	/**
	 * Placeholder drawn inside each AsyncDrawable while its download runs; the constructor uses
	 * the passed bitmap when it is non-null and the decoded progress resource otherwise.
	 */
	private Bitmap loadingBitmap;
	private InstamapApplication app;

	public UserImagesAdapter(Context context, int viewResourceId,
			List<MediaFeedData> userImagesInfo, InstamapApplication app, Bitmap bitmap) {
		super(context, viewResourceId, userImagesInfo);
		this.app = app;
		this.loadingBitmap = BitmapFactory.decodeResource(
				app.getResources(), R.drawable.instagram_android_progress);
		if (bitmap != null){
			this.loadingBitmap = bitmap;
		}
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder viewHolder = null;
		// initRow sets both the row tag and the like button tag, so a recycled row only needs its
		// button tag moved to the current item before the listener or the like label reads it.
		if (row == null) {
			row = initRow(position, parent);
		} else {
			viewHolder = (ViewHolder) row.getTag();
			viewHolder.likeButton.setTag(getItem(position));
		}

		viewHolder = (ViewHolder) row.getTag();

		// The button tag already points to this item, so if setChecked fires the listener while
		// authorized, the new state equals the item's liked flag and neither branch in the
		// listener changes anything.
		if (getItem(position).isUserHasLiked()) {
			viewHolder.likeButton.setChecked(true);
		} else {
			viewHolder.likeButton.setChecked(false);
		}
		viewHolder.like_tv.setText("Likes: "
				+ ((MediaFeedData) viewHolder.likeButton.getTag()).getLikes().getCount());

		loadBitmap(getItem(position).getImages().getStandardResolution()
				.getImageUrl(), viewHolder.imageView, viewHolder.progressBar);

		if (getItem(position).getCaption() != null) {
			viewHolder.caption_tv.setVisibility(View.VISIBLE);
			viewHolder.caption_tv.setText(getItem(position).getCaption()
					.getText());
		} else {
			viewHolder.caption_tv.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind and reads the media id from mediaId_tv when
		// clicked, so it follows whatever item the row shows by then.
		final ViewHolder holder = viewHolder;
		viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserImagesAdapter.this.app.isAuthorized()) {
					Toast.makeText(UserImagesAdapter.this.getContext(),
							UserImagesAdapter.this.getContext().getString(
									R.string.not_authorized),
							Toast.LENGTH_LONG).show();
					new AuthorizationDialog(UserImagesAdapter.this.getContext(),
							UserImagesAdapter.this.app).show();
				} else {
					CommentDialog cd = new CommentDialog(
							UserImagesAdapter.this.getContext(),
							UserImagesAdapter.this.app,
							InstagramHelper.getMediaIdFromString(holder.mediaId_tv
									.getText().toString()), holder.comments_tv);
					cd.show();
				}
			}
		});

		viewHolder.mediaId_tv.setText(getItem(position).getId());
		if (getItem(position).getComments().getComments().size() > 0) {
			viewHolder.comments_tv.setVisibility(View.VISIBLE);
			int commentsCount = getItem(position).getComments().getComments()
					.size();

			StringBuilder commentsString = null;

			// Show at most the three most recent comments
			for (int i = 3; i >= 1; i--) {
				if (commentsCount - i >= 0) {
					String user = getItem(position).getComments().getComments()
							.get(commentsCount - i).getCommentFrom()
							.getUsername();
					if (commentsString != null)

						commentsString.append("<b>"
								+ user
								+ "</b>"
								+ ": "
								+ getItem(position).getComments().getComments()
										.get(commentsCount - i).getText()
								+ "<br />");
					else
						commentsString = new StringBuilder(
								"<b>"
										+ user
										+ "</b>"
										+ ": "
										+ getItem(position).getComments()
												.getComments()
												.get(commentsCount - i)
												.getText() + "<br />");
				}
			}
			// Cuts the last "<br />", six characters, so no empty line follows the final comment.
			if (commentsString != null)
				viewHolder.comments_tv
						.setText(Html.fromHtml(commentsString.substring(0,
								commentsString.length() - 6)));
		} else {
			viewHolder.comments_tv.setVisibility(View.GONE);
		}
		return row;
	}

	private View initRow(int position, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing the parent with attachToRoot false gives the layout its parent's layout params
		// while leaving attachment to the list.
		View row = li.inflate(R.layout.interactive_image_layout, parent, false);

		final ViewHolder viewHolder = new ViewHolder(row);
		viewHolder.likeButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@SuppressWarnings("unused")
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Without authorization the toggle is flipped back, a toast explains why,
						// and the authorization dialog opens.
						if (!UserImagesAdapter.this.app.isAuthorized()) {
							Toast.makeText(
									UserImagesAdapter.this.getContext(),
									UserImagesAdapter.this.getContext()
											.getString(R.string.not_authorized),
									Toast.LENGTH_LONG).show();
							// Puts the toggle back once: CompoundButton does not call this listener
							// again for a change made from inside it.
							viewHolder.likeButton
									.setChecked(!viewHolder.likeButton
											.isChecked());
							new AuthorizationDialog(
									UserImagesAdapter.this.getContext(),
									UserImagesAdapter.this.app).show();
						} else {
							MediaFeedData mfd = (MediaFeedData) viewHolder.likeButton
									.getTag();
							// Each branch runs only when the new state differs from the item's
							// liked flag, so one real toggle changes the count by exactly one,
							// e.g. 12 to 13, before the request is sent.
							if (isChecked && !mfd.isUserHasLiked()) {
								mfd.getLikes().setCount(
										mfd.getLikes().getCount() + 1);
								viewHolder.like_tv
										.setText("Likes: "
												+ mfd.getLikes().getCount());

								mfd.setUserHasLiked(isChecked);

								likePicOnInstagram(mfd.getId());

							}

							if (!isChecked && mfd.isUserHasLiked()) {
								mfd.getLikes().setCount(
										mfd.getLikes().getCount() - 1);
								viewHolder.like_tv
										.setText("Likes: "
												+ mfd.getLikes().getCount());
								mfd.setUserHasLiked(isChecked);

								dislikePicOnInstagram(mfd.getId());

							}
						}
					}
				});

		viewHolder.likeButton.setTag(getItem(position));
		row.setTag(viewHolder);

		return row;
	}

	/**
	 * Does nothing when the view's pending task is already fetching this url; otherwise uses the
	 * cached bitmap and hides the progress bar, or shows the placeholder and starts a download.
	 */
	public void loadBitmap(String url, ImageView imageView, ProgressBar loadingBar) {
		if (cancelPotentialWork(url, imageView)) {

			// Check memory cache
			Bitmap bitmap = this.app.getBitmapFromCache(url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				loadingBar.setVisibility(View.INVISIBLE);
			} else {

				final BitmapWorkerTask task = new BitmapWorkerTask(imageView, loadingBar);
				final AsyncDrawable asyncDrawable = new AsyncDrawable(
						this.app.getResources(), loadingBitmap, task);
				// The placeholder is set before execute so the view is linked to the new task
				// before any result can arrive.
				imageView.setImageDrawable(asyncDrawable);
				task.execute(url);
			}
		}
	}

	/**
	 * Returns false only when the view's task holds this same url string; any other task on the
	 * view is cancelled and true is returned.
	 */
	public static boolean cancelPotentialWork(String url, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final String bitmapData = bitmapWorkerTask.url;
			if (bitmapData != url) {
				bitmapWorkerTask.cancel(true);
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Null when the view is null, when its drawable is no AsyncDrawable (a cached or finished
	 * bitmap was set) or when the task has been collected.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	static class AsyncDrawable extends BitmapDrawable {
		/**
		 * Weak, so the placeholder does not keep a finished or cancelled task alive.
		 */
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<UserImagesAdapter.BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}

	}

	/**
	 * The actual AsyncTask that will asynchronously download the image.
	 */
	class BitmapWorkerTask extends AsyncTask<String, Integer, Bitmap> {

		String url = "";
		/**
		 * Weak, so a running download does not hold on to a row's ImageView.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private final ProgressBar loadingBar;
		
		public BitmapWorkerTask(ImageView imageView, ProgressBar pb) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			loadingBar = pb;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Recorded when the task starts running, which is what cancelPotentialWork compares
			// against.
			url = params[0];
			try {
				// On a malformed URL or an IOException nothing is cached and null is returned, so
				// the placeholder and progress bar stay as they are.
				InputStream inStream = (InputStream) new URL(params[0])
						.getContent();
				FlushedInputStream fInStream = new FlushedInputStream(inStream);
				Bitmap scaledBitmap = BitmapFactory.decodeStream(fInStream,
						null, null);
				fInStream.close();

				// Add to memory cache
				UserImagesAdapter.this.app.addBitmapToCache(params[0],
						scaledBitmap);
				return scaledBitmap;

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			// A cancelled task discards its result, though the bitmap was already put into the
			// cache.
			if (isCancelled()) {
				image = null;
			}
			if (imageViewReference != null && image != null) {
				final ImageView imageView = imageViewReference.get();
				final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
				// Applies the bitmap only if the view still carries this task's placeholder; a
				// recycled view pointing to a newer task is left alone.
				if (this == bitmapWorkerTask && imageView != null) {
					imageView.setImageBitmap(image);
					loadingBar.setVisibility(View.INVISIBLE);
				}
			}
		}

	}

	/**
	 * Holds the row's subviews found once in initRow, so binding does no repeated findViewById
	 * lookups.
	 */
	class ViewHolder {
		ToggleButton likeButton;
		Button commentButton;
		TextView like_tv;
		TextView mediaId_tv;
		TextView caption_tv;
		ImageView imageView;
		TextView comments_tv;
		ProgressBar progressBar;

		ViewHolder(View base) {
			this.likeButton = (ToggleButton) base
					.findViewById(R.id.dialog_toggleButtonLike);
			this.commentButton = (Button) base
					.findViewById(R.id.dialog_commentButton);
			this.like_tv = (TextView) base
					.findViewById(R.id.dialog_item_likes_txt);
			this.mediaId_tv = (TextView) base.findViewById(R.id.dialog_mediaId);
			this.caption_tv = (TextView) base
					.findViewById(R.id.dialog_item_caption);
			this.imageView = (ImageView) base.findViewById(R.id.dialog_imageBig);
			this.comments_tv = (TextView) base
					.findViewById(R.id.dialog_item_comments_txt);
			this.progressBar = (ProgressBar) base.findViewById(R.id.imageLoadingBar);
		}
	}

	/**
	 * Runs off the UI thread; on InstagramException the trace is printed and the local count and
	 * liked flag already changed are left as they are.
	 */
	private void dislikePicOnInstagram(final String mediaId) {
		new Thread() {
			public void run() {
				try {
					app.getInstagramService().deleteUserLike(
							InstagramHelper.getMediaIdFromString(mediaId));
				} catch (InstagramException e1) {
					e1.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Same pattern as dislikePicOnInstagram, calling setUserLike; errors are only printed and the
	 * local like state is not reverted.
	 */
	private void likePicOnInstagram(final String mediaId) {
		new Thread() {
			public void run() {
				try {
					app.getInstagramService().setUserLike(
							InstagramHelper.getMediaIdFromString(mediaId));
				} catch (InstagramException e1) {
					e1.printStackTrace();
				}
			}
		}.start();
	}
}
