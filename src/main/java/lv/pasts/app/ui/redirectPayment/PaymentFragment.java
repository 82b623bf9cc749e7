/*
 * Shows a redirect's price and the user's saved payment card, and starts the payment. The redirect
 * comes in through newInstance as JSON in the arguments and is read back in onViewCreated.
 * onResume asks the presenter for the profile when the user is logged in, and the presenter
 * answers through showUserData or error. Deleting the card goes through a confirmation dialog to
 * presenter.deleteCard. The next step opens PaymentWebActivity for a result, and that result picks
 * a success dialog or an error dialog.
 */
package lv.pasts.app.ui.redirectPayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.data.model.User;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.redirectChooseDestination.RedirectCreatedDialog;

public class PaymentFragment extends AuthFragment implements PaymentContract.View {
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_PAYMENT = 1;

    @Inject
    PaymentContract.Presenter presenter;

    @BindView(R.id.saved_card_container) LinearLayout savedCardContainer;
    @BindView(R.id.card_number_mask) TextView cardNumberMask;
    @BindView(R.id.payment_amount) TextView paymentAmount;

    /**
     * Set through newInstance, which also keeps it in the arguments, so a fragment that the system
     * recreates reads it back in onViewCreated.
     */
    public Redirect redirect;

    /**
     * The dialog only forwards a confirmed delete to the presenter; cancel does nothing here.
     */
    @OnClick(R.id.delete_card) void onDeleteCard() {
        DeleteCardDialog dialog = new DeleteCardDialog();
        dialog.setDeleteListener(new DeleteCardDialog.DeleteListener() {
            @Override
            public void onDelete() {
                presenter.deleteCard();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "DeleteCardDialog");
    }

    @OnClick(R.id.abort_button) void onAbort() {
        mainActivity.getCancelAlertDialog().show();
    }

    @OnClick(R.id.next_step_button) void onNextStep() {
        Intent intent = new Intent(context, PaymentWebActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if PaymentWebActivity is already in the task, the
        // activities above it are closed rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // redirect must already be set, which onViewCreated does before any button can be tapped.
        intent.putExtra(PaymentWebActivity.ARG_REDIRECT_ID, redirect.getId());

        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    public static PaymentFragment newInstance(Redirect redirect) {
        PaymentFragment fragment = new PaymentFragment();
        fragment.redirect = redirect;
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putString("ARG_REDIRECT", new Gson().toJson(redirect));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PaymentWebActivity, so the saved card
        // shown is reloaded each time.
        if (isLoggedIn()) {
            presenter.loadProfileData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the field with a new object read from the arguments, even when newInstance
        // already set it.
        redirect = new Gson().fromJson(getArguments().getString("ARG_REDIRECT"), Redirect.class);

        // The pattern "0.00" always prints two decimals, and the separator is forced to '.' so
        // that locales using a comma still print 12.50.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        // price is kept in cents
        if (redirect.getPrice() > 0) {
            // Example: a price of 1250 gives 12.5, which is shown as "12.50 EUR".
            paymentAmount.setText(df.format(redirect.getPrice() * 0.01) + " EUR");
        } else {
            // A price of zero or less shows a fixed label instead of an amount.
            paymentAmount.setText("Bezmaksas");
        }
    }

    @Override
    public void showUserData(User user) {
        // The container is hidden first, so a user with no card, for example after a delete,
        // leaves it hidden; an empty string counts as no card.
        savedCardContainer.setVisibility(View.GONE);
        if (user.getPaymentCard() != null && !user.getPaymentCard().isEmpty()) {
            savedCardContainer.setVisibility(View.VISIBLE);
            cardNumberMask.setText(user.getPaymentCard());
        }
    }

    @Override
    public void error(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so data is read only when the result is OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch(requestCode) {
            case REQUEST_PAYMENT:
                // A missing success flag counts as failure and shows the error dialog with the
                // RESULT_ERROR text.
                if (data.getBooleanExtra(PaymentWebActivity.RESULT_RESULT, false)) {
                    RedirectCreatedDialog info = new RedirectCreatedDialog();
                    // When the success dialog's callback runs, the main activity switches to the
                    // start menu item.
                    info.setPaymentListener(() -> mainActivity.menuClicked(R.id.scrollmenu_startMenu));
                    info.show(getChildFragmentManager(), "PersistProfileDialog");
                } else {
                    RedirectPaymentErrorDialog errorDialog = new RedirectPaymentErrorDialog();
                    errorDialog.setErrorMessage(data.getStringExtra(PaymentWebActivity.RESULT_ERROR));
                    errorDialog.show(getChildFragmentManager(), "RedirectPaymentErrorDialog");
                }
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_redirect_payment;
    }
}
