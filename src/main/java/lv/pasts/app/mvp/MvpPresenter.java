/*
 * A view is attached with bind and detached with unbind.
 */
package lv.pasts.app.mvp;

public interface MvpPresenter<T extends MvpView> {
    void bind(T view);

    void unbind();
}
