/*
 * Binds the profile screen's card row, card mask text and save button, and routes taps on save and
 * delete card to the fragment. It extends the parent screen's binding. The parent's fields are
 * bound first in the constructor and cleared last in unbind.
 */
package lv.pasts.app.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends AuthFragment_ViewBinding {
  private ProfileFragment target;

  private View saveProfileButtonView;

  private View deleteCardView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.savedCardContainer = Utils.findRequiredViewAsType(source, R.id.saved_card_container, "field 'savedCardContainer'", LinearLayout.class);
    target.cardNumberMask = Utils.findRequiredViewAsType(source, R.id.card_number_mask, "field 'cardNumberMask'", TextView.class);
    // One lookup serves both the field and the click handler; the cast then checks that the view
    // really is a Button.
    view = Utils.findRequiredView(source, R.id.save_profile_button, "field 'saveProfileBtn' and method 'onSaveProfileBtnClicked'");
    target.saveProfileBtn = Utils.castView(view, R.id.save_profile_button, "field 'saveProfileBtn'", Button.class);
    saveProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveProfileBtnClicked();
      }
    });
    // The delete card view is only clicked and never stored on the fragment, so only this binding
    // keeps a reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.delete_card, "method 'deleteCard'");
    deleteCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCard();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savedCardContainer = null;
    target.cardNumberMask = null;
    target.saveProfileBtn = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    saveProfileButtonView.setOnClickListener(null);
    saveProfileButtonView = null;
    deleteCardView.setOnClickListener(null);
    deleteCardView = null;

    // The parent clears its own bindings only after this class has finished with its fields.
    super.unbind();
  }
}
