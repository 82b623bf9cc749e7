package lv.pasts.app.ui.redirectlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import lv.pasts.app.R;
import lv.pasts.app.mvp.BaseDialogFragment;

/**
 * Warns what picking up at a Circle K station or a parcel machine means; the listener runs when
 * the dialog goes away, however it is closed. The type travels in the arguments; the listener is a
 * plain field and is not restored after the fragment is recreated.
 */
public class StationWarningDialog extends BaseDialogFragment {
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_PARCEL = 3;
    private static final String ARG_TYPE = "ARG_TYPE";
    public static final String TAG = StationWarningDialog.class.getSimpleName();

    @BindView(R.id.station_warning_text)
    TextView warningText;

    private DismissListener dismissListener;

    public static StationWarningDialog newInstance(int type) {
        StationWarningDialog dialog = new StationWarningDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shown under TAG, so a caller can find a showing dialog with findFragmentByTag(TAG).
        show(fragmentManager, TAG);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_station_warning;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments set by newInstance. Any type other than TYPE_PARCEL, whether
        // TYPE_CIRCLE or not, shows the Circle K text.
        warningText.setText(getArguments().getInt(ARG_TYPE) == TYPE_PARCEL
                ? R.string.redirect_station_parcel
                : R.string.redirect_station_circle);
    }

    @OnClick(R.id.close_button)
    void close() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The check covers a listener never set or lost on recreation; super.onDismiss runs first
        // in every case.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
