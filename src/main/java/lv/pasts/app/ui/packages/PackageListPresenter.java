/*
 * Keeps the recent packages in memory and drives the list view through loading, subscription
 * changes, deletion and opening a package. Each subscribe, unsubscribe or delete that succeeds
 * triggers a full reload, which replaces items, sorts it newest first and pushes it to the view.
 * items also acts as a local cache: loadPackage opens a matching cached item directly and asks the
 * repository only when nothing matches. A number requested before the first successful load is
 * held in packageNumberToOpen and opened right after that load.
 */
package lv.pasts.app.ui.packages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.api.ErrorHandler;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

public class PackageListPresenter extends BasePresenter<PackageListContract.View> implements PackageListContract.Presenter {
    private PackageRepository repository;
    private List<PackageItem> items = new ArrayList<>();
    private String packageNumberToOpen;
    /**
     * Stays false until the first successful load, so setPackageNumber can tell an empty list
     * apart from one that has not arrived yet.
     */
    private boolean listLoaded;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public PackageListPresenter(Settings settings, PackageRepository repository, SchedulerProvider schedulerProvider) {
        super(settings);
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void subscribePackage(PackageItem packageItem) {
        view().loadingStarted();
        compositeDisposable.add(repository.subscribeToUserPackage(packageItem.getId())
                .subscribe(() -> getAllRecentPackages(),
                        error -> {
                            view().loadingError();
                        }));
    }

    @Override
    public void unsubscribePackage(PackageItem packageItem) {
        view().loadingStarted();
        compositeDisposable.add(repository.unsubscribeToUserPackage(packageItem.getId())
                .subscribe(() -> getAllRecentPackages(),
                        error -> {
                            view().loadingError();
                        }));
    }

    @Override
    public void deletePackage(PackageItem packageItem) {
        // Turns the subscription off before deleting; andThen starts the delete only after the
        // first step completes, and an error from either step goes to loadingError.
        compositeDisposable.add(repository.changeSubscription(packageItem, false)
                .andThen(repository.deletePackage(packageItem))
                .subscribe(() -> {
                            getAllRecentPackages();
                        },
                        error -> {
                            Timber.e(error);
                            view().loadingError();
                        }));
    }

    @Override
    public void getAllRecentPackages() {
        view().loadingStarted();
        compositeDisposable.add(repository.getAllRecentPackages()
                .subscribeOn(schedulerProvider.db())
                .observeOn(schedulerProvider.ui())
                .subscribe(result -> {
                    items.clear();
                    items.addAll(result);
                    listLoaded = true;
                    // Sorts by last event time in descending order; for example, timestamps 100
                    // and 200 put the 200 item first and equal times keep a result of 0.
                    Collections.sort(items, (lhs, rhs) -> {
                        long lhstime = lhs.getLastEventTimestampSec();
                        long rhstime = rhs.getLastEventTimestampSec();
                        // newest first
                        return rhstime < lhstime ? -1 : (lhstime == rhstime ? 0 : 1);
                    });
                    view().refreshList(items);
                    view().loadingSuccess();
                    // The queued number is opened once and then cleared, so later reloads do not
                    // open it again.
                    if (packageNumberToOpen != null) {
                        loadPackage(packageNumberToOpen);
                        packageNumberToOpen = null;
                    }
                }, error -> {
                    // A 401 response means the session is no longer accepted, so the view logs out
                    // instead of showing a connection toast.
                    if (ErrorHandler.isError401(error)) {
                        view().logout();
                    } else {
                        Timber.e(error);
                        view().loadingError();
                    }
                }));
    }

    @Override
    public void setPackageNumber(String number) {
        packageNumberToOpen = number;

        //list not loaded yet; the package is opened once the list arrives
        if (items == null || !listLoaded)
            return;

        //open package
        loadPackage(packageNumberToOpen);
        packageNumberToOpen = null;
    }

    private PackageItem searchExisting(String packageId) {
        for (PackageItem packageItem : items) {
            // packageId must be non-null. It matches either the id or the number, and the first
            // match in newest-first order wins.
            if (packageId.equals(packageItem.getId()) || packageId.equals(packageItem.getNumber())) {
                return packageItem;
            }
        }
        return null;
    }

    @Override
    public void loadPackage(String packageId) {
        view().loadingStarted();
        PackageItem item = searchExisting(packageId);
        if (item != null) {
            view().openPackage(item);
            view().loadingSuccess();
        } else {
            // Not cached, so the repository is asked; any error is reported to the view as not
            // found.
            compositeDisposable.add(repository.searchByPackageNumber(packageId).subscribe(result -> {
                view().openPackage(result);
                view().loadingSuccess();
            }, error -> {
                Timber.e(error);
                view().notFoundError();
            }));
        }
    }
}
