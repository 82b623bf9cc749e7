/*
 * Connects MapItemFragment's view fields to the views of an inflated layout and wires four
 * clickable views to its call, openInout and navigate methods. The constructor looks up every view
 * by id, failing on any that is missing or of the wrong type, and keeps the clickable views so
 * unbind can detach their listeners. unbind nulls every field set here and may run only once per
 * binding; a second call throws.
 */
package lv.pasts.app.ui.mapItem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class MapItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private MapItemFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131230961;

  private View view2131230981;

  private View view2131230982;

  private View view2131230980;

  public MapItemFragment_ViewBinding(final MapItemFragment target, View source) {
    this.target = target;

    View view;
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    // The description text goes into the error thrown when the id is missing, so it names both the
    // field and the click method bound to that view.
    view = Utils.findRequiredView(source, R.id.call, "field 'mCall' and method 'call'");
    target.mCall = Utils.castView(view, R.id.call, "field 'mCall'", TextView.class);
    view2131230961 = view;
    // Taps on any debounced view are ignored until the main thread has run the posted re-enable
    // step, so a quick double tap calls call() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    // The schedule binds a day label and a time label for each weekday from Monday to Sunday.
    target.mScheduleLabel = Utils.findRequiredViewAsType(source, R.id.scheduleLabel, "field 'mScheduleLabel'", TextView.class);
    target.mMonday = Utils.findRequiredViewAsType(source, R.id.monday, "field 'mMonday'", TextView.class);
    target.mMondayTime = Utils.findRequiredViewAsType(source, R.id.mondayTime, "field 'mMondayTime'", TextView.class);
    target.mTuesday = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'mTuesday'", TextView.class);
    target.mTuesdayTime = Utils.findRequiredViewAsType(source, R.id.tuesdayTime, "field 'mTuesdayTime'", TextView.class);
    target.mWednesday = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'mWednesday'", TextView.class);
    target.mWednesdayTime = Utils.findRequiredViewAsType(source, R.id.wednesdayTime, "field 'mWednesdayTime'", TextView.class);
    target.mThursday = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'mThursday'", TextView.class);
    target.mThursdayTime = Utils.findRequiredViewAsType(source, R.id.thursdayTime, "field 'mThursdayTime'", TextView.class);
    target.mFriday = Utils.findRequiredViewAsType(source, R.id.friday, "field 'mFriday'", TextView.class);
    target.mFridayTime = Utils.findRequiredViewAsType(source, R.id.fridayTime, "field 'mFridayTime'", TextView.class);
    target.mSaturday = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'mSaturday'", TextView.class);
    target.mSaturdayTime = Utils.findRequiredViewAsType(source, R.id.saturdayTime, "field 'mSaturdayTime'", TextView.class);
    target.mSunday = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'mSunday'", TextView.class);
    target.mSundayTime = Utils.findRequiredViewAsType(source, R.id.sundayTime, "field 'mSundayTime'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mWorkingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'mWorkingHours'", RelativeLayout.class);
    // Bound the same way as mCall: field, kept view and debounced click.
    view = Utils.findRequiredView(source, R.id.takeTicket, "field 'mTakeTicketButton' and method 'openInout'");
    target.mTakeTicketButton = Utils.castView(view, R.id.takeTicket, "field 'mTakeTicketButton'", TextView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInout();
      }
    });
    target.mNavigationButtons = Utils.findRequiredViewAsType(source, R.id.navigationButtons, "field 'mNavigationButtons'", LinearLayout.class);
    target.mNavSep = Utils.findRequiredView(source, R.id.navSep, "field 'mNavSep'");
    // Both navigationButtonsBox and navigate call navigate(), so tapping either has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.navigationButtonsBox, "field 'mNavigationButtonsBox' and method 'navigate'");
    target.mNavigationButtonsBox = Utils.castView(view, R.id.navigationButtonsBox, "field 'mNavigationButtonsBox'", RelativeLayout.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate, "field 'mNavigate' and method 'navigate'");
    target.mNavigate = Utils.castView(view, R.id.navigate, "field 'mNavigate'", TextView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FrameLayout.class);
    target.busy = Utils.findRequiredViewAsType(source, R.id.busy, "field 'busy'", TextView.class);
  }

  @Override
  public void unbind() {
    MapItemFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the kept views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the fragment.
    this.target = null;

    // Nulls every field the constructor set, so the fragment cannot reach views of a destroyed
    // layout through them.
    target.mAddress = null;
    target.mCall = null;
    target.mScheduleLabel = null;
    target.mMonday = null;
    target.mMondayTime = null;
    target.mTuesday = null;
    target.mTuesdayTime = null;
    target.mWednesday = null;
    target.mWednesdayTime = null;
    target.mThursday = null;
    target.mThursdayTime = null;
    target.mFriday = null;
    target.mFridayTime = null;
    target.mSaturday = null;
    target.mSaturdayTime = null;
    target.mSunday = null;
    target.mSundayTime = null;
    target.mDistance = null;
    target.mWorkingHours = null;
    target.mTakeTicketButton = null;
    target.mNavigationButtons = null;
    target.mNavSep = null;
    target.mNavigationButtonsBox = null;
    target.mNavigate = null;
    target.loader = null;
    target.busy = null;

    // Listeners are removed before the kept views are dropped, so those views no longer reference
    // the fragment through their click handlers.
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
  }
}
