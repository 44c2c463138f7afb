// Stand-in for ActionBarSherlock's maps plug-in (not served): a MapActivity that hands its action
// bar, content view, progress indicator and options menu on to the served ActionBarSherlock, as
// the library's SherlockActivity does for a plain Activity.
package com.actionbarsherlock.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.maps.MapActivity;

public abstract class SherlockMapActivity extends MapActivity implements
		ActionBarSherlock.OnCreatePanelMenuListener, ActionBarSherlock.OnPreparePanelListener,
		ActionBarSherlock.OnMenuItemSelectedListener {
	private ActionBarSherlock mSherlock;

	protected final ActionBarSherlock getSherlock() {
		if (mSherlock == null) {
			mSherlock = ActionBarSherlock.wrap(this, ActionBarSherlock.FLAG_DELEGATE);
		}
		return mSherlock;
	}

	public ActionBar getSupportActionBar() {
		return getSherlock().getActionBar();
	}

	public MenuInflater getSupportMenuInflater() {
		return getSherlock().getMenuInflater();
	}

	public void setSupportProgressBarIndeterminateVisibility(boolean visible) {
		getSherlock().setProgressBarIndeterminateVisibility(visible);
	}

	/**
	 * Only the layout-id form goes through ActionBarSherlock here. The library's class also routes
	 * setContentView with a View.
	 */
	@Override
	public void setContentView(int layoutResId) {
		getSherlock().setContentView(layoutResId);
	}

	@Override
	public View findViewById(int id) {
		getSherlock().ensureActionBar();
		return super.findViewById(id);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		getSherlock().dispatchPostCreate(savedInstanceState);
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		getSherlock().dispatchPostResume();
	}

	@Override
	protected void onPause() {
		getSherlock().dispatchPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		getSherlock().dispatchStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		getSherlock().dispatchDestroy();
		super.onDestroy();
	}

	// The Activity's own menu callbacks go through ActionBarSherlock, which calls back the
	// listener methods below with its own Menu and MenuItem types.

	@Override
	public final boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		return getSherlock().dispatchCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onPrepareOptionsMenu(android.view.Menu menu) {
		return getSherlock().dispatchPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(android.view.MenuItem item) {
		return getSherlock().dispatchOptionsItemSelected(item);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return featureId == android.view.Window.FEATURE_OPTIONS_PANEL && onCreateOptionsMenu(menu);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The library's SherlockMapActivity passes the options panel on to an overridable
	 * onPrepareOptionsMenu(Menu). This stub has no such hook, so only the feature id decides.
	 */
	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return featureId == android.view.Window.FEATURE_OPTIONS_PANEL;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return featureId == android.view.Window.FEATURE_OPTIONS_PANEL && onOptionsItemSelected(item);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}
}
