/*
 * A confirmation dialog that the user cannot dismiss by back press or outside touch, showing a
 * place's type, name and address with accept and cancel buttons. newInstance packs the three
 * strings into the argument bundle and attaches the listener. onCreate reads the strings back,
 * onCreateView binds the views through ButterKnife and fills the three text views, and
 * onDestroyView releases those bindings. Accept only notifies the listener and leaves any
 * dismissal to it, while cancel dismisses the dialog.
 */
package lv.pasts.app.ui.redirectMap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lv.pasts.app.R;

public class ConfirmLocationDialogFragment extends DialogFragment {
    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_NAME = "ARG_NAME";
    /**
     * The stored key is "ARG_PLACE", not "ARG_ADDRESS", so the address must always be read through
     * this constant rather than a literal.
     */
    public static final String ARG_ADDRESS = "ARG_PLACE";

    /**
     * Tag passed to show() by showDialog, so findFragmentByTag with this value finds a dialog
     * shown that way.
     */
    public static final String TAG = ConfirmLocationDialogFragment.class.getSimpleName();

    @BindView(R.id.location_type)
    TextView locationTypeView;
    @BindView(R.id.location_name)
    TextView locationNameView;
    @BindView(R.id.location_address)
    TextView locationAddressView;

    private String type;
    private String name;
    private String address;

    private Unbinder unbinder;

    /**
     * Does not dismiss the dialog; the listener decides what follows, and RedirectMapFragment's
     * listeners pop the back stack. With a null listener the click does nothing and the dialog
     * stays open.
     */
    @OnClick(R.id.accept) void onAccept() {
        if (listener  != null) {
            listener.onAccepted();
        }
    }
    @OnClick(R.id.cancel) void onCancel() {
        this.dismiss();
    }

    /**
     * Set through newInstance or setListener and held only in this field, not in the argument
     * bundle.
     */
    private OnAcceptListener listener;

    /**
     * The three strings go into the argument bundle that onCreate reads back; the listener is set
     * directly on the new instance.
     */
    public static ConfirmLocationDialogFragment newInstance(String type, String name, String address, OnAcceptListener listener) {
        ConfirmLocationDialogFragment fragment = new ConfirmLocationDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_NAME, name);
        args.putString(ARG_ADDRESS, address);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Empty public constructor so the framework can instantiate the fragment; all displayed data
     * comes from the arguments.
     */
    public ConfirmLocationDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches are ignored, so only the cancel button or the accept
        // listener can close the dialog.
        this.setCancelable(false);
        // Without arguments the three fields stay null, and the text views then show empty text.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            name = getArguments().getString(ARG_NAME);
            address = getArguments().getString(ARG_ADDRESS);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_confirm_place, container, false);
        // Fills the three @BindView fields and wires the two @OnClick methods; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        locationTypeView.setText(type);
        locationNameView.setText(name);
        locationAddressView.setText(address);

        return view;
    }

    public void showDialog(FragmentManager fragmentManager){
        show(fragmentManager, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners of the destroyed view; calling unbind a
        // second time throws.
        unbinder.unbind();
    }

    /**
     * Package-private; RedirectMapFragment implements it with anonymous classes that hand the
     * chosen place on.
     */
    interface OnAcceptListener {
        void onAccepted();
    }

    public OnAcceptListener getListener() {
        return listener;
    }

    public void setListener(OnAcceptListener listener) {
        this.listener = listener;
    }
}
