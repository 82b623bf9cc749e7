/*
 * Declares the application-wide object graph. It is scoped @Singleton and assembled from four
 * modules. Its methods hand settings, schedulers, Retrofit APIs, the context, repositories and the
 * socket client to code outside the graph. Whether a method returns a shared instance or a new one
 * on each call is decided in DaggerAppComponent, not here.
 */
package lv.pasts.app.di;

import android.content.Context;

import dagger.Component;

import io.inout.TicketSocketClient;

import javax.inject.Singleton;

import lv.pasts.app.api.BinaryApi;
import lv.pasts.app.api.PackagesApi;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.MapRepository;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.data.repository.binary.BinaryRepository;

@Singleton
@Component(modules = {AppModule.class, RepositoryModule.class, ApiModule.class, DbModule.class})
public interface AppComponent {

    Settings getSettings();

    SchedulerProvider provideScheduleProvider();

    // Returns the RedirectApi. The separate API type used by the package and map repositories has
    // no accessor here.
    RedirectApi provideApi();

    PackagesApi providePackagesApi();

    BinaryApi provideBinaryApi();

    Context provideContext();

    PackageRepository getPackageRepository();

    RedirectRepository getRedirectRepository();

    MapRepository getMapRepository();

    AddressRepository getAddressRepository();

    AuthRepository getAuthRepository();

    BinaryRepository getBinaryRepository();

    TicketSocketClient provideBinarySocket();
}
