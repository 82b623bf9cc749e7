/*
 * Binds the archive fragment's recycler view, empty view and progress bar by id on top of the
 * AuthFragment bindings, and nulls them in unbind. The parent binding runs first in the
 * constructor and last in unbind.
 */
package lv.pasts.app.ui.redirectlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class RedirectListArchiveFragment_ViewBinding extends AuthFragment_ViewBinding {
  private RedirectListArchiveFragment target;

  public RedirectListArchiveFragment_ViewBinding(RedirectListArchiveFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.redirectsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.redirectsEmpty, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RedirectListArchiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;

    // Runs after this class's own fields are cleared, so a second unbind throws on the check above
    // before it reaches the parent.
    super.unbind();
  }
}
