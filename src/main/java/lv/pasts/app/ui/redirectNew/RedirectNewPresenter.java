/*
 * Drives the new-redirect screen. The button state is the conjunction of two flags: a phone flag
 * set from the user fetched by loadUserData, and a package-id flag that starts true.
 * createRedirect sends the id with the phone kept in settings and maps the result onto view
 * callbacks, turning HTTP error codes into specific messages. Both requests are added to the base
 * presenter's compositeDisposable.
 */
package lv.pasts.app.ui.redirectNew;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.ErrorContainer;
import lv.pasts.app.data.model.User;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

import retrofit2.HttpException;

import timber.log.Timber;

public class RedirectNewPresenter extends BasePresenter<RedirectNewContract.View> implements RedirectNewContract.Presenter {
    private final RedirectRepository redirectRepository;
    private final AuthRepository authRepository;
    private String packageId;
    /**
     * Starts false, so the button stays disabled until a phone arrives.
     */
    private boolean isPhoneValid = false;
    private boolean isPackageIdValid = true;
    /**
     * loadUserData skips its request while this is non-null.
     */
    private User user;

    @Inject
    public RedirectNewPresenter(Settings settings,
                                RedirectRepository redirectRepository, AuthRepository authRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;
        this.authRepository = authRepository;
    }

    @Override
    public void createRedirect(String packageId) {
        addRedirect(packageId);
    }

    private void addRedirect(String packageId) {
        // An id with a slash, for example "AB12/3", gets the generic error at once and sends no
        // request.
        if (packageId.contains("/")) {
            view().showError();
            return;
        }

        // The phone comes from settings, not from the user loaded in loadUserData.
        // Added so the request is dropped with the presenter's other subscriptions.
        compositeDisposable.add(redirectRepository.addRedirect(packageId, settings().getPhone())
                .subscribe((redirect) -> {
                    view().redirectCreated(redirect);
                }, e -> {
                    if (e instanceof HttpException) {
                        HttpException ex = (HttpException) e;
                        // Body of an HTTP error is parsed as an ErrorContainer; the server's code
                        // picks the message. A body without one shows the generic error.
                        String error = ex.response().errorBody().string();
                        Timber.e(error);

                        ErrorContainer container = null;
                        try {
                            // Malformed JSON is caught and logged, which leaves the container
                            // null.
                            container = new GsonBuilder().create().fromJson(error, ErrorContainer.class);
                        } catch (JsonParseException parseError) {
                            Timber.e(parseError);
                        }
                        lv.pasts.app.data.model.Error err = container == null ? null : container.getError();

                        if (err == null) {
                            view().showError();
                        } else if (err.getCode() == 600 || err.getCode() == 602 || err.getCode() == 604) {
                            view().showPackageNotFound();
                        } else if (err.getCode() == 603) {
                            view().showRedirectForPackageNotAvailable();
                        } else {
                            view().showError(err.getMessage());
                        }
                    } else {
                        view().showError();
                    }
                }));
    }

    @Override
    public void setPhone(String phone) {
        // Only an empty string counts as invalid, and the button state is refreshed right away.
        isPhoneValid = !phone.isEmpty();
        checkEnteredData();
    }

    @Override
    public void checkEnteredData() {
        // While isPackageIdValid keeps its initial true, the result equals isPhoneValid.
        view().allowGoToNextStep(isPackageIdValid && isPhoneValid);
    }

    @Override
    public void loadUserData() {
        if (user != null) {
            return;
        }
        // On success the phone goes through setPhone, which also updates the button; on failure
        // the generic error is shown.
        compositeDisposable.add(authRepository.getUser().subscribe(user -> setPhone(user.getPhone()), e -> view().showError()));
    }

    @Override
    public void setCurrentState(String packageId) {
        // Stores the id as given, including null or empty, with no validation.
        this.packageId = packageId;
    }

    @Override
    public String getPackageId() {
        return packageId;
    }
}
