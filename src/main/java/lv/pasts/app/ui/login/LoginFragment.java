/*
 * Shows the phone-number login form, sends the entered number to the injected presenter, and
 * reacts to its callbacks by toggling a progress view, showing error toasts, or opening the SMS
 * step. A terms checkbox controls whether the login button can be pressed, and the terms line is
 * styled in onCreateView. The screen type read from the arguments in onCreate is passed unchanged
 * to the SMS fragment. The host MainActivity reference is set on attach and cleared on detach; it
 * is used for hiding the keyboard, for navigation and for toasts.
 */
package lv.pasts.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;

public class LoginFragment extends BaseMvpFragment implements LoginContract.View {

    public static final String ARG_TYPE = "ARG_TYPE";

    @BindView(R.id.phone) EditText phoneField;
    @BindView(R.id.login_button) Button loginBtn;
    @BindView(R.id.terms_checkbox) CheckBox termsCheckbox;
    @BindView(R.id.terms_text) TextView termsTextView;
    @BindView(R.id.progress_view) LinearLayout progressView;

    @Inject LoginContract.Presenter presenter;
    @Inject Settings settings;

    /**
     * Set in onAttach only when the host context is a MainActivity, and set back to null in
     * onDetach.
     */
    private MainActivity mainActivity;

    /**
     * Screen type from ARG_TYPE, forwarded to SmsFragment; stays 0 when no arguments were given,
     * which matches neither contract constant.
     */
    private int type;

    /**
     * Each change of the terms checkbox sets whether the login button, and so doAuth, can be used.
     */
    @OnCheckedChanged(R.id.terms_checkbox)
    void onCheck(boolean checked) {
        loginBtn.setEnabled(checked);
    }

    @OnClick(R.id.terms_text)
    void onTermsClick() {
        startActivity(new Intent(getActivity(), TermsActivity.class));
    }

    @OnClick(R.id.login_button)
    void onLogin() {
        MainActivity.hideKeyboard(mainActivity);

        // The raw text is passed unchecked; the presenter validates it and answers through error
        // or the progress and success callbacks.
        String phone = phoneField.getText().toString();
        presenter.doAuth(phone);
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

        // Arguments may be absent, in which case type keeps its default of 0.
        if(getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The terms part starts after the first part plus one space: with a 10-character first
        // part and a 16-character terms string, the colour and bold spans both cover indexes 11 up
        // to 27.
        final String terms = getString(R.string.terms_of_service);
        final String firstPart = getString(R.string.agree_to);
        Spannable termsText = new SpannableString(firstPart + " " + terms);

        termsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow)),
                firstPart.length() + 1, firstPart.length() + 1 + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setSpan(new StyleSpan(Typeface.BOLD), firstPart.length() + 1, firstPart.length() + 1 + terms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(termsText, TextView.BufferType.SPANNABLE);
        return view;
    }

    @Override
    public void onPhoneSuccess(String phone, String token) {
        // Type, phone and token reach the SMS step only through this arguments bundle, under the
        // keys SmsFragment reads in its onCreate.
        SmsFragment smsFragment = new SmsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SmsFragment.ARG_TYPE, this.type);
        bundle.putString(SmsFragment.ARG_PHONE, phone);
        bundle.putString(SmsFragment.ARG_TOKEN, token);
        mainActivity.openProperFragment(smsFragment, bundle, true);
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

    /**
     * errorMessage is a string resource id, such as the ones LoginPresenter sends for a bad number
     * or a failed request.
     */
    @Override
    public void error(int errorMessage) {
        Toast.makeText(mainActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
