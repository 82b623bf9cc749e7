/*
 * Hosts the app's single fragment container and a shared custom toolbar, and sends in-app screen
 * changes through openProperFragment, which replaces the content of R.id.fragmentView with slide
 * animations and an optional back-stack entry. onCreate picks onboarding or the start menu from a
 * saved flag, then may push a queue ticket screen named by the launching intent's ticketId;
 * onResume pushes the package list whenever the application holds a package number. The drawer,
 * the profile icons and the package snackbar all lead into menuClicked, which builds the target
 * fragment and its arguments and logs matching events to both Firebase and the Facebook logger.
 * Fragments call the toolbar helpers (logo, title, browser, package search, map search) to set up
 * the shared toolbar views for their screen. A local broadcast with action ARG_RESEND_APP_ID makes
 * the presenter add the device again.
 */
package lv.pasts.app.ui.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.inout.InoutApi;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.App;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.News;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpActivity;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.ContactUsFragment;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.inout.fragments.ticket.InoutTicketFragment;
import lv.pasts.app.ui.login.LoginContract;
import lv.pasts.app.ui.login.LoginFragment;
import lv.pasts.app.ui.maps.MapsFragment;
import lv.pasts.app.ui.onboarding.OnboardingFragment;
import lv.pasts.app.ui.packages.PackageListFragment;
import lv.pasts.app.ui.profile.ProfileFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.redirectlist.RedirectListFragment;
import lv.pasts.app.ui.web.WebFragment;

/**
 * Serves as the presenter's view through showNews, showProgress and showError, and as the router
 * through navigateToMain and the navigation overloads.
 */
public class MainActivity extends BaseMvpActivity implements MainContract.View, MainRouter {

