/*
 * Dialog shown with the dialog_redirect_thanks layout. Its cancel button dismisses the dialog and
 * then tells the PaymentListener through onDialogClose.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class RedirectCreatedDialog extends BaseDialogFragment {

	private PaymentListener paymentListener;

	/**
	 * The listener must be set before the cancel button is clicked, because cancelClicked calls it
	 * directly.
	 */
	public void setPaymentListener(PaymentListener paymentListener) {
		this.paymentListener = paymentListener;
	}

	@Override
	public int getContentLayout() {
		return R.layout.dialog_redirect_thanks;
	}

	@OnClick(R.id.cancel_button)
	void cancelClicked() {
		dismiss();
		paymentListener.onDialogClose();
	}

	public interface PaymentListener {
		void onDialogClose();
	}
}
