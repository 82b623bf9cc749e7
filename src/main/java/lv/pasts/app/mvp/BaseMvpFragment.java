package lv.pasts.app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMvpFragment extends BaseFragment implements MvpView<MvpPresenter> {

	/**
	 * The presenter is bound before the view is created and unbound after it is destroyed, so
	 * presenter callbacks only reach a live view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getPresenter().bind(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getPresenter().unbind();
	}


	// Forcing the generic argument is key here. This interface might seem redundant but if
	// we hadn't specified the generic then getPresenter().bind(this) above wouldn't be type safe.
	public abstract MvpPresenter<MvpView> getPresenter();

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
