package lv.pasts.app.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import lv.pasts.app.app.App;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.di.DaggerActivityComponent;

/**
 * Base class for the app's fragments: injects on attach, then inflates getContentLayout() and binds
 * its views with ButterKnife.
 */
public abstract class BaseFragment extends Fragment {
	protected Context context;
	protected Handler handler;
	private Unbinder unbinder;

	public abstract void injecting(ActivityComponent component);

	/**
	 * All fragments have a content layout that represents the given screen.
	 */
	public abstract int getContentLayout();

	/**
	 * Injection happens here, before any onCreate or onCreateView of a subclass uses the injected
	 * fields.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// A new Handler on each attach. It binds to the calling thread's looper, which is the main
		// thread in lifecycle callbacks.
		handler = new Handler();
		// A fresh ActivityComponent on every attach, so its unscoped bindings are rebuilt each
		// time the fragment attaches.
		ActivityComponent activityComponent = DaggerActivityComponent.builder()
				.appComponent(App.getAppComponent())
				.build();
		injecting(activityComponent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getContentLayout(), container, false);
		// Stored so onDestroyView can release exactly these bindings.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Drops pending callbacks so none run after the fragment stops.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Relies on onCreateView here having set unbinder first.
		unbinder.unbind();
	}
}
