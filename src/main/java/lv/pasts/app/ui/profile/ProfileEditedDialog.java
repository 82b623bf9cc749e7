/*
 * Shows a confirmation after a profile save and tells its listener when the user closes it.
 */
package lv.pasts.app.ui.profile;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class ProfileEditedDialog extends BaseDialogFragment {
    private PaymentListener paymentListener;
    public void setPaymentListener(PaymentListener paymentListener) { this.paymentListener = paymentListener; }

    public interface PaymentListener {
        void onDialogClose();
    }

    /**
     * The listener is called without a null check, so setPaymentListener must be called before the
     * cancel button can be tapped.
     */
    @OnClick(R.id.cancel_button) void cancelClicked() {
        dismiss();
        paymentListener.onDialogClose();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_profile_edited;
    }
}
