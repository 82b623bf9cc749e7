/*
 * Two-button dialog that dismisses itself first and then reports Save or Cancel to the listener
 * given through setSaveListener. That listener must be set before the dialog is shown, since both
 * handlers call it without a null check.
 */
package lv.pasts.app.ui.redirectPayment;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class SaveCardDialog extends BaseDialogFragment {

    @OnClick(R.id.card_save_button) void saveCard() {
        // Dismissal comes first, so the listener runs after the dialog has been asked to close.
        dismiss();
        saveListener.onSave();
    }

    @OnClick(R.id.cancel_card) void cancelCard() {
        dismiss();
        saveListener.onCancel();
    }

    public interface SaveListener {
        void onSave();

        void onCancel();
    }

    private SaveListener saveListener;

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_save_card;
    }

}
