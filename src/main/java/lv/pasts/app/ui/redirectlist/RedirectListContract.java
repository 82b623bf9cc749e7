package lv.pasts.app.ui.redirectlist;

import java.util.List;

import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

/**
 * Contract between the redirect list screens (active and archive) and their presenter.
 */
public interface RedirectListContract {

    interface Presenter extends MvpPresenter<View> {
        /**
         * Stores the tokens of a fresh login, then loads the active redirects.
         */
        void persistProfile();

        void loadActiveRedirects();

        /**
         * Both loads show the loader, then hand the list to showRedirects or end in the View's
         * error path.
         */
        void loadInactiveRedirects();
    }

    /**
     * A 401 ends in logout; other failures in showError.
     */
    interface View extends MvpView<MvpPresenter> {
        void showRedirects(List<Redirect> redirects);

        void showLoader(boolean show);

        void showError();

        void logout();
    }
}
