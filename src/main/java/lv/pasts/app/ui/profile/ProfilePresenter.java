/*
 * Holds the signed-in user's profile and moves it between the screen and the account repository.
 * loadProfileData fetches the user and keeps it, setAddressId edits that kept copy, and
 * changeProfileData sends it back and replaces it with the server's answer. Loading therefore has
 * to succeed before edits or saves do anything. Deleting the card and persisting the profile both
 * reload on success. A 401 response from loading or card deletion logs the user out, and other
 * errors are shown as messages.
 */
package lv.pasts.app.ui.profile;

import android.text.TextUtils;

import com.onesignal.OneSignal;

import javax.inject.Inject;

import lv.pasts.app.api.ErrorHandler;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.User;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.mvp.BasePresenter;

import timber.log.Timber;

public class ProfilePresenter extends BasePresenter<ProfileContract.View>
        implements ProfileContract.Presenter {
    private final AuthRepository authRepository;
    /**
     * Null until the first successful load; both editing methods return early while it is null.
     */
    private User user;

    @Inject
    public ProfilePresenter(Settings settings, AuthRepository authRepository) {
        super(settings);
        this.authRepository = authRepository;
    }

    @Override
    public void changeProfileData() {
        if(user == null) return;
        compositeDisposable.add(
                authRepository.patchUser(user)
                        .subscribe(patchedUser -> {
                            this.user = patchedUser;
                            view().showDataSavedSuccess();
                        }, e -> {
                            view().error(e.getMessage());
                        })
        );
    }

    @Override
    public void setAddressId(String addressId) {
        if(user == null) return;

        // The whole address is replaced by one that holds only the id.
        user.setAddress(new Address(addressId));

        // Example: an empty or null id still replaces the address but disables saving.
        view().canSaveData(!TextUtils.isEmpty(addressId));
    }

    @Override
    public void deleteCard() {
        compositeDisposable.add(authRepository
                .deletePaymentCard()
                .subscribe(
                        this::loadProfileData,
                        e -> {
                            if(ErrorHandler.isError401(e)) {
                                view().logout();
                            } else {
                                view().error(e.getMessage());
                            }
                        }
                ));
    }

    @Override
    public void loadProfileData() {
        compositeDisposable.add(
                authRepository.getUser()
                        .subscribe(user -> {
                            // The screen may be gone by the time the response arrives; the result
                            // is then dropped and the user is not stored.
                            if(view() == null) return;
                            this.user = user;
                            // Tags the OneSignal push subscription with the account id.
                            OneSignal.sendTag("userId", user.getId());
                            view().showUserData(user);
                        }, e -> {
                            if(ErrorHandler.isError401(e)) {
                                view().logout();
                            } else {
                                view().error(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void persistProfile() {
        compositeDisposable.add(
                authRepository
                        .persistProfile()
                        .subscribe(
                                this::loadProfileData,
                                e -> {
                                    // Unlike the other calls, this one logs the error and has no
                                    // 401 check, so a failed persist never logs the user out.
                                    Timber.e(e);
                                    view().error(e.getMessage());
                                }
                        )
        );
    }

}
