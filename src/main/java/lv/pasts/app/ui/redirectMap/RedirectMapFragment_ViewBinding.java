/*
 * Binds three views of a RedirectMapFragment's layout (info overlay text, loading progress bar,
 * item list) to the fragment's fields by id, and nulls them again on unbind. The constructor looks
 * each id up under the given source view, and it fails if a view is missing or has the wrong type.
 */
package lv.pasts.app.ui.redirectMap;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class RedirectMapFragment_ViewBinding implements Unbinder {
  private RedirectMapFragment target;

  public RedirectMapFragment_ViewBinding(RedirectMapFragment target, View source) {
    this.target = target;

    target.infoOverlayTv = Utils.findRequiredViewAsType(source, R.id.info_overlay, "field 'infoOverlayTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedirectMapFragment target = this.target;
    // Clearing target makes a second unbind call throw, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoOverlayTv = null;
    target.progressBar = null;
    target.itemListView = null;
  }
}
