/*
 * Receives calls from page script in a WebView: the methods marked @JavascriptInterface are the
 * ones a page can invoke once an instance is added to the WebView, and onLogin stores the page's
 * access token through Settings.
 */
package lv.pasts.app.ui.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.redirectChooseDestination.RedirectCreatedDialog;
import lv.pasts.app.ui.testLogin.PersistProfileDialog;

public class JavaScriptInterface {
    private final PersistProfileDialog.PersistListener persistListener;

    private final Settings settings;
    private final RedirectCreatedDialog.PaymentListener paymentListener;


    public JavaScriptInterface(final Context context, PersistProfileDialog.PersistListener persistListener, RedirectCreatedDialog.PaymentListener paymentListener) {
        this.settings = new Settings(context);
        this.persistListener = persistListener;
        this.paymentListener = paymentListener;
    }

    @JavascriptInterface
    public void onLogin(String token) {
        // Runs on a WebView background thread rather than the main thread, so only the Settings
        // write happens here.
        settings.setAccessToken(token);
    }

    @JavascriptInterface
    public void payment(boolean success){
    }

    public void ui(Runnable f){
        // A new Handler on the main Looper queues f to run later on the UI thread, so bridge calls
        // can hand view work to it.
        new Handler(Looper.getMainLooper()).post(f);
    }
}
