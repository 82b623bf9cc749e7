/*
 * Shows a payment page in a WebView for the redirect id passed in the launching intent, and sends
 * the stored access token as a bearer Authorization header on the first load. Page scripts reach
 * the app through a bridge exposed as "Android": a request to save a card opens SaveCardDialog,
 * and a payment result goes to the presenter, which calls onPaymentResult once any pending card
 * answer is in. That method returns the outcome to the caller and finishes. A connectivity
 * receiver that listens only between onResume and onPause, and the try-again view, switch between
 * the page and an offline message through showErrorView. Touches on the page are swallowed until
 * loading first reaches 100 percent.
 */
package lv.pasts.app.ui.redirectPayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.ServerUrlInterceptor;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpActivity;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;

import timber.log.Timber;

public class PaymentWebActivity extends BaseMvpActivity implements PaymentWebContract.View {

    /**
     * Intent extra key for the redirect id, which onCreate appends to the payment URL.
     */
    public static final String ARG_REDIRECT_ID = "ARG_REDIRECT_ID";
    /**
     * Sentinel returned by getNetworkType. It is negative, so it differs from TYPE_WIFI and
     * TYPE_MOBILE, which are non-negative.
     */
    public final static int INTERNET_OFF = -1;

    /**
     * Keys of the result intent built in onPaymentResult: RESULT_RESULT holds the Boolean outcome
     * and RESULT_ERROR the page's error text, which may be null.
     */
    public static final String RESULT_RESULT = "RESULT_RESULT";
    public static final String RESULT_ERROR = "RESULT_ERROR";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar_linear)
    ProgressBar progressBar;
    @BindView(R.id.try_again)
    TextView tryAgainTv;
    @BindView(R.id.no_internet)
    TextView noInternetTv;
    @BindView(R.id.sectionTitle)
    TextView sectionTitle;
    @BindView(R.id.user_name)
    TextView userNameTv;

    /**
     * Headers sent only with the first loadUrl in initWebView. Same-host links loaded by
     * shouldOverrideUrlLoading go out without them.
     */
    Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Full payment page address built in onCreate. Its host decides which links stay inside the
     * WebView, and both error callbacks compare the failing URL against it.
     */
    private String url;

    @Inject PaymentWebContract.Presenter presenter;
    @Inject Settings settings;

    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    /**
     * Clears the access token, refresh token and user name, and removes the "userId" OneSignal
     * tag. It then starts MainActivity with CLEAR_TOP, and finishAffinity closes every activity of
     * this task affinity below it.
     */
    @OnClick(R.id.logout)
    public void logout() {
        settings.setAccessToken("");
        settings.setRefreshToken("");
        settings.setUserName("");

        OneSignal.sendTag("userId", null);

        Intent newIntent = new Intent(this, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);

        finishAffinity();
    }

    @OnClick(R.id.backButton)
    void onBack() {
        finish();
    }

    @OnClick(R.id.try_again)
    void tryAgainClicked() {
        // Acts only when a network is found. checkInternet has already hidden the offline views by
        // then, or shown them again if it finds no network.
        if (checkInternet()) {
            // Opened offline, the page was never set up: set it up now instead of reloading nothing.
            if (webView.getUrl() == null) initWebView();
            else webView.reload();
        }
    }
    /**
     * Starts true and is set false only in onProgressChanged at 100. It is never set back to true,
     * so a later reload does not block touches again.
     */
    private boolean isLoading = true;
    /**
     * The touch binding returns this value, so true consumes every touch before the WebView sees
     * it.
     */
    @OnTouch(R.id.webView) boolean dontAllowInteractWhileLoading() {
        return isLoading;
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Maps the active network to TYPE_WIFI or TYPE_MOBILE. No active network, or any other network
     * type, returns INTERNET_OFF.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI)
                return ConnectivityManager.TYPE_WIFI;
            else if (netType == ConnectivityManager.TYPE_MOBILE)
                return ConnectivityManager.TYPE_MOBILE;
        }

        return INTERNET_OFF;
    }

    /**
     * Returns false and shows the offline views when getNetworkType gives INTERNET_OFF. Otherwise
     * it hides them, which makes the WebView visible again, and returns true.
     */
    private boolean checkInternet() {
        if (getNetworkType(PaymentWebActivity.this) == INTERNET_OFF) {
            showErrorView(true);
            return false;
        } else {
            showErrorView(false);
            return true;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
            return;
        }


        // The id is appended by string concatenation, so a missing extra becomes the text "null"
        // in the path.
        url = ServerUrlInterceptor.rewrite("https://mobapp.example/api//payments/" + getIntent().getStringExtra(ARG_REDIRECT_ID));
        String accessToken = settings.getAccessToken();

        // For example, a stored token "abc" produces the header value "Bearer abc".
        extraHeaders.put("Authorization", String.format("Bearer %1$s", accessToken));

        intentFilter = new IntentFilter();
        // When a broadcast with extras reports a connected or connecting network, checkInternet
        // brings the page view back. It only toggles visibility and does not reload anything.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getExtras() != null) {
                    final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                    final NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                        checkInternet();
                    } else {
                        final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
                    }
                }
            }
        };


        // Must be created before initWebView runs at the end of onCreate, because initWebView
        // installs this client and webViewClient.
        webChromeClient = new WebChromeClient() {
            // Progress runs from 0 to 100. The bar is shown on each update and hidden at 100,
            // which also ends the touch block.
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);

                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                }

            }
            /**
             * Report a JavaScript console message to the host application. The message level
             * indicates how problematic or significant the condition might be.
             *
             * @param consoleMessage the console message.
             * @return {@code true} if {@code consoleMessage} has been handled
             * by the host application; otherwise {@code false}
             * @see ConsoleMessage
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logs page console output at error level with its source line and id. Returning
                // super's value keeps the default handling.
                Timber.e(consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        };

        webViewClient = new WebViewClient() {

            // This older callback and the request-based one below behave the same way. Each shows
            // the offline views only when the host lookup fails for the main payment URL;
            // sub-resource failures, other error codes and same-host links loaded later leave the
            // page visible.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorCode == ERROR_HOST_LOOKUP &&
                        TextUtils.equals(url, failingUrl)) {
                    showErrorView(true);
                }
            }

            // Request-based form, delivered on API 23 and later instead of the older callback
            // above.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (error.getErrorCode() == ERROR_HOST_LOOKUP &&
                        TextUtils.equals(url, request.getUrl().toString())) {
                    showErrorView(true);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Passes the request's URL to the string form so both API paths share one rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            // Only the payment page's own site loads here, where the bridge is; other sites open
            // in the browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(PaymentWebActivity.this.url).getHost())) {
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // True in both branches stops the WebView's own navigation: the same-host URL has
                // already been loaded by hand, and other hosts go to an external ACTION_VIEW
                // handler.
                return true;
            }
        };

        userNameTv.setText(settings.getPhone());
        sectionTitle.setText(getString(R.string.titlebar_redirect_package));

        initWebView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_redirect_payment_web;
    }

    /**
     * When offline it only switches the cache mode and loads nothing, so webView.getUrl stays null
     * and tryAgainClicked calls this again instead of reload. When online it configures the
     * settings, adds the bridge, key listener and clients, then loads url with extraHeaders.
     */
    private void initWebView() {
        if (checkInternet()) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);

            // JavaScript is needed for the page to call the "Android" bridge. Automatic window
            // opening and file access are turned off.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            PaymentWebInterface paymentInterface = new PaymentWebInterface(this, webView, new PaymentWebInterface.PaymentListener() {
                @Override public void onSavePaymentCard(String id) {
                    // Set before the dialog shows so that a payment result arriving while it is
                    // open is held by handleResult until Save or Cancel answers.
                    presenter.setPaymentCardNeedAnswer(true);
                    SaveCardDialog saveCardDialog = new SaveCardDialog();
                    saveCardDialog.setSaveListener(new SaveCardDialog.SaveListener() {
                        // Saving marks the answer only once the repository call finishes. Cancel
                        // marks it at once.
                        @Override public void onSave() {
                            presenter.savePaymentCard(id);
                        }

                        @Override public void onCancel() {
                            presenter.setPaymentCardHasAnswer(true);
                        }
                    });
                    saveCardDialog.show(getSupportFragmentManager(), "SaveCardDialog");
                }

                @Override
                public void onPaymentResult(boolean result, String error) {
                    presenter.setResult(result, error);
                }
            });
            // Page scripts see this object as Android. Its requestSavePaymentCard and payment
            // methods feed the listener above.
            webView.addJavascriptInterface(paymentInterface, "Android");
            // Back on key-down steps back through the page's history. With no history it returns
            // false, so the activity handles back and closes.
            webView.setOnKeyListener((v, keyCode, event) -> {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            });
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url, extraHeaders);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * Called from the presenter's handleResult. It always sets RESULT_OK, so callers must read
     * RESULT_RESULT for success or failure and RESULT_ERROR for the page's message.
     */
    @Override
    public void onPaymentResult(Boolean result, String error) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_RESULT, result);
        intent.putExtra(RESULT_ERROR, error);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both are created in onCreate. onResume adds CONNECTIVITY_ACTION and registers the receiver,
     * and onPause unregisters it, so it listens only while the screen is resumed.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver connectivityReceiver;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the page's processing along with the activity; onPause pauses it.
        webView.onResume();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        unregisterReceiver(connectivityReceiver);
    }


    /**
     * The page and the offline views are shown alternately. INVISIBLE rather than GONE keeps each
     * view's layout space.
     */
    private void showErrorView(boolean needShow) {
        tryAgainTv.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
        noInternetTv.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
        webView.setVisibility(needShow ? View.INVISIBLE : View.VISIBLE);
    }
}
