/*
 * Implements AppComponent by wiring module factories into a chain of providers when the component
 * is built. initialize creates providers in dependency order: context and Gson before the Retrofit
 * builder, the builder before the four API interfaces, and the database before its DAO and the DAO
 * before the package data source. Most providers are wrapped in DoubleCheck, so each object is
 * created at most once per component. Repository getters build a new repository on every call from
 * those cached pieces, while settings and context are asked of the module each time.
 */
package lv.pasts.app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.inout.TicketSocketClient;

import javax.inject.Provider;

import lv.pasts.app.api.API;
import lv.pasts.app.api.BinaryApi;
import lv.pasts.app.api.PackagesApi;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.AppDatabase;
import lv.pasts.app.data.PackageDataSource;
import lv.pasts.app.data.dao.PackageItemDao;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AddressRepositoryImpl;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.AuthRepositoryImpl;
import lv.pasts.app.data.repository.MapRepository;
import lv.pasts.app.data.repository.MapRepositoryImpl;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.PackageRepositoryImpl;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.data.repository.RedirectRepositoryImpl;
import lv.pasts.app.data.repository.binary.BinaryRepository;
import lv.pasts.app.data.repository.binary.BinaryRepositoryImpl;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * Kept as the concrete factory type and not cached, so each get() asks AppModule for the context
   * again.
   */
  private AppModule_ProvideContextFactory provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private AppModule_ProvideSettingsFactory provideSettingsProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<RedirectApi> provideRedirectApiProvider;

  private Provider<PackagesApi> providePackagesApiProvider;

  private Provider<BinaryApi> provideBinaryApiProvider;

  private Provider<API> provideApiProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<PackageItemDao> getPackageItemDaoProvider;

  private Provider<PackageDataSource> getPackageDataSourceProvider;

  private Provider<TicketSocketClient> provideSocketProvider;

  /**
   * Stored so that getSettings and provideContext can call the module directly after construction,
   * without going through a provider.
   */
  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private PackageRepositoryImpl getPackageRepositoryImpl() {
    // Each call makes a new PackageRepositoryImpl, but the APIs, data source and scheduler it
    // receives are the cached instances, so repositories built this way share them. Settings comes
    // from getSettings, which asks the module again.
    return new PackageRepositoryImpl(provideApiProvider.get(), providePackagesApiProvider.get(), getPackageDataSourceProvider.get(), provideSchedulerProvider.get(), getSettings());
  }

  @SuppressWarnings("unchecked")
  private RedirectRepositoryImpl getRedirectRepositoryImpl() {
    return new RedirectRepositoryImpl(provideRedirectApiProvider.get(), provideSchedulerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private MapRepositoryImpl getMapRepositoryImpl() {
    return new MapRepositoryImpl(provideApiProvider.get(), provideSchedulerProvider.get(), provideRedirectApiProvider.get());
  }

  @SuppressWarnings("unchecked")
  private AddressRepositoryImpl getAddressRepositoryImpl() {
    return new AddressRepositoryImpl(provideRedirectApiProvider.get(), provideSchedulerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private AuthRepositoryImpl getAuthRepositoryImpl() {
    return new AuthRepositoryImpl(provideSchedulerProvider.get(), provideRedirectApiProvider.get(), getSettings());
  }

  @SuppressWarnings("unchecked")
  private BinaryRepositoryImpl getBinaryRepositoryImpl() {
    return new BinaryRepositoryImpl(provideBinaryApiProvider.get(), provideSchedulerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // The scheduler is cached, so every repository and the package data source share one
    // SchedulerProvider.
    this.provideSchedulerProvider = DoubleCheck.provider(AppModule_ProvideSchedulerFactory.create(builder.appModule));
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // builder.apiModule is never null here, because Builder.build fills in a default ApiModule and
    // DbModule before construction.
    this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
    this.provideSettingsProvider = AppModule_ProvideSettingsFactory.create(builder.appModule, provideContextProvider);
    // The Retrofit builder captures the context, Gson and settings providers, so those must
    // already exist. It is cached, so one builder, and the one Settings read when it was created,
    // backs all four APIs.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(builder.apiModule, provideContextProvider, provideGsonProvider, provideSettingsProvider));
    this.provideRedirectApiProvider = DoubleCheck.provider(ApiModule_ProvideRedirectApiFactory.create(builder.apiModule, provideRetrofitBuilderProvider));
    this.providePackagesApiProvider = DoubleCheck.provider(ApiModule_ProvidePackagesApiFactory.create(builder.apiModule, provideRetrofitBuilderProvider));
    this.provideBinaryApiProvider = DoubleCheck.provider(ApiModule_ProvideBinaryApiFactory.create(builder.apiModule, provideRetrofitBuilderProvider));
    this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, provideRetrofitBuilderProvider));
    // The database chain is created in dependency order: database, then DAO, then data source,
    // which also needs the scheduler from above. All three are cached, so one Room database serves
    // the whole component.
    this.provideAppDatabaseProvider = DoubleCheck.provider(DbModule_ProvideAppDatabaseFactory.create(builder.dbModule, provideContextProvider));
    this.getPackageItemDaoProvider = DoubleCheck.provider(DbModule_GetPackageItemDaoFactory.create(builder.dbModule, provideAppDatabaseProvider));
    this.getPackageDataSourceProvider = DoubleCheck.provider(DbModule_GetPackageDataSourceFactory.create(builder.dbModule, getPackageItemDaoProvider, provideSchedulerProvider));
    // The socket client depends on nothing else. It is created on the first provideBinarySocket
    // call and reused after that.
    this.provideSocketProvider = DoubleCheck.provider(ApiModule_ProvideSocketFactory.create(builder.apiModule));
  }

  @Override
  public Settings getSettings() {
    // Calls the module directly instead of going through provideSettingsProvider.
    // AppModule.provideSettings therefore runs on every call, including once for each package or
    // auth repository built.
    return AppModule_ProvideSettingsFactory.proxyProvideSettings(appModule, AppModule_ProvideContextFactory.proxyProvideContext(appModule));
  }

  @Override
  public Context provideContext() {
    return AppModule_ProvideContextFactory.proxyProvideContext(appModule);
  }

  @Override
  public SchedulerProvider provideScheduleProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public RedirectApi provideApi() {
    return provideRedirectApiProvider.get();
  }

  @Override
  public PackagesApi providePackagesApi() {
    return providePackagesApiProvider.get();
  }

  @Override
  public BinaryApi provideBinaryApi() {
    return provideBinaryApiProvider.get();
  }

  /**
   * The repository getters below return a new instance on each call. A caller that needs one
   * shared repository must keep the reference itself.
   */
  @Override
  public PackageRepository getPackageRepository() {
    return getPackageRepositoryImpl();
  }

  @Override
  public RedirectRepository getRedirectRepository() {
    return getRedirectRepositoryImpl();
  }

  @Override
  public MapRepository getMapRepository() {
    return getMapRepositoryImpl();
  }

  @Override
  public AddressRepository getAddressRepository() {
    return getAddressRepositoryImpl();
  }

  @Override
  public AuthRepository getAuthRepository() {
    return getAuthRepositoryImpl();
  }

  @Override
  public BinaryRepository getBinaryRepository() {
    return getBinaryRepositoryImpl();
  }

  @Override
  public TicketSocketClient provideBinarySocket() {
    return provideSocketProvider.get();
  }

  /**
   * Collects the modules before construction. Each setter rejects null with a NullPointerException
   * and returns the builder for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private DbModule dbModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule is mandatory, and build fails with an IllegalStateException naming its class.
      // ApiModule and DbModule fall back to new instances made with their no-argument
      // constructors.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      // Each build call makes a separate component with its own DoubleCheck providers, so cached
      // objects are not shared between two built components.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }
  }
}
