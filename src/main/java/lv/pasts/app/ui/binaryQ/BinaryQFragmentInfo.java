/*
 * Info screen of the queue system, made through newInstance with a BinaryQRedirection in its
 * arguments. Tapping continue builds a MapsFragment and asks the hosting MainActivity to show it.
 * That fragment's "inout" flag and its back-stack tag both depend on whether the redirection is
 * IN_QUEUE.
 */
package lv.pasts.app.ui.binaryQ;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import lv.pasts.app.R;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseFragment;
import lv.pasts.app.ui.main.BinaryQRedirection;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.maps.MapsFragment;

/**
 * Information about the post offices' queue system. "Continue" leads to the post office map, or to
 * the map of offices that take queue tickets, as the redirection argument says.
 */
public class BinaryQFragmentInfo extends BaseFragment {
    /**
     * Bundle key shared by newInstance and openMap.
     */
    private static final String ARG_REDIRECTION = "redirection";

    public static BinaryQFragmentInfo newInstance(BinaryQRedirection redirection) {
        BinaryQFragmentInfo fragment = new BinaryQFragmentInfo();
        Bundle args = new Bundle();
        // Stored as Serializable, so the enum comes back as the same constant and openMap can
        // compare it with ==.
        args.putSerializable(ARG_REDIRECTION, redirection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_binary_q_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.continueButton).setOnClickListener(v -> openMap());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showToolbarTitle(R.string.titlebar_binary_q_info);
        }
    }

    private void openMap() {
        // When the fragment is hosted by any other activity, the tap does nothing.
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        // For example, IN_QUEUE gives inout true and the tag QueueFragment; a missing bundle or
        // any other value gives false and PostofficesFragment.
        boolean inQueue = getArguments() != null
                && getArguments().getSerializable(ARG_REDIRECTION) == BinaryQRedirection.IN_QUEUE;
        Fragment fragment = new MapsFragment();
        Bundle arguments = new Bundle();
        // Always true here; only inout differs between the two targets.
        arguments.putBoolean("officesOrMailboxes", true);
        arguments.putBoolean("inout", inQueue);
        fragment.setArguments(arguments);
        ((MainActivity) getActivity()).openProperFragment(fragment, inQueue ? "QueueFragment" : "PostofficesFragment");
    }
}
