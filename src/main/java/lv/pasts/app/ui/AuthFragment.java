/*
 * Base for fragments that need a signed-in user. On creation it sends the activity to the profile
 * screen with a toast if nobody is logged in, and on resume it shows the phone number and a login
 * or logout label. The logout click deletes the stored user packages on the database scheduler,
 * then clears the tokens and name, empties the back stack and opens the start menu. The host is
 * cast to MainActivity on attach and is null after detach.
 */
package lv.pasts.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.onesignal.OneSignal;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.ui.main.MainActivity;

public abstract class AuthFragment extends BaseMvpFragment {
	@Inject protected Settings settings;
	@Inject SchedulerProvider schedulerProvider;
	@Inject PackageRepository packageRepository;
	CompositeDisposable compositeDisposable;
	@BindView(R.id.user_name) TextView userNameTv;
	@BindView(R.id.logout) TextView logoutTv;
	protected MainActivity mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared in onDestroyView, so a logout still running when the view goes away never
		// reaches its callback.
		compositeDisposable = new CompositeDisposable();

		// Relies on onAttach having already set mainActivity, which Android does before onCreate.
		if (!isLoggedIn()) {
			mainActivity.menuClicked(R.id.scrollmenu_profile);

			Toast.makeText(getContext(), "You have to log in", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.logout)
	public void logout() {
		compositeDisposable.add(packageRepository.deleteUserPackages()
				.subscribeOn(schedulerProvider.db())
				.observeOn(schedulerProvider.ui())
				.subscribe(() -> {
					settings.setAccessToken("");
					settings.setRefreshToken("");
					settings.setUserName("");
					// A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack
					// before the start menu is shown.
					getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					mainActivity.openProperFragment(new StartMenuFragment());

					OneSignal.sendTag("userId", null);
				}, Functions.emptyConsumer()));
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserBar();
	}

	protected void refreshUserBar() {
		logoutTv.setText(isLoggedIn() ? R.string.logout : R.string.login);
		userNameTv.setText(settings.getPhone());
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mainActivity = (MainActivity) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.mainActivity = null;
	}

	protected boolean isLoggedIn() {
		return mainActivity.isLoggedIn();
	}

	@Override
	public void onDestroyView() {
		compositeDisposable.clear();
		super.onDestroyView();
	}
}
