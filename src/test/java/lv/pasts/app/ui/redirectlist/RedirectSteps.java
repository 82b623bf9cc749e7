package lv.pasts.app.ui.redirectlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.main.MainActivity;
import stubserver.StubServer;

/** Taps and typing of the redirect jobs on the running app, shared by their tests. */
public final class RedirectSteps {
    private RedirectSteps() {
    }

    /** Start menu, the redirect item, login, SMS code: the list. */
    public static Activity loginToRedirects() throws IOException {
        // Set before launch so the app starts without its onboarding.
        new Settings(RuntimeEnvironment.getApplication()).setOnboardingSeenPref(true);
        Activity a = AppRunner.launch();
        tap(a, R.id.redirect_button, "LoginFragment");
        ((EditText) a.findViewById(R.id.phone)).setText("21234567");
        ((CheckBox) a.findViewById(R.id.terms_checkbox)).setChecked(true);
        tap(a, R.id.login_button, "SmsFragment");
        // The code comes from the server, not from an SMS; it must have at least five characters,
        // one per field.
        String code = StubServer.lastSmsCode();
        int[] digits = {R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five};
        // No button is tapped: filling the five fields is enough to reach the list.
        for (int i = 0; i < digits.length; i++) {
            ((EditText) a.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        waitFor(a, "RedirectListFragment");
        return a;
    }

    /** Waits until the screen (fragment class name) shows and the main thread is idle. */
    public static void waitFor(Activity a, String screen) {
        // A matching fragment that is not resumed yet does not count.
        AppRunner.waitUntil(() -> AppRunner.top(a) != null && AppRunner.top(a).getClass().getSimpleName().equals(screen)
                && AppRunner.top(a).isResumed(), 5000);
        // Lets work queued by the new screen finish before the caller goes on.
        settle();
        // The wait's result is ignored; this check fails with the screen actually shown and its
        // texts.
        if (!AppRunner.top(a).getClass().getSimpleName().equals(screen)) {
            throw new AssertionError("expected " + screen + ", on " + AppRunner.top(a).getClass().getSimpleName() + " " + AppRunner.texts(a));
        }
    }

    public static void settle() {
        // The condition is never true, so this only runs the main looper for 300 ms.
        AppRunner.waitUntil(() -> false, 300);
    }

    public static void tap(Activity a, int id, String next) {
        a.findViewById(id).performClick();
        waitFor(a, next);
    }

    /** The new redirect screen from the list, the number typed, then next. */
    public static void enterNumber(Activity a, String number) {
        ((EditText) a.findViewById(R.id.package_id)).setText(number);
        a.findViewById(R.id.next_step_button).performClick();
        settle();
    }

    /** Touches the spinner, then picks as its drop-down does. */
    public static void pick(Activity a, int position) {
        Spinner spinner = a.findViewById(R.id.destination_type_spinner);
        // A touch at (1,1) comes before the selection, as a user's pick does.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        settle();
    }

    /** Taps the list row of the map (or any list) that shows the text. */
    public static void tapRow(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        // Rows may come in later; if none ever shows the text, the next line throws a
        // NullPointerException.
        AppRunner.waitUntil(() -> rowWith(list, text) != null, 5000);
        rowWith(list, text).performClick();
        settle();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are searched.
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The address picker: a field, then the entry in its search screen. */
    @SuppressWarnings("unchecked")
    public static void pickAddress(Activity a, int fieldId, String name) throws Exception {
        AppRunner.waitUntil(() -> a.findViewById(fieldId).isShown(), 5000);
        a.findViewById(fieldId).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        // The class comes from the intent, so the same helper serves any search screen.
        Activity search = Robolectric.buildActivity((Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        tapRow(search, R.id.search_results, name);
        shadowOf(a).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
    }

    /** The screen as the system makes it again, e.g. in a new process: its class anew, with its arguments. */
    public static void recreate(Activity a) {
        Fragment screen = AppRunner.top(a);
        ((MainActivity) a).openProperFragment(Fragment.instantiate(a, screen.getClass().getName(), screen.getArguments()));
        waitFor(a, screen.getClass().getSimpleName());
    }

    public static Dialog dialog() {
        // The last dialog shown, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    public static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

    /** Abort: the question it asks, answered yes or no. */
    public static String abort(Activity a, boolean yes) {
        a.findViewById(R.id.abort_button).performClick();
        settle();
        AlertDialog alert = (AlertDialog) dialog();
        // The message view of the AlertDialog.
        String question = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        return question;
    }

}
