/*
 * A confirmation dialog with a delete button and a cancel button; each dismisses the dialog and
 * then reports the choice to the listener the caller set.
 */
package lv.pasts.app.ui.redirectPayment;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class DeleteCardDialog extends BaseDialogFragment {
    /**
     * Must be set before the dialog is shown, because both click handlers call it without a null
     * check.
     */
    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @OnClick(R.id.delete_card)
    void deleteCard() {
        dismiss();
        deleteListener.onDelete();
    }

    @OnClick(R.id.cancel_delete)
    void cancelCard() {
        dismiss();
        deleteListener.onCancel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_delete_card;
    }

    public interface DeleteListener {
        void onDelete();
        void onCancel();
    }
}
