/*
 * Looks up PackageEventsFragment's recycler view, both buttons and progress bar by id in an
 * inflated layout, and clears them again in unbind. Each lookup fails at once if the id is missing
 * or the view has the wrong type. Clicks on the two buttons go to onSubscribeClick and
 * onDeleteClick. The button views are kept so that unbind can detach their listeners. Each binding
 * can be unbound only once.
 */
package lv.pasts.app.ui.packageevents;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PackageEventsFragment_ViewBinding implements Unbinder {
  private PackageEventsFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment's own subscribeButton field is
   * nulled separately.
   */
  private View subscribeButtonView;

  private View deletePackageButtonView;

  public PackageEventsFragment_ViewBinding(final PackageEventsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.eventsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.subscribeButton, "field 'subscribeButton' and method 'onSubscribeClick'");
    target.subscribeButton = Utils.castView(view, R.id.subscribeButton, "field 'subscribeButton'", Button.class);
    subscribeButtonView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap does not subscribe or
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deletePackageButton, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.deletePackageButton, "field 'deleteButton'", Button.class);
    deletePackageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PackageEventsFragment target = this.target;
    // A second unbind fails here instead of reaching the already nulled button views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subscribeButton = null;
    target.deleteButton = null;
    target.progressBar = null;

    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
    deletePackageButtonView.setOnClickListener(null);
    deletePackageButtonView = null;
  }
}
