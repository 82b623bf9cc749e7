/*
 * Dialog that shows a fixed layout and dismisses itself when its close button is clicked, through
 * the Butterknife binding.
 */
package lv.pasts.app.ui.redirectNew;

import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

public class RedirectExistsDialog extends BaseDialogFragment {

    @OnClick(R.id.close_button)
    void close() {
        dismiss();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_redirect_already_exists;
    }
}
