/*
 * Shows the user's active redirects and lets the user start a new redirect, open the archive or
 * open one redirect's package info. When opened through fromAuth, the first view creation asks the
 * presenter to persist the login profile, and that step then loads the list. Otherwise the list
 * loads only when the user is logged in. Tapping a row stores the redirect id in settings before
 * navigating. The presenter reports back through showRedirects, showLoader, showError and logout.
 */
package lv.pasts.app.ui.redirectlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;
import lv.pasts.app.ui.redirectNew.RedirectNewFragment;
import lv.pasts.app.ui.redirectPackageInfo.PackageInfoFragment;

/**
 * The user's active redirects. A row opens the redirect's package info; buttons start a new
 * redirect or open the archive.
 */
public class RedirectListFragment extends AuthFragment implements RedirectListContract.View {
    /**
     * Bundle key for the one-shot login flag, which is cleared after its first use.
     */
    public static final String ARG_FROM_AUTH = "ARG_FROM_AUTH";

    @BindView(R.id.redirectsRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.redirectsEmpty)
    View emptyView;
    @BindView(R.id.loadingProgress)
    ProgressBar progressBar;

    @Inject
    RedirectListContract.Presenter presenter;

    /**
     * Created once in onCreate and reused when the view is recreated; each new RecyclerView gets
     * this same adapter in onViewCreated.
     */
    private RedirectListAdapter adapter;

    /**
     * Opened right after login: the profile is persisted first, and that step then loads the list.
     */
    public static RedirectListFragment fromAuth() {
        RedirectListFragment fragment = new RedirectListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_AUTH, true);
        fragment.setArguments(args);
        return fragment;
    }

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
        return R.layout.fragment_redirect_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RedirectListAdapter(this::openRedirect);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The profile is persisted once; a return from the back stack only reloads the list.
        if (getArguments() != null && getArguments().getBoolean(ARG_FROM_AUTH, false)) {
            // The flag is changed inside the fragment's own arguments Bundle, so every later view
            // creation reads false.
            getArguments().putBoolean(ARG_FROM_AUTH, false);
            // persistProfile shows the loader itself and calls loadActiveRedirects when it
            // succeeds.
            presenter.persistProfile();
        } else if (isLoggedIn()) {
            presenter.loadActiveRedirects();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarTitle(R.string.titlebar_redirect_list);
    }

    @OnClick(R.id.new_redirect_button)
    void onNewRedirectClick() {
        mainActivity.openProperFragment(new RedirectNewFragment());
    }

    @OnClick(R.id.archive_button)
    void onArchiveClick() {
        // A new archive fragment is created on each tap, and it loads its own list.
        mainActivity.openProperFragment(new RedirectListArchiveFragment());
    }

    /**
     * The later steps read the redirect id from settings, so it is saved before leaving.
     */
    private void openRedirect(Redirect redirect) {
        settings.setRedirectId(redirect.getId());
        mainActivity.openProperFragment(PackageInfoFragment.newInstance(redirect));
    }

    @Override
    public void showRedirects(List<Redirect> redirects) {
        // An empty list shows the empty view and a non-empty one hides it, before the adapter
        // redraws.
        emptyView.setVisibility(redirects.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setRedirects(redirects);
    }

    @Override
    public void showLoader(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.connectionError, Toast.LENGTH_SHORT).show();
    }
}
