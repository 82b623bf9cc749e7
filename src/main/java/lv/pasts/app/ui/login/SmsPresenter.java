/*
 * Presenter for the SMS code step of login. setPhone and setToken must be called with the phone
 * number and the login token from the phone step before verify or sendSmsAgain. Each request runs
 * on the network scheduler, reports back on the UI scheduler, and wraps the view's progress
 * indicator around it. verify stores the tokens and the phone and calls onVerified; sendSmsAgain
 * swaps in a new login token and calls onSmsSent.
 */
package lv.pasts.app.ui.login;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.api.model.LoginRequest;
import lv.pasts.app.api.model.VerifyRequest;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

public class SmsPresenter extends BasePresenter<SmsContract.View> implements SmsContract.Presenter {

    private final AuthRepository authRepository;
    private RedirectApi redirectApi;
    private SchedulerProvider schedulerProvider;

    /**
     * Sent again by sendSmsAgain, and stored in settings after a successful verify.
     */
    private String phone;
    /**
     * The login token from the phone step; it authorises the code check and is replaced when the
     * SMS is sent again.
     */
    private String token;

    @Inject
    public SmsPresenter(Settings settings,
                        AuthRepository authRepository,
                        RedirectApi redirectApi,
                        SchedulerProvider schedulerProvider) {
        super(settings);
        this.authRepository = authRepository;
        this.redirectApi = redirectApi;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * On success the user counts as logged in: the tokens and the phone are stored before the view
     * moves on.
     */
    @Override
    public void verify(String code) {
        view().showProgress();

        // The second argument is the token with a Bearer prefix: for token abc it is "Bearer abc".
        compositeDisposable.add(redirectApi.doVerify(new VerifyRequest(code), "Bearer " + token)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui())
                .subscribe(verifyResponse -> {
                    // Progress is hidden before the outcome is checked, so it is hidden on every
                    // path.
                    view().hideProgress();
                    // A body without data counts as a wrong code, the same as a failed request.
                    if (verifyResponse == null || verifyResponse.getData() == null) {
                        view().error(R.string.incorrect_sms_code);
                        return;
                    }

                    settings().setAccessToken(verifyResponse.getData().getAccessToken());
                    settings().setRefreshToken(verifyResponse.getData().getRefreshToken());
                    settings().setPhone(phone);
                    view().onVerified();
                }, throwable -> {
                    // Any failure, network errors included, is shown to the user as an incorrect
                    // code.
                    Timber.e(throwable);
                    view().hideProgress();
                    view().error(R.string.incorrect_sms_code);
                }));
    }

    /**
     * Asks for a new code with the same request as the phone step; the new login token replaces
     * the old one.
     */
    @Override
    public void sendSmsAgain() {
        view().showProgress();

        compositeDisposable.add(redirectApi.doLogin(new LoginRequest(phone, LoginContract.TYPE_REDIRECT))
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui())
                .subscribe(loginResponse -> {
                    view().hideProgress();
                    // Without data, the old token stays in place and the view shows
                    // could_not_authorize.
                    if (loginResponse == null || loginResponse.getData() == null) {
                        view().error(R.string.could_not_authorize);
                        return;
                    }

                    // The new code belongs to this token, so later verify calls send it.
                    token = loginResponse.getData().getAccessToken();
                    view().onSmsSent();
                }, throwable -> {
                    Timber.e(throwable);
                    view().hideProgress();
                    view().error(R.string.could_not_authorize);
                }));
    }
}
