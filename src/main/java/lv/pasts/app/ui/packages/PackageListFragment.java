/*
 * Shows the user's recent packages in a history tab and a subscribed tab, and turns searches, row
 * taps and tab switches into presenter calls. It borrows the search field and button of the
 * hosting MainActivity, attaching its own listeners in onResume and removing them in onPause. The
 * presenter reloads every recent package when the view is created and on each tab switch, and
 * refreshList keeps only subscribed items while that tab is open. A package number stored on App
 * is passed to the presenter on resume. Logout deletes the user's stored packages and clears the
 * tokens and the back stack.
 */
package lv.pasts.app.ui.packages;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.onesignal.OneSignal;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.app.App;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpFragment;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.main.MainActivity;
import lv.pasts.app.ui.packageevents.PackageEventsFragment;
import lv.pasts.app.ui.redirectNew.RedirectNewFragment;

public class PackageListFragment extends BaseMvpFragment implements PackageListContract.View {

    public static final int TAB_HISTORY = 1;
    public static final int TAB_SUBSCRIBED = 2;
    /**
     * refreshList reads this to decide which items to keep, so it must be set before a reload's
     * result arrives; it starts on the history tab.
     */
    public int openedTabId = TAB_HISTORY;

    @BindView(R.id.packagesRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.followPackagesEmpty)
    View mFollowPackagesEmpty;
    @BindView(R.id.loadingProgress)
    ProgressBar progressBar;
    @BindView(R.id.subscrBtn)
    TextView subscrBtn;
    @BindView(R.id.historyBtn)
    TextView historyBtn;

    @Inject
    PackageListContract.Presenter presenter;
    @Inject
    PackageRepository packageRepository;
    @Inject
    SchedulerProvider schedulerProvider;
    @Inject
    protected Settings settings;

    /**
     * Set in onAttach only when the host is a MainActivity and cleared in onDetach; the lifecycle
     * methods below call it without a null check, so this fragment expects that host.
     */
    private MainActivity mainActivity;
    private TextView.OnEditorActionListener editorActionListener;
    private View.OnClickListener clickListener;
    private PackagesAdapter mAdapter;
    /**
     * Holds the logout subscription; onDestroy clears it, which disposes the subscription so its
     * callback cannot run on a destroyed fragment.
     */
    CompositeDisposable compositeDisposable;


    @Override
    public void injecting(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_packages;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search field belongs to the activity, so the listeners are attached again on every
        // resume after onPause removed them.
        mainActivity.showPackageSearch();
        mainActivity.mSearch.setOnEditorActionListener(editorActionListener);
        mainActivity.searchButton.setOnClickListener(clickListener);

        App app = (App) getActivity().getApplication();
        String number = app.getPackageNumber();

        // The number on App is cleared before it is handed to the presenter, so a later resume
        // cannot open the same package a second time.
        if (number != null) {
            app.setPackageNumber(null);
            presenter.setPackageNumber(number);
        }
    }

    @Override
    public void logout() {
        //delete this user's packages and logout
        compositeDisposable.add(packageRepository.deleteUserPackages()
                .subscribeOn(schedulerProvider.db())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    // Runs on the UI scheduler only after deleteUserPackages completes; the stored
                    // credentials are overwritten with empty strings.
                    settings.setAccessToken("");
                    settings.setRefreshToken("");
                    settings.setUserName("");
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so
                    // Back cannot return to a signed-in screen.
                    getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mainActivity.openProperFragment(new StartMenuFragment());
                    OneSignal.sendTag("userId", null);
                }, error -> {
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainActivity.mSearch.setOnEditorActionListener(null);
        mainActivity.searchButton.setOnClickListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();

        // The adapter is created once per fragment instance, not per view, and receives the login
        // state as it stands at this moment.
        mAdapter = new PackagesAdapter(new PackagesAdapter.PackageClickListener() {
            @Override
            public void onSubscribeClick(PackageItem packageItem, boolean subscribe) {
                // The flag is read as the item's current state: true unsubscribes the item and
                // false subscribes it.
                if (subscribe)
                    presenter.unsubscribePackage(packageItem);
                else
                    presenter.subscribePackage(packageItem);
            }

            @Override
            public void onPackageClick(PackageItem packageItem) {
                openPackage(packageItem);
            }

            @Override
            public void onDeleteClick(PackageItem packageItem) {
                presenter.deletePackage(packageItem);
            }

            @Override
            public void onRedirect(PackageItem packageItem) {
                Bundle args = new Bundle();
                // The redirect screen is given the number for user packages and the id for all
                // others.
                if (packageItem.isUserPackage())
                    args.putString(RedirectNewFragment.ARG_PACKAGE_ID, packageItem.getNumber());
                else
                    args.putString(RedirectNewFragment.ARG_PACKAGE_ID, packageItem.getId());

                RedirectNewFragment fragment = new RedirectNewFragment();
                mainActivity.openProperFragment(fragment, args, true);
            }
        }, mainActivity.isLoggedIn());

        editorActionListener = (v, actionId, event) -> {
            // Both the Enter key and the IME Done action start a search; returning true consumes
            // every editor action, including those that start nothing.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                initiateSearch(mainActivity.mSearch);
            }
            return true;
        };

        //Search click
        clickListener = v -> initiateSearch(mainActivity.mSearch);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empties the list before the reload starts, so rows from an earlier view are not shown
        // while loading.
        mAdapter.setPackageItems(new ArrayList<>());
        presenter.getAllRecentPackages();
        // openedTabId lives on the fragment rather than the view, so a recreated view colours the
        // tab last chosen.
        subscrBtn.setTextColor(getContext().getResources().getColor(openedTabId == TAB_SUBSCRIBED ? R.color.text_blue_dark : R.color.text_black));
        historyBtn.setTextColor(getContext().getResources().getColor(openedTabId == TAB_HISTORY ? R.color.text_blue_dark : R.color.text_black));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }


