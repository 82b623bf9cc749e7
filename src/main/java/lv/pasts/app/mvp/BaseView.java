package lv.pasts.app.mvp;

/**
 * A parent interface for views.
 */

public interface BaseView<BasePresenterListener> {
}
