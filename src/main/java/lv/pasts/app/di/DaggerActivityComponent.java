/*
 * Connects the app's activities and fragments to their presenters and shared services, all drawn
 * from one AppComponent that is passed in through the nested Builder. A caller gets a Builder,
 * hands it the AppComponent and calls build. After that, each inject overload passes its target to
 * a private inject helper. That helper calls a per-screen presenter factory and passes the results
 * to the target's MembersInjector. The factories call the AppComponent accessors on every use and
 * build a fresh presenter each time, so this class caches nothing. Every dependency goes through
 * Preconditions.checkNotNull, which turns a null from the AppComponent into an immediate
 * NullPointerException instead of a null field inside a screen.
 */
package lv.pasts.app.di;

import dagger.internal.Preconditions;

import lv.pasts.app.ui.AuthFragment_MembersInjector;
import lv.pasts.app.ui.ContactUsFragment;
import lv.pasts.app.ui.SplashActivity;
import lv.pasts.app.ui.SplashActivity_MembersInjector;
import lv.pasts.app.ui.SplashPresenter;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.StartMenuFragment_MembersInjector;
import lv.pasts.app.ui.addressSearch.AddressSearchFragment;
import lv.pasts.app.ui.addressSearch.AddressSearchFragment_MembersInjector;
import lv.pasts.app.ui.addressSearch.AddressSearchPresenter;
import lv.pasts.app.ui.binaryQ.BinaryQFragmentInfo;
import lv.pasts.app.ui.inout.fragments.InoutFragment;
import lv.pasts.app.ui.inout.fragments.InoutFragment_MembersInjector;
import lv.pasts.app.ui.inout.fragments.InoutPresenter;
import lv.pasts.app.ui.inout.fragments.ticket.InoutTicketFragment;
import lv.pasts.app.ui.inout.fragments.ticket.InoutTicketFragment_MembersInjector;
import lv.pasts.app.ui.inout.fragments.ticket.TicketPresenter;
import lv.pasts.app.ui.login.LoginFragment;
import lv.pasts.app.ui.login.LoginFragment_MembersInjector;
import lv.pasts.app.ui.login.LoginPresenter;
import lv.pasts.app.ui.login.SmsFragment;
import lv.pasts.app.ui.login.SmsFragment_MembersInjector;
import lv.pasts.app.ui.login.SmsPresenter;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.main.MainActivity_MembersInjector;
import lv.pasts.app.ui.main.MainPresenter;
import lv.pasts.app.ui.mapItem.MapItemFragment;
import lv.pasts.app.ui.mapItem.MapItemFragment_MembersInjector;
import lv.pasts.app.ui.mapItem.MapItemPresenter;
import lv.pasts.app.ui.maps.MapsFragment;
import lv.pasts.app.ui.maps.MapsFragment_MembersInjector;
import lv.pasts.app.ui.maps.MapsPresenter;
import lv.pasts.app.ui.onboarding.OnboardingFragment;
import lv.pasts.app.ui.packageevents.PackageEventsFragment;
import lv.pasts.app.ui.packageevents.PackageEventsFragment_MembersInjector;
import lv.pasts.app.ui.packageevents.PackageEventsPresenter;
import lv.pasts.app.ui.packages.PackageListFragment;
import lv.pasts.app.ui.packages.PackageListFragment_MembersInjector;
import lv.pasts.app.ui.packages.PackageListPresenter;
import lv.pasts.app.ui.profile.ProfileFragment;
import lv.pasts.app.ui.profile.ProfileFragment_MembersInjector;
import lv.pasts.app.ui.profile.ProfilePresenter;
import lv.pasts.app.ui.profile.SearchAddressActivity;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment_MembersInjector;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationPresenter;
import lv.pasts.app.ui.redirectChooseDestinationAddress.RedirectChooseDestinationAddressFragment;
import lv.pasts.app.ui.redirectChooseDestinationAddress.RedirectChooseDestinationAddressFragment_MembersInjector;
import lv.pasts.app.ui.redirectChooseDestinationAddress.RedirectChooseDestinationAddressPresenter;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment;
import lv.pasts.app.ui.redirectMap.RedirectMapFragment_MembersInjector;
import lv.pasts.app.ui.redirectMap.RedirectMapPresenter;
import lv.pasts.app.ui.redirectNew.RedirectNewFragment;
import lv.pasts.app.ui.redirectNew.RedirectNewFragment_MembersInjector;
import lv.pasts.app.ui.redirectNew.RedirectNewPresenter;
import lv.pasts.app.ui.redirectPackageInfo.PackageInfoFragment;
import lv.pasts.app.ui.redirectPackageInfo.PackageInfoFragment_MembersInjector;
import lv.pasts.app.ui.redirectPackageInfo.PackageInfoPresenter;
import lv.pasts.app.ui.redirectPayment.PaymentFragment;
import lv.pasts.app.ui.redirectPayment.PaymentFragment_MembersInjector;
import lv.pasts.app.ui.redirectPayment.PaymentPresenter;
import lv.pasts.app.ui.redirectPayment.PaymentWebActivity;
import lv.pasts.app.ui.redirectPayment.PaymentWebActivity_MembersInjector;
import lv.pasts.app.ui.redirectPayment.PaymentWebPresenter;
import lv.pasts.app.ui.redirectlist.RedirectListArchiveFragment;
import lv.pasts.app.ui.redirectlist.RedirectListArchiveFragment_MembersInjector;
import lv.pasts.app.ui.redirectlist.RedirectListFragment;
import lv.pasts.app.ui.redirectlist.RedirectListFragment_MembersInjector;
import lv.pasts.app.ui.redirectlist.RedirectListPresenter;
import lv.pasts.app.ui.testLogin.TestLoginFragment;
import lv.pasts.app.ui.testLogin.TestLoginFragment_MembersInjector;
import lv.pasts.app.ui.testLogin.TestLoginPresenter;
import lv.pasts.app.ui.web.WebFragment;
import lv.pasts.app.ui.web.WebFragment_MembersInjector;