    @OnClick(R.id.historyBtn)
    void onHistoryTabClicked() {
        openedTabId = TAB_HISTORY;
        // The tab id is stored before switchTab reloads, so refreshList filters the incoming list
        // for the new tab.
        switchTab(TAB_HISTORY);
    }

    @OnClick(R.id.subscrBtn)
    void onSubscribeTabClicked() {
        openedTabId = TAB_SUBSCRIBED;
        switchTab(TAB_SUBSCRIBED);
    }

    @Override
    public void refreshList(List<PackageItem> items) {
        // The subscribed tab shows only the subscribed packages.
        if (openedTabId == TAB_SUBSCRIBED) {
            List<PackageItem> subscribed = new ArrayList<>();
            for (PackageItem item : items) {
                if (item.isSubscribed()) subscribed.add(item);
            }
            items = subscribed;
        }
        // The empty placeholder depends on the filtered list. For example, 5 recent items with
        // none subscribed leave 0 rows on the subscribed tab, so the placeholder shows.
        mFollowPackagesEmpty.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.setPackageItems(items);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadingStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notFoundError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.package_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadingSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    private void initiateSearch(EditText mSearch) {
        // Spaces are removed before the length check. "AB 12" becomes "AB12" (4 characters) and is
        // searched; "A B C" becomes "ABC" (3) and is ignored.
        String number = mSearch.getText().toString().replace(" ", "");
        // too short to be searched for
        if (number.length() <= 3)
            return;

        // The progress bar is shown before the call; the presenter's callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        presenter.loadPackage(number);

        // The keyboard is hidden only when a search actually starts.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
    }

    private void switchTab(int tabId) {
        // Both tabs reload; refreshList keeps what the tab shows, and the tab's title is coloured.
        mAdapter.setPackageItems(new ArrayList<>());
        presenter.getAllRecentPackages();
        subscrBtn.setTextColor(getContext().getResources().getColor(tabId == TAB_SUBSCRIBED ? R.color.text_blue_dark : R.color.text_black));
        historyBtn.setTextColor(getContext().getResources().getColor(tabId == TAB_HISTORY ? R.color.text_blue_dark : R.color.text_black));
    }

    @Override
    public void openPackage(PackageItem packageItem) {
        // Called directly for row taps and by the presenter after a lookup, so it hides the
        // progress bar either way.
        progressBar.setVisibility(View.GONE);
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            Fragment followPackageFragment = new PackageEventsFragment();
            Bundle arguments = new Bundle();

            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left,R.anim.slide_out_right);
            // The item's fields become arguments for the events screen; the two latest-location
            // values are added only for user packages.
            arguments.putString("packageId", packageItem.getId());
            arguments.putString("packageNumber", packageItem.getNumber());
            arguments.putBoolean("isUserPackage", packageItem.isUserPackage());
            arguments.putBoolean("isSubscribed", packageItem.isSubscribed());

            arguments.putString("deliveryEvents", packageItem.getDeliveryEvents());
            if (packageItem.isUserPackage()) {
                arguments.putString("ARG_LATEST_LOCATION_STATUS", packageItem.getLatestLocationStatus());
                arguments.putString("ARG_LATEST_LOCATION_ADDRESS", packageItem.getLatestLocationAddress());
            }
            followPackageFragment.setArguments(arguments);
            // Replaces the main container and adds the transaction to the back stack under
            // "followpackage", so Back returns to this list with the reverse slide animations.
            ft.replace(R.id.fragmentView, followPackageFragment, "followpackage");
            ft.addToBackStack("followpackage");
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
