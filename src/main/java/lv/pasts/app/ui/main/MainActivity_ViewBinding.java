/*
 * Finds the main screen's views inside a source view, stores them in MainActivity's fields, and
 * sends clicks and search focus changes to the activity's methods. unbind undoes all of it. The
 * one-argument constructor uses the activity window's decor view as the source. Each view that
 * gets a listener is also kept in a viewNNN field here, so unbind can still detach that listener
 * after the activity's fields are nulled. Every lookup is required, so a missing id or a wrong
 * view type throws during construction, and the layout must contain every id used here.
 */
package lv.pasts.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import lv.pasts.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already cleared.
   */
  private MainActivity target;

  private View view2131230936;

  private View view2131230747;

  private View view2131230746;

  private View view2131230773;

  private View view2131230772;

  private View view2131230873;

  private View view2131230817;

  public MainActivity_ViewBinding(MainActivity target) {
    // This searches the whole window's view tree, so it must run after the activity's content view
    // is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'cancelSearch'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", EditText.class);
    view2131230936 = view;
    // The search field reacts to focus changes, not clicks, and passes whether it gained focus to
    // cancelSearch(boolean).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.cancelSearch(p1);
      }
    });
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.your_profile_button, "field 'profileButton' and method 'onProfileClick'");
    target.profileButton = Utils.castView(view, R.id.your_profile_button, "field 'profileButton'", ImageView.class);
    view2131230772 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onProfileClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    // The unauthorized profile button calls the same onProfileClick as the regular one, so the
    // activity cannot tell the two apart from this call.
    view = Utils.findRequiredView(source, R.id.your_profile_button_unauthorized, "field 'profileButtonUnauthorized' and method 'onProfileClick'");
    target.profileButtonUnauthorized = Utils.castView(view, R.id.your_profile_button_unauthorized, "field 'profileButtonUnauthorized'", ImageView.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.titleBarLogo = Utils.findRequiredViewAsType(source, R.id.pasts_logo, "field 'titleBarLogo'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.menuButton, "field 'menuButton' and method 'menuClicked'");
    target.menuButton = Utils.castView(view, R.id.menuButton, "field 'menuButton'", ImageButton.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBrowserButton, "field 'closeBrowserButton' and method 'onCloseBrowserClick'");
    target.closeBrowserButton = Utils.castView(view, R.id.closeBrowserButton, "field 'closeBrowserButton'", ImageButton.class);
    view2131230746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBrowserClick();
      }
    });
    // mCancelSearch is stored as a plain View with no cast, and its click calls the no-argument
    // cancelSearch, not the focus-driven overload bound above.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "field 'mCancelSearch' and method 'cancelSearch'");
    target.mCancelSearch = view;
    view2131230747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navView'", NavigationView.class);
    // The package snackbar's click goes to the activity's general onClick method.
    view = Utils.findRequiredView(source, R.id.packageSnackbar, "field 'mPackageSnackbar' and method 'onClick'");
    target.mPackageSnackbar = Utils.castView(view, R.id.packageSnackbar, "field 'mPackageSnackbar'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second unbind throws instead of clearing
    // twice.
    this.target = null;

    target.mSearch = null;
    target.sectionTitle = null;
    target.searchButton = null;
    target.profileButton = null;
    target.profileButtonUnauthorized = null;
    target.titleBarLogo = null;
    target.backButton = null;
    target.menuButton = null;
    target.closeBrowserButton = null;
    target.mCancelSearch = null;
    target.drawerLayout = null;
    target.navView = null;
    target.mPackageSnackbar = null;
    target.loader = null;

    // Listeners are detached through the views kept in this class rather than through the
    // activity's fields, which are already null at this point.
    view2131230936.setOnFocusChangeListener(null);
    view2131230936 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230746.setOnClickListener(null);
    view2131230746 = null;
    view2131230747.setOnClickListener(null);
    view2131230747 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
