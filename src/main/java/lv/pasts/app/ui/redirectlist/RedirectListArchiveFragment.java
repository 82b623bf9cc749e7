/*
 * Shows the user's inactive redirects in a list, with an empty-state view, a progress bar and a
 * toast on connection errors. Its adapter has no click listener, so tapping a row does nothing.
 * Once the view is created it asks the presenter for inactive redirects, but only when logged in.
 * The presenter answers through showRedirects, showLoader and showError.
 */
package lv.pasts.app.ui.redirectlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.AuthFragment;

/**
 * The user's finished redirects, read only.
 */
public class RedirectListArchiveFragment extends AuthFragment implements RedirectListContract.View {

    @BindView(R.id.redirectsRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.redirectsEmpty)
    View emptyView;
    @BindView(R.id.loadingProgress)
    ProgressBar progressBar;

    @Inject
    RedirectListContract.Presenter presenter;

    /**
     * Created once per fragment instance and set on each new RecyclerView in onViewCreated, so it
     * outlives view recreation.
     */
    private final RedirectListAdapter adapter = new RedirectListAdapter(null);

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
        return R.layout.fragment_redirect_list_archive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // When logged out nothing is requested, so the list stays empty and the loader is never
        // shown.
        if (isLoggedIn()) {
            presenter.loadInactiveRedirects();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarTitle(R.string.titlebar_redirect_archive);
        mainActivity.showBackButton(true);
    }

    @Override
    public void showRedirects(List<Redirect> redirects) {
        // An empty list shows the empty view and any non-empty list hides it; this is decided
        // again on every update.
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
