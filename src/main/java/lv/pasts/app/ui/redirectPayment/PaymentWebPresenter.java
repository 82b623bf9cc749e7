/*
 * Holds the payment outcome until it may be shown. setResult stores the result and error, and
 * handleResult calls the view only when a result exists and, if the page asked to save a card,
 * that question has an answer. setResult, setPaymentCardHasAnswer and both outcomes of
 * savePaymentCard each re-run handleResult, so whichever arrives last delivers the result. For
 * example: a card request sets needAnswer; the result then arrives and is held; the user saves;
 * the repository call completes and sets hasAnswer; the view receives the result.
 */
package lv.pasts.app.ui.redirectPayment;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

public class PaymentWebPresenter extends BasePresenter<PaymentWebContract.View> implements PaymentWebContract.Presenter  {

    private final RedirectRepository redirectRepository;
    private final AddressRepository addressRepository;
    private final AuthRepository authRepository;

    /**
     * Null until setResult runs, which is how handleResult tells that no result has arrived.
     */
    private Boolean result;
    private String error;
    private boolean saveCardNeedAnswer = false;
    private boolean saveCardHasAnswer = false;

    @Inject
    public PaymentWebPresenter(Settings settings, RedirectRepository redirectRepository, AddressRepository addressRepository, AuthRepository authRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;
        this.addressRepository = addressRepository;
        this.authRepository = authRepository;
    }

    @Override
    public void setResult(boolean result, String error) {
        this.result = result;
        this.error = error;
        handleResult();
    }

    @Override
    public void setPaymentCardHasAnswer(boolean hasAnswer) {
        this.saveCardHasAnswer = hasAnswer;
        handleResult();
    }

    @Override
    public void setPaymentCardNeedAnswer(boolean needAnswer) {
        this.saveCardNeedAnswer = needAnswer;
    }

    @Override
    public void savePaymentCard(String id) {
        // Success and error both count as an answer, so a failed save still lets the result
        // through. The subscription is added to compositeDisposable.
        compositeDisposable.add(authRepository.savePaymentCard(id)
                .subscribe(() -> {
                    this.saveCardHasAnswer = true;
                    handleResult();
                }, e -> {
                    this.saveCardHasAnswer = true;
                    handleResult();
                }));
    }

    @Override
    public void handleResult() {
        // No result yet: a save-card answer alone never reaches the view.
        if (result == null) {
            return;
        }

        if (saveCardNeedAnswer && !saveCardHasAnswer) {
            return;
        }

        view().onPaymentResult(result, error);
    }

}
