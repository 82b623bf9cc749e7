/*
 * Dialog base class that keeps the ButterKnife Unbinder from onCreateView and releases the
 * bindings in onDestroyView.
 */
package lv.pasts.app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base class for the app's dialogs: inflates getContentLayout() and binds its views with
 * ButterKnife.
 */
public abstract class BaseDialogFragment extends DialogFragment {
	private Unbinder unbinder;

	public abstract int getContentLayout();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to the container, because the dialog fragment adds the returned view
		// itself.
		View view = inflater.inflate(getContentLayout(), container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Assumes onCreateView ran; a subclass that overrides it without calling super leaves
		// unbinder null here.
		unbinder.unbind();
	}
}
