/*
 * Performs the test-account login for TestLoginFragment: testLogin() subscribes to the repository
 * call and keeps its disposable in the base presenter's compositeDisposable. Completion calls the
 * view's onLoggedIn(), while an error is logged with Timber and shown as could_not_authorize.
 */
package lv.pasts.app.ui.testLogin;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

/**
 * Logs in with the server's test account, with no phone or SMS step.
 */
public class TestLoginPresenter extends BasePresenter<TestLoginFragment> {

    private final AuthRepository authRepository;

    @Inject
    public TestLoginPresenter(Settings settings, AuthRepository authRepository) {
        super(settings);
        this.authRepository = authRepository;
    }

    void testLogin() {
        compositeDisposable.add(authRepository.testLogin()
                .subscribe(() -> view().onLoggedIn(), throwable -> {
                    Timber.e(throwable);
                    view().error(R.string.could_not_authorize);
                }));
    }
}
