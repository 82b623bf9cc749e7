/*
 * Loads the logged-in user and deletes their saved payment card for the payment screen's view.
 * Both calls subscribe to an AuthRepository result and add the subscription to compositeDisposable
 * from BasePresenter. A 401 error goes to view().logout(), and any other error's message goes to
 * view().error(). A successful delete reloads the profile, so the view redraws the card area from
 * fresh user data.
 */
package lv.pasts.app.ui.redirectPayment;

import javax.inject.Inject;

import lv.pasts.app.api.ErrorHandler;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {

    private final RedirectRepository redirectRepository;
    private final AddressRepository addressRepository;
    private final AuthRepository authRepository;

    @Inject
    public PaymentPresenter(Settings settings, RedirectRepository redirectRepository,
                            AddressRepository addressRepository, AuthRepository authRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;
        this.addressRepository = addressRepository;
        this.authRepository = authRepository;
    }

    @Override
    public void loadProfileData() {
        // On success the user goes to showUserData, where the view shows or hides the saved card.
        compositeDisposable.add(authRepository.getUser()
                .subscribe(user -> view().showUserData(user), e -> {
                    if (ErrorHandler.isError401(e)) {
                        view().logout();
                    } else {
                        view().error(e.getMessage());
                    }
                }));
    }

    @Override
    public void deleteCard() {
        compositeDisposable.add(authRepository.deletePaymentCard()
            .subscribe(this::loadProfileData, e -> {
                if (ErrorHandler.isError401(e)) {
                    view().logout();
                } else {
                    view().error(e.getMessage());
                }
            }));
    }
}
