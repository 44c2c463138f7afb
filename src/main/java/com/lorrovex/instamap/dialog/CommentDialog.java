/*
 * Posts a text comment on one media item and, after success, appends it to a TextView owned by the
 * caller. Submitting starts a background thread for the network call. Results return to the UI
 * thread through a Handler made in the constructor, which either appends "<b>user</b>: text",
 * toasts and dismisses, or shows a failure toast.
 */
package com.lorrovex.instamap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.R;

import org.jinstagram.exceptions.InstagramException;

public class CommentDialog extends Dialog implements View.OnClickListener {
	
	private String mediaId;
	private InstamapApplication app;
	private Button submitBtn;
	private EditText editText;
	/**
	 * Belongs to the caller's view; this dialog only writes the new comment into it.
	 */
	private TextView comments_tv;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that builds the dialog,
	 * normally the UI thread.
	 */
	private Handler handler; 
	
	public CommentDialog(Context context, InstamapApplication app, String mediaId, TextView comments_tv) {
		super(context);
		this.app = app;
		this.mediaId = mediaId;
		this.comments_tv = comments_tv;
		this.handler = new Handler();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commentdialog);

		submitBtn = (Button) findViewById(R.id.commentsubmitbutton);
		editText = (EditText)findViewById(R.id.comment_text);
		
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The toast and dismiss follow once the background post has succeeded; after a failure
		// the dialog stays open with the text.
		if (v.getId() == submitBtn.getId()){
			submitComment();
		}
	}

	private void submitComment() {
		Thread t = new Thread() {
			public void run() {
				try {
					// The text is read on the background thread, and the same EditText is read
					// again on the UI thread when appending.
					app.getInstagramService().setMediaComments(mediaId, editText.getText().toString());
					// Append the new comment on the UI thread
					handler.post(new Runnable() {
						public void run() {
							CharSequence comments = comments_tv.getText();
							String from = app.getUsername();
							// More than two characters counts as existing comments, so the new one
							// follows a line break; otherwise the view is replaced and a trailing
							// break added, e.g. empty text becomes "<b>from</b>: text<br />".
							if(comments_tv.getText()!=null && comments_tv.getText().toString().length()>2) {
								// TextUtils.concat keeps the styling of both parts, so earlier
								// bold names stay bold.
								comments_tv.setText(TextUtils.concat(comments, Html.fromHtml("<br /><b>"+from+"</b>: "+editText.getText().toString())));
							} else {
								comments_tv.setText(Html.fromHtml("<b>"+from+"</b>: "+editText.getText().toString()+"<br />"));
							}
							Toast.makeText(getContext(), R.string.comment_submitted, Toast.LENGTH_SHORT).show();
							dismiss();
						}
					});
				} catch (InstagramException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(getContext(), R.string.comment_failed, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		};
		t.start();
	}
}
