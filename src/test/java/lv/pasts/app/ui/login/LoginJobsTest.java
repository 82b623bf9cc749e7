/*
 * Robolectric tests of the phone login and SMS code screens, started from the launcher against
 * StubServer, plus a check of the phone-number rules at presenter level. The static helpers build
 * on each other: launchHome launches with onboarding marked as seen, askCode opens a login entry,
 * ticks the terms box and submits a phone number, and typeCode fills the five digit boxes. signIn
 * chains these with the code the server last sent, so other test classes can log in without
 * knowing it. StubServer.lastSmsCode returns the server's code, so no test needs a fixed code.
 */
package lv.pasts.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.App;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.AppComponent;
import lv.pasts.app.mvp.MvpPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Login and SMS code screens, run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    /**
     * Digit box ids in typing order; typeCode and the focus checks depend on this order.
     */
    private static final int[] DIGITS = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five};

    /** The app from the launcher, onboarding already seen. */
    public static Activity launchHome() throws Exception {
        new Settings(RuntimeEnvironment.getApplication()).setOnboardingSeenPref(true);
        return AppRunner.launch();
    }

    /** A tap, then the main thread runs (the tap debouncer lets the next tap through). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The predicate is never true, so this just runs the main thread for 100 ms.
        AppRunner.waitUntil(() -> false, 100);
    }

    /** Opens the login screen by the view entry, asks for a code for the phone, waits for the SMS screen. */
    public static void askCode(Activity a, int entry, String phone) {
        tap(a, entry);
        // The terms box comes first because the login button stays disabled until it is ticked, as
        // the first test checks.
        tap(a, R.id.terms_checkbox);
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        tap(a, R.id.login_button);
        // The SMS screen counts as open once its first digit box exists; askCode fails if that
        // takes more than 5 s.
        assertTrue(AppRunner.waitUntil(() -> a.findViewById(R.id.digit_one) != null, 5000));
    }

    public static void typeCode(Activity a, String code) {
        // code needs at least 5 characters, or substring throws; for "12345", the first box gets
        // "1" and the fifth gets "5".
        for (int i = 0; i < DIGITS.length; i++) {
            ((EditText) a.findViewById(DIGITS[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Signs the seeded user in through the login screen opened by entry (profile or redirects). */
    public static void signIn(Activity a, int entry) {
        askCode(a, entry, "21234567");
        // The code is read after askCode returns, so it is the one sent for this request.
        typeCode(a, StubServer.lastSmsCode());
        // A logout view marks the signed-in screen.
        AppRunner.waitUntil(() -> a.findViewById(R.id.logout) != null, 5000);
    }

    @Test
    public void loginNeedsTermsAndAGoodNumberThenOpensTheSmsScreen() throws Exception {
        Activity a = launchHome();
        tap(a, R.id.your_profile_button_unauthorized);
        // The button stays disabled until the terms box is ticked.
        assertFalse(a.findViewById(R.id.login_button).isEnabled());
        tap(a, R.id.terms_checkbox);
        assertTrue(a.findViewById(R.id.login_button).isEnabled());

        tap(a, R.id.terms_text);
        // A tap on the terms text starts TermsActivity, checked by the class name of the next
        // started intent.
        assertEquals(TermsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((EditText) a.findViewById(R.id.phone)).setText("2123456");
        tap(a, R.id.login_button);
        assertEquals(a.getString(R.string.incorrect_phone_number), ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.phone)).setText("21234567");
        tap(a, R.id.login_button);
        // After a valid number, the SMS screen shows sms_text followed by the number with its
        // prefix: 21234567 is shown as +371 21234567.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains(
                a.getString(R.string.sms_text) + " +371 21234567"), 5000));
    }

    @Test
    public void smsCodeBoxesWrongCodeSendAgainAndLoginFromRedirects() throws Exception {
        Activity a = launchHome();
        askCode(a, R.id.redirect_button, "21234567");
        String first = StubServer.lastSmsCode();
        // A guess that differs from the code that was sent: all zeros, or all ones when the sent
        // code is all zeros.
        String wrong = first.equals("00000") ? "11111" : "00000";
        // Each typed digit moves focus to the next box; only four digits are typed in this loop,
        // because the fifth box has no next box to check.
        for (int i = 0; i < 4; i++) {
            ((EditText) a.findViewById(DIGITS[i])).setText(wrong.substring(i, i + 1));
            assertTrue(a.findViewById(DIGITS[i + 1]).isFocused());
        }
        ((EditText) a.findViewById(R.id.digit_five)).setText("0");
        assertTrue(AppRunner.waitUntil(() -> a.getString(R.string.incorrect_sms_code).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // delete as a soft keyboard sends it: every box is emptied and input starts again at the first
        EditText last = a.findViewById(R.id.digit_five);
        // deleteSurroundingText(1, 0) on an input connection is how a soft keyboard sends
        // backspace; the test expects it to clear all five boxes.
        last.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        AppRunner.waitUntil(() -> false, 200);
        for (int id : DIGITS) {
            assertEquals("", ((EditText) a.findViewById(id)).getText().toString());
        }
        assertTrue(a.findViewById(R.id.digit_one).isFocused());

        tap(a, R.id.send_again);
        assertTrue(AppRunner.waitUntil(() -> "SMS nosūtīts vēlreiz".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Sending again makes the server issue a new code, so typing the first code would no
        // longer work.
        assertNotEquals(first, StubServer.lastSmsCode());

        typeCode(a, StubServer.lastSmsCode());
        // The login screen was opened from the redirects tile, so logging in lands on the redirect
        // list.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.texts(a).contains(a.getString(R.string.titlebar_redirect_list)), 5000));
        Settings settings = new Settings(a);
        // A successful login stores a non-empty access token and the phone number without its +371
        // prefix.
        assertFalse(settings.getAccessToken().isEmpty());
        assertEquals("21234567", settings.getPhone());
    }

    @Test
    public void phoneMustBeEightDigitsStartingWithTwoFiveOrSix() throws Exception {
        // The server is started directly because this test launches no activity; the presenter
        // gets the app component's dependencies.
        AppRunner.startServer();
        AppComponent app = App.getAppComponent();
        LoginPresenter presenter = new LoginPresenter(app.getSettings(), app.getAuthRepository(),
                app.provideApi(), app.provideScheduleProvider());
        List<String> sent = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        // The bound view records phone numbers passed to onPhoneSuccess and the message ids of
        // errors.
        presenter.bind(new LoginContract.View() {
            public void onPhoneSuccess(String phone, String token) { sent.add(phone); }
            public void showProgress() { }
            public void hideProgress() { }
            public void error(int message) { errors.add(message); }
        });
        // Eight bad inputs: empty, 7 digits, 9 digits, a letter, a +371 prefix, and 8 digits
        // starting with 1, 3 or 7; the errors are counted straight after the loop with no wait.
        for (String bad : new String[]{"", "2123456", "212345678", "2123456a", "+3712123", "11234567", "31234567", "71234567"}) {
            presenter.doAuth(bad);
        }
        assertEquals(8, errors.size());
        assertTrue(errors.stream().allMatch(e -> e == R.string.incorrect_phone_number));
        // Numbers that start with 2, 5 or 6 are sent to the server, and their success callbacks
        // come back asynchronously, hence the wait for three.
        for (String good : new String[]{"21234567", "51234567", "61234567"}) {
            presenter.doAuth(good);
        }
        assertTrue(AppRunner.waitUntil(() -> sent.size() == 3, 5000));
        // Still 8, so no good number produced an error.
        assertEquals(8, errors.size());
    }
}