    /**
     * Filled by activityComponent.inject(this) in injecting; the resend receiver and onResume call
     * it, and getPresenter hands it to the MVP base class.
     */
    @Inject
    MainContract.Presenter presenter;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigationView)
    NavigationView navView;

    @BindView(R.id.loader)
    FrameLayout loader;

    @BindView(R.id.sectionTitle)
    public TextView sectionTitle;

    @BindView(R.id.search)
    public EditText mSearch;

    @BindView(R.id.cancelSearch)
    View mCancelSearch;

    @BindView(R.id.searchButton)
    public Button searchButton;

    @BindView(R.id.backButton)
    ImageButton backButton;

    @BindView(R.id.closeBrowserButton)
    ImageButton closeBrowserButton;

    @BindView(R.id.packageSnackbar)
    TextView mPackageSnackbar;

    @BindView(R.id.menuButton)
    ImageButton menuButton;

    @BindView(R.id.pasts_logo)
    ImageView titleBarLogo;

    @BindView(R.id.your_profile_button)
    ImageView profileButton;

    @BindView(R.id.your_profile_button_unauthorized)
    ImageView profileButtonUnauthorized;

    /**
     * Created in onCreate; until then it is null and isLoggedIn returns false.
     */
    private Settings settings;

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    /**
     * Kept in a field so onDestroy unregisters the receiver from the same manager it was
     * registered with.
     */
    LocalBroadcastManager localBroadcastManager;

    /**
     * Action string of the local broadcast that triggers presenter.addDevice(); senders must use
     * exactly this value.
     */
    public static final String ARG_RESEND_APP_ID = "ARG_RESEND_APP_ID";

    /**
     * Ignores the intent's extras, so any broadcast with the action above only asks the presenter
     * to add the device again.
     */
    private BroadcastReceiver resendAppIdReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    presenter.addDevice();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the activity opens, even though the toolbar contains
        // an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Called only for its side effect; the returned instance is not kept.
        InoutApi.getInstance(this);

        showActionBar(R.id.custom_toolbar);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole activity lifetime, including while the activity is stopped.
        localBroadcastManager.registerReceiver(
                resendAppIdReceiver, new IntentFilter(ARG_RESEND_APP_ID));

        settings = new Settings(this);

        App application = (App) getApplication();

        // Passes the stored language back to setLanguage unchanged, and only when one is stored;
        // any effect comes from that setter.
        if (!TextUtils.isEmpty(application.getSettings().getLanguage())) {
            application.getSettings().setLanguage(application.getSettings().getLanguage());
        }

        // A missing ticketId extra yields 0, which openTicketFragment treats as no ticket.
        int id = getIntent().getIntExtra("ticketId", 0);
        // With onboarding seen, the start menu becomes the root without a back-stack entry and any
        // ticket screen is pushed above it, so Back returns to the menu; otherwise onboarding is
        // shown and the ticket id is ignored. The root start menu is tagged "PostofficesFragment"
        // here and in navigateToMain, while the drawer's start-menu item tags it
        // "StartMenuFragment".
        if (settings.getOnboardingSeenPref()) {
            openProperFragment(new StartMenuFragment(), "PostofficesFragment", false);
            openTicketFragment(id);
        } else {
            openProperFragment(new OnboardingFragment(), "OnboardingFragment", false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on each start so the package item's title and the drawer listener follow the
        // current login state, e.g. after logging in on another screen.
        setNavigationDrawer();
        mSearch.clearFocus();
        // Re-reads the packages-updated flag so the snackbar shows or hides correctly when the
        // activity comes back to the foreground.
        refreshSnackbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the application holds a package number, the matching notification is marked read
        // and the package list is pushed onto the back stack; this method does not clear the
        // number.
        String number = ((App) getApplication()).getPackageNumber();
        if (number != null){
            presenter.markNotificationRead(number);
            openProperFragment(new PackageListFragment(), "PackageListFragment");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, which also sets localBroadcastManager.
        localBroadcastManager.unregisterReceiver(resendAppIdReceiver);

    }

    @Override
    public void showNews(News news) {
        NewFuncDialog newFuncDialog = new NewFuncDialog();
        newFuncDialog.setNews(news);
        newFuncDialog.show(getSupportFragmentManager(), "NewFuncDialog");
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden loader takes up no layout space.
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only positive ids open the ticket screen, so 0 (the missing-extra default) and negative ids
     * do nothing. The screen is built with true as the second argument of showTicketInstance and
     * is added to the back stack.
     */
    public void openTicketFragment(int ticketID) {
        if (ticketID > 0) {
            Fragment inoutTicketFragment = InoutTicketFragment.showTicketInstance(ticketID, true);
            openProperFragment(inoutTicketFragment, "InoutTicketFragment", true);
        }
    }

    /**
     * Tags the fragment with its simple class name, e.g. a PackageListFragment gets the tag
     * "PackageListFragment", and adds it to the back stack.
     */
    public void openProperFragment(Fragment fragment) {
        String fragmentTitle = fragment.getClass().getSimpleName();
        openProperFragment(fragment, fragmentTitle);
    }

    public void openProperFragment(Fragment fragment, String title) {
        openProperFragment(fragment, title, true);
    }

    /**
     * Overwrites any arguments the fragment already had with the given bundle, then tags it by
     * class name.
     */
    public void openProperFragment(Fragment fragment, Bundle arguments, boolean addToBackStack) {
        fragment.setArguments(arguments);
        String title = fragment.getClass().getSimpleName();
        openProperFragment(fragment, title, addToBackStack);
    }

    /**
     * Request code sent with the location permission request in permissionGranted.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 555;

    /**
     * All navigation overloads end here. Each call replaces whatever fragment is in
     * R.id.fragmentView, and the title is only the tag used to look the fragment up later.
     */
    public void openProperFragment(Fragment fragment, String title, boolean addToBackStack) {
        // When the arguments are Bundle.EMPTY they are replaced with a fresh Bundle, so later
        // writes do not go to the shared empty instance; null arguments are left null.
        if (Bundle.EMPTY.equals(fragment.getArguments())) {
            fragment.setArguments(new Bundle());
        }

        try {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager()
                            .beginTransaction();

            // Enter, exit, pop-enter and pop-exit in that order: forward slides left, Back slides
            // right. Set before the replace, which they apply to.
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.fragmentView, fragment, title);

            // Without the back-stack entry, Back does not return to the replaced screen, which is
            // why root screens pass false.
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }

            // commit() runs asynchronously and throws IllegalStateException once the activity's
            // state has been saved; in that case the catch only prints the trace and the screen
            // does not change.
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks drawerLayout up again, then retitles the drawer item at index 1 by login state, which
     * requires that position to hold the package item.
     */
    private void setNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (isLoggedIn()) {
            navView.getMenu().getItem(1).setTitle(getString(R.string.menu_myPackages));
        } else {
            navView.getMenu().getItem(1).setTitle(getString(R.string.menu_trackPackages));
        }

        // Items that menuClicked handles close the drawer and return true, so the item is shown as
        // selected; other ids leave the drawer open and unselected.
        navView.setNavigationItemSelectedListener(
                menuItem -> {
                    if (menuClicked(menuItem.getItemId())) {
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    return false;
                });
    }

    /**
     * Opened in a WebFragment through Settings.EXTRA_WEB_URL by the addresses-and-indexes drawer
     * item.
     */
    public static final String urlAddressesAndIndexes =
            "http://adreses.post.example/adresu_kalkulators/search.php";

    /**
     * Opened in a WebFragment by the tariff-calculator drawer item.
     */
    public static final String urlCalc = "https://ws.post.example/lpTariffs/calc";

    public static final String ACTION_OPEN_PACKAGE = "ACTION_OPEN_PACKAGE";

    /**
     * The drawer and both profile icons call this method. Each case picks a fragment, a tag,
     * arguments and analytics events, and the shared tail opens the fragment on the back stack and
     * returns true. Items that only start another activity (register, share, feedback) leave
     * fragment null and return false, as does any unknown id.
     */
    public boolean menuClicked(int menuItemId) {
        Fragment fragment = null;
        String title = "";
        // Starts empty for every item; cases add only their own keys, and the bundle then replaces
        // the fragment's arguments.
        Bundle arguments = new Bundle();

        // Each case sends the same event name to both loggers.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);

        switch (menuItemId) {
            case R.id.scrollmenu_startMenu:
                fragment = new StartMenuFragment();
                title = "StartMenuFragment";

                mFirebaseAnalytics.logEvent("home", null);
                mFirebaseAnalytics.logEvent("home_page", null);
                logger.logEvent("home");
                logger.logEvent("home_page");
                break;
            case R.id.scrollmenu_followPackages:
                fragment = new PackageListFragment();
                title = "PackageListFragment";
                // Logged-in and anonymous users log different event names for the same package
                // screen.
                if (isLoggedIn()) {
                    mFirebaseAnalytics.logEvent("track_package", null);
                    logger.logEvent("track_package");
                } else {
                    mFirebaseAnalytics.logEvent("Izsekot_sūtījumu", null);
                    logger.logEvent("Izsekot_sūtījumu");
                }
                break;
            case R.id.scrollmenu_register:
                mFirebaseAnalytics.logEvent("ordering_packages_page", null);
                logger.logEvent("ordering_packages_page");
                // Opens the site in an external browser; no fragment is set, so the method returns
                // false.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mypost.example/")));
                break;
            case R.id.scrollmenu_tariffCalculator:
                fragment = new WebFragment();
                title = "TariffCalculatorFragment";
                arguments.putString(Settings.EXTRA_WEB_URL, urlCalc);
                // Sets the toolbar title now, before the fragment transaction is committed.
                showToolbarTitle(R.string.menu_tariffCalculator);

                mFirebaseAnalytics.logEvent("tariff_calculator", null);
                logger.logEvent("tariff_calculator");
                break;

            case R.id.scrollmenu_addressesAndIndexes:
                fragment = new WebFragment();
                title = "AddressesAndIndexesFragment";
                arguments.putString(Settings.EXTRA_WEB_URL, urlAddressesAndIndexes);
                showToolbarTitle(R.string.menu_addressesAndIndexes);

                mFirebaseAnalytics.logEvent("addresses", null);
                logger.logEvent("addresses");
                break;

            case R.id.scrollmenu_onboarding:
                fragment = new OnboardingFragment();
                title = "OnboardingFragment";
                break;

            case R.id.scrollmenu_contactUs:
                fragment = new ContactUsFragment();
                title = "ContactUsFragment";

                mFirebaseAnalytics.logEvent("contacts", null);
                logger.logEvent("contacts");
                break;

            // Anonymous users get the login screen with TYPE_PROFILE as its login type, and the
            // "login" event is logged instead of "profile".
            case R.id.scrollmenu_profile:
                if (isLoggedIn()) {
                    fragment = new ProfileFragment();
                    title = "ProfileFragment";

                    mFirebaseAnalytics.logEvent("profile", null);
                    logger.logEvent("profile");
                } else {
                    fragment = new LoginFragment();
                    title = "LoginFragment";
                    arguments.putInt(LoginFragment.ARG_TYPE, LoginContract.TYPE_PROFILE);
                    mFirebaseAnalytics.logEvent("login", null);
                    logger.logEvent("login");
                }
                break;

            case R.id.scrollmenu_postBoxes:
                // The result of permissionGranted is ignored, so the map opens whether or not the
                // permission is held, and any permission request is made first.
                permissionGranted();
                title = "PostBoxesFragment";
                fragment = new MapsFragment();
                // Post boxes use officesOrMailboxes=false; post offices and the queue use true,
                // and only the queue sets inout=true.
                arguments.putBoolean("officesOrMailboxes", false);
                arguments.putBoolean("inout", false);

                mFirebaseAnalytics.logEvent("post_boxes", null);
                logger.logEvent("post_boxes");
                break;

            case R.id.scrollmenu_postOffices:
                permissionGranted();
                title = "PostofficesFragment";
                fragment = new MapsFragment();
                arguments.putBoolean("officesOrMailboxes", true);
                arguments.putBoolean("inout", false);

                mFirebaseAnalytics.logEvent("post_offices", null);
                logger.logEvent("post_offices");
                break;

            case R.id.scrollmenu_parcels:
                permissionGranted();
                title = "ParcelsFragment";
                // Opens the parcel map with parcel items in the read view type.
                fragment = new RedirectMapFragment();
                arguments.putInt(RedirectMapFragment.ARG_ITEM_TYPE, RedirectMapFragment.TYPE_PARCEL);
                arguments.putInt(RedirectMapFragment.ARG_VIEW_TYPE, RedirectMapFragment.VIEW_TYPE_READ);

                mFirebaseAnalytics.logEvent("parcels", null);
                mFirebaseAnalytics.logEvent("pacomate", null);
                logger.logEvent("parcels");
                logger.logEvent("pacomate");
                break;

            case R.id.scrollmenu_recommendToFriend:
                recommendFacebook();

                mFirebaseAnalytics.logEvent("share", null);
                logger.logEvent("share");
                break;

            case R.id.scrollmenu_sendFeedback:
                sendEmailFeedback();

                mFirebaseAnalytics.logEvent("feedback", null);
                logger.logEvent("feedback");
                break;

            // This case opens its fragment and returns by itself, using its own logger instances
            // and a new Bundle, so the shared tail below never runs for it; the resulting
            // navigation is the same, with a back-stack entry and a return of true.
            case R.id.scrollmenu_stayInQueue:
                FirebaseAnalytics mFirebaseAnalyticsQ = FirebaseAnalytics.getInstance(this);
                AppEventsLogger loggerQ = AppEventsLogger.newLogger(this);
                permissionGranted();
                fragment = new MapsFragment();
                title = "QueueFragment";
                arguments = new Bundle();

                arguments.putBoolean("officesOrMailboxes", true);
                arguments.putBoolean("inout", true);

                mFirebaseAnalyticsQ.logEvent("tickets", null);
                loggerQ.logEvent("tickets");

                fragment.setArguments(arguments);
                openProperFragment(fragment,title);

                return true;

            case R.id.scrollmenu_redirect:
                // Uses the same login gate as the profile item, but with TYPE_REDIRECT as the
                // login type.
                if (isLoggedIn()) {
                    fragment = new RedirectListFragment();
                    title = "RedirectListFragment";

                    mFirebaseAnalytics.logEvent("redirects", null);
                    logger.logEvent("redirects");
                } else {
                    fragment = new LoginFragment();
                    title = "LoginFragment";
                    arguments.putInt(LoginFragment.ARG_TYPE, LoginContract.TYPE_REDIRECT);

                    mFirebaseAnalytics.logEvent("login", null);
                    logger.logEvent("login");
                }
                break;
        }

        // fragment stays null for items that only start another activity and for ids no case
        // matches.
        if (fragment != null) {
            fragment.setArguments(arguments);
            openProperFragment(fragment, title);
            return true;
        }
        return false;
    }

    /**
     * Opens url inside this activity's container as a WebFragment tagged "PaymentWebActivity",
     * with a back-stack entry.
     */
    public void openWebUrl(String url) {
        Fragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Settings.EXTRA_WEB_URL, url);
        fragment.setArguments(bundle);
        openProperFragment(fragment, "PaymentWebActivity");
    }

    /**
     * Logged in means a non-empty stored access token; returns false before onCreate has created
     * settings.
     */
    public boolean isLoggedIn() {
        return settings != null && !settings.getAccessToken().isEmpty();
    }

    /**
     * Only marks the item as checked in the drawer; it does not navigate.
     */
    public void selectDrawerItem(int id) {
        ((NavigationView) findViewById(R.id.navigationView)).setCheckedItem(id);
    }

    /**
     * Shares a fixed link as plain text through the system chooser, using the share_text string as
     * both the subject and the chooser title.
     */
    public void recommendFacebook() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://post.example/share/index.html");

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_text)));
    }

    /**
     * Builds a feedback email to a fixed address, with the body filled in from app version and
     * device details.
     */
    public void sendEmailFeedback() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String feedbackAddress = "info@post.example";
        String sdk = Build.VERSION.RELEASE;
        int sdkint = Build.VERSION.SDK_INT;
        String devicemodel = manufacturer + " " + model;
        String versionName = "";
        // These defaults remain if the package lookup fails: an empty version name and a version
        // code of -1.
        int versionCode = -1;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        String[] TO = {feedbackAddress};

        shareIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackEmailTitle));
        // The feedbackEmailBody format receives, in order: version name, version code, Android
        // release, API level, and manufacturer plus model.
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(
                        R.string.feedbackEmailBody,
                        versionName,
                        versionCode,
                        sdk,
                        sdkint,
                        devicemodel));

        // Replaces the text/plain type set above, so the chooser offers apps that handle
        // message/rfc822 (email) intents.
        shareIntent.setType("message/rfc822");

        // The toast shows only when no activity can handle the chooser intent.
        try {
            startActivity(Intent.createChooser(shareIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this, "No email clients installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Home toolbar: the logo and the profile icon for the current login state are shown, search
     * and title are hidden, and the search listeners are detached so handlers from a previous
     * screen no longer fire.
     */
    public void showToolbarLogo() {
        showBackButton(false);

        titleBarLogo.setVisibility(View.VISIBLE);
        showProfileIcon();
        sectionTitle.setVisibility(View.GONE);
        mSearch.setVisibility(View.GONE);
        mCancelSearch.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(null);
        mSearch.setOnEditorActionListener(null);
    }

    /**
     * Exactly one of the two profile icons is visible, and both lead to the profile item through
     * onProfileClick.
     */
    public void showProfileIcon() {
        if (isLoggedIn()) {
            profileButton.setVisibility(View.VISIBLE);
            profileButtonUnauthorized.setVisibility(View.GONE);
        } else {
            profileButton.setVisibility(View.GONE);
            profileButtonUnauthorized.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.your_profile_button, R.id.your_profile_button_unauthorized})
    void onProfileClick() {
        menuClicked(R.id.scrollmenu_profile);
    }

    /**
     * Same as the String version, but also hides the browser close button.
     */
    public void showToolbarTitle(int titleId) {
        showToolbarTitle(getString(titleId));
        closeBrowserButton.setVisibility(View.GONE);
    }

    /**
     * Shows the title and the close button, then hides the menu button that showBackButton(false)
     * in the String version had just made visible.
     */
    public void showBrowserToolbar(int titleId) {
        showToolbarTitle(getString(titleId));
        closeBrowserButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.closeBrowserButton)
    void onCloseBrowserClick() {
        // Close behaves like the system Back, so it pops the web screen when that screen was added
        // with a back-stack entry.
        onBackPressed();
    }

    public void showToolbarTitle(String title) {
        // Returns before touching any view while the logo is not yet bound, so calls made before
        // binding do nothing.
        if (titleBarLogo == null) return;
        showBackButton(false);

        titleBarLogo.setVisibility(View.GONE);
        profileButton.setVisibility(View.GONE);
        profileButtonUnauthorized.setVisibility(View.GONE);

        sectionTitle.setVisibility(View.VISIBLE);
        sectionTitle.setText(title);
        mSearch.setVisibility(View.GONE);
        mCancelSearch.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(null);
        mSearch.setOnEditorActionListener(null);
    }

    /**
     * Clears the text, then shows the search field and the button labelled with the search string.
     * Unlike showToolbarLogo it neither sets nor clears the button and editor listeners, and it
     * leaves mCancelSearch as it is.
     */
    public void showPackageSearch() {
        showBackButton(false);

        titleBarLogo.setVisibility(View.GONE);
        profileButton.setVisibility(View.GONE);
        profileButtonUnauthorized.setVisibility(View.GONE);
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setHint(R.string.package_search_hint);
        mSearch.setText("");

        searchButton.setVisibility(View.VISIBLE);
        searchButton.setText(R.string.search);

        sectionTitle.setText("");
        sectionTitle.setVisibility(View.GONE);
    }

    /**
     * Works like showPackageSearch, but uses the caller's hint and keeps the button's current
     * text.
     */
    public void showMapSearch(String hint) {
        showBackButton(false);

        titleBarLogo.setVisibility(View.GONE);
        profileButton.setVisibility(View.GONE);
        profileButtonUnauthorized.setVisibility(View.GONE);
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setHint(hint);
        mSearch.setText("");

        searchButton.setVisibility(View.VISIBLE);

        sectionTitle.setText("");
        sectionTitle.setVisibility(View.GONE);
    }

    /**
     * Switches between the menu and back buttons; the back listener is attached on every call,
     * even when the button is hidden, and each press pops one back-stack entry.
     */
    public void showBackButton(boolean isShowBackButton) {
        if (isShowBackButton) {
            menuButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Hides search and title only, and leaves the logo, profile icons, menu and back buttons and
     * the editor listener as they are.
     */
    public void deactivateToolbar() {
        mSearch.setVisibility(View.GONE);
        mCancelSearch.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(null);
        sectionTitle.setText("");
        sectionTitle.setVisibility(View.GONE);
    }

    /**
     * Reads the flag through a new local Settings instance rather than the field, so this method
     * does not depend on onCreate having set it.
     */
    public void refreshSnackbar() {
        Settings settings = new Settings(this);
        if (settings.getPackagesUpdated()) {
            mPackageSnackbar.setVisibility(View.VISIBLE);
        } else {
            mPackageSnackbar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.packageSnackbar)
    void onClick() {
        // Clears the flag before refreshing so the snackbar hides, then pushes the package list.
        settings.setPackagesUpdated(false);
        refreshSnackbar();
        openProperFragment(new PackageListFragment(), "PackageListFragment");
    }

    @OnClick(R.id.cancelSearch)
    void cancelSearch() {
        // When the field had focus, clearing it runs the focus handler below, which hides the
        // cancel button and the keyboard before the text is emptied.
        mSearch.clearFocus();
        mSearch.setText(null);
    }

    /**
     * The cancel button and the keyboard follow focus: both are shown when the field gains focus
     * and hidden when it loses it.
     */
    @OnFocusChange(R.id.search)
    void cancelSearch(boolean hasFocus) {
        if (hasFocus) {
            mCancelSearch.setVisibility(View.VISIBLE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearch, 0);
        } else {
            mCancelSearch.setVisibility(View.GONE);
            mSearch.clearFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
        }
    }

    /**
     * The drawer opens from the END edge; only opening it logs the "menu" event.
     */
    @OnClick(R.id.menuButton)
    void menuClicked() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            mFirebaseAnalytics.logEvent("menu", null);
            logger.logEvent("menu");
        }
    }

    /**
     * Returns true only when both coarse and fine location are already granted. Otherwise it
     * starts an asynchronous request for both and returns false at once, without waiting for the
     * user's answer.
     */
    public boolean permissionGranted() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Whether the rationale toast shows depends on coarse location alone, and the toast
            // appears just before the system dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(this, R.string.permission_maps_rationale, Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the builder without showing it; Yes pushes the start menu onto the back stack, and
     * No only dismisses the dialog.
     */
    public AlertDialog.Builder getCancelAlertDialog() {
        return new AlertDialog.Builder(this)
            .setMessage(R.string.dlg_abort_redirect_question)
            .setPositiveButton(R.string.dlg_abort_redirect_yes, (dialogInterface, i) -> {
                openProperFragment(new StartMenuFragment());
            })
            .setNegativeButton(R.string.no, null);
    }

    @Override
    public void navigateToMain() {
        // Empties the whole back stack first, then sets the start menu as the root without a
        // back-stack entry, so Back from it leaves the activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        openProperFragment(new StartMenuFragment(), "PostofficesFragment", false);
    }
}
