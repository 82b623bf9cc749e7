package lv.pasts.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import lv.pasts.app.R;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseFragment;
import lv.pasts.app.ui.main.MainActivity;

/**
 * Contact details of the post: an e-mail address and two phone numbers, each opening the matching
 * app.
 */
public class ContactUsFragment extends BaseFragment {

    private MainActivity mainActivity;

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if attached to any activity other than MainActivity.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        this.mainActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarTitle(R.string.menu_contactUs);
    }

    void emailCLicked() {
        // ACTION_SENDTO with a mailto URI matches only apps that send mail. The chooser lets the
        // user pick one.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.contact_email), null));
        startActivity(Intent.createChooser(intent, getString(R.string.contact_email_title)));
    }

    /**
     * The tapped view shows the number itself, so its text, without spaces, is what gets dialled.
     * A device with no dialler shows nothing.
     */
    void callClicked(TextView view) {
        try {
            // Only spaces are stripped. For example "12 34 56" dials "123456", while other
            // separators stay in the number.
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", view.getText().toString().replace(" ", ""), null)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
