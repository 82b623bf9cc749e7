/*
 * Screen where the user types a package id to start a redirect. Each text change goes to the
 * presenter, which stores the id and recomputes whether the next-step button is enabled. The
 * button starts disabled, and the presenter enables it once a non-empty phone has been set.
 * Pressing next submits the field's text. A created redirect stores its id in settings and opens
 * the destination-choice fragment, while a failure shows a toast or the redirect-exists dialog.
 */
package lv.pasts.app.ui.redirectNew;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.redirectChooseDestination.RedirectChooseDestinationFragment;

public class RedirectNewFragment extends AuthFragment implements RedirectNewContract.View {
    public static final String ARG_PACKAGE_ID = "ARG_PACKAGE_ID";

    @BindView(R.id.package_id)
    EditText packageIdEt;
    @BindView(R.id.next_step_button)
    Button nextStepBtn;

    @Inject
    RedirectNewContract.Presenter presenter;

    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the package id passed in the arguments to the presenter before the view exists, so
        // onViewCreated can put it into the field.
        if (getArguments() != null) {
            presenter.setCurrentState(getArguments().getString(ARG_PACKAGE_ID));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        packageIdEt.setText(presenter.getPackageId());
        // Starts disabled; the presenter turns it on after loadUserData supplies a non-empty
        // phone.
        allowGoToNextStep(false);
        presenter.loadUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarTitle(R.string.titlebar_redirect_package);
        mainActivity.showBackButton(true);
        MainActivity.hideKeyboard(mainActivity);
    }

    @OnTextChanged(R.id.package_id)
    void packageEntered(Editable editable) {
        String packageId = editable.toString();

        // Each keystroke replaces the stored id, and checkEnteredData then re-evaluates the button
        // state.
        presenter.setCurrentState(packageId);
        presenter.checkEnteredData();
    }

    @OnClick(R.id.abort_button)
    void abortClicked(Button v) {
        mainActivity.getCancelAlertDialog().show();
    }

    @OnClick(R.id.next_step_button)
    void nextStepClicked() {
        MainActivity.hideKeyboard(mainActivity);
        // Submits the field's current text, not the presenter's stored id; the presenter rejects
        // any id that contains a slash.
        presenter.createRedirect(packageIdEt.getText().toString());
    }

    @Override
    public void showError() {
        Toast.makeText(mainActivity, "Nepareizs sūtijuma numurs", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorRedirectExists() {
        RedirectExistsDialog dialog = new RedirectExistsDialog();
        // Shown through the child fragment manager, so it belongs to this fragment's lifecycle.
        dialog.show(getChildFragmentManager(), "RedirectExistsDialog");
    }

    @Override
    public void showPackageNotFound() {
        showError("Sūtījums nav atrasts");
    }

    @Override
    public void showRedirectForPackageNotAvailable() {
        showError("Norādītajam sūtījumam pārvirzīšanas pakalpojums nav pieejams");
    }

    @Override
    public void redirectCreated(Redirect redirect) {
        // The id is stored before the screen switches, because the destination fragment is created
        // without arguments.
        settings.setRedirectId(redirect.getId());
        mainActivity.openProperFragment(new RedirectChooseDestinationFragment());
    }

    @Override
    public void allowGoToNextStep(boolean allowed) {
        nextStepBtn.setEnabled(allowed);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_redirect_submit_new;
    }
}
