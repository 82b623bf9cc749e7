/*
 * Loads a package's events for the package-info screen and reports the result to its view.
 * loadPackageInfo turns the loader on and subscribes to the repository call. On success or failure
 * it updates the view and then turns the loader off.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

public class PackageInfoPresenter extends BasePresenter<PackageInfoContract.View> implements PackageInfoContract.Presenter {

    private final RedirectRepository redirectRepository;
    private final AddressRepository addressRepository;
    private final PackageRepository packageRepository;

    @Inject public PackageInfoPresenter(Settings settings,
                                        RedirectRepository redirectRepository,
                                        AddressRepository addressRepository,
                                        PackageRepository packageRepository) {

        super(settings);

        this.redirectRepository = redirectRepository;
        this.addressRepository = addressRepository;
        this.packageRepository = packageRepository;
    }

    @Override public void loadPackageInfo(String packageId) {
        view().showLoader(true);

        // The subscription goes into compositeDisposable so it can be disposed with the
        // presenter's other subscriptions. On success the view is refreshed before the loader is
        // hidden, and on error the toast comes first.
        compositeDisposable.add(packageRepository.loadPackageEvents(packageId).subscribe(
                packageItem -> {
                    view().refreshPackageItem(packageItem);
                    view().showLoader(false);
                },
                throwable -> {
                    view().showError();
                    view().showLoader(false);
                }
        ));
    }
}
