/*
 * Binds StationWarningDialog to its layout: the constructor fills warningText and sends taps on
 * the close button to close(), and unbind() later undoes both, clearing every reference it holds.
 */
package lv.pasts.app.ui.redirectlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class StationWarningDialog_ViewBinding implements Unbinder {
  private StationWarningDialog target;

  private View closeButtonView;

  public StationWarningDialog_ViewBinding(final StationWarningDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a TextView with that id; the quoted name goes into the message.
    target.warningText = Utils.findRequiredViewAsType(source, R.id.station_warning_text, "field 'warningText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    StationWarningDialog target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningText = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
