/*
 * Validates a phone number, then sends a login request on the network scheduler and delivers the
 * result to the attached view on the UI scheduler. Invalid input is rejected with an error before
 * any progress is shown. Otherwise progress is shown, and it is hidden again before the view hears
 * of success or an error. A response without data is treated the same as a failed request.
 */
package lv.pasts.app.ui.login;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.api.model.LoginRequest;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.User;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private final AuthRepository authRepository;
    private RedirectApi redirectApi;
    private SchedulerProvider schedulerProvider;
    private User user;

    @Inject
    public LoginPresenter(Settings settings,
                          AuthRepository authRepository,
                          RedirectApi redirectApi,
                          SchedulerProvider schedulerProvider) {
        super(settings);
        this.authRepository = authRepository;
        this.redirectApi = redirectApi;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void doAuth(final String phone) {
        if (!isValidPhone(phone)) {
            view().error(R.string.incorrect_phone_number);
            return;
        }

        view().showProgress();

        // The request type is always TYPE_REDIRECT, even when the fragment was opened for a
        // profile. Adding the subscription to the composite lets the base presenter dispose it,
        // stopping late callbacks to a view that has gone.
        compositeDisposable.add(redirectApi.doLogin(new LoginRequest(phone, LoginContract.TYPE_REDIRECT))
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui())
                .subscribe(loginResponse -> {
                    // A null response, or one without data, gets the same message as a thrown
                    // error, so getAccessToken is called only on data that is present.
                    if (loginResponse == null || loginResponse.getData() == null) {
                        view().hideProgress();
                        view().error(R.string.could_not_authorize);
                        return;
                    }

                    view().hideProgress();
                    view().onPhoneSuccess(phone, loginResponse.getData().getAccessToken());

                }, throwable -> {
                    Timber.e(throwable);
                    view().hideProgress();
                    view().error(R.string.could_not_authorize);
                }));
    }

    /**
     * Accepts exactly eight digits starting with 2, 5 or 6: "21234567" passes, "31234567" fails
     * the first-digit check and "2123456" fails the length check.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() == 8 && phone.matches("^[0-9]+$") && String.valueOf(phone.charAt(0)).matches("^(2|5|6)$");
    }

}
