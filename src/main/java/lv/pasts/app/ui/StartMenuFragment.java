/*
 * Home screen fragment showing a grid of buttons. Each time its view is created it labels the
 * track button by login state and logs a home_page event to Firebase Analytics and the Facebook
 * events logger. Each button logs its own event, then opens a web page, a drawer screen or a
 * MainActivity menu action. The host is held as MainActivity between attach and detach, and on
 * resume the activity is asked to show the toolbar logo.
 */
package lv.pasts.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseFragment;
import lv.pasts.app.ui.main.MainActivity;

public class StartMenuFragment extends BaseFragment {

    /**
     * Set in onAttach and nulled in onDetach; only switchToAnotherFragment checks it for null.
     */
    private MainActivity mainActivity;
    @Inject Settings settings;

    @BindView(R.id.parcels_button) TextView parcelsButton;
    @BindView(R.id.trackPackageButton) TextView trackPackageButton;

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_start_menu;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Logged-in users get the my-packages label and others the track-packages label; the click
        // handler uses the same check to choose its event name.
        if (mainActivity.isLoggedIn()) {
            trackPackageButton.setText(R.string.menu_myPackages);
        } else {
            trackPackageButton.setText(R.string.menu_trackPackages);
        }
        // This runs on every view creation, so coming back from the back stack logs home_page
        // again.
        logEvent();

        return root;
    }

    private void logEvent() {
        // The same event name goes to both services; requireContext throws if the fragment is not
        // attached.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent("home_page", null);

        AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(requireContext());
        appEventsLogger.logEvent("home_page");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.mainActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        mainActivity.showToolbarLogo();
        // The view with id fourth is made visible again on every resume.
        getView().findViewById(R.id.fourth).setVisibility(View.VISIBLE);
    }

    /**
     * Selects the drawer item only when the fragment is still attached and menuClicked returns
     * true, so a rejected switch leaves the drawer selection unchanged.
     */
    public void switchToAnotherFragment(int menuItem) {
        // When mainActivity is null
        // it means, that onDetach() were called.
        if (mainActivity != null && mainActivity.menuClicked(menuItem)) {
            mainActivity.selectDrawerItem(menuItem);
        }
    }

    @OnClick({R.id.registerButton, R.id.queueButton, R.id.postBoxesButton, R.id.postOfficesButton,
            R.id.redirect_button, R.id.contactButton, R.id.trackPackageButton, R.id.calculatorButton,
            R.id.feedbackButton, R.id.recommendButton, R.id.parcels_button})
    public void onClick(View view) {
        // Dims the pressed button to 40% opacity at once; the delayed post at the end restores it.
        view.setAlpha(0.4f);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(requireContext());

        // Queue, post boxes, post offices, track and calculator go through switchToAnotherFragment
        // and may update the drawer. Redirect, contact, feedback, recommend and parcels call
        // menuClicked directly with no null check or drawer update, and register opens a web page.
        switch (view.getId()) {
            case R.id.registerButton:
                firebaseAnalytics.logEvent("ordering_packages_page", null);
                appEventsLogger.logEvent("ordering_packages_page");

                // Opens the page in whichever app handles ACTION_VIEW for web URLs; startActivity
                // throws ActivityNotFoundException if none does.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.parcel-portal.example/")));
                break;

            case R.id.queueButton:
                firebaseAnalytics.logEvent("tickets", null);
                appEventsLogger.logEvent("tickets");

                switchToAnotherFragment(R.id.scrollmenu_stayInQueue);
                break;

            case R.id.postBoxesButton:
                firebaseAnalytics.logEvent("post_boxes", null);
                appEventsLogger.logEvent("post_boxes");

                switchToAnotherFragment(R.id.scrollmenu_postBoxes);
                break;

            case R.id.postOfficesButton:
                firebaseAnalytics.logEvent("post_offices", null);
                appEventsLogger.logEvent("post_offices");

                switchToAnotherFragment(R.id.scrollmenu_postOffices);
                break;

            case R.id.redirect_button:
                firebaseAnalytics.logEvent("redirects", null);
                appEventsLogger.logEvent("redirects");

                mainActivity.menuClicked(R.id.scrollmenu_redirect);
                break;

            case R.id.contactButton:
                firebaseAnalytics.logEvent("contacts", null);
                appEventsLogger.logEvent("contacts");

                mainActivity.menuClicked(R.id.scrollmenu_contactUs);
                break;

            case R.id.trackPackageButton:
                // Logged-in taps log track_package and other taps log a different name, matching
                // the label chosen in onCreateView.
                if (mainActivity.isLoggedIn()) {
                    firebaseAnalytics.logEvent("track_package", null);
                    appEventsLogger.logEvent("track_package");
                } else {
                    firebaseAnalytics.logEvent("Izsekot_sūtījumu", null);
                    appEventsLogger.logEvent("Izsekot_sūtījumu");
                }
                switchToAnotherFragment(R.id.scrollmenu_followPackages);
                break;

            case R.id.calculatorButton:
                firebaseAnalytics.logEvent("Tarifu_kalkulators", null);
                appEventsLogger.logEvent("Tarifu_kalkulators");

                switchToAnotherFragment(R.id.scrollmenu_tariffCalculator);
                break;

            case R.id.feedbackButton:
                firebaseAnalytics.logEvent("feedback", null);
                appEventsLogger.logEvent("feedback");

                mainActivity.menuClicked(R.id.scrollmenu_sendFeedback);
                break;

            case R.id.recommendButton:
                firebaseAnalytics.logEvent("share", null);
                appEventsLogger.logEvent("share");

                mainActivity.menuClicked(R.id.scrollmenu_recommendToFriend);
                break;

            case R.id.parcels_button:
                firebaseAnalytics.logEvent("pacomate", null);
                appEventsLogger.logEvent("pacomate");

                mainActivity.menuClicked(R.id.scrollmenu_parcels);
                break;
        }

        // Restores full opacity 85 ms later on the inherited handler; a tap at time t leaves the
        // button at 0.4 until t+85 ms.
        handler.postDelayed(() -> view.setAlpha(1f), 85);
    }

}
