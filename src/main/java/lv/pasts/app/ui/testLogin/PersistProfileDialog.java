package lv.pasts.app.ui.testLogin;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

/**
 * Shown once a test login has succeeded; closing it notifies the listener, which persists the
 * profile.
 */
public class PersistProfileDialog extends BaseDialogFragment {

	/**
	 * Read without a null check in cancelClicked, so it must be set before a cancel click.
	 */
	private PersistListener persistListener;

	public void setPersistListener(PersistListener persistListener) {
		this.persistListener = persistListener;
	}

	@Override
	public int getContentLayout() {
		return R.layout.dialog_persist_profile;
	}

	/**
	 * The listener must be set before the dialog is shown.
	 */
	@OnClick(R.id.cancel_button)
	void cancelClicked() {
		// The dialog is dismissed before the listener runs, so the listener's work happens with
		// the dialog already closing.
		dismiss();
		persistListener.onDialogClose();
	}

	public interface PersistListener {
		void onDialogClose();
	}
}
