/*
 * Dialog that shows an error text given through setErrorMessage before its view is created. With
 * no message, redirect_error keeps the layout's own text. The cancel button only dismisses it.
 */
package lv.pasts.app.ui.redirectPayment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class RedirectPaymentErrorDialog extends BaseDialogFragment {

    String errorMessage = null;
    @BindView(R.id.redirect_error) TextView redirectErrorView;

    /**
     * Must be called before onViewCreated. A later call changes the field but not the text on
     * screen.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @OnClick(R.id.cancel_button)
    void cancelClicked() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null skips setText, leaving the layout's default text.
        if (errorMessage != null) {
            redirectErrorView.setText(errorMessage);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_redirect_error;
    }
}
