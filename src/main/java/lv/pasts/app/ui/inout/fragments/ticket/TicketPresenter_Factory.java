/*
 * Dagger factory for the ticket presenter. get builds a new presenter from the settings,
 * repository and socket providers on every call; newTicketPresenter builds one from ready
 * instances without using any providers.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import dagger.internal.Factory;

import io.inout.TicketSocketClient;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.binary.BinaryRepository;

public final class TicketPresenter_Factory implements Factory<TicketPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<BinaryRepository> repositoryProvider;

  private final Provider<TicketSocketClient> socketProvider;

  public TicketPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<BinaryRepository> repositoryProvider,
      Provider<TicketSocketClient> socketProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.socketProvider = socketProvider;
  }

  @Override
  public TicketPresenter get() {
    // No caching here: each get reads all three providers and constructs a fresh presenter, so
    // sharing depends on the providers and the component scope.
    return provideInstance(settingsProvider, repositoryProvider, socketProvider);
  }

  public static TicketPresenter provideInstance(Provider<Settings> settingsProvider,
      Provider<BinaryRepository> repositoryProvider,
      Provider<TicketSocketClient> socketProvider) {
    return new TicketPresenter(settingsProvider.get(), repositoryProvider.get(), socketProvider.get());
  }

  public static TicketPresenter_Factory create(Provider<Settings> settingsProvider,
      Provider<BinaryRepository> repositoryProvider,
      Provider<TicketSocketClient> socketProvider) {
    return new TicketPresenter_Factory(settingsProvider, repositoryProvider, socketProvider);
  }

  public static TicketPresenter newTicketPresenter(Settings settings,
      BinaryRepository repository, TicketSocketClient socket) {
    return new TicketPresenter(settings, repository, socket);
  }
}
