/*
 * Injects MapItemFragment's presenter through Dagger's MembersInjector. The injector holds a
 * Provider, and each injectMembers call takes a value from it with get() and writes it straight
 * into the fragment's package-visible presenter field.
 */
package lv.pasts.app.ui.mapItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapItemFragment_MembersInjector implements MembersInjector<MapItemFragment> {
  private final Provider<MapItemContract.Presenter> presenterProvider;

  public MapItemFragment_MembersInjector(Provider<MapItemContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapItemFragment> create(
      Provider<MapItemContract.Presenter> presenterProvider) {
    return new MapItemFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapItemFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can set the presenter without creating an injector instance.
   */
  public static void injectPresenter(MapItemFragment instance, MapItemContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
