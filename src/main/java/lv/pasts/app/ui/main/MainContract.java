/*
 * Pairs the main screen's view, which shows news, progress and an error, with a presenter that
 * loads news, registers the device and marks notifications read.
 */
package lv.pasts.app.ui.main;

import lv.pasts.app.data.model.News;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface MainContract {

    interface View extends MvpView<MvpPresenter> {
        void showNews(News news);
        void showProgress(boolean show);
        void showError();
    }

    interface Presenter extends MvpPresenter<View> {
        void loadNews();

        void addDevice();

        void markNotificationRead(String id);
    }
}
