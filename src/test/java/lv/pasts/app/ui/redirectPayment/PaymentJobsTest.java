/*
 * Drives the payment step of a redirect to a parcel-machine destination, and the web page that
 * step opens. open clicks next, builds PaymentWebActivity from the intent the app started for
 * result, and keeps the WebView's loaded URL, extra headers and the JavaScript interface named
 * Android. Robolectric's WebView runs no page, so the test calls that interface itself and fetches
 * the page with OkHttp only to read the arguments it would pass. Page.back then hands the web
 * activity's result to the app, and the dialog that follows shows which branch was taken.
 */
package lv.pasts.app.ui.redirectPayment;

import static lv.pasts.app.AppRunner.texts;
import static lv.pasts.app.ui.redirectlist.RedirectSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentJobsTest {

    /**
     * Job 5 and the result's branches: the page answers unpaid (error dialog), a card the page asks
     * to save holds the result back until it is saved, then shows and is deleted; back from the
     * page gives no dialog; only this test's own call of the bridge reports paid: thanks, home.
     */
    @Test
    public void unpaidCardBackAndPaid() throws Exception {
        Activity a = loginToRedirects();
        tap(a, R.id.new_redirect_button, "RedirectNewFragment");
        enterNumber(a, "RR123456785LV");
        waitFor(a, "RedirectChooseDestinationFragment");
        pick(a, 4);
        tapInDialog(R.id.close_button);
        waitFor(a, "RedirectMapFragment");
        tapRow(a, R.id.item_list, "Pakomāts Rīga Centrs");
        tapInDialog(R.id.accept);
        waitFor(a, "RedirectChooseDestinationFragment");
        tap(a, R.id.next_step_button, "PaymentFragment");
        // 1.49 EUR is the parcel-machine price, the same the destination test sees.
        assertEquals("1.49 EUR", ((TextView) a.findViewById(R.id.payment_amount)).getText().toString());
        assertFalse(a.findViewById(R.id.saved_card_container).isShown());
        // Made again by the system, the step shows the same price.
        recreate(a);
        assertEquals("1.49 EUR", ((TextView) a.findViewById(R.id.payment_amount)).getText().toString());
        a.onBackPressed();
        // Back after the remade screen still leaves a payment step on top.
        waitFor(a, "PaymentFragment");

        Page page = open(a);
        // The page is requested for redirect 3 under the configured server URL.
        assertEquals(System.getProperty("server.url") + "/api//payments/3", page.url);
        // Another site opens in the browser, not in the page that holds the bridge.
        WebView web = page.web.findViewById(R.id.webView);
        // The client is asked directly about a foreign link: it must not load it in this WebView,
        // but start an activity whose data is that link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/pay");
        assertEquals(page.url, shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/pay", shadowOf(page.web).getNextStartedActivity().getDataString());
        // Opened offline, "try again" once online loads the page.
        ConnectivityManager connectivity = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the web activity is built offline; the saved network info is
        // restored before try again is clicked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(PaymentWebActivity.class, page.intent).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        offline.findViewById(R.id.try_again).performClick();
        assertEquals(page.url, shadowOf((WebView) offline.findViewById(R.id.webView)).getLastLoadedUrl());
        // Finds the page's call to the bridge; for example, Android.payment(false, 'abc') gives
        // group 1 "false" and group 2 "abc", which is passed back unchanged below.
        Matcher answer = Pattern.compile("Android\\.payment\\((true|false), '([^']*)'\\)").matcher(page.html());
        assertTrue(page.html(), answer.find());
        assertEquals("false", answer.group(1));
        // A card save asked for before the unpaid result keeps the web activity open until the
        // save dialog's button is tapped.
        page.bridge.requestSavePaymentCard("4111111111111111");
        settle();
        page.bridge.payment(false, answer.group(2));
        settle();
        assertFalse(page.web.isFinishing());
        tapInDialog(R.id.card_save_button);
        AppRunner.waitUntil(page.web::isFinishing, 5000);
        page.back(a);
        // The unpaid result gives the "Maksājums nav veikts" dialog.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Maksājums nav veikts"));
        tapInDialog(R.id.cancel_button);

        // The payment step again shows the saved card, and deletes it.
        a.onBackPressed();
        waitFor(a, "RedirectChooseDestinationFragment");
        tap(a, R.id.next_step_button, "PaymentFragment");
        AppRunner.waitUntil(() -> a.findViewById(R.id.saved_card_container).isShown(), 5000);
        // The mask keeps the last four digits of the saved 4111111111111111.
        assertEquals("**** 1111", ((TextView) a.findViewById(R.id.card_number_mask)).getText().toString());
        a.findViewById(R.id.delete_card).performClick();
        settle();
        // The confirming dialog's button has the same delete_card id.
        tapInDialog(R.id.delete_card);
        AppRunner.waitUntil(() -> !a.findViewById(R.id.saved_card_container).isShown(), 5000);
        assertFalse(a.findViewById(R.id.saved_card_container).isShown());

        // Remembers the latest dialog, so the check below shows that leaving through the page's
        // back button opens no new one.
        Dialog before = dialog();
        page = open(a);
        page.web.findViewById(R.id.backButton).performClick();
        page.back(a);
        assertSame(before, dialog());

        page = open(a);
        // A paid result with a null second argument gives the thanks dialog, and cancel then leads
        // home.
        page.bridge.payment(true, null);
        page.back(a);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(a.getString(R.string.redirect_thanks)));
        tapInDialog(R.id.cancel_button);
        waitFor(a, "StartMenuFragment");
    }

    /** Next: the page activity, its WebView's request and bridge. */
    private static Page open(Activity a) {
        a.findViewById(R.id.next_step_button).performClick();
        Page page = new Page();
        // The intent the app started for result; page.back needs it to route the result back.
        page.intent = shadowOf(a).getNextStartedActivityForResult().intent;
        page.web = Robolectric.buildActivity(PaymentWebActivity.class, page.intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) page.web.findViewById(R.id.webView));
        page.url = webView.getLastLoadedUrl();
        page.headers = webView.getLastAdditionalHttpHeaders();
        page.bridge = (PaymentWebInterface) webView.getJavascriptInterface("Android");
        return page;
    }

    private static final class Page {
        Intent intent;
        Activity web;
        String url;
        Map<String, String> headers;
        PaymentWebInterface bridge;

        /** The page from the stand-in (Robolectric's WebView loads nothing). */
        String html() throws Exception {
            Request.Builder request = new Request.Builder().url(url);
            // Sends the same headers the WebView was given, so the server answers as it would to
            // the page.
            headers.forEach(request::header);
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                return response.body().string();
            }
        }

        /** Its result, handed back as Android does. */
        void back(Activity a) {
            // The web activity must already be finishing, so its result code and intent are final
            // when passed on.
            assertTrue(web.isFinishing());
            shadowOf(a).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
            settle();
        }
    }
}
