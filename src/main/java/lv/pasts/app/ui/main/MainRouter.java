/*
 * Declares one callback for navigating to the main screen.
 */
package lv.pasts.app.ui.main;

public interface MainRouter {
    void navigateToMain();
}
