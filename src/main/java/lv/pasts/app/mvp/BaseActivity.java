/*
 * Common base for the app's activities. Before the base context is attached, it is wrapped with
 * the locale from the app settings. onCreate then builds an activity-level Dagger component, hands
 * it to the subclass through injecting, inflates the subclass's layout and binds views with
 * ButterKnife. A Handler made in onCreate is shared with subclasses and the keyboard helper, and
 * its pending posts are dropped in onStop. A visible flag follows onResume and onPause, and the
 * toolbar helpers turn the support action bar into a bare custom view.
 */
package lv.pasts.app.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import lv.pasts.app.app.App;
import lv.pasts.app.app.LocaleContextWrapper;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.di.DaggerActivityComponent;

/**
 * Base class for the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Created in onCreate, so it is null before then; anything posted to it is discarded when the
	 * activity stops.
	 */
	protected Handler handler;
	private Unbinder unbinder;

	public static void hideKeyboard(BaseActivity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus() == null ? new View(activity) : activity.getCurrentFocus();

		// The hide runs 64 ms later on the activity's handler, so it is lost if the activity stops
		// first; when nothing has focus, a new unattached View stands in for the focused one.
		activity.handler.postDelayed(() -> inputManager.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN), 64);
	}

	public static void showKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	@Override
	protected void attachBaseContext(Context base) {
		// This runs before onCreate, so the language is read through the App singleton rather than
		// through injection.
		String language = App.getInstance().getSettings().getLanguage();
		Locale locale = new Locale(language);
		Context context = LocaleContextWrapper.wrap(base, locale);

		super.attachBaseContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityComponent activityComponent = DaggerActivityComponent.builder()
				.appComponent(App.getAppComponent())
				.build();
		// Injection comes before setContentView and ButterKnife.bind, so subclasses can use
		// injected fields inside injecting but not bound views.
		injecting(activityComponent);
		handler = new Handler();
		setContentView(getContentLayout());
		// The Unbinder kept here is released in onDestroy, which clears the view references
		// ButterKnife set.
		unbinder = ButterKnife.bind(this);
	}

	public abstract void injecting(ActivityComponent component);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A null token removes every pending callback and message, including delayed keyboard
		// hides and any posts made by subclasses.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	private boolean isVisible;

	/**
	 * All Activities will have a content layout that represents the given screen.
	 */
	public abstract int getContentLayout();

	@Override
	protected void onResume() {
		super.onResume();
		this.isVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isVisible = false;
	}

	/**
	 * Replaces the title bar with the toolbar of the given id, showing only its custom view with
	 * no home, title, logo or background, then strips the toolbar's default insets and padding.
	 */
	protected void showActionBar(int toolbarId) {
		Toolbar toolbar = findViewById(toolbarId);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setBackgroundDrawable(null);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.show();
		}
		setupToolbar(toolbar);
	}

	private void setupToolbar(Toolbar toolBar) {
		toolBar.setContentInsetStartWithNavigation(0);
		toolBar.setContentInsetEndWithActions(0);
		toolBar.setContentInsetsAbsolute(0, 0);
		toolBar.setPadding(0, 0, 0, 0);
	}

	protected void hideActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}


	/**
	 * Whether the activity is currently between onResume and onPause.
	 */
	public boolean isVisible() {
		return isVisible;
	}
}
