/*
 * Collects a five-digit SMS code in five single-digit boxes, passes it to the injected presenter,
 * and opens the profile or the redirect list once the presenter reports success. The arguments
 * read in onCreate carry the screen type, phone and token, and onCreateView hands the phone and
 * token to the presenter before wiring the boxes. Typing a digit moves focus to the next box,
 * filling the last empty box triggers verification, and releasing backspace in any box clears them
 * all. Each onCreate also logs a registration event to Firebase Analytics and the Facebook app
 * events logger.
 */
package lv.pasts.app.ui.login;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.custom.KeyEditText;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.profile.ProfileFragment;
import lv.pasts.app.ui.redirectlist.RedirectListFragment;
import lv.pasts.app.utils.inputfilter.RegexInputFilter;

public class SmsFragment extends BaseMvpFragment implements SmsContract.View, KeyEditText.OnDispatchKeyEventListener {

    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_PHONE = "ARG_PHONE";
    public static final String ARG_TOKEN = "ARG_TOKEN";

    public static final String TAG = SmsFragment.class.getSimpleName();

    /**
     * The order of boxes in this list sets both the order of digits in the code and the focus
     * order.
     */
    @BindViews({R.id.digit_one, R.id.digit_two, R.id.digit_three, R.id.digit_four, R.id.digit_five}) List<KeyEditText> smsEditTexts;
    @BindView(R.id.progress_view) LinearLayout progressView;
    @BindView(R.id.sms_text) TextView smsTextView;

    @Inject SmsContract.Presenter presenter;
    @Inject Settings settings;

    /**
     * Screen type from the arguments; onVerified opens the profile only for TYPE_PROFILE, so 0 or
     * TYPE_REDIRECT leads to the redirect list.
     */
    private int type;
    private String phone;
    private String token;

    private MainActivity mainActivity;

    @OnTextChanged(value = {
            R.id.digit_one,
            R.id.digit_two,
            R.id.digit_three,
            R.id.digit_four,
            R.id.digit_five
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Completeness is checked first: when the digit just typed fills the last empty box, the
        // code is sent and focus is not moved.
        if (enteredFullSmsCode()) {
            MainActivity.hideKeyboard(mainActivity);
            // For boxes holding 1, 2, 3, 4 and 5, the code sent is "12345".
            presenter.verify(getFullSmsCode());
            return;
        }
        // move focus to the next field once a digit has been entered
        for (int i = 0; i < smsEditTexts.size(); i++) {
            KeyEditText editText = smsEditTexts.get(i);
            // ButterKnife hands over only the Editable, so the changed box is found by identity;
            // an empty edit, such as clearing, does not move focus.
            if (editText.getText() == editable && !TextUtils.isEmpty(editable)) {
                moveToNext(editText.getId());
            }
        }
    }

    @OnClick(R.id.send_again)
    void onSendAgain() {
        presenter.sendSmsAgain();
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            phone = getArguments().getString(ARG_PHONE);
            token = getArguments().getString(ARG_TOKEN);
        }

        // Runs on every onCreate, including when the fragment is recreated.
        logEvent();
    }

    private void logEvent() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("profile_registration", null);
        AppEventsLogger.newLogger(requireContext()).logEvent("profile_registration");
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_sms;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Phone and token are set here, before the boxes are wired, so they are in place before
        // any input can reach verify or sendSmsAgain.
        presenter.setPhone(phone);
        presenter.setToken(token);

        for (int i = 0; i < smsEditTexts.size(); i++) {
            KeyEditText keyEditText = smsEditTexts.get(i);
            keyEditText.setOnDispatchKeyEventListener(this);
            keyEditText.setFilters(new InputFilter[]{
                    new RegexInputFilter("^[0-9]+$"), // accept only numbers
                    new InputFilter.LengthFilter(1) // and only one number
            });
        }

        // The number is shown with a +371 prefix. With a 20-character first part and an
        // eight-digit number, the 13-character shown phone is bolded from index 21 up to 34.
        final String phone = "+371 " + this.phone;
        final String firstPart = getString(R.string.sms_text);
        Spannable smsText = new SpannableString(firstPart + " " + phone);
        smsText.setSpan(new StyleSpan(Typeface.BOLD), firstPart.length() + 1, firstPart.length() + 1 + phone.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        smsTextView.setText(smsText, TextView.BufferType.SPANNABLE);
        return view;
    }

    @Override
    public void onVerified() {
        if (type == SmsContract.TYPE_PROFILE) {
            mainActivity.openProperFragment(ProfileFragment.fromAuth());
        } else {
            mainActivity.openProperFragment(RedirectListFragment.fromAuth());
        }
    }

    @Override
    public void onSmsSent() {
        Toast.makeText(context, "SMS nosūtīts vēlreiz", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onDispatchKeyEvent(KeyEditText editText, KeyEvent keyEvent) {
        // Key events from every box arrive here through the listener registered in onCreateView;
        // only the release of backspace acts, so one press clears the boxes once.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) { // released the backspace key
            clearCode();
        }
    }

    /**
     * Clearing each box fires afterTextChanged with empty text, which neither verifies nor moves
     * focus, so focus is set here afterwards.
     */
    private void clearCode() {
        for (int i = 0; i < smsEditTexts.size(); i++) {
            smsEditTexts.get(i).setText("");
        }

        smsEditTexts.get(0).requestFocus(); // request focus on the first one, as it's being cleared
        updateImeActions();
    }

    /**
     * Recomputed after each focus move and after clearing; every box except digit_five always gets
     * NEXT.
     */
    private void updateImeActions() {
        for (int i = 0; i < smsEditTexts.size(); i++) {
            KeyEditText editText = smsEditTexts.get(i);
            // Only the last box ever gets DONE, and only when all five boxes are filled.
            if (editText.getId() == R.id.digit_five && enteredFullSmsCode()) {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }

    /**
     * Stops at the first empty box, so the result is true only when every box holds a character.
     */
    private boolean enteredFullSmsCode() {
        for (int i = 0; i < smsEditTexts.size(); i++) {
            if (TextUtils.isEmpty(smsEditTexts.get(i).getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the boxes in list order; it is called only after enteredFullSmsCode, so the result has
     * one character from each box.
     */
    private String getFullSmsCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < smsEditTexts.size(); i++) {
            sb.append(smsEditTexts.get(i).getText().toString());
        }
        return sb.toString();
    }

    /**
     * Finds the box by id and focuses the one after it, wrapping from the last box to the first:
     * typing in box five while box two is still empty sends focus back to box one. If the newly
     * focused box already holds a digit, its cursor is placed after that digit.
     */
    private void moveToNext(int viewId) {
        for (int i = 0; i < smsEditTexts.size(); i++) {
            if (smsEditTexts.get(i).getId() == viewId) {
                KeyEditText editText;
                if (i + 1 >= smsEditTexts.size()) { // it's the last item
                    editText = smsEditTexts.get(0);
                } else {
                    editText = smsEditTexts.get(i + 1);
                }
                editText.requestFocus();
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setSelection(editText.getText().length());
                }
            }
        }
        updateImeActions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public void error(int errorMessage) {
        Toast.makeText(mainActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
