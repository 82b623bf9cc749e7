package lv.pasts.app.ui.inout.fragments;

import lv.pasts.app.api.model.binary.OfficeResponse;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

/**
 * MVP contract for one office's queue: the presenter loads the office with the services a ticket
 * can be taken for.
 */
public interface InoutContract {
    interface View extends MvpView<MvpPresenter> {
        void showOffice(OfficeResponse office);

        void showProgress(boolean show);

        void showError(Throwable e);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * officeId is the id InoutFragment was created with. Results come back through
         * showProgress, showOffice or showError.
         */
        void loadOffice(int officeId);
    }
}
