/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call once it is added to a
 * WebView. Each method forwards its arguments to the listener and does nothing when the listener
 * is null.
 */
package lv.pasts.app.ui.redirectPayment;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class PaymentWebInterface {

    private WebView webView;
    private Context context;
    private PaymentListener listener;

    public PaymentWebInterface(Context context, WebView webView, PaymentListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public void requestSavePaymentCard(String id) {
        if (listener != null) listener.onSavePaymentCard(id);
    }

    @JavascriptInterface
    public void payment(boolean result, String error) {
        if (listener != null) listener.onPaymentResult(result, error);
    }

    interface PaymentListener {

        void onSavePaymentCard(String id);

        void onPaymentResult(boolean result, String error);
    }
}
