/*
 * Connects the start-menu fragment's layout to its code. The constructor finds eleven views in the
 * given root, stores two of them as TextView fields on the fragment, and gives each a debouncing
 * click listener that passes the tapped view to the fragment's single onClick. Each view is also
 * kept in a field of this binding so that unbind can detach its listener later. The constructor
 * runs once on an inflated layout; unbind may follow once, and a second call throws.
 */
package lv.pasts.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class StartMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StartMenuFragment target;

  /**
   * Kept only so unbind can remove this button's click listener; the ten View fields below serve
   * the same purpose for their buttons.
   */
  private View trackPackageButtonView;

  private View parcelsButtonView;

  private View registerButtonView;

  private View calculatorButtonView;

  private View postOfficesButtonView;

  private View queueButtonView;

  private View postBoxesButtonView;

  private View contactButtonView;

  private View recommendButtonView;

  private View feedbackButtonView;

  private View redirectButtonView;

  /**
   * source is the root whose subtree is searched for each id. findRequiredView throws if an id is
   * absent, and the description string names the field or method that needed it, so the layout
   * must contain all eleven ids.
   */
  public StartMenuFragment_ViewBinding(final StartMenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.trackPackageButton, "field 'trackPackageButton' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it, so changing this id
    // to another widget type in the layout fails here at bind time.
    target.trackPackageButton = Utils.castView(view, R.id.trackPackageButton, "field 'trackPackageButton'", TextView.class);
    trackPackageButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once. doClick passes the tapped view, and
    // onClick has to tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parcels_button, "field 'parcelsButton' and method 'onClick'");
    target.parcelsButton = Utils.castView(view, R.id.parcels_button, "field 'parcelsButton'", TextView.class);
    parcelsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the buttons have no field on the fragment. They are looked up only to attach
    // click handling, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calculatorButton, "method 'onClick'");
    calculatorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postOfficesButton, "method 'onClick'");
    postOfficesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queueButton, "method 'onClick'");
    queueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postBoxesButton, "method 'onClick'");
    postBoxesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactButton, "method 'onClick'");
    contactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendButton, "method 'onClick'");
    recommendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackButton, "method 'onClick'");
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redirect_button, "method 'onClick'");
    redirectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first so that a second call fails with IllegalStateException. It
   * then nulls the two fragment fields and removes every click listener, so the views no longer
   * hold references back to the fragment.
   */
  @Override
  public void unbind() {
    StartMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackPackageButton = null;
    target.parcelsButton = null;

    trackPackageButtonView.setOnClickListener(null);
    trackPackageButtonView = null;
    parcelsButtonView.setOnClickListener(null);
    parcelsButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    calculatorButtonView.setOnClickListener(null);
    calculatorButtonView = null;
    postOfficesButtonView.setOnClickListener(null);
    postOfficesButtonView = null;
    queueButtonView.setOnClickListener(null);
    queueButtonView = null;
    postBoxesButtonView.setOnClickListener(null);
    postBoxesButtonView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    recommendButtonView.setOnClickListener(null);
    recommendButtonView = null;
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
    redirectButtonView.setOnClickListener(null);
    redirectButtonView = null;
  }
}
