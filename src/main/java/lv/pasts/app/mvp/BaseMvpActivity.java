package lv.pasts.app.mvp;

import android.os.Bundle;

/**
 * Activity with a presenter: bound once the views exist, unbound when the activity is destroyed.
 */
public abstract class BaseMvpActivity extends BaseActivity implements MvpView<MvpPresenter> {

	public abstract MvpPresenter getPresenter();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is read after super.onCreate, so it must be non-null by then.
		getPresenter().bind(this);
	}

	@Override
	protected void onDestroy() {
		// Unbound before super.onDestroy so the presenter lets go of the view first.
		getPresenter().unbind();
		super.onDestroy();
	}
}
