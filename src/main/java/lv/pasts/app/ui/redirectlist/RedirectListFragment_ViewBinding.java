/*
 * Binds RedirectListFragment's recycler view, empty view and progress bar, and sends debounced
 * clicks on the new redirect and archive buttons to onNewRedirectClick and onArchiveClick. This
 * sits on top of the AuthFragment bindings. The button views are kept so unbind can remove their
 * listeners, and the parent's unbind runs last.
 */
package lv.pasts.app.ui.redirectlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class RedirectListFragment_ViewBinding extends AuthFragment_ViewBinding {
  private RedirectListFragment target;

  private View newRedirectButtonView;

  private View archiveButtonView;

  public RedirectListFragment_ViewBinding(final RedirectListFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.redirectsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.redirectsEmpty, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.new_redirect_button, "method 'onNewRedirectClick'");
    newRedirectButtonView = view;
    // Debouncing ignores a rapid second tap, so one tap opens one new fragment rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewRedirectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.archive_button, "method 'onArchiveClick'");
    archiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArchiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedirectListFragment target = this.target;
    // A repeat unbind throws here, before it touches the already nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;

    // Listeners are removed so the buttons no longer hold a reference to the fragment.
    newRedirectButtonView.setOnClickListener(null);
    newRedirectButtonView = null;
    archiveButtonView.setOnClickListener(null);
    archiveButtonView = null;

    super.unbind();
  }
}
