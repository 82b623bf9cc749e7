/*
 * Shows one page in a WebView and swaps it for a no-internet message with a retry button when the
 * device has neither Wi-Fi nor mobile data. The URL comes from the fragment arguments or from
 * setUrl. onViewCreated checks connectivity and then either configures and loads the page, or
 * restores the WebView state saved in the last onPause. A broadcast receiver, registered only
 * between onResume and onPause, reruns the check when a network comes up. Progress reports hide
 * the bar at 100% and lift the touch block, and onStop detaches both clients that onStart attaches
 * again.
 */
package lv.pasts.app.ui.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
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

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseFragment;

public class WebFragment extends BaseFragment {
    /**
     * Kept apart from ConnectivityManager.TYPE_MOBILE (0) and TYPE_WIFI (1), which getNetworkType
     * returns for a live connection.
     */
    public static final int INTERNET_OFF = -1;
    private boolean isUrlSetExternally = false;
    private String url;
    private Settings settings;
    /**
     * Holds the WebView state written in onPause; onViewCreated hands it to restoreState only when
     * it finds no connection. It is null until the first pause.
     */
    private Bundle state;
    @Inject
    AuthRepository authRepository;

    /**
     * Only Wi-Fi and mobile count as online; any other active type, such as Ethernet, also yields
     * INTERNET_OFF.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        }
        return INTERNET_OFF;
    }

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress_bar_linear)
    ProgressBar progressBar;

    private WebChromeClient webChromeClient;

    @BindView(R.id.try_again)
    TextView tryAgainTv;

    @BindView(R.id.no_internet)
    TextView noInternetTv;

    private IntentFilter intentFilter;

    private BroadcastReceiver connectivityReceiver;
    private WebViewClient webViewClient;
    /**
     * Starts true, so touches are swallowed until the chrome client first reports 100%; nothing
     * here sets it back to true for later loads.
     */
    private boolean isLoading = true;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Besides returning the result, it shows or hides the error views, so every caller also
     * updates the screen.
     */
    private boolean checkInternet() {
        if (getNetworkType(getActivity()) == INTERNET_OFF) {
            showErrorView(true);
            return false;
        }
        showErrorView(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read only when setUrl has not already supplied a URL, so a URL set
        // before onCreate wins.
        if(getArguments() != null && this.url == null) {
            this.url = getArguments().getString(Settings.EXTRA_WEB_URL);
        }

        settings = new Settings(getActivity());

        // The filter starts empty; onResume adds the connectivity action before registering the
        // receiver.
        intentFilter = new IntentFilter();

        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When a network is connected or connecting, checkInternet hides the error view if
                // it is Wi-Fi or mobile; the page is not reloaded here, which is left to the retry
                // button.
                if(intent.getExtras() != null) {
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if(ni == null || !ni.isConnectedOrConnecting()) {
                        intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
                    } else {
                        checkInternet();
                    }
                }
            }
        };

        webChromeClient = new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // progressBar is null after the view binding is cleared, so a late progress
                // callback does nothing.
                if (progressBar == null) return;
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
                // Reaching 100 hides the bar and ends the touch block in
                // dontAllowInteractWhileLoading.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // The link the user touched is read from the last hit test and opened in an
                // outside app through ACTION_VIEW; returning false tells WebView that no new
                // window was made.
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();
                Context context = view.getContext();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                context.startActivity(browserIntent);
                return false;
            }
        };

        webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // `url` here is the fragment field, so only a DNS failure on the page first loaded
                // shows the error view; failing subresources or later pages are ignored.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) { // No internet connection
                    if (TextUtils.equals(url, failingUrl)) {
                        showErrorView(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
                // The same rule, for the request-based callback that newer Android versions call
                // instead.
                if (err.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) { // No internet connection
                    if (TextUtils.equals(url, req.getUrl().toString())) {
                        showErrorView(true);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The `url` parameter hides the field. This one exact address goes to an outside
                // app, and every other link loads in this WebView. Returning true stops WebView
                // from loading it by itself, so the else branch has to load it.
                if("http://www.post-office.example/lv/kategorija/pasta_indeksa_meklesana/?failed".equals(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    @OnClick (R.id.try_again)
    void tryAgainClicked() {
        // While still offline, checkInternet leaves the error view showing and nothing else
        // happens.
        if (checkInternet()) {
            // Created offline, the page was never set up: set it up now instead of reloading nothing.
            if (webView.getUrl() == null) onViewCreated(getView(), null);
            else webView.reload();
        }
    }

    @OnTouch (R.id.webView)
    boolean dontAllowInteractWhileLoading() {
        // Returning true consumes the touch, so the page gets no input while isLoading is set.
        return isLoading;
    }

    /**
     * Affects the first load only when called before onViewCreated; after that, loadUrl has to be
     * called to navigate.
     */
    public void setUrl(String url) {
        this.url = url;
        isUrlSetExternally = true;
    }

    /**
     * Needs webView to be bound, so it only works between view binding and unbind.
     */
    public void loadUrl() {
        webView.loadUrl(url);
    }

    /**
     * Navigates back when history exists, and tells whether it did.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else
            return false;
    }

    /**
     * Steps back one history entry: a current index of 2 returns item 1, and index 0 falls back to
     * the current URL.
     */
    public String getPreviousUrl() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();

        if(webBackForwardList.getCurrentIndex()>0) {
            return webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()-1).getUrl();
        } else {
            return webView.getUrl();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Online means configure and load. Offline, the error view is already showing, and the
        // WebView is given the state saved in onPause with cached resources preferred.
        if (checkInternet()) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);

            // Page script may run and use DOM storage, but it cannot open windows without a
            // gesture or read local files.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            // The back key walks WebView history first; returning false when there is none leaves
            // back handling to the host.
            webView.setOnKeyListener((v, keyCode, keyEvent) -> {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            });
            // onStart sets these same clients again after every onStop, which clears them.
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);

            webView.loadUrl(url);

            webView.setVisibility(View.VISIBLE);
        } else {
            // Cached copies are used even when stale, because the network is unavailable.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.restoreState(state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Registering here is paired with unregistering in onPause; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // A new Bundle at each pause means a later offline onViewCreated restores only the most
        // recent history.
        state = new Bundle();
        webView.saveState(state);
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    private void showErrorView(boolean show) {
        // INVISIBLE rather than GONE keeps each view's layout space while it is hidden.
        tryAgainTv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        noInternetTv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        webView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any load in progress is stopped before the clients are removed.
        webView.stopLoading();
        // Clients are detached so callbacks cannot reach views after stop; onStart sets them again.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
