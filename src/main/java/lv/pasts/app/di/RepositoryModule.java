/*
 * Tells Dagger which concrete class to supply when any of six repository interfaces is requested.
 * Each abstract @Binds method maps its implementation parameter type to the interface it returns,
 * so no factory bodies are written here and no instance is created by this module. Each
 * implementation must itself be bound in the graph, for example through an @Inject constructor, or
 * the component fails to build.
 */
package lv.pasts.app.di;

import dagger.Binds;
import dagger.Module;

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

@Module
public abstract class RepositoryModule {

    @Binds
    abstract BinaryRepository providerBinaryRepository(BinaryRepositoryImpl binaryRepository);

    @Binds
    abstract MapRepository providesMapRepository(MapRepositoryImpl mapRepositoryImpl);

    @Binds
    abstract AddressRepository providesAddressRepository(AddressRepositoryImpl addressRepository);

    @Binds
    abstract PackageRepository providesPackageRepository(PackageRepositoryImpl packageRepositoryImpl);

    @Binds
    abstract AuthRepository providesAuthRepository(AuthRepositoryImpl authRepositoryImpl);

    @Binds
    abstract RedirectRepository providesRedirectRepository(RedirectRepositoryImpl redirectRepositoryImpl);

}
