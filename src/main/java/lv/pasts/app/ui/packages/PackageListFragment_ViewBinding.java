/*
 * Binds PackageListFragment's annotated view fields to views in an inflated layout and sends taps
 * on the two tab titles to the fragment's handlers. The constructor looks up each id in source; a
 * missing required view or a view of the wrong type fails the Utils lookup with the quoted field
 * name in the message. The two tab views are kept so unbind can remove their click listeners.
 * unbind clears every field and may run only once; a second call throws IllegalStateException.
 */
package lv.pasts.app.ui.packages;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PackageListFragment_ViewBinding implements Unbinder {
  private PackageListFragment target;

  private View view7f0901bc;

  private View view7f0900d9;

  public PackageListFragment_ViewBinding(final PackageListFragment target, View source) {
    this.target = target;

    View view;
    // Writes straight into the fragment's fields, so those fields must be at least
    // package-visible.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.packagesRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mFollowPackagesEmpty = Utils.findRequiredView(source, R.id.followPackagesEmpty, "field 'mFollowPackagesEmpty'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.subscrBtn, "field 'subscrBtn' and method 'onSubscribeTabClicked'");
    target.subscrBtn = Utils.castView(view, R.id.subscrBtn, "field 'subscrBtn'", TextView.class);
    view7f0901bc = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeTabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.historyBtn, "field 'historyBtn' and method 'onHistoryTabClicked'");
    target.historyBtn = Utils.castView(view, R.id.historyBtn, "field 'historyBtn'", TextView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryTabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackageListFragment target = this.target;
    // Clearing target first makes any later unbind call fail instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mFollowPackagesEmpty = null;
    target.progressBar = null;
    target.subscrBtn = null;
    target.historyBtn = null;

    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
