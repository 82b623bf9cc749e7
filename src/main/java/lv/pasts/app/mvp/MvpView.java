package lv.pasts.app.mvp;

/**
 * A parent interface to all of our {@link MvpView} implementations.
 */

public interface MvpView<T extends MvpPresenter> {
}
