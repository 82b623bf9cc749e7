/*
 * Developer screen hosted by MainActivity whose button starts the test login through
 * TestLoginPresenter. On success the presenter calls onLoggedIn(), which shows
 * PersistProfileDialog with this fragment as its listener. Closing that dialog calls
 * onDialogClose(), which has MainActivity open ProfileFragment.fromAuth(). On failure the
 * presenter calls error() with a string resource.
 */
package lv.pasts.app.ui.testLogin;

import android.content.Context;
import android.widget.Toast;

import butterknife.OnClick;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.profile.ProfileFragment;

/**
 * Developer login: one button logs in with the test account; once the dialog is closed the profile
 * opens as after an SMS login, which persists it.
 */
public class TestLoginFragment extends BaseMvpFragment implements PersistProfileDialog.PersistListener {

    @Inject TestLoginPresenter presenter;
    @Inject Settings settings;

    private MainActivity mainActivity;

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_test_login;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host is MainActivity, and the reference is null after
        // onDetach, so onDialogClose only works while the fragment is attached.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mainActivity = null;
    }

    @OnClick(R.id.test_login_button)
    void onTestLogin() {
        presenter.testLogin();
    }

    void onLoggedIn() {
        PersistProfileDialog dialog = new PersistProfileDialog();
        dialog.setPersistListener(this);
        // The child fragment manager makes the dialog belong to this fragment.
        dialog.show(getChildFragmentManager(), "PersistProfileDialog");
    }

    @Override
    public void onDialogClose() {
        mainActivity.openProperFragment(ProfileFragment.fromAuth());
    }

    void error(int errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
