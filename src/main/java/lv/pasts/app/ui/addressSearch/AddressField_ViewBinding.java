/*
 * Connects an AddressField to the three child views of its inflated layout. The constructor finds
 * each view by id in the source, checks its type and assigns it. unbind nulls the three fields and
 * throws if it is called a second time.
 */
package lv.pasts.app.ui.addressSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class AddressField_ViewBinding implements Unbinder {
  private AddressField target;

  public AddressField_ViewBinding(AddressField target) {
    // The one-argument form searches the field's own subtree, which is where its layout was
    // inflated.
    this(target, target);
  }

  public AddressField_ViewBinding(AddressField target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.field_title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.field_value, "field 'value'", TextView.class);
    target.dropdownIcon = Utils.findRequiredViewAsType(source, R.id.spinner_choice_icon, "field 'dropdownIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.dropdownIcon = null;
  }
}
