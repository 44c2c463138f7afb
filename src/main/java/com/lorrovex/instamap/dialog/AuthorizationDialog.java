/*
 * Shows the Instagram OAuth login page in a WebView inside a title-less dialog and captures the
 * access token from the redirect. onCreate wires the WebViewClient and loads the authorize URL.
 * onPageFinished advances a ViewSwitcher once. shouldOverrideUrlLoading catches the redirect,
 * stores the token in default preferences and on the application, fetches the username on a
 * background thread, then dismisses. onLoadResource also inspects loads on the redirect host and
 * reloads the login page when no token fragment is present.
 */
package com.lorrovex.instamap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lorrovex.instamap.Constants;
import com.lorrovex.instamap.InstamapApplication;
import com.lorrovex.instamap.R;

import org.jinstagram.exceptions.InstagramException;

public class AuthorizationDialog extends Dialog {
	
	private InstamapApplication app;
	
	private WebView webView;
	
	/**
	 * response_type=token asks for the implicit grant, so the token arrives in the redirect URL's
	 * fragment; the scope asks for basic, comments, relationships and likes access.
	 */
	private static final String authUrl =
		"https://instagram.com/oauth/authorize/?client_id="
		+ "YOUR_CLIENT_ID"
		+ "&redirect_uri=http://redirect.example"
		+ "&response_type=token&scope=basic+comments+relationships+likes";
	
	/**
	 * Lets the ViewSwitcher advance only on the first finished page; showNext wraps around, so
	 * later page loads would otherwise flip it back.
	 */
	private boolean switched = false;
	
	//Load authToken;
	private WebViewClient webViewClient = new WebViewClient() {
		
		@Override
		public void onLoadResource(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if ("redirect.example".equals(uri.getHost())) {
				// The token comes in the fragment, as in shouldOverrideUrlLoading: #access_token=T
				String fragment = uri.getFragment();
				// Example: fragment "access_token=abc" yields "abc"; a missing fragment or one
				// with another key yields null and is treated as not authorized.
				String authToken = fragment != null && fragment.startsWith("access_token=")
						? fragment.substring("access_token=".length()) : null;
				if (authToken != null) {
					webView.setVisibility(View.INVISIBLE);
					Toast.makeText(getContext(), "Code: " + fragment, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getContext(), "You must be authorized to use this application. Please try again.", Toast.LENGTH_LONG).show();
					// Starts the login over inside the same dialog.
					loadAuthorizationUrl();
				}
			} else {
				super.onLoadResource(view, url);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(!switched) {
				ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.auth_viewswitcher);
				if(viewSwitcher!= null) {
					viewSwitcher.showNext();
				}
				// Set even when the switcher is not found, so the lookup is tried only once.
				switched = true;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the app handled the URL, so the redirect page
			// itself is not fetched.
			boolean  result = true; 					// Don't perform default href action.
			if (url.startsWith("http://redirect.example")) {	//Instagram will redirect to this URL.
				String accessToken = "#access_token=";
				final int index = url.indexOf(accessToken);
				if(index >= 0) {
					// Example: "...#access_token=abc" gives index at '#', and skipping the 14
					// characters of "#access_token=" leaves "abc", everything to the end of the
					// URL.
					final String access_token = url.substring(index+accessToken.length());
					// commit() writes synchronously before the token is also set in memory on the
					// application.
					PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(Constants.INSTAGRAM_ACCESS_CODE,access_token).commit();
					app.setAccessToken(access_token);
					// The user-info request is network I/O and cannot run on the main thread; on
					// failure it only logs and the username stays unset.
					Thread t = new Thread() {
						public void run() {
							try {
								app.setUsername(app.getInstagramService().getCurrentUserInfo().getData().getUsername());
							} catch (InstagramException e) {
								e.printStackTrace();
							}
						};
					};
					t.start();
				} else {
					Toast.makeText(getContext(), "Not authorized", Toast.LENGTH_LONG).show();
				}
				// Dismissed whether or not a token was found.
				dismiss();
			} else {
				view.loadUrl(url);			// Load new URL
				result = false; 			// OK for other URL's to be loaded by the view.
			}
			return result;
		}
	};
	
	public AuthorizationDialog(Context context, InstamapApplication app) {
		super(context);
		this.app = app;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must precede setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.authorization);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(webViewClient);
		webView.requestFocus(View.FOCUS_DOWN);
		// Down and up touches give the WebView focus so form fields in the login page can take
		// keyboard input; returning false leaves the touch to the WebView's own handling.
		webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						if (!v.hasFocus()) {
							v.requestFocus();
						}
						break;
					default:
						break;
				}
				return false;
			}
		});

		loadAuthorizationUrl();
	}
	
	private void loadAuthorizationUrl() {
		webView.loadUrl(authUrl);
	}
}
