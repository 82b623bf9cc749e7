/*
 * Sets MapsFragment's package-visible mapsPresenter field from a Provider, so this must run before
 * getPresenter or loadItems use the field.
 */
package lv.pasts.app.ui.maps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<MapsContract.Presenter> mapsPresenterProvider;

  public MapsFragment_MembersInjector(Provider<MapsContract.Presenter> mapsPresenterProvider) {
    this.mapsPresenterProvider = mapsPresenterProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<MapsContract.Presenter> mapsPresenterProvider) {
    return new MapsFragment_MembersInjector(mapsPresenterProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // Calls the provider once per injection and stores the result directly.
    injectMapsPresenter(instance, mapsPresenterProvider.get());
  }

  public static void injectMapsPresenter(MapsFragment instance,
      MapsContract.Presenter mapsPresenter) {
    instance.mapsPresenter = mapsPresenter;
  }
}
