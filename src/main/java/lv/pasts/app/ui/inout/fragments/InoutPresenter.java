/*
 * Presenter that shows progress, loads an office from BinaryRepository and reports the result or
 * the error to the bound view, hiding progress on both paths.
 */
package lv.pasts.app.ui.inout.fragments;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.binary.BinaryRepository;
import lv.pasts.app.mvp.BasePresenter;

/**
 * Loads an office of the queue system with its services.
 */
public class InoutPresenter extends BasePresenter<InoutContract.View> implements InoutContract.Presenter {

    private final BinaryRepository repository;

    @Inject
    public InoutPresenter(Settings settings, BinaryRepository repository) {
        super(settings);
        this.repository = repository;
    }

    @Override
    public void loadOffice(int officeId) {
        view().showProgress(true);
        // No scheduler is set here, so the callbacks run on whatever thread the repository's
        // stream delivers on.
        compositeDisposable.add(repository.loadOffice(officeId).subscribe(office -> {
            view().showProgress(false);
            view().showOffice(office);
        }, e -> {
            view().showProgress(false);
            view().showError(e);
        }));
    }
}
