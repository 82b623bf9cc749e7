/*
 * Fetches the user's active or inactive redirects and passes them to the view, optionally after
 * first persisting a fresh login profile. Every path shows the loader first and hides it on
 * success or failure. Every failure goes through one handler that logs it before telling the view.
 */
package lv.pasts.app.ui.redirectlist;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.api.ErrorHandler;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

/**
 * Loads the user's active or inactive redirects for the list screens.
 */
public class RedirectListPresenter extends BasePresenter<RedirectListContract.View> implements RedirectListContract.Presenter {
    private final RedirectRepository redirectRepository;
    private final AuthRepository authRepository;

    @Inject
    public RedirectListPresenter(Settings settings, RedirectRepository redirectRepository, AuthRepository authRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;
        this.authRepository = authRepository;
    }

    @Override
    public void persistProfile() {
        // The loader also shows during the profile step. loadActiveRedirects then sets it again
        // and hides it when the list arrives.
        view().showLoader(true);
        compositeDisposable.add(authRepository.persistProfile()
                .subscribe(this::loadActiveRedirects, this::onError));
    }

    @Override
    public void loadActiveRedirects() {
        load(redirectRepository.loadActiveRedirects());
    }

    @Override
    public void loadInactiveRedirects() {
        load(redirectRepository.loadInactiveRedirects());
    }

    /**
     * Shared by both loads: the Single is subscribed here, and the subscription joins
     * compositeDisposable so it can be disposed with the presenter's other work.
     */
    private void load(Single<List<Redirect>> redirects) {
        view().showLoader(true);
        compositeDisposable.add(redirects.subscribe(list -> {
            view().showLoader(false);
            view().showRedirects(list);
        }, this::onError));
    }

    private void onError(Throwable e) {
        Timber.e(e);
        view().showLoader(false);
        if (ErrorHandler.isError401(e)) {
            view().logout();
        } else {
            view().showError();
        }
    }
}
