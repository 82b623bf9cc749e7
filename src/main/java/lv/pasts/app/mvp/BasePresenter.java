/*
 * Holds the view between bind and unbind, together with a CompositeDisposable shared with
 * subclasses. unbind clears pending subscriptions before dropping the view, so view() returns null
 * outside that window.
 */
package lv.pasts.app.mvp;

import io.reactivex.disposables.CompositeDisposable;

import lv.pasts.app.app.Settings;

public abstract class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    private T view;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Settings settings;

    public BasePresenter(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void bind(T view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        // clear rather than dispose keeps the container usable for the next bind.
        compositeDisposable.clear();
        this.view = null;
    }

    public T view() {
        return view;
    }

    public Settings settings() {
        return settings;
    }

}
