/*
 * Creates PackageListPresenter instances for dependency injection from three providers. get()
 * delegates to provideInstance, which takes one value from each provider and calls the
 * constructor, so each get() call builds a new presenter. create wraps the providers in a factory.
 * newPackageListPresenter builds a presenter from values that are already available, without
 * providers.
 */
package lv.pasts.app.ui.packages;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;

public final class PackageListPresenter_Factory implements Factory<PackageListPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<PackageRepository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public PackageListPresenter_Factory(Provider<Settings> settingsProvider, Provider<PackageRepository> repositoryProvider,
                                        Provider<SchedulerProvider> schedulerProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PackageListPresenter get() {
        return provideInstance(settingsProvider, repositoryProvider, schedulerProvider);
    }

    public static PackageListPresenter provideInstance(Provider<Settings> settingsProvider,
                                                       Provider<PackageRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        // Argument order must match the constructor: settings, repository, scheduler provider.
        return new PackageListPresenter(settingsProvider.get(), repositoryProvider.get(),
                schedulerProvider.get());
    }

    public static PackageListPresenter_Factory create(Provider<Settings> settingsProvider,
                                                      Provider<PackageRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new PackageListPresenter_Factory(settingsProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Skips the providers entirely and passes the given values straight to the constructor.
     */
    public static PackageListPresenter newPackageListPresenter(Settings settings,
                                                               PackageRepository repository, SchedulerProvider schedulerProvider) {
        return new PackageListPresenter(settings, repository, schedulerProvider);
    }
}
