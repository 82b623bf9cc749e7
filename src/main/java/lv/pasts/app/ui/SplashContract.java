/*
 * Pairs a splash view, told when loading finishes, with a presenter that loads the menu.
 */
package lv.pasts.app.ui;

import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.mvp.MvpView;

public interface SplashContract {
    interface View extends MvpView<MvpPresenter> {
        void onComplete();
    }

    interface Presenter extends MvpPresenter<View> {
        void loadMenu();
    }
}
