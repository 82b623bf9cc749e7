/*
 * Fills WebFragment's AuthRepository field for Dagger. injectMembers asks the provider for a value
 * on each call and assigns it through injectAuthRepository, which writes the package-private field
 * directly. create is a factory for an injector bound to one provider.
 */
package lv.pasts.app.ui.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.data.repository.AuthRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public WebFragment_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<WebFragment> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new WebFragment_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectAuthRepository(WebFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
