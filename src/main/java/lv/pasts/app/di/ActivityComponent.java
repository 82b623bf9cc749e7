/*
 * Dagger component that fills the @Inject fields of the app's screens. Each inject overload is
 * bound to one concrete class, and Dagger injects only the members visible on that declared type,
 * so a subclass passed to its parent's overload would miss its own fields. A screen must call its
 * overload before reading any injected field, and adding a screen means adding an overload here.
 */
package lv.pasts.app.di;

import dagger.Component;

import lv.pasts.app.ui.ContactUsFragment;
import lv.pasts.app.ui.SplashActivity;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.addressSearch.AddressSearchFragment;
import lv.pasts.app.ui.binaryQ.BinaryQFragmentInfo;
import lv.pasts.app.ui.inout.fragments.InoutFragment;
import lv.pasts.app.ui.inout.fragments.ticket.InoutTicketFragment;
import lv.pasts.app.ui.login.LoginFragment;
import lv.pasts.app.ui.login.SmsFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.mapItem.MapItemFragment;
import lv.pasts.app.ui.maps.MapsFragment;
import lv.pasts.app.ui.onboarding.OnboardingFragment;
import lv.pasts.app.ui.packageevents.PackageEventsFragment;
import lv.pasts.app.ui.packages.PackageListFragment;
import lv.pasts.app.ui.profile.ProfileFragment;
import lv.pasts.app.ui.profile.SearchAddressActivity;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;
import lv.pasts.app.ui.redirectChooseDestinationAddress.RedirectChooseDestinationAddressFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.redirectNew.RedirectNewFragment;
import lv.pasts.app.ui.redirectPackageInfo.PackageInfoFragment;
import lv.pasts.app.ui.redirectPayment.PaymentFragment;
import lv.pasts.app.ui.redirectPayment.PaymentWebActivity;
import lv.pasts.app.ui.redirectlist.RedirectListArchiveFragment;
import lv.pasts.app.ui.redirectlist.RedirectListFragment;
import lv.pasts.app.ui.testLogin.TestLoginFragment;
import lv.pasts.app.ui.web.WebFragment;

/**
 * Injects the screens. It depends on AppComponent for everything it hands out; presenters are
 * built anew for every inject call.
 */
@UiScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {
    /**
     * Overloads are chosen at compile time from the argument's static type, so a screen passed as
     * a plain Fragment or Activity does not compile here.
     */
    void inject(ContactUsFragment contactUsFragment);

    void inject(BinaryQFragmentInfo binaryQFragmentInfo);

    void inject(OnboardingFragment onboardingFragment);

    /**
     * Injecting MainActivity sets only its own fields and does not reach its fragments; each
     * fragment needs its own overload.
     */
    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);

    void inject(MapsFragment mapsFragment);

    void inject(ProfileFragment profileFragment);

    void inject(StartMenuFragment startMenuFragment);

    void inject(TestLoginFragment testLoginFragment);

    void inject(WebFragment webFragment);

    void inject(RedirectListFragment redirectListFragment);

    void inject(PackageInfoFragment packageInfoFragment);

    void inject(RedirectListArchiveFragment redirectListArchiveFragment);

    void inject(RedirectNewFragment redirectNewFragment);

    void inject(RedirectChooseDestinationFragment redirectChooseDestinationFragment);

    void inject(RedirectChooseDestinationAddressFragment redirectChooseDestinationAddressFragment);

    void inject(MapItemFragment mapItemFragment);

    void inject(AddressSearchFragment addressSearchFragment);

    void inject(PackageListFragment packageListFragment);

    void inject(PackageEventsFragment packageEventsFragment);

    void inject(SearchAddressActivity searchAddressActivity);

    void inject(InoutFragment inoutFragment);

    void inject(RedirectMapFragment redirectMapFragment);

    void inject(LoginFragment loginFragment);

    void inject(SmsFragment smsFragment);

    void inject(PaymentFragment paymentFragment);

    void inject(PaymentWebActivity paymentWebActivity);

    /**
     * Each overload is a separate method, so removing one makes any screen still calling it fail
     * to compile rather than run uninjected.
     */
    void inject(InoutTicketFragment inoutTicketFragment);
}