/**
 * Implements ActivityComponent by sending every lookup to the held AppComponent. It owns no
 * objects of its own, and its only state is that one reference, set during construction.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once by initialize and never reassigned afterwards. Builder.build refuses to run without
   * it, so the factories and helpers below use it without any null check of their own.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already rejected a
   * missing AppComponent.
   */
  private DaggerActivityComponent(Builder builder) {
    // Copies the builder's reference into this object. Later calls to appComponent(...) on the
    // same builder therefore do not change a component that has already been built.
    initialize(builder);
  }

  /**
   * Starting point for callers, who must chain appComponent(...) before build(); otherwise build
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter from settings, the redirect repository and the package repository,
   * in that order. Java evaluates arguments left to right, so if getSettings returns null the
   * NullPointerException is thrown before either repository is requested.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The splash presenter needs only settings and the redirect repository. A new object is made on
   * every call, so injecting two SplashActivity instances gives them two separate presenters.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The maps presenter gets settings, the map repository and the binary repository.
   * getMapItemPresenter passes the same three in the same order, yet each screen still gets its
   * own presenter object.
   */
  private MapsPresenter getMapsPresenter() {
    return new MapsPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getMapRepository(),
            "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getBinaryRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two arguments, settings and then the auth repository; getTestLoginPresenter below has exactly
   * the same shape.
   */
  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same dependencies as the profile presenter. Only injectTestLoginFragment uses it.
   */
  private TestLoginPresenter getTestLoginPresenter() {
    return new TestLoginPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by two screens, the active redirect list and the archived one. Because it constructs a
   * new presenter on each call, those two fragments never share one RedirectListPresenter
   * instance.
   */
  private RedirectListPresenter getRedirectListPresenter() {
    return new RedirectListPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Four dependencies, checked one by one in order: settings, redirect repository, address
   * repository, package repository. If any accessor returns null, the ones after it are never
   * called.
   */
  private PackageInfoPresenter getPackageInfoPresenter() {
    return new PackageInfoPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAddressRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the same argument set as the redirect list presenter (settings, redirect repository,
   * auth repository) but builds a different presenter type.
   */
  private RedirectNewPresenter getRedirectNewPresenter() {
    return new RedirectNewPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the address repository where the neighbouring redirect presenters take the auth
   * repository.
   */
  private RedirectChooseDestinationPresenter getRedirectChooseDestinationPresenter() {
    return new RedirectChooseDestinationPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getRedirectRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAddressRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings is the only argument. Every other presenter factory in this class takes at least two
   * dependencies.
   */
  private RedirectChooseDestinationAddressPresenter getRedirectChooseDestinationAddressPresenter() {
    return new RedirectChooseDestinationAddressPresenter(
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Matches getMapsPresenter's arguments exactly: settings, map repository, binary repository.
   */
  private MapItemPresenter getMapItemPresenter() {
    return new MapItemPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getMapRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getBinaryRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings plus the address repository. The result is handed only to AddressSearchFragment.
   */
  private AddressSearchPresenter getAddressSearchPresenter() {
    return new AddressSearchPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAddressRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also receives the scheduler provider from provideScheduleProvider. The same accessor is called
   * again in injectPackageListFragment to fill the fragment's own scheduler field, so one
   * injection asks for it twice.
   */
  private PackageListPresenter getPackageListPresenter() {
    return new PackageListPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getPackageRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideScheduleProvider(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings and the package repository, with no scheduler provider, unlike the package list
   * presenter.
   */
  private PackageEventsPresenter getPackageEventsPresenter() {
    return new PackageEventsPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getPackageRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings and the binary repository. The ticket presenter adds a binary socket on top of this
   * pair.
   */
  private InoutPresenter getInoutPresenter() {
    return new InoutPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getBinaryRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings and the map repository only. Unlike the two map presenters above, there is no binary
   * repository here.
   */
  private RedirectMapPresenter getRedirectMapPresenter() {
    return new RedirectMapPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getMapRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Four dependencies in a fixed order: settings, auth repository, the API object from provideApi
   * and the scheduler provider. getSmsPresenter uses the identical list.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAuthRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideApi(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideScheduleProvider(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wired exactly like getLoginPresenter, yet the login and SMS screens still each receive a
   * separate presenter object.
   */
  private SmsPresenter getSmsPresenter() {
    return new SmsPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAuthRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideApi(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideScheduleProvider(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings, redirect repository, address repository and auth repository. getPaymentWebPresenter
   * repeats this list in the same order.
   */
  private PaymentPresenter getPaymentPresenter() {
    return new PaymentPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getRedirectRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAddressRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAuthRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same four dependencies as getPaymentPresenter, passed to a different presenter type used by
   * PaymentWebActivity.
   */
  private PaymentWebPresenter getPaymentWebPresenter() {
    return new PaymentWebPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getRedirectRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAddressRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAuthRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Settings, the binary repository and the socket from provideBinarySocket. A new presenter is
   * built for each injection; whether the socket object is shared depends on what the AppComponent
   * returns.
   */
  private TicketPresenter getTicketPresenter() {
    return new TicketPresenter(
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getBinaryRepository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.provideBinarySocket(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the builder's AppComponent. No presenter or repository is created here, so
   * construction does no work and every lookup waits until an inject call.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Nothing is assigned for this type: the call is accepted and the target is left as it was.
   */
  @Override
  public void inject(ContactUsFragment target) {
  }

  /**
   * Same as above: no fields are set and the AppComponent is never consulted.
   */
  @Override
  public void inject(BinaryQFragmentInfo target) {
  }

  /**
   * No dependencies are set; calling this has no effect on the fragment.
   */
  @Override
  public void inject(OnboardingFragment target) {
  }

  @Override
  public void inject(MainActivity target) {
    // The helper's return value is ignored. It writes into target in place and returns the same
    // object only for chaining.
    injectMainActivity(target);
  }

  @Override
  public void inject(SplashActivity target) {
    injectSplashActivity(target);
  }

  @Override
  public void inject(MapsFragment target) {
    injectMapsFragment(target);
  }

  @Override
  public void inject(ProfileFragment target) {
    injectProfileFragment(target);
  }

  @Override
  public void inject(StartMenuFragment target) {
    injectStartMenuFragment(target);
  }

  @Override
  public void inject(TestLoginFragment target) {
    injectTestLoginFragment(target);
  }

  @Override
  public void inject(WebFragment target) {
    injectWebFragment(target);
  }

  @Override
  public void inject(RedirectListFragment target) {
    injectRedirectListFragment(target);
  }

  @Override
  public void inject(PackageInfoFragment target) {
    injectPackageInfoFragment(target);
  }

  @Override
  public void inject(RedirectListArchiveFragment target) {
    injectRedirectListArchiveFragment(target);
  }

  @Override
  public void inject(RedirectNewFragment target) {
    injectRedirectNewFragment(target);
  }

  @Override
  public void inject(RedirectChooseDestinationFragment target) {
    injectRedirectChooseDestinationFragment(target);
  }

  @Override
  public void inject(RedirectChooseDestinationAddressFragment target) {
    injectRedirectChooseDestinationAddressFragment(target);
  }

  @Override
  public void inject(MapItemFragment target) {
    injectMapItemFragment(target);
  }

  @Override
  public void inject(AddressSearchFragment target) {
    injectAddressSearchFragment(target);
  }

  @Override
  public void inject(PackageListFragment target) {
    injectPackageListFragment(target);
  }

  @Override
  public void inject(PackageEventsFragment target) {
    injectPackageEventsFragment(target);
  }

  @Override
  public void inject(SearchAddressActivity target) {
  }

  @Override
  public void inject(InoutFragment target) {
    injectInoutFragment(target);
  }

  @Override
  public void inject(RedirectMapFragment target) {
    injectRedirectMapFragment(target);
  }

  @Override
  public void inject(LoginFragment target) {
    injectLoginFragment(target);
  }

  @Override
  public void inject(SmsFragment target) {
    injectSmsFragment(target);
  }

  @Override
  public void inject(PaymentFragment target) {
    injectPaymentFragment(target);
  }

  @Override
  public void inject(PaymentWebActivity target) {
    injectPaymentWebActivity(target);
  }

  @Override
  public void inject(InoutTicketFragment target) {
    injectInoutTicketFragment(target);
  }

  /**
   * Sets the activity's presenter through its MembersInjector. A fresh MainPresenter is built on
   * each call, so re-injecting replaces the previous presenter with a new one.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * One field, the presenter, set from a freshly built SplashPresenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
    return instance;
  }

  /**
   * The maps fragment's presenter is set through injectMapsPresenter rather than injectPresenter,
   * matching the setter its MembersInjector exposes.
   */
  private MapsFragment injectMapsFragment(MapsFragment instance) {
    MapsFragment_MembersInjector.injectMapsPresenter(instance, getMapsPresenter());
    return instance;
  }

  /**
   * The inherited fields go first: the AuthFragment setters fill the package repository, scheduler
   * provider and settings, and only then is the subclass presenter set. The fragment therefore
   * holds a package repository even though its presenter is built from settings and the auth
   * repository.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is built only after the inherited fields are assigned. If getProfilePresenter
    // throws, the fragment is left holding the three inherited fields but no presenter.
    ProfileFragment_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  /**
   * The start menu gets settings only and no presenter, so it never triggers a presenter factory.
   */
  private StartMenuFragment injectStartMenuFragment(StartMenuFragment instance) {
    StartMenuFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TestLoginFragment injectTestLoginFragment(TestLoginFragment instance) {
    // Here the presenter is set before settings, the reverse of the AuthFragment-based helpers.
    // Settings is requested twice, once inside getTestLoginPresenter and once for the fragment's
    // own field.
    TestLoginFragment_MembersInjector.injectPresenter(instance, getTestLoginPresenter());
    TestLoginFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The web screen receives only the auth repository, placed directly in its field with no
   * presenter in between.
   */
  private WebFragment injectWebFragment(WebFragment instance) {
    WebFragment_MembersInjector.injectAuthRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RedirectListFragment injectRedirectListFragment(RedirectListFragment instance) {
    // Same three inherited fields as in injectProfileFragment, set in the same order before the
    // list's own presenter.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // Gets a new RedirectListPresenter, separate from the one injectRedirectListArchiveFragment
    // would create.
    RedirectListFragment_MembersInjector.injectPresenter(instance, getRedirectListPresenter());
    return instance;
  }

  private PackageInfoFragment injectPackageInfoFragment(PackageInfoFragment instance) {
    // Inherited fields first, then the presenter, which needs four repositories of its own. The
    // package repository is therefore requested twice per injection.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    PackageInfoFragment_MembersInjector.injectPresenter(instance, getPackageInfoPresenter());
    return instance;
  }

  private RedirectListArchiveFragment injectRedirectListArchiveFragment(
      RedirectListArchiveFragment instance) {
    // Follows the same inherited-field sequence as the active list helper.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // Uses the same factory as the active list, so the archive gets its own RedirectListPresenter
    // built from identical dependencies.
    RedirectListArchiveFragment_MembersInjector.injectPresenter(
        instance, getRedirectListPresenter());
    return instance;
  }

  private RedirectNewFragment injectRedirectNewFragment(RedirectNewFragment instance) {
    // Inherited package repository, scheduler and settings come first, as in the other
    // AuthFragment-based helpers.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // Presenter is set last; a null from the auth repository inside the factory leaves the three
    // inherited fields already assigned.
    RedirectNewFragment_MembersInjector.injectPresenter(instance, getRedirectNewPresenter());
    return instance;
  }

  private RedirectChooseDestinationFragment injectRedirectChooseDestinationFragment(
      RedirectChooseDestinationFragment instance) {
    // Same inherited-field order, followed by a presenter built with the address repository.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    RedirectChooseDestinationFragment_MembersInjector.injectPresenter(
        instance, getRedirectChooseDestinationPresenter());
    return instance;
  }

  private RedirectChooseDestinationAddressFragment injectRedirectChooseDestinationAddressFragment(
      RedirectChooseDestinationAddressFragment instance) {
    // Inherited fields are set as elsewhere, while this screen's presenter itself only needs
    // settings.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // Settings is fetched again here for the presenter, after being fetched for the inherited
    // field just above.
    RedirectChooseDestinationAddressFragment_MembersInjector.injectPresenter(
        instance, getRedirectChooseDestinationAddressPresenter());
    return instance;
  }

  private MapItemFragment injectMapItemFragment(MapItemFragment instance) {
    // Presenter only; its dependencies mirror those of the maps screen.
    MapItemFragment_MembersInjector.injectPresenter(instance, getMapItemPresenter());
    return instance;
  }

  private AddressSearchFragment injectAddressSearchFragment(AddressSearchFragment instance) {
    // One presenter field, built from settings and the address repository.
    AddressSearchFragment_MembersInjector.injectPresenter(instance, getAddressSearchPresenter());
    return instance;
  }

  private PackageListFragment injectPackageListFragment(PackageListFragment instance) {
    // Unlike the AuthFragment-based helpers, the presenter is set first, then the fragment's own
    // package repository, scheduler and settings through PackageListFragment's MembersInjector.
    // All three are therefore requested from the AppComponent twice per injection, once for the
    // presenter and once for the fields.
    PackageListFragment_MembersInjector.injectPresenter(instance, getPackageListPresenter());
    PackageListFragment_MembersInjector.injectPackageRepository(instance,
        Preconditions.checkNotNull(
            appComponent.getPackageRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PackageListFragment_MembersInjector.injectSchedulerProvider(instance,
        Preconditions.checkNotNull(
            appComponent.provideScheduleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    PackageListFragment_MembersInjector.injectSettings(instance,
        Preconditions.checkNotNull(
            appComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PackageEventsFragment injectPackageEventsFragment(PackageEventsFragment instance) {
    // Presenter only; no scheduler or settings field is set on this fragment.
    PackageEventsFragment_MembersInjector.injectPresenter(instance, getPackageEventsPresenter());
    return instance;
  }

  private InoutFragment injectInoutFragment(InoutFragment instance) {
    // Presenter only, built from settings and the binary repository.
    InoutFragment_MembersInjector.injectPresenter(instance, getInoutPresenter());
    return instance;
  }

  private RedirectMapFragment injectRedirectMapFragment(RedirectMapFragment instance) {
    // Presenter only, built from settings and the map repository.
    RedirectMapFragment_MembersInjector.injectPresenter(instance, getRedirectMapPresenter());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // The presenter is set before settings; if getLoginPresenter throws, the settings field is
    // never assigned.
    LoginFragment_MembersInjector.injectPresenter(instance, getLoginPresenter());
    LoginFragment_MembersInjector.injectSettings(instance,
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SmsFragment injectSmsFragment(SmsFragment instance) {
    // Same order as the login helper: presenter first, then a second, separate request for
    // settings.
    SmsFragment_MembersInjector.injectPresenter(instance, getSmsPresenter());
    SmsFragment_MembersInjector.injectSettings(instance,
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    // Inherited fields first, in the same order as the other AuthFragment-based helpers.
    AuthFragment_MembersInjector.injectPackageRepository(instance,
            Preconditions.checkNotNull(
                    appComponent.getPackageRepository(),
                    "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSchedulerProvider(instance,
            Preconditions.checkNotNull(
                    appComponent.provideScheduleProvider(),
                    "Cannot return null from a non-@Nullable component method"));
    AuthFragment_MembersInjector.injectSettings(instance,
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"));
    // The presenter comes last and needs four repositories; the package repository requested above
    // is not among them.
    PaymentFragment_MembersInjector.injectPresenter(instance, getPaymentPresenter());
    return instance;
  }

  private PaymentWebActivity injectPaymentWebActivity(PaymentWebActivity instance) {
    // Activity rather than fragment, but the same presenter-then-settings order as the login and
    // SMS helpers.
    PaymentWebActivity_MembersInjector.injectPresenter(instance, getPaymentWebPresenter());
    PaymentWebActivity_MembersInjector.injectSettings(instance,
            Preconditions.checkNotNull(
                    appComponent.getSettings(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InoutTicketFragment injectInoutTicketFragment(InoutTicketFragment instance) {
    // One presenter field; the binary socket reaches this screen only through the presenter.
    InoutTicketFragment_MembersInjector.injectPresenter(instance, getTicketPresenter());
    return instance;
  }

  /**
   * Collects the single required AppComponent. Its field stays null until appComponent(...) is
   * called.
   */
  public static final class Builder {
    /**
     * Only read by build and by the component's initialize.
     */
    private AppComponent appComponent;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a null never reaches
     * build. Calling it twice keeps the last value, and it returns this so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Fails fast, naming the AppComponent class in the message, when appComponent(...) was never
      // called. Without this check the component would be built and only fail on its first
      // injection.
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call makes a new component. Components built in turn from the same builder share the
      // AppComponent reference but none of their presenters.
      return new DaggerActivityComponent(this);
    }
  }
}
