/*
 * Presents the main screen by registering this device with the package repository and marking
 * notifications read through the redirect repository. Each call becomes a subscription added to
 * the base class's compositeDisposable. Success results are not used, and failures are only logged
 * through Timber.
 */
package lv.pasts.app.ui.main;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private final RedirectRepository redirectRepository;
    private PackageRepository packageRepository;

    @Inject
    public MainPresenter(Settings settings,
                         RedirectRepository redirectRepository,
                         PackageRepository packageRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;
        this.packageRepository = packageRepository;
        // Device registration starts as soon as the presenter is constructed, without waiting for
        // a view, and uses the app id from settings.
        addDevice();
    }

    @Override
    public void loadNews() {
    }

    @Override
    public void addDevice() {
        // The success body is discarded and an error is only logged, so a failed registration is
        // not retried or shown to the user.
        compositeDisposable.add(
                packageRepository.addDevice(settings().getAppId())
                        .subscribe(
                                body -> {
                                },
                                e -> {
                                    Timber.e(e);
                                }
                        )
        );
    }


    @Override
    public void markNotificationRead(String packageId) {
        Timber.e("MARK PACKAGE: " + packageId);
        // The argument goes straight to the repository as the notification id, and both the
        // outcome and the id are only logged.
        compositeDisposable.add(
                redirectRepository.markNotificationAsRead(packageId)
                        .subscribe(
                                body -> {
                                    Timber.e("SUCCESS");
                                },
                                e -> {
                                    Timber.e(e);
                                }
                        )
        );
    }
}
